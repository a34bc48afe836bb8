/*
 * Binds SystemMsgListActivity's title text and recycler view, and routes clicks on the back button
 * to its onClick, undoing all of this in unbind.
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

public class SystemMsgListActivity_ViewBinding<T extends SystemMsgListActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public SystemMsgListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if a view with that id is missing or has the wrong type, so
        // the layout must contain all three ids.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener ignores extra clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mRecyclerView = null;
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
