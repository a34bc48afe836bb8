/*
 * Shows a paged list of recommended users with pull-to-refresh and load-more. Each page is posted
 * with the user id, page number and a page size of 10. The reply handler filters out the user's
 * own row and hands the rows to the adapter. A page of 10 or more rows keeps load-more on. A
 * shorter page ends paging and shows an end footer. currentPage is shared state: load-more raises
 * it, refresh resets it to 1, and the reply handler treats 1 as a full reload. Request errors swap
 * in a network-error empty view.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.RecommendAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.RecommendListBean;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page number sent as pg.curPage, starting at 1; load-more increments it and pull-to-refresh
     * resets it to 1.
     */
    private int currentPage = 1;
    private RecommendAdapter adapter;
    /**
     * Handed to the adapter at construction; cleared here on a page-1 reply, and read by
     * showEmptyView to pick its tip.
     */
    private List<RecommendListBean.DataBean.RowsBean> recommendList = new ArrayList<>();
    /**
     * End-of-list footer, inflated lazily in appendRows and reused on later last-page replies.
     */
    private View notLoadingView;
    int loadStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mTvTitle.setText("");
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendAdapter(this, recommendList);
        mRecyclerView.setAdapter(adapter);
        // Runs before any reply arrives, while the list is still empty, so the empty view starts
        // with the no-data tip.
        showEmptyView(true);
        // Load-more is switched on here and switched off again by appendRows when a short page
        // arrives.
        adapter.openLoadMore(9, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page bump and request run from a Runnable posted to the RecyclerView, so
                // they happen after the adapter's callback has returned rather than inside it.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {

                        currentPage++;
                        loadRecommendList();
                    }
                });
            }
        });

        LoadingMoreFooter loadingMoreFooter = new LoadingMoreFooter(AppUtils.getAppContext());
        loadingMoreFooter.setProgressStyle(17);
        adapter.setLoadingView(loadingMoreFooter);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // First fetch of page 1 as soon as the views are set up.
        loadRecommendList();
    }


    protected void loadRecommendList() {
        Log.e("", "开始请求后台" + DateUtils.formatNow());
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findRecommendUrl)
                .addParams("user.id", mUid)
                .addParams("pg.curPage", "" + currentPage)
                .addParams("pg.limit", "10")
                .build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        parseRecommendList((RecommendListBean) response, id);
                    }

                    public void parseRecommendList(RecommendListBean response, int id) {
                        // A page-1 reply replaces the list, so both the first load and a
                        // pull-to-refresh start from empty.
                        if (currentPage == 1) {
                            recommendList.clear();
                        }
                        Log.e("", "" + DateUtils.formatNow());
                        if (response.getData() != null) {
                            // A full page means more may follow, so rows are added with load-more
                            // kept on. The size check counts rows before filtering: 10 rows with
                            // one carrying the user's own id add 9 rows.
                            if (response.getData().getRows() != null && response.getData().getRows().size() >= 10) {

                                List<RecommendListBean.DataBean.RowsBean> rowsBeanList = response.getData().getRows();

                                List<RecommendListBean.DataBean.RowsBean> newRowsBeanList = new ArrayList<>();
                                for (RecommendListBean.DataBean.RowsBean rowsBean : rowsBeanList) {
                                    // Rows whose id matches the signed-in user are dropped; the id
                                    // is compared as a string against mUid.
                                    if (!mUid.equals("" + rowsBean.getId())) {
                                        newRowsBeanList.add(rowsBean);
                                    }
                                }
                                adapter.notifyDataChangedAfterLoadMore(newRowsBeanList, true);
                            } else if (response.getData().getRows() != null) {
                                List<RecommendListBean.DataBean.RowsBean> rowsBeanList = response.getData().getRows();

                                List<RecommendListBean.DataBean.RowsBean> newRowsBeanList = new ArrayList<>();
                                for (RecommendListBean.DataBean.RowsBean rowsBean : rowsBeanList) {
                                    if (!mUid.equals("" + rowsBean.getId())) {
                                        newRowsBeanList.add(rowsBean);
                                    }
                                }
                                appendRows(newRowsBeanList);
                            }
                        }

                        // Reached for every reply, including one with null data or rows, which
                        // adds nothing but still stops the refresh spinner.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Passing false always selects the network-error tip, whatever the list
                        // holds.
                        showEmptyView(false);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                });
        // execute only enqueues the call, so this timestamp marks dispatch, not the reply.
        Log.e("", "" + DateUtils.formatNow());
    }

    /**
     * 追加最后一页数据并显示没有更多的底部视图
     */
    protected void appendRows(List<RecommendListBean.DataBean.RowsBean> rowsBeanList) {

        if (notLoadingView == null) {
            notLoadingView = AppUtils.inflateWithParent(R.layout.not_loading, (ViewGroup) null);
        }
        // Passing false turns load-more off, so no further pages are requested after this one.
        adapter.notifyDataChangedAfterLoadMore(rowsBeanList, false);
        // Old footers are cleared so repeated last-page replies do not stack copies of the end
        // footer.
        adapter.removeAllFooterView();
        // A View can have only one parent, so the reused footer is detached from any earlier
        // parent before addFooterView adds it again.
        ViewParent viewParent = notLoadingView.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(notLoadingView);
        }
        adapter.addFooterView(notLoadingView);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        currentPage = 1;
        loadRecommendList();
    }

    /**
     * 展示无数据View
     */
    private void showEmptyView(boolean isSuccess) {
        // A new empty view is inflated on every call and replaces the one the adapter holds.
        View emptyView = AppUtils.inflate(R.layout.empty_home_look);
        TextView tvTip = (TextView) emptyView.findViewById(R.id.m_tv_tips);
        // Only an empty list together with a successful call picks the no-data tip; every other
        // combination picks the network-error tip.
        if (recommendList.size() == 0 && isSuccess) {
            tvTip.setText("没有数据,下拉刷新");
        } else {
            tvTip.setText("网络出现错误,下拉刷新");
        }
        adapter.setEmptyView(true, emptyView);
    }

    @OnClick(R.id.m_iv_back)
    public void onClick() {
        finish();
    }
}
