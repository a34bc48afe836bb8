/*
 * Wires AnswerVideoDetailsActivity's views to its fields: each view is found by id in the source
 * view, type-checked and stored on the target. Seven of them also get a click listener that
 * forwards to target.onViewClicked. The views that carry listeners are also kept in this object's
 * own fields so unbind can detach them. unbind clears every target field and listener, and may run
 * only once per binding.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

/**
 * T lets the same binding serve a subclass of the activity; the target is held until unbind.
 */
public class AnswerVideoDetailsActivity_ViewBinding<T extends AnswerVideoDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener attached here; the target's own field is nulled
   * separately.
   */
  private View viewCloseTop;

  private View viewTopShare;

  private View viewBottomCommentCount;

  private View viewBottomAsk;

  private View viewSelectCategory;

  private View viewCancel;

  private View viewFeedback;

  /**
   * Must run on the UI thread. The quoted text names the field or method in the exception thrown
   * when the id is not found in source or, for castView, when the view has the wrong type.
   */
  @UiThread
  public AnswerVideoDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Reused for each clickable view: the view is found once, cast into the target field,
    // remembered, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_top, "field 'ivCloseTop' and method 'onViewClicked'");
    target.ivCloseTop = Utils.castView(view, R.id.iv_close_top, "field 'ivCloseTop'", ImageView.class);
    viewCloseTop = view;
    // Debouncing drops a second click that arrives before the first has been handled, so
    // onViewClicked sees one call per tap; all seven listeners call that same method with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare' and method 'onViewClicked'");
    target.ivTopShare = Utils.castView(view, R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
    viewTopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBottomStar = Utils.findRequiredViewAsType(source, R.id.tv_bottom_star, "field 'tvBottomStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_comment_count, "field 'tvBottomCommentCount' and method 'onViewClicked'");
    target.tvBottomCommentCount = Utils.castView(view, R.id.tv_bottom_comment_count, "field 'tvBottomCommentCount'", TextView.class);
    viewBottomCommentCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_ask, "field 'tvBottomAsk' and method 'onViewClicked'");
    target.tvBottomAsk = Utils.castView(view, R.id.tv_bottom_ask, "field 'tvBottomAsk'", TextView.class);
    viewBottomAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvBottomCharge = Utils.findRequiredViewAsType(source, R.id.tv_bottom_charge, "field 'tvBottomCharge'", TextView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_category, "field 'llSelectCategory' and method 'onViewClicked'");
    target.llSelectCategory = Utils.castView(view, R.id.ll_select_category, "field 'llSelectCategory'", LinearLayout.class);
    viewSelectCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.m_tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fieldRecyclerview = Utils.findRequiredViewAsType(source, R.id.field_recyclerview, "field 'fieldRecyclerview'", RecyclerView.class);
    target.bottomFieldLl = Utils.findRequiredViewAsType(source, R.id.bottom_field_ll, "field 'bottomFieldLl'", RelativeLayout.class);
    // iv_feedback has no target field; only its listener is bound, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'onViewClicked'");
    viewFeedback = view;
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
    // A second call finds the target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the views be released even if the activity object outlives its
    // layout.
    target.recyclerview = null;
    target.rlTop = null;
    target.ivCloseTop = null;
    target.refreshLayout = null;
    target.ivTopShare = null;
    target.tvBottomStar = null;
    target.tvBottomCommentCount = null;
    target.tvBottomAsk = null;
    target.llBottom = null;
    target.tvBottomCharge = null;
    target.ivCategory = null;
    target.llSelectCategory = null;
    target.mTvCancel = null;
    target.fieldRecyclerview = null;
    target.bottomFieldLl = null;

    // Listeners are removed because each anonymous listener captures the target; without this, a
    // view that is kept would keep the activity reachable.
    viewCloseTop.setOnClickListener(null);
    viewCloseTop = null;
    viewTopShare.setOnClickListener(null);
    viewTopShare = null;
    viewBottomCommentCount.setOnClickListener(null);
    viewBottomCommentCount = null;
    viewBottomAsk.setOnClickListener(null);
    viewBottomAsk = null;
    viewSelectCategory.setOnClickListener(null);
    viewSelectCategory = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;

    // Cleared last, which arms the check at the top against a repeat call.
    this.target = null;
  }
}
