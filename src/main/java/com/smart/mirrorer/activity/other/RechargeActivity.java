/*
 * Shows a recharge screen for coins (intent extra "type" 1) or diamonds (2), with six price tiers
 * in a two-column grid. Tapping a tier marks it selected, copies its coin count and price into
 * coinCount and moneyAmount, and opens a PayBottomFragment sheet. The sheet's position callback
 * picks WeChat (1) or Alipay (2). The WeChat path posts a prepay request, stores the returned
 * prepayId and sends a PayReq. The Alipay path posts an order request, runs PayTask on a worker
 * thread and hands its result to payHandler on the main thread.
 */
package com.smart.mirrorer.activity.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.recharge.RechargeAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.my.RechargeBean;
import com.smart.mirrorer.bean.pay.PayResult;
import com.smart.mirrorer.bean.pay.PrePayBean;
import com.smart.mirrorer.executor.ThreadManager;
import com.smart.mirrorer.fragment.mywallet.PayBottomFragment;
import com.smart.mirrorer.listener.PositionListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.pay.AlipayHelper;
import com.smart.mirrorer.util.wxpay.WeixinPayUtil;
import com.socks.library.KLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 充值面板
 * 1.金币 2.钻石
 */

public class RechargeActivity extends BaseActivity {


  @BindView(R.id.iv_wallet_cancle)
  ImageView ivWalletCancle;
  @BindView(R.id.tv_wallet_title)
  TextView tvWalletTitle;
  @BindView(R.id.tv_wallte_order_list)
  TextView tvWallteOrderList;
  @BindView(R.id.m_recycler_view)
  RecyclerView mRecyclerView;
  /**
   * Built in setupViews and indexed by the adapter position that onItemClick receives.
   */
  private List<RechargeBean> rechargeBeans;
  private RechargeAdapter rechargeAdapter;

