/*
 * Shows a two-column grid of question items fetched page by page from a collection-list endpoint,
 * with pull-to-refresh and load-more. The lastId cursor and the questions list are shared: a
 * refresh or reload resets both, and each successful page moves the cursor and appends rows.
 * loadQuestions reports its outcome through handler codes, which toggle the refresh header and the
 * error, no-data and list views. loadMoreQuestions only notifies the adapter and ends the footer,
 * so the overlays are left unchanged. The first load starts from a queued handler message, which
 * runs after the refresh listeners have been installed.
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
import com.smart.mirrorer.adapter.recommend.TodayQuestionsDetailsAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayThemeDetailsModel;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 今日问题合辑界面
 */
public class RecommendTodayQuestionsActivity extends BaseActivity {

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
    /**
     * Shown only by handler code -1; its tv_reload child is the way back once pull-to-refresh is
     * disabled.
     */
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    /**
     * Shown only by handler code 2, when the first page comes back with no rows.
     */
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;

    /**
     * Sent as pg.curID. It is reset to 0 together with clearing questions before every reload, and
     * loadQuestions and loadMoreQuestions move it forward, using the server's lastID.
     */
    private int lastId = 0;
    /**
     * Created in initViews over the questions list; the handler and both loaders call
     * notifyDataSetChanged on it after the list changes.
     */
    private TodayQuestionsDetailsAdapter adapter;
    /**
     * Passed to the adapter in initViews, then cleared on refresh or reload and appended to by
     * both loaders.
     */
    private List<TodayRecommendModel> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_today_questions);
        ButterKnife.bind(this);
        setCurrentContext(this);
        initViews();
        // The message is queued and handled after onCreate returns, so initRefresh below has
        // already set the header and the refresh listener by the time autoRefresh runs.
        handler.sendEmptyMessage(1);
        initRefresh();
    }

    /**
     * -1：请求失败，1：开始刷新，2：无数据，3：数据已加载
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The recycler view's visibility is not touched here, so it keeps whatever
                    // state code 2 or -1 left until a page with rows arrives.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case -1:
                    // Pull-to-refresh is disabled while the error view shows, leaving the
                    // tv_reload click as the way to retry.
                    refreshLayout.setEnableRefresh(false);
                    LogUtil2.error("zhangsanurl", "datta_error");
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
                    // Only this case notifies the adapter; code 2 hides the list without a notify.
                    adapter.notifyDataSetChanged();
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Requests one page of up to 10 items of type 8 after the current cursor. Rows move the cursor
     * and send code 3, an empty row list sends code 2, and a null body, a status other than 1,
     * null data or a transport error send code -1. For example, a reply with lastID 57 makes the
     * next load-more send pg.curID=57.
     */
    private void loadQuestions() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "8");
        params.put("pg.limit", 10 + "");
        params.put("pg.curID", lastId + "");
        params.put("user.id", mUid);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findCollectionListSecondUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The cast expects the callback's object to be a ResultData2 of
                        // TodayThemeDetailsModel; any other type would throw ClassCastException
                        // here.
                        handleResponse((ResultData2<TodayThemeDetailsModel>) response, id);
                    }

                    public void handleResponse(ResultData2<TodayThemeDetailsModel> response, int id) {
                        if (response != null && response.getStatus() == 1 && response.data != null) {
                            if (CollectionUtil.isNotEmpty(response.data.getRows())) {
                                // The cursor advances only when rows arrive, so an empty reply
                                // leaves lastId where it was.
                                lastId = response.getData().getLastID();
                                questions.addAll(response.data.getRows());
                                handler.sendEmptyMessage(3);
                                // The header is ended as successful for both a filled and an empty
                                // page; the view switching itself happens when the queued message
                                // is handled.
                                refreshLayout.finishRefresh(true);
                            } else {
                                handler.sendEmptyMessage(2);
                                refreshLayout.finishRefresh(true);
                            }
                        } else {
                            refreshLayout.finishRefresh(false);
                            handler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure takes the same path as a bad status: the header ends
                        // as failed and the error view is shown.
                        e.printStackTrace();
                        refreshLayout.finishRefresh(false);
                        handler.sendEmptyMessage(-1);
                        LogUtil2.error("zhangsanurl", "onError请求失败");
                    }
                });
    }

    /**
     * 初始化下拉刷新与加载更多
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(50.0F);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Posting to the layout lets the refresh callback return before the list is reset
                // and the request starts.
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting the cursor and list first makes the request fetch page one and
                        // replace the content rather than append to it; the adapter is notified
                        // right away because its backing list has just changed.
                        lastId = 0;
                        questions.clear();
                        adapter.notifyDataSetChanged();
                        loadQuestions();
                    }
                });
            }
        });
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(50.0F);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The 500 ms delay runs before loadMoreQuestions is called, so the footer stays
                // shown at least that long.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil2.error("zhangsanurl", "加载更多loadMoreData");
                        loadMoreQuestions();
                    }
                }, 500);
            }
        });
        // When the scroll listener reports the end of the list, autoLoadmore runs the footer
        // animation and fires the OnLoadmoreListener above.
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.autoLoadmore();
            }
        });
    }

    /**
     * Uses the same lastId cursor, type and user.id as loadQuestions. Results are appended and the
     * adapter is notified directly, not through the handler, so the error and no-data overlays
     * keep their current state.
     */
    private void loadMoreQuestions() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "8");
        params.put("pg.limit", 10 + "");
        params.put("pg.curID", lastId + "");
        params.put("user.id", mUid);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findCollectionListSecondUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<TodayThemeDetailsModel>) response, id);
                    }

                    public void handleResponse(ResultData2<TodayThemeDetailsModel> response, int id) {
                        if (response != null && response.getStatus() == 1 && response.data != null) {
                            if (CollectionUtil.isNotEmpty(response.data.getRows())) {
                                LogUtil2.error("zhangsanurl", "加载更多");
                                // Same cursor rule as loadQuestions: lastId moves only when rows
                                // arrive, so after an empty page the next load-more sends the same
                                // curID again.
                                lastId = response.getData().getLastID();
                                questions.addAll(response.data.getRows());
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishLoadmore(true);
                            } else {
                                LogUtil2.error("zhangsanurl", "没有数据");
                                // An empty page still ends the footer as successful; no flag is
                                // set to stop later load-more requests.
                                refreshLayout.finishLoadmore(true);
                            }
                        } else {
                            // On failure the footer ends as failed, and the rows already loaded
                            // and the visible views stay as they were.
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishLoadmore(false);
                        LogUtil2.error("zhangsanurl", "onError请求失败");
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        tvTitle.setText("今日问题合辑");
        // Two columns in vertical orientation, so items fill the rows left to right, two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new TodayQuestionsDetailsAdapter(RecommendTodayQuestionsActivity.this, questions);
        recyclerView.setAdapter(adapter);
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventBusInfo e) {
        // Only type 212 is handled; autoRefresh fires the refresh listener, which resets the
        // cursor and list before reloading.
        switch (e.getType()) {
            case 212:
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * tv_title is bound here but has no case below, so clicking it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reload:
                // The cursor and list are reset here, then code 1 calls autoRefresh, whose
                // listener resets both again and notifies the adapter before loading.
                lastId = 0;
                questions.clear();
                handler.sendEmptyMessage(1);
                break;
        }
    }



}
