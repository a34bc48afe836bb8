/*
 * Connects PraisedActivity's annotated fields and its back-button handler to views in the inflated
 * layout. The constructor looks up each view in source and assigns it to target, and unbind clears
 * those fields again. ButterKnife.bind in the activity creates this binding, and unbind may run
 * only once.
 */
package com.smart.mirrorer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.NoScrollViewPager;

public class PraisedActivity_ViewBinding<T extends PraisedActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public PraisedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerIndicator = null;
    target.viewPage = null;
    target.ivAdd = null;
    target.tvTitle = null;
    target.v = null;
    target.bottomLine = null;

    // Dropping the listener removes its reference to target, so the view no longer holds on to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
