/*
 * Binds a HomeConversationFragment to the views of its layout and forwards clicks from twelve of
 * them to target.onViewClicked. The constructor finds each view by id under the source root and
 * casts and stores eighteen of them in the fragment's fields. For each clickable view it attaches
 * a debouncing listener and keeps the view in a private field. unbind nulls the fragment's fields,
 * removes the twelve listeners and clears the target, so the constructor must have run first, and
 * a second call throws.
 */
package com.smart.mirrorer.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
 * As an Unbinder, this object is kept by whoever created it and released with unbind() when the
 * fragment's views are torn down; T covers HomeConversationFragment and its subclasses.
 */
public class HomeConversationFragment_ViewBinding<T extends HomeConversationFragment> implements Unbinder {
  protected T target;

  /**
   * The twelve private view fields mirror, one for one, the click listeners installed in the
   * constructor, so unbind can detach them. Seven of these views are never stored on the fragment.
   */
  private View viewLlWantAnswer;

  private View viewLlConversationHistory;

  private View viewTvReload;

  private View viewTvGotofocus;

  private View viewBtnAddfriend;

  private View viewLlXiangDaWo;

  private View viewLlWaitAnswer;

  private View viewBtnFindfriend;

  private View viewLlSystemMsg;

  private View viewLlDynamic;

  private View viewLlInteract;

  private View viewLlOrderAsker;

  /**
   * Must run on the main thread. Each required lookup throws if the id is missing under source or
   * the view has the wrong class, naming the field or method in the message, so the layout must
   * contain every id used here.
   */
  @UiThread
  public HomeConversationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view with a field is found once as a View, cast for the fragment field, kept for
    // unbind and given its listener, all through the same reference.
    view = Utils.findRequiredView(source, R.id.ll_want_answer, "field 'llWantAnswer' and method 'onViewClicked'");
    target.llWantAnswer = Utils.castView(view, R.id.ll_want_answer, "field 'llWantAnswer'", LinearLayout.class);
    viewLlWantAnswer = view;
    // The debounced listener ignores a click that arrives before an earlier one from any such
    // listener has been re-enabled on the main thread. All twelve listeners call the one
    // onViewClicked, which must distinguish views by the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call; they
    // get no listener and leave nothing to detach in unbind.
    target.tvHistoryCount = Utils.findRequiredViewAsType(source, R.id.tvHistoryCount, "field 'tvHistoryCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_conversation_history, "field 'llConversationHistory' and method 'onViewClicked'");
    target.llConversationHistory = Utils.castView(view, R.id.ll_conversation_history, "field 'llConversationHistory'", RelativeLayout.class);
    viewLlConversationHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.receiveWantAnswerCount = Utils.findRequiredViewAsType(source, R.id.receiveWantAnswerCount, "field 'receiveWantAnswerCount'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gotofocus, "field 'tvGotofocus' and method 'onViewClicked'");
    target.tvGotofocus = Utils.castView(view, R.id.tv_gotofocus, "field 'tvGotofocus'", TextView.class);
    viewTvGotofocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If the layout uses a class other than SmartRefreshLayout or a subclass for refreshLayout,
    // this cast throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvInteractCount = Utils.findRequiredViewAsType(source, R.id.tvInteractCount, "field 'tvInteractCount'", TextView.class);
    target.tvSystemCount = Utils.findRequiredViewAsType(source, R.id.tvSystemCount, "field 'tvSystemCount'", TextView.class);
    target.receiveQuestionCount = Utils.findRequiredViewAsType(source, R.id.receiveQuestionCount, "field 'receiveQuestionCount'", TextView.class);
    target.orderAskerCount = Utils.findRequiredViewAsType(source, R.id.orderAskerCount, "field 'orderAskerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_addfriend, "field 'btnAddfriend' and method 'onViewClicked'");
    // Despite its btn prefix, btn_addfriend is bound as an ImageView, so the layout view must be
    // an ImageView or subclass.
    target.btnAddfriend = Utils.castView(view, R.id.btn_addfriend, "field 'btnAddfriend'", ImageView.class);
    viewBtnAddfriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWantAnswerMe = Utils.findRequiredViewAsType(source, R.id.tv_want_answer_me, "field 'tvWantAnswerMe'", TextView.class);
    // From here on, each view is click-only: the description names just the method, no fragment
    // field is set, and the private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ll_xiang_da_wo, "method 'onViewClicked'");
    viewLlXiangDaWo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_answer, "method 'onViewClicked'");
    viewLlWaitAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_findfriend, "method 'onViewClicked'");
    viewBtnFindfriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system_msg, "method 'onViewClicked'");
    viewLlSystemMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    viewLlDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interact, "method 'onViewClicked'");
    viewLlInteract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_asker, "method 'onViewClicked'");
    viewLlOrderAsker = view;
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
    // The null target marks a binding already released, so a repeated unbind throws here rather
    // than on null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, all eighteen of the fragment's bound fields read null, so fragment
    // code running after unbind must not use them.
    target.llWantAnswer = null;
    target.tvHistoryCount = null;
    target.llConversationHistory = null;
    target.receiveWantAnswerCount = null;
    target.recycler = null;
    target.tvReload = null;
    target.flNetworkError = null;
    target.flNodata = null;
    target.ivEmpty = null;
    target.tvNodata = null;
    target.tvGotofocus = null;
    target.refreshLayout = null;
    target.tvInteractCount = null;
    target.tvSystemCount = null;
    target.receiveQuestionCount = null;
    target.orderAskerCount = null;
    target.btnAddfriend = null;
    target.tvWantAnswerMe = null;

    // Each listener captures target; clearing it keeps the views from holding the fragment, and
    // nulling the field drops this binding's own reference to the view.
    viewLlWantAnswer.setOnClickListener(null);
    viewLlWantAnswer = null;
    viewLlConversationHistory.setOnClickListener(null);
    viewLlConversationHistory = null;
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;
    viewTvGotofocus.setOnClickListener(null);
    viewTvGotofocus = null;
    viewBtnAddfriend.setOnClickListener(null);
    viewBtnAddfriend = null;
    viewLlXiangDaWo.setOnClickListener(null);
    viewLlXiangDaWo = null;
    viewLlWaitAnswer.setOnClickListener(null);
    viewLlWaitAnswer = null;
    viewBtnFindfriend.setOnClickListener(null);
    viewBtnFindfriend = null;
    viewLlSystemMsg.setOnClickListener(null);
    viewLlSystemMsg = null;
    viewLlDynamic.setOnClickListener(null);
    viewLlDynamic = null;
    viewLlInteract.setOnClickListener(null);
    viewLlInteract = null;
    viewLlOrderAsker.setOnClickListener(null);
    viewLlOrderAsker = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
