/*
 * Shows the grade screen for the member whose uid comes in the launching Intent. onCreate binds
 * the views and works out the bar width from the screen width. It then starts two independent POST
 * requests whose callbacks may arrive in either order: one fills in the nickname and avatar, the
 * other fills three progress bars and the grade label. Each progress value is capped at a ceiling
 * and scaled to 0–100. The matching number label is then slid along its bar by the same fraction
 * of barWidth.
 */
package com.smart.mirrorer.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.my.GradeDataBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MemberGradeActivity extends BaseActivity {
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_title_bar)
    AutoRelativeLayout rlTitleBar;
    @BindView(R.id.member_nickname)
    TextView memberNickname;
    @BindView(R.id.member_grade_name)
    TextView memberGradeName;
    @BindView(R.id.progress_bar_num)
    ProgressBar progressBarNum;
    @BindView(R.id.progress_bar_time)
    ProgressBar progressBarTime;
    @BindView(R.id.progress_bar_pingxing)
    ProgressBar progressBarPingxing;
    @BindView(R.id.member_head)
    CircleImageView memberHead;
    @BindView(R.id.progress_precent1)
    TextView progressPrecent1;
    @BindView(R.id.progress_precent2)
    TextView progressPrecent2;
    @BindView(R.id.progress_precent3)
    TextView progressPrecent3;
    /**
     * uid of the member being shown, taken from the "uid" extra; both requests send it as "uid".
     */
    private String memberUid;
    /**
     * Pixel width used to place the three number labels over their bars; set once in onCreate
     * before either request starts.
     */
    private int barWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_grade);
        ButterKnife.bind(this);
        setCurrentContext(this);

        // The caller is expected to put a "uid" extra; PersonalAnswerSettingActivity passes the
        // current user's own uid here.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            memberUid = bundle.getString("uid");
        }

        mTvTitle.setText(getString(R.string.level_instructions));
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Screen width minus 36dp, e.g. a 1080 px screen at 3x density gives 1080 - 108 = 972 px,
        // taken as the usable length of each bar.
        barWidth = AppUtils.getScreenWidth((Context) this) - AppUtils.dp2px(36);
        // The two loads do not depend on each other, so neither waits for the other's callback.
        loadUserInfo();
        loadGradeData();
    }

    /**
     * 获取用户个人信息
     * 请求类型：post
     */
    private void loadUserInfo() {
        // "buid" carries mUid inherited from BaseActivity, and "uid" carries the member being
        // viewed.
        OkHttpUtils.post()
                .url(ApiEndpoints.findAllUsersUrl)
                .addParams("buid", mUid)
                .addParams("uid", memberUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        showUserInfo((ResultData2) response, id);
                    }

                    // With no result or no data the method returns and the nickname and avatar
                    // views are left untouched.
                    private void showUserInfo(ResultData2<UserInfoBean> results, int id) {
                        if (results == null || results.getData() == null) {
                            return;
                        }
                        memberNickname.setText(results.getData().getNickName());//昵称
                        // Glide is given the application context and shows app_default_head_icon
                        // if the image fails to load.
                        Glide.with(MyApp.getInstance()
                                .getApplicationContext())
                                .load(results.getData().getHeadImgUrl())
                                .error(R.drawable.app_default_head_icon)
                                .into(memberHead);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only logs; the header keeps whatever the layout shows by default.
                        e.printStackTrace();
                        LogUtil2.error("主页个人信息接口 getUserInfo onError");
                    }
                });
    }

    private void loadGradeData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", memberUid);

        OkHttpUtils.post()
                .url(ApiEndpoints.findUserGradeDataUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        showGradeData((GradeDataBean) response, id);
                    }


                    private void showGradeData(GradeDataBean response, int id) {
                        if (response != null && response.getStatus() == 1) {
                            // Answer count is capped at 50 and scaled to percent: 20 answers gives
                            // 20*100/50 = 40, and 80 answers is capped to 50, giving 100.
                            int progress1 = (response.getData().getAnswerCount() > 50 ? 50 : response.getData().getAnswerCount()) * 100 / 50;
                            // The label moves right by the same share of barWidth, e.g. 972 * 40 /
                            // 100 = 388 px; integer division drops the fraction.
                            progressPrecent1.setTranslationX(barWidth * progress1 / 100);
                            progressPrecent1.setText(String.valueOf(response.getData().getAnswerCount()));
                            progressBarNum.setProgress(progress1);

                            // Answer time is capped at 5*60*60 = 18000 and scaled to percent, e.g.
                            // 9000 gives 50.
                            int progress2 = (response.getData().getAnswerTime() > 5 * 60 * 60 ? 5 * 60 * 60 : response.getData().getAnswerTime()) * 100 / (5 * 60 * 60);
                            progressPrecent2.setTranslationX(barWidth * progress2 / 100);
                            // The label shows the raw value divided by 60 and not the capped one,
                            // so 9000 is displayed as 150.
                            progressPrecent2.setText(String.valueOf(response.getData().getAnswerTime() / 60));
                            progressBarTime.setProgress(progress2);

                            // Star rating is capped at 5.0 and scaled in floating point, e.g. 4.2
                            // gives 84.0; the bar gets the value truncated to an int.
                            double progress3 = (response.getData().getAnswerStar() > 5.0 ? 5.0 : response.getData().getAnswerStar()) * 100.0 / 5.0;
                            progressPrecent3.setTranslationX((float) (barWidth * progress3 / 100.0));
                            progressPrecent3.setText(String.valueOf(response.getData().getAnswerStar()));
                            progressBarPingxing.setProgress((int) progress3);

                            // Grade 2 and 3 have their own titles; any other value, including 1 or
                            // unknown codes, shows the primary title.
                            if (response.getData().getAnswerGrade() == 2) {
                                memberGradeName.setText(getString(R.string.middle_master));
                            } else if (response.getData().getAnswerGrade() == 3) {
                                memberGradeName.setText(getString(R.string.high_master));
                            } else {
                                memberGradeName.setText(getString(R.string.primary_user));
                            }
                        } else {
                            // A null response or any status other than 1 hides the three labels
                            // and shows a retry toast.
                            progressPrecent1.setVisibility(View.INVISIBLE);
                            progressPrecent2.setVisibility(View.INVISIBLE);
                            progressPrecent3.setVisibility(View.INVISIBLE);
                            ToastUtils.showShort(getString(R.string.please_later_try));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base class handles the error first, then a network-error toast is
                        // shown.
                        super.onError(call, e, id);
                        ToastUtils.showShort(getString(R.string.net_error));
                    }
                });
    }
}
