/*
 * Connects HomeAskHistortyActivity's view fields to an inflated layout through Butter Knife, and
 * forwards clicks on the back icon to the activity's no-argument onViewClicked(). The constructor
 * finds and type-checks each view by ID. unbind() nulls those fields, detaches the single
 * listener, and marks the binding cleared.
 */
package com.smart.mirrorer.activity.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class HomeAskHistortyActivity_ViewBinding<T extends HomeAskHistortyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind() can remove the back icon's listener.
     */
    private View backView;

    @UiThread
    public HomeAskHistortyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this ID. The quoted text goes into that error
        // message.
        View backIcon = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(backIcon, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
        backView = backIcon;
        backIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The target's handler takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call throws here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvSave = null;
        target.rlTitleBar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Removing the listener stops the back icon from holding the activity through the
        // anonymous class.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
