/*
 * Binds the three views the fragment needs by their layout IDs into its fields, and clears them
 * again on unbind.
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

public class MyStockUnpresellInfoFragment_ViewBinding<T extends MyStockUnpresellInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyStockUnpresellInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these IDs or holding the wrong view type
    // fails here with the named field.
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyview = null;
    target.recyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
