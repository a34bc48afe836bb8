/*
 * Connects PayAndPraiseMsgListActivity's title and RecyclerView fields to views under a given root
 * and routes clicks on the back view to its onClick. unbind clears both fields and the listener,
 * and nulls the target so a second call throws.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class PayAndPraiseMsgListActivity_ViewBinding<T extends PayAndPraiseMsgListActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public PayAndPraiseMsgListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'",
                TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        // The back view has no field in the activity, so it is kept only here for unbind to detach
        // its debounced listener.
        View view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mRecyclerView = null;

        // Removing the listener stops the view from holding the anonymous class that refers to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
