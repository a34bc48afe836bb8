/*
 * Binds EquityDialogFragment to its views. The constructor finds the three text views by id,
 * stores them in the fragment, and gives two of them a click listener that calls onViewClicked.
 * unbind nulls the fields and removes those listeners, so the old views no longer reach the
 * fragment or its handler. A missing or wrongly typed view fails when binding.
 */
package com.smart.mirrorer.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class EquityDialogFragment_ViewBinding<T extends EquityDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from this view after the fragment's field has been
   * cleared.
   */
  private View contiueLookView;

  private View watchDetailsView;

  @UiThread
  public EquityDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvBianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_contiue_look, "field 'tvContiueLook' and method 'onViewClicked'");
    target.tvContiueLook = Utils.castView(view, R.id.tv_contiue_look, "field 'tvContiueLook'", TextView.class);
    contiueLookView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_details, "field 'tvWatchDetails' and method 'onViewClicked'");
    target.tvWatchDetails = Utils.castView(view, R.id.tv_watch_details, "field 'tvWatchDetails'", TextView.class);
    watchDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBianji = null;
    target.tvContiueLook = null;
    target.tvWatchDetails = null;

    contiueLookView.setOnClickListener(null);
    contiueLookView = null;

    watchDetailsView.setOnClickListener(null);
    watchDetailsView = null;
  }
}
