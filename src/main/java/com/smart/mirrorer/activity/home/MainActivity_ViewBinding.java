/*
 * Generated ButterKnife binding for MainActivity. It assigns the radio group, the content frame,
 * three red-point text views and two buttons from the source view, and its unbind nulls them
 * again. As in the other bindings, a missing id or a wrong view type throws during construction.
 * unbind may run once only.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", FrameLayout.class);
    target.tvHomePageRedpoint = Utils.findRequiredViewAsType(source, R.id.tv_homePageRedPoint, "field 'tvHomePageRedpoint'", TextView.class);
    // The take-video control is bound as a RelativeLayout, so the layout must declare that id as
    // one.
    target.btnTakeVideo = Utils.findRequiredViewAsType(source, R.id.btn_take_video, "field 'btnTakeVideo'", RelativeLayout.class);
    target.tvInstantConversationRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_instantConversationRedPoint, "field 'tvInstantConversationRedPoint'", TextView.class);
    target.btnTest = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btnTest'", Button.class);
    target.tvFocusRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_focus_red_point, "field 'tvFocusRedPoint'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;
    target.lyContent = null;
    target.tvHomePageRedpoint = null;
    target.btnTakeVideo = null;
    target.tvInstantConversationRedPoint = null;
    target.btnTest = null;
    target.tvFocusRedPoint = null;

    // Clearing target is what marks this binding as spent.
    this.target = null;
  }
}
