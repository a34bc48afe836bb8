/*
 * Shows a bottom-sheet dialog where the user buys a share of a seller's percentage. It displays
 * the share and price passed to newInstance and offers WeChat or Alipay in a popup. A tap on the
 * pay button goes through showPayPopup to startPay. From there, WeChat requests a prepay order
 * that orderCallback turns into payWithWechat, while Alipay goes through submitBuyOrder and
 * payWithAlipay, whose PayTask result comes back through payHandler. The video and seller ids are
 * saved in shared preferences before ordering so that payHandler's failure branch can report the
 * sale record. The fragment is registered on the event bus from onCreate to onDestroy so that bus
 * event 18 can close it.
 */
package com.smart.mirrorer.fragment.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.bean.pay.PayResult;
import com.smart.mirrorer.bean.pay.PrePayBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.executor.ThreadManager;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.pay.AlipayHelper;
import com.smart.mirrorer.util.wxpay.WeixinPayUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.popupwindow.PayStylePopupWindow;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类说明：购买份额界面
 */

public class PayStockPercentFragment extends BottomSheetDialogFragment {

    private View rootView;
    TextView tvNickName;
    TextView tvStandard;
    TextView tvGotoPay;
    private int sellUid;
    private String videoId;
    /**
     * Fetched again on each WeChat payment rather than kept from earlier.
     */
    private IWXAPI wxApi;
    private PayStylePopupWindow payPopup;
    /**
     * Share as a fraction of one: initViews multiplies it by 100 for display, and both order
     * requests send it unscaled.
     */
    private double percent;
    /**
     * Sent in Java's double string form in both order requests, for example 100 goes out as 100.0.
     */
    private double money;
    private int payType;                                        //支付方式                       0:微信 1:支付宝
    private final int defaultPayType = 1;
    /**
     * WeChat prepay id, cached after the first successful order request; while it is set, startPay
     * pays with it again instead of ordering anew.
     */
    private String prepayId;
    /**
     * Buyer id passed through unchanged to both order requests.
     */
    private String uid;

