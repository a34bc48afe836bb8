/*
 * Lists the members of one field in a two-column grid with pull-to-refresh and load-more paging.
 * The field id arrives as the "fieldId" extra; it sets both titles and is sent with every request.
 * Refresh and load-more post the same form to findCollectionListAltUrl and differ only in how they
 * handle the cursor. refreshMasters restarts from 0 and replaces the list on success, while
 * loadMoreMasters continues from lastId and appends. An empty view shows the empty or error state
 * and can start a new refresh.
 */
package com.smart.mirrorer.activity.findquestion;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class QuestionMasterSingleFieldActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyview)
    EmptyView emptyview;

    private int fieldId;
    private List<TodayRecommendModel> masters = new ArrayList<>(); //整个的数据列表
    /**
     * Paging cursor sent as pg.curID. A value of 0 means the first page, and after each reply with
     * rows it takes the server's getLastID value.
     */
    private int lastId = 0;
    /**
     * Cursor saved when a refresh starts, so a refresh that fails or returns no rows can put
     * lastId back and later load-more calls continue from where the list ended.
     */
    private int lastIdBeforeRefresh = 0;

    @BindView(R.id.bottom_line)
    View bottomLine;
    TodayAnswersDetailsAdapter masterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asker_single_field);
        ButterKnife.bind(this);
        setCurrentContext(this);

        if (null != getIntent()) {
            // Bundle.getInt yields 0 when the key is absent.
            fieldId = getIntent().getExtras().getInt("fieldId");

        }

        // initViews needs fieldId already read, because it looks the field up to build both
        // titles.
        initViews();
        // Starts a refresh as soon as the screen opens; the refresh listener that calls
        // refreshMasters is attached by initRefreshLayout on the next line.
        mRefreshLayout.autoRefresh();
        initRefreshLayout();
    }

    private void initViews() {
        tvTitle.setAlpha(0);
        bottomLine.setAlpha(0);
        v.setVisibility(View.GONE);
        // Both titles read as the field name, a middle dot, then the asker string; a field named
        // Design gives "Design·" followed by that resource text.
        tvTitle.setText(UiStyles.findFieldById(fieldId).getField() + "·" + getString(R.string.asker));
        tvSecondTitle.setText(UiStyles.findFieldById(fieldId).getField() + "·" + getString(R.string.asker));
        nestedScrollView.smoothScrollTo(0, 0);

        int titleHeight = tvSecondTitle.getLayoutParams().height;
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY,
                    int n, int n1) {
                // Same fade as the collection screen: alpha is scrollY divided by the second
                // title's layout height.
                tvTitle.setAlpha((float) scrollY / (float) titleHeight);
                bottomLine.setAlpha((float) scrollY / (float) titleHeight);
            }

        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, OrientationHelper.VERTICAL, false);
        recyclerview.setLayoutManager(gridLayoutManager);
        masterAdapter = new TodayAnswersDetailsAdapter(this, masters);
        recyclerview.setAdapter(masterAdapter);

        // The empty view's retry action starts the same refresh as a pull-down.
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                // Example: with lastId at 40, a pull saves 40 and requests from 0. A reply whose
                // lastID is 20 rebuilds the list and sets lastId to 20; on failure lastId goes
                // back to 40.
                lastIdBeforeRefresh = lastId;
                lastId = 0;
                refreshMasters();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreMasters();
            }
        });

        // When LoadMoreListener reports onLoadMore, this asks the layout for a load-more, which
        // reaches loadMoreMasters through the listener above.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setHeaderHeight(40.0F);

        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setFooterHeight(40.0F);
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                break;
            default:
                break;
        }
    }

    /**
     * Builds the first-page request from plate type 9, this field, 20 rows, cursor lastId (0 after
     * onRefresh) and the user id.
     */
    private void refreshMasters(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("plate.type", "9");
        params.put("plate.fieldId", "" + fieldId);
        params.put("pg.limit", "20");
        params.put("pg.curID", "" + lastId);
        params.put("user.id", mUid);

        PostFormBuilder builder = OkHttpUtils.post();
        builder = builder.url(ApiEndpoints.findCollectionListAltUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int id) {
                // Success here means any status other than -1 with non-null data, a looser test
                // than the status == 1 check on the collection screen.
                if (response != null && response.getStatus() != -1 && response.getData() != null) {
                    // With no rows, the old list stays, the cursor is restored, the refresh ends
                    // as successful and the empty view shows state 1.
                    if (!CollectionUtil.isNotEmpty(response.getData().getRows())) {
                        lastId = lastIdBeforeRefresh;
                        mRefreshLayout.finishRefresh(true);
                        emptyview.showState(1);
                        return;
                    }
                    // lastId is still 0 here when the refresh reset it, so the old rows are
                    // dropped before the new page is added.
                    if (lastId == 0) {
                        masters.clear();
                    }
                    lastId = response.getData().getLastID();

                    masters.addAll(response.getData().getRows());

                    mRefreshLayout.finishRefresh(true);
                    masterAdapter.notifyDataSetChanged();
                } else {
                    // A null reply, status -1 or missing data restores the cursor, ends the
                    // refresh as failed and shows state 3.
                    lastId = lastIdBeforeRefresh;
                    mRefreshLayout.finishRefresh(false);
                    emptyview.showState(3);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Logs, ends the refresh as failed and shows the error empty-view state.
                e.printStackTrace();
                LogUtil2.error("devurl", "onError请求失败");
                lastId = lastIdBeforeRefresh;
                mRefreshLayout.finishRefresh(false);
                emptyview.showState(3);
            }

            @Override public void onResponse(Object response, int id) {
                handleResponse((ResultData2<TodayAnswerMasterDetailsModel>) response, id);
            }
        });
    }

    /**
     * Fetches the next 20 rows after lastId, using the same parameters and URL as refreshMasters.
     */
    private void loadMoreMasters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("plate.type", "9");
        params.put("plate.fieldId", "" + fieldId);
        params.put("pg.limit", "20");
        params.put("pg.curID", "" + lastId);
        params.put("user.id", mUid);

        PostFormBuilder builder = OkHttpUtils.post();
        builder = builder.url(ApiEndpoints.findCollectionListAltUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> response, int id) {
                if (response != null && response.getStatus() != -1 && response.getData() != null) {

                    // An empty page ends the load-more as successful and leaves lastId unchanged,
                    // so the next load-more sends the same cursor again.
                    if (!CollectionUtil.isNotEmpty(response.getData().getRows())) {
                        mRefreshLayout.finishLoadmore(true);
                        return;
                    }

                    // The cursor moves only after a page that has rows, to the server's lastID for
                    // that page.
                    lastId = response.getData().getLastID();
                    masters.addAll(response.getData().getRows());
                    masterAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishLoadmore(true);

                } else {
                    // On failure both the list and lastId stay as they were.
                    mRefreshLayout.finishLoadmore(false);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Like refreshMasters' error path, this one passes false to o as well as
                // logging.
                mRefreshLayout.finishLoadmore(false);
            }

            @Override public void onResponse(Object response, int id) {
                handleResponse((ResultData2<TodayAnswerMasterDetailsModel>) response, id);
            }
        });
    }

}
