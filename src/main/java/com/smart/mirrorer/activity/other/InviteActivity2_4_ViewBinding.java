/*
 * Binds the invite screen to its activity. The constructor finds the share-code and count text
 * views for the activity's fields. It attaches a debouncing click listener to six views, each
 * forwarding to the activity's onClick, which picks the action by view id. Views that only receive
 * clicks are kept here, not in the activity, so unbind can later detach them.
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

public class InviteActivity2_4_ViewBinding<T extends InviteActivity2_4> implements Unbinder {
  protected T target;

  private View shareCodeView;

  private View backView;

  private View rewardRuleView;

  private View addressListView;

  private View shareView;

  private View inviteSuccessView;

  @UiThread
  public InviteActivity2_4_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The share code view is both a field and a click source, so it is looked up once with
    // findRequiredView and then cast. A missing id or a wrong view type fails here, with the
    // description text.
    view = Utils.findRequiredView(source, R.id.m_tv_share_code, "field 'mTvShareCode' and method 'onClick'");
    target.mTvShareCode = Utils.castView(view, R.id.m_tv_share_code, "field 'mTvShareCode'", TextView.class);
    shareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This count view has no listener, so it is neither kept here nor touched in the listener part
    // of unbind.
    target.mTvShareNumberAndAmount = Utils.findRequiredViewAsType(source, R.id.m_tv_share_number_and_amount, "field 'mTvShareNumberAndAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_reward_rule, "method 'onClick'");
    rewardRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_address_list, "method 'onClick'");
    addressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_invite_success, "method 'onClick'");
    inviteSuccessView = view;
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
    // Calling unbind twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvShareCode = null;
    target.mTvShareNumberAndAmount = null;

    // Each retained view loses its listener before its reference is dropped, so later clicks
    // cannot call onClick on the released activity.
    shareCodeView.setOnClickListener(null);
    shareCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    rewardRuleView.setOnClickListener(null);
    rewardRuleView = null;
    addressListView.setOnClickListener(null);
    addressListView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    inviteSuccessView.setOnClickListener(null);
    inviteSuccessView = null;

    this.target = null;
  }
}
