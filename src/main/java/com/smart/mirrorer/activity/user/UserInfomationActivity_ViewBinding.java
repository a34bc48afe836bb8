/*
 * Wires the views of UserInfomationActivity's layout into the activity's fields and sends clicks
 * on eighteen of them to the activity's onClick. The constructor finds each view under the source
 * root, casts it and stores it on target. Each clickable view also gets a debouncing listener and
 * is kept in a private field of this binding. unbind reverses this: it nulls the activity's
 * fields, detaches every listener and then drops target, so a second call throws.
 */
package com.smart.mirrorer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.smart.mirrorer.view.NoScrollViewPager;
import com.zhy.autolayout.AutoFrameLayout;

public class UserInfomationActivity_ViewBinding<T extends UserInfomationActivity> implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and cleared last in unbind, so null here
     * means the bindings are already gone.
     */
    protected T target;
    /**
     * Every clickable view is also held here. Six of them (minute price, bottom left, focus, fans,
     * visitor and feedback) have no activity field, and unbind needs a reference to each of the
     * eighteen to remove its listener.
     */
    private View headImgView;
    private View askToHimView;
    private View focusUnfocusView;
    private View pinglunNumView;
    private View cancelView;
    private View gradeView;
    private View topBackView;
    private View topSaveView;
    private View askFeedDetailsView;
    private View answerFeedDetailsView;
    private View videoIntroView;
    private View backView;
    private View minutePriceView;
    private View bottomLeftView;
    private View focusView;
    private View fansView;
    private View visitorView;
    private View feedbackView;

    /**
     * Must run on the UI thread once the activity's layout exists under source. If an id is
     * missing from the layout, or its view is of another class, ButterKnife throws and binding
     * stops part-way; the quoted field name appears in the message.
     */
    @UiThread
    public UserInfomationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step, for views that need only a field.
        target.mIvRenzheng_head = Utils.findRequiredViewAsType(source, R.id.m_iv_renzheng_head, "field 'mIvRenzheng_head'", ImageView.class);
        // Clickable views are first fetched as a plain View, so one lookup serves both the typed
        // field (through castView) and the listener.
        View view = Utils.findRequiredView(source, R.id.m_civ_head_img, "field 'mCivHeadImg' and method 'onClick'");
        target.mCivHeadImg = Utils.castView(view, R.id.m_civ_head_img, "field 'mCivHeadImg'", ImageView.class);
        headImgView = view;
        // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main
        // thread has run. That flag is shared by all such listeners, so in that short window a
        // click on another bound view is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick, so that method can tell the
                // views apart only through v, for example by v.getId().
                target.onClick(v);
            }
        });
        // Display fields such as name, price and profession are bound for reading and writing
        // only; they get no listener.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.mTvProfression = Utils.findRequiredViewAsType(source, R.id.m_tv_profression, "field 'mTvProfression'", TextView.class);
        target.bottom_action_ll = Utils.findRequiredViewAsType(source, R.id.bottom_action_ll, "field 'bottom_action_ll'", LinearLayout.class);
        target.bottom_field_ll = Utils.findRequiredViewAsType(source, R.id.bottom_field_ll, "field 'bottom_field_ll'", RelativeLayout.class);
        target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ask_to_him, "field 'ask_to_him' and method 'onClick'");
        target.ask_to_him = Utils.castView(view, R.id.ask_to_him, "field 'ask_to_him'", Button.class);
        askToHimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.intro_up_titel = Utils.findRequiredViewAsType(source, R.id.intro_up_titel, "field 'intro_up_titel'", LinearLayout.class);
        target.sliding_tb = Utils.findRequiredViewAsType(source, R.id.sliding_tb, "field 'sliding_tb'", SlidingTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
        target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.m_tv_fans_count, "field 'mTvFansCount'", TextView.class);
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.m_tv_follow_count, "field 'mTvFollowCount'", TextView.class);
        target.mTvAskOrAnswer = Utils.findRequiredViewAsType(source, R.id.m_tv_ask_or_answer, "field 'mTvAskOrAnswer'", TextView.class);
        target.tv_visitors_num = Utils.findRequiredViewAsType(source, R.id.tv_visitors_num, "field 'tv_visitors_num'", TextView.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
        target.idStickynavlayoutTopview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'", AutoFrameLayout.class);
        target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
        // The follow/unfollow icon is both a field and a click source. Its click reaches the same
        // onClick as the head image and the ask button.
        view = Utils.findRequiredView(source, R.id.iv_focus_unfocus, "field 'iv_focus_unfocus' and method 'onClick'");
        target.iv_focus_unfocus = Utils.castView(view, R.id.iv_focus_unfocus, "field 'iv_focus_unfocus'", ImageView.class);
        focusUnfocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pinglun_num, "field 'pinglun_num' and method 'onClick'");
        target.pinglun_num = Utils.castView(view, R.id.pinglun_num, "field 'pinglun_num'", TextView.class);
        pinglunNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_tv_cancel, "field 'm_tv_cancel' and method 'onClick'");
        target.m_tv_cancel = Utils.castView(view, R.id.m_tv_cancel, "field 'm_tv_cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the reference is stored; no adapter or layout manager is set on this RecyclerView
        // here.
        target.fieldRecyclerView = Utils.findRequiredViewAsType(source, R.id.field_recyclerview, "field 'fieldRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onClick'");
        target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
        gradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivRightJiantou = Utils.findRequiredViewAsType(source, R.id.iv_right_jiantou, "field 'ivRightJiantou'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'ivTopBack' and method 'onClick'");
        target.ivTopBack = Utils.castView(view, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
        topBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_save, "field 'ivTopSave' and method 'onClick'");
        target.ivTopSave = Utils.castView(view, R.id.iv_top_save, "field 'ivTopSave'", ImageView.class);
        topSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAskFeedScore = Utils.findRequiredViewAsType(source, R.id.tv_ask_feed_score, "field 'tvAskFeedScore'", TextView.class);
        // The cast checks that the layout element really is an AutoAppraiseRatingBar. If the XML
        // tag changes without this type, binding fails when the activity starts rather than at
        // first use.
        target.arAskStar = Utils.findRequiredViewAsType(source, R.id.ar_ask_star, "field 'arAskStar'", AutoAppraiseRatingBar.class);
        target.tvAskUserCount = Utils.findRequiredViewAsType(source, R.id.tv_ask_user_count, "field 'tvAskUserCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ask_feed_details, "field 'llAskFeedDetails' and method 'onClick'");
        target.llAskFeedDetails = Utils.castView(view, R.id.ll_ask_feed_details, "field 'llAskFeedDetails'", LinearLayout.class);
        askFeedDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAnswerFeedScore = Utils.findRequiredViewAsType(source, R.id.tv_answer_feed_score, "field 'tvAnswerFeedScore'", TextView.class);
        target.abAnswerStar = Utils.findRequiredViewAsType(source, R.id.ab_answer_star, "field 'abAnswerStar'", AutoAppraiseRatingBar.class);
        target.tvAnswerUserCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_user_count, "field 'tvAnswerUserCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_answer_feed_details, "field 'llAnswerFeedDetails' and method 'onClick'");
        target.llAnswerFeedDetails = Utils.castView(view, R.id.ll_answer_feed_details, "field 'llAnswerFeedDetails'", LinearLayout.class);
        answerFeedDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_intro, "field 'llVideoIntro' and method 'onClick'");
        target.llVideoIntro = Utils.castView(view, R.id.ll_video_intro, "field 'llVideoIntro'", LinearLayout.class);
        videoIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llTopImage = Utils.findRequiredViewAsType(source, R.id.ll_top_image, "field 'llTopImage'", LinearLayout.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        // iv_back and iv_top_back are separate ids, each with its own field and listener, yet both
        // clicks end up in the one onClick.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The toolbar, app bar and coordinator layout are stored by reference only, with no
        // listeners.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.tvSignTxt = Utils.findRequiredViewAsType(source, R.id.tv_sign_txt, "field 'tvSignTxt'", TextView.class);
        // From here on, the description names only a method. These views have no activity field
        // and exist only as click sources, so minutePriceView is the only handle kept.
        view = Utils.findRequiredView(source, R.id.m_rl_minute_price, "method 'onClick'");
        minutePriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_left, "method 'onClick'");
        bottomLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_focus, ll_fans and ll_visitor are clickable rows. The count TextViews bound above
        // (mTvFollowCount, mTvFansCount, tv_visitors_num) have no listener of their own.
        view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onClick'");
        focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visitor, "method 'onClick'");
        visitorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last binding; the feedback icon, like the five views before it, is reachable only
        // through feedbackView.
        view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'onClick'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the activity's view fields lets the view tree be collected while the activity
        // object lives on. Any later use of these fields in the activity then throws
        // NullPointerException instead of reaching a detached view.
        target.mIvRenzheng_head = null;
        target.mCivHeadImg = null;
        target.mTvName = null;
        target.tv_price = null;
        target.mTvProfression = null;
        target.bottom_action_ll = null;
        target.bottom_field_ll = null;
        target.tv_title1 = null;
        target.ask_to_him = null;
        target.intro_up_titel = null;
        target.sliding_tb = null;
        target.view_pager = null;
        target.mTvFansCount = null;
        target.mTvFollowCount = null;
        target.mTvAskOrAnswer = null;
        target.tv_visitors_num = null;
        target.tv_grade = null;
        target.idStickynavlayoutTopview = null;
        target.tv_signature = null;
        target.iv_focus_unfocus = null;
        target.ivSex = null;
        target.tv_star = null;
        target.pinglun_num = null;
        target.m_tv_cancel = null;
        target.fieldRecyclerView = null;
        target.llGrade = null;
        target.ivRightJiantou = null;
        target.ivTopBack = null;
        target.ivTopSave = null;
        target.tvAskFeedScore = null;
        target.arAskStar = null;
        target.tvAskUserCount = null;
        target.llAskFeedDetails = null;
        target.tvAnswerFeedScore = null;
        target.abAnswerStar = null;
        target.tvAnswerUserCount = null;
        target.llAnswerFeedDetails = null;
        target.llVideoIntro = null;
        target.llTopImage = null;
        target.ivBackground = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.appbar = null;
        target.coordinatorLayout = null;
        target.tvSignTxt = null;

        // Each listener is an anonymous class that captures target, so removing it from the view
        // breaks that reference. The view fields are non-null here because the constructor filled
        // all eighteen before it could return.
        headImgView.setOnClickListener(null);
        headImgView = null;
        askToHimView.setOnClickListener(null);
        askToHimView = null;
        focusUnfocusView.setOnClickListener(null);
        focusUnfocusView = null;
        pinglunNumView.setOnClickListener(null);
        pinglunNumView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        gradeView.setOnClickListener(null);
        gradeView = null;
        topBackView.setOnClickListener(null);
        topBackView = null;
        topSaveView.setOnClickListener(null);
        topSaveView = null;
        askFeedDetailsView.setOnClickListener(null);
        askFeedDetailsView = null;
        answerFeedDetailsView.setOnClickListener(null);
        answerFeedDetailsView = null;
        videoIntroView.setOnClickListener(null);
        videoIntroView = null;
        backView.setOnClickListener(null);
        backView = null;
        minutePriceView.setOnClickListener(null);
        minutePriceView = null;
        bottomLeftView.setOnClickListener(null);
        bottomLeftView = null;
        focusView.setOnClickListener(null);
        focusView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        visitorView.setOnClickListener(null);
        visitorView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;

        // Cleared only after every listener is detached; this null is what the check at the top of
        // unbind tests.
        this.target = null;
    }
}
