/*
 * Binds MyDongTaiActivity's views: the constructor looks up the RecyclerView into the target's
 * field and wires the back button to its onClick through a debouncing listener, and unbind undoes
 * both.
 */
package com.smart.mirrorer.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class MyDongTaiActivity_ViewBinding<T extends MyDongTaiActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public MyDongTaiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_dong_tai, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
