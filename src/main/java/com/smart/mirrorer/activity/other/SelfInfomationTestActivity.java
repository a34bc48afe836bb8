/*
 * Shows the signed-in user's own profile page. The page has a collapsing header (avatar,
 * background image, counts, ratings, signature) above four tabbed fragments. onCreate reads the
 * uid from user prefs, builds the fragments and tabs, then loadUserInfo posts to the server.
 * onUserInfoLoaded stores the result in the userInfo field and AppGlobals, and bindUserInfo copies
 * its values into the views. Changing the background runs: action sheet choice, then camera or
 * gallery, then crop, then uploadBackground (token request and file upload), then updateBackground
 * (server update and image reload). Event-bus messages either patch userInfo in place and rebind,
 * or request a reload throttled by a timestamp kept in shared prefs.
 */
package com.smart.mirrorer.activity.other;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.smart.mirrorer.activity.my.PriaseMeActivity;
import com.smart.mirrorer.activity.user.EditInfoActivity;
import com.smart.mirrorer.adapter.list.FragmentTabAdapter;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.api.ApiEndpoints;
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
import com.smart.mirrorer.util.ImagePickerUtil;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ActionSheet;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.smart.mirrorer.view.NoScrollViewPager;
import com.smart.mirrorer.view.popupwindow.UserCardShareWindow;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements three listeners: AppBarLayout offsets drive the toolbar's look, ActionSheet clicks
 * pick the photo source, and EasyPermissions reports camera permission results.
 */
