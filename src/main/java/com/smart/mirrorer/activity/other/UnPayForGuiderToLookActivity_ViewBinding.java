/*
 * Binds the six text views of the guider-view unpaid screen to the target activity's fields, and
 * sends clicks on the confirm and close views to its onClick. The two clickable views are kept
 * only as owners of listeners and are not assigned to fields. Unbind detaches their listeners,
 * nulls the fields and then clears target, so a repeated unbind throws.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class UnPayForGuiderToLookActivity_ViewBinding<T extends UnPayForGuiderToLookActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; null marks bindings that were already released.
   */
  protected T target;

  private View viewSureGoPay;

  private View viewClose;

  @UiThread
  public UnPayForGuiderToLookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.m_tv_cost, "field 'mTvCost'", TextView.class);
    target.mTvMinutePrice = Utils.findRequiredViewAsType(source, R.id.m_tv_minute_price, "field 'mTvMinutePrice'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.m_tv_length, "field 'mTvLength'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.m_tv_score, "field 'mTvScore'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.m_tv_order_count, "field 'mTvOrderCount'", TextView.class);
    // Looked up only for its click: the activity has no field for this view, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.m_tv_sure_go_pay, "method 'onClick'");
    viewSureGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_close, "method 'onClick'");
    viewClose = view;
    // Uses the same debounced forwarding as the confirm view; both end in the activity's single
    // onClick, which tells them apart by id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCost = null;
    target.mTvMinutePrice = null;
    target.mTvLength = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mTvOrderCount = null;

    // Detaching both listeners drops the target reference they captured from the constructor's
    // final parameter.
    viewSureGoPay.setOnClickListener(null);
    viewSureGoPay = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
