/*
 * Binds the invite-prize screen to its activity. tv_title and tv_jiangli are stored in the
 * activity's fields. tv_jiangli, the back arrow, the contacts entry and the share code each get a
 * debouncing listener that forwards to the activity's onClick. unbind reverses this once, nulling
 * the fields and detaching the four listeners.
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

public class InviteMyFriendActivity_ViewBinding<T extends InviteMyFriendActivity> implements Unbinder {
  protected T target;

  private View tvSaveView;

  private View backView;

  private View addressListView;

  private View shareCodeView;

  @UiThread
  public InviteMyFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_jiangli serves as both the tvSave field and a click source, so a single lookup covers
    // both and the view is cast to TextView afterwards.
    view = Utils.findRequiredView(source, R.id.tv_jiangli, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_jiangli, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    // m_tv_share_code gets only a listener here, so the activity sees it only through onClick.
    view = Utils.findRequiredView(source, R.id.m_tv_share_code, "method 'onClick'");
    shareCodeView = view;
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
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
    addressListView.setOnClickListener(null);
    addressListView = null;
    shareCodeView.setOnClickListener(null);
    shareCodeView = null;

    this.target = null;
  }
}
