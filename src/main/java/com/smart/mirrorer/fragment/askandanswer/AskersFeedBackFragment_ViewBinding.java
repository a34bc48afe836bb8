/*
 * Finds the fragment's empty view, list and refresh layout by id and assigns them to its fields,
 * then sets those fields to null on unbind. Created by ButterKnife.bind in onCreateView and
 * released in onDestroyView.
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

public class AskersFeedBackFragment_ViewBinding<T extends AskersFeedBackFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AskersFeedBackFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once. The quoted text names the field in
    // that error.
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyview = null;
    target.recyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
