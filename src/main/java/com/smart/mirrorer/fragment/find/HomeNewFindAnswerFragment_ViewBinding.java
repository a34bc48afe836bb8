/*
 * Wires the views of a fragment's layout into fields of a HomeNewFindAnswerFragment and routes
 * clicks on twelve of them to its onViewClicked method. The constructor looks up each view by id
 * in the source view, casts it to the field's type and stores it on the target. Views that take
 * clicks are also kept in private fields here, so their listeners can be removed later. unbind
 * reverses this: it nulls every field it set on the target, clears each stored click listener and
 * drops the target reference. The constructor must run first, and unbind may run only once per
 * instance.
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

/**
 * The bound on T lets the same binding serve subclasses of the fragment, since every field it
 * touches is declared on HomeNewFindAnswerFragment.
 */
public class HomeNewFindAnswerFragment_ViewBinding<T extends HomeNewFindAnswerFragment> implements Unbinder {
  /**
   * Stays non-null from construction until the last step of unbind, and unbind relies on that to
   * reject a second call.
   */
  protected T target;

  /**
   * Each of these private fields holds a clickable view only so unbind can detach its listener;
   * the last five (newView through categoryView) have no matching field on the target at all.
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
   * Every lookup here is required: Utils.findRequiredView throws if an id is missing from source,
   * and the description string names the field or method in that error. Because fields are
   * assigned in order, a failure part-way leaves the earlier ones already set on target.
   */
  @UiThread
  public HomeNewFindAnswerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so one looked-up instance is cast for the
    // target, kept for unbind and given the listener.
    View view;
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollPagerView, "field 'rollPagerView'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.tv_lastest_video_all, "field 'tvLastestVideoAll' and method 'onViewClicked'");
    target.tvLastestVideoAll = Utils.castView(view, R.id.tv_lastest_video_all, "field 'tvLastestVideoAll'", TextView.class);
    lastestVideoAllView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before
    // calling doClick, so rapid taps produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same method with the clicked view, so the view passed in
        // is the only thing that tells onViewClicked which control was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer_carefully, "field 'tvAnswerCarefully' and method 'onViewClicked'");
    target.tvAnswerCarefully = Utils.castView(view, R.id.tv_answer_carefully, "field 'tvAnswerCarefully'", TextView.class);
    answerCarefullyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Recycler views and the other display-only views get no listener, so findRequiredViewAsType
    // does the lookup and cast in one step and nothing is kept here for unbind.
    target.answerLastestRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer__lastest_recyclerview, "field 'answerLastestRecyclerview'", RecyclerView.class);
    target.answerCarefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer__carefully_recyclerview, "field 'answerCarefullyRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_carefully, "field 'tvTopicCarefully' and method 'onViewClicked'");
    target.tvTopicCarefully = Utils.castView(view, R.id.tv_topic_carefully, "field 'tvTopicCarefully'", TextView.class);
    topicCarefullyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topicCarefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.topic_carefully_recyclerview, "field 'topicCarefullyRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_master_carefully, "field 'tvMasterCarefully' and method 'onViewClicked'");
    target.tvMasterCarefully = Utils.castView(view, R.id.tv_master_carefully, "field 'tvMasterCarefully'", TextView.class);
    masterCarefullyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.masterCarefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.master_carefully_recyclerview, "field 'masterCarefullyRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_rank, "field 'tvAnswerRank' and method 'onViewClicked'");
    target.tvAnswerRank = Utils.castView(view, R.id.tv_answer_rank, "field 'tvAnswerRank'", TextView.class);
    answerRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.answerRankRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer_rank_recyclerview, "field 'answerRankRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_master_rank, "field 'tvMasterRank' and method 'onViewClicked'");
    target.tvMasterRank = Utils.castView(view, R.id.tv_master_rank, "field 'tvMasterRank'", TextView.class);
    masterRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.masterRankRecyclerview = Utils.findRequiredViewAsType(source, R.id.master_rank_recyclerview, "field 'masterRankRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_category, "field 'tvHotCategory' and method 'onViewClicked'");
    target.tvHotCategory = Utils.castView(view, R.id.tv_hot_category, "field 'tvHotCategory'", TextView.class);
    hotCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotCategoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_category_recyclerview, "field 'hotCategoryRecyclerview'", RecyclerView.class);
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
    // The field name and the layout id are spelled differently; the lookup goes by the id, so
    // renaming either one must keep this line in step with the layout and the fragment.
    target.network_erro_ll = Utils.findRequiredViewAsType(source, R.id.newwork_erro, "field 'network_erro_ll'", LinearLayout.class);
    target.reloadView = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'reloadView'", TextView.class);
    // Views bound only for clicks: the description mentions just the method, and the view is
    // reachable only through the private field assigned next.
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onViewClicked'");
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby, "method 'onViewClicked'");
    nearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heji, "method 'onViewClicked'");
    hejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'onViewClicked'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    categoryView = view;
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
    // This guard is what turns a repeated unbind into an IllegalStateException rather than a
    // NullPointerException on the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be collected while the fragment instance
    // itself lives on.
    target.rollPagerView = null;
    target.tvLastestVideoAll = null;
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

    // Each anonymous listener holds the target, so a view that outlives this binding would keep
    // the fragment reachable unless its listener is removed before the reference is dropped.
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

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
