/*
 * Wires DialogTipActivity's annotated fields to views in its layout and sends clicks on the empty
 * area, the avatar and the go-to-look row to onViewClicked. The constructor looks up each view by
 * id and fails if a required one is missing or has the wrong type. unbind clears the fields and
 * listeners again and may run only once.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

public class DialogTipActivity_ViewBinding<T extends DialogTipActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View emptyView;

  private View civView;

  private View gotoLookView;

  @UiThread
  public DialogTipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvGotoLook = Utils.findRequiredViewAsType(source, R.id.tv_gotoLook, "field 'tvGotoLook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_view_empty, "field 'mViewEmpty' and method 'onViewClicked'");
    target.mViewEmpty = view;
    emptyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onViewClicked'");
    // The avatar is first found as a plain View so the listener can be attached, then cast to
    // CircleImageView for the field; a wrong type throws an IllegalStateException that names the
    // field.
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    civView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_status_txt, "field 'tvStatusTxt'", TextView.class);
    target.tvFieldAndQuestion = Utils.findRequiredViewAsType(source, R.id.tv_field_and_question, "field 'tvFieldAndQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gotolook, "field 'rlGotolook' and method 'onViewClicked'");
    target.rlGotolook = Utils.castView(view, R.id.rl_gotolook, "field 'rlGotolook'", RelativeLayout.class);
    gotoLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGotoLook = null;
    target.mViewEmpty = null;
    target.civ = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvStatusTxt = null;
    target.tvFieldAndQuestion = null;
    target.rlGotolook = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
    civView.setOnClickListener(null);
    civView = null;
    gotoLookView.setOnClickListener(null);
    gotoLookView = null;

    this.target = null;
  }
}
