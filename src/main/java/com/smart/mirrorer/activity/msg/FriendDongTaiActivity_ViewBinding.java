/*
 * Butter Knife binding for FriendDongTaiActivity. It looks up the list and the title text by id
 * into the activity's fields, and wires the back button to onClick through a debouncing listener;
 * unbind clears both fields and the listener.
 */
package com.smart.mirrorer.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class FriendDongTaiActivity_ViewBinding<T extends FriendDongTaiActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public FriendDongTaiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_dong_tai, "field 'mRecyclerView'", RecyclerView.class);
    target.m_tv_name = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'm_tv_name'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    // The debouncing listener collapses a burst of rapid clicks into one onClick call.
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
    // Calling unbind twice throws, because the cleared target field is the guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.m_tv_name = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
