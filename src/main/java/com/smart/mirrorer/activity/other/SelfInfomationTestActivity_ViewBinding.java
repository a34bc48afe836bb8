/*
 * Binds SelfInfomationTestActivity to its layout, including a tab strip with a NoScrollViewPager,
 * a support Toolbar inside an AppBarLayout, and back and share icons. The constructor assigns 34
 * activity fields by resource id. It gives 13 views a debounced listener that calls the activity's
 * one onClick. unbind, allowed once, nulls those fields, detaches the listeners through the view
 * references held here, and finally clears the activity reference.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.smart.mirrorer.view.NoScrollViewPager;

/**
 * The binding assigns the activity's fields directly, so each of them must be visible from this
 * package and able to hold the class passed to its lookup.
 */
public class SelfInfomationTestActivity_ViewBinding<T extends SelfInfomationTestActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; that null marks the binding as spent.
   */
  protected T activity;

  /**
   * Each clickable view is recorded here so unbind can remove its listener without relying on the
   * activity's fields, which it has already nulled by then.
   */
  private View viewHeadImg;

  private View viewGrade;

  private View viewEdit;

  private View viewTopBack;

  private View viewBackground;

  private View viewAskFeedDetails;

  private View viewAnswerFeedDetails;

  /**
   * ivBack and ivShare are both activity fields and click targets, so their views are stored here
   * as well as in the activity.
   */
  private View viewBack;

  private View viewShare;

  /**
   * These four views are wired for clicks only; the activity has no field for them, so unbind
   * reaches them only through these references.
   */
  private View viewVideoIntro;

  private View viewFocus;

  private View viewFans;

  private View viewVisitor;

  /**
   * Must run on the main thread once the layout is inflated. A missing or wrongly typed view
   * throws and leaves earlier assignments in place. For example, without iv_share the constructor
   * stops with 33 of the 34 fields set and 8 listeners installed.
   */
  @UiThread
  public SelfInfomationTestActivity_ViewBinding(final T activity, View view) {
    this.activity = activity;

    // The tab strip and pager are only stored, not linked to each other. The pager view must be a
    // NoScrollViewPager for the type check to pass.
    activity.slidingTb = Utils.findRequiredViewAsType(view, R.id.sliding_tb, "field 'slidingTb'", SlidingTabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // The text passed here appears only in the exception message, naming the field and the onClick
    // method that require this id.
    View bound = Utils.findRequiredView(view, R.id.m_civ_head_img, "field 'mCivHeadImg' and method 'onClick'");
    activity.mCivHeadImg = Utils.castView(bound, R.id.m_civ_head_img, "field 'mCivHeadImg'", ImageView.class);
    viewHeadImg = bound;
    // Rapid repeat taps are suppressed: a click arriving before an earlier debounced click has
    // re-enabled clicks on the main thread is ignored.
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method, so the activity distinguishes sources only
        // through the view argument; the final parameter lets the anonymous class capture the
        // activity.
        activity.onClick(v);
      }
    });
    activity.mTvName = Utils.findRequiredViewAsType(view, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    activity.mTvProfression = Utils.findRequiredViewAsType(view, R.id.m_tv_profression, "field 'mTvProfression'", TextView.class);
    activity.iv_sex = Utils.findRequiredViewAsType(view, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    activity.tv_grade = Utils.findRequiredViewAsType(view, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    activity.intro_up_titel = Utils.findRequiredViewAsType(view, R.id.intro_up_titel, "field 'intro_up_titel'", LinearLayout.class);
    activity.tv_visitors_num = Utils.findRequiredViewAsType(view, R.id.tv_visitors_num, "field 'tv_visitors_num'", TextView.class);
    activity.mTvFansCount = Utils.findRequiredViewAsType(view, R.id.m_tv_fans_count, "field 'mTvFansCount'", TextView.class);
    activity.mTvFollowCount = Utils.findRequiredViewAsType(view, R.id.m_tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    activity.tv_signature = Utils.findRequiredViewAsType(view, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    activity.m_iv_renzheng = Utils.findRequiredViewAsType(view, R.id.m_iv_renzheng, "field 'm_iv_renzheng'", ImageView.class);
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
    // iv_back and iv_top_back are distinct ids with their own listeners, yet both end in the same
    // onClick.
    bound = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    activity.ivBack = Utils.castView(bound, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Toolbar here is the support v7 class, so a layout using the platform Toolbar at this id
    // fails the type check.
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.appbar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    activity.tvSignTxt = Utils.findRequiredViewAsType(view, R.id.tv_sign_txt, "field 'tvSignTxt'", TextView.class);
    bound = Utils.findRequiredView(view, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    activity.ivShare = Utils.castView(bound, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // A click-only binding: the view is kept as a plain View, never cast, so its layout class can
    // change freely.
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
    // Rejects a second call, which would otherwise fail with a NullPointerException on view fields
    // that were already set to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these lets the view hierarchy be collected even if the activity instance survives.
    activity.slidingTb = null;
    activity.viewPager = null;
    activity.mCivHeadImg = null;
    activity.mTvName = null;
    activity.mTvProfression = null;
    activity.iv_sex = null;
    activity.tv_grade = null;
    activity.intro_up_titel = null;
    activity.tv_visitors_num = null;
    activity.mTvFansCount = null;
    activity.mTvFollowCount = null;
    activity.tv_signature = null;
    activity.m_iv_renzheng = null;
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
    activity.ivBack = null;
    activity.tvTitle = null;
    activity.toolbar = null;
    activity.appbar = null;
    activity.tvSignTxt = null;
    activity.ivShare = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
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
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewVideoIntro.setOnClickListener(null);
    viewVideoIntro = null;
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewVisitor.setOnClickListener(null);
    viewVisitor = null;
    // Cleared only after every listener is gone, leaving exactly the state the guard at the top of
    // unbind tests for.
    this.activity = null;
  }
}
