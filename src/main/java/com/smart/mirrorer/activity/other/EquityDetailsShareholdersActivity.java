/*
 * Shows the share details for one video. The screen has a header with the video's question,
 * author, cover and date, a second header with a nested list of entries currently up for bidding,
 * and below them the unpresell entries. initViews builds both headers and adapters, then fires two
 * independent requests: loadVideoInfo fills the top header, and loadShareholders fills the
 * earnings, the counts and both lists. One listener shared by both adapters turns a row tap into a
 * buy dialog, a cancel dialog or a sell dialog. A successful cancel or sell, and the two event
 * types handled in onEventMainThread, all call loadShareholders again so the lists refresh.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.StockIntroActivity;
import com.smart.mirrorer.adapter.item.EquityDetailAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.stock.EnquityBean;
import com.smart.mirrorer.listener.LocationChangeListener;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.dialog.ARewardBottomDialogFragment;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @describe 款股票流拍股东页面(该页面有2种样式)
 */

public class EquityDetailsShareholdersActivity extends BaseActivity {
    /**
     * Type given to topAdapter, which shows unpresellList; onLocationChanged routes viewType 2 to
     * the sell dialog.
     */
    private static int topViewType = 2;//未竞拍
    /**
     * Type given to middleAdapter, which shows presellList; onLocationChanged handles viewType 1
     * as a buy or, for the user's own entry, a cancel.
     */
    private static int middleViewType = 1;//竞拍中
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    LinearLayout watchUserLayout, buyUserLayout;
    TextView questionText, nicknameText, videoDateText, earningsText, watchCountText, buyCountText, middleNoDataText;
    RoundImageView coverImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    RecyclerView middleRecyclerView;
    EquityDetailAdapter topAdapter, middleAdapter;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    /**
     * Video id from the launching intent, sent with every request here and forwarded to both
     * user-list screens.
     */
    private String vid;
    /**
     * Multiplier turning the fraction from a list entry into the whole-number cap for the sell
     * dialog, e.g. 0.35 × 100 = 35.
     */
    private BigDecimal hundred = BigDecimal.valueOf(100L);
    View topView, middleView, noDataView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Used here only for keyboard calls: it shows the keyboard when the sell dialog opens and
     * toggles it when that dialog closes, if isKeyboardShown reports it up.
     */
    private KeyboardUtil loadingDialog;
    private LocationChangeListener percentListener;
    /**
     * Video loaded by loadVideoInfo; it stays null if that request returns no data.
     */
    private LookItemInfo4Hot.RowsBean videoRow;
    /**
     * Assigned only when a buy dialog is opened; onEventMainThread dismisses it.
     */
    ARewardBottomDialogFragment rewardDialog;
    /**
     * List object handed to topAdapter; handleShareholders clears and refills this same object
     * rather than replacing it.
     */
    List<EnquityBean.PresellBean> unpresellList = new ArrayList<>();
    /**
     * List object handed to middleAdapter, refilled in place the same way.
     */
    List<EnquityBean.PresellBean> presellList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            vid = getIntent().getExtras().getString("vid");
        }
        setContentView(R.layout.activity_equity_details);
        // Binding must follow setContentView so the bound ids exist; initViews uses those fields,
        // and bindListeners needs the adapters that initViews creates.
        ButterKnife.bind(this);
        initViews();
        bindListeners();
    }

    private void initViews() {
        loadingDialog = new KeyboardUtil(this);
        ivAdd.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.GONE);
        ivAdd.setImageResource(R.mipmap.stock_intro);
        tvTitle.setText(getString(R.string.stock_details));
        //初始化状态时隐藏NavigationView 和 底部分割线的显示
        tvTitle.setAlpha(0);
        bottomLine.setAlpha(0);
        //将ScrollView移到最顶部
        nestedScrollView.smoothScrollTo(0, 0);
        //标题和分割线随滑动距离逐渐显示
        final int height = tvSecondTitle.getLayoutParams().height;
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scroll: with a second-title height of 100 px, scrollY
                // 50 gives 0.5 and scrollY 100 gives full opacity.
                tvTitle.setAlpha((float) scrollY / height);
                bottomLine.setAlpha((float) scrollY / height);
            }
        });
        // Inflated against the list's parent without attaching, so they get that parent's layout
        // params; they are then added as adapter headers rather than placed directly in the
        // layout.
        topView = getLayoutInflater().inflate(R.layout.activity_equity_details_top_layout, (ViewGroup) recyclerview.getParent(), false);
        middleView = getLayoutInflater().inflate(R.layout.activity_equity_details_middle_layout, (ViewGroup) recyclerview.getParent(), false);
        noDataView = getLayoutInflater().inflate(R.layout.stock_no_data, (ViewGroup) recyclerview.getParent(), false);
        questionText = (TextView) topView.findViewById(R.id.tv_question);
        nicknameText = (TextView) topView.findViewById(R.id.tv_nickname);
        coverImage = (RoundImageView) topView.findViewById(R.id.iv_cover);
        videoDateText = (TextView) topView.findViewById(R.id.tv_video_date);
        earningsText = (TextView) topView.findViewById(R.id.tv_shouyi);
        watchCountText = (TextView) topView.findViewById(R.id.tv_pay_watch_count);
        buyCountText = (TextView) topView.findViewById(R.id.tv_buy_count);
        watchUserLayout = (LinearLayout) topView.findViewById(R.id.ll_watch_user);
        buyUserLayout = (LinearLayout) topView.findViewById(R.id.ll_buy_user);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Each adapter gets its own list object, which handleShareholders later mutates before
        // calling notifyDataSetChanged.
        topAdapter = new EquityDetailAdapter(this, topViewType, unpresellList);
        recyclerview.setAdapter(topAdapter);

        middleRecyclerView = (RecyclerView) middleView.findViewById(R.id.recyclerview_middle);
        middleNoDataText = (TextView) middleView.findViewById(R.id.tv_middle_no_data);
        middleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        middleAdapter = new EquityDetailAdapter(this, middleViewType, presellList);
        middleRecyclerView.setAdapter(middleAdapter);

        // Header order sets on-screen order: the video summary first, then the bidding section,
        // then the unpresell rows.
        topAdapter.addHeaderView(topView);
        topAdapter.addHeaderView(middleView);
        // Both requests start only after the header views exist, because their callbacks write
        // straight into those views; they run independently and may finish in either order.
        loadVideoInfo(vid);
        loadShareholders();
    }

    private void loadShareholders() {
        AppActions.fetchEnquity(vid, new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleShareholders((ResultData2<EnquityBean>) response, id);
            }

            public void handleShareholders(ResultData2<EnquityBean> response, int id) {
                // Any status other than 1 leaves every text, list and visibility as it was.
                if (response.getStatus() == 1) {
                    //初始化收益、付费观看次数和购买次数
                    earningsText.setText("¥ " + response.getData().getEarnings());
                    watchCountText.setText(response.getData().getWatchTimes() + "");
                    buyCountText.setText(response.getData().getStockBuyTimes() + "");
                    //初始化正在竞拍中的数据
                    presellList.clear();
                    if (CollectionUtil.isNotEmpty(response.getData().getPresell())) {
                        presellList.addAll(response.getData().getPresell());
                        // With entries the nested list shows; with none, a text placeholder takes
                        // its place.
                        middleRecyclerView.setVisibility(View.VISIBLE);
                        middleNoDataText.setVisibility(View.GONE);
                    } else {
                        middleRecyclerView.setVisibility(View.GONE);
                        middleNoDataText.setVisibility(View.VISIBLE);
                    }
                    middleAdapter.notifyDataSetChanged();
                    //初始化流拍数据
                    unpresellList.clear();
                    if (CollectionUtil.isNotEmpty(response.getData().getUnpresell())) {
                        unpresellList.addAll(response.getData().getUnpresell());
                    } else {//没有流拍数据
                        // An empty unpresell list shows noDataView through the adapter instead of
                        // rows.
                        topAdapter.setEmptyView(noDataView);
                    }
                    topAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 加载视频信息
     *
     * @param vid
     */
    private void loadVideoInfo(String vid) {
        // Posts the video id and the current user id, mUid from the base activity; the reply fills
        // only the top header.
        OkHttpUtils.post().url(ApiEndpoints.findVideoByIdUrl)
                .addParams("vid", vid)
                .addParams("uid", mUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleVideoInfo((ResultData2<LookItemInfo4Hot.RowsBean>) response, id);
                    }

                    public void handleVideoInfo(ResultData2<LookItemInfo4Hot.RowsBean> response, int id) {
                        // A null response or null data leaves the header empty and videoRow unset.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        videoRow = response.getData();
                        questionText.setText(videoRow.getContent());
                        nicknameText.setText(videoRow.getAnickName() + getString(R.string.report));
                        // The date is prefixed with the time label and formatted as yyyy-MM-dd.
                        videoDateText.setText(getString(R.string.time_txt) + "：" + DateUtil.formatTime(videoRow.getDatetime(), "yyyy-MM-dd"));
                        // Glide is given the application context, not this activity.
                        Glide.with(MyApp.getInstance().getApplicationContext()).load(videoRow.getQVideoImg()).centerCrop().into(coverImage);
                    }
                });
    }

    private void bindListeners() {
        //点击付费观看用户
        watchUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both user screens receive only the video id.
                Intent intent = new Intent(EquityDetailsShareholdersActivity.this, PayWatchUsersActivity.class);
                intent.putExtra("vid", vid);
                startActivity(intent);
            }
        });
        //点击购买用户
        buyUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EquityDetailsShareholdersActivity.this, PayBuyUsersActivity.class);
                intent.putExtra("vid", vid);
                startActivity(intent);
            }
        });
        //点击购买或取消竞拍项
        percentListener = new LocationChangeListener() {
            @Override
            public void onLocationChanged(int position, int viewType, double percent, double money) {
                // Taps inside the throttle window are dropped before any branch runs.
                if (!ClickThrottle500ms.allowClick()) return;
                if (viewType == 1) {//买
                    // position is compared as a string with the current user id; a match means the
                    // tapped entry is the user's own, so only the cancel dialog is offered.
                    if (mUid.equals(String.valueOf(position))) {//不能买自己的
                        showCancelDialog(percent);
                    } else {
                        //购买
                        rewardDialog = ARewardBottomDialogFragment.newInstance(position, vid, percent, money, mUid);
                        rewardDialog.show(getSupportFragmentManager(), "buyStockPercentFragment");
                    }
                } else if (viewType == 2) {//卖
                    //卖出股票
                    showSellDialog(percent);
                }
            }
        };
        // The same listener is set on both adapters; viewType tells the branches apart.
        topAdapter.setHandleListener(percentListener);
        middleAdapter.setHandleListener(percentListener);
    }

    private void showSellDialog(double percent) {
        // The keyboard is requested before the dialog shows; both dialog buttons toggle it only
        // when isKeyboardShown reports it up.
        loadingDialog.showCurrentFocusKeyboard();
        final DialogBuilder dialogBuilder = DialogBuilder.create(this, R.layout.fragment_sell_equity);
        final EditText percentEdit = (EditText) dialogBuilder.findViewById(R.id.et_percent_txt);
        final EditText priceEdit = (EditText) dialogBuilder.findViewById(R.id.et_price_txt);
        // The percent cap is the held fraction times 100, cut to int: 0.357 gives 35.7, so at most
        // 35 can be entered.
        limitPercentInput(percentEdit, (int) BigDecimal.valueOf(percent).multiply(hundred).doubleValue());
        // The price is capped at 99999 and held to two decimals by limitPriceInput.
        limitPriceInput(priceEdit, 99999d);
        dialogBuilder.findViewById(R.id.tv_watch_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty percent, percent below
                // 1, empty or lone-dot or non-positive price, then price below 1; percent 5 with
                // price 0.5 fails only the last check.
                if (TextUtils.isEmpty(percentEdit.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.stock_txt17));
                } else if (Double.parseDouble(percentEdit.getText().toString().trim()) < 1) {
                    ToastUtils.showShort(getString(R.string.stock_txt6));
                } else if (TextUtils.isEmpty(priceEdit.getText().toString().trim()) || ".".equals(priceEdit.getText().toString().trim()) || Double.parseDouble(priceEdit.getText().toString().trim()) <= 0) {
                    ToastUtils.showShort(getString(R.string.stock_txt16));
                } else if (Double.parseDouble(priceEdit.getText().toString().trim()) < 1) {
                    ToastUtils.showShort(getString(R.string.stock_txt29));
                } else {//OK了
                    dialogBuilder.dismiss();
                    if (isKeyboardShown()) {
                        loadingDialog.toggleKeyboard();
                    }
                    //发起竞拍请求
                    sellShares(percentEdit.getText().toString().trim(), priceEdit.getText().toString().trim());
                }
            }
        });
        dialogBuilder.findViewById(R.id.tv_contiue_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
                if (isKeyboardShown()) {
                    loadingDialog.toggleKeyboard();
                }
            }
        });
        dialogBuilder.show(false);
    }

    /**
     * Caps whole-number input at percent and collapses leading zeros. Typing 50 with a cap of 35
     * rewrites the field to 35 with the cursor at the end; setText re-enters this watcher, which
     * then finds 35 within range and stops.
     */
    private void limitPercentInput(final EditText editText, final int percent) {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                lastText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text or a lone dot is left alone until more is typed.
                if (TextUtils.isEmpty(editText.getText().toString()) || ".".equals(editText.getText().toString()))
                    return;
                int num = Integer.parseInt(editText.getText().toString().trim());
                if (num > percent) {
                    editText.setText(percent + "");
                    Selection.setSelection(editText.getText(), editText.getText().length());
                }
                // Applies only without a dot and with more than one character: 00 becomes 0.
                if (!editText.getText().toString().contains(".") && editText.getText().length() > 1 && num == 0) {
                    editText.setText("0");
                    Selection.setSelection(editText.getText(), editText.getText().length());
                }
            }
        });
    }

    /**
     * 判断软键盘是否弹出
     *
     * @return
     */
    private boolean isKeyboardShown() {

        // The decor view height is the whole window, and the visible frame's bottom shrinks when
        // the keyboard covers it. With a height of 1920 and a visible bottom of 1100, 1280 > 1100,
        // so the keyboard counts as shown.
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        //获取屏幕的可视区域
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的可视高度
        int rect = r.bottom;
        //若屏幕高度的2/3 > 可视高度，说明键盘弹出
        return screenHeight * 2 / 3 > rect;
    }

    /**
     * Confirmation for withdrawing the user's own entry: cancel only closes the dialog, and
     * confirm closes it and then calls cancelSell with the entry's fraction.
     */
    private void showCancelDialog(final double percent) {
        final DialogBuilder dialogBuilder = DialogBuilder.create(this, R.layout.cancel_sell_equity);
        dialogBuilder.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
                //发起取消竞拍请求
                cancelSell(percent);
            }
        });
        dialogBuilder.show(false);
    }

    /**
     * Sends the fraction unchanged, unlike sellShares, which divides the typed whole number by
     * 100; a status of 1 reloads both lists.
     */
    private void cancelSell(double percent) {
        OkHttpUtils.post().url(ApiEndpoints.cancelPresellUrl)
                .addParams("vid", vid)
                .addParams("sellUid", mUid)
                .addParams("precent", percent + "")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleCancelResult((ResultData2) response, id);
                    }

                    public void handleCancelResult(ResultData2 response, int id) {
                        // Other statuses are ignored without any message.
                        if (response.getStatus() == 1) {//取消成功
                            loadShareholders();
                        }
                    }
                });
    }

    private void sellShares(String percent, String money) {
        OkHttpUtils.post().url(ApiEndpoints.presellUrl)
                .addParams("vid", vid)
                .addParams("sellUid", mUid)
                .addParams("precent", Double.parseDouble(percent) * 0.01 + "")
                .addParams("sellMoney", money)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleSellResult((ResultData2) response, id);
                    }

                    public void handleSellResult(ResultData2 response, int id) {
                        if (response.getStatus() == 1) {//出售成功
                            loadShareholders();
                            //友盟统计
                            MobclickAgent.onEventValue(EquityDetailsShareholdersActivity.this, "SellShares", new HashMap<String, String>(), 10);
                        }
                    }
                });
    }


    /**
     * Trims input to two decimals, caps it at price and collapses leading zeros, in that order.
     */
    private void limitPriceInput(final EditText editText, final double price) {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                lastText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String input=s.toString();
                int i = input.indexOf(".");
                // With more than two digits after the dot, the third is deleted, so 12.345 becomes
                // 12.34; the deletion changes the Editable and re-enters this method with the
                // shorter text.
                if (i >= 0 && (input.length() - i - 1) > 2) {
                    s.delete(i + 3, i + 4);
                }
                if (TextUtils.isEmpty(editText.getText().toString()) || ".".equals(editText.getText().toString()))
                    return;
                double num = Double.parseDouble(editText.getText().toString().trim());
                if (num > price) {
                    // The cap is written as price + "", so typing 100000 leaves 99999.0 in the
                    // field.
                    editText.setText(price + "");
                    Selection.setSelection(editText.getText(), editText.getText().length());
                }
                // Applies only without a dot: 000 becomes 0, while 0.5 is left as typed.
                if (!editText.getText().toString().contains(".") && editText.getText().length() > 1 && num == 0) {
                    editText.setText("0");
                    Selection.setSelection(editText.getText(), editText.getText().length());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        // Back closes this screen; the add icon, set to the stock_intro image in initViews, opens
        // StockIntroActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(this, StockIntroActivity.class));
                break;
        }
    }

    @Override
    public void onEventMainThread(EventBusInfo info) {
        super.onEventMainThread(info);
        // Types 18 and 251 are handled the same way: close the buy dialog, then reload the lists.
        switch (info.getType()) {
            case 18:
                rewardDialog.dismiss();
                loadShareholders();
                break;
            case 251:
                rewardDialog.dismiss();
                loadShareholders();
                break;
        }
    }
}