public class SelfInfomationTestActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, ActionSheet.ActionSheetListener, EasyPermissions.PermissionCallbacks {
    /**
     * Prefix joined with the uploaded file's name in updateBackground to show the new background
     * once the server accepts it.
     */
    private final static String HEAD_BASE_URL = "http://head.images.example/";
    private static final int RC_CAMERA_PERM = 2;
    /**
     * Request codes read in onActivityResult. Code 1 is handled as a finished camera capture that
     * left photoFile on disk, code 2 as a gallery pick, and code 3 as a finished crop carrying an
     * "imagePath" extra.
     */
    private final int USER_HEAD_PIC_ONE = 1;
    private final int USER_HEAD_PIC_TWO = 2;
    private final int USER_HEAD_PIC_THREE = 3;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.m_civ_head_img)
    ImageView mCivHeadImg;
    @BindView(R.id.m_tv_name)
    TextView mTvName;
    @BindView(R.id.m_tv_profression)
    TextView mTvProfression;
    @BindView(R.id.m_tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.m_tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.sliding_tb)
    SlidingTabLayout slidingTb;
    //问答信息栏
    @BindView(R.id.ar_ask_star)
    AutoAppraiseRatingBar arAskStar;
    @BindView(R.id.ab_answer_star)
    AutoAppraiseRatingBar abAnswerStar;
    @BindView(R.id.tv_answer_feed_score)
    TextView tvAnswerFeedScore;
    @BindView(R.id.tv_ask_feed_score)
    TextView tvAskFeedScore;
    @BindView(R.id.tv_ask_user_count)
    TextView tvAskUserCount;
    @BindView(R.id.tv_answer_user_count)
    TextView tvAnswerUserCount;
    @BindView(R.id.ll_ask_feed_details)
    LinearLayout llAskFeedDetails;
    @BindView(R.id.ll_answer_feed_details)
    LinearLayout llAnswerFeedDetails;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    /**
     * Filled in onCreate before initFragments and initTabs, which both read it, so that order in
     * onCreate must stay.
     */
    String[] tabTitles;
    @BindView(R.id.intro_up_titel)
    LinearLayout intro_up_titel;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_right_jiantou)
    ImageView ivRightJiantou;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_sign_txt)
    TextView tvSignTxt;
    @BindView(R.id.tv_visitors_num)
    TextView tv_visitors_num;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_top_image)
    LinearLayout llTopImage;
    @BindView(R.id.m_iv_renzheng)
    ImageView m_iv_renzheng;
    @BindView(R.id.ll_video_background)
    LinearLayout llVideoBackground;
    /**
     * Created on the first share click and reused afterwards.
     */
    private UserCardShareWindow shareDialog;
    /**
     * Null until the first successful profile response. bindUserInfo reads this field as well as
     * its parameter, and the event handlers mutate it in place.
     */
    private UserInfoBean userInfo;
    /**
     * Set by openCamera from the capture helper. onActivityResult and event 24 check that the file
     * exists before cropping it.
     */
    private File photoFile;
    private int userType;
    /**
     * The signed-in user's id from prefs. It is sent as both request parameters in loadUserInfo,
     * forms the upload key prefix, and is passed to several launched screens.
     */
    public String userId;
    private UserPrefs appData;
    private FragmentTabAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Cropped image path shared between the crop result handlers (onActivityResult code 3 and
     * event 26) and uploadBackground, which reads it later inside an async callback.
     */
    private String imagePath;
    private String uploadedUrl;
    /**
     * Kept as a field so onUserInfoLoaded can push the intro text into the fourth tab.
     */
    UserBackgroundFragment backgroundFragment;
    /**
     * Order must match tabTitles: answers, questions, praise, data. FragmentTabAdapter pairs them
     * by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //距上次刷新超过该间隔（毫秒）才重新拉取用户资料
    private long refreshIntervalMs = 3000;
    /**
     * Written only through setStarRating.
     */
    private int starRating = 0;//用户的星级
    /**
     * Four slots; event 222 overwrites slot 2 with the praise count.
     */
    String[] praiseTabTitles = {"", "", "", ""};
    /**
     * Indexed by tab position in initTabs. Both loops there run four times, so they read the first
     * four entries.
     */
    int[] tabIcons = {R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<CustomTabEntity> praiseTabEntities = new ArrayList<>();
    /**
     * Set in initTopImageHeight and passed as the width for background cropping.
     */
    int screenWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_infomation_new);
        // Binding must happen before any @BindView field is touched, including toolbar and appbar
        // on the next lines.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appbar.addOnOffsetChangedListener(this);
        initWindowStyle();
        tabTitles = new String[]{getString(R.string.answer), getString(R.string.ask), getString(R.string.praise), getString(R.string.data)};

        appData = MyApp.getUserManagerFrom(this);
        userId = appData.uid.get();
        userType = appData.userRoleType.get();
        // initFragments sets the pager adapter before initTabs attaches the tab strip to the
        // pager. loadUserInfo runs last because its callback uses backgroundFragment, which
        // initFragments creates.
        initTopImageHeight();
        initFragments();
        initTabs();
        //更新用户信息ui
        loadUserInfo();
    }

    /**
     * 初始化window布局
     */
    private void initWindowStyle() {
        // Dims this window to 70% brightness and makes it fullscreen. The three ImmersionBar calls
        // each apply a configuration; the last one hides the status bar.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.screenBrightness = 0.7f;
        this.getWindow().setAttributes(lp);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();

    }

    /**
     * 初始化顶部图片高度
     */
    private void initTopImageHeight() {
        WindowManager manager = getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;

        // Keeps the header image at a 720:376 aspect ratio. For example, a 1080 px wide screen
        // gives 1080 * 376 / 720 = 564 px. Multiplying before dividing avoids losing precision to
        // integer division.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTopImage.getLayoutParams();
        layoutParams.height = screenWidth * 376 / 720;//系数
        llTopImage.setLayoutParams(layoutParams);
    }

    //偏移监听
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses,
        // so its negation is the distance scrolled. With a scroll range of 600: beyond 540 the
        // dark icons and text show, from 201 to 540 everything is hidden, and up to 200 the white
        // variants show over the image.
        if (-verticalOffset > appBarLayout.getTotalScrollRange() * 9 / 10) {//滑动超过原高度的9/10时
            tvTitle.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);

            ivShare.setImageResource(R.drawable.icon_share_gray);
            ivBack.setImageResource(R.mipmap.record_back);
            tvTitle.setTextColor(getResources().getColor(R.color.text_black_87alpha));
        } else if (-verticalOffset > appBarLayout.getTotalScrollRange() * 1 / 3) {
            tvTitle.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setImageResource(R.drawable.icon_share);
            ivBack.setImageResource(R.mipmap.record_left);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            tvTitle.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one tab entity per title, using the icon array by index, then links the tab strip to
     * the pager with no underline.
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        slidingTb.setViewPager(viewPager);
        slidingTb.setUnderlineHeight(0);
        slidingTb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {//切换到选中的页面
                // Only moves the pager when the tab differs from the current page. Passing false
                // jumps without a scroll animation.
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position, false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Builds a second entity list from praiseTabTitles with the same icons.
        for (int i = 0; i < praiseTabTitles.length; i++) {
            praiseTabEntities.add(new TabEntity(praiseTabTitles[i], tabIcons[i], tabIcons[i]));
        }
    }

    public void initFragments() {
        // The size check means a repeated call keeps the existing fragments and fragmentManager
        // and only rebuilds the adapter.
        if (fragments.size() == 0) {
            fragmentManager = getSupportFragmentManager();
            //我的回答
            fragments.add(UserAnswerInfoFragment.newInstance());
            //我的提问
            fragments.add(UserAskInfoFragment.newInstance());
            //获赞
            fragments.add(UserPriaiseInfoFragment.newInstance());
            //资料
            backgroundFragment = UserBackgroundFragment.newInstance(userId);
            fragments.add(backgroundFragment);
        }
        pagerAdapter = new FragmentTabAdapter(fragmentManager, fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all four pages alive (the current one plus three others).
        // backgroundFragment therefore keeps its state while other tabs are shown.
        viewPager.setOffscreenPageLimit(3);
    }

    //获取用户资料
    private void loadUserInfo() {
        // Requests the profile with userId in both parameters. On error the stack trace is printed
        // and the screen keeps whatever it showed before.
        AppLogger.error("getUserInfo uid = " + userId);
        OkHttpUtils.post().url(ApiEndpoints.findAllUsersUrl)
                .addParams("uid", userId)
                .addParams("buid", userId)
                .build()
                .execute(new SimpleCallback<ResultData2<UserInfoBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(ResultData2<UserInfoBean> response, int id) {
                        onUserInfoLoaded(response);
                    }
                });
    }

    private void onUserInfoLoaded(ResultData2<UserInfoBean> serverData) {
        // Accepts only a non-null response with data and status 1. Anything else leaves userInfo
        // and the views unchanged.
        if (serverData != null && serverData.getData() != null && serverData.getStatus() == 1) {
            userInfo = serverData.getData();
            AppLogger.error("headimgurl", "我的里面头像===" + userInfo.getHeadImgUrl());
            //更新自我介绍
            backgroundFragment.setIntro(userInfo.getIntro());

            // An empty or null autograph hides the signature line instead of showing blank text.
            if (TextUtils.isEmpty(userInfo.getAutograph())) {
                tvSignTxt.setVisibility(View.GONE);
            } else {
                tvSignTxt.setVisibility(View.VISIBLE);
                tvSignTxt.setText(userInfo.getAutograph());
            }

            // Shares this very object globally. Because of that, the empty-string normalisation in
            // bindUserInfo also rewrites this.userInfo.
            AppGlobals.userInfo = userInfo;
            // Saves the phone number as the stored account only when it is non-empty, so an empty
            // value never overwrites a saved one.
            if (!TextUtils.isEmpty(userInfo.getTelphone())) {
                appData.account.set(userInfo.getTelphone());
            } else {
                KLog.e("手机号为空");
            }
            bindUserHead(userInfo);
            // Passes the field's current value back through setStarRating, which only stores and
            // logs it.
            setStarRating(starRating);
        }
    }

    /**
     * A null head URL skips the avatar load and keeps the previously cached head in prefs, but the
     * rest of the profile is still bound. Glide is given the application context, so the load is
     * tied to the app rather than this activity.
     */
    private void bindUserHead(UserInfoBean userInfo) {
        if (userInfo != null) {
            if (null != userInfo.getHeadImgUrl()) {
                AppLogger.error("USER_HEAD getHeadImgUrl:" + userInfo.getHeadImgUrl());
                Glide.with(MyApp.getInstance().getApplicationContext()).load(userInfo.getHeadImgUrl()).into(mCivHeadImg);
                appData.head.set(userInfo.getHeadImgUrl());
            }
            bindUserInfo(userInfo);
        }
    }

    /**
     * Called after a fresh load and after event 14 or 17 patches userInfo. In every one of these
     * calls the parameter is the same object as this.userInfo.
     */
    private void bindUserInfo(UserInfoBean userInfo) {
        mTvName.setText(userInfo.getNickName());
        tvTitle.setText(userInfo.getNickName());
        //背景图
        if (!TextUtils.isEmpty(this.userInfo.getBackgroundPicture())) {
            Glide.with(MyApp.getInstance().getApplicationContext()).load(this.userInfo.getBackgroundPicture()).centerCrop().placeholder(R.mipmap.bg_share).into(ivBackground);
        } else {
            Glide.with(this).load(this.userInfo.getHeadImgUrl())
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(this, 180),
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(this)})
                    .into(ivBackground);
        }
        // The score is shown as text, while the star bar gets it cast to int. That cast truncates,
        // so 4.6 shows as "4.6" next to 4 stars.
        tvAskFeedScore.setText(userInfo.getQstar() + "");
        arAskStar.setCountSelected((int) userInfo.getQstar());

        tvAskUserCount.setText(userInfo.getqCommentCount() + " " + getString(R.string.person_txt));
        tvAnswerFeedScore.setText(userInfo.getStar() + "");
        abAnswerStar.setCountSelected((int) userInfo.getStar());

        tvAnswerUserCount.setText((userInfo.getaCommentCount() + " " + getString(R.string.person_txt)));
        // Sex 0 shows the female icon and 1 the male icon. Any other value hides the icon,
        // although the male image is still assigned.
        iv_sex.setVisibility((userInfo.getSex() == 0 || userInfo.getSex() == 1) ? View.VISIBLE : View.GONE);
        iv_sex.setImageResource(userInfo.getSex() == 0 ? R.mipmap.icon_female : R.mipmap.icon_male);

        // Prefixes the answer and question tab titles with their counts, for example "12 "
        // followed by the answer string.
        slidingTb.getTitleView(0).setText(userInfo.getAnswer() + " " + getString(R.string.answer));
        slidingTb.getTitleView(1).setText(userInfo.getQuestion() + " " + getString(R.string.ask));
        UiStyles.applyGradeStyle(llGrade, tv_grade, ivRightJiantou, userInfo.getAnswerGrade());
        tv_signature.setText(userInfo.getAutograph());
        // The autograph is set but this view stays hidden; onUserInfoLoaded shows it through
        // tvSignTxt instead.
        tv_signature.setVisibility(View.GONE);

        // Counts below 10000 are shown as they are. From 10000 upward the label is the fixed "1" +
        // wan string + "+", so 25000 shows the same text as 10000.
        if (userInfo.getLikeCount() < 10000) {
            tv_visitors_num.setText(String.valueOf(userInfo.getLikeCount()));
        } else {
            tv_visitors_num.setText("1" + getString(R.string.wan) + "+");
        }
        if (userInfo.getBfollow() < 10000) {
            mTvFansCount.setText(String.valueOf(userInfo.getBfollow()));
        } else {
            mTvFansCount.setText("1" + getString(R.string.wan) + "+");
        }
        if (userInfo.getFollow() < 10000) {
            mTvFollowCount.setText(String.valueOf(userInfo.getFollow()));
        } else {
            mTvFollowCount.setText("1" + getString(R.string.wan) + "+");
        }
        //公司
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.getPosition())) {
            sb.append(userInfo.getPosition());
        }
        if (!TextUtils.isEmpty(userInfo.getCompany())) {
            sb.append(" · " + userInfo.getCompany());
        }
        mTvProfression.setText(sb);

        //更新介绍 公司  职位
        AppGlobals.userInfo.setCompany((TextUtils.isEmpty(userInfo.getCompany())) ? "" : userInfo.getCompany());
        AppGlobals.userInfo.setPosition((TextUtils.isEmpty(userInfo.getPosition())) ? "" : userInfo.getPosition());
        AppGlobals.userInfo.setIntro((TextUtils.isEmpty(userInfo.getIntro())) ? "" : userInfo.getIntro());

        //设置回答者状态
        appData.userRoleType.set(userInfo.getIsAnswer());
        llGrade.setVisibility(userInfo.getIsAnswer() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
        // Closes the background camera first, then runs the choice 500 ms later on the app
        // handler. Index 0 is the camera and 1 the gallery, matching the title order passed from
        // showBackgroundDialog.
        ShunyuBackGroundActivity.closeCamera();
        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:
                        openCamera();
                        break;

                    case 1:
                        //读取相册
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // The picked image returns to onActivityResult under request code 2.
                        startActivityForResult(intent, USER_HEAD_PIC_TWO);

                        break;
                }
            }
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before anything else, including the share-SDK forwarding at
        // the end.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == USER_HEAD_PIC_ONE) {
            AppLogger.info("headpicurl", "手机拍照");
            // Crops only if the capture left a file. The crop result comes back as code 3, sized
            // to the screen width.
            if (photoFile != null && photoFile.exists()) {
                //手机拍照
                ImagePickerUtil.startBackgroundClip(this, photoFile.getAbsolutePath(), screenWidth, USER_HEAD_PIC_THREE);//3
            }
        } else if (requestCode == USER_HEAD_PIC_TWO && data != null) {//从相册中选取
            AppLogger.info("headpicurl", "读取相册");
            // Reopens the background camera that onOtherButtonClick closed. The local imagePath
            // here shadows the field; only the crop result in branch 3 writes the field.
            ShunyuBackGroundActivity.openCamera();
            String imagePath = ImagePickerUtil.getImagePath(this, data);
            if (!TextUtils.isEmpty(imagePath)) {
                ImagePickerUtil.startBackgroundClip(this, imagePath, screenWidth, USER_HEAD_PIC_THREE);//3
            }

        } else if (requestCode == USER_HEAD_PIC_THREE && data != null) {
            Bundle extras = data.getExtras();
            // The crop path is kept in the field because uploadBackground reads it later from
            // inside its async callback.
            imagePath = extras.getString("imagePath");
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            uploadBackground();
        }


        // Every non-cancelled result is also handed to the share SDK, including the ones handled
        // above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    //上传图片
    private void uploadBackground() {
        // Step one of the upload: fetch an upload token for this uid. With a token, the file at
        // imagePath is uploaded under the key <uid>_bgpic_<millis>.png, and uploadCallback
        // continues the flow.
        OkHttpUtils.post().url(ApiEndpoints.qiniuTokenUrl)
                .addParams("uid", appData.uid.get())
                .build()
                .execute(new SimpleCallback<ResultData2<String>>() {
                    @Override
                    public void onResponse(ResultData2<String> response, int id) {
                        if (response != null && response.getStatus() == 1) {
                            String token = response.getData();
                            if (!TextUtils.isEmpty(token)) {
                                QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(SelfInfomationTestActivity.this), new File(imagePath),
                                        uploadCallback, token, userId + "_bgpic_" + System.currentTimeMillis() + ".png");
                            } else {
                                // A token response with status 1 but an empty token shows the
                                // image-upload failure text. Any other status shows the head-image
                                // failure text.
                                ToastUtils2.showShort(getString(R.string.image_upload_failed_txt));
                            }
                        } else {
                            ToastUtils2.showShort(getString(R.string.head_img_upload_failed_txt));
                        }
                    }
                });

    }

    /**
     * Receives the upload result. A success with an empty URL is silently ignored. A failure
     * dismisses the loading dialog and shows the message.
     */
    private QiniuUploader.UploadCallback uploadCallback = new QiniuUploader.UploadCallback() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onSuccess(String filePath, String url) {
            if (!TextUtils.isEmpty(url)) {
                uploadedUrl = url;
                updateBackground(uploadedUrl);
            }

        }

        @Override
        public void onFail(String msg) {
            dismissLoadDialog();
            ToastUtils2.showShort(msg);
        }
    };

    private void updateBackground(final String imageUrl) {
        // Sends only the last path segment of the uploaded URL, so ".../dir/name.png" becomes
        // "name.png". On status 1 the background is reloaded from HEAD_BASE_URL plus that same
        // name.
        AppActions.updateBackgroundPicture(userId, new File(imageUrl).getName(), new SimpleCallback<ResultData2>() {
            @Override
            public void onResponse(ResultData2 serverData, int id) {
                if (serverData.getStatus() == 1) {
                    Glide.with(MyApp.getInstance().getApplicationContext()).load(HEAD_BASE_URL + new File(imageUrl).getName()).centerCrop().into(ivBackground);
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
     * Returns null until the first successful profile load.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requires this.userInfo to be non-null. Charge, intro, company and position are copied even
     * when null, while the nickname is copied only when non-empty.
     */
    private void updateUserInfo(UserInfoBean userInfo) {
        this.userInfo.setCharge(userInfo.getCharge());
        this.userInfo.setIntro(userInfo.getIntro());
        this.userInfo.setCompany(userInfo.getCompany());
        this.userInfo.setPosition(userInfo.getPosition());
        if (!TextUtils.isEmpty(userInfo.getNickName())) {
            this.userInfo.setNickName(userInfo.getNickName());
        }

    }

    /**
     * 编辑背景图对话框
     */
    private void showBackgroundDialog() {
        // The custom layout is installed with setContentView after show(), once the dialog window
        // exists. The dialog itself closes before the action sheet opens.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View mView = inflater.inflate(R.layout.layout_back_ground, null);
        TextView bianJi = (TextView) mView.findViewById(R.id.tv_bianji);
        bianJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showActionSheet(getString(R.string.take_photo), getString(R.string.chose_from_photos));

            }
        });
        dialog.show();
        dialog.getWindow().setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void showActionSheet(String... entities) {
        // The theme is switched before the builder is created so the sheet picks up that style.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setCancelableOnTouchOutside(true);
        builder.setOtherButtonTitles(entities);
        builder.setListener(this).show();
    }


    @OnClick({R.id.iv_back, R.id.m_civ_head_img, R.id.iv_background, R.id.iv_top_back, R.id.ll_video_intro,
            R.id.ll_fans, R.id.ll_visitor, R.id.ll_focus, R.id.ll_grade, R.id.ll_ask_feed_details, R.id.ll_answer_feed_details,
            R.id.iv_share, R.id.ll_edit
    })
    public void onClick(View view) {
        // Dispatches the header clicks. Each branch that needs profile data first checks userInfo,
        // except the visitor branch, which passes the field as it is.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.m_civ_head_img:
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
                    // Opens a preview only when an avatar URL is known.
                    AppActionUtils.openImagePreview(this, view, userInfo.getHeadImgUrl());
                }
                break;
            case R.id.iv_background:   //背景图
                showBackgroundDialog();
                break;
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.ll_video_intro:
                if (userInfo == null) {
                    break;
                }
                // With no intro video the recorder opens; otherwise the player opens with the URL
                // and an isSelf flag.
                if (TextUtils.isEmpty(userInfo.getIntroductionVideo())) {
                    startActivity(new Intent(this, RecordSelfIntroActivity.class));
                } else {
                    Intent intent = new Intent(SelfInfomationTestActivity.this, PlaySelfIntroVideoActivity.class);
                    intent.putExtra("isSelf", true);
                    intent.putExtra("playUrl", userInfo.getIntroductionVideo());
                    startActivity(intent);


                }


                break;

            case R.id.ll_fans:
                Intent intent = new Intent(SelfInfomationTestActivity.this, FansActivity.class);
                intent.putExtra("key_fans_from", true);
                startActivity(intent);
                break;
            case R.id.ll_visitor:
                Intent visitorIntent = new Intent(SelfInfomationTestActivity.this, PriaseMeActivity.class);
                visitorIntent.putExtra("guider_info", userInfo);
                visitorIntent.putExtra("key_fans_from", true);
                startActivity(visitorIntent);
                break;
            case R.id.ll_focus:
                Intent focusIntent = new Intent(this, HomeLookFocusActivity.class);
                focusIntent.putExtra("key_focus_from", true);
                focusIntent.putExtra("key_his_uid", userId);
                startActivity(focusIntent);
                break;
            case R.id.ll_grade:
                Intent gradeIntent = new Intent(this, MemberGradeActivity.class);
                gradeIntent.putExtra("uid", userId);
                startActivity(gradeIntent);

                break;
            case R.id.ll_ask_feed_details:
                Intent feedIntent = new Intent(this, CommentFeedBackActivity.class);
                feedIntent.putExtra("uid", userId + "");
                // The same feedback screen serves both rows: type true for the question rating and
                // false for the answer rating.
                feedIntent.putExtra("type", true);
                startActivity(feedIntent);
                break;
            case R.id.ll_answer_feed_details:
                Intent answerFeedIntent = new Intent(this, CommentFeedBackActivity.class);
                answerFeedIntent.putExtra("uid", userId + "");
                answerFeedIntent.putExtra("type", false);
                startActivity(answerFeedIntent);
                break;
            case R.id.iv_share:
                if (userInfo != null) {
                    if (shareDialog == null) {
                        shareDialog = new UserCardShareWindow(this);
                    }
                    // The share window anchors to the share icon and is given the loaded profile.
                    shareDialog.show(ivShare, userInfo);
                }
                break;
            case R.id.ll_edit:
                startActivity(new Intent(this, EditInfoActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * 根据评价设置星级
     */
    private void setStarRating(int starCount) {
        // Stores and logs the value only; no view reads it in this class.
        this.starRating = starCount;
        KLog.e("refreshStar=" + this.starRating);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 33 is the reload case handled in onEventMainThread. Each resume therefore asks for
        // fresh data, subject to the refresh interval.
        BusProvider.getInstance().post(new EventBusInfo<>(33));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_CAMERA_PERM:
                // Capture is started by openCamera, which the annotation re-runs once the
                // permission is granted.
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The toast appears on every denial; the settings dialog appears only when the camera
        // permission was permanently denied.
        ToastUtils2.showShort(this, getString(R.string.refused_permission_take_photos));
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.title_permission).setRationale(R.string.rationale_refused)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.ok)
                    .build()
                    .show();
        }
    }

    // [START ask permission]
    @AfterPermissionGranted(RC_CAMERA_PERM)
    void openCamera() {
        // With the permission already held, capture starts and photoFile records the target. If
        // the permission was permanently denied, the app-settings dialog opens. Otherwise a
        // request is made, and a grant re-runs this method through the annotation.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            photoFile = AppActionUtils.startCameraCapture(this);
        } else if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(Manifest.permission.CAMERA))) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.title_permission).setRationale(R.string.rationale_refused)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.ok)
                    .build()
                    .show();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.mirrorer_need_to_use_your_camera_permissions), RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }
    // [END ask permission]

    @Override
    public void onEventMainThread(EventBusInfo eventInfo) {
        super.onEventMainThread(eventInfo);
        // Handles profile updates (14, 17), the photo and crop steps of the background flow (24 to
        // 26), and throttled reloads (33). The early returns in 25 and 26 also skip the second
        // switch, which only reacts to 222.
        switch (eventInfo.getType()) {
            case 14:
                if (eventInfo.getData() instanceof UserInfoBean) {
                    // Merges the edited fields into userInfo, rebinds the views, and posts 33 so
                    // the server copy is reloaded as well.
                    updateUserInfo((UserInfoBean) eventInfo.getData());
                    userType = 1;
                    bindUserInfo(userInfo);
                    BusProvider.getInstance().post(new EventBusInfo<>(33));
                }
                break;
            case 17:
                if (eventInfo.getData() instanceof UserInfoBean) {
                    UserInfoBean loginInfo = (UserInfoBean) eventInfo.getData();
                    // A reload is posted only when the incoming nickname is non-null and differs
                    // from the current one. The merge and rebind happen in either case.
                    if (loginInfo != null && loginInfo.getNickName() != null && !userInfo.getNickName().equals(loginInfo.getNickName())) {
                        BusProvider.getInstance().post(new EventBusInfo<>(33));
                    }
                    updateUserInfo(loginInfo);
                    bindUserInfo(userInfo);
                }
                break;
            case 24:
                //拍照后裁剪
                AppLogger.info("headpicurl", "EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_PHOTO_ONE f=");
                // Crops the captured photo with startClipPicture rather than the background
                // variant. The result arrives as code 3.
                if (photoFile != null && photoFile.exists()) {
                    //手机拍照
                    ImagePickerUtil.startClipPicture(SelfInfomationTestActivity.this, photoFile.getAbsolutePath(), USER_HEAD_PIC_THREE);
                }
                break;
            case 25:
                AppLogger.info("headpicurl", "EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_PHOTO_TWO f=");
                //从相册中选取
                if (eventInfo.getData() instanceof Intent) {
                    Intent data = (Intent) eventInfo.getData();
                    ShunyuBackGroundActivity.openCamera();
                    String imagePath = ImagePickerUtil.getImagePath(this, data);
                    if (TextUtils.isEmpty(imagePath)) {
                        return;
                    }
                    ImagePickerUtil.startClipPicture(this, imagePath, USER_HEAD_PIC_THREE);
                }
                break;
            case 26:
                //裁剪完成后上传
                AppLogger.info("headpicurl", "EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_ALBUM f=");
                // The crop result arrives as an Intent on the bus. Its "imagePath" extra feeds
                // uploadBackground, just like code 3 in onActivityResult.
                if (eventInfo.getData() instanceof Intent) {
                    Intent dataBitmap = (Intent) eventInfo.getData();
                    Bundle extras = dataBitmap.getExtras();
                    imagePath = extras.getString("imagePath");

                    if (TextUtils.isEmpty(imagePath)) {
                        return;
                    }
                    uploadBackground();
                }
                break;
            case 33:
                //刷新个人中心数据
                AppLogger.info("headpicurl", "EVENT_TYPE_REFRESH_MY_CENTER_DATA f=");

                // The last refresh time lives in shared prefs, so the throttle holds across
                // activity instances. For example, if the last refresh was at 10000 and now is
                // 12000, the gap of 2000 is not above 3000 and nothing happens; at 13500 the
                // profile reloads and 13500 is stored.
                long curTime = System.currentTimeMillis();
                long lastTime = (long) SharedPrefsHelper.getValue("last_refresh_my_center_data_time", 0L);
                if (curTime - lastTime > refreshIntervalMs) {
                    loadUserInfo();
                    SharedPrefsHelper.putValue("last_refresh_my_center_data_time", curTime);
                }
                break;
        }
        // Kept as a separate switch so type 222 is checked independently. For data 8 it sets the
        // praise tab title to "8 " plus the praise string.
        switch (eventInfo.getType()) {
            case 222:
                praiseTabTitles[2] = eventInfo.getData().toString() + "";
                slidingTb.getTitleView(2).setText(eventInfo.getData().toString() + " " + getString(R.string.praise));
                break;

        }
    }

}
