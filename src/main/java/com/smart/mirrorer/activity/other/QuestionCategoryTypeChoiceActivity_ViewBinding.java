/*
 * Wires the category chooser's views from its layout to its fields and sends clicks on the back
 * and all-categories views to onViewClicked. The constructor stores each found view on the target
 * and keeps the clickable ones so unbind can detach their listeners; unbind nulls every field and
 * listener.
 */
package com.smart.mirrorer.activity.other;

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

public class QuestionCategoryTypeChoiceActivity_ViewBinding<T extends QuestionCategoryTypeChoiceActivity> implements Unbinder {
    protected T target;
    private View mIvBackView;
    private View tvAllView;

    @UiThread
    public QuestionCategoryTypeChoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
        mIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grid and the check image are only looked up and get no click listener.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.tvAll = null;
        target.mRecyclerView = null;
        target.ivAll = null;

        mIvBackView.setOnClickListener(null);
        mIvBackView = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;

        this.target = null;
    }
}