  /**
   * 1：金币
   * 2：钻石
   */
  private int payType;
  /**
   * 默认支付方式
   */
  private final int defaultPayType = 1;
  /**
   * Created once in setupViews and shown again on every tier tap; it reports the chosen method
   * through paySelectListener.
   */
  private PayBottomFragment payBottomFragment;
  private PositionListener paySelectListener;
  @BindView(R.id.iv_coin)
  ImageView ivCoin;
  @BindView(R.id.tv_acount)
  TextView tvAcount;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recharge);
    // ButterKnife.bind must follow setContentView because it looks up the @BindView ids in the
    // inflated layout.
    ButterKnife.bind(this);
    if (getIntent() != null) {
      // A missing extra yields 0, which matches neither branch in setupViews, so the layout's own
      // title, icon and account text stay. payType must be read before setupViews because the
      // adapter receives it.
      payType = getIntent().getIntExtra("type", 0);
    }
    setupViews();

  }

  private void setupViews() {
    if (payType == 1) {
      tvWalletTitle.setText("充值金币");
      ivCoin.setImageResource(R.mipmap.coin_icon);
      tvAcount.setText("我的金币:50");
    } else if (payType == 2) {
      tvWalletTitle.setText("充值钻石");
      ivCoin.setImageResource(R.mipmap.diamond_icon);
      tvAcount.setText("我的钻石:50");
    }

    rechargeBeans = new ArrayList<>();
    // Each tier pairs a coin count with a price, for example 500 coins for 48.9; the six tiers
    // fill three rows of the two-column grid.
    rechargeBeans.add(new RechargeBean(50, 4.99, false, false));
    rechargeBeans.add(new RechargeBean(100, 9.80, false, false));
    rechargeBeans.add(new RechargeBean(200, 18.9, false, false));
    rechargeBeans.add(new RechargeBean(500, 48.9, true, false));
    rechargeBeans.add(new RechargeBean(1000, 98.8, false, false));
    rechargeBeans.add(new RechargeBean(5000, 490, false, false));
    GridLayoutManager gridLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2, GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(gridLayoutManager);
    rechargeAdapter = new RechargeAdapter(getApplicationContext(), payType, rechargeBeans);
    mRecyclerView.setAdapter(rechargeAdapter);
    payBottomFragment = PayBottomFragment.newInstance();
    // The tapped tier is marked selected, and its coin count and price are copied before the
    // payment sheet opens. startPayment reads moneyAmount, so this copy must happen before any payment
    // choice.
    rechargeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        selectRechargeBean(position);
        coinCount = rechargeBeans.get(position).getCoin();
        moneyAmount = rechargeBeans.get(position).getMoney();
        rechargeAdapter.notifyDataSetChanged();
        payBottomFragment.show(getSupportFragmentManager(), "bottomShare");
      }
    });

    // The sheet reports the chosen payment method as a position, which goes straight to
    // startPayment.
    paySelectListener = new PositionListener() {
      @Override
      public void onPosition(int position) {

        startPayment(position);
      }
    };
    payBottomFragment.setPayListener(paySelectListener);

  }

  /**
   * 1:微信 2:支付宝
   *
   * @param position
   */
  private void startPayment(int position) {
    // The loading dialog shown here is dismissed by prepayCallback on the WeChat path and by
    // payHandler on the Alipay path.
    showLoadDialog();
    switch (position) {
      case 1:

        // moneyAmount is turned into text by concatenating a double, so the 4.99 tier is sent as
        // "4.99" and the 490 tier as "490.0".
        AppActionUtils.requestWechatPay(this, mUid, moneyAmount + "", "1", prepayCallback);
        break;
      case 2:
        requestAlipayOrder(moneyAmount + "", mUid, "1");
        break;
      default:
        break;

    }
  }

  private IWXAPI wxApi;
  /**
   * Stored by handlePrepay before launchWxPay runs, because launchWxPay builds its request from
   * this field rather than from a parameter.
   */
  private String prepayId;

  /***
   * 启动微信支付
   */
  private void launchWxPay() {
    wxApi = MyApp.getWxApiFrom(RechargeActivity.this);
    // Without a WeChat API object the user only sees a toast, and no request is sent.
    if (wxApi == null) {
      ToastUtils2.show(getApplicationContext(), "无法获取微信支付对象");
    } else {

      PayReq payReq= WeixinPayUtil.buildPayReq(prepayId);
      AppLogger.info("微信支付 预付订单号:" + prepayId);
      wxApi.sendReq(payReq);
    }
  }

  private void requestAlipayOrder(String cashMoney, String uid, String type) {
    //参数为空
    if (TextUtils.isEmpty("YOUR_ALIPAY_PARTNER_ID") || TextUtils.isEmpty("YOUR_RSA_PRIVATE_KEY")

      || TextUtils.isEmpty("YOUR_ALIPAY_PARTNER_ID")

      ) {
      new AlertDialog.Builder(this)
        .setTitle("警告")
        .setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
        .setPositiveButton("确定",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
              finish();
            }
          }).show();
      return;
    }


    KLog.e("申请支付宝支付订单的参数 cashmoney = " + cashMoney + ",uid = " + uid + ",type = " + type);
    OkHttpUtils.post()
      .url(ApiEndpoints.alipayUrl)
      .addParams("cashmoney", cashMoney)
      .addParams("uid", uid)
      .addParams("type", type)
      .build()
      .execute(new SimpleCallback() {
        @Override
        public void onResponse(Object response, int id) {

          // The untyped response is cast to ResultData2<String>, and its data is the order string
          // passed on to startAlipay.
          handleAlipayOrder((ResultData2<String>) response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
          ToastUtils2.show("获取支付参数失败");
        }

        private void handleAlipayOrder(ResultData2<String> response, int id) {
          String orderInfo = response.getData();
          startAlipay(orderInfo);
        }
      });

  }

  /**
   * 启动第三方支付宝应用 并带上订单数据 启动一个异步任务
   *
   * @param orderInfo 订单参数
   */
  private void startAlipay(final String orderInfo) {

    if (!TextUtils.isEmpty(orderInfo)) {
      KLog.e("支付宝订单 = " + orderInfo);

      AlipayHelper.payWithAlipay(RechargeActivity.this, orderInfo);
    }

    // PayTask.pay blocks until the payment flow returns, so it runs on the ThreadManager pool. Its
    // raw result string goes to payHandler in a Message with what = 1, which moves the handling
    // back to the main thread.
    ThreadManager.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(RechargeActivity.this);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo, true);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        payHandler.sendMessage(message);
      }
    });


  }

  /**
   * Created as a field, so it attaches to the looper of the thread that constructs the activity,
   * the main thread. That lets handleMessage show toasts and dismiss dialogs.
   */
  private Handler payHandler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1: {
          dismissLoadDialog();

          // PayResult parses the raw string returned by PayTask; only its resultStatus decides the
          // outcome below.
          PayResult payResult = new PayResult((String) msg.obj);
          payResult.getResult();

          String resultStatus = payResult.getResultStatus();

          // resultStatus 为“9000”代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            AppLogger.info("XXXYYY APP_IS_UN_PAY SET VALUE = FALSE");
            Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
            AppLogger.info("未支付  支付成功set false");
            // Only the success status dismisses the payment sheet; the pending and failure cases
            // leave it open.
            onPaySuccess();
          } else {
            // “8000”代表支付结果确认中
            if (TextUtils.equals(resultStatus, "8000")) {
              Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
              // 其他值为支付失败
              Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();

            }
          }
          break;
        }
        default:
          break;
      }
    }
  };

  /***
   * 当支付成功时的处理方式
   */
  private void onPaySuccess() {

    payBottomFragment.dismiss();
    KLog.e("add coins success ");

  }


  /**
   * Set from the tapped tier in onItemClick and read by startPayment as the amount for either
   * payment method; coinCount is copied from the same tier.
   */
  private double moneyAmount;
  private int coinCount;
  /**
   * Shared callback for the WeChat prepay request made through AppActionUtils.requestWechatPay.
   */
  private SimpleCallback<ResultData2<PrePayBean>> prepayCallback = new SimpleCallback<ResultData2<PrePayBean>>() {
    @Override
    public void onResponse(ResultData2<PrePayBean> response, int id) {
      handlePrepay(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
      dismissLoadDialog();
      //发生了客户端异常
      ToastUtils2.show("获取微信预付单号失败");
    }

    private void handlePrepay(ResultData2<PrePayBean> response, int id) {
      dismissLoadDialog();

      // A null response, null data, a status other than 1 or an empty prepay id each end with a
      // toast and no payment; only status 1 with a non-empty prepay id reaches launchWxPay.
      if (response == null) {
        ToastUtils2.show(getApplicationContext(), "微信支付失败");
        return;
      }
      if (response.getData() != null && response.getStatus() == 1) {
        if (!TextUtils.isEmpty(response.getData().getPrepay_id())) {
          prepayId = response.getData().getPrepay_id();
          KLog.e("prepay_id = " + prepayId);
          launchWxPay();
        } else {
          ToastUtils2.show(getApplicationContext(), "没有生成预付订单id，无法完成支付");

        }

      } else {
        //预付单号返回失败
        ToastUtils2.show(getApplicationContext(), "没有生成预付订单id，无法完成支付");

      }
    }
  };

  /***
   * 选中用户选中的那个充值选项
   *
   * @param position
   */
  private void selectRechargeBean(int position) {

    // For position 3, only the 500-coin tier ends up selected and the other five are cleared; a
    // position outside the list clears every tier.
    for (int i = 0; i < rechargeBeans.size(); i++) {
      RechargeBean rechargeBean = rechargeBeans.get(i);

      if (i == position) {
        rechargeBean.setSelected(true);
      } else {
        rechargeBean.setSelected(false);
      }
    }

  }

  @OnClick({R.id.iv_wallet_cancle, R.id.tv_wallte_order_list})
  public void onViewClicked(View view) {
    // The cancel icon closes the screen; any other id falls to the default branch.
    switch (view.getId()) {
      case R.id.iv_wallet_cancle:
        finish();
        break;
      default:
        break;
    }
  }
}
