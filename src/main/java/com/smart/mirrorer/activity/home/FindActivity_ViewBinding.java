/*
 * Links FindActivity's fields to views in its layout and sends clicks on five views to the
 * activity's single onViewClicked; unbind nulls every field and detaches each listener.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.NoScrollViewPager;

public class FindActivity_ViewBinding<T extends FindActivity> implements Unbinder {
    protected T target;
    /**
     * Each clickable view is kept in its own field so unbind can clear its listener; btn_test2 has
     * no activity field, so viewTest2 is its only handle.
     */
    private View viewAddFriend;
    private View viewSearch;
    private View viewTest;
    private View viewAdd;
    private View viewTest2;

    @UiThread
    public FindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // These two views are bound only as fields and get no click handling.
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
        View view;
        // The same view is cast and stored on the activity and then given a click listener;
        // castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_addfriend, "field 'ivAddfriend' and method 'onViewClicked'");
        target.ivAddfriend = Utils.castView(view, R.id.iv_addfriend, "field 'ivAddfriend'", ImageView.class);
        viewAddFriend = view;
        // The debouncing listener ignores quick repeat clicks before calling onViewClicked with
        // the clicked view, whose id chooses the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The search row is bound as a LinearLayout and sends its clicks to the same handler as
        // the other buttons.
        view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
        target.searchLl = Utils.castView(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // btn_test is both stored and made clickable, even though the activity's handler does
        // nothing for its id.
        view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
        target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
        viewTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back icon, the spacer view and the title are bound only as fields; the activity sets
        // the title text itself.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_add gets the shared handler too; the activity uses this click to open FriendActivity.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        // btn_test2 is bound only for its click, because the activity declares no field for it.
        view = Utils.findRequiredView(source, R.id.btn_test2, "method 'onViewClicked'");
        viewTest2 = view;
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
        // Calling unbind again after a first call throws, since target was set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPagerIndicator = null;
        target.viewPage = null;
        target.ivAddfriend = null;
        target.searchLl = null;
        target.btnTest = null;
        target.ivBack = null;
        target.v = null;
        target.tvTitle = null;
        target.ivAdd = null;
        target.bottomLine = null;

        // Listeners are removed from the retained views so they no longer hold a reference to the
        // activity after unbinding.
        viewAddFriend.setOnClickListener(null);
        viewAddFriend = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewTest.setOnClickListener(null);
        viewTest = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewTest2.setOnClickListener(null);
        viewTest2 = null;

        this.target = null;
    }
}
