/*
 * Binds TuiJianFragment's pager, tab indicator and horizontal list to views looked up by id in
 * source, and fails if any of them is missing or has the wrong type. unbind nulls the three fields
 * and then target, so a second call throws IllegalStateException.
 */
package com.smart.mirrorer.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.smart.mirrorer.R;

public class TuiJianFragment_ViewBinding<T extends TuiJianFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TuiJianFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_page, "field 'mViewPager'", ViewPager.class);
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared last, so this check is what rejects unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mPagerIndicator = null;
        target.recyclerview = null;

        this.target = null;
    }
}
