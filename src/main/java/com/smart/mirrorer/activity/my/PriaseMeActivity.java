/*
 * Shows a paged list of praise rows for one user, or for the logged-in user when no uid extra is
 * passed. Pages are fetched by cursor: lastId starts at 0, is sent as pg.curID, and is replaced by
 * the lastID in each reply, so each load-more request continues where the previous one ended.
 * Pull-to-refresh goes through refreshPraiseList, which resets lastId to 0 so that the next reply
 * clears the list first. Both gestures wait 1000 ms before requesting, and each reply or error
 * ends both the refresh and load-more animations.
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
import com.smart.mirrorer.adapter.find.PraiseListAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.my.PriaiseBean;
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

/**
 * 描述：点赞我的列表
 */
@SuppressLint("ValidFragment")
public class PriaseMeActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    EmptyRecyclerView idStickynavlayoutInnerscrollview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private EmptyView emptyView;
    private View notLoadingView;

    /**
     * Passed to the adapter at construction. It is cleared when a reply arrives for a request that
     * was sent with cursor 0.
     */
    private List<PriaiseBean.RowsBean> praiseList = new ArrayList<>();
    private PraiseListAdapter adapter;

    private int pageSize = 10;
    /**
     * Paging cursor; 0 means the first page.
     */
    private int lastId = 0;
    /**
     * Intent extra holding the uid whose praise list is shown.
     */
    public static final String KEY_HIS_UID = "key_his_uid";
    public static final String KEY_FANS_FROM = "key_fans_from";
    private String hisUid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        ButterKnife.bind(this);

        // The extra is read twice. A missing extra falls back to the logged-in user's id.
        hisUid = getIntent().getStringExtra(KEY_HIS_UID) == null ? mSettings.userId.get() : getIntent().getStringExtra(KEY_HIS_UID);

        mTvTitle.setText(getString(R.string.praise_txt));

        if (notLoadingView == null) {
            notLoadingView = AppUtils.inflateWithParent(R.layout.not_loading, (ViewGroup) null);
        }
        idStickynavlayoutInnerscrollview.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        idStickynavlayoutInnerscrollview.setLayoutManager(layoutManager);
        adapter = new PraiseListAdapter(this, praiseList);
        idStickynavlayoutInnerscrollview.setAdapter(adapter);

        // The empty view is looked up with findViewById, not through the binding class.
        emptyView = (EmptyView) findViewById(R.id.id_emptyview);
        idStickynavlayoutInnerscrollview.setEmptyView(emptyView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Delays the refresh request by 1000 ms on the layout's handler.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshPraiseList();
                    }
                }, 1000);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadPraiseList();
                    }
                }, 1000);
            }
        });

        // The empty view's refresh button starts the layout's refresh, which reaches
        // refreshPraiseList through the listener above.
        emptyView.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });


        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setHeaderHeight(40f);//显示下拉高度为40
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setFooterHeight(40f);//显示上拉高度为40

        // The first page loads at once, with lastId still 0.
        loadPraiseList();
    }

    /**
     * 加载
     */
    private void loadPraiseList() {
        // Each call asks for the page after lastId. The page size is sent as a literal 10, which
        // matches the full-page test below.
        OkHttpUtils.post().url(ApiEndpoints.findUserLikeListUrl)
                .addParams("user.id", hisUid)
                .addParams("pg.curID", lastId + "")
                .addParams("pg.limit", "10")
                .build().execute(new SimpleCallback<ResultData2<PriaiseBean>>() {
            @Override
            public void onResponse(ResultData2<PriaiseBean> response, int id) {
                // State 1 is set on every reply, before the rows are checked.
                emptyView.showState(1);
                if (response.data != null && response.data.getRows() != null) {
                    LogUtil2.error("index=" + lastId);
                    // A reply to a first-page request replaces the old rows instead of adding to
                    // them.
                    if (lastId == 0) {
                        praiseList.clear();
                    }

                    // The returned lastID becomes the next pg.curID. For example, a reply with
                    // lastID 37 makes the next load-more send 37.
                    lastId = response.data.getLastID();

                    Log.e("test", response.data.toString());

                    // A full page of 10 or more passes true to notifyDataChangedAfterLoadMore, and a shorter page passes
                    // false. For example, 7 rows gives false.
                    if (response.data.getRows().size() >= 10) {
                        adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), true);
                    } else {
                        adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), false);
                    }

                }

                // Runs even when data or rows are null, so both animations stop.
                mRefreshLayout.finishRefresh(true);
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Log.e("test", " request onError");
                // State 3 marks the error. The list keeps the rows it already has.
                emptyView.showState(3);
                adapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh(true);
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Resets the cursor so that the reply replaces the list instead of extending it.
     */
    public void refreshPraiseList() {
        lastId = 0;
        LogUtil2.error("getHotData3");
        loadPraiseList();
    }

    @OnClick({R.id.m_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
