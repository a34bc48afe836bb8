/*
 * Connects the fragment's annotated fields and its onClick method to the inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id, assigns the three fields, and
 * routes clicks on the search row, search icon and record icon to the fragment's onClick. It keeps
 * those three views so unbind can remove their listeners and clear every reference.
 */
package com.smart.mirrorer.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.smart.mirrorer.R;

public class HomePageRecommendFragment_ViewBinding<T extends HomePageRecommendFragment> implements Unbinder {
  protected T target;

  private View searchLlView;

  private View ivSearchView;

  private View ivStartRecordView;

  @UiThread
  public HomePageRecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field in the message, instead
    // of leaving a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_page, "field 'mViewPager'", ViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'search_ll' and method 'onClick'");
    target.search_ll = Utils.castView(view, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
    searchLlView = view;
    // The debouncing listener filters out rapid repeat clicks, so one double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_record, "method 'onClick'");
    ivStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mPagerIndicator = null;
    target.search_ll = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivStartRecordView.setOnClickListener(null);
    ivStartRecordView = null;

    this.target = null;
  }
}
