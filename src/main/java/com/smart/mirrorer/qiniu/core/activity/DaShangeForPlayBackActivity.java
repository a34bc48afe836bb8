/*
 * Shows a reward picker for a played-back video: the user picks 10, 50 or 100 diamonds, and
 * tapping submit posts that amount for the video id from the launching intent. The balance is held
 * in the diamonds field. It is seeded from the intent, raised by the refresh-diamonds event and
 * lowered after a successful reward, and each change is shown on the balance label through
 * updateBalance. The close icon and the empty area both finish the activity, and the recharge link
 * opens the buy screen with the current balance.
 */
package com.smart.mirrorer.qiniu.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class DaShangeForPlayBackActivity extends BaseActivity {

    @BindView(R.id.m_view_empty)
    View mViewEmpty;
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.m_tv_diamond_one)
    TextView mTvDiamondOne;
    @BindView(R.id.m_iv_diamond_state1)
    ImageView mIvDiamondState1;
    @BindView(R.id.rl_z_01)
    RelativeLayout rlZ01;
    @BindView(R.id.m_tv_diamond_two)
    TextView mTvDiamondTwo;
    @BindView(R.id.m_iv_diamond_state2)
    ImageView mIvDiamondState2;
    @BindView(R.id.rl_z_02)
    RelativeLayout rlZ02;
    @BindView(R.id.m_tv_diamond_three)
    TextView mTvDiamondThree;
    @BindView(R.id.m_iv_diamond_state3)
    ImageView mIvDiamondState3;
    @BindView(R.id.rl_z_03)
    RelativeLayout rlZ03;
    @BindView(R.id.tv_shang_commite)
    TextView tvShangCommit;
    @BindView(R.id.tv_z_count)
    TextView tvZCount;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;

    /**
     * Video id from the "vid" extra, sent as the "vid" parameter of each reward request; null when
     * the extra is absent.
     */
    private String vid;
    private Intent intent;
    private View rootView;
    /**
     * Amount of the chosen option, set only by selectDiamond; starts at 10 to match the first
     * option, which initView selects.
     */
    private int selectedAmount = 10;
    /**
     * The balance comes from the "diamonds" extra and is 0 when the extra is missing. It changes
     * when event 66 arrives and after a successful reward.
     */
    private int diamonds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initContentView binds the view fields, which are null until then, and
        // initData loads the balance that initView shows and checks.
        initContentView();
        initData();
        initView();
    }

    private void initData() {
        intent = getIntent();
        vid = intent.getStringExtra("vid");
        diamonds = intent.getIntExtra("diamonds", 0);
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.reward));
        mIvBack.setImageResource(R.mipmap.close_icon_black);

        tvChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoRecharge();
            }
        });


        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvShangCommit.setOnClickListener(view -> {
                    LogUtil2.error("rewardurl","__________" +diamonds+ "===="+ selectedAmount);
            // The check uses the local balance: with a balance of 30 and 50 selected, only the
            // toast appears and no request is sent; with 50 and 50 the request goes out.
            if (diamonds<selectedAmount){
                ToastUtils2.showShort(getString(R.string.gold_not_enough));
            }else {
                sendReward(mUid, vid, selectedAmount);

            }
                }
        );

        updateBalance(diamonds);
        updateCommitState();
        selectDiamond(0);

        rlZ01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDiamond(0);
            }
        });
        rlZ02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDiamond(1);
            }
        });
        rlZ03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDiamond(2);
            }
        });
    }

    private void updateCommitState() {
        // Enabled for any balance of zero or more; whether the balance covers the chosen amount is
        // checked in the submit click handler instead.
        tvShangCommit.setEnabled(diamonds >= 0);
    }

    private void initContentView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popupwindow_shang, null);
        setContentView(rootView);
        // Binding looks the ids up in the activity's content, so it must follow setContentView or
        // the required-view lookups fail.
        ButterKnife.bind(this);
    }

    /**
     * Highlights one option and stores its amount: every marker is hidden and every label dimmed
     * first, then the chosen index is shown in the darker color. Index 0, 1 and 2 map to 10, 50
     * and 100; any other index leaves all options dimmed and selectedAmount unchanged.
     */
    private void selectDiamond(int state) {
        mIvDiamondState1.setVisibility(View.GONE);
        mIvDiamondState2.setVisibility(View.GONE);
        mIvDiamondState3.setVisibility(View.GONE);
        mTvDiamondOne.setTextColor(getResources().getColor(R.color.text_black_30alpha));
        mTvDiamondTwo.setTextColor(getResources().getColor(R.color.text_black_30alpha));
        mTvDiamondThree.setTextColor(getResources().getColor(R.color.text_black_30alpha));
        switch (state) {
            case 0:
                selectedAmount = 10;
                mIvDiamondState1.setVisibility(View.VISIBLE);
                mTvDiamondOne.setTextColor(getResources().getColor(R.color.text_black_54alpha));
                break;
            case 1:
                selectedAmount = 50;
                mIvDiamondState2.setVisibility(View.VISIBLE);
                mTvDiamondTwo.setTextColor(getResources().getColor(R.color.text_black_54alpha));
                break;
            case 2:
                selectedAmount = 100;
                mIvDiamondState3.setVisibility(View.VISIBLE);
                mTvDiamondThree.setTextColor(getResources().getColor(R.color.text_black_54alpha));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the window alpha to fully opaque and adds the dim-behind flag, then applies the
        // changed attributes to the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Posts a reward to ApiEndpoints.gratuityUrl with the video id, user id and amount as form
     * parameters, and shows the load dialog until the reply or error arrives. The parameter
     * diamonds is the amount being sent and shadows the balance field, so the callback reaches the
     * field through DaShangeForPlayBackActivity.this.
     */
    public void sendReward(String uid, String vid, int diamonds) {
        showLoadDialog();
        KLog.e("DA_SHANG vid = " + vid + ",uid = " + uid + ",diamonds"+diamonds);
        OkHttpUtils.post().url(ApiEndpoints.gratuityUrl)
                .addParams("vid", vid)
                .addParams("uid", uid)
                .addParams("diamonds", diamonds + "")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The response is cast to ResultData2; status 1 is the only success value,
                        // and a null response counts as a failure.
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2 response, int id) {
                        dismissLoadDialog();

                        if (response != null && response.getStatus() == 1) {
                            ToastUtils2.showShort(getString(R.string.reward_sucess));
                            // This changes both the label and the field. For example, with a
                            // balance of 100 and a reward of 50, the label and the field both
                            // become 50.
                            if(DaShangeForPlayBackActivity.this.diamonds-diamonds>=0){
                                // With a balance of 30 and a reward of 50 the guard fails, so the
                                // success toast still shows but the balance stays at 30.
                                DaShangeForPlayBackActivity.this.diamonds -= diamonds;
                                updateBalance(DaShangeForPlayBackActivity.this.diamonds);
                            }
                        } else {
                            ToastUtils2.showShort(getString(R.string.reward_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e("打赏error");
                        // On a network error only the dialog is closed; the balance and label stay
                        // as they were.
                        dismissLoadDialog();
                    }
                });
    }

    /**
     * 跳转到充值页面
     */
    private void gotoRecharge() {
        Intent intent = new Intent(this, BuyDiamondsActivity.class);
        // The balance is passed under the same "diamonds" key that initData reads.
        intent.putExtra("diamonds", diamonds);
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(EventBusInfo info) {
        super.onEventMainThread(info);
        switch (info.getType()) {
            // event 66 carries a diamond amount to add to the balance
            case EventType.EVENT_TYPE_REFRESH_DIAMONDS:
                // The event data is added, not assigned: a balance of 20 and event data of 50 give
                // 70.
                diamonds = (Integer) info.getData()+diamonds;
                updateBalance(diamonds);
                updateCommitState();
                break;
        }
    }

    private void updateBalance(int diamonds) {
        // Label text is the account_balance string, the number, then the icon string, joined with
        // no separator.
        tvZCount.setText(getString(R.string.account_balance)+diamonds+getString(R.string.icon));
    }


}
