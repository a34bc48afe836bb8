/*
 * Binds the activity's annotated fields to views found in the source layout and routes taps on the
 * back icon and the Next button to the activity's onClick through debouncing listeners. Every
 * lookup is required, so the layout must already contain each id when the constructor runs. unbind
 * reverses the work: it nulls the bound fields, detaches both click listeners and drops the
 * target, so a second call throws.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class SetGetMoneyPswActivity_02_ViewBinding<T extends SetGetMoneyPswActivity_02> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener registered on the back icon.
   */
  private View backView;

  /**
   * Kept so that unbind can detach the click listener registered on the Next button.
   */
  private View nextView;

  @UiThread
  public SetGetMoneyPswActivity_02_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: the same view is cast into mIvBack
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.m_tv_notice, "field 'mTvNotice'", TextView.class);
    target.mTvPsw01 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_01, "field 'mTvPsw01'", TextView.class);
    target.mTvPsw02 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_02, "field 'mTvPsw02'", TextView.class);
    target.mTvPsw03 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_03, "field 'mTvPsw03'", TextView.class);
    target.mTvPsw04 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_04, "field 'mTvPsw04'", TextView.class);
    target.mTvPsw05 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_05, "field 'mTvPsw05'", TextView.class);
    target.mTvPsw06 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_06, "field 'mTvPsw06'", TextView.class);
    target.mEtNull = Utils.findRequiredViewAsType(source, R.id.m_et_null, "field 'mEtNull'", EditText.class);
    target.m_ll_psw = Utils.findRequiredViewAsType(source, R.id.m_ll_psw, "field 'm_ll_psw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.m_tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvNotice = null;
    target.mTvPsw01 = null;
    target.mTvPsw02 = null;
    target.mTvPsw03 = null;
    target.mTvPsw04 = null;
    target.mTvPsw05 = null;
    target.mTvPsw06 = null;
    target.mEtNull = null;
    target.m_ll_psw = null;
    target.mTvNext = null;

    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
