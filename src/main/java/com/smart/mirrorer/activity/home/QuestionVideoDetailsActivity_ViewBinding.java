/*
 * Binds the question video details screen's views into the activity's fields and sends clicks on
 * nine views to the activity's one onViewClicked method. The constructor finds each view by id
 * inside source and casts it to the field's type. It also keeps its own reference to every
 * clickable view so that unbind can remove the listeners later. unbind clears the activity's view
 * fields, detaches each listener and finally drops the target, so a binding can be unbound only
 * once. A second call throws IllegalStateException.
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
 * <pre>
 *     描述: 视频提问详情
 * </pre>
 */

public class QuestionVideoDetailsActivity_ViewBinding<T extends QuestionVideoDetailsActivity> implements Unbinder {
  /**
   * The activity that receives the views. It is set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here apart from the activity's fields because unbind needs a
   * handle on each one to remove its listener, and feedbackView has no activity field at all.
   */
  private View closeTopView;
  private View topShareView;
  private View bottomCommentCountView;
  private View bottomWantAnswerView;
  private View topLockStatusView;
  private View askProcessView;
  private View detailsTopView;
  private View bottomShareView;
  private View feedbackView;

  /**
   * Runs on the UI thread because it touches views and sets listeners on them.
   */
  @UiThread
  public QuestionVideoDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the message names the field. A layout missing any of these ids therefore fails here at
    // construction rather than later with a null.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    View view;
    // A clickable view is first found untyped and then cast, so that the same View can also be
    // stored in closeTopView. The description names both the field and the method, so a missing-id
    // error points to both.
    view = Utils.findRequiredView(source, R.id.iv_close_top, "field 'ivCloseTop' and method 'onViewClicked'");
    target.ivCloseTop = Utils.castView(view, R.id.iv_close_top, "field 'ivCloseTop'", ImageView.class);
    closeTopView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it through the main thread's queue. A second tap on any of these views before
    // that happens is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method, so onViewClicked has to tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare' and method 'onViewClicked'");
    target.ivTopShare = Utils.castView(view, R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
    topShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvBottomAcceptPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_accept_price, "field 'tvBottomAcceptPrice'", TextView.class);
    target.tvBottomReward = Utils.findRequiredViewAsType(source, R.id.tv_bottom_reward, "field 'tvBottomReward'", TextView.class);
    target.tvBottomCoin = Utils.findRequiredViewAsType(source, R.id.tv_bottom_coin, "field 'tvBottomCoin'", TextView.class);
    target.tvBottomStar = Utils.findRequiredViewAsType(source, R.id.tv_bottom_star, "field 'tvBottomStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_comment_count, "field 'tvBottomCommentCount' and method 'onViewClicked'");
    target.tvBottomCommentCount = Utils.castView(view, R.id.tv_bottom_comment_count, "field 'tvBottomCommentCount'", TextView.class);
    bottomCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_want_answer, "field 'tvBottomWantAnswer' and method 'onViewClicked'");
    target.tvBottomWantAnswer = Utils.castView(view, R.id.tv_bottom_want_answer, "field 'tvBottomWantAnswer'", TextView.class);
    bottomWantAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_lock_status, "field 'ivTopLockStatus' and method 'onViewClicked'");
    target.ivTopLockStatus = Utils.castView(view, R.id.iv_top_lock_status, "field 'ivTopLockStatus'", ImageView.class);
    topLockStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ask_process, "field 'llAskProcess' and method 'onViewClicked'");
    target.llAskProcess = Utils.castView(view, R.id.ll_ask_process, "field 'llAskProcess'", LinearLayout.class);
    askProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDetailsTop, "field 'ivDetailsTop' and method 'onViewClicked'");
    target.ivDetailsTop = Utils.castView(view, R.id.ivDetailsTop, "field 'ivDetailsTop'", ImageView.class);
    detailsTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_share, "field 'tvBottomShare' and method 'onViewClicked'");
    target.tvBottomShare = Utils.castView(view, R.id.tv_bottom_share, "field 'tvBottomShare'", TextView.class);
    bottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_feedback is bound only for its click. The activity has no field for it, so it is not cast
    // here and not nulled in unbind, and feedbackView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'onViewClicked'");
    feedbackView = view;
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
    // A cleared target means unbind already ran. The listener fields are null by then too, so
    // continuing would fail anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the view tree be released even while the activity object
    // itself is still reachable.
    target.recyclerview = null;
    target.refreshLayout = null;
    target.rlTop = null;
    target.ivCloseTop = null;
    target.ivTopShare = null;
    target.rlBottom = null;
    target.tvBottomAcceptPrice = null;
    target.tvBottomReward = null;
    target.tvBottomCoin = null;
    target.tvBottomStar = null;
    target.tvBottomCommentCount = null;
    target.tvBottomWantAnswer = null;
    target.ivTopLockStatus = null;
    target.rlRoot = null;
    target.llAskProcess = null;
    target.ivDetailsTop = null;
    target.tvBottomShare = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable. Each view must be detached before its field is nulled, because the field
    // is the only handle to it.
    closeTopView.setOnClickListener(null);
    closeTopView = null;
    topShareView.setOnClickListener(null);
    topShareView = null;
    bottomCommentCountView.setOnClickListener(null);
    bottomCommentCountView = null;
    bottomWantAnswerView.setOnClickListener(null);
    bottomWantAnswerView = null;
    topLockStatusView.setOnClickListener(null);
    topLockStatusView = null;
    askProcessView.setOnClickListener(null);
    askProcessView = null;
    detailsTopView.setOnClickListener(null);
    detailsTopView = null;
    bottomShareView.setOnClickListener(null);
    bottomShareView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    // The target is cleared last, so that the check above makes any further unbind call throw.
    this.target = null;
  }
}
