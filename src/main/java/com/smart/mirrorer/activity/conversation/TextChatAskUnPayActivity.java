/*
 * Shows the asking side of a finished text chat its bill and collects payment before the chat can
 * be rated. onCreate reads the chat id and the other user's profile, and loadChatHistory fetches
 * the message count, sets chargeAmount and relabels the button. A tap goes straight to
 * ChatAppraiseActivity when the chat is free, or else opens a popup to choose WeChat or Alipay.
 * WeChat first fetches a prepay id through prePayCallback and hands it to the WeChat API, while
 * Alipay posts for an order string and runs PayTask. Both paths end in onPayFinished.
 */
package com.smart.mirrorer.activity.conversation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.ChatHistoryBean;
import com.smart.mirrorer.bean.pay.PayResult;
import com.smart.mirrorer.bean.pay.PrePayBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.executor.ThreadManager;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.pay.AlipayHelper;
import com.smart.mirrorer.util.wxpay.WeixinPayUtil;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.popupwindow.PayStylePopupWindow;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * @description: 未付款界面
 */

public class TextChatAskUnPayActivity extends BaseActivity {
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_textCount)
    TextView tvTextCount;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.civ)
    CircleImageView civ;

    private int totalTextCount;//聊天总条数
    /**
     * Set in onCreate to the instance being created; being public and static, it can be reached
     * without a reference to this activity.
     */
    public static TextChatAskUnPayActivity currentActivity = null;

    private UserInfoBean askUserInfo;//对方信息
    private int videoId;//本次聊天id

    private String chargeAmount;//费用

    /**
     * Created in the instance initializer. Its handleMessage turns the Alipay result string into a
     * toast and, on success, calls onPayFinished.
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler;// 支付返回结果
    /**
     * Receives the server's WeChat prepay response; it is also assigned in the instance
     * initializer.
     */
    private SimpleCallback<ResultData2<PrePayBean>> prePayCallback;//微信 预支付 callback

    private PayStylePopupWindow payPopup;
    private final int defaultPayType = 1;
    private int payType;
    /**
     * Cached after the first successful prepay response, so a later WeChat attempt skips the
     * server and resends the request with the same id.
     */
    private String prepayId;
    private float cachedAmount = -1;
    private IWXAPI wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_chat_un_pay);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            videoId = getIntent().getExtras().getInt("chatitemid");
            askUserInfo = getIntent().getExtras().getParcelable("askdata");
        }

        currentActivity = this;

        loadChatHistory();

        Glide.with(MyApp.getInstance().getApplicationContext())
                .load(askUserInfo.getHeadImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.wait_answer)
                .into(civ);
        tvNickName.setText(askUserInfo.getNickName());
    }

    private void loadChatHistory() {
        AppActions.fetchChatRecords(videoId, new SimpleCallback<ResultData2<ChatHistoryBean>>() {
            @Override
            public void onResponse(ResultData2<ChatHistoryBean> response, int id) {
                // Only status 1 sets chargeAmount; until then it is null and onViewClicked ignores
                // taps.
                if (response.getStatus() == 1) {
                    totalTextCount = response.getData().getTotal();
                    // Up to 20 messages are free and the button shows the rating label. Above
                    // that, each extra message costs 0.01: 45 messages leave 25, and 25 × 0.01 =
                    // 0.25, shown as ¥  0.25. Unlike the answering screen, the asker's amount has
                    // no 0.80 factor.
                    if (totalTextCount <= 20) {
                        tvTextCount.setText(totalTextCount + "");
                        tvCharge.setText("¥  0.0");
                        chargeAmount = "0";
                        tvGotoPay.setText(getString(R.string.evaluation));//评价 不需要支付
                    } else {
                        tvTextCount.setText((totalTextCount - 20) + "");
                        DecimalFormat df = new DecimalFormat("###0.00");
                        chargeAmount = df.format((totalTextCount - 20) * 0.01);//费用
                        tvCharge.setText("¥  " + chargeAmount);
                        tvGotoPay.setText(getString(R.string.confirm_pay));//去付款
                    }
                }
            }
        });
    }


    @OnClick({R.id.tv_goto_pay})
    public void onViewClicked() {
        // A null amount means the history request has not succeeded yet, so the tap does nothing.
        if (chargeAmount == null) {
            return;
        }
        // The paid branch always formats with two decimals, so "0" comes only from the free
        // branch; the smallest charge, 21 messages, yields "0.01".
        if (chargeAmount.equals("0")) {//在指定的免费聊天字数内，不需要支付，可直接评价
            openAppraiseActivity();
        } else {
            showPayPopup();
        }
    }

    private void showPayPopup() {
        /** pay dialog */
        if (payPopup == null) {
            // The popup is built once and reused; its listener reads the chosen type at submit
            // time, so a different choice on a later attempt takes effect.
            payPopup = new PayStylePopupWindow(this, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_pay_commite:
                            // The load dialog is closed later by the server callbacks, by the
                            // Alipay result handler or by onPayFinished.
                            showLoadDialog();
                            payType = payPopup.getSelectedPayType();
                            /* 提交支付, 请求服务器获取支付订单信息 */
                            submitPayment();
                            break;
                        case R.id.fl_navi_left:
                            payPopup.dismiss();
                            break;
                    }
                }
            }, 0.0f);
        }
        // Prevents a second showAtLocation while the popup is already up.
        if (!payPopup.isShowing()) {
            payPopup.showAtLocation(tvCharge, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void submitPayment() {
        if (payType == 0)// weixin
        {
            // Without a cached prepay id the server is asked for one, and prePayCallback then
            // calls sendWxPayRequest; with one, the request goes straight to WeChat. A payType
            // other than 0 or 1 sends nothing.
            if (TextUtils.isEmpty(prepayId)) {
                LogUtil2.info("paycash", "payByWeiXinForChatText");
                AppActionUtils.requestVideoTip(this,
                        "" + videoId,
                        mUid,
                        chargeAmount + "",
                        "6",//支付动作类型：文字聊天的支付
                        prePayCallback);
            } else {
                sendWxPayRequest();
            }
        } else if (payType == 1)// alipay
        {
            // Alipay keeps no cached order; each attempt posts a fresh request with the same
            // amount and action type.
            postPayRequest(chargeAmount + "", mUid, "6");//支付动作类型：文字聊天的支付

        }
    }

    /**
     * 微信支付时发送微信所需的签名参数
     */
    private void sendWxPayRequest() {
        // A null API object stops the payment with a toast and leaves prepayId cached for a retry.
        wxApi = MyApp.getWxApiFrom(this);
        if (wxApi == null) {
            ToastUtils2.showShort(getApplicationContext(), getString(R.string
                    .not_get_pay_object));
            return;
        }

        // The request is built from prepayId alone, and sendReq only hands it to WeChat; the
        // payment outcome is not reported in this method.
        PayReq payreq = WeixinPayUtil.buildPayReq(prepayId);
        LogUtil2.info("微信支付 预付订单号:" + prepayId);
        wxApi.sendReq(payreq);
    }

    private void postPayRequest(String cashmoney, String uid, String type) {
        // When this check holds, the user sees a warning naming the three settings, and confirming
        // it closes the screen without sending a request.
        if (TextUtils.isEmpty("YOUR_ALIPAY_PARTNER_ID")
                || TextUtils.isEmpty("YOUR_ALIPAY_RSA_PRIVATE_KEY")
                || TextUtils.isEmpty("YOUR_ALIPAY_PARTNER_ID")) {
            new AlertDialog.Builder(TextChatAskUnPayActivity.this)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.need_set) + "PARTNER | "
                            + "RSA_PRIVATE| SELLER")
                    .setPositiveButton(getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialoginterface, int i) {

                                    finish();
                                }
                            }).show();
            return;
        }
        // Posts the chat id, amount, user id and action type to the Alipay endpoint.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.ALIPAY_URL)
                .addParams("videoid", videoId + "")
                .addParams("cashmoney", cashmoney)
                .addParams("uid", uid)
                .addParams("type", type)
                .build()
                .execute(new SimpleCallback<ResultData2>() {

                    @Override
                    public void onResponse(ResultData2 response, int id) {
                        LogUtil2.error("re=" + response.getStatus());
                        LogUtil2.error("re=" + response.getMsg());
                        LogUtil2.error("re=" + response.getData());
                        // A String in data is taken as the Alipay order and passed on; anything
                        // else only closes the load dialog.
                        if (response.getData() instanceof String)
                            startAlipay((String) response.getData());
                        else
                            dismissLoadDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.get_pay_para_failed));
                    }
                });
    }

    private void startAlipay(final String orderInfo) {
        if (!TextUtils.isEmpty(orderInfo)) {
            LogUtil2.error("支付宝参数 = " + orderInfo);
            AlipayHelper.payWithAlipay(this, orderInfo);
        }
        // PayTask.pay waits for the payment to end, so it runs on an executor thread. The result
        // returns as message 1 to payResultHandler, which runs on the thread that created it.
        ThreadManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(TextChatAskUnPayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        });
    }

    /**
     * This is the shared end point of both payment paths; it closes the popup and the load dialog
     * before opening the rating screen.
     */
    private void onPayFinished() {
        payPopup.dismiss();
        dismissLoadDialog();
        openAppraiseActivity();
    }

    /**
     * Passes is_ask true, where the answering screen passes false, and sends video_id as a string.
     * finish removes this screen, so back from the rating screen does not return to the bill.
     */
    private void openAppraiseActivity() {
        Intent intent = new Intent(this, ChatAppraiseActivity.class);
        intent.putExtra("user_info", askUserInfo);
        intent.putExtra("video_id", videoId + "");
        intent.putExtra("is_ask", true);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key-down opens the home screen. Because super is never called and false is
        // returned, no key event reaches the views or onBackPressed.
        if (((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }

        return false;
    }

    @Override
    public void onEventMainThread(EventBusInfo infoEvent) {
        super.onEventMainThread(infoEvent);
        switch (infoEvent.getType()) {
            // An event of type 18 ends the payment the same way as a 9000 Alipay result, but
            // without the toast or the APP_IS_UN_PAY update.
            case 18:
                onPayFinished();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup's window from outliving the destroyed activity.
        if (payPopup != null) {
            payPopup.dismiss();
            payPopup = null;
        }
    }

    {
        // The instance initializer runs during construction, before onCreate, so both callbacks
        // exist before any payment can start.
        prePayCallback = new SimpleCallback<ResultData2<PrePayBean>>() {

            @Override
            public void onResponse(ResultData2<PrePayBean> response, int id) {
                dismissLoadDialog();
                // A missing body or a status other than 1 ends the WeChat attempt with a toast and
                // leaves prepayId unset, so the next tap asks the server again.
                if (response.getData() == null || response.getStatus() != 1) {
                    ToastUtils2.showShort(getApplicationContext(), getString(R.string
                            .not_order));
                    return;
                }

                if (!TextUtils.isEmpty(response.getData().getPrepay_id())) {
                    prepayId = response.getData().getPrepay_id();

                    sendWxPayRequest();
                } else {
                    ToastUtils2.showShort(getApplicationContext(), getString(R.string
                            .not_order));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadDialog();
                ToastUtils2.showShort(getString(R.string.get_wechat_order_failed));
            }
        };

        payResultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        dismissLoadDialog();
                        // PayResult parses the raw string from PayTask; only resultStatus decides
                        // which branch runs.
                        PayResult payResult = new PayResult((String) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 9000 代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            LogUtil2.info("XXXYYY APP_IS_UN_PAY SET VALUE = FALSE");
                            // The APP_IS_UN_PAY setting is cleared only on a confirmed success,
                            // never on pending or failed results.
                            mSettings.APP_IS_UN_PAY.setValue(false);
                            Toast.makeText(getApplicationContext(), getString(R.string
                                            .pay_sucess),
                                    Toast.LENGTH_SHORT).show();
                            LogUtil2.info("未支付  支付成功set false");
                            onPayFinished();
                        } else {
                            // 8000 代表支付结果确认中
                            if (TextUtils.equals(resultStatus, "8000")) {
                                Toast.makeText(getApplicationContext(), getString(R.string
                                        .pay_result_confirm), Toast.LENGTH_SHORT).show();

                            } else {
                                // 其他值判断为支付失败
                                Toast.makeText(getApplicationContext(), getString(R.string
                                                .pay_failed),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }
}
