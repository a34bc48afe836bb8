/*
 * Binds the two TextViews of MsgTipsHasClickActionViewProvider.ViewHolder to the views with
 * matching ids in an inflated row. unbind clears them again. Each binding object serves one
 * target, and unbind may run only once.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class MsgTipsHasClickActionViewProvider$ViewHolder_ViewBinding<T extends MsgTipsHasClickActionViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgTipsHasClickActionViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view is not a TextView.
    // The quoted field name only appears in that error message.
    target.mTvTipsContent = Utils.findRequiredViewAsType(source, R.id.m_tv_tips_content, "field 'mTvTipsContent'", TextView.class);
    target.mTvTipsClick = Utils.findRequiredViewAsType(source, R.id.m_tv_tips_click, "field 'mTvTipsClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTipsContent = null;
    target.mTvTipsClick = null;

    this.target = null;
  }
}
