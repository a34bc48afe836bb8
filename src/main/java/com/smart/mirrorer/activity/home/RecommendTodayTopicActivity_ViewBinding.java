/*
 * Connects RecommendTodayTopicActivity's fields to views in its layout: the constructor looks up
 * each required view, casts it to the field's type and assigns it, and gives four of them
 * debouncing click listeners that all call onViewClicked. unbind nulls every field, detaches those
 * listeners and clears the target, so it can run only once per binding.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

public class RecommendTodayTopicActivity_ViewBinding<T extends RecommendTodayTopicActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners after the activity's fields are nulled.
     */
    private View ivBackView;
    private View tvTitleView;
    private View tvReloadView;
    private View tvSaveView;

    @UiThread
    public RecommendTodayTopicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the view is missing; the description string names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the first one has been
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // No cast is needed here because bottom_line is declared as a plain View.
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        tvReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
        target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.bottom_line = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvReload = null;
        target.flNetworkError = null;
        target.flNodata = null;
        target.tvSave = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // their anonymous click handlers.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;

        this.target = null;
    }
}
