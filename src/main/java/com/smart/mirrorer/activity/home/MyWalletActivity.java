/*
 * Shows the user's wallet: a cash balance, a gold coin count and a diamond count, and routes taps
 * to recharge, invite and info toasts. onCreate binds the views, then readIntentExtras takes
 * starting amounts from the launching Intent. It draws them at once only when the money extra is
 * non-zero, and it asks the server for the account by uid in every case. A successful reply
 * overwrites the shared fields, stores coins and diamonds as strings in the user manager and
 * redraws the three labels, so the Intent values only show until the network answers. The invite
 * tap fetches the user's base info to get an invite code before opening the invite page.
 */
package com.smart.mirrorer.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.InviteActivity2_4;
import com.smart.mirrorer.activity.other.RechargeActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.iv_wallet_cancle)
    ImageView ivWalletCancle;
    @BindView(R.id.tv_wallte_order_list)
    TextView tvWallteOrderList;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tv_diamonds)
    TextView tvDiamonds;
    @BindView(R.id.all_invite)
    LinearLayout allInvite;
    @BindView(R.id.iv_tip_coin)
    ImageView ivTipCoin;
    @BindView(R.id.iv_tips_diamond)
    ImageView ivTipsDiamond;
    @BindView(R.id.ll_tixian)
    LinearLayout llTixian;
    /**
     * The two account codes start from Intent extras and are replaced by applyAccountInfo when the
     * account request succeeds.
     */
    private String weixinAccount;
    private String aliAccount;
    private String accountNick;
    /**
     * The balance is shown after the ￥ sign and compared with 100.0 when the withdraw row is
     * tapped.
     */
    private double money;
    private int coins;
    private int diamonds;
    private float rate;
    private boolean flag;
    private KeyboardUtil loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Binding has to follow setContentView so the view fields exist before readIntentExtras
        // may draw into them.
        ButterKnife.bind(this);
        setCurrentContext(MyWalletActivity.this);
        readIntentExtras();
    }
    /**
     * Collects the starting state, then always starts the account request, so server values
     * replace these extras whenever the request succeeds.
     */
    private void readIntentExtras() {
        loadingDialog = new KeyboardUtil(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            weixinAccount = intent
                    .getStringExtra("intent_key_weixin_acount");
            aliAccount = intent
                    .getStringExtra("intent_key_ali_acount");
            accountNick = intent
                    .getStringExtra("intent_key_acount_nick");
            // Missing extras default to 0, so a plain launch leaves money at 0.0 and skips the
            // early redraw below.
            money = intent.getDoubleExtra(
                    "intent_key_money", 0);
            coins = getIntent().getIntExtra(
                    "intent_key_coins", 0);
            diamonds = getIntent().getIntExtra(
                    "intent_key_money", 0);
        }
        // Labels are filled early only when a non-zero money extra arrived; otherwise they keep
        // their layout text until the server reply.
        if (money != 0) {
            showWalletAmounts();
        }
        requestAccountInfo();
    }
    /**
     * Formats each label from the current fields, e.g. money 12.5, coins 30 and diamonds 4 give "￥
     * 12.5" and the two counts after their prefixes; because money is a double, a whole amount
     * prints as 100.0.
     */
    private void showWalletAmounts() {
        tvMoney.setText("￥ " + money);
        tvCoins.setText("金币:" + coins);
        tvDiamonds.setText("钻石:" + diamonds);
    }

    /**
     * Posts the uid from the user manager to the account endpoint; the same URL with the uid as a
     * query string is logged first for tracing.
     */
    private void requestAccountInfo() {
        LogUtil2.error("wanggangurl", ApiEndpoints.findAccountUserUrl+
                "?uid="+ MyApp.getUserManager().uid.get());
        OkHttpUtils.post().url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().uid.get())
                .build().execute(
                new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        // The callback hands over an untyped object; the cast assumes it is a
                        // ShunYuAcount and throws ClassCastException otherwise.
                        handleAccountResponse((ShunYuAcount) response, id);
                    }

                    public void handleAccountResponse(ShunYuAcount acount, int id) {
                        applyAccountInfo(acount);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows the same toast as a rejected reply in
                        // applyAccountInfo.
                        ToastUtils2.showShort("获取账户信息失败,请稍后再来!");
                    }
                });
    }

    /**
     * Only status 1 with non-null data counts as success; a null reply, any other status or
     * missing data leads to the failure toast and leaves every field unchanged.
     */
    private void applyAccountInfo(ShunYuAcount acount) {
        boolean send = (acount != null) && (acount.getStatus() == 1);
        if (send && acount.getData()!=null) {

            aliAccount = acount.getData().getAlipaycode();
            weixinAccount = acount.getData().getWechatcode();
            coins = acount.getData().getGold();
            diamonds = acount.getData().getDiamonds();
            // Coins and diamonds are written to the shared user manager as strings, e.g. 30
            // becomes "30".
            MyApp.getUserManager().coins.set(String.valueOf(coins));
            MyApp.getUserManager().diamonds.set(String.valueOf(diamonds));
            this.money = acount.getData().getMoney();
            showWalletAmounts();
        } else {
            ToastUtils2.showShort("获取账户信息失败,请稍后再来!");
        }
    }

    /**
     * A single handler serves all eight listed ids; the clicked view's id selects the branch.
     */
    @OnClick({R.id.iv_wallet_cancle, R.id.tv_wallte_order_list, R.id.ll_tixian,R.id.all_invite,
              R.id.rl_coin, R.id.iv_tip_coin,
            R.id.rl_diamond, R.id.iv_tips_diamond})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wallet_cancle:
                finish();
                break;
            case R.id.ll_tixian:
                // Balances under 100.0, e.g. 99.5, show the insufficient-income toast.
                if (money < 100.0) {
                    Toast.makeText(getApplicationContext(),
                            "收入不足￥100,不能提现", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.all_invite:
                requestInviteCode();
                break;
            case R.id.rl_coin:
                Intent intentCoin = new Intent(getApplicationContext(),
                        RechargeActivity.class);
                // The type extra tells RechargeActivity which entry was tapped: 1 for the coin
                // row, 2 for the diamond row.
                intentCoin.putExtra("type",1);
                startActivity(intentCoin);
                break;
            case R.id.iv_tip_coin:
                Toast.makeText(getApplicationContext(),
                        "金币用于观看视频", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_diamond:
                Intent intentDiamond = new Intent(getApplicationContext(),
                        RechargeActivity.class);
                intentDiamond.putExtra("type",2);
                startActivity(intentDiamond);
                break;
            case R.id.iv_tips_diamond:
                Toast.makeText(getApplicationContext(),
                        "钻石用于打赏", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 获取邀请码
     */
    private void requestInviteCode() {
        // mUid comes from the base class; the invite code is read from the user base-info reply
        // for that uid.
        AppActionUtils.getUserBaseInfo(mUid, new SimpleCallback<ResultData2<UserBaseInfo>>() {
            @Override
            public void onResponse(ResultData2<UserBaseInfo> response, int id) {
                handleInviteResponse(response, id);
            }
            public void handleInviteResponse(ResultData2<UserBaseInfo> result, int id) {
                KLog.e("获取邀请码 (个人信息接口) 返回数据 = " + result);
                // Status 1 with non-null data is required; anything else, including a null reply,
                // shows the retry toast instead of opening the page.
                if (result != null && result.getStatus() == 1 && result.getData() != null) {
                    String inviteCode = result.getData().getCode();
                    // 邀请码保存起来
                    mSettings.inviteCode.set(inviteCode);
                    //去邀请页面
                    Intent intent = new Intent(getApplicationContext(), InviteActivity2_4.class);
                    intent.putExtra("intent_key_invite_code", inviteCode);
                    startActivity(intent);
                } else {
                    ToastUtils2.showShort("邀请码获取失败,请稍后再试");
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                // The parent callback's error handling runs first, then the same toast as a
                // rejected reply.
                super.onError(call, e, id);
                ToastUtils2.showShort("邀请码获取失败,请稍后再试");
            }

        });
    }


}
