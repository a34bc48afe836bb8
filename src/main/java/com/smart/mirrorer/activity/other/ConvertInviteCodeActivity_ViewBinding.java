/*
 * Connects ConvertInviteCodeActivity's annotated fields and its onClick method to views in the
 * given layout, and undoes that in unbind. The constructor looks up each id as a required view and
 * casts it to the field's type. For the four clickable ids it attaches a debouncing listener that
 * forwards to target.onClick. Those four views are kept in private fields only so that unbind can
 * remove their listeners. unbind may run once: a second call finds target null and throws.
 */
package com.smart.mirrorer.activity.other;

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
import com.zhy.autolayout.AutoLinearLayout;

public class ConvertInviteCodeActivity_ViewBinding<T extends ConvertInviteCodeActivity> implements Unbinder {
  protected T target;

  private View commitView;

  private View rootView;

  private View backView;

  private View convertRuleView;

  @UiThread
  public ConvertInviteCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised if the id is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.m_tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.m_tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is both a field and a click source, which is how taps on empty space reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.m_ll_root_view, "field 'mLlRootView' and method 'onClick'");
    target.mLlRootView = Utils.castView(view, R.id.m_ll_root_view, "field 'mLlRootView'", AutoLinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are fields only and get no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.m_et_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // The back icon and the rule link have no field; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_convert_rule, "method 'onClick'");
    convertRuleView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCommit = null;
    target.mLlRootView = null;
    target.mTvTitle = null;
    target.mEtInviteCode = null;
    target.ivVip = null;

    // Listeners are cleared so the views no longer hold the forwarding listeners, which capture
    // the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    backView.setOnClickListener(null);
    backView = null;
    convertRuleView.setOnClickListener(null);
    convertRuleView = null;

    this.target = null;
  }
}
