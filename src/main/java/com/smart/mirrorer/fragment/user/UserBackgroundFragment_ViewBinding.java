/*
 * Copies an empty-state view and an empty-aware recycler view from the inflated layout into a
 * UserBackgroundFragment's fields, and clears them again in unbind.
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

public class UserBackgroundFragment_ViewBinding<T extends UserBackgroundFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserBackgroundFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name only feeds that error message.
    target.idEmptyview = Utils.findRequiredViewAsType(source, R.id.id_emptyview, "field 'idEmptyview'", EmptyView.class);
    target.idEmptyRecyclerview = Utils.findRequiredViewAsType(source, R.id.id_empty_recyclerview, "field 'idEmptyRecyclerview'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second unbind fails fast here instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idEmptyview = null;
    target.idEmptyRecyclerview = null;

    this.target = null;
  }
}
