/*
 * Binds ConversationHistoryActivity's six view fields from the source view and routes clicks on
 * the back icon to its onViewClicked. The back icon has no field on the activity, so only this
 * object keeps a reference to it, which unbind uses to drop the listener before nulling
 * everything.
 */
package com.smart.mirrorer.activity.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.NoScrollViewPager;

public class ConversationHistoryActivity_ViewBinding<T extends ConversationHistoryActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public ConversationHistoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // v and bottomLine are plain View fields, so they are fetched without a cast.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        // Looked up only to attach the listener; the description names the method, so a missing
        // iv_back reports which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mPagerIndicator = null;
        target.viewPage = null;
        target.ivAdd = null;
        target.tvTitle = null;
        target.v = null;
        target.bottomLine = null;

        // The listener is removed here because the activity holds no field for this view.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
