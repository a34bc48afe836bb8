/*
 * Shows a paged list of fan entries in a pull-to-refresh RecyclerView, either for the id in
 * mSettings.userId or for the uid passed in the launching Intent. onCreate reads the Intent
 * extras, attaches FocusListAdapter to the fans list, hooks the refresh and load-more gestures and
 * then starts the first request. Refresh resets page to 1 and load-more raises it; both go through
 * loadPage to requestFans, which posts the page number and turns the response into adapter
 * updates. The page counter is the state that the gestures and the callback share, and the
 * callback rolls it back when a later page fails.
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
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class FansActivity extends BaseActivity {

    /**
     * 粉丝
     */
    private boolean fansFrom = true;
    /**
     * Uid whose fans are requested when fansFrom is false; onCreate overwrites it from
     * HIS_UID_KEY, and getStringExtra yields null when that extra is absent, replacing this empty
     * string.
     */
    private String hisUid = "";
    /**
     * 从我的进
     */
    public static final String FANS_FROM_KEY = "key_fans_from";
    /**
     * Intent extra key read into hisUid; requestFans uses that value only when FANS_FROM_KEY gave
     * false.
     */
    public static final String HIS_UID_KEY = "key_his_uid";
    private View notLoadingView;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;

    private EmptyView emptyView;

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    EmptyRecyclerView idStickynavlayoutInnerscrollview;
    private FocusListAdapter fansAdapter;
    private List<FocusListBean.DataBean.RowsBean> fans = new ArrayList<>();

    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private int pageSize = 10;
    /**
     * One-based page number sent as pg.curPage: refresh sets it to 1, load-more raises it before
     * the request, and a failed later page lowers it again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);
        ButterKnife.bind(this);
        setCurrentContext(this);
        // A missing extra defaults to true, so the request then uses the id from mSettings.userId.
        fansFrom = getIntent().getBooleanExtra(FANS_FROM_KEY, true);
        hisUid = getIntent().getStringExtra(HIS_UID_KEY);
        LogUtil2.info("hisUid" + hisUid);
        mTvTitle.setText(getString(R.string.fans_txt));
        if (null == notLoadingView) {
            notLoadingView = AppUtils.inflateWithParent(R.layout.not_loading, (ViewGroup) null);
        }
        idStickynavlayoutInnerscrollview.setFocusable(false);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        idStickynavlayoutInnerscrollview.setLayoutManager(linearLayoutManager);
        fansAdapter = new FocusListAdapter(this, fans, fansFrom);
        idStickynavlayoutInnerscrollview.setAdapter(fansAdapter);
        emptyView = findViewById(R.id.id_emptyview);
        idStickynavlayoutInnerscrollview.setEmptyView(emptyView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The 1000 ms delay runs refreshFans on the UI thread a second after the pull; the
                // header keeps showing until the callback calls finishRefresh.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshFans();
                    }
                }, 1000);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the request, and the callback steps it back on
                        // failure, e.g. a failed page 3 leaves page at 2, so the next load-more
                        // asks for 3 again.
                        page++;
                        loadPage();
                    }
                }, 1000);
            }
        });

        // autoRefresh fires the OnRefreshListener above, so a tap here takes the same delayed
        // refreshFans path.
        emptyView.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setHeaderHeight(40.0F);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setFooterHeight(40.0F);
        // Initial load with page still at 1, started directly without the refresh animation.
        loadPage();
    }

    private void loadPage() {
        requestFans(mUid);
    }

    private void requestFans(String uid) {
        // Posts fo.buid (the mSettings id when fansFrom is true, otherwise hisUid), pg.curPage and
        // a fixed limit of 10, the same row count the callback tests to tell a full page from a
        // short one.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.listFansUrl)
                .addParams("fo.buid", fansFrom ? mSettings.userId.get() : hisUid)
                .addParams("pg.curPage", page + "")
                .addParams("pg.limit", "10")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleFansResult((ResultData2<FocusListBean.DataBean>) response, id);
                    }

                    public void handleFansResult(ResultData2<FocusListBean.DataBean> objResult, int id) {
                        // The empty view gets state 1 on every received response, before the
                        // status is checked.
                        emptyView.showState(1);
                        if (objResult.data != null & objResult.getStatus() == 1) {
                            LogUtil2.info("index=" + page);
                            // A page-1 result replaces the list; clearing here rather than when
                            // the pull starts keeps the old rows on screen until new data arrives.
                            if (page == 1) {
                                fans.clear();
                                fansAdapter.notifyDataSetChanged();
                            }
                            Log.e("test", objResult.data.toString());
                            // A full page of 10 rows passes true to notifyDataChangedAfterLoadMore, and a shorter
                            // non-empty page passes false. An empty page adds nothing.
                            if (objResult.data != null && objResult.data.getRows().size() >= 10) {
                                fansAdapter.notifyDataChangedAfterLoadMore(objResult.data.getRows(), true);
                            } else if (objResult.data != null && objResult.data.getRows().size() > 0) {
                                fansAdapter.notifyDataChangedAfterLoadMore(objResult.data.getRows(), false);
                            }
                        } else {
                            // Keeps page from going below 1; any later page that failed is counted
                            // back so load-more retries it.
                            if (page > 1) {
                                page--;
                            }
                        }
                        // Both finish calls run no matter which gesture started the request, so
                        // neither the header nor the footer is left spinning.
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.e("test", " request onError");
                        // State 3 marks a transport error, in contrast to state 1 for any received
                        // response.
                        emptyView.showState(3);
                        fansAdapter.notifyDataSetChanged();
                        if (page > 1) {
                            page--;
                        }
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadmore();
                    }
                });
    }

    /**
     * Public entry that restarts from page 1; the page-1 branch of the callback then clears the
     * old rows.
     */
    public void refreshFans() {
        page = 1;
        LogUtil2.info("getHotData3");
        loadPage();
    }


    @OnClick({R.id.m_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
        }
    }
}
