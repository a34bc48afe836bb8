/*
 * Wires QuestionMasterSingleFieldActivity's annotated fields to its layout's views, including the
 * refresh layout, the RecyclerView and the empty view. It sends back-arrow and title clicks to the
 * activity's onViewClicked. Each lookup requires the view to exist and to have the stated type.
 * unbind clears all nine fields and both click listeners, then drops the target so that a second
 * unbind throws.
 */
package com.smart.mirrorer.activity.findquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

public class QuestionMasterSingleFieldActivity_ViewBinding<T extends QuestionMasterSingleFieldActivity> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are held here, because unbind has to reach them after the
   * target's fields are set to null.
   */
  private View viewIvBack;

  private View viewTvTitle;

  @UiThread
  public QuestionMasterSingleFieldActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and this text names the field and the click
    // method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tvSecondTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // findRequiredViewAsType also checks the class, so a layout whose emptyview is not an
    // EmptyView fails here rather than when the view is first used.
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise reach the view references already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.v = null;
    target.tvTitle = null;
    target.bottomLine = null;
    target.tvSecondTitle = null;
    target.nestedScrollView = null;
    target.emptyview = null;
    target.recyclerview = null;
    target.mRefreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;

    this.target = null;
  }
}
