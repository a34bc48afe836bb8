/*
 * Wires HomeMyCenterFragment to the views of its inflated layout. The constructor looks up each
 * view by id in the root view and stores thirty of them in the fragment's fields. It also attaches
 * a debounced click listener to fifteen views, and each listener forwards the click to the
 * fragment's onClick(View). Those fifteen views are also kept in this object's own fields so
 * unbind can later detach their listeners. unbind reverses the constructor by nulling the
 * fragment's fields and this object's references, and a second call on the same binding fails.
 */
package com.smart.mirrorer.fragment.home;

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

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.ScrollableViewPager;
import com.smart.mirrorer.view.StickyScrollView;
import com.smart.mirrorer.view.autolayout.ExpandableTextView1;

/**
 * T lets the binding serve HomeMyCenterFragment or any subclass, and the listeners call onClick
 * through T, so a subclass override is what runs.
 */
public class HomeMyCenterFragment_ViewBinding<T extends HomeMyCenterFragment> implements Unbinder {
  /**
   * The fragment being bound stays non-null from construction until unbind, which uses null here
   * to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the head-image view only so unbind can remove its click listener; the fourteen view
   * fields below follow the same pattern, including the five (focus, fans, visitor, close, edit)
   * that have no matching field on the fragment.
   */
  private View viewHeadImg;

  private View viewEditHeadImg;

  private View viewEditInfo;

  private View viewApplyAnswer;

  private View viewMinutePrice;

  private View viewPlusV;

  private View viewMyResoures;

  private View viewMember;

  private View viewMore;

  private View viewGrade;

  private View viewFocus;

  private View viewFans;

  private View viewVisitor;

  private View viewClose;

  private View viewEdit;

