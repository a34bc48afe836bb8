/*
 * Shows the user's cash balance and coin count, sells coin packs through WeChat or Alipay, and
 * withdraws cash to a bound WeChat or Alipay account. Balance and coins first come from intent
 * extras and are then replaced by the server's account query. refreshViews re-derives the withdraw
 * gate and the labels from those two fields whenever either changes. A purchase runs price tile,
 * showPayPopup, confirmPayment, then the WeChat prepay callback or the Alipay request, and success
 * adds payCoins to coins. A withdrawal runs tv_commit, chooseWithdrawAccount, the action sheet,
 * onOtherButtonClick, a six-digit password dialog and submitWithdraw, with canSubmit blocking
 * repeat requests until a reply or error resets it.
 */
package com.smart.mirrorer.activity.wallet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.my.SetGetMoneyAcountActivity;
import com.smart.mirrorer.activity.other.InviteMyFriendActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.home.WithDrawalesBean;
import com.smart.mirrorer.bean.pay.PayResult;
import com.smart.mirrorer.bean.pay.PrePayBean;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.bean.wallet.GetMoneyAcountBean;
import com.smart.mirrorer.executor.ThreadManager;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.pay.AlipayHelper;
import com.smart.mirrorer.util.wxpay.WeixinPayUtil;
import com.smart.mirrorer.view.ActionSheet;
import com.smart.mirrorer.view.BadgeView;
import com.smart.mirrorer.view.TouchOutsideDialog;
import com.smart.mirrorer.view.popupwindow.PayStylePopupWindow;
import com.socks.library.KLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the ActionSheet listener so that the withdrawal-channel sheet opened by
 * showActionSheet reports its button index to onOtherButtonClick and its closing to onDismiss.
 */
public class WalletActivity2_4_1 extends BaseActivity implements ActionSheet.ActionSheetListener {

    /**
     * Recomputed only in refreshViews from balance; tv_commit reads it to decide whether the
     * withdrawal panel may open at all.
     */
    private boolean canWithdraw;//可以提现的余额最少为100

