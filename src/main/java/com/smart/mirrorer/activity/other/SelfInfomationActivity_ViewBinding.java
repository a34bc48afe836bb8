/*
 * Connects SelfInfomationActivity to its inflated layout. The constructor looks up each required
 * view by resource id and writes it into a field of the activity. For thirteen of those views it
 * also installs a debounced click listener that forwards to the activity's single onClick method.
 * Lookups go through ButterKnife's Utils, which throw an exception naming the field when an id is
 * absent or the view has the wrong class. unbind later reverses all of this, once, using the view
 * references kept in this object.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.smart.mirrorer.view.ScrollableViewPager;
import com.smart.mirrorer.view.StickyScrollView;
import com.smart.mirrorer.view.autolayout.ExpandableTextView1;

/**
 * T is the activity type, and the binding assigns the activity's fields directly, so those fields
 * must be reachable from this package rather than private.
 */
public class SelfInfomationActivity_ViewBinding<T extends SelfInfomationActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null last, and that null is what
   * makes a second unbind call fail.
   */
  protected T activity;

  /**
   * Clickable views are held here, apart from the activity's own fields, so unbind can still clear
   * their listeners even if the activity has reassigned its field.
   */
  private View viewHeadImg;

  private View viewApplyAnswer;

  private View viewMinutePrice;

  private View viewGrade;

  private View viewEdit;

  private View viewTopBack;

  private View viewBackground;

  private View viewAskFeedDetails;

  private View viewAnswerFeedDetails;

  /**
   * ll_video_intro, ll_focus, ll_fans and ll_visitor are bound only for clicks, so these four
   * fields are this binding's only references to them.
   */
  private View viewVideoIntro;

  private View viewFocus;

  private View viewFans;

  private View viewVisitor;

  /**
   * Runs on the main thread after inflation. Every lookup is required, so the first missing id or
   * wrong-typed view throws IllegalStateException, and whatever was assigned before it stays in
   * place. For example, a layout without ll_visitor fails at the last lookup, after all 32
   * activity fields and 12 listeners are already set.
   */
  @UiThread
  public SelfInfomationActivity_ViewBinding(final T activity, View view) {
    this.activity = activity;

    // The description string only feeds the exception message, naming both the field and the click
    // method that needed this id.
    View bound = Utils.findRequiredView(view, R.id.m_civ_head_img, "field 'mCivHeadImg' and method 'onClick'");
    // castView checks that the view found by id is an ImageView before storing it, so a layout
    // that switches this id to another widget class fails here with the field named.
    activity.mCivHeadImg = Utils.castView(bound, R.id.m_civ_head_img, "field 'mCivHeadImg'", ImageView.class);
    viewHeadImg = bound;
    // DebouncingOnClickListener drops a click that comes before an earlier debounced click has
    // re-enabled clicks on the main thread, so a quick double tap reaches onClick once.
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick, so the activity tells the thirteen sources
        // apart only by the view passed in. activity is declared final because the anonymous class
        // captures it.
        activity.onClick(v);
      }
    });
    activity.mTvName = Utils.findRequiredViewAsType(view, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    activity.mTvProfression = Utils.findRequiredViewAsType(view, R.id.m_tv_profression, "field 'mTvProfression'", TextView.class);
    activity.iv_sex = Utils.findRequiredViewAsType(view, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    bound = Utils.findRequiredView(view, R.id.m_tv_apply_answer, 
        "field 'mTvApplyAnswer' and method 'onClick'");
    activity.mTvApplyAnswer = Utils.castView(bound, R.id.m_tv_apply_answer, "field 'mTvApplyAnswer'", TextView.class);
    viewApplyAnswer = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tv_grade = Utils.findRequiredViewAsType(view, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    bound = Utils.findRequiredView(view, R.id.m_rl_minute_price, 
        "field 'mLlMinutePrice' and method 'onClick'");
    activity.mLlMinutePrice = Utils.castView(bound, R.id.m_rl_minute_price, "field 'mLlMinutePrice'", RelativeLayout.class);
    viewMinutePrice = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The field name and the layout id differ here; the view bound to mTvIntro is whatever carries
    // R.id.expandable_text_view, and it must be an ExpandableTextView1.
    activity.mTvIntro = Utils.findRequiredViewAsType(view, R.id.expandable_text_view, "field 'mTvIntro'", ExpandableTextView1.class);
    activity.intro_up_titel = Utils.findRequiredViewAsType(view, R.id.intro_up_titel, "field 'intro_up_titel'", LinearLayout.class);
    activity.tv_visitors_num = Utils.findRequiredViewAsType(view, R.id.tv_visitors_num, "field 'tv_visitors_num'", TextView.class);
    activity.mTvFansCount = Utils.findRequiredViewAsType(view, R.id.m_tv_fans_count, "field 'mTvFansCount'", TextView.class);
    activity.mTvFollowCount = Utils.findRequiredViewAsType(view, R.id.m_tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    activity.tv_signature = Utils.findRequiredViewAsType(view, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    activity.m_iv_renzheng = Utils.findRequiredViewAsType(view, R.id.m_iv_renzheng, "field 'm_iv_renzheng'", ImageView.class);
    // The indicator and the pager are only stored; nothing in this binding links one to the other.
    activity.mPagerIndicator = Utils.findRequiredViewAsType(view, R.id.id_stickynavlayout_indicator, "field 'mPagerIndicator'", SlidingTabLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'", ScrollableViewPager.class);
    // The id is R.id.ScrollView, and the view carrying it must be a StickyScrollView or the type
    // check throws.
    activity.sticky_scrollview = Utils.findRequiredViewAsType(view, R.id.ScrollView, "field 'sticky_scrollview'", StickyScrollView.class);
    bound = Utils.findRequiredView(view, R.id.ll_grade, "field 'llGrade' and method 'onClick'");
    activity.llGrade = Utils.castView(bound, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    viewGrade = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ivRightJiantou = Utils.findRequiredViewAsType(view, R.id.iv_right_jiantou, "field 'ivRightJiantou'", ImageView.class);
    bound = Utils.findRequiredView(view, R.id.ll_edit, "field 'llEdit' and method 'onClick'");
    activity.llEdit = Utils.castView(bound, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    viewEdit = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.iv_top_back, "field 'ivTopBack' and method 'onClick'");
    activity.ivTopBack = Utils.castView(bound, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    viewTopBack = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.llTopImage = Utils.findRequiredViewAsType(view, R.id.ll_top_image, "field 'llTopImage'", LinearLayout.class);
    bound = Utils.findRequiredView(view, R.id.iv_background, "field 'ivBackground' and method 'onClick'");
    activity.ivBackground = Utils.castView(bound, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    viewBackground = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvAskFeedScore = Utils.findRequiredViewAsType(view, R.id.tv_ask_feed_score, "field 'tvAskFeedScore'", TextView.class);
    activity.arAskStar = Utils.findRequiredViewAsType(view, R.id.ar_ask_star, "field 'arAskStar'", AutoAppraiseRatingBar.class);
    activity.tvAskUserCount = Utils.findRequiredViewAsType(view, R.id.tv_ask_user_count, "field 'tvAskUserCount'", TextView.class);
    bound = Utils.findRequiredView(view, R.id.ll_ask_feed_details, 
        "field 'llAskFeedDetails' and method 'onClick'");
    activity.llAskFeedDetails = Utils.castView(bound, R.id.ll_ask_feed_details, "field 'llAskFeedDetails'", LinearLayout.class);
    viewAskFeedDetails = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvAnswerFeedScore = Utils.findRequiredViewAsType(view, R.id.tv_answer_feed_score, "field 'tvAnswerFeedScore'", TextView.class);
    activity.abAnswerStar = Utils.findRequiredViewAsType(view, R.id.ab_answer_star, "field 'abAnswerStar'", AutoAppraiseRatingBar.class);
    activity.tvAnswerUserCount = Utils.findRequiredViewAsType(view, R.id.tv_answer_user_count, "field 'tvAnswerUserCount'", TextView.class);
    bound = Utils.findRequiredView(view, R.id.ll_answer_feed_details, 
        "field 'llAnswerFeedDetails' and method 'onClick'");
    activity.llAnswerFeedDetails = Utils.castView(bound, R.id.ll_answer_feed_details, "field 'llAnswerFeedDetails'", LinearLayout.class);
    viewAnswerFeedDetails = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.llVideoBackground = Utils.findRequiredViewAsType(view, R.id.ll_video_background, "field 'llVideoBackground'", LinearLayout.class);
    // Bound for its click alone, so the view is never cast and any View class with this id is
    // accepted.
    bound = Utils.findRequiredView(view, R.id.ll_video_intro, "method 'onClick'");
    viewVideoIntro = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.ll_focus, "method 'onClick'");
    viewFocus = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.ll_fans, "method 'onClick'");
    viewFans = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.ll_visitor, "method 'onClick'");
    viewVisitor = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T activity = this.activity;
    // A second call finds this.activity null and throws here instead of hitting a
    // NullPointerException on the already-cleared view fields.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the activity's references lets the inflated views be collected even while the
    // activity object is still alive.
    activity.mCivHeadImg = null;
    activity.mTvName = null;
    activity.mTvProfression = null;
    activity.iv_sex = null;
    activity.mTvApplyAnswer = null;
    activity.tv_grade = null;
    activity.mLlMinutePrice = null;
    activity.mTvIntro = null;
    activity.intro_up_titel = null;
    activity.tv_visitors_num = null;
    activity.mTvFansCount = null;
    activity.mTvFollowCount = null;
    activity.tv_signature = null;
    activity.m_iv_renzheng = null;
    activity.mPagerIndicator = null;
    activity.mViewPager = null;
    activity.sticky_scrollview = null;
    activity.llGrade = null;
    activity.ivRightJiantou = null;
    activity.llEdit = null;
    activity.ivTopBack = null;
    activity.llTopImage = null;
    activity.ivBackground = null;
    activity.tvAskFeedScore = null;
    activity.arAskStar = null;
    activity.tvAskUserCount = null;
    activity.llAskFeedDetails = null;
    activity.tvAnswerFeedScore = null;
    activity.abAnswerStar = null;
    activity.tvAnswerUserCount = null;
    activity.llAnswerFeedDetails = null;
    activity.llVideoBackground = null;

    // Detaching the listener removes the anonymous class's hold on the activity, so a view that
    // outlives this binding no longer reaches onClick.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewApplyAnswer.setOnClickListener(null);
    viewApplyAnswer = null;
    viewMinutePrice.setOnClickListener(null);
    viewMinutePrice = null;
    viewGrade.setOnClickListener(null);
    viewGrade = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewAskFeedDetails.setOnClickListener(null);
    viewAskFeedDetails = null;
    viewAnswerFeedDetails.setOnClickListener(null);
    viewAnswerFeedDetails = null;
    viewVideoIntro.setOnClickListener(null);
    viewVideoIntro = null;
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewVisitor.setOnClickListener(null);
    viewVisitor = null;
    this.activity = null;
  }
}
