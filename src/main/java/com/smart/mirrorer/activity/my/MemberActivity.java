/*
 * Shows whether the user is a member and lets them buy one of four membership grades with WeChat
 * Pay or Alipay. onCreate selects the first grade and loads the membership status from the server.
 * Tapping a grade row sets the price; the pay button opens a popup for choosing the payment
 * method, and its confirm button starts the chosen payment. An Alipay success delivered through
 * payHandler, and an event bus message of type 18, both lead to onPayFinished, which closes the
 * popup and reloads the status. The loading dialog from startPay is closed in the WeChat callback,
 * or for Alipay on a failed request or once payHandler receives the result.
 */
package com.smart.mirrorer.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.my.VipBean;
import com.smart.mirrorer.bean.pay.PayResult;
import com.smart.mirrorer.bean.pay.PrePayBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.executor.ThreadManager;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.pay.AlipayHelper;
import com.smart.mirrorer.util.wxpay.WeixinPayUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.BadgeView;
import com.smart.mirrorer.view.popupwindow.PayStylePopupWindow;
import com.socks.library.KLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MemberActivity extends BaseActivity implements View.OnClickListener {
    private BadgeView badgeView;
    private BadgeView secondBadgeView;
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_title_bar)
    AutoRelativeLayout rlTitleBar;
    @BindView(R.id.member_icon)
    ImageView memberIcon;
    @BindView(R.id.member_grade_name)
    TextView memberGradeName;
    @BindView(R.id.member_date)
    TextView memberDate;
    @BindView(R.id.member_tips)
    TextView memberTips;
    @BindView(R.id.member_grade1)
    TextView memberGrade1;
    @BindView(R.id.member_grade2)
    TextView memberGrade2;
    @BindView(R.id.member_grade3)
    TextView memberGrade3;
    @BindView(R.id.member_grade4)
    TextView memberGrade4;
    @BindView(R.id.pay_grade1_ll)
    RelativeLayout payGrade1Ll;
    @BindView(R.id.pay_grade2_ll)
    RelativeLayout payGrade2Ll;
    @BindView(R.id.pay_grade3_ll)
    RelativeLayout payGrade3Ll;
    @BindView(R.id.pay_grade4_ll)
    RelativeLayout payGrade4Ll;
    @BindView(R.id.grade_to_pay)
    Button gradeToPay;
    @BindView(R.id.ll_is_member)
    LinearLayout ll_is_member;
    @BindView(R.id.ll_not_member)
    LinearLayout ll_not_member;

    /**
     * Index of the selected grade row, 0 to 3. selectGrade keeps it in step with payPrice.
     */
    private int selectedGrade = 0;
    /**
     * Price sent with the pay request. It starts at 21 to match grade 0, which onCreate selects.
     */
    private float payPrice = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        mTvTitle.setText(getString(R.string.menber_center));
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setCurrentContext(this);

        payGrade1Ll.setOnClickListener(this);
        payGrade2Ll.setOnClickListener(this);
        payGrade3Ll.setOnClickListener(this);
        payGrade4Ll.setOnClickListener(this);
        gradeToPay.setOnClickListener(this);

        // Selecting grade 0 here highlights the first row and fixes payPrice before any tap.
        selectGrade(0);

        loadVipInfo();
    }

    /**
     * Posts the user id to the membership endpoint and switches between the member and non-member
     * panels. Status 1 with data shows the start and end days joined by the localized "to" word.
     * Anything else, a null response included, shows the non-member panel. A network error only
     * prints the stack trace and leaves both panels as they were.
     */
    private void loadVipInfo() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findUserVipDataUrl)
                .addParams("uid", mSettings.uid.get())
                .build()
                .execute(new SimpleCallback<VipBean>() {
                    @Override
                    public void onResponse(VipBean response, int id) {
                        if (response != null
                                && response.getStatus() == 1
                                && response.getData() != null
                                ) {
                            //是会员
                            memberDate.setText(response.getData().getStartDay() + " " +
                                    getString(R.string.to) + " " +
                                    response.getData().getEndDay());
                            ll_is_member.setVisibility(View.VISIBLE);
                            ll_not_member.setVisibility(View.GONE);
                        } else {
                            ll_is_member.setVisibility(View.GONE);
                            ll_not_member.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Marks only the row at index as selected and sets the matching price: 0 gives 21, 1 gives
     * 54.6, 2 gives 96.6 and 3 gives 166.6. Any other index clears all four rows and stores the
     * index, but leaves payPrice at its previous value.
     */
    private void selectGrade(int index) {
        payGrade1Ll.setSelected(index == 0);
        payGrade2Ll.setSelected(index == 1);
        payGrade3Ll.setSelected(index == 2);
        payGrade4Ll.setSelected(index == 3);

        selectedGrade = index;

        if (index == 0) {
            payPrice = 21;
        } else if (index == 1) {
            // The cast is needed because 54.6 is a double literal. As a float it still prints as
            // "54.6" when startPay turns it into text.
            payPrice = (float) 54.6;
        } else if (index == 2) {
            payPrice = (float) 96.6;
        } else if (index == 3) {
            payPrice = (float) 166.6;
        }
    }


    /**
     * Builds a new popup on each call and replaces the field. The confirm button starts payment
     * with the popup's chosen method; the left navigation item closes it. After confirm, the popup
     * stays open until onPayFinished dismisses it.
     */
    private void showPayPopup(float price) {
        payPopup = new PayStylePopupWindow(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pay_commite:
                        startPay(payPopup.getSelectedPayType());
                        break;
                    case R.id.fl_navi_left:
                        payPopup.dismiss();
                        break;
                }

            }
        }, price);

        // payGrade1Ll only supplies the window to attach to; the popup sits at the bottom of the
        // screen, centred horizontally.
        payPopup.showAtLocation(payGrade1Ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Most recent popup. onPayFinished checks it for null before dismissing, since a type 18 event
     * can arrive when no popup was ever opened.
     */
    private PayStylePopupWindow payPopup;

    // payType 0: WeChat Pay, 1: Alipay
    private void startPay(int payType) {
        // With no bound mobile number, the user is asked to bind one, and no loading dialog or
        // request is started.
        if (TextUtils.isEmpty(mSettings.mobile.get())) {
            AppActionUtils.showBindPhoneDialog(this, false);
        } else {
            showLoadDialog();
            if (payType == 0) {
                // The price goes out as float text: 21 becomes "21.0" and 54.6 becomes "54.6". The
                // "5" argument is passed unchanged for both payment methods.
                AppActionUtils.requestWechatPay(this, mUid, "" + payPrice, "5", wxPayCallback);
            } else if (payType == 1) {
                AppActionUtils.requestAliPay(this, mUid, "" + payPrice, "5", alipayCallback);
            }
        }
    }

    @Override
    public void onEventMainThread(EventBusInfo eventInfo) {
        // The base class handles the event first; this screen acts only on type 18.
        super.onEventMainThread(eventInfo);
        switch (eventInfo.getType()) {
            case 18:
                //支付结束
                onPayFinished();
                break;
        }
    }

    private void onPayFinished() {
        if (payPopup != null && payPopup.isShowing()) {
            //关闭购买框
            payPopup.dismiss();
        }
        // Reloads the membership status so the panels match what the server reports after payment.
        loadVipInfo();
    }

    /**
     * 微信支付回调
     */
    private SimpleCallback<ResultData2<PrePayBean>> wxPayCallback = new SimpleCallback<ResultData2<PrePayBean>>() {
        @Override
        public void onResponse(ResultData2<PrePayBean> response, int id) {
            // Dismissed first, so every outcome below closes the loading dialog.
            dismissLoadDialog();

            if (response == null) {
                ToastUtils2.showShort(getApplicationContext(), getString(R.string.wechat_pay_failed));
                return;
            }
            // A usable order needs status 1, non-null data and a non-empty prepay id. Failing any
            // of these shows the no-order message instead.
            if (response.getData() != null && response.getStatus() == 1 &&
                    !TextUtils.isEmpty(response.getData().getPrepay_id())) {

                prepayId = response.getData().getPrepay_id();

                KLog.e("prepay_id = " + prepayId);

                // When no WeChat API object is available, the user only sees a toast and no
                // request is sent.
                wxPayApi = MyApp.getWxApiFrom(MemberActivity.this);

                if (wxPayApi == null) {
                    ToastUtils2.showShort(getApplicationContext(), getString(R.string.not_get_pay_object));
                } else {
                    PayReq preq = WeixinPayUtil.buildPayReq(prepayId);

                    AppLogger.info("微信支付 预付订单号:" + prepayId);
                    // Sending the request hands control to WeChat; no payment result comes back
                    // through this callback.
                    wxPayApi.sendReq(preq);
                }

            } else {
                ToastUtils2.showShort(getApplicationContext(), getString(R.string.not_order));
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            dismissLoadDialog();
            ToastUtils2.showShort(getString(R.string.get_wetchat_pay_order_failed));
        }

    };
    /**
     * 预付定单号
     */
    private String prepayId;
    private final int payType = 1;
    /**
     * 微信支付接口
     */
    private IWXAPI wxPayApi;

    /**
     * 支付宝支付回调
     */
    private SimpleCallback<ResultData2> alipayCallback = new SimpleCallback<ResultData2>() {
        @Override
        public void onResponse(ResultData2 response, int id) {
            if (response == null || response.getData() == null) {
                dismissLoadDialog();
                ToastUtils2.showShort(getString(R.string.get_pay_para_failed));
                return;
            }
            // Null data is rejected above, so orderInfo is never the text "null". The loading
            // dialog stays up until payHandler gets the result.
            final String orderInfo = String.valueOf(response.getData());
            if (!TextUtils.isEmpty(orderInfo)) {
                KLog.e("支付宝订单 = " + orderInfo);
                AlipayHelper.payWithAlipay(MemberActivity.this, orderInfo);
            }
            // PayTask.pay returns the result only when the Alipay flow ends, so it runs on a
            // ThreadManager thread. Its result text is sent back as message 1.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(MemberActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // sendMessage hands the result to payHandler, so the toasts and the popup are
                    // handled on payHandler's thread, not the worker thread.
                    payHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            ThreadManager.getInstance().execute(payRunnable);
        }


        @Override
        public void onError(Call call, Exception e, int i) {
            dismissLoadDialog();
            ToastUtils2.showShort(getString(R.string.get_pay_para_failed));
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    dismissLoadDialog();
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AppLogger.info("XXXYYY APP_IS_UN_PAY SET VALUE = FALSE");
                        // 支付成功
                        Toast.makeText(getApplicationContext(), getString(R.string.pay_sucess), Toast.LENGTH_SHORT)
                                .show();
                        AppLogger.info("未支付  支付成功set false");
                        onPayFinished();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getApplicationContext(), getString(R.string.pay_result_confirm),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getApplicationContext(), getString(R.string.pay_failed), Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }
                    break;
                }
            }
        }

    };

    /**
     * Handles the four grade rows and the pay button. Back is handled by its own listener, set in
     * onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_grade1_ll:
                selectGrade(0);
                break;
            case R.id.pay_grade2_ll:
                selectGrade(1);
                break;
            case R.id.pay_grade3_ll:
                selectGrade(2);
                break;
            case R.id.pay_grade4_ll:
                selectGrade(3);
                break;
            case R.id.grade_to_pay:
                // Passes the current price for the popup to show. startPay later reads payPrice
                // again instead of using this argument.
                showPayPopup(payPrice);
                break;
        }
    }

}
