/*
 * Connects the views of an unpaid-order screen to the fields of a target activity and sends clicks
 * on two of them to its onClick. The constructor looks each view up by id under the given root
 * view and stores it on the target. It also keeps the two clickable views so that unbind can
 * detach their listeners later. Unbind can run only once after the constructor: it clears the
 * target at the end, and a second call throws.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class UnPayActivity_ViewBinding<T extends UnPayActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, so null here means the bindings were
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the close view's listener; the target field alone would be
   * nulled first.
   */
  private View viewClose;

  private View viewSureGoPay;

  @UiThread
  public UnPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source, and this text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.m_iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.m_iv_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls the
    // target's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.m_tv_cost, "field 'mTvCost'", TextView.class);
    target.mTvMinutePrice = Utils.findRequiredViewAsType(source, R.id.m_tv_minute_price, "field 'mTvMinutePrice'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.m_tv_length, "field 'mTvLength'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.m_tv_score, "field 'mTvScore'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.m_tv_order_count, "field 'mTvOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_sure_go_pay, "field 'mTvSureGoPay' and method 'onClick'");
    target.mTvSureGoPay = Utils.castView(view, R.id.m_tv_sure_go_pay, "field 'mTvSureGoPay'", TextView.class);
    viewSureGoPay = view;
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
    // Guards against a second call, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mTvCost = null;
    target.mTvMinutePrice = null;
    target.mTvLength = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mTvOrderCount = null;
    target.mTvSureGoPay = null;

    // Listeners are removed as well as the fields nulled, because the anonymous listeners capture
    // target and would otherwise keep it reachable through the views.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSureGoPay.setOnClickListener(null);
    viewSureGoPay = null;

    this.target = null;
  }
}
