/*
 * Connects the activity's fields to views found in a given view hierarchy, and routes clicks on
 * five of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by id and casts it to the field's type. For each clickable view it also keeps the raw
 * view in a private field. unbind then nulls every activity field, detaches the click listeners
 * through those kept views and clears the target, so it must run once, after construction.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

public class RecommendQuestionDetailsActivity_ViewBinding<T extends RecommendQuestionDetailsActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats an already-null target as a second
   * unbind.
   */
  protected T target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View viewIvBack;

  private View viewTvTitle;

  private View viewTvReload;

  private View viewLlAll;

  private View viewTvSave;

  @UiThread
  public RecommendQuestionDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw an IllegalStateException naming the quoted field when
    // the id is not in the layout, so a missing view fails at bind time rather than on first use.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast into the field, kept for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops further clicks on any debounced view until a re-enable posted
    // to the main thread has run; every bound view forwards to onViewClicked, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Assigned without a cast, so the field holds whatever View type the layout declares.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'onViewClicked'");
    target.ll_all = Utils.castView(view, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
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
    // Calling unbind twice fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvAll = null;
    target.mRadioGroup = null;
    target.tvNodata = null;
    target.ivBack = null;
    target.bottom_line = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvReload = null;
    target.flNetworkError = null;
    target.flNodata = null;
    target.rlFilter = null;
    target.ll_all = null;
    target.tvSave = null;

    // The anonymous listeners capture the target, so removing them means these views no longer
    // hold a reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    this.target = null;
  }
}
