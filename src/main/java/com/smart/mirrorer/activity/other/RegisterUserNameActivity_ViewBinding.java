/*
 * Connects RegisterUserNameActivity's seven view fields to views found under the source view. It
 * wires the back, save and clear views to the activity's onViewClicked through
 * DebouncingOnClickListener instances. Each click passes the clicked view, so the activity's
 * switch on its id picks the action. Those three views are kept in their own fields so unbind can
 * remove their listeners after nulling every bound field; a second unbind throws.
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

public class RegisterUserNameActivity_ViewBinding<T extends RegisterUserNameActivity> implements Unbinder {
  protected T target;

  /**
   * backView, saveView and clearView hold the three clickable views only so unbind can detach
   * their listeners.
   */
  private View backView;

  private View saveView;

  private View clearView;

  @UiThread
  public RegisterUserNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The view is looked up once for its click listener and then typed with castView, since it is
    // both a field and a click target.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward the clicked view so onViewClicked can tell back, save and
        // clear apart by id.
        target.onViewClicked(p0);
      }
    });
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.mEtInputUsername = Utils.findRequiredViewAsType(source, R.id.m_et_input_username, "field 'mEtInputUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_iv_clear_name, "field 'mIvClearName' and method 'onViewClicked'");
    target.mIvClearName = Utils.castView(view, R.id.m_iv_clear_name, "field 'mIvClearName'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.v = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.bottomLine = null;
    target.mEtInputUsername = null;
    target.mIvClearName = null;

    // Listeners are removed from the views before the references are dropped, so later clicks no
    // longer reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    this.target = null;
  }
}
