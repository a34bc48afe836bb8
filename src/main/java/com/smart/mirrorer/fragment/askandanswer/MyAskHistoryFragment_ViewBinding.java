/*
 * Attaches three views from the inflated layout to a MyAskHistoryFragment. The constructor finds
 * each one by id in source and stores it, cast to its type, in the fragment's fields. unbind
 * clears those fields, so the fragment keeps no views once its view is gone. A missing id or wrong
 * view type fails at bind time.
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

public class MyAskHistoryFragment_ViewBinding<T extends MyAskHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyAskHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyview = null;
    target.recyclerview = null;
    target.mRefreshLayout = null;
  }
}
