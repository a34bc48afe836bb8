/*
 * Connects a HomeNewFindQuestionFragment to the widgets of an inflated layout: the constructor
 * looks up each id under the source view, stores it in the matching fragment field, and gives
 * twelve views a click listener that forwards to the fragment's single onViewClicked method. Every
 * lookup is required, so the layout must contain each listed id with a compatible view type, or
 * construction throws. Each clickable view is also kept in a private field of this object so that
 * unbind can remove its listener later. unbind reverses the work: it nulls the fragment fields,
 * detaches and forgets the twelve listeners, and then drops the target, so a second call fails
 * fast.
 */
package com.smart.mirrorer.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

public class HomeNewFindQuestionFragment_ViewBinding<T extends HomeNewFindQuestionFragment> implements Unbinder {
  protected T target;

  /**
   * Each private View field below holds one view that received a listener, and only that. unbind
   * reads all twelve to call setOnClickListener(null), so a listener added in the constructor
   * without its own field here would never be detached.
   */
  private View lastestVideoAllView;

  private View answerCarefullyView;

  private View topicCarefullyView;

  private View masterCarefullyView;

  private View answerRankView;

  private View masterRankView;

  private View hotCategoryView;

  private View newView;

  private View nearbyView;

  private View hejiView;

  private View rankView;

  private View categoryView;

