/*
 * Connects a HomeVideoFocusFragment to its inflated layout. The constructor looks up each view by
 * id in source, casts it, and stores it in the fragment's fields. On five views it also installs
 * debounced click listeners, and every one of them calls target.onViewClicked. The raw clickable
 * views are kept in this object so that unbind can detach their listeners after nulling the
 * fragment's fields. Binding must happen after the layout exists, and unbind may run only once,
 * because it clears target and a repeat call throws.
 */
package com.smart.mirrorer.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.NoScrollViewPager;

public class HomeVideoFocusFragment_ViewBinding<T extends HomeVideoFocusFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards; unbind relies on that null to
     * detect a second call.
     */
    protected T target;

    /**
     * These five references exist only so unbind can remove the click listeners; the test view has
     * no field on the fragment, so testView is its only reference here.
     */
    private View reloadView;
    private View focusButtonView;
    private View addButtonView;
    private View addFriendView;
    private View testView;

    @UiThread
    public HomeVideoFocusFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails, naming the quoted field in its message, when the id is absent
        // from source or the view has another type, so a layout change surfaces at bind time
        // rather than as a later null.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", RecyclerView.class);
        target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
        target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
        View view;
        // Views that also get a listener are found as plain Views first and then cast, so the
        // uncast reference can be saved for unbind.
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        reloadView = view;
        // The debouncing listener filters rapid repeated clicks before doClick runs, so one tap
        // reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners share one handler method, so the fragment must tell them
                // apart by the clicked view, for example by its id.
                target.onViewClicked(clicked);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.focus_button, "field 'focus_button' and method 'onViewClicked'");
        target.focus_button = Utils.castView(view, R.id.focus_button, "field 'focus_button'", Button.class);
        focusButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Bound without a cast because the field holds a plain View.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_focus_empty = Utils.findRequiredViewAsType(source, R.id.iv_focus_banner_empty, "field 'iv_focus_empty'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_add_friend, "field 'ivAddFriend' and method 'onViewClicked'");
        target.ivAddFriend = Utils.castView(view, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
        addFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound for its click only; nothing is assigned on the fragment, so unbind has no field to
        // null for it.
        view = Utils.findRequiredView(source, R.id.test, "method 'onViewClicked'");
        testView = view;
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
        // A second unbind lands here because the first one set target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerview = null;
        target.flNetworkError = null;
        target.flNodata = null;
        target.tvReload = null;
        target.refreshLayout = null;
        target.mPagerIndicator = null;
        target.viewPage = null;
        target.focus_button = null;
        target.ivBack = null;
        target.v = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivAdd = null;
        target.iv_focus_empty = null;
        target.ivAddFriend = null;

        // Removing the listeners drops the anonymous listener objects, which capture target, from
        // views that may outlive this binding.
        reloadView.setOnClickListener(null);
        reloadView = null;
        focusButtonView.setOnClickListener(null);
        focusButtonView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        addFriendView.setOnClickListener(null);
        addFriendView = null;
        testView.setOnClickListener(null);
        testView = null;

        // Cleared last, so the fields and listeners are all released before the guard above starts
        // rejecting calls.
        this.target = null;
    }
}
