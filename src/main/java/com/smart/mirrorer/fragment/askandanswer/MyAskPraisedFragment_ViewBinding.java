/*
 * Binds a MyAskPraisedFragment to its empty view, recycler view and refresh layout. Each is found
 * by id in source and stored, cast to its type, in the fragment's fields. unbind sets those fields
 * back to null, so the fragment's load callbacks can tell when its views are gone. A missing or
 * wrongly typed view fails when binding.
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

public class MyAskPraisedFragment_ViewBinding<T extends MyAskPraisedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyAskPraisedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyview = null;
    target.recyclerview = null;
    target.mRefreshLayout = null;
  }
}
