/*
 * Connects a LiveFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields and attaches click handlers to two of them, and unbind
 * reverses all of it. The two clickable views are also kept here so their listeners can be
 * detached later. Unbind can run only once per binding.
 */
package com.smart.mirrorer.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener after the fragment's own field has been
     * cleared.
     */
    private View viewBtnTip;

    private View viewTvReload;

    @UiThread
    public LiveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has the wrong type; the
        // quoted text names the field in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView_answers = Utils.findRequiredViewAsType(source, R.id.recycler_view_answers, "field 'recyclerView_answers'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
        target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", LinearLayout.class);
        target.nullInfo = Utils.findRequiredView(source, R.id.live_no_data, "field 'nullInfo'");
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollPagerView, "field 'rollPagerView'", RollPagerView.class);
        View view;
        // The view is fetched untyped first so the same object can be cast into the field,
        // remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_tip, "field 'btnTip' and method 'onViewClicked'");
        target.btnTip = Utils.castView(view, R.id.btn_tip, "field 'btnTip'", Button.class);
        viewBtnTip = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        viewTvReload = view;
        // Same handler as btn_tip; onViewClicked must tell the two apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.recyclerView_answers = null;
        target.refreshLayout = null;
        target.flNetworkError = null;
        target.flNodata = null;
        target.banner_view = null;
        target.nullInfo = null;
        target.ivEmpty = null;
        target.rollPagerView = null;
        target.btnTip = null;
        target.tvReload = null;
        target.tvNodata = null;

        // Removing the listeners drops the views' references to the anonymous classes that hold
        // the fragment.
        viewBtnTip.setOnClickListener(null);
        viewBtnTip = null;
        viewTvReload.setOnClickListener(null);
        viewTvReload = null;

        this.target = null;
    }
}
