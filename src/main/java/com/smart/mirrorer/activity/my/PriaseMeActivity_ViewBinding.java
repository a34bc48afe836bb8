/*
 * Binds the praise screen's title, list and refresh layout, and routes clicks on the back view to
 * onClick. The back view is not stored on the activity. This class keeps it only so that unbind
 * can remove its listener. unbind clears the three fields, the listener and the target, and throws
 * if it is called again.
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

public class PriaseMeActivity_ViewBinding<T extends PriaseMeActivity> implements Unbinder {
  protected T target;

  private View view2131755312;

  @UiThread
  public PriaseMeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.idStickynavlayoutInnerscrollview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Looked up only for its click method, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    view2131755312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.idStickynavlayoutInnerscrollview = null;
    target.mRefreshLayout = null;

    view2131755312.setOnClickListener(null);
    view2131755312 = null;

    this.target = null;
  }
}
