/*
 * Connects a MsgTimeTipsViewProvider.ViewHolder to its TextView: the constructor fills mTvTime,
 * and unbind clears it.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class MsgTimeTipsViewProvider$ViewHolder_ViewBinding<T extends MsgTimeTipsViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgTimeTipsViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view with id m_tv_time is missing or is not a TextView, naming the field in
    // the message.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;

    this.target = null;
  }
}
