/*
 * Binds NoticeActivity's nine view fields, sends clicks on eight of them to its single onClick,
 * and clears all of this on unbind. Each clickable view is looked up as a plain View, cast to its
 * field's type, kept in a private field here and given a DebouncingOnClickListener. The private
 * copy lets unbind remove the listener after the activity's own field has been nulled. mTvTitle is
 * bound without a listener. A missing id or a wrong view type makes construction throw, and the
 * error names the field or method from the description string.
 */
package com.smart.mirrorer.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  private View viewAcceptNotice;

  private View viewBack;

  private View viewNewQuestionSwitch;

  private View viewFocusLiveSwitch;

  private View viewFocusBySwitch;

  private View viewPaySwitch;

  private View viewUnlockSwitch;

  private View viewDashangSwitch;

  @UiThread
  public NoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // The accept-notice label is both a field and a click target, so one found view is cast for
    // the field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.m_tv_is_accept_notice, "field 'mTvIsAcceptNotice' and method 'onClick'");
    target.mTvIsAcceptNotice = Utils.castView(view, R.id.m_tv_is_accept_notice, "field 'mTvIsAcceptNotice'", TextView.class);
    viewAcceptNotice = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run; this filters a double tap delivered in the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each switch below goes through the same steps and calls the one onClick, which tells the
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.m_iv_new_question_switch, "field 'mIvNewQuestionSwitch' and method 'onClick'");
    target.mIvNewQuestionSwitch = Utils.castView(view, R.id.m_iv_new_question_switch, "field 'mIvNewQuestionSwitch'", ImageView.class);
    viewNewQuestionSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_focus_live_switch, "field 'mIvFocusLiveSwitch' and method 'onClick'");
    target.mIvFocusLiveSwitch = Utils.castView(view, R.id.m_iv_focus_live_switch, "field 'mIvFocusLiveSwitch'", ImageView.class);
    viewFocusLiveSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_focus_by_switch, "field 'mIvFocusBySwitch' and method 'onClick'");
    target.mIvFocusBySwitch = Utils.castView(view, R.id.m_iv_focus_by_switch, "field 'mIvFocusBySwitch'", ImageView.class);
    viewFocusBySwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_pay_switch, "field 'mIvPaySwitch' and method 'onClick'");
    target.mIvPaySwitch = Utils.castView(view, R.id.m_iv_pay_switch, "field 'mIvPaySwitch'", ImageView.class);
    viewPaySwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_unlock_switch, "field 'mIvUnlockSwitch' and method 'onClick'");
    target.mIvUnlockSwitch = Utils.castView(view, R.id.m_iv_unlock_switch, "field 'mIvUnlockSwitch'", ImageView.class);
    viewUnlockSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_dashang_switch, "field 'mIvDashangSwitch' and method 'onClick'");
    target.mIvDashangSwitch = Utils.castView(view, R.id.m_iv_dashang_switch, "field 'mIvDashangSwitch'", ImageView.class);
    viewDashangSwitch = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled first so it drops its references to the views; the
    // listeners are then removed through the private copies, which are kept for exactly this step.
    target.mTvTitle = null;
    target.mTvIsAcceptNotice = null;
    target.mIvBack = null;
    target.mIvNewQuestionSwitch = null;
    target.mIvFocusLiveSwitch = null;
    target.mIvFocusBySwitch = null;
    target.mIvPaySwitch = null;
    target.mIvUnlockSwitch = null;
    target.mIvDashangSwitch = null;

    viewAcceptNotice.setOnClickListener(null);
    viewAcceptNotice = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNewQuestionSwitch.setOnClickListener(null);
    viewNewQuestionSwitch = null;
    viewFocusLiveSwitch.setOnClickListener(null);
    viewFocusLiveSwitch = null;
    viewFocusBySwitch.setOnClickListener(null);
    viewFocusBySwitch = null;
    viewPaySwitch.setOnClickListener(null);
    viewPaySwitch = null;
    viewUnlockSwitch.setOnClickListener(null);
    viewUnlockSwitch = null;
    viewDashangSwitch.setOnClickListener(null);
    viewDashangSwitch = null;

    // Clearing target last marks this binding as used, which the check at the top relies on.
    this.target = null;
  }
}
