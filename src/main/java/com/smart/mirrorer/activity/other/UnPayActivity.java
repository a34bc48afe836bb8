/*
 * Shows an unpaid call order passed in the intent and takes payment for it by WeChat, Alipay or
 * wallet balance, then sends the user on to rate the call. initListeners reads the NoPay extra,
 * finishes if it or its data is missing, and fills in the order summary. The confirm button opens
 * the pay-method popup, or goes straight to appraisal when the amount is zero, which onResume also
 * does. doPay dispatches on the selected type: WeChat fetches and caches a prepay id, Alipay
 * fetches an order string and runs PayTask on a worker thread, and balance checks the wallet. An
 * Alipay result of 9000 or an event of type 18 ends in onPaySuccess, which opens
 * AppraiseActivity2_2_1.
 */
package com.smart.mirrorer.activity.other;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfoBaseActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.bean.order.OrderBean;
import com.smart.mirrorer.bean.other.WalletInfo;
import com.smart.mirrorer.bean.pay.PayResult;
import com.smart.mirrorer.bean.pay.PrePayBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.executor.ThreadManager;
import com.smart.mirrorer.greendao.entry.homeitem.NoPay;
import com.smart.mirrorer.net.ResultCallback;
import com.smart.mirrorer.net.ResultData;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.pay.AlipayHelper;
import com.smart.mirrorer.util.wxpay.WeixinPayUtil;
import com.smart.mirrorer.view.popupwindow.PayStylePopupWindow;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UnPayActivity extends UserInfoBaseActivity {

    @BindView(R.id.m_iv_close) ImageView mIvClose;
    @BindView(R.id.m_tv_name) TextView mTvName;
    @BindView(R.id.m_tv_order_count) TextView mTvOrderCount;
    @BindView(R.id.m_tv_score) TextView mTvScore;
    @BindView(R.id.m_tv_cost) TextView mTvCost;
    @BindView(R.id.m_tv_sure_go_pay) TextView mTvSureGoPay;
    @BindView(R.id.m_tv_minute_price) TextView mTvMinutePrice;
    @BindView(R.id.m_tv_length) TextView mTvLength;


    /**
     * Static reference to the latest instance, set in initListeners.
     */
    public static UnPayActivity instance;
    private OrderBean orderBean;
    private PayStylePopupWindow payPopup;
    private int payType;
    private final int defaultPayType = 1;
    private NoPay.DataBean orderData;
    /**
     * -1 means the wallet has not been fetched yet; doPay checks for this before paying from the
     * balance.
     */
    private float balance = -1f;
    /**
     * Cached once the server returns it, so later WeChat attempts skip the prepay request.
     */
    private String prepayId;
    private IWXAPI wxApi;

    @Override
    protected View createContentView() {

        return AppUtils.inflate(R.layout.activity_unpay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A zero-amount order needs no payment, so the screen moves on to appraisal on its own.
        final double money = orderData.getMoney();
        if (money == 0) {
            // The 10 ms post runs goToAppraise on the main thread after onResume has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToAppraise();
                }
            }, 10);
        }
    }

    @Override
    protected void initListeners() {

        instance = this;
        NoPay appraiseInfo = (NoPay) getIntent().getSerializableExtra("no_pay_order");
        // The order must arrive as a NoPay Serializable under "no_pay_order"; without it or its
        // data the screen closes.
        if (appraiseInfo == null) {
            finish();
        } else {
            orderData = appraiseInfo.getData();
            if (orderData == null) {
                finish();
            } else {

                if (orderData.getMoney() == 0) {
                    mTvSureGoPay.setText(getString(R.string.evaluation));
                } else {
                    mTvSureGoPay.setText(getString(R.string.confirm_pay));
                }
                mTvCost.setText("¥" + orderData.getMoney());
                mTvMinutePrice.setText(
                        AppUtils.getFormattedString(
                                R.string.guider_info_minite_price,
                                orderData.getCharge()
                        ) + getString(R.string.pre1_minite_free)
                );
                // calltime is in seconds; 125 becomes 125000 ms and is shown as "02:05". Minutes
                // are not wrapped at 60, so 3700 s shows as "61:40".
                long time = orderData.getCalltime() * 1000;
                String durationTime = String.format(Locale.US, "%02d:%02d", time / 60000, (time / 1000) % 60);
                mTvLength.setText(durationTime);
                mTvName.setText(orderData.getNickName());
                mTvScore.setText(orderData.getStar() + "");
                mTvOrderCount.setText(orderData.getAnsCount() + getString(R.string.answer_txt));
            }
        }
    }

    /**
     * With pay true, a loading dialog is shown and the fetched balance is compared with the order
     * amount; with pay false, only balance is updated.
     */
    private void queryWallet(final boolean pay) {
        if (pay) {
            showLoadDialog();
        }
        getPerfectRequest(this).putParam("action", "wallet_v2").putParam("uid", mUid).setCallback(
                new ResultCallback<ResultData<WalletInfo>>() {
                    @Override
                    public void onSuccess(ResultData<WalletInfo> result) {
                        super.onSuccess(result);
                        dismissLoadDialog();
                        if (result != null && result.getResult() != null
                                && result.getResult().getAmount() != null
                                && !TextUtils.isEmpty(result.getResult().getAmount())) {
                            // Float.parseFloat throws NumberFormatException if the amount is not
                            // numeric.
                            balance = Float.parseFloat(result.getResult().getAmount());
                            if (pay && (balance >= orderData.getMoney())) {
                                showPaySuccess();
                            } else if (pay && (balance < orderData.getMoney())) {
                                ToastUtils2.showShort(getString(R.string.lack_of_balance));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        dismissLoadDialog();
                    }
                }
        ).setErrorListener(
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.net_error_check));
                    }
                }
        ).send("wallet_v2");
    }

    private void showPaySuccess() {
        ToastUtils2.showShort(getString(R.string.pay_sucess));
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleBarVisible(false);
    }

    @Override
    @OnClick({R.id.m_iv_close, R.id.m_tv_sure_go_pay})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.m_iv_close:
                finish();
                break;
            case R.id.m_tv_sure_go_pay:
                if (orderData.getMoney() == 0) {
                    goToAppraise();
                } else {
                    showPayDialog();
                }
                break;
        }
    }

    private void showPayDialog() {
        // The popup is created once and reused, so its listener and selected type persist across
        // openings.
        if (payPopup == null) {
            payPopup = new PayStylePopupWindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.fl_navi_left:
                            payPopup.dismiss();

                            break;
                        case R.id.tv_pay_commite:
                            // Submit shows the loading dialog and reads the chosen method before
                            // doPay runs; each pay path is responsible for dismissing the dialog.
                            showLoadDialog();
                            payType = payPopup.getSelectedPayType();
                            doPay();
                            break;
                    }
                }
            }, 0.00f);
        }
        if (!payPopup.isShowing()) {
            payPopup.showAtLocation(mTvOrderCount, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void doPay() {
        // Pay types: 0 is WeChat, 1 is Alipay and 2 is wallet balance.
        if (payType == 0) {
            if (TextUtils.isEmpty(prepayId)) {
                // The "3" type argument is passed to both the WeChat prepay request and the Alipay
                // order request.
                AppActionUtils.requestVideoReward(
                        UnPayActivity.this, orderData.getVid(), mUid,
                        orderData.getMoney() + "", "3", prepayCallback
                );
            } else {
                payWechat();
            }
        } else if (payType == 1) {
            submitPayOrder(orderData.getMoney() + "", mUid, "3");

        } else if (payType == 2) {
            // If the balance has not been loaded, it is fetched first, and queryWallet reports the
            // result.
            if (balance == -1) {
                queryWallet(true);
            } else {
                showPaySuccess();
            }
        }
    }

    private void payWechat() {
        wxApi = MyApp.getWxApiFrom(UnPayActivity.this);
        // Without a WeChat API object the payment stops with a toast.
        if (wxApi == null) {
            ToastUtils2.showShort(
                    getApplicationContext(), getString(R.string.not_get_wechat_pay_object)
            );
            return;
        }
        // The request is built from the cached prepay id, so prepayCallback or an earlier attempt
        // must have set it.
        PayReq payReq = WeixinPayUtil.buildPayReq(prepayId);

        LogUtil2.info("微信支付 预付订单号:" + prepayId);
        wxApi.sendReq(payReq);
    }

    private void submitPayOrder(String fee, String uid, String accid) {
        if (!TextUtils.isEmpty("YOUR_ALIPAY_PARTNER_ID")
                && !TextUtils.isEmpty("YOUR_RSA_PRIVATE_KEY")
                && !TextUtils.isEmpty("YOUR_ALIPAY_PARTNER_ID")) {
            // Posts the video id, amount, user id and type to the Alipay endpoint; the server's
            // data field holds the signed order string.
            OkHttpUtils
                    .post()
                    .url(ApiEndpoints.alipayUrl)
                    .addParams("videoid", orderData.getVid())
                    .addParams("cashmoney", fee)
                    .addParams("uid", uid)
                    .addParams("type", accid)
                    .build()
                    .execute(
                            new SimpleCallback<ResultData2>() {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils2.showShort(getString(R.string.get_pay_para_failed));
                                }

                                @Override
                                public void onResponse(ResultData2 re, int id) {
                                    LogUtil2.error("re=" + re.getStatus());
                                    LogUtil2.error("re=" + re.getMsg());
                                    LogUtil2.error("re=" + re.getData());
                                    // Only a String payload starts Alipay; anything else is logged
                                    // and dropped.
                                    if (re.getData() instanceof String) {
                                        startAlipay((String) re.getData());
                                    }
                                }
                            }
                    );
        } else {
            new AlertDialog.Builder(this).setTitle(getString(R.string.warning)).setMessage(
                    getString(R.string.need_set) + "PARTNER | RSA_PRIVATE| SELLER"
            ).setPositiveButton(
                    getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }
            ).show();
        }
    }

    /**
     * If payInfo is not empty, AlipayHelper is called with it first; the PayTask run below starts
     * in either case.
     */
    private void startAlipay(final String payInfo) {
        if (!TextUtils.isEmpty(payInfo)) {

            LogUtil2.error("支付宝参数 = " + payInfo);
            AlipayHelper.payWithAlipay(this, payInfo);
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(UnPayActivity.this); // 调用支付接口，获取支付结果
                // PayTask.pay blocks until the payment flow returns, so it runs on a ThreadManager
                // worker rather than the main thread.
                String result = alipay.pay(payInfo, true);

                // what = 1 is the only code payHandler acts on; the raw result string travels in
                // obj.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        ThreadManager.getInstance().execute(payRunnable);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper and may touch views.
     */
    @SuppressLint("HandlerLeak") private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    dismissLoadDialog();
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtil2.info("XXXYYY APP_IS_UN_PAY SET VALUE = FALSE");
                        // Clears the app's unpaid-order flag before moving on.
                        mSettings.appIsUnPay.setValue(false);
                        Toast.makeText(
                                getApplicationContext(), getString(R.string.pay_sucess),
                                Toast.LENGTH_SHORT
                        ).show();
                        LogUtil2.info("未支付  支付成功set false");
                        onPaySuccess();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(
                                    getApplicationContext(), getString(R.string.pay_result_confirm),
                                    Toast.LENGTH_SHORT
                            ).show();

                        } else {
                            Toast.makeText(
                                    getApplicationContext(), getString(R.string.pay_failed),
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Reached from a 9000 Alipay result and from event type 18. It closes the popup and the
     * loading dialog, then opens the appraisal screen.
     */
    private void onPaySuccess(){
        payPopup.dismiss();
        dismissLoadDialog();
        LogUtil2.error("unpay success");
        goToAppraise();
    }


    /**
     * Opens the appraisal screen with the order data, roles set to 1 and the video id, posts event
     * type 19 and closes this screen so back does not return to it.
     */
    private void goToAppraise() {

        Intent intent = new Intent(UnPayActivity.this, AppraiseActivity2_2_1.class);
        intent.putExtra("user_info", orderData);
        intent.putExtra("userRole", 1);
        intent.putExtra("order_role", 1);
        intent.putExtra("video_id", orderData.getVid());
        intent.putExtra("is_ask", true);
        AppUtils.startIntent(this, intent);
        EventBus.getDefault().post(new EventBusInfo(19));
        finish();
    }

    /**
     * Succeeds only when data is present, status is 1 and the prepay id is not empty; it then
     * caches the id and starts WeChat pay at once.
     */
    private SimpleCallback<ResultData2<PrePayBean>> prepayCallback =
            new SimpleCallback<ResultData2<PrePayBean>>() {

                @Override
                public void onResponse(ResultData2<PrePayBean> result, int id) {
                    dismissLoadDialog();
                    if (result.getData() != null
                            && result.getStatus() == 1
                            && !TextUtils.isEmpty(result.getData().getPrepay_id())) {

                        prepayId = result.getData().getPrepay_id();
                        LogUtil2.error("prepay_id = " + prepayId);
                        payWechat();
                    } else {
                        ToastUtils2.showShort(
                                getApplicationContext(), getString(R.string.not_product_order)
                        );
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissLoadDialog();
                    ToastUtils2.showShort(getString(R.string.get_wetchat_pay_order_failed));
                }
            };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is turned into a jump to the home screen, so the unpaid order stays open behind it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }

        // super.dispatchKeyEvent is not called, so no key reaches the views or the activity's
        // default handlers, and back never finishes this screen.
        return false;
    }

    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        super.onEventMainThread(eventBusInfo);
        switch (eventBusInfo.getType()) {
            // Event type 18 is handled as a completed payment.
            case 18:
                onPaySuccess();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed here so its window does not outlive the activity.
        if (payPopup != null) {
            payPopup.dismiss();
            payPopup = null;
        }
    }
}
