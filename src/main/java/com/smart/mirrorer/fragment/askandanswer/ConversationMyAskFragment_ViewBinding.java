/*
 * Connects the ask fragment's three annotated view fields to the views in its inflated layout and
 * releases them later. The constructor finds each id in the source view and casts the result to
 * the field's type, and it fails if a view is missing or has another type. unbind sets the fields
 * and the held target to null.
 */
package com.smart.mirrorer.fragment.askandanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

public class ConversationMyAskFragment_ViewBinding<T extends ConversationMyAskFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ConversationMyAskFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Because the target is cleared at the end, calling unbind a second time throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyview = null;
        target.recyclerview = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
