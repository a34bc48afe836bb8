/*
 * Binds HomeNewFindFragment's fields to the views of its layout and forwards clicks on four views
 * to its onViewClicked(View). unbind undoes both and may run only once.
 */
package com.smart.mirrorer.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.NoScrollViewPager;

/**
 * ButterKnife.bind locates this class by the fragment's class name and returns the instance as the
 * Unbinder the fragment stores.
 */
public class HomeNewFindFragment_ViewBinding<T extends HomeNewFindFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewAddFriend;

  private View viewSearch;

  private View viewBtnTest;

  private View viewBtnTest2;

  @UiThread
  public HomeNewFindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If any of these ids is missing from the layout, or holds a widget of another type, the
    // lookup throws IllegalStateException, so the layout and the fragment's field types must stay
    // in step.
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_addfriend, "field 'ivAddfriend' and method 'onViewClicked'");
    target.ivAddfriend = Utils.castView(view, R.id.iv_addfriend, "field 'ivAddfriend'", ImageView.class);
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = Utils.castView(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
    viewBtnTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_test2 has no field on the fragment, so it is bound for its click alone and unbind clears
    // nothing on the target for it.
    view = Utils.findRequiredView(source, R.id.btn_test2, "method 'onViewClicked'");
    viewBtnTest2 = view;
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
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerIndicator = null;
    target.viewPage = null;
    target.ivAddfriend = null;
    target.searchLl = null;
    target.btnTest = null;

    // Removing the listeners drops their captured reference to the fragment before the references
    // here are cleared.
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBtnTest.setOnClickListener(null);
    viewBtnTest = null;
    viewBtnTest2.setOnClickListener(null);
    viewBtnTest2 = null;

    // Marks this binding as spent so that the guard above trips on any later call.
    this.target = null;
  }
}
