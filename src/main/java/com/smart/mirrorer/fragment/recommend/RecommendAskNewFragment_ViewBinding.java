/*
 * Binds a RecommendAskNewFragment to its layout. The constructor locates each required view by id
 * in source, casts it and assigns it to the fragment's package-visible fields, then forwards
 * tv_reload clicks to onViewClicked. unbind nulls those fields and the listener, which is what the
 * fragment's null checks on mRefreshLayout rely on once the view is destroyed.
 */
package com.smart.mirrorer.fragment.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

public class RecommendAskNewFragment_ViewBinding<T extends RecommendAskNewFragment> implements Unbinder {
    protected T target;

    /**
     * Retained so that unbind can detach the listener from this same view.
     */
    private View reloadView;

    @UiThread
    public RecommendAskNewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, with the quoted field
        // name in the message.
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        reloadView = view;
        // Repeated rapid taps are filtered by DebouncingOnClickListener before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
        target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: the second call sees target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyview = null;
        target.recyclerview = null;
        target.mRefreshLayout = null;
        target.tvReload = null;
        target.flNetworkError = null;
        target.flNodata = null;

        // The anonymous listener captures target, so removing it stops the view from referencing
        // the fragment.
        reloadView.setOnClickListener(null);
        reloadView = null;

        this.target = null;
    }
}