  /**
   * Runs once per inflated view on the UI thread; source is the root of the fragment's layout and
   * all ids are searched beneath it.
   */
  @UiThread
  public HomeNewFindQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable lookup: find, optionally cast into a fragment
    // field, save into the private field, then attach the listener, in that order.
    View view;
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollPagerView, "field 'rollPagerView'", RollPagerView.class);
    // The description string only feeds the error message thrown when the id is missing; it names
    // both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.tv_lastest_video_all, "field 'tvLastestVideoAll' and method 'onViewClicked'");
    // Casting separately lets the same found view be both stored as a TextView and saved untyped
    // for unbinding; a non-TextView here throws.
    target.tvLastestVideoAll = Utils.castView(view, R.id.tv_lastest_video_all, "field 'tvLastestVideoAll'", TextView.class);
    lastestVideoAllView = view;
    // The debouncing listener swallows rapid repeat clicks before doClick runs, so a double tap
    // does not call onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into this one method with the clicked view as its argument,
        // so the fragment has to tell sources apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no private field,
    // since there is no listener to remove.
    target.tvAnswerCarefullyTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_carefully_title, "field 'tvAnswerCarefullyTitle'", TextView.class);
    target.tvMasterCarefullyTitle = Utils.findRequiredViewAsType(source, R.id.tv_master_carefully_title, "field 'tvMasterCarefullyTitle'", TextView.class);
    target.tvAnswerRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_rank_title, "field 'tvAnswerRankTitle'", TextView.class);
    target.tvMasterRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_master_rank_title, "field 'tvMasterRankTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_carefully, "field 'tvAnswerCarefully' and method 'onViewClicked'");
    target.tvAnswerCarefully = Utils.castView(view, R.id.tv_answer_carefully, "field 'tvAnswerCarefully'", TextView.class);
    answerCarefullyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id passed must match the layout's id exactly, including its doubled underscore; the
    // string is only used in the failure message.
    target.answerLastestRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer__lastest_recyclerview, "field 'answerLastestRecyclerview'", RecyclerView.class);
    target.answerCarefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer__carefully_recyclerview, "field 'answerCarefullyRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_carefully, "field 'tvTopicCarefully' and method 'onViewClicked'");
    target.tvTopicCarefully = Utils.castView(view, R.id.tv_topic_carefully, "field 'tvTopicCarefully'", TextView.class);
    topicCarefullyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topicCarefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.topic_carefully_recyclerview, "field 'topicCarefullyRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_master_carefully, "field 'tvMasterCarefully' and method 'onViewClicked'");
    target.tvMasterCarefully = Utils.castView(view, R.id.tv_master_carefully, "field 'tvMasterCarefully'", TextView.class);
    masterCarefullyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.masterCarefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.master_carefully_recyclerview, "field 'masterCarefullyRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_rank, "field 'tvAnswerRank' and method 'onViewClicked'");
    target.tvAnswerRank = Utils.castView(view, R.id.tv_answer_rank, "field 'tvAnswerRank'", TextView.class);
    answerRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.answerRankRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer_rank_recyclerview, "field 'answerRankRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_master_rank, "field 'tvMasterRank' and method 'onViewClicked'");
    target.tvMasterRank = Utils.castView(view, R.id.tv_master_rank, "field 'tvMasterRank'", TextView.class);
    masterRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.masterRankRecyclerview = Utils.findRequiredViewAsType(source, R.id.master_rank_recyclerview, "field 'masterRankRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_category, "field 'tvHotCategory' and method 'onViewClicked'");
    target.tvHotCategory = Utils.castView(view, R.id.tv_hot_category, "field 'tvHotCategory'", TextView.class);
    hotCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotCategoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_category_recyclerview, "field 'hotCategoryRecyclerview'", RecyclerView.class);
    // The scroll container, root layout and the seven numbered text views are bound for display
    // only.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.m_ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.tvTxt0 = Utils.findRequiredViewAsType(source, R.id.tv_txt0, "field 'tvTxt0'", TextView.class);
    target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
    target.tvTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tvTxt2'", TextView.class);
    target.tvTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_txt3, "field 'tvTxt3'", TextView.class);
    target.tvTxt4 = Utils.findRequiredViewAsType(source, R.id.tv_txt4, "field 'tvTxt4'", TextView.class);
    target.tvTxt5 = Utils.findRequiredViewAsType(source, R.id.tv_txt5, "field 'tvTxt5'", TextView.class);
    target.tvTxt6 = Utils.findRequiredViewAsType(source, R.id.tv_txt6, "field 'tvTxt6'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field name and the resource id are spelled differently; the lookup goes by
    // R.id.newwork_erro, and only the field name appears in the message.
    target.network_erro_ll = Utils.findRequiredViewAsType(source, R.id.newwork_erro, "field 'network_erro_ll'", LinearLayout.class);
    target.reloadView = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'reloadView'", TextView.class);
    // The next five views get a click handler but no fragment field, so the description names only
    // the method and the view is kept solely in this object's private field.
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onViewClicked'");
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby, "method 'onViewClicked'");
    nearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heji, "method 'onViewClicked'");
    hejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'onViewClicked'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so this check turns a repeated unbind into an
    // IllegalStateException instead of a NullPointerException on the cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the fragment from holding the old view tree after its view
    // is destroyed; code that touches these fields afterwards sees null.
    target.rollPagerView = null;
    target.tvLastestVideoAll = null;
    target.tvAnswerCarefullyTitle = null;
    target.tvMasterCarefullyTitle = null;
    target.tvAnswerRankTitle = null;
    target.tvMasterRankTitle = null;
    target.tvAnswerCarefully = null;
    target.answerLastestRecyclerview = null;
    target.answerCarefullyRecyclerview = null;
    target.tvTopicCarefully = null;
    target.topicCarefullyRecyclerview = null;
    target.tvMasterCarefully = null;
    target.masterCarefullyRecyclerview = null;
    target.tvAnswerRank = null;
    target.answerRankRecyclerview = null;
    target.tvMasterRank = null;
    target.masterRankRecyclerview = null;
    target.tvHotCategory = null;
    target.hotCategoryRecyclerview = null;
    target.nestedScrollView = null;
    target.mLlRootView = null;
    target.tvTxt0 = null;
    target.tvTxt1 = null;
    target.tvTxt2 = null;
    target.tvTxt3 = null;
    target.tvTxt4 = null;
    target.tvTxt5 = null;
    target.tvTxt6 = null;
    target.refreshLayout = null;
    target.network_erro_ll = null;
    target.reloadView = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener, then the field itself is cleared.
    lastestVideoAllView.setOnClickListener(null);
    lastestVideoAllView = null;
    answerCarefullyView.setOnClickListener(null);
    answerCarefullyView = null;
    topicCarefullyView.setOnClickListener(null);
    topicCarefullyView = null;
    masterCarefullyView.setOnClickListener(null);
    masterCarefullyView = null;
    answerRankView.setOnClickListener(null);
    answerRankView = null;
    masterRankView.setOnClickListener(null);
    masterRankView = null;
    hotCategoryView.setOnClickListener(null);
    hotCategoryView = null;
    newView.setOnClickListener(null);
    newView = null;
    nearbyView.setOnClickListener(null);
    nearbyView = null;
    hejiView.setOnClickListener(null);
    hejiView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;

    // Cleared last so that the guard above only trips once every field and listener has been
    // released.
    this.target = null;
  }
}
