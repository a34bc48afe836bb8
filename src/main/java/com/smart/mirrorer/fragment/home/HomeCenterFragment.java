/*
 * Shows the signed-in user's profile tab. onCreateView binds the views, subscribes to the event
 * bus and fetches the user's info. A successful fetch is kept in userInfo and in
 * AppGlobals.userInfo and redrawn while the view still exists. Taps open related screens; the
 * wallet and invite screens first fetch data and open only if that fetch succeeds. Bus events
 * either patch the loaded info or fetch it again. The plus-V banner follows the certified code
 * until the user closes it, after which it stays as left.
 */
package com.smart.mirrorer.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.PraisedActivity;
import com.smart.mirrorer.activity.home.MyHistoryActivity;
import com.smart.mirrorer.activity.home.SettingsActivity;
import com.smart.mirrorer.activity.my.MemberActivity;
import com.smart.mirrorer.activity.my.MemberGradeActivity;
import com.smart.mirrorer.activity.my.PlusVNewActivity;
import com.smart.mirrorer.activity.other.InviteMyFriendActivity;
import com.smart.mirrorer.activity.other.MyCollectionActivity;
import com.smart.mirrorer.activity.other.MyStockActivity;
import com.smart.mirrorer.activity.other.SelfInfomationTestActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.popupwindow.UserCardShareWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class HomeCenterFragment extends BaseFragment {
    @BindView(R.id.iv_right_jiantou)
    ImageView ivRightJiantou;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.ll_huiyuan)
    LinearLayout llHuiyuan;
    @BindView(R.id.ll_guquan)
    LinearLayout llGuquan;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_lishi)
    LinearLayout llLishi;
    @BindView(R.id.ll_fengxiang)
    LinearLayout llFengxiang;
    @BindView(R.id.ll_shezhi)
    LinearLayout llShezhi;
    @BindView(R.id.iv_civ)
    CircleImageView ivCiv;
    @BindView(R.id.ll_yaoqing)
    LinearLayout llYaoqing;
    @BindView(R.id.ll_qianbao)
    LinearLayout llQianbao;
    /**
     * Created in onCreateView and released in onDestroyView, so view fields are valid only between
     * those calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_company_and_position)
    TextView tvCompanyAndPosition;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.view_tobe)
    View viewTobe;
    @BindView(R.id.ll_tobe_answer)
    LinearLayout llTobeAnswer;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.ll_plus_v)
    RelativeLayout llPlusV;
    @BindView(R.id.tv_plus_v)
    TextView tvPlusV;

    private UserPrefs userManager;
    /**
     * Set by onAttach(Context) through a cast, so the host must be a BaseActivity.
     */
    private BaseActivity activity;
    private UserInfoBean userInfo;
    private UserCardShareWindow sharePopup;
    /**
     * Set by the onAttach(Activity) overload and used only to build the share popup.
     */
    private Context context;
    /**
     * Once true, the banner stays hidden and ignores taps for the rest of this fragment's life,
     * whatever the certified code becomes.
     */
    private boolean plusVClosed = false;

    public HomeCenterFragment() {
    }

    public static HomeCenterFragment newInstance() {
        HomeCenterFragment fragment = new HomeCenterFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_center, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Registration is paired with the unregister in onDestroyView, and the check keeps a
        // recreated view from registering the same fragment twice.
        if (!BusProvider.getInstance().isRegistered(this)) {
            BusProvider.getInstance().register(this);
        }
        // The profile is fetched again every time the view is created; handleResponse fills the
        // views only if they are still present.
        loadUserInfo();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (BusProvider.getInstance().isRegistered(this)) {
            BusProvider.getInstance().unregister(this);
        }
    }

    /**
     * Posts the current user's id as both uid and buid, so the server returns the user's own
     * profile. Anything other than status 1 with data is ignored without a message, and a request
     * error is only printed.
     */
    private void loadUserInfo() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findAllUsersUrl)
                .addParams("uid", mBaseAct.mUid)
                .addParams("buid", mBaseAct.mUid)
                .build()
                .execute(new SimpleCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Object o, int id) {
                        handleResponse((ResultData2<UserInfoBean>) o, id);
                    }

                    public void handleResponse(ResultData2<UserInfoBean> response, int id) {
                        if (response == null || response.getData() == null
                                || response.getStatus() != 1) {
                            return;
                        }
                        userInfo = response.getData();
                        // Both fields now point to the same object, so later edits made through
                        // userInfo are also seen through AppGlobals.userInfo.
                        AppGlobals.userInfo = userInfo;
                        // The views are unbound once onDestroyView has run, so only the data is kept.
                        if (getView() != null) {
                            refreshUserViews();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Fills every profile view from userInfo and must only run while the views are bound. The
     * avatar shows a placeholder until Glide finishes loading it.
     */
    private void refreshUserViews() {
        AppLogger.info("headuri", "headurl===" + userInfo.getHeadImgUrl());

        com.bumptech.glide.Glide.with(activity)
                .load(userInfo.getHeadImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.ff)
                .into(ivCiv);

        tvNickName.setText(userInfo.getNickName());
        UiStyles.applyGradeStyle(llGrade, tvGrade, ivRightJiantou, userInfo.getAnswerGrade());
        // The position line joins the two parts with a middle dot: position "Engineer" and company
        // "Lab" give "Engineer·Lab". A position alone gives "Engineer", a company alone gives
        // "·Lab", and both empty leave the line blank.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.getPosition())) {
            sb.append(userInfo.getPosition());
        }

        if (!TextUtils.isEmpty(userInfo.getCompany())) {
            sb.append("·" + userInfo.getCompany());
        }

        // Sex 0 shows the female icon and 1 the male icon. Any other value hides the icon, even
        // though the male image is still set.
        ivSex.setVisibility(userInfo.getSex() == 0 || userInfo.getSex() == 1 ? View.VISIBLE : View.GONE);
        ivSex.setImageResource(userInfo.getSex() == 0 ? R.mipmap.icon_female : R.mipmap.icon_male);
        // An isAnswer of 0 shows both the answer entry and its divider; any other value hides
        // both.
        llTobeAnswer.setVisibility(userInfo.getIsAnswer() == 0 ? View.VISIBLE : View.GONE);
        viewTobe.setVisibility(userInfo.getIsAnswer() == 0 ? View.VISIBLE : View.GONE);
        tvCompanyAndPosition.setText(sb);
        // Runs last so the banner reflects the certified code of the info just drawn.
        updatePlusVState();
    }

    /**
     * The ll_zanguo id has no bound field, but the listener is attached by id, so its case below
     * still fires.
     */
    @OnClick({R.id.rl_edit, R.id.ll_huiyuan, R.id.ll_guquan, R.id.ll_zanguo, R.id.ll_shoucang,
            R.id.ll_lishi, R.id.ll_fengxiang, R.id.ll_yaoqing, R.id.ll_shezhi,
            R.id.iv_civ, R.id.ll_tobe_answer, R.id.ll_qianbao, R.id.ll_grade,
            R.id.ll_plus_v, R.id.rl_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_grade:
                Intent gradeIntent = new Intent(getActivity(), MemberGradeActivity.class);
                gradeIntent.putExtra("uid", mBaseAct.mUid);
                startActivity(gradeIntent);
                break;
            case R.id.ll_plus_v:
                // Taps do nothing before the profile has loaded or after the banner has been
                // closed.
                if (userInfo == null || plusVClosed) return;
                // Only codes 0 and 2 open the application screen, which receives the whole profile
                // as the guider_info extra. Codes 1 and 3 leave the tap without effect.
                if (userInfo.getCertified() == 2 || userInfo.getCertified() == 0) {
                    Intent intent = new Intent(getActivity(), PlusVNewActivity.class);
                    intent.putExtra("guider_info", userInfo);
                    startActivity(intent);
                }
                break;
            case R.id.rl_close:
                plusVClosed = true;
                // Hiding the banner here is permanent for this instance, because updatePlusVState
                // returns early once plusVClosed is set.
                llPlusV.setVisibility(View.GONE);
                break;
            case R.id.rl_edit:
                startActivity(new Intent(activity, SelfInfomationTestActivity.class));
                break;
            case R.id.iv_civ:
                //预览头像
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
                    AppActionUtils.openImagePreview(activity, view, userInfo.getHeadImgUrl());
                }
                break;
            case R.id.ll_tobe_answer://去回答
                // Taps are ignored until info has loaded. If position or company is empty, the
                // background screen opens first. When both are set, answer settings open instead.
                if (userInfo == null) return;
                if (TextUtils.isEmpty(userInfo.getPosition()) || TextUtils.isEmpty(userInfo.getCompany())) {
                    AppActionUtils.openPersonalBackground(activity);
                } else {
                    AppActionUtils.openAnswerSetting(activity, userInfo);
                }
                break;
            // The wallet screen is opened only from the account request's callback, after
            // showCashAccount has validated the reply.
            case R.id.ll_qianbao:
                //我的钱包
                requestAccountInfo();
                break;
            case R.id.ll_huiyuan:
                //我的会员
                startActivity(new Intent(activity, MemberActivity.class));
                break;
            case R.id.ll_guquan:
                //我的股权
                startActivity(new Intent(activity, MyStockActivity.class));
                break;
            case R.id.ll_zanguo:
                startActivity(new Intent(activity, PraisedActivity.class));
                break;
            case R.id.ll_shoucang:
                startActivity(new Intent(activity, MyCollectionActivity.class));
                break;
            case R.id.ll_lishi:
                startActivity(new Intent(activity, MyHistoryActivity.class));
                break;
            case R.id.ll_fengxiang:
                if (userInfo != null) {
                    AppLogger.debug("sharedata",userInfo.toString());
                    // The popup is built once from context, reused on later taps and anchored to
                    // the nickname view.
                    if(sharePopup==null) sharePopup = new UserCardShareWindow(context);
                    sharePopup.show(tvNickName,userInfo);
                }
                break;
            // The invite screen needs the invite code, so it is opened only from the callback of
            // the base-info request.
            case R.id.ll_yaoqing:
                //邀请我的朋友
                requestInviteCode();
                break;
            case R.id.ll_shezhi:
                startActivity(new Intent(activity, SettingsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * With no threadMode on the annotation, greenrobot EventBus delivers on the posting thread, so
     * the view updates here need events posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        // 17 carries edited info, which is merged into userInfo and redrawn once the profile has
        // loaded. 33 and 216 refetch from the server. 82 marks the certification as submitted (1),
        // which hides the banner.
        switch (info.getType()) {
            case 17:
                // An edit that arrives before the profile has loaded, or with data of another
                // type, is dropped.
                if (info.getData() instanceof UserInfoBean && userInfo != null) {
                    mergeUserInfo((UserInfoBean) info.getData());
                    applyUserInfo(userInfo);
                }
                break;
            case 33:
                AppLogger.info("headpicurl", "EVENT_TYPE_REFRESH_MY_CENTER_DATA f=");
                loadUserInfo();
                break;
            case 216:
                loadUserInfo();
                break;
            case 82:
                AppLogger.info("headpicurl", "EVENT_TYPE_COMMIT_CERTIFIED f=");
                if (userInfo != null) {
                    // The certified code is set only if the profile is loaded; updatePlusVState
                    // then returns at once when userInfo is null.
                    userInfo.setCertified(1);
                }
                updatePlusVState();
                break;
        }
    }

    /**
     * Charge, intro, company and position are copied as given, so an empty value replaces the old
     * one. The nickname is copied only when it is non-empty, so an empty edit keeps the current
     * name.
     */
    private void mergeUserInfo(UserInfoBean src) {
        userInfo.setCharge(src.getCharge());
        userInfo.setIntro(src.getIntro());
        userInfo.setCompany(src.getCompany());
        userInfo.setPosition(src.getPosition());
        if (!TextUtils.isEmpty(src.getNickName())) {
            userInfo.setNickName(src.getNickName());
        }
    }

    /**
     * The parameter hides the field of the same name; callers pass the field itself. The name and
     * position line are redrawn here with a spaced separator (" · "), unlike the plain dot used in
     * refreshUserViews. AppGlobals.userInfo must already be set, which a successful loadUserInfo
     * guarantees before userInfo can be non-null.
     */
    private void applyUserInfo(UserInfoBean userInfo) {
        tvNickName.setText(userInfo.getNickName());

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.getPosition())) {
            sb.append(userInfo.getPosition());
        }

        if (!TextUtils.isEmpty(userInfo.getCompany())) {
            sb.append(" · " + userInfo.getCompany());
        }

        tvCompanyAndPosition.setText(sb);

        // Empty or null values are stored as "" in the shared profile so later readers get a
        // string, not null.
        AppGlobals.userInfo.setCompany(TextUtils.isEmpty(userInfo.getCompany()) ? "" : userInfo.getCompany());
        AppGlobals.userInfo.setPosition(TextUtils.isEmpty(userInfo.getPosition()) ? "" : userInfo.getPosition());
        AppGlobals.userInfo.setIntro(TextUtils.isEmpty(userInfo.getIntro()) ? "" : userInfo.getIntro());
        // Keeps the stored role in step with the loaded isAnswer value.
        userManager.userRoleType.set(userInfo.getIsAnswer());
    }

    /**
     * Only a reply with status 1 and data counts. Its code is saved to preferences and passed to
     * the invite screen as intent_key_invite_code. Any other reply or a request error shows the
     * same failure toast.
     */
    private void requestInviteCode() {
        AppActionUtils.getUserBaseInfo(mBaseAct.mUid, new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<UserBaseInfo>) response, id);
            }

            public void handleResponse(ResultData2<UserBaseInfo> response, int id) {
                if (response != null && response.getStatus() == 1
                        && response.getData() != null) {
                    String code = response.getData().getCode();
                    userManager.inviteCode.set(code);
                    Intent intent = new Intent(getActivity(), InviteMyFriendActivity.class);
                    intent.putExtra("intent_key_invite_code", code);
                    startActivity(intent);
                } else {
                    ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The parent's error handling runs before the failure toast is shown.
                super.onError(call, e, id);
                ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
            }
        });
    }

    /**
     * The reply is cast to ShunYuAcount and handed to showCashAccount, which checks it. A request
     * error only shows a toast.
     */
    private void requestAccountInfo() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", mBaseAct.mUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object shunYuAcount, int id) {
                        handleResponse((ShunYuAcount) shunYuAcount, id);
                    }

                    public void handleResponse(ShunYuAcount shunYuAcount, int id) {
                        showCashAccount(shunYuAcount);
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort(getString(R.string.get_account_info_failed_txt));
                    }
                });
    }

    /**
     * A missing reply, a status other than 1 or missing data shows a toast and stops here.
     * Otherwise the name, both payment codes, gold and money are passed to the wallet screen, with
     * gold and money turned into strings by concatenation.
     */
    private void showCashAccount(ShunYuAcount shunYuAcount) {
        if (null == shunYuAcount
                || shunYuAcount.getStatus() != 1
                || shunYuAcount.getData() == null) {
            ToastUtils2.showShort(getString(R.string.get_cash_account_failed_txt));
            return;
        }
        String wechatCode = shunYuAcount.getData().getWechatcode();
        String zhiFuBaoCode = shunYuAcount.getData().getAlipaycode();
        String name = shunYuAcount.getData().getName();
        String gold = shunYuAcount.getData().getGold() + "";
        String money = shunYuAcount.getData().getMoney() + "";

        AppActionUtils.openWalletActivity(activity, wechatCode, zhiFuBaoCode, name, gold, money);

    }

    /**
     * Does nothing before the profile loads or after the banner is closed. Code 0 shows the
     * application text and 2 the failed text. Codes 1 and 3 hide the banner, 1 also setting the
     * waiting text. Any other code leaves the banner unchanged.
     */
    private void updatePlusVState() {
        if (userInfo == null || plusVClosed)
            return;
        if (userInfo.getCertified() == 3) {
            llPlusV.setVisibility(View.GONE);
        } else if (userInfo.getCertified() == 0) {
            llPlusV.setVisibility(View.VISIBLE);
            tvPlusV.setText(getString(R.string.application_for_v_certification));
        } else if (userInfo.getCertified() == 1) {
            llPlusV.setVisibility(View.GONE);
            tvPlusV.setText(getString(R.string.waiting_for_audit));
        } else if (userInfo.getCertified() == 2) {
            llPlusV.setVisibility(View.VISIBLE);
            tvPlusV.setText(getString(R.string.audit_failed));
        }
    }

    /**
     * The cast throws if the host is not a BaseActivity. The user preferences used for the invite
     * code and role are also fetched here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
        this.userManager = MyApp.getUserManagerFrom(context);
    }

    /**
     * The support Fragment's onAttach(Context) calls this overload when the fragment is hosted by
     * an activity. Because that happens inside the super call in the other override, context is
     * set before activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }
}
