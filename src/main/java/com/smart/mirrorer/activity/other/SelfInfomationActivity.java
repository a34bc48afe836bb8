/*
 * Shows the signed-in user's own profile page and lets the user replace its background picture.
 * onCreate reads the uid and role from UserPrefs, sizes the header, builds a four-page pager with
 * its tab strip, then posts a user-info request; a status-1 reply is stored in the field and in
 * AppGlobals.userInfo and bound to the views. A new background goes from the dialog to the action
 * sheet, then to the camera (after the permission check) or the gallery, then to a crop screen, an
 * upload-token request, a Qiniu upload and a server update, and finally a Glide reload. Event-bus
 * messages re-fetch data (type 33, throttled by a stored timestamp), merge profile edits (14, 17),
 * handle pick and crop results (24 to 26) and set the praise tab title (222).
 */
package com.smart.mirrorer.activity.other;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.PlaySelfIntroVideoActivity;
import com.smart.mirrorer.activity.home.RecordSelfIntroActivity;
import com.smart.mirrorer.activity.look.HomeLookFocusActivity;
import com.smart.mirrorer.activity.my.FansActivity;
import com.smart.mirrorer.activity.my.MemberGradeActivity;
import com.smart.mirrorer.activity.my.PersonalAnswerSettingActivity;
import com.smart.mirrorer.activity.my.PriaseMeActivity;
import com.smart.mirrorer.activity.user.EditInfoActivity;
import com.smart.mirrorer.adapter.list.FragmentTabAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.appbackgound.ShunyuBackGroundActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.user.UserAnswerInfoFragment;
import com.smart.mirrorer.fragment.user.UserAskInfoFragment;
import com.smart.mirrorer.fragment.user.UserBackgroundFragment;
import com.smart.mirrorer.fragment.user.UserPriaiseInfoFragment;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ImagePickerUtil;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ActionSheet;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.smart.mirrorer.view.ScrollableViewPager;
import com.smart.mirrorer.view.StickyScrollView;
import com.smart.mirrorer.view.autolayout.ExpandableTextView1;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the ActionSheet listener for the take-photo / choose-from-album choice and as the
 * EasyPermissions callback target for the camera permission requested with code 2.
 */
