/*
 * Generated ButterKnife binding for MyHistoryActivity. It assigns the tab layout, pager, header
 * views and two plain views, and wires the back icon's clicks to onViewClicked. unbind clears the
 * fields, removes that listener and marks the binding as spent. Construction throws if any
 * required id is missing, and a second unbind throws too.
 */
package com.smart.mirrorer.activity.home;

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

public class MyHistoryActivity_ViewBinding<T extends MyHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the activity has no field for this view.
   */
  private View backView;

  @UiThread
  public MyHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as plain View without a cast, because the fields are declared as View.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    // The description names the method rather than a field, so a missing back icon is reported
    // against onViewClicked.
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot finish the activity twice. The anonymous class captures target, which is why target
    // is final.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerIndicator = null;
    target.viewPage = null;
    target.ivAdd = null;
    target.tvTitle = null;
    target.v = null;
    target.bottomLine = null;

    // Detaching first matters: the listener holds target, so leaving it on the view would keep the
    // activity reachable through the view.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
