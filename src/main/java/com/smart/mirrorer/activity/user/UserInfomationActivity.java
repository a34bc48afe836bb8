/*
 * Shows one user's profile page, which can be the viewer's own, for the uid passed in the
 * launching Intent under "keyUseUid". onCreate binds the views, sizes the header and builds four
 * tabbed fragments, then posts a single profile request. That response fills userInfo, and later
 * clicks, menus and follow or shield actions read it and update it. The collapsing app bar's
 * offset decides the title bar style and whether the bottom ask bar shows. Follow, unfollow,
 * shield, unshield and visit reporting are separate POST requests that carry the viewer's uid and
 * otherUid. Follow changes are also posted on two event buses.
 */
package com.smart.mirrorer.activity.user;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.PlaySelfIntroVideoActivity;
import com.smart.mirrorer.activity.look.HomeLookFocusActivity;
import com.smart.mirrorer.activity.my.ComplainActivity;
import com.smart.mirrorer.activity.my.FansActivity;
import com.smart.mirrorer.activity.my.MemberGradeActivity;
import com.smart.mirrorer.activity.my.PriaseMeActivity;
import com.smart.mirrorer.activity.other.CommentFeedBackActivity;
import com.smart.mirrorer.adapter.item.AnswerFieldAdapter;
import com.smart.mirrorer.adapter.list.FragmentTabAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.appbackgound.ShunyuBackGroundActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.otheruser.OtherUserAnswerInfoFragment;
import com.smart.mirrorer.fragment.otheruser.OtherUserAskInfoFragment;
import com.smart.mirrorer.fragment.otheruser.OtherUserPriaiseInfoTestFragment;
import com.smart.mirrorer.fragment.user.UserBackgroundFragment;
import com.smart.mirrorer.fragment.user.UserInfoBaseFragment;
import com.smart.mirrorer.greendao.entry.dynamic.UnlockedAndPraiseInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ActionSheet;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.smart.mirrorer.view.NoScrollViewPager;
import com.smart.mirrorer.view.popupwindow.UserCardShareWindow;
import com.smart.mirrorer.view.widget.FlowLayoutManager;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息
 */

public class UserInfomationActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {


    //事件总线广播
    @Override
    @Subscribe
    public void onEventMainThread(EventBusInfo infoEvent) {
        // Only event type 224 is handled. Its data is printed in front of the praise label on tab
        // title index 2, which is the third page added in initViewPager. Reordering those pages
        // would relabel the wrong tab.
        switch (infoEvent.getType()) {
            case 224:
                sliding_tb.getTitleView(2).setText(infoEvent.getData().toString() + " " + getString(R.string.praise));
                break;
        }
    }


    /**
     * 擅长领域, 在recyclerView中展示, 用FlowLayoutManager进行展示
     */

