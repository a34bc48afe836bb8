/*
 * Wires a MsgTipsNoClickActionViewProvider.ViewHolder, which AskContentViewProvider also uses, to
 * its text view: construction sets mTvTipsContent, and unbind sets it back to null.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class MsgTipsNoClickActionViewProvider$ViewHolder_ViewBinding<T extends MsgTipsNoClickActionViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgTipsNoClickActionViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming mTvTipsContent when m_tv_tips_content is absent or is not a
    // TextView.
    target.mTvTipsContent = Utils.findRequiredViewAsType(source, R.id.m_tv_tips_content, "field 'mTvTipsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTipsContent = null;

    this.target = null;
  }
}
