/*
 * Shows the equity details for one video whose id arrives as the "vid" extra. The page is one
 * RecyclerView whose adapter carries two header views: a top block with the question, nickname,
 * date, cover, earnings and counts, and a middle block holding its own nested list of presell
 * items. The outer list shows the unpresell items. initViews inflates and wires these blocks, then
 * starts two independent requests, one for the video detail and one for the equity data, which
 * fill the headers and lists as they return. bindListeners opens the payer lists and a reward
 * dialog, and bus events 251 and 18 close that dialog and reload the equity data.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.dialog.ARewardBottomDialogFragment;
import com.smart.mirrorer.listener.LocationChangeListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 说明:  我的股权~
 */
public class EnquityDetailsUserActivity extends BaseActivity {
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    EquityDetailAdapter topAdapter;
    EquityDetailAdapter middleAdapter;

    /**
     * Mode values handed to EquityDetailAdapter: topType for the outer list and middleType for the
     * nested one.
     */
    private static int topType = 4;
    private static int middleType = 3;
    private LookItemInfo4Hot.RowsBean videoInfo;
    private String videoId;
    View noDataView;
    View topView;
    View middleView;

    TextView questionText;
    TextView nicknameText;
    TextView videoDateText;
    TextView earningsText;

    TextView payWatchCountText;
    TextView buyCountText;

    LinearLayout watchUsersLayout;
    LinearLayout buyUsersLayout;


    RecyclerView middleRecyclerView;
    TextView middleNoDataText;

    /**
     * Both lists are handed to their adapters when the adapters are built, and afterwards they are
     * only cleared and refilled, never reassigned.
     */
    List<EnquityBean.PresellBean> unpresellList = new ArrayList<>();
    List<EnquityBean.PresellBean> presellList = new ArrayList<>();

    RoundImageView coverImage;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private LocationChangeListener stockPercentListener;