    @BindView(R.id.activity_wallet_activity2_4_1)
    RelativeLayout activityWalletActivity241;
    @BindView(R.id.iv_wallet_cancle)
    ImageView ivWalletCancle;
    @BindView(R.id.tv_wallte_order_list)
    ImageView tvWallteOrderList;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.rl_wallte_title)
    RelativeLayout rlWallteTitle;
    @BindView(R.id.iv_jinbi)
    ImageView ivJinbi;
    @BindView(R.id.tv_price_n3)
    TextView tvTips;
    private BadgeView badgeView;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.get_money_layout)
    View get_money_layout;
    @BindView(R.id.rl_add_money_content)
    RelativeLayout rl_add_money_content;

    /**
     * Withdrawal amount; its watcher in bindListeners trims it to two decimals and caps it at
     * balance, and both submitWithdraw and submitAddMoney send its trimmed text as the "money"
     * parameter.
     */
    @BindView(R.id.et_get_money) EditText et_get_money;
    /**
     * Account text sent as the "card" parameter by submitAddMoney; togglePayChannel switches its
     * hint between the Alipay and WeChat prompts.
     */
    @BindView(R.id.et_add_money_count)
    EditText et_add_money_count;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;

    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_tuijian1)
    TextView tvTuijian1;
    @BindView(R.id.tv_jinbishu1)
    TextView tvJinbishu1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_tuijian2)
    TextView tvTuijian2;
    @BindView(R.id.tv_jinbishu2)
    TextView tvJinbishu2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.tv_tuijian3)
    TextView tvTuijian3;
    @BindView(R.id.tv_jinbishu3)
    TextView tvJinbishu3;
    @BindView(R.id.tv_price4)
    TextView tvPrice4;
    @BindView(R.id.tv_tuijian4)
    TextView tvTuijian4;
    @BindView(R.id.tv_jinbishu4)
    TextView tvJinbishu4;

    @BindView(R.id.icon_jinbi_1)
    ImageView iconJinbi1;    //价格标签1
    @BindView(R.id.icon_jinbi_2)
    ImageView iconJinbi2;    //价格标签2
    @BindView(R.id.icon_jinbi_3)
    ImageView iconJinbi3;    //价格标签3
    @BindView(R.id.icon_jinbi_4)
    ImageView iconJinbi4;    //价格标签4
    @BindView(R.id.tv_wallet_title)
    TextView tvWalletTitle;
    /**
     * Tapping this label focuses et_get_money and opens the keyboard; refreshViews enables it only
     * when canWithdraw holds.
     */
    @BindView(R.id.tv_let_et_get_focus)
    TextView tv_let_et_get_focus;

    private KeyboardUtil keyboardUtil;
    private PayStylePopupWindow payPopup;

    /**
     * Set by chooseWithdrawAccount only when exactly one channel is bound, and cleared to "" by
     * onDismiss; an empty value tells onOtherButtonClick that the two-button sheet was shown.
     */
    private String pendingAccount;
    /**
     * The three account fields start from intent extras and are overwritten by handleAccountInfo
     * and by the account-update event in onEventMainThread.
     */
    private String weixinAccount;
    private String alipayAccount;
    private String accountNick;

    private PopupWindow popupWindow;
    /**
     * Cash balance shown in tv_account; it decides canWithdraw and caps the withdrawal amount.
     */
    private float balance;
    private int coins;

    /**
     * payCoins and payMoney are stored by showPayPopup before the popup opens, so confirmPayment
     * sends payMoney and onPaySuccess adds payCoins.
     */
    private int payCoins;
    private float payMoney;
    /**
     * Read from the popup at confirm time; confirmPayment treats 0 as WeChat and 1 as Alipay.
     */
    private int payChannel;
    /**
     * Filled by prepayCallback from the server reply and consumed by startWechatPay to build the
     * PayReq.
     */
    private String prepayId;
    private IWXAPI wxApi;

    /**
     * Parsed value of et_get_money, reset to 0 when the field is empty.
     */
    private float withdrawCount;
    private boolean enabled;

    /**
     * initViews must run first because initData calls refreshViews, which touches the views that
     * ButterKnife binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        setContentView(R.layout.activity_wallet_activity2_4_1);
        ButterKnife.bind(this);

        badgeView = new BadgeView(this);
        badgeView.setTargetView(tvTips);
        badgeView.setText(getString(R.string.recommend_txt));
        badgeView.setVisibility(View.GONE);
    }

    /**
     * Extras give an immediate display; loadAccountInfo is then called unconditionally so the
     * server values replace them when they arrive.
     */
    private void initData() {
        keyboardUtil = new KeyboardUtil(this);
        Intent intent = getIntent();

        weixinAccount = intent.getStringExtra("intent_key_weixin_acount");
        alipayAccount = intent.getStringExtra("intent_key_ali_acount");
        accountNick = intent.getStringExtra("intent_key_acount_nick");

        String moneyStr = intent.getStringExtra("intent_key_money");
        // The coins extra is consulted only when the money extra is present, so without a money
        // extra the labels keep their defaults until the server reply; Float.parseFloat and
        // Integer.parseInt throw NumberFormatException on non-numeric extras.
        if (!TextUtils.isEmpty(moneyStr)) {
            this.balance = Float.parseFloat(moneyStr);
            if (!TextUtils.isEmpty(intent.getStringExtra("intent_key_coins"))) {
                this.coins = Integer.parseInt(intent.getStringExtra("intent_key_coins"));
                KLog.e("上个页面过来的 coin 值为 = " + coins);
            }
            refreshViews();
        }

        loadAccountInfo();
    }

    /**
     * Posts the current uid to the account endpoint; a reply is handed to handleAccountInfo, and a
     * network failure only shows a toast, leaving the extra-based values in place.
     */
    private void loadAccountInfo() {
        LogUtil2.error("debugurl", ApiEndpoints.findAccountUserUrl + "?uid=" + MyApp.getUserManager().uid.getValue());
        OkHttpUtils.post().url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().uid.getValue()).build()
                .execute(new SimpleCallback<ShunYuAcount>() {

                    @Override
                    public void onResponse(ShunYuAcount response, int id) {
                        ShunYuAcount shunYuAcount = response;
                        KLog.e("" + shunYuAcount);
                        handleAccountInfo(shunYuAcount);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort("获取账户信息失败,请稍后再来!");
                    }
                });
    }

    /**
     * Accepts the reply only with status 1 and non-null data; then both bound accounts are
     * replaced, even with empty values, and the gold value is written to the shared user manager
     * before being parsed into the local coins field.
     */
    private void handleAccountInfo(ShunYuAcount shunYuAcount) {
        if (shunYuAcount != null && shunYuAcount.getStatus() == 1 && shunYuAcount.getData() != null) {
            alipayAccount = shunYuAcount.getData().getAlipaycode();
            weixinAccount = shunYuAcount.getData().getWechatcode();

            String gold = String.valueOf(shunYuAcount.getData().getGold());
            MyApp.getUserManager().coins.setValue(gold);
            if (!TextUtils.isEmpty(gold)) {
                KLog.e("充值金币成功后 gold 值为 = " + gold);
                coins = Integer.parseInt(gold);
            }

            String money = String.valueOf(shunYuAcount.getData().getMoney());
            if (!TextUtils.isEmpty(money)) {
                balance = Float.parseFloat(money);
            }

            refreshViews();
        } else {
            ToastUtils2.showShort("获取账户信息失败,请稍后再来!");
        }
    }

    /**
     * Example: a balance of 99.5 gives canWithdraw false and disables the amount field, while 100
     * enables it; tv_account shows Java's default float text, so 100 appears as "100.0".
     */
    private void refreshViews() {
        // 如果小于100,不允许取
        canWithdraw = balance >= 100;
        et_get_money.setEnabled(canWithdraw);
        tv_let_et_get_focus.setEnabled(canWithdraw);
        tv_account.setText(balance + "");
        tv_coin.setText(coins + " " + getString(R.string.icon));
    }

    private void bindListeners() {
        // Enforces the amount format on every edit: at most two decimals and never more than the
        // balance.
        et_get_money.addTextChangedListener(new SimpleTextWatcher() {
            String textBeforeChange = "";

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                super.beforeTextChanged(sequence, start, count, after);
                textBeforeChange = sequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (!TextUtils.isEmpty(et_get_money.getText().toString().trim())) {
                    KLog.e("afterTextChanged = " + editable.toString());

                    // 最多保留两位小数
                    String s = editable.toString();
                    // Example: "12.345" has its dot at index 2 and three digits after it, so
                    // delete(5, 6) drops the "5" to give "12.34"; changing the Editable inside
                    // afterTextChanged calls this watcher again, so a longer pasted tail is
                    // trimmed one character per pass.
                    int posDot = s.indexOf(".");
                    if (posDot >= 0) {
                        if (s.length() - posDot - 1 > 2) {
                            editable.delete(posDot + 3, posDot + 4);
                        }
                    }
                    // A lone "." would make Float.parseFloat throw, so parsing waits until a digit
                    // is present; ".5" and "1." parse normally.
                    if (!".".equals(et_get_money.getText().toString())) {
                        withdrawCount = Float.parseFloat(et_get_money.getText().toString());
                        KLog.e("withdrawalsCount = " + withdrawCount);
                        // Example: with a balance of 150, typing 200 replaces the text with
                        // "150.0" and moves the cursor to the end; the re-entered watcher then
                        // sees 150.0, which is not above the balance, so the clamp does not
                        // repeat.
                        if (withdrawCount > balance) {
                            et_get_money.setText(balance + "");
                            Selection.setSelection(et_get_money.getText(), et_get_money.getText().length());
                        }
                    }
                } else {
                    // An empty field counts as zero.
                    withdrawCount = 0;
                }
            }
        });

        et_add_money_count.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkAddMoneyAccount();
            }
        });
    }

    private void checkAddMoneyAccount() {
        if (TextUtils.isEmpty(et_add_money_count.getText().toString().trim())) {
        }
    }

    /**
     * ButterKnife routes every listed id here; ids without a case below, such as et_get_money, do
     * nothing on click.
     */
    @OnClick({R.id.iv_wallet_cancle, R.id.tv_wallte_order_list, R.id.tv_commit, R.id.tv_invite_freinds, R.id.tv_price1, R.id.tv_price2, R.id.tv_price3, R.id.tv_price4, R.id.tv_price5, R.id.tv_add_money_commite,
            R.id.v_out, R.id.iv_alipay, R.id.iv_weixin, R.id.tv_add_money_cancle, R.id.tv_let_et_get_focus, R.id.et_get_money})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_wallet_cancle:
                finish();
                break;
            case R.id.tv_wallte_order_list:
                processCleanIntent(OrderListActivity2_4_1.class);
                break;
            // A withdrawal needs a bound phone account first; then the first tap reveals the
            // amount panel and keyboard, and a tap while the panel is visible moves on to choosing
            // the payout account.
            case R.id.tv_commit:
                if (TextUtils.isEmpty(mSettings.userAccount.getValue())) {
                    AppActionUtils.showBindPhoneDialog(this,false);
                    break;
                }
                if (canWithdraw == false) {
                    ToastUtils2.showShort(getString(R.string.get_more_income));
                } else {
                    if (get_money_layout.getVisibility() == View.GONE) {
                        get_money_layout.setVisibility(View.VISIBLE);
                        et_get_money.setEnabled(true);
                        et_get_money.requestFocus();
                        keyboardUtil.showKeyboard(et_get_money);
                    } else {
                        chooseWithdrawAccount();
                    }
                }
                break;
            case R.id.tv_invite_freinds:
                getInviteCode();
                break;
            case R.id.tv_let_et_get_focus:
                et_get_money.requestFocus();
                keyboardUtil.showKeyboard(et_get_money);
                break;
            case R.id.v_out:
                keyboardUtil.hideKeyboard(et_get_money);
                break;
            case R.id.tv_price1:
            case R.id.tv_price2:
            case R.id.tv_price3:
            case R.id.tv_price4:
            case R.id.tv_price5:
                onPriceSelected(view.getId());
                break;
            case R.id.iv_alipay:
                // The channel toggles only when the tapped icon is not already selected, so
                // tapping the active one changes nothing; WeChat is the initial choice because
                // isAlipaySelected starts false.
                if (!isAlipaySelected) {
                    togglePayChannel();
                }
                break;
            case R.id.iv_weixin:
                if (isAlipaySelected) {
                    togglePayChannel();
                }
                break;
            case R.id.tv_add_money_cancle:
                KLog.e("tv_add_money_cancle");
                break;
            case R.id.tv_add_money_commite:
                // submitAddMoney is only reached with a non-empty account entry.
                if (TextUtils.isEmpty(et_add_money_count.getText().toString().trim())) {
                    ToastUtils2.showShort(getString(R.string.input_cash_account));
                } else {
                    submitAddMoney();
                }
                break;
        }
    }

    /**
     * Neither account bound opens account setup, whose result returns through the account-update
     * event; both bound shows a two-button sheet with Alipay at index 0 and WeChat at index 1; one
     * bound records it in pendingAccount and shows a single button.
     */
    private void chooseWithdrawAccount() {
        if (TextUtils.isEmpty(weixinAccount) && TextUtils.isEmpty(alipayAccount)) {
            startActivity(new Intent(this, SetGetMoneyAcountActivity.class));
        } else if (!TextUtils.isEmpty(alipayAccount) && !TextUtils.isEmpty(weixinAccount)) {
            showActionSheet(getString(R.string.alipay_withdrawal), getString(R.string.wechat_withdrawal));
        } else if (!TextUtils.isEmpty(weixinAccount)) {
            pendingAccount = weixinAccount;
            showActionSheet(getString(R.string.wechat_withdrawal));
        } else if (!TextUtils.isEmpty(alipayAccount)) {
            pendingAccount = alipayAccount;
            showActionSheet(getString(R.string.alipay_withdrawal));
        }
    }

    /**
     * The theme is set before the builder is created so the sheet uses the iOS-style ActionSheet
     * look; the varargs order fixes the indexes that onOtherButtonClick receives.
     */
    public void showActionSheet(String... str) {
        this.setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.ActionSheetBuilder actionSheetBuilder =
                ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle(getString(R.string.cancel)).setCancelableOnTouchOutside(true);
        actionSheetBuilder.setOtherButtonTitles(str);
        actionSheetBuilder.setListener(this).show();
    }

    /**
     * A new popup is built on each call and replaces payPopup; it is anchored to the bottom centre
     * of the window that holds tv_coin.
     */
    private void showPayPopup(float money, int coin) {
        this.payMoney = money;
        this.payCoins = coin;

        payPopup = new PayStylePopupWindow(this,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.fl_navi_left:
                                payPopup.dismiss();
                                break;
                            // The pay type is read only when the user confirms, so switching
                            // inside the popup before confirming is respected.
                            case R.id.tv_pay_commite:
                                payChannel = payPopup.getSelectedPayType();
                                confirmPayment();
                                break;

                            default:
                                break;
                        }
                    }

                }, 0.0F);

        payPopup.showAtLocation(tv_coin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Without a user account the user is sent to mobile registration; otherwise a load dialog is
     * shown, which the WeChat callback or the Alipay result handler later dismisses. The amount is
     * sent as float text, so 6f becomes "6.0".
     */
    private void confirmPayment() {
        if (TextUtils.isEmpty(mSettings.userAccount.getValue())) {
            AppActionUtils.goToMobileRegister(this, false);
        } else {
            LogUtil2.error("Settings.USER_ACCOUNT:" + mSettings.userAccount.getValue());
            showLoadDialog();
            if (payChannel == 0) {
                AppActionUtils.requestWechatPay(this, mUid, payMoney + "", "1", prepayCallback);
            } else if (payChannel == 1) {
                requestPayParams(payMoney + "", mUid, "1");
            }
        }
    }


    /**
     * Kept as a field so the WeChat prepay request can be given one shared callback; it goes on
     * only with status 1, non-null data and a non-empty prepay id.
     */
    private SimpleCallback<ResultData2<PrePayBean>> prepayCallback =
            new SimpleCallback<ResultData2<PrePayBean>>() {

                @Override
                public void onResponse(ResultData2<PrePayBean> response, int id) {
                    dismissLoadDialog();
                    if (response != null && response.getData() != null && response.getStatus() == 1
                            && !TextUtils.isEmpty(response.getData().getPrepay_id())) {
                        prepayId = response.getData().getPrepay_id();
                        startWechatPay();
                    } else {
                        ToastUtils2.showShort(getApplicationContext(),getString(R.string.not_product_order));
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissLoadDialog();
                    ToastUtils2.showShort(getString( R.string.get_wechat_order_failed));
                }
            };

    /**
     * sendReq hands the request to the WeChat client; nothing in this method waits for the payment
     * outcome.
     */
    private void startWechatPay() {
        wxApi = MyApp.getWxApiFrom(this);
        if (wxApi == null) {
            ToastUtils2.showShort(getApplicationContext(),getString( R.string.not_get_wechat_pay_object));
        } else {
            final PayReq req = WeixinPayUtil.buildPayReq(prepayId);
            LogUtil2.info(prepayId + "");
            wxApi.sendReq(req);
        }
    }

    private void requestPayParams(String money, String uid, String payType) {
        if (TextUtils.isEmpty("") || TextUtils.isEmpty("")
                || TextUtils.isEmpty("")) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.need_set)+ "PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }).show();
            return;
        }

        // Posts amount, uid and type to the Alipay endpoint, and the response data, turned into
        // text, becomes the order string for startAlipayPay.
        OkHttpUtils.post().url(ApiEndpoints.alipayUrl).addParams("cashmoney", money).addParams("uid", uid)
                .addParams("type", payType)
                .build().execute(new SimpleCallback<ResultData2<String>>() {

            @Override
            public void onResponse(ResultData2<String> response, int id) {
                startAlipayPay(String.valueOf(response.getData()));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(getString(R.string.get_pay_para_failed));
            }
        });
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on the ThreadManager pool, and its
     * raw result travels back to the main thread as a Message through payHandler.
     */
    private void startAlipayPay(final String payInfo) {
        if (!TextUtils.isEmpty(payInfo)) {
            KLog.e(payInfo + "");
            AlipayHelper.payWithAlipay(this, payInfo);
        }

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WalletActivity2_4_1.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = payResultWhat;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Message code that links the worker thread's result message to the case in payHandler.
     */
    private final int payResultWhat = 1;
    /**
     * Created in a field initializer while the activity is constructed on the main thread, so its
     * messages, and the toasts and view updates they cause, run on the main looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case payResultWhat:
                    dismissLoadDialog();
                    // The raw result string is parsed by PayResult; status "9000" takes the
                    // success path and credits coins, "8000" only shows the confirmation message,
                    // and any other value shows the failure toast.
                    PayResult alipayResult = new PayResult((String) msg.obj);
                    alipayResult.getResult();
                    String resultStatus = alipayResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getApplicationContext(), getString(R.string.pay_sucess), Toast.LENGTH_SHORT)
                                .show();
                        onPaySuccess();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getApplicationContext(), getString(R.string.pay_result_confirm), Toast.LENGTH_SHORT)
                                    .show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getApplicationContext(), getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shared by the Alipay success path and the type-18 event; it expects payPopup to have been
     * created by showPayPopup.
     */
    private void onPaySuccess() {
        payPopup.dismiss();

        EventBusInfo info = new EventBusInfo(28);
        // Java adds left to right, so with coins 100 and payCoins 60 the integers sum first and
        // the string is "160", not "10060"; the event carries the new total before the local field
        // is updated.
        info.setData(coins + payCoins + "");
        EventBus.getDefault().post(info);

        coins += payCoins;
        refreshViews();
    }

    /**
     * False means WeChat is the chosen withdrawal channel; it drives the icons, the hint and the
     * "type" value in submitAddMoney.
     */
    private boolean isAlipaySelected;

    /**
     * Each tile pairs a price with ten coins per unit: 6 gives 60, 12 gives 120, 30 gives 300, 60
     * gives 600 and 188 gives 1880.
     */
    private void onPriceSelected(int viewId) {
        switch (viewId) {
            case R.id.tv_price1:
                showPayPopup(6f, 60);
                break;
            case R.id.tv_price2:
                showPayPopup(12f, 120);
                break;
            case R.id.tv_price3:
                showPayPopup(30f, 300);
                break;
            case R.id.tv_price4:
                showPayPopup(60f, 600);
                break;
            case R.id.tv_price5:
                showPayPopup(188f, 1880);
                break;
        }
    }

    /**
     * Flips the flag and then repaints both icons and the account hint to match the new selection.
     */
    private void togglePayChannel() {
        isAlipaySelected = !isAlipaySelected;
        if (isAlipaySelected) {
            iv_alipay.setImageResource(R.drawable.icon_ali_blue);
            iv_weixin.setImageResource(R.drawable.icon_weixin_gray);
            et_add_money_count.setHint(getString(R.string.input_alipay_account));
        } else {
            iv_alipay.setImageResource(R.drawable.icon_ali_gray);
            iv_weixin.setImageResource(R.drawable.icon_weixin_blue);
            et_add_money_count.setHint(getString(R.string.input_wechataccount));
        }
    }

    /**
     * Sends the amount from et_get_money and the typed account as the card, with the localized
     * Alipay or WeChat name as type; the reply goes through the same handleWithdrawResult as
     * submitWithdraw, but this path does not check canSubmit.
     */
    private void submitAddMoney() {
        showLoadDialog();
        final String addMoneyCount = et_add_money_count.getText().toString().trim();
        String getMoneyCount = et_get_money.getText().toString().trim();
        OkHttpUtils.post().url(ApiEndpoints.addWithdrawalsUrl).addParams("money", getMoneyCount).addParams("uid", mUid)
                .addParams("type", isAlipaySelected ? getString(R.string.alipay) : getString(R.string.wechat)).addParams("card", addMoneyCount)
                .build().execute(new SimpleCallback<WithDrawalesBean>() {

            @Override
            public void onResponse(WithDrawalesBean response, int id) {
                WithDrawalesBean bean = response;
                dismissLoadDialog();
                handleWithdrawResult(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(getString( R.string.sumit_data_error));
                dismissLoadDialog();
            }
        });
    }

    /**
     * Status 1 closes the password dialog, adopts the server's remaining balance, refreshes the
     * views and clears the amount, which the watcher turns back into a withdrawCount of 0; status
     * 5 shows the daily-limit message; other replies show the server message.
     */
    private void handleWithdrawResult(WithDrawalesBean bean) {
        if (bean != null && bean.getStatus() == 1) {
            ToastUtils2.showShort(getString(R.string.cash_wait_pay));
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }
            if (bean.getData() != null) {
                balance = (float) bean.getData().getUidbalance();
            }
            refreshViews();
            et_get_money.setText("");
        }else if (bean != null && bean.getStatus() == 5) {
            ToastUtils2.showShort(getString(R.string.five_one_day));
        }  else {
            ToastUtils2.showShort(bean.getMsg());
        }
        // Reset on every reply so another withdrawal can be attempted.
        canSubmit = true;
    }


    /**
     * Type 18 credits the pending coin purchase. The account-update event replaces the three
     * account fields without touching the views, because the accounts are only read on the next
     * withdrawal tap.
     */
    @Override
    public void onEventMainThread(EventBusInfo busInfo) {
        super.onEventMainThread(busInfo);
        switch (busInfo.getType()) {
            case 18: //充值金币
                onPaySuccess();
                break;
            case EventType.EVENT_TYPE_UPDATE_GET_MONEY_ACOUNT: //提现账号 绑定成功
                GetMoneyAcountBean acountBean = (GetMoneyAcountBean) busInfo.getData();
                accountNick = acountBean.getAcount_nick();
                alipayAccount = acountBean.getAli_acount();
                weixinAccount = acountBean.getWeixin_acount();
                break;
        }
    }

    /**
     * Runs on every close of the sheet, by cancel or by a button, which is why onOtherButtonClick
     * copies pendingAccount before it posts its runnable.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
        pendingAccount = ("");
        if (passwordInput != null) {
            keyboardUtil.hideKeyboard(passwordInput);
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
        // Taken now: the sheet's dismissal clears pendingAccount before the runnable runs.
        final String account = pendingAccount;
        // The 500 ms delay lets the sheet finish closing before the password dialog opens. Index 0
        // with a captured account is the single-button sheet, where the channel is found by
        // comparing with weixinAccount. Index 0 with no captured account is Alipay in the
        // two-button sheet, and index 1 is WeChat.
        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:
                        if (!TextUtils.isEmpty(account)) {
                            withdrawAccount = account;
                            // If both bound accounts hold the same text, the comparison picks
                            // WeChat.
                            payTypeName = account.equals(weixinAccount)//微信账号名称
                                    ? getString(R.string.wechat) : getString(R.string.alipay);
                        } else {
                            withdrawAccount = alipayAccount;
                            payTypeName = getString(R.string.alipay);
                        }
                        showPasswordDialog();
                        break;
                    case 1:
                        withdrawAccount = weixinAccount;
                        payTypeName = getString( R.string.wechat);
                        showPasswordDialog();
                        break;
                }
            }
        }, 500);

    }

    private DialogBuilder passwordDialog;
    private EditText passwordInput;
    /**
     * Trimmed length of the password text, checked against 6 after each edit.
     */
    private int passwordLength;

    /**
     * Builds a fresh dialog each time; a touch outside or the close icon dismisses it. Characters
     * typed into the single m_et_null field are mirrored one per box into the six TextViews, and
     * reaching six characters submits.
     */
    private void showPasswordDialog() {
        passwordDialog = DialogBuilder.create(this, R.layout.dialog_input_get_money_psw).show(false);
        passwordDialog.getDialog().setListener(new TouchOutsideDialog.OnTouchOutsideListener() {
            @Override
            public void onTouchOutside() {
                passwordDialog.dismiss();
            }
        });
        passwordDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
        TextView tv_psw_01 = (TextView) passwordDialog.findViewById(R.id.m_tv_psw_01);
        TextView tv_psw_02 = (TextView) passwordDialog.findViewById(R.id.m_tv_psw_02);
        TextView tv_psw_03 = (TextView) passwordDialog.findViewById(R.id.m_tv_psw_03);
        TextView tv_psw_04 = (TextView) passwordDialog.findViewById(R.id.m_tv_psw_04);
        TextView tv_psw_05 = (TextView) passwordDialog.findViewById(R.id.m_tv_psw_05);
        TextView tv_psw_06 = (TextView) passwordDialog.findViewById(R.id.m_tv_psw_06);
        passwordViews[0] = tv_psw_01;
        passwordViews[1] = tv_psw_02;
        passwordViews[2] = tv_psw_03;
        passwordViews[3] = tv_psw_04;
        passwordViews[4] = tv_psw_05;
        passwordViews[5] = tv_psw_06;

        passwordInput = (EditText) passwordDialog.findViewById(R.id.m_et_null);
        keyboardUtil.showDelayed(passwordInput);
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                passwordLength = passwordInput.getText().toString().trim().length();
                fillPasswordViews(passwordInput.getText().toString().trim());
                // Only a length of exactly 6 submits, so typing a seventh character does not
                // resend; deleting and retyping back to six does, and canSubmit stops a second
                // request while one is in flight.
                if (passwordLength == 6) {
                    keyboardUtil.hideKeyboard(passwordInput);
                    password = "";
                    // The password is rebuilt from the six boxes, which hold the first six
                    // characters of the input.
                    for (int i = 0; i < 6; i++) {
                        password += passwordViews[i].getText().toString().trim();
                    }
                    submitWithdraw();
                }
            }
        });
    }

    /**
     * Six display boxes filled in showPasswordDialog; fillPasswordViews writes one character into
     * each.
     */
    private TextView[] passwordViews = new TextView[6];
    private String password = "";

    /**
     * Example: "123" puts "1", "2" and "3" in the first three boxes and clears the other three.
     */
    private void fillPasswordViews(String password) {
        int len = password.length();
        for (int i = 0; i < 6; i++) {
            passwordViews[i].setText(i < len ? password.substring(i, i + 1) : "");
        }
    }

    /**
     * withdrawAccount and payTypeName are chosen in onOtherButtonClick before the password dialog
     * opens, and submitWithdraw sends them as card and type.
     */
    private String withdrawAccount;
    private String payTypeName;

    /**
     * Cleared when a withdrawal request starts and restored by handleWithdrawResult or by a
     * network error.
     */
    private boolean canSubmit = true;

    /**
     * Ignored while a request is outstanding; otherwise it sends the current amount text, the
     * chosen channel name and account, and the collected password.
     */
    private void submitWithdraw() {
        if (canSubmit) {
            canSubmit = false;
            showLoadDialog();
            final String price = et_get_money.getText().toString().trim();

            KLog.e("ADD_WITH_DRAWALS 参数 money = " + price
                    + ",uid = " + mUid
                    + ",type = " + payTypeName
                    + ",card = " + withdrawAccount);

            OkHttpUtils.post().url(ApiEndpoints.addWithdrawalsUrl).addParams("money", price).addParams("uid", mUid)
                    .addParams("type", payTypeName).addParams("card", withdrawAccount).addParams("", password)
                    .build().execute(new SimpleCallback<WithDrawalesBean>() {

                @Override
                public void onResponse(WithDrawalesBean response, int id) {
                    WithDrawalesBean bean = response;
                    dismissLoadDialog();
                    KLog.e(bean + "");
                    handleWithdrawResult(bean);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    canSubmit = true;
                    ToastUtils2.showShort(getString(R.string.sumit_data_error));
                    dismissLoadDialog();
                }
            });
        }
    }

    /**
     * Fetches the user's base info and, on status 1 with data, opens the invite screen with the
     * user's code as the intent_key_invite_code extra; any other reply or an error shows the same
     * failure toast.
     */
    private void getInviteCode() {
        showLoadDialog();
        OkHttpUtils.post().url(ApiEndpoints.findUserUrl).addParams("uid", mUid).build()
                .execute(new SimpleCallback<ResultData2<UserBaseInfo>>() {

                    @Override
                    public void onResponse(ResultData2<UserBaseInfo> response, int id) {
                        ResultData2<UserBaseInfo> resultData2 = response;
                        dismissLoadDialog();
                        if (resultData2 == null || resultData2.getStatus() != 1 || resultData2.getData() == null) {
                            ToastUtils2.showShort(getString( R.string.invite_code_failed_txt));
                        } else {
                            String shareCode = resultData2.getData().getCode();
                            Intent inviteintent = new Intent(WalletActivity2_4_1.this, InviteMyFriendActivity.class);// 邀请好友
                            inviteintent.putExtra("intent_key_invite_code", shareCode);
                            startActivity(inviteintent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
                    }
                });
    }
}