    /**
     * Packs the values into the fragment arguments, which onCreate reads back, so they survive the
     * system recreating the fragment.
     */
    public static PayStockPercentFragment newInstance(int sellUid, String videoId, double money, double percent, String uid) {
        PayStockPercentFragment payStockPercentFragment = new PayStockPercentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("", sellUid);
        bundle.putString("", videoId);
        bundle.putDouble("money", money);
        bundle.putDouble("percent", percent);
        bundle.putString("mUid", uid);
        payStockPercentFragment.setArguments(bundle);
        return payStockPercentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only when the fragment is built without newInstance; the fields
        // then keep their zero or null defaults.
        if (getArguments() != null) {
            sellUid = getArguments().getInt("");
            videoId = getArguments().getString("");
            percent = getArguments().getDouble("percent");
            money = getArguments().getDouble("money");
            uid = getArguments().getString("mUid");
        }
        // Paired with unregister in onDestroy; without it, event 18 would never reach
        // onEventMainThread.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // initViews runs before setContentView so the labels and the click listener are ready when
        // the sheet appears; it relies on percent and money already read in onCreate.
        rootView = View.inflate(getContext(), R.layout.fragment_pay_stock_percent, null);
        initViews();
        dialog.setContentView(rootView);

        // rootView only has a parent after setContentView placed it in the bottom-sheet container,
        // whose CoordinatorLayout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) rootView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dragging the sheet fully down hides it; dismissing then closes the dialog
                    // instead of leaving it open with its sheet out of view.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // Hideable lets a downward drag reach STATE_HIDDEN, and expanding opens the sheet at
            // full height rather than at peek height.
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Scale factor that turns the fractional share into a whole percentage for display.
     */
    BigDecimal hundred = BigDecimal.valueOf(100L);

    private void initViews() {
        tvNickName = (TextView) rootView.findViewById(R.id.tv_nickName);
        tvStandard = (TextView) rootView.findViewById(R.id.tv_standard);
        tvGotoPay = (TextView) rootView.findViewById(R.id.tv_goto_pay);

        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.29 becomes exactly
        // 0.29, and times 100 that gives 29. Plain double math gives 28.999999999999996, which the
        // int cast would cut to 28. The cast still truncates, so 0.125 shows as 12%.
        BigDecimal tmp = BigDecimal.valueOf(percent);
        double result = tmp.multiply(hundred).doubleValue();
        tvNickName.setText((int) result + "%");
        tvStandard.setText(money + "");
        tvGotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayPopup();
            }
        });
    }


    /**
     * 展示支付方式选择的对话框
     */
    private void showPayPopup() {
        // Built once and reused on later taps; onDestroy clears it.
        if (payPopup == null) {
            payPopup = new PayStylePopupWindow(getActivity()
                    , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left navigation button only closes the popup. The commit button reads
                    // the chosen method and starts payment but leaves the popup open;
                    // onPaySuccess, closeAfterPay or onDestroy dismiss it.
                    switch (v.getId()) {
                        case R.id.fl_navi_left:
                            payPopup.dismiss();
                            break;
                        case R.id.tv_pay_commite:
                            payType = payPopup.getSelectedPayType();
                            startPay();
                            break;
                    }
                }
            }, 0f);
        }

        // The guard keeps repeated taps from showing the same popup twice; tvStandard only
        // supplies the window, and the gravity sets the position.
        if (!payPopup.isShowing()) {
            payPopup.showAtLocation(tvStandard, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Dispatches on payType as read from the popup; values other than 0 and 1 start nothing.
     */
    private void startPay() {
        //微信支付
        if (payType == 0) {
            // With no cached prepay id, the ids are saved for payHandler's failure branch and a
            // WeChat order of type 7 is requested; orderCallback continues the payment when the
            // order comes back.
            if (TextUtils.isEmpty(prepayId)) {
                SharedPrefsHelper.putValue("videoIdForBuyStock", videoId);
                SharedPrefsHelper.putValue("sellUidForBuyStock", sellUid + "");
                AppActionUtils.requestSellerCommission(videoId, uid, money + "", "7", sellUid + "", percent + "", orderCallback);

            } else {
                // A later tap reuses the cached id without a new order request.
                payWithWechat();
            }
        }
        //支付宝支付
        else if (payType == 1) {
            submitBuyOrder(money + "", percent + "", uid, "7");
        }

    }

    /**
     * 微信
     */
    private void payWithWechat() {
        // When no WeChat API object is available, the user gets a toast and no request is sent.
        wxApi = MyApp.getWxApiFrom(getActivity());
        if (wxApi == null) {
            ToastUtils2.showShort(getActivity(), getString(R.string.not_get_pay_object));
            return;
        }

        // The request is built from the cached prepay id alone; this method neither waits for nor
        // reads the payment result.
        PayReq req = WeixinPayUtil.buildPayReq(prepayId);
        LogUtil2.info("" + prepayId);
        wxApi.sendReq(req);


    }

    /**
     * 支付宝
     */
    private void submitBuyOrder(final String money, final String percent, String uid, String type) {
        // 支付宝 PARTNER、RSA_PRIVATE、SELLER 均为空
        if (
                (!TextUtils.isEmpty(""))
                        &&
                        (!TextUtils.isEmpty(""))
                        &&
                        (!TextUtils.isEmpty(""))) {
            // The ids are saved before the request so that payHandler can read them back when the
            // Alipay status is not a success.
            SharedPrefsHelper.putValue("videoIdForBuyStock", videoId);
            SharedPrefsHelper.putValue("sellUidForBuyStock", sellUid + "");
            // Posts the order to the Alipay endpoint. Only a String in the response's data field
            // goes on to payWithAlipay; any other data is just logged.
            OkHttpUtils.post()
                    .url(ApiEndpoints.alipayUrl)
                    .addParams("videoid", "" + videoId)
                    .addParams("cashmoney", money)
                    .addParams("uid", uid)
                    .addParams("type", type)
                    .addParams("sellUid", sellUid + "")
                    .addParams("percentage", percent)
                    .build().execute(new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    ResultData2 resultData2 = (ResultData2) response;
                    LogUtil2.error("" + resultData2.getStatus());
                    LogUtil2.error("" + resultData2.getMsg());
                    LogUtil2.error("" + resultData2.getData());

                    if (resultData2.getData() instanceof String) {
                        payWithAlipay((String) resultData2.getData());
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network or parse failure only shows a toast; the sheet and popup stay
                    // open.
                    ToastUtils2.showShort(getString(R.string.get_pay_para_failed));
                }
            });


        } else {

            // When the check fails, a warning dialog names the three settings, and confirming it
            // also dismisses this bottom sheet.
            new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.need_set) + "PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            dismiss();
                        }
                    }).show();
        }
    }

    private void payWithAlipay(final String orderInfo) {
        // A non-empty order string is passed to AlipayHelper before the PayTask below is started.
        if (!TextUtils.isEmpty(orderInfo)) {
            LogUtil2.error("" + orderInfo);
            AlipayHelper.payWithAlipay(getActivity(), orderInfo);

        }
        // PayTask.pay blocks until the Alipay flow ends, so it runs on ThreadManager's pool. Its
        // raw result string reaches payHandler as message 1, because the UI may only be touched
        // from the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果

                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        //必须异步调用
        ThreadManager.getInstance().execute(payRunnable);

    }

    SimpleCallback<ResultData2<PrePayBean>> orderCallback
            = new SimpleCallback<ResultData2<PrePayBean>>() {
        @Override
        public void onResponse(ResultData2<PrePayBean> response, int id) {
            handlePrepay(response, id);
        }

        public void handlePrepay(ResultData2<PrePayBean> response, int id) {

            // All three checks must pass: data present, status 1 and a non-empty prepay id. The id
            // is then cached so later taps skip the order request, and any failure leaves it unset
            // so the next tap orders again.
            if (response.getData() != null
                    && response.getStatus() == 1
                    && !TextUtils.isEmpty(response.getData().getPrepay_id())) {

                prepayId = response.getData().getPrepay_id();
                payWithWechat();
            } else {
                ToastUtils2.showShort(getActivity(), getString(R.string.not_order));
            }

        }


        // Only a toast is shown; prepayId stays unset, so the next tap requests a new order.
        @Override
        public void onError(Call call, Exception e, int id) {
            //错误时,显示错误消息
            ToastUtils2.showShort(getString(R.string.get_wechat_order_failed));

        }
    };


    //支付结果
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1, posted by payWithAlipay's background task, is handled; PayResult
            // parses the raw Alipay result string.
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), getString(R.string.pay_sucess), Toast.LENGTH_SHORT).show();
                        // onPaySuccess dismisses the popup and the sheet before event 251 is
                        // posted to the bus.
                        onPaySuccess();

                        EventBusInfo eventBusInfo = new EventBusInfo(251);
                        BusProvider.getInstance().post(eventBusInfo);

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果待确认
                        Toast.makeText(getActivity(), getString(R.string.pay_result_confirm), Toast.LENGTH_SHORT).show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                        String videoId = (String) SharedPrefsHelper.getValue("videoIdForBuyStock", "");
                        // Reads back the ids saved before the order request and reports them
                        // through submitVideoSellRecord; this branch covers every status other
                        // than 9000 and 8000.
                        String sellUid = (String) SharedPrefsHelper.getValue("sellUidForBuyStock", "");
                        AppActionUtils.submitVideoSellRecord(videoId, sellUid);

                        Toast.makeText(getActivity(), getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();

                    }
                    break;
            }
        }
    };

    /**
     * 关闭支付弹窗和当前界面
     */
    private void closeAfterPay() {
        // Records a BuyShares analytics event with value 9, then closes the popup and the sheet;
        // the popup must already exist, which holds once showPayPopup has run.
        MobclickAgent.onEventValue(getActivity(), "BuyShares", new HashMap(), 9);
        payPopup.dismiss();

        dismiss();


    }

    /**
     * Takes the same steps as closeAfterPay, but is reached from the Alipay success branch instead
     * of from bus event 18.
     */
    private void onPaySuccess() {
        MobclickAgent.onEventValue(getActivity(), "BuyShares", new HashMap(), 9);
        payPopup.dismiss();

        dismiss();


    }

    /**
     * The bus calls this for every EventBusInfo posted while the fragment is registered; types
     * other than 18 are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        switch (eventBusInfo.getType()) {
            case 18://关闭支付对话框
                closeAfterPay();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the popup so it is not left showing once the fragment is gone, then
        // ends bus delivery to this instance.
        if (payPopup != null) {
            payPopup.dismiss();
            payPopup = null;
        }
        BusProvider.getInstance().unregister(this);
    }
}
