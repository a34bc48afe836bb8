/*
 * Binds FindQuestionFragment's refresh layout and RecyclerView to their fields by view id, failing
 * at once if either view is missing. unbind sets both fields back to null.
 */
package com.smart.mirrorer.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.widget.ExactSwipeRefreshLayout;

public class FindQuestionFragment_ViewBinding<T extends FindQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ExactSwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. A second call finds target null and throws, so the fragment must not
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;
    target.recyclerview = null;

    this.target = null;
  }
}