    ARewardBottomDialogFragment rewardDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // getExtras is used without a null check, so the activity must be started with extras;
            // videoId is read before initViews because both requests and the click handlers use
            // it.
            videoId = getIntent().getExtras().getString("vid");
        }
        setContentView(R.layout.activity_equity_details);
        ButterKnife.bind(this);
        initViews();
        bindListeners();
    }


    private void initViews() {
        ivAdd.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.GONE);
        ivAdd.setImageResource(R.mipmap.stock_intro);
        tvTitle.setText(getString(R.string.stock_details));
        // The title and divider start fully transparent, and the scroll listener below raises
        // their alpha.
        tvTitle.setAlpha(0);
        bottomLine.setAlpha(0);
        nestedScrollView.smoothScrollTo(0, 0);
        // This reads the height from the layout params rather than a measured size, so the value
        // is available here in onCreate before any layout pass. It is the scroll distance over
        // which the title fades in: with a height of 100 px, a scroll of 50 px gives alpha 0.5.
        int twoTitleHeight = tvSecondTitle.getLayoutParams().height;

        // Fade in the title bar as the page scrolls past the second title
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int curHeight, int oldX, int oldY) {
                tvTitle.setAlpha((float) curHeight / (float) twoTitleHeight);
                bottomLine.setAlpha((float) curHeight / (float) twoTitleHeight);
            }
        });

        // Each block is inflated against the RecyclerView's parent to get its layout params, and
        // attachToRoot false leaves the view unattached so it can be added to the adapter.
        topView = getLayoutInflater().inflate(R.layout.activity_equity_details_top_layout, (ViewGroup) recyclerview.getParent(), false);
        middleView = getLayoutInflater().inflate(R.layout.activity_equity_details_middle_layout, (ViewGroup) recyclerview.getParent(), false);
        noDataView = getLayoutInflater().inflate(R.layout.stock_no_data, (ViewGroup) recyclerview.getParent(), false);

        questionText = (TextView) topView.findViewById(R.id.tv_question);
        nicknameText = (TextView) topView.findViewById(R.id.tv_nickname);
        coverImage = (RoundImageView) topView.findViewById(R.id.iv_cover);
        videoDateText = (TextView) topView.findViewById(R.id.tv_video_date);
        earningsText = (TextView) topView.findViewById(R.id.tv_shouyi);

        payWatchCountText = (TextView) topView.findViewById(R.id.tv_pay_watch_count);
        buyCountText = (TextView) topView.findViewById(R.id.tv_buy_count);

        watchUsersLayout = (LinearLayout) topView.findViewById(R.id.ll_watch_user);
        buyUsersLayout = (LinearLayout) topView.findViewById(R.id.ll_buy_user);

        //top列表
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        topAdapter = new EquityDetailAdapter(this, topType, unpresellList);
        recyclerview.setAdapter(topAdapter);

        //middle列表
        middleNoDataText = (TextView) middleView.findViewById(R.id.tv_middle_no_data);
        middleRecyclerView = (RecyclerView) middleView.findViewById(R.id.recyclerview_middle);
        middleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        middleAdapter = new EquityDetailAdapter(this, middleType, presellList);
        middleRecyclerView.setAdapter(middleAdapter);


        // The top and middle blocks are attached to the outer adapter as headers rather than
        // placed in the activity layout.
        topAdapter.addHeaderView(topView);
        topAdapter.addHeaderView(middleView);

        // The two requests run independently and fill separate views, so their results may arrive
        // in either order.
        loadVideoDetail(videoId);
        loadEnquityData();
    }

    /**
     * Fetches the equity data for videoId through AppActions and casts the response to
     * ResultData2<EnquityBean>; onError only defers to SimpleCallback.
     */
    private void loadEnquityData() {
        AppActions.fetchEnquity(videoId, new SimpleCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleEnquityData((ResultData2<EnquityBean>) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
            }

            private void handleEnquityData(final ResultData2<EnquityBean> o, int i) {
                // Only status 1 updates the page; any other status leaves the earlier values and
                // lists as they were.
                if (o.getStatus() == 1) {

                    earningsText.setText("¥ " + o.getData().getEarnings());

                    payWatchCountText.setText(o.getData().getWatchTimes() + "");
                    buyCountText.setText(o.getData().getStockBuyTimes() + "");

                    // The list is cleared before it is refilled, so a reload replaces the rows
                    // rather than appending to them; when the list is empty, the nested list is
                    // hidden and the no-data text is shown.
                    presellList.clear();
                    if (CollectionUtil.isNotEmpty(o.getData().getPresell())) {
                        presellList.addAll(o.getData().getPresell());
                        middleRecyclerView.setVisibility(View.VISIBLE);
                        middleNoDataText.setVisibility(View.GONE);
                    } else {
                        middleRecyclerView.setVisibility(View.GONE);
                        middleNoDataText.setVisibility(View.VISIBLE);
                    }
                    middleAdapter.notifyDataSetChanged();


                    unpresellList.clear();
                    if (CollectionUtil.isNotEmpty(o.getData().getUnpresell())) {
                        unpresellList.addAll(o.getData().getUnpresell());
                    } else {
                        // For the outer list, an empty result sets noDataView as the adapter's
                        // empty view instead of toggling visibility.
                        topAdapter.setEmptyView(noDataView);
                    }
                    topAdapter.notifyDataSetChanged();


                }
            }
        });

    }

    /**
     * Posts vid and the inherited mUid to findVideoByIdUrl and fills the top header; a null result
     * or null data leaves the header untouched.
     */
    private void loadVideoDetail(String vid) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findVideoByIdUrl)
                .addParams("vid", vid)
                .addParams("uid", mUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleVideoDetail((ResultData2<LookItemInfo4Hot.RowsBean>) o, i);
                    }

                    private void handleVideoDetail(final ResultData2<LookItemInfo4Hot.RowsBean> o, int i) {
                        if (o == null || o.getData() == null) {
                            return;
                        }
                        videoInfo = o.getData();

                        questionText.setText(videoInfo.getContent());
                        nicknameText.setText(videoInfo.getAnickName() + " " + getString(R.string.report));
                        // The date from getDatetime is formatted as yyyy-MM-dd by DateUtil and
                        // placed after the localized label and a full-width colon.
                        videoDateText.setText(getString(R.string.time_txt) + "：" + DateUtil.formatTime(videoInfo.getDatetime(), "yyyy-MM-dd"));
                        Glide.with(MyApp.getInstance().getApplicationContext())
                                .load(videoInfo.getQVideoImg())
                                .centerCrop()
                                .into(coverImage);
                    }

                });
    }


    private void bindListeners() {
        watchUsersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EnquityDetailsUserActivity.this, PayWatchUsersActivity.class);
                intent.putExtra("vid", videoId);
                startActivity(intent);
            }
        });

        buyUsersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EnquityDetailsUserActivity.this, PayBuyUsersActivity.class);
                intent.putExtra("vid", videoId);
                startActivity(intent);
            }
        });

        // One listener is shared by both adapters. Each call is throttled by ClickThrottle500ms,
        // and only tag 3 opens the reward dialog, passing the row position, video id, stock
        // percent, slide value and mUid.
        stockPercentListener = new LocationChangeListener() {
            @Override
            public void onLocationChanged(int pos, int tag, double stockPercent, double slide) {
                if (ClickThrottle500ms.allowClick()) {
                    if (tag == 3) {
                        // The dialog is kept in rewardDialog so the bus handler can dismiss it
                        // later; opening another dialog replaces the reference.
                        rewardDialog = ARewardBottomDialogFragment.newInstance(pos, videoId, stockPercent, slide, mUid);
                        rewardDialog.show(getSupportFragmentManager(), "buyStockPercentFragment");
                    }
                }

            }
        };

        topAdapter.setHandleListener(stockPercentListener);
        middleAdapter.setHandleListener(stockPercentListener);


    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(EnquityDetailsUserActivity.this, StockIntroActivity.class));
                break;
        }
    }

    /**
     * Events 251 and 18 take the same path: close the reward dialog if one was opened, then reload
     * the equity data so counts, earnings and lists are refreshed. Other types go only to the base
     * class.
     */
    @Override
    public void onEventMainThread(EventBusInfo infos) {
        super.onEventMainThread(infos);
        switch (infos.getType()) {
            case 251:
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }
                loadEnquityData();
                break;
            case 18:
                LogUtil2.info("wxzhifu", "支付成功sss");
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }
                loadEnquityData();
                break;
        }
    }
}
