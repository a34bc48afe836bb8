/*
 * Binds AlreadyHasAcountActivity's views for ButterKnife. The constructor looks up each annotated
 * view in the source view and stores it in the target's field. Clicks on the back and save icons
 * go to the target's onClick through debouncing listeners. unbind clears every field and listener
 * and then the target, so it works once; a second call throws IllegalStateException.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AlreadyHasAcountActivity_ViewBinding<T extends AlreadyHasAcountActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewSave;

  @UiThread
  public AlreadyHasAcountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back and save icons are both a field and a click target, so each is found once, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_save, "field 'mIvSave' and method 'onClick'");
    target.mIvSave = Utils.castView(view, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are field-only; findRequiredViewAsType fails at bind time if an id is
    // absent from the layout.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.m_tv_nick, "field 'mTvNick'", TextView.class);
    target.mRlNick = Utils.findRequiredViewAsType(source, R.id.m_rl_nick, "field 'mRlNick'", RelativeLayout.class);
    target.mTvAliAcount = Utils.findRequiredViewAsType(source, R.id.m_tv_ali_acount, "field 'mTvAliAcount'", TextView.class);
    target.mRlAliAcount = Utils.findRequiredViewAsType(source, R.id.m_rl_ali_acount, "field 'mRlAliAcount'", RelativeLayout.class);
    target.mTvWeixinAcount = Utils.findRequiredViewAsType(source, R.id.m_tv_weixin_acount, "field 'mTvWeixinAcount'", TextView.class);
    target.mRlInviteCode = Utils.findRequiredViewAsType(source, R.id.m_rl_invite_code, "field 'mRlInviteCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSave = null;
    target.rlTitleBar = null;
    target.mTvNick = null;
    target.mRlNick = null;
    target.mTvAliAcount = null;
    target.mRlAliAcount = null;
    target.mTvWeixinAcount = null;
    target.mRlInviteCode = null;

    // Listeners are removed through the saved views, because the target's fields are already null
    // here; only back and save were given listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
