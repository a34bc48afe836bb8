/*
 * Shows a two-column grid of questions fetched page by page, 20 per page, from the want-answer
 * endpoint and filtered by an answer-field id. Four triggers reset to page 1 through
 * loadFirstPage, which replaces questionList: pull-to-refresh, the empty view's retry click, event
 * type 253 and a new field choice. Load-more, started by pulling up or by the scroll listener,
 * goes through loadNextPage, which appends. Both loaders share page, questionList and fieldId. The
 * adapter renders questionList directly, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.smart.mirrorer.adapter.recommend.WantAnswerMeAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.event.EventBusInfo;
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
 * 想要回答的Activity
 */
public class WantAnswerMeActivity extends BaseActivity {

    /**
     * Request code that ties the category picker's reply back to onActivityResult.
     */
    private static final int REQUEST_CATEGORY = 128;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add_friend)
    ImageView ivAddFriend;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_save)
    TextView tvSave;
    WantAnswerMeAdapter adapter;
    /**
     * One-based page number sent as pg.curPage; it is set to 1 before each first-page load and
     * incremented by loadNextPage before its request.
     */
    int page = 1;
    /**
     * Handed to the adapter by reference, so it is changed in place (clear, addAll) and never
     * reassigned.
     */
    List<QuestionsRecommendModel> questionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_answer_me);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.conversation_txt8));
        // tvSave is reused as the field selector; its first label is the all-fields text, which
        // matches the starting fieldId of 0.
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.all_field));
        tvSave.setTextColor(ContextCompat.getColor(this, R.color.text_black_54alpha));
        mRefreshLayout.autoRefresh();
        GridLayoutManager manager;
        // Span count 2, orientation 1 (vertical), not reversed: a two-column grid that scrolls
        // downward.
        manager = new GridLayoutManager(this, 2, 1, false);
        recyclerview.setLayoutManager(manager);
        adapter = new WantAnswerMeAdapter(this, questionList);
        recyclerview.setAdapter(adapter);
        // The recycler view shows emptyview when the list has no items, and that view's retry
        // click starts a new refresh.
        recyclerview.setEmptyView(emptyview);
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
        initListeners();
    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before loading so the response handler treats the result as page 1 and
                // replaces the old rows.
                page = 1;
                loadFirstPage();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });
        // When LoadMoreListener fires during scrolling, it asks the layout to load more, and that
        // request reaches loadNextPage through the listener above, so both routes share one path.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setHeaderHeight(40.0F);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setFooterHeight(40.0F);
    }

    /**
     * Posts the user id, page size 20, the current page and fieldId, where 0 is sent as "0". Every
     * branch of the handler ends the refresh animation.
     */
    protected void loadFirstPage() {
        Map<String, String> params = new HashMap();
        params.put("user.id", mUid);
        params.put("pg.limit", "20");
        params.put("pg.curPage", page + "");
        params.put("user.answerFieldId", fieldId + "");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findWantAnswerQuestionListUrl);
        builder.params(params).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<QuestionDetailsModel>) response, id);
            }

            public void handleResponse(ResultData2<QuestionDetailsModel> response, int id) {
                // A null response, status -1 or missing data counts as a failure: the list is
                // cleared, the refresh ends unsuccessfully and the empty view is set to state 3.
                if (response != null && response.getStatus() != -1 && response.data != null) {
                    // Rows are used only when totalRows is above 0 and the row list is non-empty;
                    // otherwise the grid is cleared and the empty view is set to state 1.
                    if (response.getData().getTotalRows() > 0 && CollectionUtil.isNotEmpty(response.data.getRows())) {
                        // On page 1 the rows are replaced, not appended: with three pages (60
                        // rows) loaded, a refresh leaves just the 20 new rows.
                        if (page == 1) {
                            questionList.clear();
                        }
                        LogUtil2.info("wantme", "haveData");
                        questionList.addAll(response.data.getRows());
                        mRefreshLayout.finishRefresh(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        questionList.clear();
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh(true);
                        emptyview.showState(1);
                        LogUtil2.info("wantme", "onEmpty");
                    }
                } else {
                    questionList.clear();
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh(false);
                    emptyview.showState(3);
                    LogUtil2.info("wantme", "onError");
                }
            }

            // On a network failure questionList is kept, unlike the failure branch above; only the
            // refresh ends and the empty view is set to state 3.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mRefreshLayout.finishRefresh(false);
                emptyview.showState(3);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * page rises before the request is sent: with pages 1 and 2 loaded, this call asks for page 3.
     */
    private void loadNextPage() {
        page++;
        Map<String, String> params = new HashMap();
        params.put("user.id", mUid);
        params.put("pg.limit", "20");
        params.put("pg.curPage", page + "");
        params.put("user.answerFieldId", fieldId + "");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findWantAnswerQuestionListUrl);
        builder.params(params).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<QuestionDetailsModel>) response, id);
            }

            public void handleResponse(ResultData2<QuestionDetailsModel> response, int id) {
                if (response != null && response.getStatus() != -1 && response.data != null) {
                    // An empty page ends load-more as successful and leaves the list untouched.
                    if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                        mRefreshLayout.finishLoadmore(true);
                    } else {
                        questionList.addAll(response.data.getRows());
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadmore(true);
                    }
                } else {
                    mRefreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                mRefreshLayout.finishLoadmore(false);
            }
        });
    }

    /**
     * tv_save opens the category picker with the current fieldId; the chosen id comes back in
     * onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                //选择领域
                Intent  choiseIntent = new Intent(this, ChoiseCategoryActivity.class);
                choiseIntent.putExtra("fieldId", fieldId);
                startActivityForResult(choiseIntent, REQUEST_CATEGORY);
                break;
        }
    }
    /**
     * 0 stands for all fields: the button shows the all-fields label, and 0 is posted as
     * user.answerFieldId.
     */
    private int fieldId = 0;//选择领域委派Id
    /**
     * Type 253 reloads from page 1 with the current field, and type 254 closes the screen; any
     * other type reaches only the base handler.
     */
    @Override
    public void onEventMainThread(EventBusInfo messageInfo) {
        super.onEventMainThread(messageInfo);
        switch (messageInfo.getType()) {
            case 253:
                page = 1;
                loadFirstPage();
                break;
            case 254:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_CATEGORY is handled; a cancelled picker leaves fieldId
        // and the list as they were.
        if(requestCode == REQUEST_CATEGORY && resultCode == RESULT_OK){
            // The picker returns its choice under the "category" extra, not under "fieldId".
            fieldId = data.getExtras().getInt("category");
            if (fieldId == 0) {
                tvSave.setText(getString(R.string.all_field));
            } else {
                // A non-zero id gets its display name from UiStyles.findFieldById.
                tvSave.setText(UiStyles.findFieldById(fieldId).getField());
            }
            // autoRefresh fires the refresh listener, which resets page and reloads with the new
            // fieldId.
            mRefreshLayout.autoRefresh();
        }
    }

}
