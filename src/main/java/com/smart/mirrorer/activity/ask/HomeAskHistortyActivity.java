/*
 * Shows the current user's closed questions as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views and then calls initTitleBar, which in turn runs initViews to build the
 * adapter, install the listeners and request page 1. Refresh and load-more both change pageNum and
 * then call requestHistory. The response callback then either clears, appends or ends paging,
 * based on how many rows came back for that page. historyRows, pageNum and the adapter are state
 * shared between these callbacks.
 */
package com.smart.mirrorer.activity.ask;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.filter.AskHistoryAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.AskHistroyBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAskHistortyActivity extends BaseActivity {


    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AskHistoryAdapter adapter;
    private View emptyView;
    /**
     * Pages count from 1. A refresh resets this to 1 and each load-more request adds 1 before the
     * request is sent.
     */
    private int pageNum = 1;
    /**
     * The list handed to the adapter when it is built; the response handler clears it when page 1
     * arrives.
     */
    private List<AskHistroyBean.DataEntity.RowsEntity> historyRows = new ArrayList<>();
    /**
     * Filled from the "type" intent extra in initViews, and left null if that extra is absent.
     */
    public String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ask_historty);
        // Must come before initTitleBar, because both that method and initViews use the bound
        // views.
        ButterKnife.bind(this);
        setCurrentContext(this);
        initTitleBar();
    }

    private void initViews() {
        mRecyclerView.setFocusable(false);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AskHistoryAdapter(this, R.layout.item_swipe_recyclerview, historyRows);
        mRecyclerView.setAdapter(adapter);
        // A page size of 10, which matches the "fewer than 10 rows" test in the response handler
        // that ends paging.
        adapter.openLoadMore(10, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting moves the page increment and the request out of the adapter's load-more
                // callback, so they run as a later message on the UI thread.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        requestHistory();
                    }
                });
            }
        });
        // Sets the empty view before any data arrives. The history list is still empty, so the
        // layout's default tip remains visible.
        showEmptyView(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestHistory();
            }
        });
        LoadingMoreFooter loadingMoreFooter = new LoadingMoreFooter(AppUtils.getAppContext());
        loadingMoreFooter.setProgressStyle(12);
        adapter.setLoadingView(loadingMoreFooter);
        // Starts the first request with pageNum still 1.
        requestHistory();
    }


    private void initTitleBar() {
        mTvTitle.setText("历史提问");
        mTvTitle.setTextColor(getResources().getColor(R.color.text_black_87alpha));

        // Running the view setup from here means the title is set before the list and the network
        // request start.
        initViews();
    }

    private void showEmptyView(boolean isFirstLoad) {
        View view = AppUtils.inflate(R.layout.empty_home_look);
        TextView tvTips = (TextView) view.findViewById(R.id.m_tv_tips);
        // The layout's default tip only stays while the first load has no rows
        if (historyRows.size() != 0 || !isFirstLoad) {
            tvTips.setText("");
        }

        adapter.setEmptyView(true, view);

    }

    private void requestHistory() {
        // Sends the user id, the current page number, a fixed closed-question flag and the
        // selected category from settings. The callback runs on whatever thread the HTTP library
        // delivers results to.
        OkHttpUtils.post().url(ApiEndpoints.findMyVideoUrl)
                .addParams("qId", mUid)
                .addParams("pg.curPage", "" + pageNum)
                .addParams("video.questionclose", "1")
                .addParams("video.field", mSettings.askSelectedCategory.get())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2<AskHistroyBean.DataEntity> data, int id) {
                        KLog.e(data == null ? "response为空"
                                : data.data.getRows() == null ? "0" : data.data.getRows().size() + "");
                        // Page 1 comes from the first load or from a refresh, so the old rows are
                        // dropped before the new page is shown.
                        if (pageNum == 1) {
                            historyRows.clear();
                        }
                        // The refresh spinner stops on every response, even a null one, so a
                        // failed refresh does not leave it spinning.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // With no response the method returns here, and for page 1 the list has
                        // already been cleared.
                        if (data == null) {
                            return;
                        }
                        // Example: a page of 7 rows goes to appendRows and paging ends. A page of
                        // exactly 10 rows falls through, and more loading stays enabled. A null
                        // row list goes to showRows and brings back the empty view.
                        if (data.data.getRows() == null || data.data.getRows().size() < 10) {
                            if (data.data.getRows() != null) {
                                appendRows(data.getData().getRows());
                            } else {
                                showRows(data.data.getRows());
                            }
                            return;
                        }
                        // A full page is added with more loading still enabled, so scrolling to
                        // the end triggers the next pageNum.
                        adapter.notifyDataChangedAfterLoadMore(data.data.getRows(), true);
                    }
                });
    }

    /**
     * Also used when the response has no row list. In that case the empty view is shown again with
     * its default tip, and the adapter is told that no more rows have loaded.
     */
    private void showRows(List<AskHistroyBean.DataEntity.RowsEntity> rows) {
        if (rows == null || rows.size() == 0) {
            showEmptyView(true);
        }
        adapter.notifyDataChangedAfterLoadMore(rows, true);
    }

    @OnClick(R.id.m_iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Passing false tells the adapter that no more pages follow, and removing the footer clears
     * the loading indicator that setLoadingView installed.
     */
    private void appendRows(List<AskHistroyBean.DataEntity.RowsEntity> rows) {
        adapter.notifyDataChangedAfterLoadMore(rows, false);
        adapter.removeAllFooterView();
    }
}
