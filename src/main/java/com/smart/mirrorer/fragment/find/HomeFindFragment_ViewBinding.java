/*
 * Binds a HomeFindFragment's view fields and click handlers to views looked up in a source view,
 * and releases them again in unbind. The constructor finds each required view by resource id and
 * casts it to the field's type. For five views it keeps the view in a private field and attaches a
 * debouncing listener that forwards clicks to target.onViewClicked. unbind clears the target's
 * fields and those listeners, and can run only once: a second call finds target null and throws.
 */
package com.smart.mirrorer.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.NoScrollViewPager;

public class HomeFindFragment_ViewBinding<T extends HomeFindFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Views that received click listeners are kept here so unbind can detach those listeners after
   * the target's fields have been nulled.
   */
  private View viewIvAddfriend;

  private View viewSearchLl;

  private View viewBtnTest;

  private View viewIvAdd;

  @UiThread
  public HomeFindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    // This view both fills a field and gets a click handler, so it is found once as a plain View,
    // then cast for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_addfriend, "field 'ivAddfriend' and method 'onViewClicked'");
    target.ivAddfriend = Utils.castView(view, R.id.iv_addfriend, "field 'ivAddfriend'", ImageView.class);
    viewIvAddfriend = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = Utils.castView(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    viewSearchLl = view;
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
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The field is a plain View, so no cast is needed.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    // btn_test2 has a click handler but no field on the target, so only the listener is wired and
    // its view kept.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerIndicator = null;
    target.viewPage = null;
    target.ivAddfriend = null;
    target.searchLl = null;
    target.btnTest = null;
    target.ivBack = null;
    target.v = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.bottomLine = null;

    // Detaching each listener drops the anonymous listeners, which hold the target, from the
    // views.
    viewIvAddfriend.setOnClickListener(null);
    viewIvAddfriend = null;
    viewSearchLl.setOnClickListener(null);
    viewSearchLl = null;
    viewBtnTest.setOnClickListener(null);
    viewBtnTest = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewBtnTest2.setOnClickListener(null);
    viewBtnTest2 = null;

    this.target = null;
  }

  /**
   * Declared here, but it is filled by the constructor and cleared by unbind like the other view
   * fields.
   */
  private View viewBtnTest2;
}
