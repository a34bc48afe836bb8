/*
 * Connects ChangeGetMoneyPswActivity to its layout. The constructor finds each required view under
 * source by id, casts it and stores it in the activity's package-visible fields. It also attaches
 * click listeners to the back and next views, which forward to the activity's onClick. unbind
 * reverses this by nulling the fields and removing both listeners, and it can run only once per
 * binding.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class ChangeGetMoneyPswActivity_ViewBinding<T extends ChangeGetMoneyPswActivity> implements Unbinder {
  protected T target;

  /**
   * The back and next views are kept here as well as in the activity, so unbind can still detach
   * their listeners after nulling the activity's fields.
   */
  private View ivBackView;

  private View tvNextView;

  @UiThread
  public ChangeGetMoneyPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and appears in the error raised when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to onClick,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.m_tv_notice, "field 'mTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.m_tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPsw01 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_01, "field 'mTvPsw01'", TextView.class);
    target.mTvPsw02 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_02, "field 'mTvPsw02'", TextView.class);
    target.mTvPsw03 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_03, "field 'mTvPsw03'", TextView.class);
    target.mTvPsw04 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_04, "field 'mTvPsw04'", TextView.class);
    target.mTvPsw05 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_05, "field 'mTvPsw05'", TextView.class);
    target.mTvPsw06 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_06, "field 'mTvPsw06'", TextView.class);
    target.mEtNull = Utils.findRequiredViewAsType(source, R.id.m_et_null, "field 'mEtNull'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvNotice = null;
    target.mTvNext = null;
    target.mTvPsw01 = null;
    target.mTvPsw02 = null;
    target.mTvPsw03 = null;
    target.mTvPsw04 = null;
    target.mTvPsw05 = null;
    target.mTvPsw06 = null;
    target.mEtNull = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
