/*
 * Connects the phone-number-code screen's layout to its activity. The constructor looks up each
 * view by id in source and stores it in the activity's fields. Clicks on the root layout, next,
 * time and back views are all routed to the activity's single onClick. The four clickable views
 * are also kept here so unbind can detach their listeners; unbind must come after the constructor
 * and can run only once.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class InputChangePhoneNumberCodeActivity_ViewBinding<T extends InputChangePhoneNumberCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Only clickable views are retained here, so unbind can remove their listeners; the title, code
   * field and new-number text have no listener and are not kept.
   */
  private View llRootView;

  private View tvNextView;

  private View tvTimeView;

  private View backView;

  @UiThread
  public InputChangePhoneNumberCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these ids breaks binding at construction.
    view = Utils.findRequiredView(source, R.id.m_ll_root_view, "field 'mLlRootView' and method 'onClick'");
    target.mLlRootView = Utils.castView(view, R.id.m_ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    llRootView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. Every clickable view forwards to the same onClick, which must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.m_et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.m_tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.m_tv_new_phone_number, "field 'mTvNewPhoneNumber'", TextView.class);
    // The back arrow only takes clicks, so no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    backView = view;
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
    // A second unbind throws here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlRootView = null;
    target.mTvTitle = null;
    target.mEtCode = null;
    target.mTvNext = null;
    target.mTvTime = null;
    target.mTvNewPhoneNumber = null;

    // Each listener is removed before its reference is dropped, so no later click reaches an
    // activity whose fields are already null.
    llRootView.setOnClickListener(null);
    llRootView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
