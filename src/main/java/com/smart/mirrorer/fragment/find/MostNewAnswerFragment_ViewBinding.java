/*
 * Binds MostNewAnswerFragment's recyclerview field to R.id.recyclerview in the inflated view and
 * clears it again in unbind.
 */
package com.smart.mirrorer.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class MostNewAnswerFragment_ViewBinding<T extends MostNewAnswerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MostNewAnswerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the field description in its message if the layout lacks this id or it is not a
    // RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the fragment's reference to the destroyed view.
    target.recyclerview = null;

    this.target = null;
  }
}
