/*
 * Connects AnswerTopicSingleFieldActivity to its inflated layout. The constructor looks up each
 * required view by id in source, casts it where needed and writes it straight into the activity's
 * fields, then wires the back button and toolbar title to onViewClicked. Because it assigns those
 * fields directly, they must stay non-private and in this package. unbind clears the same fields
 * and listeners and may run only once.
 */
package com.smart.mirrorer.activity.findanswer;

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

public class AnswerTopicSingleFieldActivity_ViewBinding<T extends AnswerTopicSingleFieldActivity> implements Unbinder {

  protected T target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to the activity.
   */
  private View backClickView;

  private View titleClickView;

  @UiThread
  public AnswerTopicSingleFieldActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tvSecondTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of running twice.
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

    // Detaching the listeners releases their captured reference to the activity before the binder
    // forgets the views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;

    this.target = null;
  }
}
