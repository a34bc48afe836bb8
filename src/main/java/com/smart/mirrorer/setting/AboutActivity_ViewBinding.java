/*
 * Connects AboutActivity's annotated fields and its click handler to views found under a source
 * view, and undoes this on unbind. Each lookup throws if the id is missing or the view has the
 * wrong type, and the description string names the field or method in that error. The back view is
 * kept here so its listener can be removed later.
 */
package com.smart.mirrorer.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.m_tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    viewBack = view;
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
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvVersion = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
