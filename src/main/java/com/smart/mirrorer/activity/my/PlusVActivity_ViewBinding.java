/*
 * Binds PlusVActivity's title, image and save views by id. It sends clicks on save, back and the
 * add area to target.onClick, which switches on the view id. The back and add views have no field
 * in the activity, so they are looked up only to attach listeners. unbind nulls the three fields,
 * detaches all three listeners and clears target, so a second call throws IllegalStateException.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class PlusVActivity_ViewBinding<T extends PlusVActivity> implements Unbinder {
  protected T target;

  /**
   * The view references are kept only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewSave;

  private View viewAdd;

  @UiThread
  public PlusVActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'm_tv_title'", TextView.class);
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'mIvHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    viewAdd = view;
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
    // This guard makes a second unbind fail clearly instead of hitting the nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tv_title = null;
    target.mIvHeadImg = null;
    target.tv_save = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    this.target = null;
  }
}