public class SelfInfomationActivity extends BaseActivity implements ActionSheet.ActionSheetListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.m_civ_head_img)
    ImageView mCivHeadImg;
    @BindView(R.id.m_tv_name)
    TextView mTvName;
    @BindView(R.id.m_tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.m_tv_fans_count)
    TextView mTvFansCount;

    /**
     * Tab strip bound to mViewPager in initTabs; bindUserInfo and event 222 later overwrite title
     * views 0, 1 and 2 with counts.
     */
    @BindView(R.id.id_stickynavlayout_indicator)
    SlidingTabLayout mPagerIndicator;


    @BindView(R.id.tv_grade)
    TextView tv_grade;

    /**
     * Swiping is turned off in setupViewPager, so pages change only through tab selection.
     */
    @BindView(R.id.id_stickynavlayout_viewpager)
    ScrollableViewPager mViewPager;
    @BindView(R.id.tv_visitors_num)
    TextView tv_visitors_num;

    @BindView(R.id.ll_ask_feed_details)
    LinearLayout llAskFeedDetails;
    @BindView(R.id.ll_answer_feed_details)
    LinearLayout llAnswerFeedDetails;
    @BindView(R.id.tv_ask_feed_score)
    TextView tvAskFeedScore;
    @BindView(R.id.tv_ask_user_count)
    TextView tvAskUserCount;
    @BindView(R.id.tv_answer_feed_score)
    TextView tvAnswerFeedScore;
    @BindView(R.id.tv_answer_user_count)
    TextView tvAnswerUserCount;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.ar_ask_star)
    AutoAppraiseRatingBar arAskStar;
    @BindView(R.id.ab_answer_star)
    AutoAppraiseRatingBar abAnswerStar;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_right_jiantou)
    ImageView ivRightJiantou;
    @BindView(R.id.intro_up_titel)
    LinearLayout intro_up_titel;
    @BindView(R.id.m_rl_minute_price)
    RelativeLayout mLlMinutePrice;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.ll_top_image)
    LinearLayout llTopImage;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;


    @BindView(R.id.ScrollView)
    StickyScrollView sticky_scrollview;

    private FragmentTabAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Filled once by setupViewPager; the order (answer, ask, praise, background) must match the
     * order of titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    //刷新的时间隔  3s
    private long refreshIntervalMillis = 3000;

    /**
     * Written only by updateStarScore, which stores and logs whatever value it receives.
     */
    private int starScore = 0;
    /**
     * Built in onCreate from string resources before setupViewPager and initTabs, which both read
     * it; its length (4) sets the pager's offscreen limit and the number of tab entities.
     */
    String[] titles;
    /**
     * Four empty titles for placeholderTabEntities; event 222 overwrites index 2 with the praise
     * count.
     */
    String[] placeholderTitles = new String[]{"", "", "", ""};
    /**
     * Indexed with the same i as titles and placeholderTitles, both of length 4, so only the first
     * four of the five entries are read.
     */
    int tabIcons[] = new int[]{
            R.mipmap.ad_close,
            R.mipmap.ad_close,
            R.mipmap.ad_close,
            R.mipmap.ad_close,
            R.mipmap.ad_close
    };

    /**
     * The upload's file name is appended to this base to reload the new background once the server
     * accepts it.
     */
    private static final String headImageBaseUrl = "http://head.images.example/";
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> placeholderTabEntities = new ArrayList<>();
    /**
     * Stays null until applyUserInfo receives a status-1 reply with data; several click cases and
     * event cases 14 and 17 check for null before using it.
     */
    private UserInfoBean userInfo;
    /**
     * Own uid from prefs; it is sent as both uid and buid when fetching, passed to the background
     * fragment and other screens, and prefixed to the upload key.
     */
    public String userId;


    /**
     * File returned by startCameraCapture; the request-1 result and event 24 crop it only if it is
     * non-null and exists.
     */
    private File cameraImageFile;

    /**
     * Set by initTopImageHeight and passed as the width to the background crop.
     */
    int screenWidth;

    /**
     * Role type read from prefs in onCreate; event 14 sets it to 1.
     */
    private int answerStatus;
    private UserPrefs appComponent;

    /**
     * Path of the cropped image, set by request 3 or event 26; uploadBackgroundImage reads this
     * field when the token arrives, so it must be set before that call.
     */
    private String imagePath;


    @BindView(R.id.m_iv_renzheng)
    ImageView m_iv_renzheng;
    @BindView(R.id.m_tv_apply_answer)
    TextView mTvApplyAnswer;
    @BindView(R.id.expandable_text_view)
    ExpandableTextView1 mTvIntro;

    @BindView(R.id.m_tv_profression)
    TextView mTvProfression;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    @BindView(R.id.ll_video_background)
    LinearLayout llVideoBackground;

    /**
     * Views are bound before anything touches them; userId must be read before setupViewPager
     * because the background fragment receives it, and titles must exist before both
     * setupViewPager and initTabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_infomation);
        ButterKnife.bind(this);
        initWindowStyle();

        titles = new String[]{getString(R.string.answer), getString(R.string.ask), getString(R.string.praise), getString(R.string.data)};
        appComponent = MyApp.getUserManagerFrom(this);
        userId = appComponent.uid.get();
        answerStatus = appComponent.userRoleType.get();

        // Also records screenWidth, which the background crop reads later.
        initTopImageHeight();


        setupViewPager();
        // Runs after setupViewPager so the tab strip is attached to a pager that already has its
        // adapter.
        initTabs();

        // 获取头像和个人信息
        fetchUserInfo();

    }

    /**
     * Sets window brightness to 0.7 on the 0 to 1 scale and makes the window fullscreen; each
     * ImmersionBar builder call ends with init() so its setting (dark status-bar font at 0.2
     * alpha, then a hidden status bar) is applied.
     */
    private void initWindowStyle() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }


    /**
     * 获取 个人信息头像
     */
    private void fetchUserInfo() {
        AppLogger.LogUtil2.error("getUserInfo uid = " + userId);
        // Both uid and buid carry the own id, so the endpoint returns this user's profile; errors
        // are only printed, and the views keep whatever they showed before.
        OkHttpUtils.post()
                .url(ApiEndpoints.findAllUsersUrl)
                .addParams("uid", userId)
                // 反过来 查询自己的信息就是 用 userId
                .addParams("buid", userId)
                .build()
                .execute(new SimpleCallback<ResultData2<UserInfoBean>>() {

                    @Override
                    public void onResponse(ResultData2<UserInfoBean> response, int id) {
                        handleUserInfoResponse(response, id);
                    }

                    public void handleUserInfoResponse(ResultData2<UserInfoBean> resultData, int id) {
                        applyUserInfo(resultData);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                });
    }


    private void applyUserInfo(ResultData2<UserInfoBean> resultData) {
        // Anything other than a non-null reply with data and status 1 is ignored, leaving userInfo
        // and the views unchanged.
        if (resultData != null && resultData.getData() != null && resultData.getStatus() == 1) {
            userInfo = resultData.getData();
            AppLogger.LogUtil2.error("jdoeurl", "我的里面头像===" + userInfo.getHeadImgUrl());
            // Shared global; bindUserInfo later writes company, position and intro back into this
            // same object.
            AppGlobals.userInfo = userInfo;
            // The phone number is saved as the account only when non-empty, so a blank reply never
            // clears a stored account.
            if (!TextUtils.isEmpty(userInfo.getTelphone())) {
                appComponent.account.set(userInfo.getTelphone());
            } else {
                KLog.e("手机号为空");
            }
            loadUserAvatar(userInfo);

            updateStarScore(starScore);


        }
    }


    /**
     * 设置viewPager
     */
    public void setupViewPager() {
        // Fragments are created only on the first call; a later call would reuse the same four
        // instances under a new adapter.
        if(fragments.size()==0){
            fragmentManager = getSupportFragmentManager();
            fragments.add(UserAnswerInfoFragment.newInstance());
            fragments.add(UserAskInfoFragment.newInstance());
            fragments.add(UserPriaiseInfoFragment.newInstance());
            fragments.add(UserBackgroundFragment.newInstance(userId));

        }
        pagerAdapter = new FragmentTabAdapter(fragmentManager, fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCanScrollble(false);
        // titles.length - 1 = 3 keeps the other three pages alive while any one is shown, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(titles.length-1);
        sticky_scrollview.setOnScrollListener(new StickyScrollView.ScrollListener(){


            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
                if (!isViewScrolledToTop(mTvName)) {
                }
            }
        });

    }

    /**
     * getLocalVisibleRect fills the visible part in the view's own coordinates, so top is 0 while
     * the view's upper edge is on screen; for example, if the top 20 px are scrolled off above,
     * top is 20 and the result is false.
     */
    public static boolean isViewScrolledToTop(View view ) {
        Rect visibleRect = new Rect();
        view.getLocalVisibleRect(visibleRect);
        return visibleRect.top == 0;
    }


    /**
     * 初始化 tab
     */
    private void initTabs() {
        // Pairs each title with an icon of the same index, giving four entities.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setViewPager(mViewPager);
        mPagerIndicator.setUnderlineHeight(0);

        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Skips the call when the page is already shown; false switches pages without a
                // smooth-scroll animation.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position, false);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // Pager height is the screen height minus 80 dp in pixels; for example, 1920 px at density
        // 3 gives 1920 - 240 = 1680 px.
        layoutParams.height = AppUtils.getScreenHeight(this) - AppUtils.dp2px(80);
        mViewPager.setLayoutParams(layoutParams);

        for (int i = 0; i < placeholderTitles.length; i++) {
            placeholderTabEntities.add(new TabEntity(placeholderTitles[i], tabIcons[i], tabIcons[i]));
        }

    }

    /**
     * The avatar is loaded and saved to prefs only when its URL is non-null, but bindUserInfo runs
     * for any non-null bean.
     */
    private void loadUserAvatar(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            if (userInfoBean.getHeadImgUrl() != null) {
                AppLogger.LogUtil2.error("USER_HEAD getHeadImgUrl:" + userInfoBean.getHeadImgUrl());
                // The application context keeps this Glide request from being tied to the
                // activity's lifecycle.
                Glide.with(MyApp.getInstance().getApplicationContext()).load(userInfoBean.getHeadImgUrl()).into(mCivHeadImg);
                appComponent.head.set(userInfoBean.getHeadImgUrl());
            }

            bindUserInfo(userInfoBean);
        }

    }

    /**
     * Reads both the parameter and the userInfo field; every caller shown passes userInfo itself,
     * so both refer to the same object.
     */
    private void bindUserInfo(UserInfoBean bean) {


        mTvName.setText(bean.getNickName());
        //如果后台返回背景URL 就加载背景URL ，如果为空就加载默认的高斯模糊图
        if (!TextUtils.isEmpty(userInfo.getBackgroundPicture())){
            Glide.with(MyApp.getInstance().getApplicationContext()).load(userInfo.getBackgroundPicture()).centerCrop().placeholder(R.mipmap.bg_share).into(ivBackground);
        }else {
            Glide.with(this)
                    .load(userInfo.getHeadImgUrl())
                    .bitmapTransform(new Transformation[]{new BlurTransformation(this, 180), new com.bumptech.glide.load.resource.bitmap.CenterCrop(this)})
                    .into(ivBackground);
        }


        // The int casts drop the fraction for the star bars while the text keeps it; for example,
        // 4.7 shows as "4.7" beside 4 selected stars.
        tvAskFeedScore.setText(userInfo.getQstar() + "");
        arAskStar.setCountSelected((int) userInfo.getQstar());
        tvAskUserCount.setText(userInfo.getqCommentCount() + " " + getString(R.string.person_txt));
        tvAnswerFeedScore.setText(userInfo.getStar() + "");
        abAnswerStar.setCountSelected((int) userInfo.getStar());
        tvAnswerUserCount.setText(userInfo.getaCommentCount() + " " + getString(R.string.person_txt));
        // Sex 0 shows the female icon and 1 the male icon; any other value hides the icon.
        iv_sex.setVisibility(bean.getSex() == 0 || bean.getSex() == 1 ? View.VISIBLE : View.GONE);
        iv_sex.setImageResource(bean.getSex() == 0 ? R.mipmap.icon_female : R.mipmap.icon_male);
        //title
        mPagerIndicator.getTitleView(0).setText(bean.getAnswer() + " " + getString(R.string.answer));
        mPagerIndicator.getTitleView(1).setText(bean.getQuestion() + " " + getString(R.string.ask));

        //等级图片
        UiStyles.applyGradeStyle(llGrade, tv_grade, ivRightJiantou, bean.getAnswerGrade());

        //个性签名
        tv_signature.setText(bean.getAutograph());
        // The signature is hidden here; its text is shown at the start of mTvIntro instead.
        tv_signature.setVisibility(View.GONE);
        //访 粉 关


        if (bean.getLikeCount() < 10000){
            tv_visitors_num.setText(String.valueOf(bean.getLikeCount()));
        }else{
            tv_visitors_num.setText(1+getString(R.string.wan) +"+");
        }
        if (bean.getBfollow() < 10000){
            mTvFansCount.setText(String.valueOf(bean.getBfollow()));
        }else{
            mTvFansCount.setText(1+getString(R.string.wan) +"+");
        }
        if (bean.getFollow() < 10000){
            mTvFollowCount.setText(String.valueOf(bean.getFollow()));
        }else{
            mTvFollowCount.setText(1+getString(R.string.wan) +"+");
        }


        // Position comes first, then " · company" when a company is set; with only a company, the
        // text begins with " · ".
        final StringBuilder profestional = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getPosition())) {
            profestional.append(bean.getPosition());
        }
        if (!TextUtils.isEmpty(bean.getCompany())) {
            profestional.append(" · " + bean.getCompany());
        }
        mTvProfression.setText(profestional);

        //intro
        mTvIntro.setText(TextUtils.isEmpty(bean.getIntro()) & TextUtils.isEmpty(bean.getAutograph()) ? "" : TextUtils.isEmpty(bean.getAutograph())? bean.getIntro():bean.getAutograph()+"\n"+bean.getIntro());
        mTvIntro.setVisibility(TextUtils.isEmpty(bean.getIntro()) & TextUtils.isEmpty(bean.getAutograph()) ? View.GONE : View.VISIBLE);
        intro_up_titel.setVisibility(TextUtils.isEmpty(bean.getIntro()) & TextUtils.isEmpty(bean.getAutograph()) ? View.GONE : View.VISIBLE);
        mTvIntro.setmMaxCollapsedLines(3);

        // Null or empty values are stored as "" in the global copy.
        AppGlobals.userInfo.setCompany(TextUtils.isEmpty(bean.getCompany()) ? "" : bean.getCompany());
        AppGlobals.userInfo.setPosition(TextUtils.isEmpty(bean.getPosition()) ? "" : bean.getPosition());
        AppGlobals.userInfo.setIntro(TextUtils.isEmpty(bean.getIntro()) ? "" : bean.getIntro());

        // The server's answerer flag is saved as the role; 0 hides the price row and grade and
        // shows the apply button, and any other value does the reverse.
        appComponent.userRoleType.set(bean.getIsAnswer());
        mLlMinutePrice.setVisibility(bean.getIsAnswer() == 0 ? View.GONE : View.VISIBLE);
        mTvApplyAnswer.setVisibility(bean.getIsAnswer() == 0 ? View.VISIBLE : View.GONE);
        llGrade.setVisibility(  bean.getIsAnswer() == 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Closes the camera first and acts 500 ms later; index 0 is take photo and 1 is choose from
     * album, matching the order in which showBackgroundDialog passes the titles.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
        ShunyuBackGroundActivity.closeCamera();
        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:
                        //开始拍照
                        takePhotoWithPermission();
                        break;
                    case 1:
                        // The gallery result comes back to onActivityResult with request code 2.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 2);
                        break;
                    default:
                        break;
                }
            }
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns early, so it is not forwarded to UMShareAPI either.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Request 1: the captured file is cropped at screen width, and the crop returns with
        // request code 3.
        if (requestCode == 1) {
            // camera capture
            AppLogger.LogUtil2.info("headpicurl", "手机拍照");
            if (cameraImageFile != null && cameraImageFile.exists()) {
                ImagePickerUtil.startBackgroundClip(this, cameraImageFile.getAbsolutePath(),screenWidth,3);
            }
        } else if (requestCode == 2) {
            // from picture select
            if (data != null) {
                AppLogger.LogUtil2.info("headpicurl", "读取相册");
                // Reopens the camera that onOtherButtonClick closed before the album was shown.
                ShunyuBackGroundActivity.openCamera();
                String imagePath = ImagePickerUtil.getImagePath(this, data);
                if (!TextUtils.isEmpty(imagePath)) {
                    ImagePickerUtil.startBackgroundClip(this, imagePath,screenWidth,3);
                }
            }

        } else if (requestCode == 3 && data != null){

            // Request 3 is the crop result; an empty path returns early, so no upload starts and
            // UMShareAPI is not called.
            imagePath = data.getExtras().getString("imagePath");

            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            uploadBackgroundImage();
        }
        // Lets the Umeng share SDK handle results of requests it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Step one of the upload fetches a Qiniu token for this uid; an empty token or a non-1 status
     * ends with a failure toast and no upload.
     */
    private void uploadBackgroundImage() {

        OkHttpUtils.post()
                .url(ApiEndpoints.qiniuTokenUrl)
                .addParams("uid", appComponent.uid.get())
                .build()
                .execute(new SimpleCallback<ResultData2<String>>() {

                    @Override
                    public void onResponse(ResultData2<String> response, int id) {
                        handleImageResponse(response, id);
                    }

                    public void handleImageResponse(ResultData2<String> resultData, int id) {
                        if (resultData != null && resultData.getStatus() == 1) {
                            String accessToken = resultData.getData();
                            if (TextUtils.isEmpty(accessToken)) {
                                ToastUtils2.showShort(getString(R.string.image_upload_failed_txt));
                                return;
                            }
                            // The key is uid + "_bgpic_" + current millis + ".png", for example
                            // uid 42 at millis 1000 gives "42_bgpic_1000.png"; uploadCallback
                            // receives the result.
                            QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(SelfInfomationActivity.this), new File(imagePath), uploadCallback, accessToken, userId + "_bgpic_"+System.currentTimeMillis() + ".png");
                        } else {
                            ToastUtils2.showShort(getString(R.string.head_img_upload_failed_txt));
                        }
                    }
                });
    }


    private void updateBackgroundPicture(final String imageUrl) {
        // Only the last path segment of the uploaded URL is sent, for example ".../abc.png" sends
        // "abc.png".
        AppActions.updateBackgroundPicture(userId, new File(imageUrl).getName(), new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                // The callback is raw, so the response is cast to ResultData2 before its status is
                // read.
                ResultData2 resultData = (ResultData2) response;
                handleBackgroundResponse(resultData, id);
            }

            public void handleBackgroundResponse(ResultData2 resultData, int id) {
                if (resultData.getStatus() == 1) {
                    // On status 1 the image is reloaded from headImageBaseUrl plus the same file
                    // name that was sent to the server.
                    Glide.with(MyApp.getInstance().getApplicationContext()).load(headImageBaseUrl+new File(imageUrl).getName()).centerCrop().into(ivBackground);
                    ToastUtils2.showShort(getString(R.string.update_ground_sucess_txt));

                } else {
                    ToastUtils2.showShort(getString(R.string.update_ground_fail_txt));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showShort(getString(R.string.update_ground_fail_txt));
            }

        });
    }


    /**
     * onSuccess ignores an empty URL; otherwise it records the URL and tells the server; onFail
     * closes the loading dialog and shows the uploader's message.
     */
    private QiniuUploader.UploadCallback uploadCallback = new QiniuUploader.UploadCallback() {

        @Override
        public void onSuccess(String key, String imageUrl) {
            if (!TextUtils.isEmpty(imageUrl)) {
                uploadedImageUrl = imageUrl;
                updateBackgroundPicture(uploadedImageUrl);
            }
        }

        @Override
        public void onPrepare() {
        }

        @Override
        public void onFail(String msg) {
            dismissLoadDialog();
            ToastUtils2.showShort(msg);
        }
    };


    /**
     * URL of the latest successful background upload.
     */
    private String uploadedImageUrl;

    /**
     * Returns null until the first successful fetch.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * 设置顶部图片比例
     */
    private void initTopImageHeight(){
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTopImage.getLayoutParams();
        // Keeps a 720:376 aspect ratio; multiplying before dividing keeps integer precision, for
        // example a width of 1080 gives 1080 * 376 / 720 = 564.
        params.height = (screenWidth*376)/720;
        llTopImage.setLayoutParams(params);
    }


    /**
     * Copies charge, intro, company and position unconditionally, so an empty value in the edit
     * clears the field, but changes the nickname only when the new one is non-empty; userInfo must
     * be non-null, which both event callers check.
     */
    private void updateUserInfoFields(UserInfoBean userinfo) {

        userInfo.setCharge(userinfo.getCharge());
        userInfo.setIntro(userinfo.getIntro());
        userInfo.setCompany(userinfo.getCompany());
        userInfo.setPosition(userinfo.getPosition());
        if (!TextUtils.isEmpty(userinfo.getNickName())) {
            userInfo.setNickName(userinfo.getNickName());
        }
    }


    /**
     * 添加  背景图片
     */
    private void showBackgroundDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_back_ground, null);
        TextView tv_bianji = (TextView) view.findViewById(R.id.tv_bianji);
        tv_bianji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dlg.dismiss();
                showPhotoActionSheet(getString(R.string.take_photo), getString(R.string.chose_from_photos));
            }
        });
        // The custom view is set on the window after show(), replacing the dialog's default
        // content.
        dlg.show();
        dlg.getWindow().setContentView(view);
        dlg.setCanceledOnTouchOutside(true);

    }

    /**
     * 拍照 相册 actionSheet
     */
    private void showPhotoActionSheet(String... items) {
        // The action sheet reads its look from the activity theme, so the theme is switched before
        // the sheet is built.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel)).setCancelableOnTouchOutside(true);
        builder.setOtherButtonTitles(items);
        builder.setListener(this).show();
    }


    /**
     * Each case below maps one bound view id to its action.
     */
    @OnClick({R.id.m_civ_head_img, R.id.  iv_background, R.id.iv_top_back,R.id.ll_video_intro, R.id.ll_fans, R.id.ll_visitor, R.id.ll_focus, R.id.ll_grade, R.id.ll_ask_feed_details, R.id.ll_answer_feed_details, R.id.m_rl_minute_price, R.id.ll_edit, R.id.m_tv_apply_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_civ_head_img:
                // The preview opens only when a head image URL exists.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
                    AppActionUtils.openImagePreview(SelfInfomationActivity.this, view, userInfo.getHeadImgUrl());
                }
                break;

            case R.id.iv_background:
                showBackgroundDialog();
                break;
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.ll_video_intro:
                if (userInfo == null) {
                    break;
                }
                // With no intro video, the user is sent to record one; otherwise the video plays,
                // marked as the user's own.
                if (TextUtils.isEmpty(userInfo.getIntroductionVideo())) {
                    Intent recordIntent = new Intent(this, RecordSelfIntroActivity.class);
                    startActivity(recordIntent);
                } else {
                    Intent intent = new Intent(this, PlaySelfIntroVideoActivity.class);
                    intent.putExtra("isSelf", true);
                    intent.putExtra("playUrl", userInfo.getIntroductionVideo());
                    startActivity(intent);

                }

                break;
            case R.id.ll_fans:
                Intent intent = new Intent(this, FansActivity.class);
                intent.putExtra("key_fans_from", true);
                startActivity(intent);
                break;
            case R.id.ll_visitor:
                Intent visitor_intent = new Intent(this, PriaseMeActivity.class);
                visitor_intent.putExtra("guider_info", userInfo);
                visitor_intent.putExtra("key_fans_from", true);
                startActivity(visitor_intent);

                break;
            case R.id.ll_focus:
                Intent focus_intent = new Intent(this, HomeLookFocusActivity.class);
                focus_intent.putExtra("key_focus_from", true);
                focus_intent.putExtra("key_his_uid",userId);
                startActivity(focus_intent);
                break;
            case R.id.ll_grade:
                Intent grade_intent = new Intent(this, MemberGradeActivity.class);
                grade_intent.putExtra("uid", userId);
                startActivity(grade_intent);
                break;
            case R.id.ll_ask_feed_details:
                Intent ask_feed_details_intent = new Intent(this, CommentFeedBackActivity.class);
                ask_feed_details_intent.putExtra("uid", userId + "");
                ask_feed_details_intent.putExtra("type", true);//true:提问 false:回答
                startActivity(ask_feed_details_intent);
                break;
            case R.id.ll_answer_feed_details:
                Intent answer_feed_details_intent = new Intent(this, CommentFeedBackActivity.class);
                answer_feed_details_intent.putExtra("uid", userId + "");
                answer_feed_details_intent.putExtra("type", false);//true:提问 false:回答
                startActivity(answer_feed_details_intent);
                break;
            case R.id.m_rl_minute_price:
                Intent answer_setting_intent = new Intent(this, PersonalAnswerSettingActivity.class);
                answer_setting_intent.putExtra("guider_info", userInfo);

                startActivity(answer_setting_intent);
                break;
            case R.id.ll_edit:
                Intent edit_intent = new Intent(this, EditInfoActivity.class);
                startActivity(edit_intent);
                break;
            case R.id.m_tv_apply_answer:
                // An answerer needs both position and company, so a missing one sends the user to
                // fill in background details first.
                if (TextUtils.isEmpty(userInfo.getPosition())||TextUtils.isEmpty(userInfo.getCompany())){
                    AppActionUtils.openPersonalBackground(this);
                }else {
                    AppActionUtils.openAnswerSetting(SelfInfomationActivity.this,userInfo);
                }
                break;
        }
    }

    /**
     * Stores the value and logs it.
     */
    private void updateStarScore(int star_score) {
        starScore = star_score;
        KLog.e("refreshStar=" + starScore);

    }

    @Override
    public void onResume() {
        // This activity also receives type 33, so each resume asks for a re-fetch that the
        // interval check may skip.
        super.onResume();
        // 刷新个人中心数据
        BusProvider.getInstance().post(new EventBusInfo(33));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Nothing is needed here because @AfterPermissionGranted(2) calls takePhotoWithPermission
        // again once the grant arrives.
        switch (requestCode) {
            case 2:
                // 拍照 is started by takePhotoWithPermission, which is annotated with the same code.
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils2.showShort(this, getString(R.string.refused_permission_take_photos));
        // 用户选中了“拒绝后不再提示”的选项，提醒用户应该从设置中打开权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.title_permission)
                    .setRationale(R.string.rationale_refused)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.ok)
                    .build()
                    .show();
        }
    }

    /**
     * Starts the camera if it is already permitted; otherwise it shows the settings dialog for a
     * permanent denial, or asks with code 2, which matches the annotation so a grant re-runs this
     * method.
     */
    @AfterPermissionGranted(2)
    void takePhotoWithPermission() {
        if (EasyPermissions.hasPermissions(this,
                new String[]{Manifest.permission.CAMERA})
                ) {
            // 拍照
            cameraImageFile = AppActionUtils.startCameraCapture(SelfInfomationActivity.this);
        } else {
            List<String> perms = Arrays.asList(new String[]{Manifest.permission.CAMERA});
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle(R.string.title_permission)
                        .setRationale(R.string.rationale_refused)
                        .setNegativeButton(R.string.cancel)
                        .setPositiveButton(R.string.ok)
                        .build()
                        .show();
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.mirrorer_need_to_use_your_camera_permissions),
                        2,
                        new String[]{Manifest.permission.CAMERA});
            }
        }
    }

    @Override
    public void onEventMainThread(EventBusInfo info) {
        super.onEventMainThread(info);
        // Event types handled here: 14 and 17 profile edits, 24 to 26 image results, 33 refresh,
        // 222 praise count.
        switch (info.getType()) {
            // 个人信息已修改
            case 14:
                if (info.getData() instanceof UserInfoBean && userInfo != null) {
                    UserInfoBean userinfo = (UserInfoBean) info.getData();
                    updateUserInfoFields(userinfo);
                    // After an accepted profile edit, the role status is set to 1 and the views
                    // are rebound from the merged userInfo.
                    answerStatus = 1;
                    bindUserInfo(userInfo);

                    BusProvider.getInstance().post(new EventBusInfo(33));
                }
                break;

            // 头像或昵称已修改
            case 17:
                if (info.getData() instanceof UserInfoBean && userInfo != null) {
                    UserInfoBean userinfo = (UserInfoBean) info.getData();
                    // The name comparison must happen before updateUserInfoFields overwrites the
                    // nickname, or a change would never be seen.
                    if (userinfo != null && userinfo.getNickName() != null && !userinfo.getNickName().equals(userInfo.getNickName())) {
                        // 如果名字发生了变化
                        BusProvider.getInstance().post(new EventBusInfo(33));
                    }

                    updateUserInfoFields(userinfo);
                    bindUserInfo(userInfo);

                }

                break;

            case 24:
                AppLogger.LogUtil2.info("headpicurl", "EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_PHOTO_ONE f=");
                // Event 24 crops the camera file through startClipPicture with the same request
                // code 3 as the background crop.
                if (cameraImageFile != null && cameraImageFile.exists()) {

                    ImagePickerUtil.startClipPicture(this, cameraImageFile.getAbsolutePath(), 3);
                }
                break;

            case 25:
                AppLogger.LogUtil2.info("headpicurl", "EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_PHOTO_TWO f=");
                if (info.getData() instanceof Intent) {
                    Intent photoIntent = (Intent) info.getData();

                    // Event 25 reopens the camera, resolves the picked image's path and crops it.
                    ShunyuBackGroundActivity.openCamera();
                    String imagePath = ImagePickerUtil.getImagePath(this, photoIntent);
                    if (!TextUtils.isEmpty(imagePath)) {
                        ImagePickerUtil.startClipPicture(this, imagePath, 3);
                    }

                }
                break;

            case 26:
                AppLogger.LogUtil2.info("headpicurl", "EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_ALBUM f=");
                if (info.getData() instanceof Intent) {
                    Intent albumIntent = (Intent) info.getData();
                    // Event 26 carries an already-cropped path; a non-empty one starts the upload
                    // directly.
                    imagePath = albumIntent.getExtras().getString("imagePath");
                    if (!TextUtils.isEmpty(imagePath)) {

                        uploadBackgroundImage();
                    }
                }
                break;

            case 33:
                //刷新获取个人心信息
                AppLogger.LogUtil2.info("headpicurl", "EVENT_TYPE_REFRESH_MY_CENTER_DATA f=");
                long cuurentMillis = System.currentTimeMillis();
                // The stored time defaults to 0, so the first refresh always passes; for example,
                // with a stored value of 10000 and now 12000 the gap of 2000 is not above 3000, so
                // nothing is fetched.
                if (cuurentMillis - (long) SharedPrefsHelper.getValue("last_refresh_my_center_data_time", 0l) > refreshIntervalMillis) {
                    fetchUserInfo();
                    // The timestamp is written only when a fetch starts and lives in shared prefs,
                    // so the throttle also spans restarts of this screen.
                    SharedPrefsHelper.putValue("last_refresh_my_center_data_time", cuurentMillis);
                }

                break;
            case 222:
                // Saves the praise count into placeholderTitles[2] and shows it in front of the
                // praise label on tab 2.
                placeholderTitles[2] = info.getData().toString()+"";
                mPagerIndicator.getTitleView(2).setText(info.getData().toString() + " "+getString(R.string.praise));
                break;

        }

    }
}
