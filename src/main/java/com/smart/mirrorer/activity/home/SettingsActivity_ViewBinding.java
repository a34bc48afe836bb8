/*
 * Binds the views of SettingsActivity through ButterKnife. It finds three TextViews under the
 * source view and writes them into the activity's fields. It then attaches a click listener to
 * eleven rows and buttons, and each listener forwards the clicked view to target.onClick. Each
 * clickable view is also kept in a private field so that unbind can detach its listener later.
 * Construct it on the UI thread once the layout is inflated, and call unbind only once.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener; the other View fields below serve
   * the same purpose.
   */
  private View aboutView;

  private View redeemView;

  private View backView;

  private View withdrawAccountView;

  private View switchLanguageView;

  private View feedbackView;

  private View phoneView;

  private View exitView;

  private View pushView;

  private View clearView;

  private View answerView;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for every lookup before it is copied into its own field.
    View view;
    // If an id is missing from the layout, the library throws, and the description string names
    // the field, so the failure happens at bind time rather than later.
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Here the description names the method, because only the listener needs this view and no
    // activity field receives it.
    view = Utils.findRequiredView(source, R.id.m_rl_about, "method 'onClick'");
    aboutView = view;
    // All eleven listeners call the same onClick with the clicked view, so onClick must tell them
    // apart by the view's id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_duihuan, "method 'onClick'");
    redeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_get_money_acount, "method 'onClick'");
    withdrawAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_switch_lang, "method 'onClick'");
    switchLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.arl_push, "method 'onClick'");
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.arl_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This is the last of the eleven click bindings; adding a row means adding a field here, a
    // lookup here, and matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.arl_answer, "method 'onClick'");
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields drops its references to views it no longer owns.
    target.tv_cache = null;
    target.tvPhone = null;
    target.tvTitle = null;

    // Each listener is removed before its field is cleared, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    aboutView.setOnClickListener(null);
    aboutView = null;
    redeemView.setOnClickListener(null);
    redeemView = null;
    backView.setOnClickListener(null);
    backView = null;
    withdrawAccountView.setOnClickListener(null);
    withdrawAccountView = null;
    switchLanguageView.setOnClickListener(null);
    switchLanguageView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    answerView.setOnClickListener(null);
    answerView = null;

    // Clearing target last marks the bindings as cleared for the guard above.
    this.target = null;
  }
}
