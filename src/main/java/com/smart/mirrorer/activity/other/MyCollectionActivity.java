/*
 * Shows the user's saved items in a two-column grid with pull-to-refresh and pull-up loading.
 * Paging uses a cursor: lastId holds the last id the server returned and is sent as pg.curID,
 * where 0 means start from the beginning. loadCollections serves refresh and replaces the rows,
 * and loadMoreCollections appends them; both change the collections list the adapter displays. The
 * empty view shows load states and offers a retry, and an EventBus event of type 212 restarts the
 * list.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.recommend.TodayRecommendAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.TodayAnswerMasterDetailsModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyview)
    EmptyView emptyview;

    /**
     * Paging cursor, reset to 0 before each refresh so the request starts from the first rows.
     */
    private int lastId = 0;
    private TodayRecommendAdapter collectionAdapter;
    /**
     * Shared by reference with collectionAdapter; both loaders change it and then notify the
     * adapter.
     */
    private List<TodayRecommendModel> collections = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);

        tvTitle.setText(getString(R.string.collect));

        // Starts the first load when the screen opens; the request itself goes through the refresh
        // listener set in initListeners.
        mRefreshLayout.autoRefresh();
        //设置 RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(MyCollectionActivity.this, 2, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        collectionAdapter = new TodayRecommendAdapter(MyCollectionActivity.this, collections);
        recyclerview.setAdapter(collectionAdapter);
        // The recycler view is given the empty view to show in place of the grid when there are no
        // rows.
        recyclerview.setEmptyView(emptyview);
        //空页面点击
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty view takes the same refresh path, which resets lastId.
                mRefreshLayout.autoRefresh();
            }
        });
        initListeners();
    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                lastId = 0;
                loadCollections();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refresh) {
                loadMoreCollections();
            }
        });
        // The scroll listener's onLoadMore starts the same load-more as a pull-up gesture, which
        // ends in loadMoreCollections.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(MyCollectionActivity.this));
        mRefreshLayout.setHeaderHeight(40.0F);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(MyCollectionActivity.this));
        mRefreshLayout.setFooterHeight(40.0F);
    }

    /**
     * 加载收藏列表
     */
    protected void loadCollections() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user.id", mUid);
            params.put("pg.limit", "20");
            // 0 on a refresh, so the first rows are requested.
            params.put("pg.curID", lastId + "");
        OkHttpUtils.post().url(ApiEndpoints.findCollectionFavoriteListUrl).params(params).build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<TodayAnswerMasterDetailsModel>)response,id);
                    }
                    public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int id) {
                        // Only status -1 or a null data body counts as failure here. It clears the
                        // shown rows and marks the refresh as failed.
                        if (response == null || response.getStatus() == -1||
                                response.data==null) {
                            collections.clear();
                            collectionAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh(false);
                            emptyview.showState(3);
                        } else {
                            // A successful empty result empties the list and ends the refresh as a
                            // success.
                            if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                                collections.clear();
                                collectionAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishRefresh(true);
                                emptyview.showState(1);
                            } else {
                                //获取返回的最后一个id，记录到lastId中
                                if (lastId == 0) {
                                    // A refresh always reaches here with lastId 0, so the old rows
                                    // are dropped. lastId is updated only after this check, which
                                    // is why the order matters.
                                    collections.clear();
                                }
                                // The next load-more continues from here: if the rows end at
                                // lastID 57, the next request sends pg.curID=57.
                                lastId = response.getData().getLastID();
                                collections.addAll(response.data.getRows());
                                mRefreshLayout.finishRefresh(true);
                                collectionAdapter.notifyDataSetChanged();
                                AppLogger.info("collection","collection===="+collections.size());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Unlike a failed status, a network error keeps the rows already shown.
                        mRefreshLayout.finishRefresh(false);
                        emptyview.showState(3);
                        collectionAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 加载更多收藏列表
     */
    private void loadMoreCollections() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user.id", mUid);
        params.put("pg.limit", "20");
        params.put("pg.curID", lastId + "");
        OkHttpUtils.post().url(ApiEndpoints.findCollectionFavoriteListUrl).params(params).build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<TodayAnswerMasterDetailsModel>)response,id);
                    }
                    public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int id) {
                        if (response == null || response.getStatus() == -1||
                                response.data==null ) {
                            // A failed load-more leaves both the rows and lastId unchanged, so the
                            // next pull-up retries the same cursor.
                            mRefreshLayout.finishLoadmore(false);
                        } else {
                            if (!CollectionUtil
                                    .isNotEmpty(response.data.getRows())) {
                                // No more rows: the load-more ends as a success and nothing
                                // changes.
                                mRefreshLayout.finishLoadmore(true);
                            } else {
                                //获取返回的最后一个id，记录到lastId中
                                lastId = response.data.getLastID();
                                // New rows are appended after the cursor has moved to this batch's
                                // last id.
                                collections.addAll(response.data.getRows());
                                collectionAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadmore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Existing rows and lastId are kept, so a later pull-up retries the same
                        // cursor.
                        mRefreshLayout.finishLoadmore(false);
                    }
                });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    // 接受 EventBus 事件
    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        super.onEventMainThread(eventBusInfo);
        switch (eventBusInfo.getType()) {
            // Restarts the list from cursor 0. onRefresh sets lastId to 0 again before loading.
            case 212:
                AppLogger.info("mycollect","我的收藏");
                lastId = 0;
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}
