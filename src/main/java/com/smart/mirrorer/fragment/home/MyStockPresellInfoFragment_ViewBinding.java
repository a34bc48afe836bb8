/*
 * Binds a MyStockPresellInfoFragment to its layout. The constructor finds the empty view, the list
 * and the refresh layout by id and stores them in the fragment's fields, and unbind sets them back
 * to null. It attaches no listeners, so unbinding only clears references, and a second unbind
 * throws.
 */
package com.smart.mirrorer.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

public class MyStockPresellInfoFragment_ViewBinding<T extends MyStockPresellInfoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyStockPresellInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, naming the quoted
        // field in the error.
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyview = null;
        target.recyclerview = null;
        // The fragment's network callbacks test this field for null to know the view is gone.
        target.mRefreshLayout = null;

        this.target = null;
    }
}
