/*
 * Connects the fragment's refreshRecycleView field to the recycler_view view in its inflated
 * layout, and sets the field back to null on unbind.
 */
package com.smart.mirrorer.fragment.interactiondetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;

public class FocusInteractFragment_ViewBinding<T extends FocusInteractFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FocusInteractFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RefreshRecycleView.
    target.refreshRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecycleView = null;

    this.target = null;
  }
}
