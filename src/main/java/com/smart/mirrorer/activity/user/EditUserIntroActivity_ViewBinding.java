/*
 * Binds the intro-editing screen's root layout, three EditTexts and three counters into
 * EditUserIntroActivity. Clicks on the root layout, the back view and the save view are routed to
 * the activity's onClick. Those three clickable views are also kept privately so unbind can detach
 * their listeners before it clears the activity's fields.
 */
package com.smart.mirrorer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.zhy.autolayout.AutoLinearLayout;

public class EditUserIntroActivity_ViewBinding<T extends EditUserIntroActivity> implements Unbinder {
  protected T target;

  private View viewRootView;

  private View viewBack;

  private View viewSave;

  @UiThread
  public EditUserIntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The root layout is both a field and a click target. It is fetched once, cast for the field,
    // and kept as a View for unbind.
    view = Utils.findRequiredView(source, R.id.m_ll_root_view, "field 'm_ll_root_view' and method 'onClick'");
    target.m_ll_root_view = Utils.castView(view, R.id.m_ll_root_view, "field 'm_ll_root_view'", AutoLinearLayout.class);
    viewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    target.tv_intro_length = Utils.findRequiredViewAsType(source, R.id.tv_intro_length, "field 'tv_intro_length'", TextView.class);


    target.et_position = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'et_position'", EditText.class);
    target.tv_position_length = Utils.findRequiredViewAsType(source, R.id.tv_position_length, "field 'tv_position_length'", TextView.class);
    target.et_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'et_school'", EditText.class);
    target.tv_school_length = Utils.findRequiredViewAsType(source, R.id.tv_school_length, "field 'tv_school_length'", TextView.class);

    // Back and save have no activity field, so these private references are the only way unbind
    // can reach them.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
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
    // Throws on a second call, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_ll_root_view = null;
    target.et_intro = null;
    target.tv_intro_length = null;
    target.et_position =null;
    target.tv_position_length=null;
    target.et_school=null;
    target.tv_school_length=null;
    // Each listener captures target, so it is removed to stop the views keeping the activity
    // alive.
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
