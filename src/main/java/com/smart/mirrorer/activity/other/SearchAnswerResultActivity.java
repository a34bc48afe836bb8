/*
 * Lists search results for a keyword passed in the launching intent under "search_result_list".
 * ButterKnife binds the views, and initViews sets up pull-to-refresh and a vertical RecyclerView
 * backed by QuestionAdapter. Every onResume requests page curPage with a limit of 100, and a
 * refresh resets curPage to 1 first. The reply decides between adding rows to the adapter and
 * showing the no-data view.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.QuestionAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.QuestionBean;
import com.smart.mirrorer.bean.other.SearchResultList;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchAnswerResultActivity extends BaseActivity {


    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;

    /**
     * Passed to the adapter at construction and cleared when a page-1 reply arrives.
     */
    private List<SearchResultList.DataBean> resultList = new ArrayList<>();
    private String searchKeyword;
    /**
     * Starts at 1 and is set back to 1 on refresh; a page-1 reply clears the list before new rows
     * are added.
     */
    private int curPage = 1;
    private QuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_list);
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only after creation, so returning to this page requests the
        // results again.
        loadResults(searchKeyword);
    }

    /*
    *按关键字请求搜索结果
     */
    private void loadResults(String key) {
        // Sends the page, a fixed limit of 100, the keyword as the nickName filter and the current
        // user's id.
        OkHttpUtils.post().url(ApiEndpoints.findSearchUserListUrl)
                .addParams("pg.curPage", curPage + "")
                .addParams("pg.limit", 100 + "")
                .addParams("userHot.nickName", key)
                .addParams("userHot.uid",mUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The callback's parsed response is treated as a ResultData2 holding a
                        // QuestionBean.DataEntity.
                        handleResult((ResultData2<QuestionBean.DataEntity>) response, id);
                    }

                    public void handleResult(ResultData2<QuestionBean.DataEntity> dataEntityResultData2, int id) {
                        // A reply without data changes nothing, not even the refresh spinner.
                        if (dataEntityResultData2.data != null) {
                        /*
                        根据返回条数更新列表
                         */
                            com.socks.library.KLog.e("index=" + curPage);
                            // Clearing on page 1 keeps a refresh from stacking new results on old
                            // ones.
                            if (curPage == 1) {
                                //将数据清空
                                resultList.clear();
                            }
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            flNodata.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // 10 or more rows: notifyDataChangedAfterLoadMore with true. 1 to 9
                            // rows: with false, then loadComplete. Null or empty rows: the no-data view
                            // replaces the list.
                            if (dataEntityResultData2.data != null && dataEntityResultData2.data.getRows() != null && dataEntityResultData2.data.getRows().size() >= 10) {
                                adapter.notifyDataChangedAfterLoadMore(dataEntityResultData2.data.getRows(), true);

                            } else if (dataEntityResultData2.data != null && dataEntityResultData2.data.getRows() != null && dataEntityResultData2.data.getRows().size() > 0) {
                                appendRows(dataEntityResultData2.data.getRows());
                            } else {
                                flNodata.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On error only the spinner stops; the list and the no-data view keep
                        // their current state.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    protected void appendRows(List<QuestionBean.DataEntity.RowsEntity> rows) {
        adapter.notifyDataChangedAfterLoadMore(rows, false);
        adapter.loadComplete();
    }


    private void initViews() {
        mTvTitle.setText("搜索结果列表");
        // Read here, before the first onResume uses it as the search key.
        searchKeyword = getIntent().getStringExtra("search_result_list");
        mRecyclerView.setFocusable(false);
        /*
        下拉刷新
         */
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Back to page 1, so the reply clears the list before rows are added.
                curPage = 1;
                loadResults(searchKeyword);


            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives this same list instance; the 2 is passed as it stands.
        adapter = new QuestionAdapter(this, resultList, 2);
        mRecyclerView.setAdapter(adapter);

    }

    @OnClick(R.id.m_iv_back)
    public void onClick() {
        finish();
    }


}
