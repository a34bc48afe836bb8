/*
 * Wires the view fields and click handler of NewUserInfoRegisterActivity to views found in a
 * source view, and undoes that wiring in unbind. The constructor looks up each required view by
 * id, casts it into the target's field, and routes clicks on four of these views to
 * target.onClick. The four private view fields keep those views so unbind can detach their
 * listeners.
 */
package com.smart.mirrorer.base.goin2app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

public class NewUserInfoRegisterActivity_ViewBinding<T extends NewUserInfoRegisterActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View view2131755243;

  private View view2131755711;

  private View view2131755714;

  private View view2131755621;

  @UiThread
  public NewUserInfoRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so every view
    // listed here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.m_iv_head_img, "field 'mIvHeadImg' and method 'onClick'");
    target.mIvHeadImg = Utils.castView(view, R.id.m_iv_head_img, "field 'mIvHeadImg'", CircleImageView.class);
    view2131755711 = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so rapid double taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field and the radio group get no click handler, so no view is stored for them.
    target.mEtInputUsername = Utils.findRequiredViewAsType(source, R.id.m_et_input_username, "field 'mEtInputUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_iv_clear_name, "field 'mIvClearName' and method 'onClick'");
    target.mIvClearName = Utils.castView(view, R.id.m_iv_clear_name, "field 'mIvClearName'", ImageView.class);
    view2131755714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_commit_btn, "field 'loginCommitBtn' and method 'onClick'");
    target.loginCommitBtn = Utils.castView(view, R.id.login_commit_btn, "field 'loginCommitBtn'", TextView.class);
    view2131755621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_root_view, "field 'mLlRootView' and method 'onClick'");
    target.mLlRootView = Utils.castView(view, R.id.m_ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeadImg = null;
    target.mEtInputUsername = null;
    target.mIvClearName = null;
    target.loginCommitBtn = null;
    target.mLlRootView = null;
    target.mRadioGroup = null;

    // Removing the listeners means the stored views no longer reference the activity through its
    // onClick handler.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755711.setOnClickListener(null);
    view2131755711 = null;
    view2131755714.setOnClickListener(null);
    view2131755714 = null;
    view2131755621.setOnClickListener(null);
    view2131755621 = null;

    this.target = null;
  }
}
