/*
 * Wires a MyStockActivity to its layout. The constructor looks up the tab strip, pager, title, add
 * icon and two plain views, then stores them in the activity's fields. It attaches click listeners
 * to iv_add and iv_back that both forward to onViewClicked. unbind clears the fields, removes both
 * listeners and can run only once, because a second call throws.
 */
package com.smart.mirrorer.activity.other;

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

public class MyStockActivity_ViewBinding<T extends MyStockActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add view so its listener can be removed in unbind.
   */
  private View view2131755412;

  /**
   * Holds the back view, which the activity keeps no field for, so this is the only reference
   * unbind has to detach its listener.
   */
  private View view2131755407;

  @UiThread
  public MyStockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    // Required lookup: a layout without iv_add fails here with an exception naming the field and
    // method instead of leaving ivAdd null.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131755412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked switches on its id to pick between
        // finishing and opening the intro screen.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    // iv_back is only click-bound and not stored, so the view is fetched without a type cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755407 = view;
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
    // Calling unbind again after this point throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerIndicator = null;
    target.viewPage = null;
    target.ivAdd = null;
    target.tvTitle = null;
    target.v = null;
    target.bottomLine = null;

    view2131755412.setOnClickListener(null);
    view2131755412 = null;
    view2131755407.setOnClickListener(null);
    view2131755407 = null;

    this.target = null;
  }
}
