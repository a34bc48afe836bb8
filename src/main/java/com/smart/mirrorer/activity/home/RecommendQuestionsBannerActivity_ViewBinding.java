/*
 * Attaches the views of the question-banner layout to the fields of a
 * RecommendQuestionsBannerActivity and sends taps on five of them to its onViewClicked method,
 * using ButterKnife's lookup helpers. The constructor does all lookups and listener wiring at
 * once, and unbind undoes them. The clickable views are also held in this object's own fields, so
 * their listeners can still be removed after the target's fields are cleared. The target must
 * expose every assigned field and an onViewClicked(View), and each instance can be unbound only
 * once.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

public class RecommendQuestionsBannerActivity_ViewBinding<T extends RecommendQuestionsBannerActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewIvHeart;

  private View viewIvShare;

  private View viewTvAsk;

  private View viewTvReload;

  /**
   * Looks up each view in source by id and stores it in the matching target field.
   * Utils.findRequiredView and findRequiredViewAsType throw an exception that names the field when
   * the id is missing from the layout or the view has the wrong type, so a layout change fails
   * here and not later as a null view.
   */
  @UiThread public RecommendQuestionsBannerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // For a clickable view the plain View is fetched first, so that one reference is both cast
    // into the target field and kept in viewIvBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every listener passes the tapped view straight to target.onViewClicked, so that method must
    // tell back, heart, share, ask and reload apart by view id. DebouncingOnClickListener drops
    // clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_heart, "field 'ivHeart' and method 'onViewClicked'");
    target.ivHeart = Utils.castView(view, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    viewIvHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onViewClicked'");
    target.tvAsk = Utils.castView(view, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    viewTvAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
  }

  /**
   * Undoes the constructor: it clears each view field on the target, detaches the five click
   * listeners and then drops the target. A second call finds target null and throws
   * IllegalStateException instead of failing on the view fields, which are already null. Overrides
   * must call super.
   */
  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appbar = null;
    target.vLine = null;
    target.ivBack = null;
    target.ivHeart = null;
    target.ivShare = null;
    target.tvAsk = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvReload = null;
    target.flNetworkError = null;
    target.flNodata = null;
    target.tvContent = null;
    target.imageBackground = null;
    target.tvTitle = null;
    target.tvTitleTop = null;

    // Each listener holds the target, so it is removed here. Otherwise a view that is still
    // referenced elsewhere would keep the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvHeart.setOnClickListener(null);
    viewIvHeart = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvAsk.setOnClickListener(null);
    viewTvAsk = null;
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;

    this.target = null;
  }
}
