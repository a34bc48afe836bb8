/*
 * Wires SuggestionBackActivity's annotated fields and click handlers to views found in a source
 * view, and undoes all of it on unbind. The constructor looks up each required view, casts it to
 * the field's type and assigns it on the target. The commit, root and back views receive debounced
 * click listeners that all forward to the target's single onClick, which switches on the view id.
 * unbind clears the fields, removes the listeners and may run only once.
 */
package com.smart.mirrorer.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SuggestionBackActivity_ViewBinding<T extends SuggestionBackActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners later.
   */
  private View backView;

  private View commitView;

  private View rootView;

  @UiThread
  public SuggestionBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.m_et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.m_tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    // The debouncing listener drops a second click that arrives within the same frame, so a double
    // tap on commit yields one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_root_view, "field 'mLlRootView' and method 'onClick'");
    target.mLlRootView = Utils.castView(view, R.id.m_ll_root_view, "field 'mLlRootView'", AutoLinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mEtFeedbackIphone = Utils.findRequiredViewAsType(source, R.id.m_et_feedback_iphone, "field 'mEtFeedbackIphone'", EditText.class);
    target.pmSuggestion = Utils.findRequiredViewAsType(source, R.id.pm_suggestion, "field 'pmSuggestion'", RadioButton.class);
    target.uiLayout = Utils.findRequiredViewAsType(source, R.id.ui_layout, "field 'uiLayout'", RadioButton.class);
    target.appError = Utils.findRequiredViewAsType(source, R.id.app_error, "field 'appError'", RadioButton.class);
    // The back view has only a click binding, so no field on the target is set for it.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    backView = view;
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
    // A second call finds target already null and throws, which makes unbind strictly one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtFeedbackContent = null;
    target.mTvCommit = null;
    target.mLlRootView = null;
    target.mRadioGroup = null;
    target.mEtFeedbackIphone = null;
    target.pmSuggestion = null;
    target.uiLayout = null;
    target.appError = null;

    // Removing the listeners stops the views from referencing the target after unbinding.
    commitView.setOnClickListener(null);
    commitView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
