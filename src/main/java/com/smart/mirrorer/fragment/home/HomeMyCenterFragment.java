/*
 * Shows the signed-in user's own profile page. onAttach reads the uid and role from the session,
 * onCreateView binds the views and registers for bus events, and onActivityCreated builds a
 * five-page ViewPager with two tab bars kept in step before loadUserInfo posts the uid to the
 * server. A successful reply is cached in userInfo and AppGlobals.userInfo and rendered by
 * bindUserInfo and renderUserInfo, which also write the phone, avatar and role back to UserPrefs.
 * Bus events merge edited profile fields, relay picked or clipped avatar images, update
 * certification state and count tabs, and trigger a reload throttled by a stored timestamp. Avatar
 * changes chosen in an ActionSheet go through camera or gallery, clipping, an upload token, a
 * QiniuUploader upload and a final server update.
 */
package com.smart.mirrorer.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.SettingsActivity;
import com.smart.mirrorer.activity.look.HomeLookFocusActivity;
import com.smart.mirrorer.activity.my.FansActivity;
import com.smart.mirrorer.activity.my.MemberActivity;
import com.smart.mirrorer.activity.my.MemberGradeActivity;
import com.smart.mirrorer.activity.my.PersonalAnswerSettingActivity;
import com.smart.mirrorer.activity.my.PlusVNewActivity;
import com.smart.mirrorer.activity.my.PriaseMeActivity;
import com.smart.mirrorer.activity.other.InviteMyFriendActivity;
import com.smart.mirrorer.activity.user.EditInfoActivity;
import com.smart.mirrorer.adapter.item.AnswerFieldAdapter;
import com.smart.mirrorer.adapter.list.FragmentTabAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.appbackgound.ShunyuBackGroundActivity;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.other.NickAndHeadBean;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.user.UserAnswerInfoFragment;
import com.smart.mirrorer.fragment.user.UserAskInfoFragment;
import com.smart.mirrorer.fragment.user.UserBackgroundFragment;
import com.smart.mirrorer.fragment.user.UserCollectionsFragment;
import com.smart.mirrorer.fragment.user.UserPriaiseInfoFragment;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ImagePickerUtil;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ActionSheet;
import com.smart.mirrorer.view.ScrollableViewPager;
import com.smart.mirrorer.view.StickyScrollView;
import com.smart.mirrorer.view.autolayout.ExpandableTextView1;
import com.smart.mirrorer.view.popupwindow.UserCardShareWindow;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人中心fragment
 */
public class HomeMyCenterFragment extends HomeBaseFragment implements ActionSheet.ActionSheetListener, EasyPermissions.PermissionCallbacks {


    /**
     * The signed-in user's id, read from UserPrefs in onAttach; it is sent as both uid and buid
     * when loading the profile, passed to the background page and the focus screen, and used in
     * the avatar file key.
     */
    public String uid;

    /**
     * Tab strip bound to mViewPager in initTabs; selecting a tab here also moves
     * personal_count_tab to the same position.
     */
    @BindView(R.id.id_stickynavlayout_indicator)
    SlidingTabLayout mPagerIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ScrollableViewPager mViewPager;

    /********************** 加载用户数据   ***********************/

    @BindView(R.id.m_tv_minute_price)
    TextView mTvMinutePrice;
    @BindView(R.id.m_tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.m_tv_follow_count)
    TextView mTvFollowCount;
    /**
     * Its top edge drives the scroll listener in initViewPager: once the top is scrolled out of
     * view, myName and top_split appear in the header.
     */
    @BindView(R.id.m_tv_name)
    TextView mTvName;

    @BindView(R.id.ll_grade)
    LinearLayout llGrade;


    /**
     * Holds the autograph and intro combined, collapsed to three lines by renderUserInfo.
     */
    @BindView(R.id.expandable_text_view)
    ExpandableTextView1 mTvIntro;

    @BindView(R.id.m_tv_profression)
    TextView mTvProfression;


    @BindView(R.id.m_tv_apply_answer)
    TextView mTvApplyAnswer;

    /**
     * Price row, shown only when the profile's isAnswer value is nonzero; mTvApplyAnswer is shown
     * in the opposite case.
     */
    @BindView(R.id.m_rl_minute_price)
    RelativeLayout mLlMinutePrice;

    @BindView(R.id.m_civ_head_img)
    ImageView mCivHeadImg;
    @BindView(R.id.iv_right_jiantou)
    ImageView ivRightJiantou;
    @BindView(R.id.m_iv_edit_head_img)
    ImageView mIvEditHeadImg;

    @BindView(R.id.m_iv_edit_info)
    ImageView mIvEditInfo;

