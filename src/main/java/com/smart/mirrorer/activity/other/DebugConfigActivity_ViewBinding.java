/*
 * Binds DebugConfigActivity's three view fields to a layout, wires taps on the back icon and title
 * to onViewClicked, and reverses both in unbind. The submit button is bound as a field only,
 * because the activity sets its click listener itself. Only the two clickable views are kept in
 * private fields, for listener removal. unbind throws if called after target has been cleared.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class DebugConfigActivity_ViewBinding<T extends DebugConfigActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvTitleView;

  @UiThread
  public DebugConfigActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.configSubmit = Utils.findRequiredViewAsType(source, R.id.config_submit, "field 'configSubmit'", Button.class);
    // A missing or wrongly typed view fails here, with the description string in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.configSubmit = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Listeners are removed before the references are nulled, so the views stop pointing at the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;

    this.target = null;
  }
}
