/*
 * Shows one field's collection items as a paged two-column grid, with the toolbar title fading in
 * as the page scrolls. The field id arrives as the "fieldId" intent extra. Pull-to-refresh and
 * load-more both post the same form to findCollectionListAltUrl and differ only in the pg.curID
 * cursor. Refresh resets lastId to 0 first, while load-more sends the lastId saved from the
 * previous response. Both callbacks append rows to the shared questions list that the adapter
 * renders; refresh clears that list first when lastId is 0.
 */
package com.smart.mirrorer.activity.findquestion;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.smart.mirrorer.adapter.find.TodayAnswersDetailsAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.TodayAnswerMasterDetailsModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 提问-提问专题-单个领域
 */

public class QuestionTopicSingleFieldActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v)
    View v;

    /**
     * Each non-empty response, from refresh or load-more, overwrites this with its getLastID
     * value.
     */
    private int lastId = 0;  //上一次结果的最后一个id,当刷新的时候传0，当加载更多时传上一次的结果lastId
    TodayAnswersDetailsAdapter adapter;
    private List<TodayRecommendModel> questions = new ArrayList<>();
    /**
     * Read once in onCreate. It feeds the title lookup in setupViews and goes out as plate.fieldId
     * in every request.
     */
    private int fieldId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_single_field);
        ButterKnife.bind(this);
        setCurrentContext(this);

        if (null != getIntent()) {
            // Bundle.getInt returns 0 when the key is absent, so a missing extra yields field id
            // 0.
            fieldId = getIntent().getExtras().getInt("fieldId");
        }

        setupViews();
        // autoRefresh plays the header animation and ends in the refresh listener, which performs
        // the first page load.
        mRefreshLayout.autoRefresh();  //刷新列表
        setupRefresh();
    }

    private void setupViews() {
        // Title and divider start fully transparent; the scroll listener below raises their alpha.
        tvTitle.setAlpha(0);
        bottomLine.setAlpha(0);
        v.setVisibility(View.GONE);

        // Both titles show the same text; only tvTitle's visibility changes with scrolling.
        tvTitle.setText(UiStyles.findFieldById(fieldId).getField() + "·" + getString(R.string.topic));
        tvSecondTitle.setText(UiStyles.findFieldById(fieldId).getField() + "·" + getString(R.string.topic));

        nestedScrollView.smoothScrollTo(0, 0);
        // Taken from the layout params before any scroll happens, so the fade distance is the
        // height declared in the layout.
        final int titleHeight = tvSecondTitle.getLayoutParams().height;
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha is scroll offset divided by title height. With titleHeight 120, scrollY 0
                // gives 0, scrollY 60 gives 0.5 and scrollY 120 gives 1.
                tvTitle.setAlpha(((float) scrollY) / titleHeight);
                bottomLine.setAlpha(((float) scrollY) / titleHeight);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(gridLayoutManager);
        // The adapter renders the questions list itself, so the callbacks change that list and
        // then call notifyDataSetChanged.
        adapter = new TodayAnswersDetailsAdapter(this, questions);
        recyclerview.setAdapter(adapter);

        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty or error view goes through the same refresh path as a pull.
                mRefreshLayout.autoRefresh();
            }
        });
    }

    //刷新
    private void setupRefresh() {
        // 监听下拉
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                lastId = 0;  //每一次刷新的时候lastId都需要清0，才能刷新数据
                // loadData relies on lastId being 0 to decide whether to clear the old rows.
                loadData();
            }
        });

        //上拉加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        // 自动上拉加载
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Scroll-triggered loading calls autoLoadmore rather than loadMore, so the footer
                // shows and onLoadmore performs the request.
                mRefreshLayout.autoLoadmore();
            }
        });

        //设置 Header 为经典风格
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setHeaderHeight(40.0F);
        //设置 Footer 为经典风格
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setFooterHeight(40.0F);
    }

    // 刷新数据
    private void loadData() {
        //请求参数
        Map<String, String> params = new HashMap();
        // Plate type "8" and page size 20 are fixed. pg.curID sends the cursor, which is 0 on a
        // refresh.
        params.put("plate.type", "8");
        params.put("plate.fieldId", fieldId + "");
        params.put("pg.limit", "20");
        params.put("pg.curID", lastId + "");
        params.put("user.id", mUid);

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiEndpoints.findCollectionListAltUrl);
        postFormBuilder.params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int i) {
                        // The callback hands over an Object, which is cast here to the typed
                        // result.
                        handleResponse((ResultData2<TodayAnswerMasterDetailsModel>) response, i);
                    }

                    public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int i) {
                        // Success means a response, a status other than -1 and a data body. The
                        // hub page instead requires status == 1.
                        if (null != response && response.getStatus() != -1 && response.data != null) {
                            // An empty page still ends the refresh as successful and shows empty
                            // state 1. The old rows and lastId are left as they were.
                            if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                                mRefreshLayout.finishRefresh(true);
                                emptyview.showState(1);
                            } else {
                                // Example: after two pages (40 rows) the user pulls to refresh.
                                // lastId is reset to 0, so the old 40 rows are cleared before the
                                // new 20 are added.
                                if (lastId == 0) {
                                    questions.clear();     //刷新的时候先清空原有列表的数据
                                }
                                // Stored before appending; this becomes the cursor for the next
                                // loadMore.
                                lastId = response.getData().getLastID();
                                questions.addAll(response.data.getRows());
                                mRefreshLayout.finishRefresh(true);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A bad or failed-status response marks the refresh as failed and
                            // shows empty state 3.
                            mRefreshLayout.finishRefresh(false);
                            emptyview.showState(3);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // A transport error ends the refresh as failed but leaves the empty view
                        // unchanged.
                        mRefreshLayout.finishRefresh(false);
                        LogUtil2.error("debugurl", "onError请求失败");
                    }
                });


    }

    //加载更多
    private void loadMore() {
        // Same request as loadData, except that lastId is not reset, so the server continues after
        // the last row received.
        Map<String, String> params = new HashMap();
        params.put("plate.type", "8");
        params.put("plate.fieldId", fieldId + "");
        params.put("pg.limit", "20");
        params.put("pg.curID", lastId + "");
        params.put("user.id", mUid);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiEndpoints.findCollectionListAltUrl);
        postFormBuilder.params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int i) {
                        handleResponse((ResultData2<TodayAnswerMasterDetailsModel>) response, i);
                    }

                    public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int i) {
                        if (null != response && response.getStatus() != -1 && response.data != null) {
                            if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                                // An empty page appends nothing and keeps lastId, so a further
                                // pull sends the same cursor again.
                                mRefreshLayout.finishLoadmore(true);
                            } else {
                                lastId = response.data.getLastID();
                                // No clearing here: rows are always appended after the existing
                                // ones.
                                questions.addAll(response.data.getRows());
                                adapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadmore(true);
                            }
                        } else {
                            mRefreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        mRefreshLayout.finishLoadmore(false);
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clicks on the title are bound but do nothing.
            case R.id.tv_title:
                break;
        }
    }


}
