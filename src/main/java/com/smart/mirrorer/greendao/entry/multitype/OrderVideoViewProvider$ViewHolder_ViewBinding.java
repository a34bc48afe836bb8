/*
 * Connects an OrderVideoViewProvider.ViewHolder to its row's views. The constructor looks up the
 * order time and the confirm and cancel TextViews in source and stores them on the holder. unbind
 * later sets those holder fields to null and drops the holder.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

/**
 * Fills the time and the confirm / cancel TextViews by id; findRequiredViewAsType throws if a view
 * is missing or has another type.
 */
public class OrderVideoViewProvider$ViewHolder_ViewBinding<T extends OrderVideoViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderVideoViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvQueding = Utils.findRequiredViewAsType(source, R.id.tv_queding, "field 'tvQueding'", TextView.class);
    target.tvQuxiao = Utils.findRequiredViewAsType(source, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been set to null below, a second unbind reaches this check and throws, so
    // each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, holder code that touches these fields gets a NullPointerException.
    target.tvOrderTime = null;
    target.tvQueding = null;
    target.tvQuxiao = null;

    this.target = null;
  }
}
