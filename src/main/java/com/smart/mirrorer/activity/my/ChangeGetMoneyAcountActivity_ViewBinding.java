/*
 * Binds ChangeGetMoneyAcountActivity's views for ButterKnife. The two text fields and the next
 * button are stored in the target, and the next button and back icon send clicks to the target's
 * onClick through debouncing listeners. unbind clears the fields and listeners and then the
 * target, and throws IllegalStateException if called again.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class ChangeGetMoneyAcountActivity_ViewBinding<T extends ChangeGetMoneyAcountActivity> implements Unbinder {
  protected T target;

  private View viewNext;

  private View viewBack;

  @UiThread
  public ChangeGetMoneyAcountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtAliAcount = Utils.findRequiredViewAsType(source, R.id.m_et_ali_acount, "field 'mEtAliAcount'", EditText.class);
    target.mEtWeixinAcount = Utils.findRequiredViewAsType(source, R.id.m_et_weixin_acount, "field 'mEtWeixinAcount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.m_tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon has no field in the target, so it is found only for its listener and kept in
    // viewBack.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    viewBack = view;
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
    target.mEtAliAcount = null;
    target.mEtWeixinAcount = null;
    target.mTvNext = null;

    // Listener removal goes through the saved views, since the target's fields were nulled just
    // above.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
