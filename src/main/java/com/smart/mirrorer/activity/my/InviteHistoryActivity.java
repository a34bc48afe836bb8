/*
 * Shows invitation reward history for inviter mUid as a cursor-paged list with pull-to-refresh and
 * load-more, plus a total count and separate no-data and network-error panels. onCreate posts
 * message 1 to the Handler, which calls autoRefresh; the refresh listener then resets the cursor
 * and the list and calls loadFirstPage, whose result becomes message 2, 3 or -1 to switch panels.
 * Load-more, started from the footer or from the scroll listener, calls loadMore, which sends the
 * current lastId and appends what comes back. lastId and inviteList are shared by both requests,
 * and the reload button restarts everything through message 1.
 */
package com.smart.mirrorer.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.invite.InviteRewardAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.InviteFriendsBean;
import com.smart.mirrorer.bean.home.InviteFriendsRewardBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * description：邀请朋友列表
 */

public class InviteHistoryActivity extends BaseActivity {
    private View rootView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_no_gain_reward)
    TextView tvNoGainReward;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_invite_list)
    RecyclerView rv_invite_list;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    /**
     * Cursor sent as pg.curID: 0 on the first request after a refresh, then the lastID the server
     * returned with the most recent non-empty page.
     */
    private int lastId = 0;


    private InviteRewardAdapter inviteAdapter;
    private List<InviteFriendsRewardBean> inviteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = AppUtils.inflate(R.layout.ac_invite_history);
        setContentView(rootView);
        ButterKnife.bind(this);

        // The message is handled only after onCreate returns, so initRefresh has already set the
        // listeners by the time case 1 calls autoRefresh.
        handler.sendEmptyMessage(1);

        initList();

        initRefresh();
    }

    private void initList() {
        tvTitle.setText(R.string.cumulative_reward_txt);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rv_invite_list.setLayoutManager(layoutManager);
        inviteAdapter = new InviteRewardAdapter(this, inviteList);
        rv_invite_list.setAdapter(inviteAdapter);
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(40.0F);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset comes before loadFirstPage so that the request sends pg.curID 0 and
                // the new rows are not appended to old ones; unlike load-more, this posts without
                // a delay.
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        lastId = 0;
                        inviteList.clear();
                        inviteAdapter.notifyDataSetChanged();
                        loadFirstPage();
                    }
                });
            }
        });
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //设置 Footer 高度为 40dp
        refreshLayout.setFooterHeight(40.0F);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 500);
            }
        });

        // When LoadMoreListener reports onLoadMore, autoLoadmore triggers the footer listener
        // above, so scrolling and pulling share one loadMore path, 500 ms later.
        rv_invite_list.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.autoLoadmore();
            }
        });
    }

    /**
     * Requests up to 20 rows after lastId and appends them; a failure leaves lastId and the list
     * unchanged, so a retry asks for the same cursor.
     */
    private void loadMore() {
        Map<String, String> params = new HashMap<>();
        params.put("inviterId", mUid);
        params.put("pg.curID", lastId + "");
        params.put("pg.limit", "20");

        OkHttpUtils.post().url(ApiEndpoints.findInvitationListUrl).params(params).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleLoadMoreResult((ResultData2<InviteFriendsBean>) response, id);
            }


            public void handleLoadMoreResult(ResultData2<InviteFriendsBean> data, int id) {
                if (data != null && data.getStatus() == 1 && data.data != null) {
                    // An empty page ends the load-more as a success without changing lastId, so a
                    // later attempt sends the same cursor again.
                    if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                        refreshLayout.finishLoadmore(true);//传入false表示刷新失败
                    } else {
                        // The stored cursor feeds the next load-more, e.g. a reply with lastID 57
                        // makes the next request send pg.curID=57.
                        lastId = data.getData().getLastID();
                        inviteList.addAll(data.data.getRows());
                        inviteAdapter.notifyDataSetChanged();

                        refreshLayout.finishLoadmore(true);//传入false表示刷新失败
                    }
                } else {
                    // A bad status or missing data counts as a failed load-more, and nothing is
                    // appended.
                    refreshLayout.finishLoadmore(false);//传入false表示刷新失败
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                refreshLayout.finishLoadmore(false);//传入false表示刷新失败
            }
        });
    }

    /**
     * 加载默认的第一页数据
     */
    private void loadFirstPage() {
        // Same request as loadMore, but it relies on the refresh listener having reset lastId to
        // 0, and it reports through Handler messages that switch panels instead of only finishing
        // an indicator.
        Map<String, String> params = new HashMap<>();
        params.put("inviterId", mUid);
        params.put("pg.curID", lastId + "");
        params.put("pg.limit", "20");

        OkHttpUtils.post().url(ApiEndpoints.findInvitationListUrl).params(params).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleFirstPageResult((ResultData2<InviteFriendsBean>) response, id);
            }

            public void handleFirstPageResult(ResultData2<InviteFriendsBean> data, int id) {
                if (data != null && data.getStatus() == 1 && data.data != null) {
                    if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                        refreshLayout.finishRefresh(true);

                        // Message 2 shows the no-data panel and the no-reward text and hides the
                        // list.
                        handler.sendEmptyMessage(2);
                    } else {
                        // The count shown is the server's total, not inviteList.size().
                        tvNum.setText("" + data.getData().getTotal());
                        lastId = data.getData().getLastID();
                        inviteList.addAll(data.data.getRows());

                        // The adapter is notified in the message-3 handler, not here, in the same
                        // step that makes the list visible.
                        handler.sendEmptyMessage(3);
                        refreshLayout.finishRefresh(true);
                    }

                } else {
                    refreshLayout.finishRefresh(false);//加载失败
                    // Message -1 also disables pull-to-refresh, so after an error only tv_reload
                    // can restart loading.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                refreshLayout.finishRefresh(false);//传入false表示刷新失败
                handler.sendEmptyMessage(-1);
            }
        });


    }

    /**
     * Built while the activity is constructed on the main thread, so messages run there in the
     * order sent; this is the one place that switches between the list, no-data and error panels.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Re-enables the pull that case -1 turned off before autoRefresh starts the
                    // refresh listener; the list and header views keep their visibility until case
                    // 2 or 3 sets it.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case -1:
                    refreshLayout.setEnableRefresh(false);
                    flNetworkError.setVisibility(View.VISIBLE);
                    rv_invite_list.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    llDay.setVisibility(View.GONE);
                    tvFree.setVisibility(View.GONE);
                    tvNoGainReward.setVisibility(View.GONE);
                    //网络错误
                    break;
                case 2:

                    llDay.setVisibility(View.GONE);
                    tvFree.setVisibility(View.GONE);
                    tvNoGainReward.setVisibility(View.VISIBLE);


                    refreshLayout.setEnableRefresh(true);
                    flNetworkError.setVisibility(View.GONE);
                    rv_invite_list.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);

                    break;
                case 3:


                    llDay.setVisibility(View.VISIBLE);
                    tvFree.setVisibility(View.VISIBLE);
                    tvNoGainReward.setVisibility(View.GONE);
                    refreshLayout.setEnableRefresh(true);
                    inviteAdapter.notifyDataSetChanged();

                    flNetworkError.setVisibility(View.GONE);
                    rv_invite_list.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);

                    break;

            }
        }
    };


    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                break;
            case R.id.tv_reload:
                //发个消息,里面顺序执行多个操作
                handler.sendEmptyMessage(1);
                break;
        }
    }
}
