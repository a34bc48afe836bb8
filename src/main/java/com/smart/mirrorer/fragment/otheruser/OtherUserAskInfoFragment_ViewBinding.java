/*
 * Generated ButterKnife binder: the constructor looks up the recycler view by id in `source` and
 * stores it in the target's `mRecyclerView`. `unbind` clears that field and the target reference,
 * and calling it again throws `IllegalStateException`.
 */
package com.smart.mirrorer.fragment.otheruser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class OtherUserAskInfoFragment_ViewBinding<T extends OtherUserAskInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OtherUserAskInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a `RecyclerView`; the error names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
