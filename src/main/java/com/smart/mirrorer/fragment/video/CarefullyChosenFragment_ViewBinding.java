/*
 * Binds the fragment's annotated view fields to views in the inflated layout by id, and sends
 * clicks on the reload and follow links to onViewClicked. The fragment creates it through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, which nulls every bound
 * field and removes both click listeners.
 */
package com.smart.mirrorer.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.widget.ExactSwipeRefreshLayout;

public class CarefullyChosenFragment_ViewBinding<T extends CarefullyChosenFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View tvReloadView;

  private View tvGotofocusView;

  @UiThread
  public CarefullyChosenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, so a layout change
    // fails at bind time rather than later.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ExactSwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    tvReloadView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gotofocus, "field 'tvGotofocus' and method 'onViewClicked'");
    target.tvGotofocus = Utils.castView(view, R.id.tv_gotofocus, "field 'tvGotofocus'", TextView.class);
    tvGotofocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's handler checks recyclerview against null to detect this cleared state after
    // the view is destroyed.
    target.refresh = null;
    target.recyclerview = null;
    target.flNetworkError = null;
    target.flNodata = null;
    target.ivEmpty = null;
    target.tvNodata = null;
    target.tvReload = null;
    target.tvGotofocus = null;

    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    tvGotofocusView.setOnClickListener(null);
    tvGotofocusView = null;

    this.target = null;
  }
}
