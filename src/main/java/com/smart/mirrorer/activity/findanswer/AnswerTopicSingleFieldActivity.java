/*
 * Shows one field's answer collections in a two-column grid, paged by a server cursor with
 * pull-to-refresh and load-more. onCreate reads the field id, builds the views, starts a refresh
 * and attaches listeners. A refresh resets the cursor and calls loadFirstPage, while load-more,
 * from the refresh layout or from list scrolling, calls loadNextPage. Both post the same
 * parameters and share pageCursor and answerList, which the adapter displays.
 * pageCursorBeforeRefresh lets a failed or empty refresh put the cursor back, and the in-page
 * heading fades into the toolbar title as the page scrolls.
 */
package com.smart.mirrorer.activity.findanswer;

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
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AnswerTopicSingleFieldActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Cursor sent as pg.curID. A value of 0 asks for the first page, and after each non-empty
     * response it becomes that response's lastID, so the next load-more continues from there.
     */
    private int pageCursor = 0;
    /**
     * Cursor saved when a refresh starts and restored when that refresh fails or returns no rows,
     * so a later load-more still continues after the rows on screen.
     */
    private int pageCursorBeforeRefresh = 0;
    TodayAnswersDetailsAdapter answerAdapter;
    /**
     * The adapter is built on this same list instance, so the list is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    List<TodayRecommendModel> answerList = new ArrayList<>();
    private int fieldId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_single_field);
        ButterKnife.bind(this);
        setCurrentContext(this);
        if (getIntent() != null) {
            // Bundle.getInt returns 0 when the fieldId key is absent, so the titles and requests
            // then use field 0.
            fieldId = getIntent().getExtras().getInt("fieldId");
        }
        initViews();
        mRefreshLayout.autoRefresh();
        initListeners();
    }

    private void initViews() {
        tvTitle.setAlpha(0);
        bottomLine.setAlpha(0);
        v.setVisibility(View.GONE);

        // Both titles get the same field name plus topic suffix. tvTitle starts at alpha 0 and
        // appears only through the scroll fade below.
        tvTitle.setText(UiStyles.findFieldById(this.fieldId).getField() + "·" + getString(R.string.topic));
        tvSecondTitle.setText(UiStyles.findFieldById(this.fieldId).getField() + "·" + getString(R.string.topic));

        nestedScrollView.smoothScrollTo(0, 0);
        // Read once from the layout params, so the fade uses the heading's declared height rather
        // than a measured one.
        final int TITLE_HEIGHT = tvSecondTitle.getLayoutParams().height;
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Fade the toolbar title in as the large title scrolls out of view
                float alpha = (float) scrollY / TITLE_HEIGHT;
                // Example: with a heading height of 120 and scrollY 60, alpha is 0.5. At scrollY
                // 120 the toolbar title and bottom line are fully opaque.
                tvTitle.setAlpha(alpha);
                bottomLine.setAlpha(alpha);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        answerAdapter = new TodayAnswersDetailsAdapter(this, answerList);
        recyclerview.setAdapter(answerAdapter);

        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty view goes through the refresh listener, so the cursor is
                // saved and reset just as on a pull.
                mRefreshLayout.autoRefresh();
            }
        });

    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Saved before the reset so the failure and empty branches of loadFirstPage can
                // restore it.
                pageCursorBeforeRefresh = pageCursor;
                pageCursor = 0;
                loadFirstPage();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        // When LoadMoreListener reports onLoadMore, autoLoadmore reaches loadNextPage through the
        // load-more listener above.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
    }


    private void loadFirstPage() {

        Map<String, String> params = new HashMap<>();
        params.put("plate.type", "1");
        params.put("plate.fieldId", "" + fieldId);
        params.put("pg.limit", "20");
        params.put("pg.curID", "" + pageCursor);
        params.put("user.id", mUid);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findCollectionListAltUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<TodayAnswerMasterDetailsModel>) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LogUtil2.error("debugurl", "onError请求失败");
                        // A failed request restores the saved cursor, ends the refresh as
                        // unsuccessful and shows empty-view state 3, the same as the bad-response
                        // branch below.
                        pageCursor = pageCursorBeforeRefresh;
                        mRefreshLayout.finishRefresh(false);
                        emptyview.showState(3);

                    }

                    public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int id) {
                        // Any status other than -1 with a non-null data body counts as success.
                        // The rows then decide between filling the list and showing the empty
                        // state.
                        if (null != response && response.getStatus() != -1 && null != response.data) {
                            if (CollectionUtil.isNotEmpty(response.data.getRows())) {
                                // Old rows are dropped only after new ones arrive, so a refresh
                                // that fails or comes back empty leaves the previous rows on
                                // screen.
                                if (pageCursor == 0) {
                                    answerList.clear();
                                }
                                pageCursor=response.getData().getLastID();
                                answerList.addAll(response.data.getRows());
                                mRefreshLayout.finishRefresh(true);
                                answerAdapter.notifyDataSetChanged();

                            } else {

                                // With no rows, the cursor returns to its pre-refresh value and
                                // the empty view shows state 1, while the refresh itself still
                                // counts as successful.
                                pageCursor = pageCursorBeforeRefresh;
                                mRefreshLayout.finishRefresh(true);
                                emptyview.showState(1);
                            }

                        } else {

                            pageCursor = pageCursorBeforeRefresh;
                            mRefreshLayout.finishRefresh(false);
                            emptyview.showState(3);
                        }
                    }

                });
    }


    private void loadNextPage() {

        Map<String, String> params = new HashMap<>();
        params.put("plate.type", "1");
        params.put("plate.fieldId", "" + fieldId);
        params.put("pg.limit", "20");
        params.put("pg.curID", "" + pageCursor);
        params.put("user.id", mUid);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findCollectionListAltUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<TodayAnswerMasterDetailsModel>) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A load-more failure leaves pageCursor untouched, so the next attempt
                        // asks for the same page again.
                        mRefreshLayout.finishLoadmore(false);

                    }

                    public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int id) {
                        if (null != response && response.getStatus() != -1 && null != response.data) {
                            if (CollectionUtil.isNotEmpty(response.data.getRows())) {

                                // Example: if the first page reports lastID 40, the next request
                                // sends pg.curID 40. Its rows are appended after the earlier ones.
                                pageCursor=response.data.getLastID();
                                answerList.addAll(response.data.getRows());
                                answerAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadmore(true);

                            } else {

                                // With no further rows, load-more finishes successfully and the
                                // cursor stays, so later attempts resend the same cursor.
                                mRefreshLayout.finishLoadmore(true);
                            }

                        } else {

                            mRefreshLayout.finishLoadmore(false);
                        }
                    }

                });
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Both iv_back and tv_title are routed here, but only iv_back has a case, so a title click
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
