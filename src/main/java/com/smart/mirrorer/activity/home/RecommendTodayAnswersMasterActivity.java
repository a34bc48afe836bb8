/*
 * Shows a two-column grid of TodayRecommendModel items, loaded ten at a time from
 * ApiEndpoints.findCollectionListAltUrl, with pull-to-refresh, load-more, and separate overlays
 * for network errors and for no data. A refresh sets the cursor lastId back to 0 and empties the
 * answers list, which the adapter shares. It then calls loadAnswers, whose callback posts a code
 * to handler, and handler switches between the grid and the overlays. Load-more sends the current
 * cursor, appends rows directly and never changes the overlays. EventBus events of type 211 or 213
 * and the reload button both start a fresh refresh.
 */
package com.smart.mirrorer.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.recommend.TodayAnswersMasterDetailsAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.TodayAnswerMasterDetailsModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 今日答主推荐页面
 */

public class RecommendTodayAnswersMasterActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;

    /**
     * Shares the answers list with the activity, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private TodayAnswersMasterDetailsAdapter answersAdapter;

    /**
     * Paging cursor, sent as pg.curID. A value of 0 asks for the first page. After each non-empty
     * page it is replaced by the server's lastID.
     */
    private int lastId = 0;
    
    /**
     * The same instance is handed to the adapter in initViews. It is never reassigned, only
     * cleared and appended to.
     */
    private List<TodayRecommendModel> answers = new ArrayList<>();


    /**
     * Turns result codes into screen states: 1 starts a refresh and hides both overlays, -1 shows
     * the network-error overlay, 2 shows the no-data overlay and 3 shows the refreshed grid. The
     * handler is created during construction on the main thread, so the view changes run there
     * even when a network callback sends the code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Code 1 does not change the grid's visibility. If an earlier -1 or 2 hid it,
                    // it stays hidden until code 3 arrives.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case -1:
                    // Pull-to-refresh is switched off while the error overlay shows. Only
                    // tv_reload, which sends code 1, turns it back on.
                    refreshLayout.setEnableRefresh(false);
                    flNetworkError.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 2:
                    refreshLayout.setEnableRefresh(true);
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    refreshLayout.setEnableRefresh(true);
                    // The adapter is told about new rows only here, so rows that loadAnswers
                    // appends show up when code 3 is handled.
                    answersAdapter.notifyDataSetChanged();
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * initViews must run first, because the adapter it creates is used by the handler and the
     * refresh listener. sendEmptyMessage only queues code 1, so its autoRefresh runs after
     * onCreate returns. By then initRefreshLayout has installed the listener that actually loads
     * data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_today_answers_master);
        ButterKnife.bind(this);
        setCurrentContext(this);

        initViews();
        handler.sendEmptyMessage(1);
        initRefreshLayout();
    }

    /**
     * Posts a request for one page of ten type-2 rows, starting at cursor lastId, for the user
     * mUid. It then reports the outcome through handler codes 2, 3 or -1 and ends the refresh
     * animation.
     */
    private void loadAnswers() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("pg.limit", "10");
        params.put("pg.curID", lastId + "");
        params.put("user.id", mUid);

        LogUtil2.error("Request:" + ApiEndpoints.findCollectionListAltUrl + "?" +params.toString());

        OkHttpUtils
                .post()
                .url(ApiEndpoints.findCollectionListAltUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<TodayAnswerMasterDetailsModel>>() {
                    @Override
                    public void onResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int id) {
                        handleResult(response, id);
                    }

                    public void handleResult(final ResultData2<TodayAnswerMasterDetailsModel> response, final int id) {
                        if (response != null && response.getStatus() == 1 && response.data != null) {
                            // When the response is valid but has no rows, the no-data overlay is
                            // shown and lastId stays the same.
                            if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                                refreshLayout.finishRefresh(true);
                                handler.sendEmptyMessage(2);
                            } else {
                                // For example, the first call sends pg.curID=0. If this response
                                // carries lastID 57, the next load-more sends pg.curID=57.
                                lastId = response.getData().getLastID();
                                answers.addAll(response.data.getRows());
                                handler.sendEmptyMessage(3);
                                refreshLayout.finishRefresh(true);
                            }
                        } else {
                            // A null response, a status other than 1 or missing data are all
                            // treated the same as a network failure.
                            refreshLayout.finishRefresh(false);
                            handler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh(false);
                        handler.sendEmptyMessage(-1);
                        LogUtil2.error("debugurl", "onError请求失败");
                    }
                });
    }

    private void initRefreshLayout() {
        final ClassicsHeader header = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(50f);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reset is posted to the layout, so it runs after this callback returns.
                // Setting lastId back to 0 and clearing the list before loading makes the new
                // first page replace the old rows instead of being added after them.
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        lastId = 0;
                        answers.clear();
                        answersAdapter.notifyDataSetChanged();
                        loadAnswers();
                    }
                });
            }
        });

        final ClassicsFooter footer = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setFooterHeight(50f);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // The next page is requested 500 ms after the load-more starts.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreAnswers();
                    }
                }, 500);

            }
        });

        // When the scroll listener reports that more rows are wanted, it calls autoLoadmore, so
        // scrolling runs the same path as pulling up.
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.autoLoadmore();
            }
        });
    }

    /**
     * Sends the same request as loadAnswers with the current cursor, but only appends rows and
     * ends the load-more. A failure or an empty page leaves the list, the cursor and the overlays
     * as they were.
     */
    private void loadMoreAnswers() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("pg.limit", "10");
        params.put("pg.curID", lastId + "");
        params.put("user.id", mUid);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findCollectionListAltUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<TodayAnswerMasterDetailsModel>>() {
                    @Override
                    public void onResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int id) {
                        handleResult(response, id);
                    }

                    public void handleResult(final ResultData2<TodayAnswerMasterDetailsModel> response, final int id) {
                        if (response != null && response.getStatus() == 1 && response.data != null) {
                            // An empty page only ends the load-more. lastId is unchanged, so a
                            // later attempt asks again from the same cursor.
                            if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                                refreshLayout.finishLoadmore(true);
                            } else {
                                LogUtil2.error("debugurl", "成功过====" + response.getStatus() + response.getMsg());
                                LogUtil2.error("debugurl", "成功过====" + response.data.getPageSize() + "___" + response.data.getRows().size());
                                lastId = response.getData().getLastID();
                                answers.addAll(response.data.getRows());
                                // The adapter is notified directly instead of through code 3, so
                                // the visibility of the overlays and the grid is left as it is.
                                answersAdapter.notifyDataSetChanged();
                                refreshLayout.finishLoadmore(true);
                            }
                        } else {
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishLoadmore(false);
                        LogUtil2.error("debugurl", "onError请求失败");
                    }
                });
    }

    @Subscribe
    @Override
    public void onEventMainThread(EventBusInfo info) {
        // Event types 211 and 213 both start a refresh from the first page. Any other type is
        // ignored.
        switch (info.getType()) {
            case 211:
            case 213:
                refreshLayout.autoRefresh();
                break;
        }
    }

    private void initViews() {
        tvTitle.setText("今日答主推荐");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        answersAdapter = new TodayAnswersMasterDetailsAdapter(this, answers);
        recyclerView.setAdapter(answersAdapter);
    }

    /**
     * Back closes the screen. Reload sets the cursor to 0, empties the list and sends code 1. The
     * resulting refresh notifies the adapter in onRefresh. The switch has no branch for
     * R.id.tv_title, so a tap on the title does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reload:
                lastId = 0;
                answers.clear();
                handler.sendEmptyMessage(1);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
