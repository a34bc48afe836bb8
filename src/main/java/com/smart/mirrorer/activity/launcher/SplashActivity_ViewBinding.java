/*
 * Connects SplashActivity's five view fields to views found by id in a source view and sends
 * clicks on the ad image and the skip frame to onViewClicked; unbind undoes both.
 */
package com.smart.mirrorer.activity.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the two click listeners.
   */
  private View adClickView;
  private View skipClickView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_ad, "field 'tvAd' and method 'onViewClicked'");
    target.tvAd = Utils.castView(view, R.id.tv_ad, "field 'tvAd'", ImageView.class);
    adClickView = view;
    // ButterKnife's DebouncingOnClickListener passes one click and ignores others until it
    // re-enables itself with a post to the view's queue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_skip, "field 'flSkip' and method 'onViewClicked'");
    target.flSkip = Utils.castView(view, R.id.fl_skip, "field 'flSkip'", FrameLayout.class);
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.iv_launcher, "field 'ivLauncher'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one ends by clearing target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.tvAd = null;
    target.tvSkip = null;
    target.rlAd = null;
    target.flSkip = null;
    target.ivLauncher = null;

    // Detaching the listeners drops the views' references back to the activity held by the
    // anonymous listeners.
    adClickView.setOnClickListener(null);
    adClickView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;

    this.target = null;
  }
}
