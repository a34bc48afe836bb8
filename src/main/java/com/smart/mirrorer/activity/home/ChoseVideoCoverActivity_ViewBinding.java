/*
 * Links ChoseVideoCoverActivity's fields to views in its layout and sends clicks on the back icon
 * and the next button to onViewClicked; unbind reverses every step.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class ChoseVideoCoverActivity_ViewBinding<T extends ChoseVideoCoverActivity> implements Unbinder {
    protected T target;
    /**
     * The clickable views are kept so unbind can remove their listeners; btn_next has no activity
     * field, so this is its only reference.
     */
    private View viewBack;
    private View viewNext;

    @UiThread
    public ChoseVideoCoverActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so binding fails at once
        // rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops rapid repeat clicks, so one tap on "next" does not start
        // the send screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvSelectCover = Utils.findRequiredViewAsType(source, R.id.tv_selectCover, "field 'tvSelectCover'", TextView.class);
        // btn_next is bound only for its click, since the activity declares no field for it.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was cleared to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.topRecyclerView = null;
        target.ivCover = null;
        target.tvSelectCover = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;

        this.target = null;
    }
}
