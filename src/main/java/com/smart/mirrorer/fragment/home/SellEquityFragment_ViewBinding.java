/*
 * Wires SellEquityFragment to its inflated views. For each of the two ids, the constructor finds
 * the required view, casts it into the target's field and installs a debouncing click listener
 * that forwards to onViewClicked. It keeps its own reference to each view so that unbind can
 * remove those listeners before clearing the target's fields and itself. A second unbind call
 * throws IllegalStateException.
 */
package com.smart.mirrorer.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class SellEquityFragment_ViewBinding<T extends SellEquityFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View tvContiueLookView;

  private View tvWatchDetailsView;

  @UiThread
  public SellEquityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a missing
    // view is reported when binding rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_contiue_look, "field 'tvContiueLook' and method 'onViewClicked'");
    target.tvContiueLook = Utils.castView(view, R.id.tv_contiue_look, "field 'tvContiueLook'", TextView.class);
    tvContiueLookView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_details, "field 'tvWatchDetails' and method 'onViewClicked'");
    target.tvWatchDetails = Utils.castView(view, R.id.tv_watch_details, "field 'tvWatchDetails'", TextView.class);
    tvWatchDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContiueLook = null;
    target.tvWatchDetails = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listeners after unbinding.
    tvContiueLookView.setOnClickListener(null);
    tvContiueLookView = null;

    tvWatchDetailsView.setOnClickListener(null);
    tvWatchDetailsView = null;

    this.target = null;
  }
}
