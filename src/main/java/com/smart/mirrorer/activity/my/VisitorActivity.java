/*
 * Shows a paged list of users who visited a profile, loaded from the visit-list endpoint into a
 * RecyclerView through a FocusListAdapter built on the rows list. Paging state lives in page and
 * pageSize: pull-to-refresh resets page to 1, load-more increments it, and both requests start one
 * second after the gesture. Each response either replaces the rows (page 1) or adds to them
 * through the adapter, and every outcome ends the refresh and load-more animations. The empty
 * view's retry triggers the refresh path.
 */
package com.smart.mirrorer.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.FocusListAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class VisitorActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    EmptyRecyclerView idStickynavlayoutInnerscrollview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private FocusListAdapter adapter;
    /**
     * List handed to the adapter at construction; it is cleared here whenever page 1 arrives.
     */
    private List<FocusListBean.DataBean.RowsBean> rows = new ArrayList<>();
    private int pageSize = 10;
    /**
     * 1-based page number sent as pg.curPage.
     */
    private int page = 1;
    private View notLoadingView;
    /**
     * The default of true is overwritten in onCreate by the intent extra, which itself defaults to
     * false.
     */
    private boolean fromFans = true;
    private EmptyView emptyView;
    public final static String KEY_FANS_FROM = "key_fans_from";
    public final static String KEY_HIS_UID = "key_his_uid";
    /**
     * Profile whose visitors are listed when fromFans is false.
     */
    private String hisUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        ButterKnife.bind(this);
        fromFans = getIntent().getBooleanExtra(KEY_FANS_FROM,false);
        hisUid = getIntent().getStringExtra(KEY_HIS_UID);
        mTvTitle.setText(getString(R.string.visitor));
        if (notLoadingView == null) {
            notLoadingView = AppUtils.inflateWithParent(R.layout.not_loading, (ViewGroup) null);
        }
        idStickynavlayoutInnerscrollview.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        idStickynavlayoutInnerscrollview.setLayoutManager(linearLayoutManager);
        adapter = new FocusListAdapter(this, rows, fromFans);
        idStickynavlayoutInnerscrollview.setAdapter(adapter);
        emptyView = (EmptyView) findViewById(R.id.id_emptyview);
        idStickynavlayoutInnerscrollview.setEmptyView(emptyView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reload starts 1000 ms after the pull and resets paging to page 1.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    public void run() {
                        refreshVisitors();
                    }
                }, 1000);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    public void run() {
                        // The page is advanced before the request; onError steps it back, so a
                        // failed load-more retries the same page. For example, a failed page 2
                        // returns page to 1.
                        page++;
                        loadVisitors();
                    }
                }, 1000);
            }
        });

        emptyView.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through the refresh listener, so it also restarts at page 1 after the
                // same delay.
                mRefreshLayout.autoRefresh();
            }
        });

        loadVisitors();
    }

    private void loadVisitors() {
        requestVisitors(mUid);
    }

    private void requestVisitors(String uid) {
        OkHttpUtils.post()
                .url(ApiEndpoints.findUserVisitListUrl)
                .addParams("uid", mUid)
                .addParams("buid", fromFans ? uid : hisUid)
                .addParams("pg.curPage", page + "")
                .addParams("pg.limit", pageSize + "")
                .build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<FocusListBean.DataBean>) response, id);
                    }

                    public void handleResponse(ResultData2<FocusListBean.DataBean> response, int id) {
                        // showState(1) runs for every response, including one whose data is null.
                        emptyView.showState(1);
                        if (null != response.data) {
                            LogUtil2.error("index="+page);
                            // Only page 1 clears the rows, so later pages are added to what is
                            // already shown.
                            if(page == 1){
                                rows.clear();
                            }
                            Log.e("test", response.data.toString());
                            // A full page passes true to notifyDataChangedAfterLoadMore and a short page passes false.
                            // With pageSize 10, 10 rows give true and 7 give false.
                            if (null != response.data && response.data.getRows().size() >= pageSize) {
                                adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), true);
                            } else if (null != response.data) {
                                adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), false);
                            }
                        }
                        // Both animations are finished on every path, whichever gesture started
                        // the request.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh(true);
                        }
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.e("test", " request onError");
                        emptyView.showState(3);
                        adapter.notifyDataSetChanged();
                        // The page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh(true);
                        }
                        mRefreshLayout.finishLoadmore();
                    }
                });
    }


    /**
     * Public entry point that restarts paging from page 1.
     */
    public void refreshVisitors() {
        page = 1;
        LogUtil2.error("getHotData3");
        loadVisitors();

    }

    @OnClick(R.id.m_iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
        }
    }
}