    /**
     * Certification badge, made visible only when the certified value is 3.
     */
    @BindView(R.id.m_iv_renzheng)
    ImageView m_iv_renzheng;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.ScrollView)
    StickyScrollView sticky_scrollview;
    @BindView(R.id.top_split)
    View top_split;
    @BindView(R.id.intro_up_titel)
    LinearLayout intro_up_titel;

    @BindView(R.id.tv_visitors_num)
    TextView tv_visitors_num;

    @BindView(R.id.tv_signature)
    TextView tv_signature;

    /**
     * Styled together with llGrade and ivRightJiantou by UiStyles.applyGradeStyle from the answer
     * grade.
     */
    @BindView(R.id.tv_grade)
    TextView tv_grade;

    /********************** viewpager数据   ***********************/
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Captured on the first initViewPager call and reused afterwards, because the page fragments
     * are created only once per fragment instance.
     */
    private FragmentManager childFragmentManager;
    /**
     * Five localized page titles built in onCreateView; their order must match the page order in
     * initViewPager, and initTabs indexes the icons array with the same positions.
     */
    String[] tabTitles;
    private FragmentTabAdapter pagerAdapter;


    /********************** 数据成员   ***********************/
    private AnswerFieldAdapter tabTitleAdapter;


    // 上下文
    private Activity activity;
    // 上下文
    private Context context;

    /**
     * Last profile loaded with status 1; null until then, so the share menu, the avatar preview
     * and the bus merges check it before use.
     */
    private UserInfoBean userInfo;

    /**
     * Qiniu file key of the last successful upload, sent to the server as the new head image URL.
     */
    private String headImgUrl;
    /**
     * Path of the clipped avatar, set by the request code 3 branch or event 26 and read by
     * uploadHeadImage; the gallery branches use a local variable of the same name instead.
     */
    private String imagePath;

    /**
     * Session preferences from MyApp; the profile load writes the account phone, head URL and role
     * back into it.
     */
    private UserPrefs userSession;


    /**
     * Output file of the last camera capture, checked for existence before clipping in the request
     * code 1 branch and in event 24.
     */
    private File cameraImageFile;
    /**
     * Role value read from the session in onAttach and set to 1 by event 14.
     */
    private int answerStatus;


    /**
     * Certification prompt; refreshVerifyState sets its text and visibility, and the rl_close
     * click hides it for the rest of this instance.
     */
    @BindView(R.id.ll_plus_v)
    RelativeLayout ll_plus_v;


    @BindView(R.id.tv_plus_v)
    TextView tv_plus_v;


    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.btn_myresoures)
    ImageView btn_myresoures;
    @BindView(R.id.iv_member)
    ImageView iv_member;


    //在onresume 里面 检查是否需要重新加载数据
    private long refreshIntervalMs = 3 * 1000;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Current popup menu; showPopWind treats a non-null, showing instance as the signal to close
     * it instead of opening another.
     */
    private PopupWindow popupWindow;




    /**
     * Stored and logged by setStarCount; onUserInfoLoaded passes the current value back in.
     */
    private int starCount = 0;

    /**
     * Set by the rl_close click; once true, refreshVerifyState returns at once, so neither the
     * prompt nor the badge changes again for this instance.
     */
    private boolean plusVDismissed = false;

    /**
     * Takes no arguments; uid comes from the session in onAttach instead.
     */
    public static HomeMyCenterFragment newInstance() {
        return new HomeMyCenterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here must come before onActivityCreated, which uses the bound pager, tab bars
        // and scroll view.
        View view = AppUtils.inflateWithParent(R.layout.fragment_home_my_center_new, container);
        ButterKnife.bind(this, view);
        // 注册总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a rebuilt view from registering a second time, which
            // EventBus rejects; onDestroyView unregisters.
            EventBus.getDefault().register(this);
        }
        // Built here because getString needs an attached fragment; initViewPager reads it in
        // onActivityCreated, which runs after this.
        tabTitles = new String[]{getString(R.string.answer), getString(R.string.ask), getString(R.string.praise), getString(R.string.collect), getString(R.string.data)};
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        KLog.e("devtag", "hoem===========");
        this.activity = activity;
        context = activity;
        // onAttach runs before onCreateView, so uid is ready by the time initViewPager hands it to
        // the background page.
        userSession = MyApp.getUserManagerFrom(activity);
        uid = userSession.uid.get();
        answerStatus = userSession.userRoleType.get();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil2.error("devtaggurl","time============="+System.currentTimeMillis());
        // Order matters: the pager needs its adapter before initTabs binds the strip to it, and
        // loadUserInfo's reply fills count tab titles that initTabs creates.
        initViewPager();
        initTabs();
        initData();
        // This first load does not update the refresh timestamp, so the type 33 event posted from
        // onResume may load again if the last stored refresh is older than the throttle interval.
        loadUserInfo();
    }

    /**
     * Does nothing here; loading starts from onActivityCreated and the bus refresh event.
     */
    @Override
    protected void loadData() {

    }

    //在这里显示popupWin
    private void showPopWind(View view) {

        // Acts as a toggle: a second tap on iv_more while the menu is open closes it and clears
        // the field.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        } else {
            LogUtil2.error("showPopWind");
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_switch_type, null);

            // The final true makes the window focusable, so it takes touch and key focus while
            // shown.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A transparent background is set together with setOutsideTouchable so a touch outside
            // dismisses the window; on older platform versions that dismissal needs a background
            // drawable.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            // 设置对齐方式
            popupWindow.showAsDropDown(view, 0, 0);
            contentView.findViewById(R.id.to_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // Sharing needs a loaded profile; without one the tap only closes the menu.
                    if (userInfo != null) {
                        LogUtil2.debug("sharedata", userInfo.toString());
                        // The share window is created once and reused, anchored to the name view.
                        if (sharePopup == null) {
                            sharePopup = new UserCardShareWindow(context);
                        }

                        sharePopup.show(mTvName, userInfo);
                    }
                }
            });
            contentView.findViewById(R.id.to_invite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();

                    // Fetches the invite code first; the invite screen opens only from the reply.
                    requestInviteCode();
                }
            });

            contentView.findViewById(R.id.to_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intent2 = new Intent(activity, SettingsActivity.class);
                    startActivity(intent2);
                    popupWindow.dismiss();
                }
            });
        }


    }

    /**
     * Lazily created by the share menu item and kept for reuse.
     */
    private UserCardShareWindow sharePopup;

    /**
     * Empty; called from onActivityCreated between tab setup and the profile load.
     */
    private void initData() {
    }


    private void loadUserInfo() {

        LogUtil2.error("getUserInfo uid = " + uid);
        // Posts the uid as both uid and buid; a reply goes to onUserInfoLoaded, while an error is
        // only printed and the views keep what they showed.
        OkHttpUtils
                .post()//
                .url(ApiEndpoints.findAllUsersUrl)//
                .addParams("uid", uid)//
                .addParams("buid", uid)
                .build()//
                .execute(new SimpleCallback<ResultData2<UserInfoBean>>() {
                    @Override
                    public void onResponse(ResultData2<UserInfoBean> response, int id) {
                        onUserInfoLoaded(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });

    }

    private void onUserInfoLoaded(ResultData2<UserInfoBean> response) {
        // Ignores the reply unless status is 1 and data is present, so a failed load keeps the
        // previous userInfo and views.
        if (response != null && response.getData() != null && response.getStatus() == 1) {
            userInfo = response.getData();
            LogUtil2.error("devtagurl","我的里面头像==="+userInfo.getHeadImgUrl());
            // 将用户信息缓存进缓存池
            AppGlobals.userInfo = userInfo;
            // The stored account phone is only overwritten with a non-empty value.
            if (!TextUtils.isEmpty(userInfo.getTelphone())) {
                userSession.account.set(userInfo.getTelphone());
            } else {
                KLog.e("手机号为空");
            }
            bindUserInfo(userInfo);
            // Re-stores the current starCount, which only logs it.
            setStarCount(starCount);

        }
    }


    public void initViewPager() {
        // Pages are built only on the first call; fragments is a field, so a rebuilt view hands
        // the same page fragments to a fresh adapter.
        if (fragments.size() == 0) {
            childFragmentManager = getChildFragmentManager();
            fragments.add(UserAnswerInfoFragment.newInstance());
            fragments.add(UserAskInfoFragment.newInstance());
            fragments.add(UserPriaiseInfoFragment.newInstance());
            fragments.add(UserCollectionsFragment.newInstance());
            // Only the background page receives the uid; the other four pages are created without
            // arguments.
            fragments.add(UserBackgroundFragment.newInstance(uid));
        }
        pagerAdapter = new FragmentTabAdapter(childFragmentManager, fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCanScrollble(false);
        // With five pages, a limit of four keeps every page alive once created, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);

        // Each scroll re-checks whether the top edge of mTvName is clipped; if it is, the compact
        // myName and top_split are shown, otherwise hidden.
        sticky_scrollview.setOnScrollListener(new StickyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (!isViewTopVisible(mTvName)) {
                    myName.setVisibility(View.VISIBLE);
                    top_split.setVisibility(View.VISIBLE);
                } else {
                    myName.setVisibility(View.GONE);
                    top_split.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * 判断view 顶部是否可见
     *
     * @param view
     * @return
     */

    public static boolean isViewTopVisible(View view) {
        Rect rect = new Rect();
        // getLocalVisibleRect fills rect with the visible part of the view in its own coordinates,
        // so top stays 0 while the top edge is on screen; with 20 px scrolled off the top, top is
        // 20 and the method returns false.
        view.getLocalVisibleRect(rect);
        if (rect.top == 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Blank titles for the five count tabs; renderUserInfo writes tabs 0 and 1 on the views, and
     * events 222 and 223 write tabs 2 and 3 both on the views and here, so a rebuilt view starts
     * from those last values.
     */
    String[] CornTabTitles = {"", "", "", "", ""};
    /**
     * Icons shared by both tab sets; initTabs indexes it by page position, so it needs at least as
     * many entries as tabTitles and CornTabTitles.
     */
    int[] icons = {R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    private ArrayList<CustomTabEntity> mCountTabEntities = new ArrayList<>();

    /**
     * Count tab bar above the pages; selecting one sets mPagerIndicator to the same position.
     */
    @BindView(R.id.personal_count_tab)
    CommonTabLayout personal_count_tab;

    private void initTabs() {

        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], icons[i], icons[i]));
        }
        // setViewPager must run after initViewPager has set the adapter, since the strip takes its
        // tabs from the pager.
        mPagerIndicator.setViewPager(mViewPager);
        mPagerIndicator.setUnderlineHeight(0f);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switches the page without animation; each guard skips the set when the target is
                // already at that position, so the two bars do not keep re-setting each other.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position, false);
                }
                if (personal_count_tab.getCurrentTab() != position) {
                    personal_count_tab.setCurrentTab(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
//      调整viewpager 高度
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();

        // The pager height is fixed at screen height minus AppUtils.dp2px(122); for example, with
        // a 1920 px screen and 366 px for the offset, the pager is 1554 px tall.
        params.height = AppUtils.getScreenHeight(activity) - AppUtils.dp2px(122);
        mViewPager.setLayoutParams(params);


        // Cleared first so a rebuilt view gets exactly five count tabs, titled from the values
        // last stored in CornTabTitles.
        mCountTabEntities.clear();
        for (int i = 0; i < CornTabTitles.length; i++) {
            mCountTabEntities.add(new TabEntity(CornTabTitles[i], icons[i], icons[i]));
        }
        personal_count_tab.setTabData(mCountTabEntities);

        personal_count_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mPagerIndicator.getCurrentTab() != position) {
                    mPagerIndicator.setCurrentTab(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    /********************** 逻辑方法 部分   ***********************/

    /**
     * 功能描述：展示用户基本信息，包含头像昵称等等
     */
    private void bindUserInfo(UserInfoBean userInfo) {
        // Does nothing for null; otherwise refreshes the certification prompt, loads and stores
        // the avatar URL when present, then renders the text fields.
        if (userInfo != null) {

            refreshVerifyState();

            if (userInfo.getHeadImgUrl() != null) {
                LogUtil2.error("USER_HEAD getHeadImgUrl:" + userInfo.getHeadImgUrl());
                // The avatar URL is also written to the session head value so other screens can
                // read it.
                Glide.with(context)
                        .load(userInfo.getHeadImgUrl())
                        .into(mCivHeadImg);
                userSession.head.set(userInfo.getHeadImgUrl());
            }
            // 个人说明
            renderUserInfo(userInfo);
        }
    }

    private void renderUserInfo(UserInfoBean userInfo) {
        // 姓名


        mTvName.setText(userInfo.getNickName());
        // Sex 0 shows the female icon and 1 the male one; any other value, such as 2, hides the
        // icon with the male image set underneath.
        iv_sex.setVisibility(userInfo.getSex() == 0 || userInfo.getSex() == 1 ? View.VISIBLE : View.GONE);
        iv_sex.setImageResource(userInfo.getSex() == 0 ? R.mipmap.icon_female : R.mipmap.icon_male);
        // Count tabs 0 and 1 show the star value and count with three spaces between, e.g. star 4
        // and 12 answers gives ★4   12; tab 1 uses the question star and question count.
        personal_count_tab.getTitleView(0).setText("★" + userInfo.getStar() + "   " + userInfo.getAnswer());
        personal_count_tab.getTitleView(1).setText("★" + userInfo.getQstar() + "   " + userInfo.getQuestion());

        UiStyles.applyGradeStyle(llGrade,tv_grade,ivRightJiantou,userInfo.getAnswerGrade());
        tv_signature.setText(userInfo.getAutograph());
        // The signature is filled but kept hidden; its text reaches the screen through mTvIntro
        // instead.
        tv_signature.setVisibility(View.GONE);

        // Counts below 10000 are shown as they are, e.g. 9999; any count from 10000 up, such as
        // 25000, shows the same fixed label of 1, R.string.wan and a plus sign.
        if (userInfo.getLikeCount() < 10000) {
            tv_visitors_num.setText(String.valueOf(userInfo.getLikeCount()));
        } else {
            tv_visitors_num.setText("1" + getString(R.string.wan) + "+");
        }
        // The same 10000 cutoff applies to the fan count from bfollow and the follow count below.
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
        // 价格
        mTvMinutePrice.setText(userInfo.getCharge() == 0.0 ? getString(R.string.charge) + ":" + getString(R.string.free) : getString(R.string.charge) + ":" + AppUtils.getFormattedString(R.string.guider_info_minite_price, userInfo.getCharge()));
        // The price text, free when charge is exactly 0.0 and otherwise formatted through the
        // per-minute string, is built but the row's text view is then hidden.
        mTvMinutePrice.setVisibility(View.GONE);
        // 个人简介
        StringBuilder profression = new StringBuilder();
        // Position and company are joined with a middle dot: Designer and Studio give Designer ·
        // Studio, only a company gives text starting with the separator, and neither gives empty
        // text.
        if (!TextUtils.isEmpty(userInfo.getPosition())) {
            profression.append(userInfo.getPosition());
        }
        if (!TextUtils.isEmpty(userInfo.getCompany())) {
            profression.append(" · " + userInfo.getCompany());
        }
        mTvProfression.setText(profression);
        // If both intro and autograph are empty, the text is blank and the intro block and its
        // title are hidden. With no autograph, only the intro is shown. Otherwise the autograph
        // comes first, then, if there is an intro, a line break and the intro.
        mTvIntro.setText(TextUtils.isEmpty(userInfo.getIntro()) & TextUtils.isEmpty(userInfo.getAutograph()) ? "" : (TextUtils.isEmpty(userInfo.getAutograph()) ? userInfo.getIntro() : userInfo.getAutograph() + (TextUtils.isEmpty(userInfo.getIntro()) ? "" : "\n" + userInfo.getIntro())));
        mTvIntro.setVisibility(TextUtils.isEmpty(userInfo.getIntro()) & TextUtils.isEmpty(userInfo.getAutograph()) ? View.GONE : View.VISIBLE);
        intro_up_titel.setVisibility(TextUtils.isEmpty(userInfo.getIntro()) & TextUtils.isEmpty(userInfo.getAutograph()) ? View.GONE : View.VISIBLE);
        // Collapses the combined intro to three lines.
        mTvIntro.setmMaxCollapsedLines(3);

        // 将个人资料反写到全局cache之中
        AppGlobals.userInfo.setCompany(TextUtils.isEmpty(userInfo.getCompany()) ? "" : userInfo.getCompany());
        // Null or empty company, position and intro are stored in the global cache as empty
        // strings.
        AppGlobals.userInfo.setPosition(TextUtils.isEmpty(userInfo.getPosition()) ? "" : userInfo.getPosition());
        AppGlobals.userInfo.setIntro(TextUtils.isEmpty(userInfo.getIntro()) ? "" : userInfo.getIntro());

        // 保存身份校验的标识
        userSession.userRoleType.set(userInfo.getIsAnswer());
        // isAnswer 0 hides the price row and grade and shows the apply button; any other value
        // does the reverse, and the same value was just saved as the session role.
        mLlMinutePrice.setVisibility(userInfo.getIsAnswer() == 0 ? View.GONE : View.VISIBLE);
        mTvApplyAnswer.setVisibility(userInfo.getIsAnswer() == 0 ? View.VISIBLE : View.GONE);
        llGrade.setVisibility(userInfo.getIsAnswer() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * -------------------------------------------------------------------
     * 以下方法用于加载头像
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Stops ShunyuBackGroundActivity's camera before the capture or gallery screen opens; the
        // gallery result branches reopen it.
        ShunyuBackGroundActivity.closeCamera();
        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after the click on MyApp's handler: index 0 takes a photo, 1 picks
                // from the gallery, and any other index does nothing.
                switch (index) {
                    // 拍照
                    case 0:
                        takePhoto();
                        break;
                    // 相册
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // Request code 2 is answered by the gallery branch of onActivityResult.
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

        LogUtil2.info("headpicurl", "onActivityResult f=" + resultCode + requestCode);

        // A cancelled result returns before any branch and before the result is forwarded to
        // UMShareAPI.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // Request code 1 is treated as a camera capture and clips cameraImageFile if it exists;
        // the 3 passed to startClipPicture matches the branch below that receives the clipped
        // image.
        if (requestCode == 1) {
            if (cameraImageFile != null && cameraImageFile.exists()) ImagePickerUtil.startClipPicture(activity, cameraImageFile.getAbsolutePath(), 3);
        } else if (requestCode == 2) {
            // Gallery result: reopen the background camera, resolve the picked image to a path and
            // clip it; this local path shadows the field.
            if (data != null) {
                ShunyuBackGroundActivity.openCamera();
                String imagePath = ImagePickerUtil.getImagePath(activity, data);
                if (!TextUtils.isEmpty(imagePath)) ImagePickerUtil.startClipPicture(activity, imagePath, 3);
            }
        } else if (requestCode == 3) {
            if (data != null) {
                // Clip result: the path arrives in the imagePath extra and is stored in the field
                // before uploadHeadImage reads it; an empty path returns without forwarding to
                // UMShareAPI.
                imagePath = data.getExtras().getString("imagePath");
                if (TextUtils.isEmpty(imagePath)) return;
                uploadHeadImage();
            }
        }
        // Results that reach this line, from any branch, are also forwarded to UMShareAPI.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    private void uploadHeadImage() {
        // First step of the upload: fetch an upload token for the session uid; an empty token or a
        // status other than 1 shows a toast and stops.
        OkHttpUtils.post().url(ApiEndpoints.qiniuTokenUrl).addParams("uid", userSession.uid.get()).build().execute(new SimpleCallback<ResultData2<String>>() {
            @Override
            public void onResponse(ResultData2<String> response, int id) {
                if (response != null && response.getStatus() == 1) {
                    String token = response.getData();
                    if (TextUtils.isEmpty(token)) {
                        ToastUtils2.showShort(getString(R.string.image_upload_failed_txt));
                    } else {
                        // Uploads the clipped file with key uid, _head_, the current millisecond
                        // time and .jpg, e.g. uid 42 at 1234567 ms gives 42_head_1234567.jpg; the
                        // outcome arrives at uploadCallback.
                        QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(getActivity()), new File(imagePath), uploadCallback, token, uid + "_head_" + System.currentTimeMillis() + ".jpg");
                    }
                } else {
                    ToastUtils2.showShort(getString(R.string.head_img_upload_failed_txt));
                }
            }
        });
    }

    /**
     * Bridges the upload to updateHeadImage: only a non-empty file key goes on, and a failure
     * closes the loading dialog and shows the uploader's message.
     */
    private QiniuUploader.UploadCallback uploadCallback = new QiniuUploader.UploadCallback() {
        @Override
        public void onPrepare() {

        }

        @Override
        public void onSuccess(String path, String fileKey) {
            if (!TextUtils.isEmpty(fileKey)) {
                headImgUrl = fileKey;
                updateHeadImage(headImgUrl);
            }
        }

        @Override
        public void onFail(String msg) {
            dismissLoadingDialog();
            ToastUtils2.showShort(msg);
        }
    };

    /**
     * 更新头像
     *
     * @param headImgUrl
     */
    private void updateHeadImage(String headImgUrl) {
        // Sends the file key as headImgUrl with the uid as id; on status 1 with data the avatar
        // reloads from the URL the server returns, showing the default head icon while loading or
        // on error, and the session head is updated. The loading dialog closes on every outcome.
        OkHttpUtils.post()//
                .url(ApiEndpoints.updateHeadImgUrl)//
                .addParams("headImgUrl", headImgUrl).addParams("id", uid).build().execute(new SimpleCallback<NickAndHeadBean>() {
            @Override
            public void onResponse(NickAndHeadBean response, int id) {
                if (response != null && response.getData() != null && response.getStatus() == 1) {
                    Glide.with(context)
                            .load(response.getData().getHeadImgUrl())
                            .error(R.drawable.app_default_head_icon)
                            .placeholder(R.drawable.app_default_head_icon)
                            .into(mCivHeadImg);
                    userSession.head.set(response.getData().getHeadImgUrl());
                    ToastUtils2.showShort(getString(R.string.update_head_sucess_txt));
                } else {
                    ToastUtils2.showShort(getString(R.string.update_head_fail_txt));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(getString(R.string.update_head_fail_txt));
                dismissLoadingDialog();
            }
        });
    }

    /*****************************************
     * 公共变量
     ***********************************/

    public UserInfoBean getUserInfo() {
        // Returns null until a profile has loaded.
        return userInfo;
    }

    /********************** 生命周期回调   ***********************/
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onCreateView, so bus events stop while
        // there is no view to update.
        super.onDestroyView();
        // 反注册总线
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /************************* 总线回调事件 ************************************/
    @Override
    @Subscribe
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        // @Subscribe sets no thread mode, so EventBus calls this on the posting thread; event
        // types without a case are ignored.
        switch (eventBusInfo.getType()) {
            case 14:
                // Type 14 with a profile payload merges it into the loaded profile, sets
                // answerStatus to 1 and re-renders, then posts type 33 for the throttled reload
                // even when nothing has loaded yet.
                if (eventBusInfo.getData() instanceof UserInfoBean) {
                    if (userInfo != null) {
                        mergeUserInfo((UserInfoBean) eventBusInfo.getData());
                        answerStatus = 1;
                        renderUserInfo(userInfo);
                    }

                    BusProvider.getInstance().post(new EventBusInfo<>(33));
                }
                break;
            case 17:
                if (eventBusInfo.getData() instanceof UserInfoBean) {
                    UserInfoBean userInfoBean = (UserInfoBean) eventBusInfo.getData();
                    // The throttled refresh is requested only when the nickname actually changed.
                    // If no profile is stored yet, the refresh is requested as well.
                    if (userInfoBean != null && userInfoBean.getNickName() != null && (userInfo == null || !userInfoBean.getNickName().equals(userInfo.getNickName()))) {
                        BusProvider.getInstance().post(new EventBusInfo<>(33));
                    }
                    // Merging needs a loaded profile; before one exists only the reload request
                    // above applies.
                    if (userInfo != null) {
                        mergeUserInfo(userInfoBean);
                        renderUserInfo(userInfo);
                    }

                }
                break;
            case 24:
                LogUtil2.info("headpicurl", "EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_PHOTO_ONE f=");
                // Mirrors the request code 1 branch of onActivityResult.
                if (cameraImageFile != null && cameraImageFile.exists()) ImagePickerUtil.startClipPicture(activity, cameraImageFile.getAbsolutePath(), 3);
                break;
            case 25:
                LogUtil2.info("headpicurl", "EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_PHOTO_TWO f=");
                // Mirrors the request code 2 branch of onActivityResult, taking the result Intent
                // from the payload.
                if (eventBusInfo.getData() instanceof Intent) {
                    Intent data = (Intent) eventBusInfo.getData();
                    ShunyuBackGroundActivity.openCamera();
                    String imagePath = ImagePickerUtil.getImagePath(activity, data);
                    if (!TextUtils.isEmpty(imagePath)) ImagePickerUtil.startClipPicture(activity, imagePath, 3);
                }
                break;
            case 26:
                LogUtil2.info("headpicurl", "EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_ALBUM f=");
                // Mirrors the request code 3 branch; an empty path returns from the whole handler.
                if (eventBusInfo.getData() instanceof Intent) {
                    Intent data = (Intent) eventBusInfo.getData();
                    imagePath = data.getExtras().getString("imagePath");
                    if (TextUtils.isEmpty(imagePath)) return;
                    uploadHeadImage();
                }
                break;
            case 33: {
                LogUtil2.info("headpicurl", "EVENT_TYPE_REFRESH_MY_CENTER_DATA f=");

                long currentTime = System.currentTimeMillis();
                // Reloads only when more than refreshIntervalMs, 3000 ms, has passed since the
                // time stored under last_refresh_my_center_data_time. With nothing stored it
                // defaults to 0, so the first request loads; after a reload at time T, a request
                // at T+2000 is skipped and one at T+3500 loads. The time is stored when the
                // request is sent, not when it succeeds.
                long lastTime = (long) SharedPrefsHelper.getValue("last_refresh_my_center_data_time", 0l); // 上次刷新数据的时间

                if (currentTime - lastTime > refreshIntervalMs) {
                    loadUserInfo();
                    SharedPrefsHelper.putValue("last_refresh_my_center_data_time", currentTime);
                }

            }
            break;

            case 82: {
                LogUtil2.info("headpicurl", "EVENT_TYPE_COMMIT_CERTIFIED f=");
                // Type 82 sets the loaded profile's certified value to 1, so refreshVerifyState
                // shows the waiting-for-audit text unless the prompt was dismissed.
                if (userInfo != null) {
                    userInfo.setCertified(1);
                }

                refreshVerifyState();

            }
            break;

            case 223:
                // Types 223 and 222 put the payload's text on count tabs 3 and 2 and keep it in
                // CornTabTitles for the next initTabs.
                CornTabTitles[3] = "" + eventBusInfo.getData().toString();
                personal_count_tab.getTitleView(3).setText("" + eventBusInfo.getData().toString());
                break;
            case 222:
                CornTabTitles[2] = "" + eventBusInfo.getData().toString();
                personal_count_tab.getTitleView(2).setText("" + eventBusInfo.getData().toString());
                break;

        }
    }

    /**
     * 合并最新修改的用户资料
     *
     * @param latestUserInfo
     */
    private void mergeUserInfo(UserInfoBean latestUserInfo) {
        // Charge, intro, company and position are copied as they are, so an empty value clears the
        // old one; the nickname is copied only when non-empty, so an empty new nickname keeps the
        // old. userInfo must be non-null, which both callers check.
        userInfo.setCharge(latestUserInfo.getCharge());
        userInfo.setIntro(latestUserInfo.getIntro());
        userInfo.setCompany(latestUserInfo.getCompany());
        userInfo.setPosition(latestUserInfo.getPosition());
        if (!TextUtils.isEmpty(latestUserInfo.getNickName())) {
            userInfo.setNickName(latestUserInfo.getNickName());
        }
    }

    /********************** 视图交互事件   ***********************/
    @OnClick({R.id.m_civ_head_img, R.id.ll_fans, R.id.ll_visitor, R.id.ll_focus, R.id.ll_edit, R.id.m_rl_minute_price, R.id.m_iv_edit_info, R.id.m_tv_apply_answer, R.id.m_iv_edit_head_img, R.id.ll_plus_v, R.id.rl_close,R.id.ll_grade, R.id.iv_more, R.id.btn_myresoures, R.id.iv_member})
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击头像
            case R.id.m_civ_head_img:
            case R.id.m_iv_edit_head_img:
                // Both avatar views open a preview, and only when a head URL is loaded.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getHeadImgUrl())) return;
                AppActionUtils.openImagePreview(activity, v, userInfo.getHeadImgUrl());
                break;
            //粉丝
            case R.id.ll_fans:
                Intent fansIntent = new Intent(activity, FansActivity.class);
                fansIntent.putExtra("key_fans_from", true);
                AppUtils.startIntent(activity, fansIntent);
                break;
            //赞过我的
            case R.id.ll_visitor:
                Intent visiIntent = new Intent(activity, PriaseMeActivity.class);
                // Passes userInfo, which is null until the profile loads.
                visiIntent.putExtra("guider_info", userInfo);
                visiIntent.putExtra("key_fans_from", true);
                AppUtils.startIntent(activity, visiIntent);
                break;
            case R.id.ll_focus:
                Intent focus = new Intent(activity, HomeLookFocusActivity.class);
                focus.putExtra("key_focus_from", true);
                // Opens the focus list for the user's own uid.
                focus.putExtra("key_his_uid", uid);
                AppUtils.startIntent(activity, focus);
                break;
            case R.id.ll_grade://等级说明
                Intent intent = new Intent(getActivity(), MemberGradeActivity.class);
                // Passes mBaseAct.mUid rather than this fragment's uid field.
                intent.putExtra("uid", mBaseAct.mUid);
                startActivity(intent);
                break;
            // 回答者设置
            case R.id.m_rl_minute_price:
                Intent moneySettingIntent = new Intent(activity, PersonalAnswerSettingActivity.class);
                moneySettingIntent.putExtra("guider_info", userInfo);
                AppUtils.startIntent(activity, moneySettingIntent);
                break;

            //编辑用户信息
            case R.id.ll_edit:
                startActivity(new Intent(getActivity(), EditInfoActivity.class));
                break;
            // 申请回答
            case R.id.m_tv_apply_answer:
                // Answer settings need both position and company; missing either opens the
                // background screen first.
                if (TextUtils.isEmpty(userInfo.getPosition()) || TextUtils.isEmpty(userInfo.getCompany())) {
                    AppActionUtils.openPersonalBackground(activity);
                } else {
                    AppActionUtils.openAnswerSetting(activity, userInfo);
                }
                break;


            case R.id.ll_plus_v:
                Intent intent2 = new Intent(getActivity(), PlusVNewActivity.class);
                intent2.putExtra("guider_info", userInfo);
                startActivity(intent2);
                break;

            case R.id.rl_close:
                // Hides the prompt and sets the flag so later refreshVerifyState calls leave it
                // hidden.
                plusVDismissed = true;
                ll_plus_v.setVisibility(View.GONE);
                break;

            case R.id.iv_more:
                showPopWind(iv_more);
                break;


            case R.id.btn_myresoures:
                requestCashAccount();
                break;
            case R.id.iv_member:
                Intent memberIntent = new Intent(getActivity(), MemberActivity.class);
                startActivity(memberIntent);
                break;
        }
    }


    private void requestInviteCode() {
        AppActionUtils.getUserBaseInfo(uid, new SimpleCallback<ResultData2<UserBaseInfo>>() {
            @Override
            public void onResponse(ResultData2<UserBaseInfo> response, int id) {
                if (response != null && response.getStatus() == 1 && response.getData() != null) {
                    // The code is cached in the session before the invite screen opens with it; a
                    // bad reply and a network error show the same toast.
                    String code = response.getData().getCode();
                    userSession.inviteCode.set(code);
                    Intent intent = new Intent(getActivity(), InviteMyFriendActivity.class);
                    intent.putExtra("intent_key_invite_code", code);
                    startActivity(intent);
                } else {
                    ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
            }
        });
    }

    private void requestCashAccount() {
        // Uses the uid from MyApp.getUserManager() rather than the fragment's uid field, and hands
        // any reply to showCashAccount.
        OkHttpUtils.post().url(ApiEndpoints.findAccountUserUrl).addParams("uid", MyApp.getUserManager().uid.get()).build().execute(new SimpleCallback<ShunYuAcount>() {
            @Override
            public void onResponse(ShunYuAcount response, int id) {
                KLog.e("钱包 获取账户 ok " + response);
                showCashAccount(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(getString(R.string.get_account_info_failed_txt));
            }
        });
    }

    private void showCashAccount(ShunYuAcount response) {
        // Opens the wallet only for status 1 with data, passing gold as the diamond argument and
        // money as myMoney; otherwise shows a toast.
        if (response != null && response.getStatus() == 1 && response.getData() != null) {
            String wechatcode = response.getData().getWechatcode();
            String alipaycode = response.getData().getAlipaycode();
            String nick = response.getData().getName();
            String diamond = response.getData().getGold() + "";
            String allMoney = response.getData().getDiamonds() + "";
            String myMoney = response.getData().getMoney() + "";

            AppActionUtils.openWalletActivity(activity, wechatcode, alipaycode, nick, diamond, myMoney);
        } else {
            ToastUtils2.showShort(getString(R.string.get_cash_account_failed_txt));
        }
    }

    private void setStarCount(int starCount) {
        this.starCount = starCount;
        KLog.e("refreshStar=" + this.starCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts type 33, the type onEventMainThread answers with the throttled reload, so
        // returning to this screen refreshes the profile at most once per interval.
        BusProvider.getInstance().post(new EventBusInfo<>(33));
    }


    private void refreshVerifyState() {

        // Skips everything when no profile is loaded or the prompt was dismissed; a certified
        // value outside 0 to 3 also leaves the views unchanged.
        if (userInfo == null || plusVDismissed) {
            return;
        }
        // 未申请=0 ，申请=1 待审核中 ， 2 =审核失败  3 审核成功
        if (userInfo.getCertified() == 3) {
            ll_plus_v.setVisibility(View.GONE);
            m_iv_renzheng.setVisibility(View.VISIBLE);
        } else if (userInfo.getCertified() == 0) {
            ll_plus_v.setVisibility(View.VISIBLE);
            tv_plus_v.setText(getString(R.string.application_for_v_certification));
            m_iv_renzheng.setVisibility(View.GONE);
        } else if (userInfo.getCertified() == 1) {
            ll_plus_v.setVisibility(View.VISIBLE);
            tv_plus_v.setText(getString(R.string.waiting_for_audit));
            m_iv_renzheng.setVisibility(View.GONE);
        } else if (userInfo.getCertified() == 2) {
            ll_plus_v.setVisibility(View.VISIBLE);
            tv_plus_v.setText(getString(R.string.audit_failed));
            m_iv_renzheng.setVisibility(View.GONE);
        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // 获取到权限后直接走刚才的流程
        switch (requestCode) {
            case 2:
                // Code 2 is the camera permission request made by takePhoto; a grant starts the
                // capture and keeps its output in cameraImageFile for the request code 1 branch.
                cameraImageFile = AppActionUtils.startCameraCapture(activity);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // 拒绝了权限后给出提示
        ToastUtils2.showShort(activity, getString(R.string.refused_permission_take_photos));

        // When the user has chosen not to be asked again, the system prompt will not reappear, so
        // a dialog pointing to the app settings is shown instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.title_permission).setRationale(R.string.rationale_refused).setNegativeButton(R.string.cancel).setPositiveButton(R.string.ok).build().show();
        }
    }

    // 拍照之前请求获取相机权限
    @AfterPermissionGranted(2)
    void takePhoto() {
        // With the camera permission the capture starts at once; if it is permanently denied the
        // settings dialog is shown; otherwise it is requested with code 2, and
        // @AfterPermissionGranted(2) reruns this method after a grant.
        if (EasyPermissions.hasPermissions(activity, new String[]{"android.permission.CAMERA"})) {
            cameraImageFile = AppActionUtils.startCameraCapture(activity);
        } else if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(new String[]{"android.permission.CAMERA"}))) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.title_permission).setRationale(R.string.rationale_refused).setNegativeButton(R.string.cancel).setPositiveButton(R.string.ok).build().show();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.mirrorer_need_to_use_your_camera_permissions), 2, new String[]{"android.permission.CAMERA"});
        }
    }

}
