/*
 * Shows the user's wallet. It loads the balance and the withdrawal count through the wallet_v2
 * request and shows the balance with two decimals, and the withdraw button is enabled only when
 * the balance is above zero. Tapping the button opens WithdrawCashActivity when the balance is at
 * least 100 and the count is above zero; otherwise it reveals a notice layout. A type 1 event
 * handled on the main thread subtracts its amount from the held balance and redraws the button
 * state.
 */
package com.smart.mirrorer.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.bean.other.WalletInfo;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultCallback;
import com.smart.mirrorer.net.ResultData;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;

import java.text.DecimalFormat;

/**
 * 我的钱包
 */
public class WalletActivity extends BackAndTitleBaseActivity{
    /**
     * balance and withdrawCount start at 0 and keep their last values when a reply omits them;
     * both drive updateWithdrawState and openWithdraw.
     */
    private String userId;
    private View contentView;
    private TextView balanceText;
    private TextView   withdrawText;
    private float balance;
    private int withdrawCount;
    private LinearLayout noWithdrawLayout;

    @Override
    protected void initView() {
        // contentView must already exist here, so getContentContaierView has to run before
        // initView.
        balanceText = (TextView) contentView.findViewById(R.id.act_wallet_tv_balance);
        withdrawText = (TextView) contentView.findViewById(R.id.act_wallet_tv_withdraw_cash);
        noWithdrawLayout = (LinearLayout) contentView.findViewById(R.id.act_wallet_ll_no_withdraw_cash);
    }

    @Override
    protected void initEvent() {
        withdrawText.setOnClickListener(this);
    }

    @Override
    protected View getContentContaierView() {
        contentView = AppUtils.inflate(R.layout.activity_wallet);
        return contentView;
    }

    @Override
    protected void initData() {
        // With no uid the request is not sent, the balance stays 0, and the button keeps the state
        // the layout gives it.
        userId=MyApp.getUserManagerFrom((Context) this).userInfo.getUid();
        //判空
        if (TextUtils.isEmpty(userId)) {
            //提示信息
            ToastUtils2.showShort(getApplicationContext(), "用户数据异常");
        }else {//获取我的钱包
            showLoadDialog();
            getPerfectRequest(this)
                    .putParam("action", "wallet_v2")
                    .putParam("uid", userId)
                    .setCallback(new ResultCallback<ResultData<WalletInfo>>() {
                        @Override
                        public void onSuccess(ResultData<WalletInfo> response) {
                            super.onSuccess(response);
                            dismissLoadDialog();

                            //判空
                            if(response!=null&&response.getResult()!=null){
                                //余额
                                if (response.getResult().getAmount()!=null&&
                                        !TextUtils.isEmpty(response.getResult().getAmount())){
                                    // A null or empty amount skips parsing and keeps the previous
                                    // balance.
                                    balance=Float.parseFloat(response.getResult().getAmount());
                                }
                                //提现次数
                                if(response.getResult().getWithdrawCount()!=null&&
                                        !TextUtils.isEmpty(response.getResult().getWithdrawCount())){
                                    withdrawCount=Integer.parseInt(response.getResult().getWithdrawCount());
                                }
                                //更新
                                balanceText.setText("￥" + balance);
                            }
                            //更新提现按钮状态
                            updateWithdrawState();
                        }
                        @Override
                        public void onFailure(String errorMsg) {
                            super.onFailure(errorMsg);
                            dismissLoadDialog();
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissLoadDialog();
                    ToastUtils2.showShort("网络异常,请检查网络连接后重试");
                }
            })
                    .send("wallet_v2");
        }
    }

    /**
     * 更新提现按钮的状态显示
     */
    private void updateWithdrawState()
    {
        // The pattern keeps exactly two decimals and at least one integer digit: 0 becomes ￥0.00
        // and 1234.5 becomes ￥1234.50.
        DecimalFormat df = new DecimalFormat("0.00");
        balanceText.setText("￥" + df.format(balance));
        // A balance of 0 or less greys the text, swaps the background and disables the button, so
        // the click handler is never reached.
        withdrawText.setTextColor(Color.parseColor(balance > 0 ? "#1fbad3" : "#cccccc"));
        withdrawText.setBackgroundResource(balance > 0 ? R.mipmap.bg_wallet_withdraw_cash : R.mipmap.bg_withdraw_cash_sure);
        withdrawText.setEnabled(balance > 0 ? true : false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.act_wallet_tv_withdraw_cash://提现
                openWithdraw();
                break;
        }
    }

    /**
     * 提现
     */
    private void openWithdraw()
    {
        //显示无法提现信息
        noWithdrawLayout.setVisibility(balance >= 100 && withdrawCount > 0 ? View.GONE : View.VISIBLE);
        // A positive balance under 100 still enables the button, but a tap only shows the notice;
        // for example, balance 80 with count 2 stays on this screen.
        if(balance >= 100 && withdrawCount > 0)//有余额，才能提现
        {
            Intent intent=new Intent(this,WithdrawCashActivity.class) ;
            intent.putExtra("wallet_balance",balance);
            intent.putExtra("wallet_withdraw_count",withdrawCount);
            AppUtils.startActivityWithFade(this,intent);
        }
    }

    @Override
    public void onEventMainThread(EventBusInfo eventInfo) {
        super.onEventMainThread(eventInfo);
        switch (eventInfo.getType()){
            case 1:
                // The event data is unboxed as a Float and subtracted locally without a new wallet
                // request; for example, balance 150 and data 100 leave 50, which keeps the button
                // enabled.
                balance -= (float) eventInfo.getData();
                updateWithdrawState();
                break;
        }
    }



}