    private List<String> fieldList = new ArrayList<>();
    /**
     * The adapter is built over fieldList itself. bindUserInfo clears and refills that same list
     * and then notifies the adapter. fieldList must therefore be changed in place and never
     * reassigned, or the adapter keeps drawing the old list.
     */
    private AnswerFieldAdapter fieldAdapter;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_sign_txt)
    TextView tvSignTxt;
    @BindView(R.id.m_iv_renzheng_head)
    ImageView mIvRenzheng_head;
    @BindView(R.id.ab_answer_star)
    AutoAppraiseRatingBar abAnswerStar;
    @BindView(R.id.ll_answer_feed_details)
    LinearLayout llAnswerFeedDetails;
    @BindView(R.id.tv_answer_feed_score)
    TextView tvAnswerFeedScore;
    @BindView(R.id.tv_answer_user_count)
    TextView tvAnswerUserCount;
    @BindView(R.id.ar_ask_star)
    AutoAppraiseRatingBar arAskStar;
    @BindView(R.id.ll_ask_feed_details)
    LinearLayout llAskFeedDetails;
    @BindView(R.id.tv_ask_feed_score)
    TextView tvAskFeedScore;
    @BindView(R.id.tv_ask_user_count)
    TextView tvAskUserCount;
    @BindView(R.id.m_civ_head_img)
    ImageView mCivHeadImg;
    @BindView(R.id.m_tv_ask_or_answer)
    TextView mTvAskOrAnswer;
    /**
     * The bottom ask bar's visibility is written by setAnswerState, handleUserInfoResult,
     * onOffsetChanged and the animation listeners. Whichever of them runs last decides what is
     * shown.
     */
    @BindView(R.id.bottom_action_ll)
    LinearLayout bottom_action_ll;
    @BindView(R.id.bottom_field_ll)
    RelativeLayout bottom_field_ll;
    @BindView(R.id.pinglun_num)
    TextView pinglun_num;
    @BindView(R.id.ask_to_him)
    Button ask_to_him;
    /**
     * Both animations are loaded in initFocusView. They only toggle the bottom bar's visibility
     * after setAnimationListeners has attached listeners to them.
     */
    private Animation scaleInAnimation;
    private Animation scaleOutAnimation;
    @BindView(R.id.sliding_tb)
    SlidingTabLayout sliding_tb;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    /**
     * Holds the answer, ask, praise and data labels in the same order as the fragments list. It is
     * filled in onCreate before initViewPager hands it to the pager adapter.
     */
    String[] tabTitles;
    private FragmentManager fragmentManager;
    private FragmentTabAdapter pagerAdapter;
    /**
     * The pager pages, with each index matching tabTitles. Index 2 is relabelled by event 224, and
     * index 3 is the background fragment that receives the intro text.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private UserPrefs userSession;
    /**
     * Uid of the profile being shown. It goes into every request as the target user and into every
     * screen opened from here as the other user's uid.
     */
    public String otherUid;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_top_image)
    LinearLayout llTopImage;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.intro_up_titel)
    LinearLayout intro_up_titel;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.id_stickynavlayout_topview)
    AutoFrameLayout idStickynavlayoutTopview;
    @BindView(R.id.iv_top_save)
    ImageView ivTopSave;

    @BindView(R.id.ll_grade)
    LinearLayout llGrade;

    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.field_recyclerview)
    RecyclerView fieldRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.iv_right_jiantou)
    ImageView ivRightJiantou;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.m_tv_profression)
    TextView mTvProfression;
    @BindView(R.id.tv_price)
    TextView tv_price;


    //  使用Butterknife控制所以界面
    @BindView(R.id.ll_video_intro)
    LinearLayout llVideoIntro;
    @BindView(R.id.m_tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.m_tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.iv_focus_unfocus)
    ImageView iv_focus_unfocus;
    private UserCardShareWindow moreMenuPopup;
    /**
     * Stays null until a profile response is accepted. onClick ignores the avatar, more menu,
     * video and follow button while it is null. The follow and shield result handlers flip its
     * buid and ishield flags so that the next tap picks the opposite action.
     */
    private UserInfoBean userInfo;
    @BindView(R.id.m_tv_name)
    TextView mTvName;
    @BindView(R.id.tv_visitors_num)
    TextView tv_visitors_num;
    @BindView(R.id.m_tv_cancel)
    TextView m_tv_cancel;
    private UserBackgroundFragment backgroundFragment;
    private String videoId;


    //===============初始化所有代码==============


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must run before any view field is used.
        // initViewPager must run before loadData, because the response handler writes into
        // backgroundFragment, which only exists once the pager is built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_info_test);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        //监听滑动处理透明度，显示固定title
        appbar.addOnOffsetChangedListener(this);
        initStatusBar();
        setCurrentContext(this);
        tabTitles = new String[]{getString(R.string.answer_text), getString(R.string.ask), getString(R.string.praise),
                getString(R.string.data)};
        // userSession.uid.get() gives the viewer's own uid. It is sent with every request and
        // compared with otherUid to detect the viewer's own profile.
        userSession = MyApp.getUserManagerFrom(this);

        //根据uid调取用户信息
        if (getIntent() != null)
            otherUid = getIntent().getStringExtra("keyUseUid");
        //这里判断uid类型是否为字符串
        if (TextUtils.isEmpty(otherUid))
            otherUid = getIntent().getIntExtra("keyUseUid", -1) + "";

        // By this point otherUid is always a string. A string extra is used as is; otherwise the
        // int extra is read, so 42 becomes "42" and a missing extra becomes "-1".
        initTopImageHeight();

        initFocusView();
        initViewPager();
        initFieldRecycler();
        // All profile content arrives asynchronously. Until the response lands, the header keeps
        // its layout defaults and userInfo is null.
        loadData();

    }

    /**
     * i is the app bar's vertical offset: 0 when fully expanded, down to minus the total scroll
     * range when collapsed. With a range of 600, the collapsed style applies beyond 540, the title
     * bar hides between 201 and 540, the expanded style applies up to 200, and the ask bar hides
     * beyond 120.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        //滑动逻辑
        if (-i > (appBarLayout.getTotalScrollRange() * 9 / 10)) {
            // Collapsed style: the title and the back and more icons switch to their dark
            // variants, which are meant to be read over the collapsed toolbar.
            tvTitle.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            ivTopSave.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.mipmap.record_back);
            tvTitle.setTextColor(getResources().getColor(R.color.text_black_87alpha));
            ivTopSave.setImageResource(R.mipmap.find_details);
            //Collapsed
        } else if (-i > (appBarLayout.getTotalScrollRange() * 1 / 3)) {
            // In the middle of the scroll the floating title, back and more icons are all hidden,
            // so neither style shows while the header is half collapsed.
            tvTitle.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
            ivTopSave.setVisibility(View.GONE);
        } else {
            // Expanded style: a white title and light icons drawn over the header image.
            ivBack.setImageResource(R.mipmap.record_left);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivTopSave.setImageResource(R.mipmap.question_details);
            tvTitle.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            ivTopSave.setVisibility(View.VISIBLE);
        }

        //底部ask
        if (-i > (appBarLayout.getTotalScrollRange() * 2 / 10)) {
            // Past one fifth of the range the ask bar always hides. Otherwise it reappears only on
            // another user's profile, and only while the profile is still loading or its isAnswer
            // is 1.
            bottom_action_ll.setVisibility(View.GONE);
        } else if (!otherUid.equals(userSession.uid.get()) && (userInfo == null || userInfo.getIsAnswer() == 1)) {
            bottom_action_ll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets this window's brightness to 0.7 and makes it fullscreen. It then applies three separate
     * ImmersionBar configurations, each committed with its own init call.
     */
    private void initStatusBar() {
        //修改状态栏
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = 0.7f;
        getWindow().setAttributes(attributes);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The later calls add dark status bar text at 0.2 alpha and then hide the status bar. The
        // last init therefore leaves the status bar hidden.
        ImmersionBar
                .with(this)
                .init();
        //隐藏状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();

    }

    private void initFocusView() {
        // mUid is the inherited uid of the signed-in user. On the viewer's own profile the follow
        // button is hidden, so the viewer cannot follow themselves from here.
        if (mUid.equals(String.valueOf(otherUid))) {
            //user点击了自己
            iv_focus_unfocus.setVisibility(View.GONE);

        } else {
            iv_focus_unfocus.setVisibility(View.VISIBLE);

        }
        // Only loads the two scale animations here. setAnimationListeners has to be called before
        // they affect the bar's visibility.
        scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in_feild);
        scaleOutAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out_feild);


    }

    private void loadData() {
        requestUserInfo();
    }

    private void initFieldRecycler() {
        // The flow layout manager lets the answer-field tags run on across lines instead of
        // sitting in a single row or column.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        fieldRecyclerView.setLayoutManager(flowLayoutManager);
        fieldAdapter = new AnswerFieldAdapter(R.layout.item_field_horizontal, fieldList);
        fieldRecyclerView.setAdapter(fieldAdapter);
    }

    //=========网络请求接口方法=========

    private void requestUserInfo() {

        // In this request buid carries the viewer's uid and uid carries the shown user. Follow and
        // shield requests use those keys the other way round. On error the failure is only logged
        // and userInfo stays null.
        OkHttpUtils.post()
                .url(ApiEndpoints.findAllUsersUrl)
                .addParams("buid", userSession.uid.get())
                .addParams("uid", otherUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The callback delivers an untyped Object, which is cast to the profile
                        // result type before handleUserInfoResult checks it.
                        handleResponse((ResultData2<UserInfoBean>) response, id);
                    }

                    protected void handleResponse(ResultData2<UserInfoBean> response, int id) {
                        handleUserInfoResult(response);
                        LogUtil2.error("主页个人信息接口 getUserInfo onResponse = " + response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LogUtil2.error("主页个人信息接口 getUserInfo onError");

                    }
                });
    }

    //关注
    private void requestFollow() {
        // The load dialog shown here is dismissed on both the success path and the error path, so
        // it never outlives the request.
        showLoadDialog();
        LogUtil2.error("关注接口 buid = " + otherUid + ",uid = " + userSession.uid.get());
        // Here uid is the viewer and buid is the user being followed. The cancel, shield and
        // unshield requests use the same pair.
        OkHttpUtils.post()
                .url(ApiEndpoints.addFollowUrl)
                .addParams("uid", userSession.uid.get())
                .addParams("buid", otherUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    protected void handleResponse(ResultData2 response, int id) {
                        dismissLoadDialog();
                        handleFollowResult(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadDialog();
                        // A failed request leaves userInfo.buid unchanged, so the follow button
                        // still offers to follow.
                        ToastUtils2.showShort("关注失败");
                        LogUtil2.error("关注 onError");
                    }
                });
    }

    //取消关注
    private void requestCancelFollow() {
        // Unfollow request. Both the result path and the error path call dismissLoadDialog.
        OkHttpUtils.post()
                .url(ApiEndpoints.deleteFollowUrl)
                .addParams("uid", userSession.uid.get())
                .addParams("buid", otherUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    protected void handleResponse(ResultData2 response, int id) {
                        dismissLoadDialog();
                        handleCancelFollowResult(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.cancel_focus_failed));
                        LogUtil2.error("取消关注 onError");
                    }
                });
    }

    /*
    屏蔽该用户
     */
    private void requestShield() {
        // Shield request. On success it only flips userInfo.ishield, and that flag decides which
        // label and action the more menu offers next.
        OkHttpUtils.post()
                .url(ApiEndpoints.addShieldUrl)
                .addParams("uid", userSession.uid.get())
                .addParams("buid", otherUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    protected void handleResponse(ResultData2 response, int id) {
                        dismissLoadDialog();
                        handleShieldResult(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.shielding_failure));
                        LogUtil2.error("屏蔽 onError");
                    }
                });
    }

    /*
    上报访问记录
     */
    private void requestVisitRecord() {
        // Reports that the viewer visited this profile; visitid is the viewer. The result is only
        // logged. It runs from bindUserInfo, so each accepted profile response reports one visit.
        OkHttpUtils.post()
                .url(ApiEndpoints.saveUserVisitUrl)
                .addParams("visitid", userSession.uid.get())
                .addParams("buid", otherUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    protected void handleResponse(ResultData2 response, int id) {
                        LogUtil2.error("访问记录成功");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LogUtil2.error("访问记录失败");
                    }
                });
    }

    private void requestCancelShield() {
        // Unshield request. It mirrors requestShield and sets ishield back to 0 on success.
        OkHttpUtils.post()
                .url(ApiEndpoints.deleteShieldUrl)
                .addParams("uid", userSession.uid.get())
                .addParams("buid", otherUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    protected void handleResponse(ResultData2 response, int id) {
                        dismissLoadDialog();
                        handleCancelShieldResult(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.cancel_shielding_failure));
                        LogUtil2.error("取消屏蔽 onError");
                    }
                });
    }

    //========处理返回结果========


    /**
     * 判断关注的状态
     */
    private void handleFollowResult(ResultData2 response) {
        // Success needs a non-null response, non-null data and status 1. Anything else only shows
        // a failure toast and leaves buid as it was, so the next tap tries to follow again.
        if (response != null && response.getData() != null && response.getStatus() == 1) {
            ToastUtils2.showShort(getString(R.string.focus_sucessed));
            userInfo.setBuid(1);
            // Two buses are notified. A bare type 69 event goes to the default EventBus, and a
            // type 71 event carrying the uid with isFollow 1 goes to BusProvider for listeners
            // keyed by user.
            EventBus.getDefault().post(new EventBusInfo(69));
            EventBusInfo busInfo = new EventBusInfo();
            busInfo.setType(71);
            UnlockedAndPraiseInfo followInfo = new UnlockedAndPraiseInfo();
            followInfo.setIsFollow(1);
            followInfo.setUid(otherUid);
            busInfo.setData(followInfo);
            BusProvider.getInstance().post(busInfo);


            // buid was set to 1 just above, so this picks the followed image. The Chinese asset is
            // used when the language is "zh", otherwise the English one.
            if (userInfo.getBuid() == 1) {
                iv_focus_unfocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focused : R.mipmap.followed_en);
            } else {
                iv_focus_unfocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focus : R.mipmap.follow_en);
            }
        } else {
            ToastUtils2.showShort(getString(R.string.focus_failed));
        }
    }


    private void handleCancelFollowResult(ResultData2 response) {
        if (response != null && response.getData() != null && response.getStatus() == 1) {
            ToastUtils2.showShort(getString(R.string.cancel_focus_sucess_txt));
            // Setting buid to 0 makes the next tap on the follow button send a follow request
            // instead of an unfollow.
            userInfo.setBuid(0);
            EventBus.getDefault().post(new EventBusInfo(69));
            EventBusInfo busInfo = new EventBusInfo();
            busInfo.setType(71);
            UnlockedAndPraiseInfo followInfo = new UnlockedAndPraiseInfo();
            followInfo.setIsFollow(0);
            followInfo.setUid(otherUid);
            busInfo.setData(followInfo);
            BusProvider.getInstance().post(busInfo);


            // buid is now 0, so the unfollowed image is chosen in the current language.
            if (userInfo.getBuid() == 1) {
                iv_focus_unfocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focused : R.mipmap.followed_en);
            } else {
                iv_focus_unfocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focus : R.mipmap.follow_en);
            }



        } else {
            ToastUtils2.showShort(getString(R.string.cancel_focus_failed));
        }
    }

    private void handleShieldResult(ResultData2 response) {
        // Same success test as the follow handlers. Only the ishield flag changes, and no view is
        // updated here.
        if (response != null && response.getData() != null && response.getStatus() == 1) {
            ToastUtils2.showShort(getString(R.string.shielding_sucess));
            userInfo.setIshield(1);
        } else {
            ToastUtils2.showShort(getString(R.string.shielding_failure));
        }
    }

    private void handleCancelShieldResult(ResultData2 response) {
        // A successful unshield resets ishield to 0, so the more menu offers shielding again.
        if (response != null && response.getData() != null && response.getStatus() == 1) {
            ToastUtils2.showShort(getString(R.string.cancel_shielding_sucess));
            userInfo.setIshield(0);
        } else {
            ToastUtils2.showShort(getString(R.string.cancel_shielding_failure));
        }
    }

    //判断--主页这个用户是否是回答过的用户，然后决定是否展示底部栏
    private int answerState = 0;

    /**
     * Accepts the response only when it is non-null, has data and has status 1. A rejected
     * response leaves every view unchanged.
     */
    private void handleUserInfoResult(ResultData2<UserInfoBean> response) {
        if (response != null && response.getData() != null && response.getStatus() == 1) {
            userInfo = response.getData();
            LogUtil2.info("telphone", "tel===" + userInfo.getQq() + userInfo.getTelphone());
            // answerState is read later in bindUserInfo for the grade row and the answer fields,
            // so it must be set before bindHeader runs at the end.
            answerState = userInfo.getIsAnswer();
            mRoleType = userInfo.getIsAnswer(); // the shown user's role, read by OtherUserAnswerInfoFragment
            // setAnswerState shows the bar unless isAnswer is 0, and the two checks below then
            // hide it for the viewer's own profile or for any isAnswer other than 1. For example,
            // isAnswer 2 is first shown and then hidden.
            setAnswerState(userInfo.getIsAnswer());
            if (otherUid.equals(userSession.uid.get()))
                bottom_action_ll.setVisibility(View.GONE);
            if (userInfo != null & userInfo.getIsAnswer() != 1) {
                bottom_action_ll.setVisibility(View.GONE);
            }
            // The language-aware pair just below overwrites this image, so the one set below is
            // what remains on screen.
            if (userInfo.getBuid() == 1) {
                //关注
                iv_focus_unfocus.setImageResource(R.mipmap.focused);
            } else {
                //未关注
                iv_focus_unfocus.setImageResource(R.mipmap.focus);
            }

            if (userInfo.getBuid() == 1) {
                iv_focus_unfocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focused : R.mipmap.followed_en);
            } else {
                iv_focus_unfocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focus : R.mipmap.follow_en);
            }

            //签名是否显示
            if (TextUtils.isEmpty(userInfo.getAutograph())) {
                tvSignTxt.setVisibility(View.GONE);
            } else {
                tvSignTxt.setVisibility(View.VISIBLE);
                tvSignTxt.setText(userInfo.getAutograph());
            }

            //Fragment数据设置
            backgroundFragment.setIntro(userInfo.getIntro());
            //视频控件是否显示
            if (!TextUtils.isEmpty(userInfo.getIntroductionVideo())) {
                // The video row is only ever made visible in this code, and only when a video URL
                // is present.
                llVideoIntro.setVisibility(View.VISIBLE);
            }

            //获取背景图
            if (!TextUtils.isEmpty(userInfo.getBackgroundPicture())) {
                // Uses the background picture when one is set. Otherwise it loads the avatar
                // blurred, with BlurTransformation at radius 180, and centre-cropped. The
                // application context keeps the Glide request independent of this activity.
                Glide.with(MyApp.getInstance().getApplicationContext()).load(userInfo.getBackgroundPicture()).centerCrop().placeholder(R.mipmap.bg_share).into(ivBackground);
            } else {
                //高斯模糊背景图
                Glide.with(MyApp.getInstance().getApplicationContext()).load(userInfo.getHeadImgUrl()).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(this, 180), new com.bumptech.glide.load.resource.bitmap.CenterCrop(this)}).into(ivBackground);
            }
            //提问专家
            tvAskFeedScore.setText("" + userInfo.getQstar());
            // The (int) cast truncates, so a rating of 4.7 lights 4 stars while the text beside
            // them shows 4.7.
            arAskStar.setCountSelected((int) userInfo.getQstar());
            tvAskUserCount.setText(userInfo.getqCommentCount() + " " + getString(R.string.person_txt));
            //回答专家
            tvAnswerFeedScore.setText("" + userInfo.getStar());
            abAnswerStar.setCountSelected((int) userInfo.getStar());
            tvAnswerUserCount.setText(userInfo.getaCommentCount() + " " + getString(R.string.person_txt));
            // The video id is kept from the same response.
            videoId = userInfo.getVid();

            //头部基础信息
            bindHeader(userInfo);

        }
    }

    /**
     * 0 hides the bar and every other value shows it. handleUserInfoResult narrows this further
     * afterwards.
     */
    private void setAnswerState(int is) {
        //可以回答状态下
        bottom_action_ll.setVisibility((is == 0) ? View.GONE : View.VISIBLE);
    }


    /**
     * Adds the pages in the order answers, asks, praise, background, matching tabTitles. The
     * background fragment is kept in a field so the profile response can pass it the intro text.
     */
    public void initViewPager() {
        fragmentManager = getSupportFragmentManager();
        fragments.clear();
        fragments.add(new OtherUserAnswerInfoFragment(this));
        fragments.add(new OtherUserAskInfoFragment(this));
        fragments.add(OtherUserPriaiseInfoTestFragment.newInstance());

        backgroundFragment = UserBackgroundFragment.newInstance(otherUid);
        fragments.add(backgroundFragment);
        pagerAdapter = new FragmentTabAdapter(fragmentManager, fragments, tabTitles);
        view_pager.setAdapter(pagerAdapter);
        sliding_tb.setViewPager(view_pager);
        // With four pages, a limit of 3 keeps every page attached. The background fragment
        // therefore stays alive to receive setIntro, and switching tabs does not rebuild any page.
        view_pager.setOffscreenPageLimit(3);
        sliding_tb.setUnderlineHeight(0);

        sliding_tb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only pages that extend UserInfoBaseFragment are told they became visible. Other
                // pages get no callback on tab selection.
                if (fragments.get(position) instanceof UserInfoBaseFragment)
                    ((UserInfoBaseFragment) fragments.get(position)).onUserVisible();
            }

            @Override
            public void onTabReselect(int position) {
            }

        });

    }


    /**
     * Attaches listeners so that each animation drives the bar's real visibility. The bar is kept
     * visible while either animation plays, becomes GONE when scale-out ends and stays VISIBLE
     * when scale-in ends.
     */
    private void setAnimationListeners() {
        scaleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始播放的时候把按钮设置为显示状态
                bottom_action_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the bar and then clearing the finished animation leaves it GONE without a
                // leftover transform.
                bottom_action_ll.setVisibility(View.GONE);
                bottom_action_ll.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        scaleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottom_action_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottom_action_ll.setVisibility(View.VISIBLE);
                bottom_action_ll.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


    }

    /**
     * Direction 1 plays scale-out, and any other value plays scale-in. Each branch runs only when
     * the bar is not already in its target state, so repeated calls do not restart the animation.
     * The from argument is not read.
     */
    private void animateBottomBar(int direction, String from) {
        if (direction == 1) {
            if (bottom_action_ll.getVisibility() != View.GONE) {
                bottom_action_ll.startAnimation(scaleOutAnimation);
            }
        } else {
            if (bottom_action_ll.getVisibility() != View.VISIBLE) {
                bottom_action_ll.startAnimation(scaleInAnimation);
            }
        }

    }

    /**
     * getLocalVisibleRect fills the visible part in the view's own coordinates. A top of 0 means
     * the view's top edge is not clipped. This says nothing about whether the bottom is visible.
     */
    public static boolean isViewAtTop(View view) {
        Rect scrollBounds = new Rect();
        view.getLocalVisibleRect(scrollBounds);
        return scrollBounds.top == 0;

    }


    //===========页面内容展示============

    private void bindHeader(UserInfoBean userInfo) {
        // The avatar is loaded with the activity as Glide's context. The load is skipped once the
        // activity is finishing, and the text fields are bound either way.
        if (userInfo != null) {
            if (userInfo.getHeadImgUrl() != null & !isFinishing()) {

                Glide.with(this).load(userInfo.getHeadImgUrl()).into(mCivHeadImg);
            }
            bindUserInfo(userInfo);
        }
    }

    /**
     * Fills the header texts, counters, tab labels and grade style from one profile. It also sends
     * the visit record, so it runs once per accepted response.
     */
    private void bindUserInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            mTvName.setText(userInfo.getNickName());
            tvTitle.setText(userInfo.getNickName());
            tv_star.setText(" " + userInfo.getStar());
            pinglun_num.setText(userInfo.getCommentCount() + " " + getString(R.string.chat_txt18));
            // Sex 0 shows the female icon, 1 shows the male icon, and any other value hides the
            // icon.
            ivSex.setVisibility(userInfo.getSex() == 0 || userInfo.getSex() == 1 ? View.VISIBLE : View.GONE);
            ivSex.setImageResource(userInfo.getSex() == 0 ? R.mipmap.icon_female : R.mipmap.icon_male);
            // The first two tab titles get the answer and question counts in front of their
            // labels. For example, 12 answers shows "12 " plus the answer label.
            sliding_tb.getTitleView(0).setText(userInfo.getAnswer() + " " + getString(R.string.answer));
            sliding_tb.getTitleView(1).setText(userInfo.getQuestion() + " " + getString(R.string.ask));
            UiStyles.applyGradeStyle(llGrade, tv_grade, ivRightJiantou, userInfo.getAnswerGrade());
            tv_signature.setText(userInfo.getAutograph());
            // The signature is written here but this view is kept hidden. The signature the user
            // sees is in tvSignTxt, set in handleUserInfoResult.
            tv_signature.setVisibility(View.GONE);
            // Counts below 10000 are shown exactly. Anything from 10000 up, such as 12345, shows
            // "1" plus the ten-thousand unit and "+". The fan and follow counters below use the
            // same rule.
            if (userInfo.getLikeCount() < 10000)
                tv_visitors_num.setText(String.valueOf(userInfo.getLikeCount()));
            else
                tv_visitors_num.setText("1" + getString(R.string.wan) + "+");


            if (userInfo.getBfollow() < 10000)
                mTvFansCount.setText(String.valueOf(userInfo.getBfollow()));
            else
                mTvFansCount.setText("1" + getString(R.string.wan) + "+");


            if (userInfo.getFollow() < 10000)
                mTvFollowCount.setText(String.valueOf(userInfo.getFollow()));
            else
                mTvFollowCount.setText("1" + getString(R.string.wan) + "+");

            // The grade row shows for any answerState other than 0.
            llGrade.setVisibility(answerState == 0 ? View.GONE : View.VISIBLE);

            tv_price.setText("￥ " + userInfo.getCharge());

            //中间公司介绍
            StringBuilder strIntro = new StringBuilder();
            // Joins position and company with " · ". Position "CTO" and company "Acme" give "CTO ·
            // Acme". An empty position with a company gives " · Acme", and both empty give an
            // empty line.
            if (!TextUtils.isEmpty(userInfo.getPosition())) {
                strIntro.append(userInfo.getPosition());
            }

            if (!TextUtils.isEmpty(userInfo.getCompany())) {
                strIntro.append(" " + "·" + " " + userInfo.getCompany());
            }
            mTvProfression.setText(strIntro);

            KLog.e("认证:" + userInfo.getCertified());
            // The certified badge shows only when the certified value is exactly 3.
            mIvRenzheng_head.setVisibility(userInfo.getCertified() == 3 ? View.VISIBLE : View.GONE);

            // The viewer's own profile gets the answer label; any other user gets the ask-them
            // label.
            mTvAskOrAnswer.setText(otherUid.equals(userSession.uid.get()) ? getString(R.string.answer) : getString(R.string.ask_ta));
            //call访问记录
            requestVisitRecord();
            //擅长领域
            if (answerState == 1 & !TextUtils.isEmpty(userInfo.getAnswerField())) {
                // Fields are read only when answerState is 1 and the field string is non-empty.
                // "a,b,c" becomes three tags. Otherwise the previous tags stay as they were.
                fieldList.clear();
                fieldList.addAll(Arrays.asList(userInfo.getAnswerField().split(",")));
                fieldAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Scales the header to a 720:376 shape from the screen width. A 1080 px wide screen gives 376
     * * 1080 / 720 = 564 px in integer arithmetic.
     */
    private void initTopImageHeight() {
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTopImage.getLayoutParams();
        layoutParams.height = 376 * width / 720;
        llTopImage.setLayoutParams(layoutParams);

    }


    /**
     * Returns null until handleUserInfoResult has accepted a response, so callers must handle
     * null.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }


    //===========Activity 回调============

    @Override
    public void onDestroy() {
        // Clears the page list and unregisters this activity from BusProvider once the activity is
        // destroyed.
        super.onDestroy();
        fragments.clear();
        BusProvider.unregister(this);
    }


    //===========点击事件============
    @OnClick({R.id.m_tv_cancel, R.id.iv_feedback, R.id.iv_back, R.id.m_civ_head_img, R.id.iv_top_back,
            R.id.iv_top_save, R.id.ll_video_intro, R.id.ll_fans, R.id.ll_visitor, R.id.ll_focus, R.id.ll_grade,
            R.id.iv_focus_unfocus, R.id.ll_ask_feed_details, R.id.ll_answer_feed_details, R.id.bottom_left, R.id.pinglun_num, R.id.ask_to_him, R.id.m_iv_focus})
    public void onClick(View v) {
        // The guard drops taps that need profile data while userInfo is still null: the avatar,
        // more menu, video row and follow button. Every other id works before loading finishes.
        Drawable drawable;
        if (userInfo == null && (v.getId() == R.id.m_civ_head_img || v.getId() == R.id.iv_top_save
                || v.getId() == R.id.ll_video_intro || v.getId() == R.id.iv_focus_unfocus)) {
            return;
        }
        switch (v.getId()) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first. Without that the arrow would have zero size and not show.
            case R.id.m_tv_cancel:
                bottom_field_ll.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.icon_up_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_title1.setCompoundDrawables(null, null, drawable, null);
                break;
            // The feedback screen gets the shown uid and type true. The answer feedback entry
            // below passes false instead.
            case R.id.iv_feedback:
                Intent toIntent = new Intent(this, CommentFeedBackActivity.class);
                toIntent.putExtra("uid", otherUid + "");
                toIntent.putExtra("type", true);
                startActivity(toIntent);
                break;
            // Both back icons return RESULT_OK before closing, matching the hardware back key.
            case R.id.iv_top_back:
            case R.id.iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            // An empty avatar URL shows a toast; otherwise the image preview opens from the tapped
            // view.
            case R.id.m_civ_head_img:
                if (TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
                    ToastUtils2.showShort(this, getString(R.string.user_head_not_exist));
                } else
                    AppActionUtils.openImagePreview(this, v, userInfo.getHeadImgUrl());
                break;
            // Picks one of four menus from buid and ishield. A followed user gets four entries,
            // with shield or unshield as the third. An unfollowed user gets three, with shield or
            // unshield as the second.
            case R.id.iv_top_save:  //更多操作菜单
                if (userInfo.getBuid() == 1) {
                    //已经关注操作内容
                    if (userInfo.getIshield() == 1) {
                        showFollowedMenu(getString(R.string.share_files), getString(R.string.cancel_focus), getString(R.string.cancel_shielding), getString(R.string.complaints));
                    } else {
                        showFollowedMenu(getString(R.string.share_files), getString(R.string.cancel_focus), getString(R.string.shielding_message), getString(R.string.complaints));
                    }
                } else {
                    //未关注选择操作
                    if (userInfo.getIshield() == 1) {
                        showUnfollowedMenu(getString(R.string.share_files), getString(R.string.cancel_shielding), getString(R.string.complaints));
                    } else {
                        showUnfollowedMenu(getString(R.string.share_files), getString(R.string.shielding_message), getString(R.string.complaints));
                    }
                }
                break;

            // Starts the video player with isSelf false and the intro video URL. Nothing happens
            // when no URL is present.
            case R.id.ll_video_intro:
                if (!TextUtils.isEmpty(userInfo.getIntroductionVideo())) {
//                 跳转到播放视频
                    Intent intent = new Intent(this, PlaySelfIntroVideoActivity.class);
                    intent.putExtra("isSelf", false);
                    //自我介绍视频链接
                    intent.putExtra("playUrl", userInfo.getIntroductionVideo());
                    startActivity(intent);
                }
                break;
            // The fans, praise and follow list screens each get the shown uid and a false from
            // flag and open with a fade.
            case R.id.ll_fans://粉丝列表
                Intent fansIntent = new Intent(this, FansActivity.class);
                fansIntent.putExtra("key_fans_from", false);
                fansIntent.putExtra("key_his_uid", otherUid);
                AppUtils.startActivityWithFade(this, fansIntent);
                break;
            case R.id.ll_visitor:
                //  跳转到点赞列表
                Intent praiseIntent = new Intent(this, PriaseMeActivity.class);
                praiseIntent.putExtra("key_fans_from", false);
                praiseIntent.putExtra("key_his_uid", otherUid);
                AppUtils.startActivityWithFade(this, praiseIntent);
                break;
            case R.id.ll_focus://关注列表
                //跳转到关注列表
                Intent focusIntent = new Intent(this, HomeLookFocusActivity.class);
                focusIntent.putExtra("key_focus_from", false);
                focusIntent.putExtra("key_his_uid", otherUid);
                AppUtils.startActivityWithFade(this, focusIntent);
                break;
            case R.id.ll_grade://详情等级
                //等级划分跳转
                Intent gradeIntent = new Intent(this, MemberGradeActivity.class);
                gradeIntent.putExtra("uid", otherUid);
                startActivity(gradeIntent);
                break;
            // Toggles on the current buid. Only the follow direction records the analytics event
            // with value 16.
            case R.id.iv_focus_unfocus://是否关注
                if (userInfo.getBuid() == 1) {
                    //关注变未关注
                    requestCancelFollow();
                } else {
                    //未关注变成关注
                    requestFollow();
                    MobclickAgent.onEventValue(this, "FollowEvent", new HashMap<>(), 16);
                }
                break;
            case R.id.ll_ask_feed_details:
                Intent askFeedbackIntent = new Intent(this, CommentFeedBackActivity.class);
                askFeedbackIntent.putExtra("uid", otherUid + "");
                askFeedbackIntent.putExtra("type", true);
                startActivity(askFeedbackIntent);
                break;
            case R.id.ll_answer_feed_details:
                Intent answerFeedbackIntent = new Intent(this, CommentFeedBackActivity.class);
                answerFeedbackIntent.putExtra("uid", otherUid + "");
                answerFeedbackIntent.putExtra("type", false);
                startActivity(answerFeedbackIntent);
                break;
            // Toggles the field panel and swaps the arrow: the down arrow while it is open, the up
            // arrow once it is closed.
            case R.id.bottom_left:
                if (bottom_field_ll.getVisibility() == View.VISIBLE) {
                    bottom_field_ll.setVisibility(View.GONE);
                    drawable = getResources().getDrawable(R.drawable.icon_up_gray);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title1.setCompoundDrawables(null, null, drawable, null);
                } else {
                    bottom_field_ll.setVisibility(View.VISIBLE);
                    drawable = getResources().getDrawable(R.drawable.icon_down_gray);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title1.setCompoundDrawables(null, null, drawable, null);
                }

                break;
            case R.id.pinglun_num:

                Intent pinglun_ditail = new Intent(this, CommentFeedBackActivity.class);
                pinglun_ditail.putExtra("uid", otherUid + "");
                pinglun_ditail.putExtra("type", true);
                startActivity(pinglun_ditail);
                break;
            // On the viewer's own profile this does nothing. A loaded user whose isAnswer is not 1
            // gets a toast. Otherwise the server is asked for a status before the ask options
            // open.
            case R.id.ask_to_him://问他

                if (otherUid.equals(userSession.uid.get())) {
                    return;
                }
                if (userInfo != null && userInfo.getIsAnswer() != 1) {
                    ToastUtils.showShort(getString(R.string.not_answer));
                    return;
                }
                // The shown uid is passed first and the viewer's uid second. The result data is
                // expected to be an Integer.
                AppActions.fetchFollowStatus("" + otherUid, userSession.uid.get(), new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    protected void handleResponse(ResultData2<Integer> response, int id) {
                        if (response != null) {
                            // Comparing through Integer.valueOf(1).equals means null data falls
                            // into the else branch instead of throwing on unboxing.
                            if (Integer.valueOf(1).equals(response.getData())) {
                                ToastUtils.showShort(UserInfomationActivity.this.getString(R.string.com_txt100));
                            } else {
                                // userInfo is checked again because the request may have been sent
                                // before the profile loaded. Without it, no ask options are shown.
                                if (UserInfomationActivity.this.userInfo != null) {
                                    MsgInfo msgInfo = new MsgInfo();
                                    msgInfo.setAccount("" + UserInfomationActivity.this.otherUid);
                                    msgInfo.setHeadImgUrl(UserInfomationActivity.this.userInfo.getHeadImgUrl());
                                    msgInfo.setNickName(UserInfomationActivity.this.userInfo.getNickName());
                                    msgInfo.setPosition(UserInfomationActivity.this.userInfo.getPosition());
                                    msgInfo.setCompany(UserInfomationActivity.this.userInfo.getCompany());
                                    AppActions.showAskOptions(UserInfomationActivity.this, msgInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error shows the same toast as a status of 1, so the ask options never
                        // open when the check fails.
                        super.onError(call, e, id);
                        ToastUtils.showShort(UserInfomationActivity.this.getString(R.string.com_txt100));
                        LogUtil2.error("chek回答者是否對提問者不感興趣 Error");
                    }
                });
                break;
            // This id always sends a follow request, whatever the current buid.
            case R.id.m_iv_focus://加关注
                requestFollow();
                break;
        }
    }


    /**
     * 已关注时的操作菜单
     */
    public void showFollowedMenu(String... items) {
        // The theme is set before the builder is created so the sheet picks up this style. Button
        // indexes map to share, unfollow, shield toggle and complain, in the order shown at the
        // call site in onClick.
        this.setTheme(R.style.ActionSheetStyleIOS7); //选择ActionSheet的主题
        //创建并设置ActionSheeet
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle(getString(R.string.cancel)).setCancelableOnTouchOutside(true);
        builder.setOtherButtonTitles(items);

        builder.setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                // The camera is closed first and the chosen action runs 500 ms later on the app
                // handler, after the sheet has had time to go away.
                ShunyuBackGroundActivity.closeCamera();
                MyApp.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (index) {
                            case 0:
                                showInfoPopup();
                                break;
                            case 1:
                                //已关注情况下的取关功能
                                if (userInfo.getBuid() == 1) {
                                    requestCancelFollow();
                                }
                                break;
                            case 2:
                                if (userInfo.getIshield() == 1) {
                                    requestCancelShield();
                                } else {
                                    requestShield();
                                }
                                break;
                            case 3:
                                Intent intent = new Intent(UserInfomationActivity.this, ComplainActivity.class);
                                intent.putExtra("buid", otherUid);
                                startActivity(intent);
                                break;
                        }
                    }
                }, 500);

            }
        }).show();
    }


    /**
     * 未关注时的操作菜单
     */
    public void showUnfollowedMenu(String... items) {
        // Same setup as the followed menu, but the indexes here map to share, shield toggle and
        // complain only.
        this.setTheme(R.style.ActionSheetStyleIOS7); //选择ActionSheet的主题
        //创建并设置ActionSheeet
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle(getString(R.string.cancel)).setCancelableOnTouchOutside(true);
        builder.setOtherButtonTitles(items);

        builder.setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                ShunyuBackGroundActivity.closeCamera();
                MyApp.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (index) {
                            case 0:
                                showInfoPopup();
                                break;
                            case 1:
                                //屏蔽或取消屏蔽
                                if (userInfo.getIshield() == 1) {
                                    requestCancelShield();
                                } else {
                                    requestShield();
                                }
                                break;
                            case 2:
                                Intent intent = new Intent(UserInfomationActivity.this, ComplainActivity.class);
                                intent.putExtra("buid", otherUid);
                                startActivity(intent);
                                break;
                        }
                    }
                }, 500);

            }
        }).show();
    }


    // ===========更多弹窗==========

    private void showInfoPopup() {
        // The share window is created on first use and reused after that. It is anchored to the
        // title view and gets the current userInfo each time it opens.
        if (moreMenuPopup == null) {
            moreMenuPopup = new UserCardShareWindow(this);
        }
        moreMenuPopup.show(tvTitle, userInfo);
    }

    //===========按键back用户回退===========
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_OK and finishes. The key is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
