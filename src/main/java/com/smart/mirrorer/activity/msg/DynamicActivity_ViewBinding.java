/*
 * Butter Knife binding for DynamicActivity. The constructor fills the activity's mRecyclerView and
 * swipe_wrapper fields from the views with those ids, and routes back-button clicks to onClick;
 * unbind nulls those fields and removes the listener. The findRequired lookups throw if a view is
 * missing from the layout.
 */
package com.smart.mirrorer.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class DynamicActivity_ViewBinding<T extends DynamicActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public DynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'mRecyclerView'", RecyclerView.class);
    target.swipe_wrapper = Utils.findRequiredViewAsType(source, R.id.swipe_wrapper, "field 'swipe_wrapper'", SwipeRefreshLayout.class);
    backView = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipe_wrapper = null;

    // Removing the listener drops the view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
