/*
 * Binds FansActivity's title, list and refresh-layout fields to views found in the given source
 * view, and routes back-button clicks to FansActivity.onClick through a debouncing listener;
 * unbind undoes both.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;

public class FansActivity_ViewBinding<T extends FansActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View viewBack;

  @UiThread
  public FansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.idStickynavlayoutInnerscrollview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws at bind time if the layout has no m_iv_back, instead of leaving a
    // null click target.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTitle = null;
    target.idStickynavlayoutInnerscrollview = null;
    target.mRefreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
