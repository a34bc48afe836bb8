/*
 * ButterKnife view binding for LiveActivity. The constructor looks up every required view in
 * source, assigns it to the target's fields, and attaches click listeners to four of them that
 * call target.onViewClicked with the clicked view. unbind reverses this by clearing the fields and
 * listeners, and it may run only once: a second call throws IllegalStateException.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

/**
 * Binds LiveActivity's views. The @OnClick ids 2131755407, 2131755410, 2131756270 and 2131755590
 * are iv_back, tv_title, btn_tip and tv_reload; all four go to onViewClicked.
 */
public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the iv_back view.
   */
  private View view2131755407;

  /**
   * The tv_title view, kept for listener removal in unbind.
   */
  private View view2131755410;

  /**
   * The btn_tip view, kept for listener removal in unbind.
   */
  private View view2131756270;

  /**
   * The tv_reload view, kept for listener removal in unbind.
   */
  private View view2131755590;

  @UiThread
  public LiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755407 = view;
    // The debouncing listener drops further clicks on any such listener until the re-enable posted
    // after the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method; the target tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tip, "field 'btnTip' and method 'onViewClicked'");
    target.btnTip = Utils.castView(view, R.id.btn_tip, "field 'btnTip'", Button.class);
    view2131756270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    view2131755590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_answers = Utils.findRequiredViewAsType(source, R.id.recycler_view_answers, "field 'recyclerView_answers'", RecyclerView.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", LinearLayout.class);
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollPagerView, "field 'rollPagerView'", RollPagerView.class);
    // nullInfo stays a plain View, with no cast.
    target.nullInfo = Utils.findRequiredView(source, R.id.live_no_data, "field 'nullInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.ivEmpty = null;
    target.tvNodata = null;
    target.btnTip = null;
    target.tvReload = null;
    target.flNodata = null;
    target.flNetworkError = null;
    target.recyclerView = null;
    target.recyclerView_answers = null;
    target.banner_view = null;
    target.rollPagerView = null;
    target.nullInfo = null;

    // Removing the listeners stops the kept views from calling into the target after unbind.
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
    view2131756270.setOnClickListener(null);
    view2131756270 = null;
    view2131755590.setOnClickListener(null);
    view2131755590 = null;

    // Cleared last, so a further unbind hits the exception above.
    this.target = null;
  }
}
