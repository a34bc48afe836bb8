/*
 * Copies the recycler view and the empty-state view from the inflated layout into a
 * UserCollectionsFragment's fields, and clears both in unbind so the fragment holds no view after
 * its view is gone.
 */
package com.smart.mirrorer.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

public class UserCollectionsFragment_ViewBinding<T extends UserCollectionsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserCollectionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view type, so the layout must declare both.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.idEmptyview = Utils.findRequiredViewAsType(source, R.id.id_emptyview, "field 'idEmptyview'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.idEmptyview = null;

    this.target = null;
  }
}
