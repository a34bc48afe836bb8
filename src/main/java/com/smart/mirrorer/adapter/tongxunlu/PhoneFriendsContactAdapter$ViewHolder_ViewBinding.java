/*
 * Binds and clears the contact row's views for PhoneFriendsContactAdapter.ViewHolder. The
 * constructor looks up six views by id in the given row and stores them on the holder's fields,
 * and unbind nulls them again so the holder stops referencing them.
 */
package com.smart.mirrorer.adapter.tongxunlu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class PhoneFriendsContactAdapter$ViewHolder_ViewBinding<T extends PhoneFriendsContactAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneFriendsContactAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the row layout must contain all six views.
    target.mTvNameHead = Utils.findRequiredViewAsType(source, R.id.m_tv_name_head, "field 'mTvNameHead'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    target.m_tv_invite = Utils.findRequiredViewAsType(source, R.id.m_tv_invite, "field 'm_tv_invite'", TextView.class);
    target.m_tv_already_focus = Utils.findRequiredViewAsType(source, R.id.m_tv_already_focus, "field 'm_tv_already_focus'", TextView.class);
    target.m_tv_focus = Utils.findRequiredViewAsType(source, R.id.m_tv_focus, "field 'm_tv_focus'", TextView.class);
    target.rl_action = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rl_action'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNameHead = null;
    target.mTvName = null;
    target.m_tv_invite = null;
    target.m_tv_already_focus = null;
    target.m_tv_focus = null;
    target.rl_action = null;

    this.target = null;
  }
}
