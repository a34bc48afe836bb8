/*
 * Shows one past order's details and lets the user pay for it or move on to rating it. The order
 * arrives as a serializable intent extra in getContentContaierView, and the views are looked up in
 * initView. initData then binds the order, picks which rating and pay widgets to show from three
 * flags, and starts a silent wallet query. The pay button goes through dispatchPay either to the
 * rating screen or to a payment popup, whose choice payByMethod carries out through WeChat, Alipay
 * or the wallet. An Alipay success, or either of two EventBus signals, ends in goToAppraise, which
 * opens the rating screen and closes this one.
 */
package com.smart.mirrorer.activity.other;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.bean.order.OrderBean;
import com.smart.mirrorer.bean.other.WalletInfo;
import com.smart.mirrorer.bean.pay.PayResult;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.FinishActivityEvent;
import com.smart.mirrorer.net.ResultData;
import com.smart.mirrorer.net.ResultCallback;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.RsaSigner;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.pay.AlipayHelper;
import com.smart.mirrorer.util.wxpay.WeixinPayUtil;
import com.smart.mirrorer.view.AppraiseRatingBar;
import com.smart.mirrorer.view.popupwindow.PayStylePopupWindow;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryOrderDetailAcitivity extends BackAndTitleBaseActivity implements
		View.OnClickListener {
	/**
	 * Tells payHandler that msg.obj holds the raw Alipay result string.
	 */
	private static final int MSG_PAY_RESULT = 1;
	public static final String keyDataOrder = "key_data_order";

	/** 订单是否结束 **/
	private boolean orderFinished;
	/** 已回答 **/
	private boolean answered;
	/** 评价状态 **/
	private int ratedStatus;

	private ImageView detailIcon;
	private LinearLayout moneyDetailToggle;
	private LinearLayout moneyDetailLayout;

	// region 评价
	private LinearLayout pingxingLayout;
	private AppraiseRatingBar ratingBar;
	private TextView createdAtText;
	private TextView raiseBodyText;
	// endregion

	// region 等待评价
	private TextView waitToRaiseText;
	// endregion

	// region 等待付款
	private TextView waitToPayText;
	// endregion

	private TextView raiseSeparateText;
	private TextView raiseCostText;

	private ImageView headIcon;
	private ImageView openStatusIcon;
	private TextView nickText;
	private TextView starText;
	private TextView questionDescText;
	private TextView totalMoneyText;
	private TextView first5MinPayText;
	private TextView afterPerMinPayText;
	private TextView afterTotalMoneyText;
	private TextView commentCountText;
	private TextView questionSeparateText;

	private OrderBean order;
	private TextView unusedText;
	private UserPrefs accountHelper;
	private String userId;
	private TextView payButton;
	/** 是否显示支付详情 **/
	private boolean moneyDetailShown;
	/** 额外的通话时间 **/
	private int extraTalkMinutes;
	/** 支付方式 微信方式 **/
	private int payMethod = 0;
	/** 预付订单号 **/
	private String prepayOrderId;

	/**
	 * -1 means the balance has not been loaded yet. payByMethod checks this to decide whether to
	 * query the wallet first, and loadWallet replaces it with the parsed server amount.
	 */
	private float walletBalance = -1;
	/** 用于微信支付 **/
	private IWXAPI wxApi;
	/**
	 * Built by showPayConfirmDialog; its cancel and confirm buttons route back to onClick, which
	 * dismisses it.
	 */
	private AlertDialog payConfirmDialog;

	/**
	 * Created anew on each showPayPopup; onClick and payByMethod dismiss it, so they rely on it
	 * having been shown first.
	 */
	PayStylePopupWindow payPopup;

	@Override
	protected String initTitle() {
		return "详情";
	}

	@Override
	protected View getContentContaierView() {
		View view = AppUtils.inflate(R.layout.activity_history_order_detail);
		// Read under the key "user_info"; openAppraise and goToAppraise pass the same object
		// onward under that key.
		order = (OrderBean) getIntent().getSerializableExtra("user_info");
		LogUtil2.error("获取到的订单详情data = " + order);
		accountHelper = MyApp.getUserManagerFrom((Context) this);
		// An empty id keeps dispatchPay from opening the payment popup; the id is also sent as uid
		// in the wallet query.
		userId = accountHelper.uid.get();

		return view;
	}

	private void bindOrderInfo() {
		// Relies on initView having run first, since every view field used here is assigned there.
		ratingBar.setCountSelected(order.getScore());
		createdAtText.setText(order.getCreatedAt());
		raiseBodyText.setText(order.getBody());

		// 加载头像
		String headImgUrl = order.getHeadImgUrl();
		if (!TextUtils.isEmpty(headImgUrl)) {
			Glide.with(MyApp.getInstance().getApplicationContext()).load(headImgUrl)
					.error(R.drawable.app_default_head_icon).into(headIcon);
		}

		openStatusIcon.setBackgroundResource(order.getIsPublic() == 1 ? R.mipmap.icon_gongkai : R.mipmap.icon_simi);
		nickText.setText(order.getNickName());
		starText.setText("" + order.getStar());
		questionDescText.setText(order.getQuestion());
		commentCountText.setText("" + order.getCount());

		// The total shown is order money plus start money, the same sum loadWallet compares
		// against and payWithAlipay charges; for example 10 plus 2 formats 12 into the price
		// string.
		totalMoneyText.setText(getString(R.string.single_price_text,
				(order.getOrderMoney() + order.getStartMoney())));
		first5MinPayText.setText("¥" + order.getMinuteMoney() + "/分钟(前2分钟1元)");

		// Only minutes past the fifth count as extra: a talk time of 8 gives 3, while 5 or less
		// leaves the field unchanged.
		if (order.getTalkTime() > 5) {
			extraTalkMinutes = order.getTalkTime() - 5;
		}

		// 通话时长
		afterTotalMoneyText.setText(Math.abs(order.getTalkTime()) + "分钟");
	}

	@Override
	protected void initView() {
		pingxingLayout = (LinearLayout) findViewById(R.id.ll_pingxing);
		ratingBar = (AppraiseRatingBar) findViewById(R.id.act_appraise_rb_score);
		raiseBodyText = (TextView) findViewById(R.id.tv_raise_body);

		waitToRaiseText = (TextView) findViewById(R.id.tv_wait_to_raise);
		waitToPayText = (TextView) findViewById(R.id.tv_wait_to_pay);
		raiseSeparateText = (TextView) findViewById(R.id.tv_raise_seperate);
		raiseCostText = (TextView) findViewById(R.id.tv_raise_cost);

		detailIcon = (ImageView) findViewById(R.id.iv_detail_icon);
		payButton = (TextView) findViewById(R.id.tv_pay);
		// The activity is the single click listener for its own views, the confirm dialog and the
		// popup; onClick tells sources apart by view id.
		payButton.setOnClickListener(this);
		AppActionUtils.applyNavigationBarMargin(this, payButton);
		createdAtText = (TextView) findViewById(R.id.tv_create_at);

		moneyDetailToggle = (LinearLayout) findViewById(R.id.ll_show_money_detail);
		moneyDetailToggle.setOnClickListener(this);
		moneyDetailLayout = (LinearLayout) findViewById(R.id.rl_money_detail);

		headIcon = (ImageView) findViewById(R.id.iv_head);
		nickText = (TextView) findViewById(R.id.tv_nick);
		starText = (TextView) findViewById(R.id.liked_company_tv);
		questionDescText = (TextView) findViewById(R.id.pay_confirm_q_desc_tv);
		totalMoneyText = (TextView) findViewById(R.id.tv_total_monye);
		first5MinPayText = (TextView) findViewById(R.id.tv_5m_total_pay);
		afterPerMinPayText = (TextView) findViewById(R.id.tv_after_5m_per_pay);
		afterTotalMoneyText = (TextView) findViewById(R.id.tv_after5_total_money);
		commentCountText = (TextView) findViewById(R.id.tv_pinglun);
		questionSeparateText = (TextView) findViewById(R.id.tv_question_seperate);

		openStatusIcon = (ImageView) findViewById(R.id.iv_isopen);
	}

	/** 查询钱包余额 **/
	private void loadWallet(final boolean forPay) {
		// With forPay false the query only refreshes walletBalance; with true it also shows a
		// loading dialog and reports the outcome once the amount arrives.
		if (forPay) {
			showLoadDialog();
		}
		getPerfectRequest(this)
				.putParam("action", "wallet_v2")
				.putRequestParam("uid", userId)
				.setCallback(new ResultCallback<ResultData<WalletInfo>>() {
					@Override
					public void onSuccess(ResultData<WalletInfo> data) {
						super.onSuccess(data);
						dismissLoadDialog();
						// A missing or empty amount returns early, so walletBalance keeps its old
						// value, -1 if never loaded, and payByMethod will query again next time.
						if (data == null || data.getResult() == null
								|| data.getResult().getAmount() == null
								|| TextUtils.isEmpty(data.getResult().getAmount())) {
							return;
						}
						walletBalance = Float.parseFloat(data.getResult().getAmount());
						float orderTotal = order.getOrderMoney() + order.getStartMoney();
						// Compared against the same sum shown as the total: with 10 plus 2 due, a
						// balance of 15 shows the success toast and 8 the insufficient-balance
						// toast. No amount is deducted here.
						if (forPay && walletBalance >= orderTotal) {
							showPaySuccess();
						} else if (forPay && walletBalance < orderTotal) {
							ToastUtils2.showShort("余额不足,请选择其他方式进行支付");
						}
					}

					@Override
					public void onFailure(String resudtMessage) {
						super.onFailure(resudtMessage);
						dismissLoadDialog();
					}

				}).setErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors close the loading dialog and show a toast; walletBalance
						// stays unchanged.
						dismissLoadDialog();
						ToastUtils2.showShort("网络异常,请检查网络连接后重试");
					}
				}).send("wallet_v2");
	}

	@Override
	protected void initData() {
		super.initData();
		if (order != null) {
			bindOrderInfo();
		}

		// Order status 2 counts as finished. These three flags drive both the widgets below and
		// the routing in dispatchPay, so a change to one side needs the same change on the other.
		orderFinished = order.getOrderStatus() == 2;
		ratedStatus = order.getRatedStatus();
		answered = order.isAnswer();

		// Unanswered and finished: rated status 0 offers the rate button, and 1 or 3 show the
		// rating block. Unanswered and unfinished: the button keeps its layout text. Any other
		// status value adds nothing.
		if (!answered) {
			if (orderFinished) {
				switch (ratedStatus) {
				case 0:
					payButton.setVisibility(View.VISIBLE);
					payButton.setText("去评价");
					break;
				case 1:
					pingxingLayout.setVisibility(View.VISIBLE);
					ratingBar.setVisibility(View.VISIBLE);
					raiseBodyText.setVisibility(View.VISIBLE);
					break;
				case 3:
					pingxingLayout.setVisibility(View.VISIBLE);
					ratingBar.setVisibility(View.VISIBLE);
					raiseBodyText.setVisibility(View.VISIBLE);
					break;
				}
			} else {
				payButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Answered: 0 shows the waiting-for-rating text, 1 shows the rating plus a rate
			// button, and 2 or 3 show the rating only.
			switch (ratedStatus) {
			case 0:
				pingxingLayout.setVisibility(View.VISIBLE);
				waitToRaiseText.setVisibility(View.VISIBLE);

				break;
			case 1:
				pingxingLayout.setVisibility(View.VISIBLE);
				ratingBar.setVisibility(View.VISIBLE);
				raiseBodyText.setVisibility(View.VISIBLE);
				payButton.setVisibility(View.VISIBLE);
				payButton.setText("去评价");
				break;
			case 2:
				pingxingLayout.setVisibility(View.VISIBLE);
				ratingBar.setVisibility(View.VISIBLE);
				raiseBodyText.setVisibility(View.VISIBLE);

				break;
			case 3:
				pingxingLayout.setVisibility(View.VISIBLE);
				ratingBar.setVisibility(View.VISIBLE);
				raiseBodyText.setVisibility(View.VISIBLE);

				break;
			}
		}
		// The same screen serves both sides of an order, so the section labels switch on answered.
		raiseSeparateText.setText(answered ? "对方评价" : "我的评价");
		raiseCostText.setText(answered ? "收取费用" : "支付费用");
		questionSeparateText.setText(answered ? "对方提问" : "我的提问");

		// Prefetches the balance so a later wallet payment can skip the query.
		loadWallet(false);
	}

	/**
	 * Opens the rating screen with the order, the given role and a mode value, then finishes so
	 * that going back does not return here. dispatchPay passes (0, 1) for an unanswered finished
	 * order and the stored role with 2 for an answered one.
	 */
	private void openAppraise(int userRole, int appraiseWap) {
		Intent intent = new Intent(this, AppraiseActivity2_2_1.class);
		intent.putExtra("user_info", order);
		intent.putExtra("userRole", userRole);
		intent.putExtra("appraise_wap", appraiseWap);

		AppUtils.startIntent(this, intent);
		finish();
	}

	@Override
	protected void initEvent() {
		super.initEvent();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// Toggles the fee breakdown. The flag is read before it is flipped, and the arrow icon
		// follows the flipped value.
		case R.id.ll_show_money_detail:
			if (moneyDetailShown) {
				moneyDetailLayout.setVisibility(View.VISIBLE);
			} else {
				moneyDetailLayout.setVisibility(View.GONE);
			}
			moneyDetailShown = !moneyDetailShown;
			detailIcon.setImageResource(!moneyDetailShown ? R.drawable.zf_se_fanhui
					: R.drawable.zf_s_fanhui);
			break;
		case R.id.tv_pay:
			dispatchPay();

			break;
		// Cancel and confirm come from the dialog built by showPayConfirmDialog, which registers
		// this activity on both buttons.
		case R.id.tv_cancle_pay:
			// 取消支付 目前用于钱包支付
			payConfirmDialog.dismiss();
			break;
		case R.id.tv_confir_pay:
			// 确认支付 目前用于钱包支付
			showPaySuccess();
			payConfirmDialog.dismiss();
			break;

		case R.id.fl_navi_left_layout:
			payPopup.dismiss();
			break;
		// 支付选择窗口逻辑
		case R.id.pop_pay_style_wallet_layout:
			// Picking the wallet row pays at once with method 2, without waiting for the confirm
			// button.
			payMethod = 2;
			payByMethod();
			break;
		case R.id.tv_pay_commite:
			// 确认支付
			payMethod = payPopup.getSelectedPayType();
			payByMethod();
			break;
		}
	}

	/**
	 * Routes a pay-button press by the same flags initData used. Unanswered, finished and rated
	 * status 0 opens rating; unanswered and unfinished opens the payment popup if a user id
	 * exists; answered with rated status 1 opens rating as the stored role. Every other
	 * combination does nothing.
	 */
	private void dispatchPay() {
		if (!answered) {
			// 已结束
			if (orderFinished) {
				switch (ratedStatus) {
				case 0:
					openAppraise(0, 1);
					break;
				}
			} else
			// 未结束
			{
				// 去支付
				if (!TextUtils.isEmpty(userId)) {
					showPayPopup();
				} else {
					ToastUtils2.showShort(getApplicationContext(), "用户数据异常");
				}
			}
		} else

		// 已回答
		{
			switch (ratedStatus) {
				case 1:
					openAppraise(accountHelper.userRoleType.get(), 2);

					break;
			}
		}
	}

	private void showPaySuccess() {
		ToastUtils2.showShort("支付成功");
	}

	private void showPayPopup() {
		// Only order money is passed to the popup, without the start money.
		payPopup = new PayStylePopupWindow(this, this, order.getOrderMoney());
		payPopup.showAtLocation((View) findViewById(R.id.pay_confirm_root),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void payByMethod() {
		payPopup.dismiss();
		if (payMethod == 0) {
			// WeChat needs a prepay order id, which only prepayCallback sets; without one the user
			// just gets a toast.
			if (TextUtils.isEmpty(prepayOrderId)) {
				ToastUtils2.showShort("请调用新的支付流程");
			} else {
				payWithWechat();
			}
		} else if (payMethod == 1) {
			payWithAlipay();
		} else {
			// 钱包支付
			if (walletBalance == -1) {
				loadWallet(true);
			} else {
				showPaySuccess();
			}
		}
	}

	private void payWithWechat() {
		wxApi = MyApp.getWxApiFrom(this);
		if (wxApi == null) {
			ToastUtils2.showShort(getApplicationContext(), "无法获取微信支付对象");
		} else {
			PayReq req = WeixinPayUtil.buildPayReq(prepayOrderId);
			LogUtil2.info("微信支付 预付订单号:" + prepayOrderId);
			wxApi.sendReq(req);
		}
	}

	private void payWithAlipay() {
		String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
		String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
		String SELLER = "YOUR_ALIPAY_SELLER_ID";
		// If any of the partner, key or seller strings is empty, a warning dialog appears and its
		// button closes the activity instead of paying.
		if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(RSA_PRIVATE)
				|| TextUtils.isEmpty(SELLER)) {
			new AlertDialog.Builder(this)
					.setTitle("警告")
					.setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialoginterface, int i) {
									finish();
								}
							}).show();
			return;
		}
		// The order's own id is used as the merchant trade number.
		String outTradeNo = order.getOid();

		String orderInfo = AlipayHelper.buildPayOrderInfo(
				order.getQuestion(),
				order.getQuestion(),
				"" + (order.getOrderMoney() + order.getStartMoney()), outTradeNo);
		LogUtil2.error("支付宝 支付金额 " + (order.getOrderMoney() + order.getStartMoney()));

		// 对订单做RSA 签名
		String sign = RsaSigner.sign(orderInfo, RSA_PRIVATE);
		try {
			// 对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign
				+ "\"&sign_type=\"RSA\"";
		// PayTask.pay blocks while the Alipay flow runs, so it runs on a new thread and the result
		// is posted to payHandler.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(HistoryOrderDetailAcitivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);

				Message msg = new Message();
				msg.what = MSG_PAY_RESULT;
				msg.obj = result;
				payHandler.sendMessage(msg);
			}
		};
		// 在子线程中调用支付接口
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Builds a 15-character id from a 10-digit month-to-second timestamp plus the first five
	 * characters of a random int; for example "0312143005" and "-12345678" give "0312143005-1234".
	 */
	private String createOutTradeNo() {
		SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());

		String time = df.format(new Date()) + new Random().nextInt();
		String result = time.substring(0, 15);
		return result;
	}

	/**
	 * Handles a prepay id reply: a non-empty id is stored and the WeChat payment starts, while an
	 * empty id or a failure only shows a toast. Both paths close the loading dialog.
	 */
	private ResultCallback<ResultData<String>> prepayCallback = new ResultCallback<ResultData<String>>() {
		@Override
		public void onSuccess(ResultData<String> data) {
			super.onSuccess(data);
			LogUtil2.info("XXXYYY获取预付订单号data:" + data);
			dismissLoadDialog();
			prepayOrderId = data.getResult();
			if (TextUtils.isEmpty(prepayOrderId)) {
				ToastUtils2.showShort(getApplicationContext(), "没有生成预付订单id，无法完成支付");
			} else {
				payWithWechat();
			}
		}

		@Override
		public void onFailure(String result) {
			super.onFailure(result);
			dismissLoadDialog();
			ToastUtils2.showShort(getApplicationContext(), result);
		}

	};

	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAY_RESULT:
				PayResult payResult = new PayResult((String) msg.obj);

				String resultInfo = payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// resultStatus 为“9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					LogUtil2.info("XXXYYY APP_IS_UN_PAY SET VALUE = FALSE");
					// The stored unpaid flag is cleared only on the success status, before moving
					// to rating.
					accountHelper.isUnPay.set(false);
					Toast.makeText(getApplicationContext(), "支付成功",
							Toast.LENGTH_SHORT).show();
					LogUtil2.info("未支付  支付成功set false");
					// 跳转评价页面

					goToAppraise();

				} else {
					// “8000”代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(getApplicationContext(), "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值视为支付失败
						Toast.makeText(getApplicationContext(), "支付失败",
								Toast.LENGTH_SHORT).show();

					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives FinishActivityEvent through EventBus and, like a successful Alipay result, moves on
	 * to the rating screen.
	 */
	@Subscribe
	public void onEventFinish(FinishActivityEvent event) {
		goToAppraise();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The content view is set again after show, and the buttons are then looked up on the window,
	 * so the listeners attach to the layout actually displayed.
	 */
	private void showPayConfirmDialog() {
		payConfirmDialog = new AlertDialog.Builder(this).create();
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) layoutInflater.inflate(
				R.layout.dialog_wallet_pay_confir, null);
		payConfirmDialog.setView(layout);

		payConfirmDialog.show();
		payConfirmDialog.getWindow().setContentView(
				R.layout.dialog_wallet_pay_confir);

		Window window = payConfirmDialog.getWindow();
		TextView cancelView = (TextView) window.findViewById(R.id.tv_cancle_pay);
		TextView confirmView = (TextView) window.findViewById(R.id.tv_confir_pay);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
	}

	/**
	 * Opens the rating screen with user role and order role both 1, posts an EventBusInfo of type
	 * 19, then finishes. It is reached from an Alipay success and from two EventBus events.
	 */
	private void goToAppraise() {
		LogUtil2.error("his success");
		Intent intent = new Intent(this, AppraiseActivity2_2_1.class);
		intent.putExtra("user_info", order);
		intent.putExtra("userRole", 1);
		intent.putExtra("order_role", 1);
		AppUtils.startIntent(this, intent);
		EventBus.getDefault().post(new EventBusInfo<Object>(19));
		finish();
	}

    /**
     * After the superclass handling, type 18 also leads to the rating screen; other types get
     * nothing further here.
     */
    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 18:
                goToAppraise();
                break;

        }
    }
}