  /**
   * Must run on the main thread, since it reads and modifies views; the layout must contain every
   * id referenced here, because a single absent id aborts the whole binding with an exception
   * naming the field or method given in the description string.
   */
  @UiThread
  public HomeMyCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // description string serves only to make that message readable.
    view = Utils.findRequiredView(source, R.id.m_civ_head_img, "field 'mCivHeadImg' and method 'onClick'");
    // castView checks the found view against ImageView and throws IllegalStateException naming the
    // field if the layout declares a different widget type there.
    target.mCivHeadImg = Utils.castView(view, R.id.m_civ_head_img, "field 'mCivHeadImg'", ImageView.class);
    viewHeadImg = view;
    // After a click, the debouncing listener ignores further clicks on any debounced view until a
    // runnable it posts to the main thread re-enables them, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick can tell the fifteen sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_edit_head_img, "field 'mIvEditHeadImg' and method 'onClick'");
    target.mIvEditHeadImg = Utils.castView(view, R.id.m_iv_edit_head_img, "field 'mIvEditHeadImg'", ImageView.class);
    viewEditHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call; they are not remembered here because no listener has to be removed.
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    target.mTvMinutePrice = Utils.findRequiredViewAsType(source, R.id.m_tv_minute_price, "field 'mTvMinutePrice'", TextView.class);
    target.mTvProfression = Utils.findRequiredViewAsType(source, R.id.m_tv_profression, "field 'mTvProfression'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_edit_info, "field 'mIvEditInfo' and method 'onClick'");
    target.mIvEditInfo = Utils.castView(view, R.id.m_iv_edit_info, "field 'mIvEditInfo'", ImageView.class);
    viewEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_apply_answer, "field 'mTvApplyAnswer' and method 'onClick'");
    target.mTvApplyAnswer = Utils.castView(view, R.id.m_tv_apply_answer, "field 'mTvApplyAnswer'", TextView.class);
    viewApplyAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_rl_minute_price, "field 'mLlMinutePrice' and method 'onClick'");
    // Casts to RelativeLayout, so the layout must declare m_rl_minute_price as a RelativeLayout or
    // a subclass of it.
    target.mLlMinutePrice = Utils.castView(view, R.id.m_rl_minute_price, "field 'mLlMinutePrice'", RelativeLayout.class);
    viewMinutePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The intro view is looked up under the id expandable_text_view and must be an
    // ExpandableTextView1 or a subclass.
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.expandable_text_view, "field 'mTvIntro'", ExpandableTextView1.class);
    target.intro_up_titel = Utils.findRequiredViewAsType(source, R.id.intro_up_titel, "field 'intro_up_titel'", LinearLayout.class);
    // top_split is stored as a plain View, so no type check is made and any widget under that id
    // is accepted.
    target.top_split = Utils.findRequiredView(source, R.id.top_split, "field 'top_split'");
    target.tv_visitors_num = Utils.findRequiredViewAsType(source, R.id.tv_visitors_num, "field 'tv_visitors_num'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.m_tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.m_tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_plus_v, "field 'll_plus_v' and method 'onClick'");
    target.ll_plus_v = Utils.castView(view, R.id.ll_plus_v, "field 'll_plus_v'", RelativeLayout.class);
    viewPlusV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_plus_v = Utils.findRequiredViewAsType(source, R.id.tv_plus_v, "field 'tv_plus_v'", TextView.class);
    target.m_iv_renzheng = Utils.findRequiredViewAsType(source, R.id.m_iv_renzheng, "field 'm_iv_renzheng'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_myresoures, "field 'btn_myresoures' and method 'onClick'");
    target.btn_myresoures = Utils.castView(view, R.id.btn_myresoures, "field 'btn_myresoures'", ImageView.class);
    viewMyResoures = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member, "field 'iv_member' and method 'onClick'");
    target.iv_member = Utils.castView(view, R.id.iv_member, "field 'iv_member'", ImageView.class);
    viewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four lookups fix the widget classes of the two tab strips, the pager and the scroll
    // container, and putting any other class under these ids in the layout makes binding fail.
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mPagerIndicator'", SlidingTabLayout.class);
    target.personal_count_tab = Utils.findRequiredViewAsType(source, R.id.personal_count_tab, "field 'personal_count_tab'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'", ScrollableViewPager.class);
    target.sticky_scrollview = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'sticky_scrollview'", StickyScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    viewGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRightJiantou = Utils.findRequiredViewAsType(source, R.id.iv_right_jiantou, "field 'ivRightJiantou'", ImageView.class);
    // From here on, views are bound only for their clicks: the fragment has no field for them, so
    // unbind has nothing to null on the target side and only removes their listeners.
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onClick'");
    viewFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visitor, "method 'onClick'");
    viewVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs when the fragment's view is torn down, and subclasses that override it must call super,
   * as the CallSuper annotation asks lint to enforce.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of failing
    // later on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old view hierarchy be garbage-collected while
    // the fragment instance itself stays alive.
    target.mCivHeadImg = null;
    target.mIvEditHeadImg = null;
    target.myName = null;
    target.mTvName = null;
    target.mTvMinutePrice = null;
    target.mTvProfression = null;
    target.mIvEditInfo = null;
    target.iv_sex = null;
    target.mTvApplyAnswer = null;
    target.tv_grade = null;
    target.mLlMinutePrice = null;
    target.mTvIntro = null;
    target.intro_up_titel = null;
    target.top_split = null;
    target.tv_visitors_num = null;
    target.mTvFansCount = null;
    target.mTvFollowCount = null;
    target.tv_signature = null;
    target.ll_plus_v = null;
    target.tv_plus_v = null;
    target.m_iv_renzheng = null;
    target.btn_myresoures = null;
    target.iv_member = null;
    target.iv_more = null;
    target.mPagerIndicator = null;
    target.personal_count_tab = null;
    target.mViewPager = null;
    target.sticky_scrollview = null;
    target.llGrade = null;
    target.ivRightJiantou = null;

    // Each listener captures target, so removing it stops a late click on a detached view from
    // calling into the fragment; each view reference is nulled right after its listener is
    // cleared.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewEditHeadImg.setOnClickListener(null);
    viewEditHeadImg = null;
    viewEditInfo.setOnClickListener(null);
    viewEditInfo = null;
    viewApplyAnswer.setOnClickListener(null);
    viewApplyAnswer = null;
    viewMinutePrice.setOnClickListener(null);
    viewMinutePrice = null;
    viewPlusV.setOnClickListener(null);
    viewPlusV = null;
    viewMyResoures.setOnClickListener(null);
    viewMyResoures = null;
    viewMember.setOnClickListener(null);
    viewMember = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewGrade.setOnClickListener(null);
    viewGrade = null;
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewVisitor.setOnClickListener(null);
    viewVisitor = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;

    // Set last so that the guard above trips on any later call.
    this.target = null;
  }
}
