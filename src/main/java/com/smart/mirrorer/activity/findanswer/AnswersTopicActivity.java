/*
 * Shows a landing page for answer collections: a two-column grid of up to six collections and a
 * vertical list of field categories, both inside one scroll view. onCreate builds the views and
 * adapters, fires the two independent requests, then hooks category taps so that choosing a field
 * opens AnswerTopicSingleFieldActivity with that field's id. Each request fills its own list in
 * place and notifies its adapter. Failures, non-success statuses and empty results are only logged
 * and leave the lists as they were.
 */
package com.smart.mirrorer.activity.findanswer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.TodayRecommendAdapter;
import com.smart.mirrorer.adapter.question.ClickableFieldCategoryAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.FieldBean;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayThemeDetailsModel;
import com.smart.mirrorer.listener.SelectionListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AnswersTopicActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, which extends it.
     */
    LinearLayoutManager carefullyLayoutManager;
    TodayRecommendAdapter topicAdapter;
    ClickableFieldCategoryAdapter categoryAdapter;
    /**
     * Never changed in this class, so the collections request always sends pg.curID 0 and fetches
     * only the first page.
     */
    private int pageCursor = 0;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.carefully_recyclerview)
    RecyclerView carefullyRecyclerview;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.category_recyclerview)
    RecyclerView categoryRecyclerview;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private List<TodayRecommendModel> answerList = new ArrayList<>();

    private List<FieldBean.RowsBean> fieldList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_topic);
        ButterKnife.bind(this);
        setCurrentContext(this);
        initViews();
        loadTopics();
        loadFields();
        // Must run after initViews, which creates categoryAdapter. Called earlier, it would find
        // the adapter null.
        bindCategoryClicks();
    }

    private void initViews() {

        // This page has no scroll fade: the toolbar title is shown at once and the in-page heading
        // is hidden.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.answer_topic_collection));
        v.setVisibility(View.GONE);
        tvSecondTitle.setVisibility(View.GONE);

        nestedScrollView.smoothScrollTo(0, 0);

        carefullyLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        carefullyRecyclerview.setLayoutManager(carefullyLayoutManager);
        // Nested scrolling is off on both lists so the enclosing NestedScrollView scrolls them as
        // one page.
        carefullyRecyclerview.setNestedScrollingEnabled(false);
        topicAdapter = new TodayRecommendAdapter(this, answerList);
        carefullyRecyclerview.setAdapter(topicAdapter);

        LinearLayoutManager oldlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        categoryRecyclerview.setLayoutManager(oldlayoutManager);
        categoryRecyclerview.setNestedScrollingEnabled(false);

        categoryAdapter = new ClickableFieldCategoryAdapter(fieldList);

        categoryRecyclerview.setAdapter(categoryAdapter);

    }


    private void loadTopics() {

        Map<String, String> params = new HashMap<>();

        params.put("plate.type", "1");
        params.put("pg.limit", "6");
        params.put("pg.curID", "" + pageCursor);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findCollectionListUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<TodayThemeDetailsModel>) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LogUtil2.error("debugurl", "onError请求失败");

                    }

                    public void handleResponse(ResultData2<TodayThemeDetailsModel> response, int id) {
                        // Only status 1 with data counts as success here, a stricter test than the
                        // single-field page's "not -1".
                        if (null != response && response.getStatus() == 1 && null != response.data) {
                            if (CollectionUtil.isNotEmpty(response.data.getRows())) {
                                LogUtil2.error("debugurl", "加载更多");
                                // The list is replaced only when rows arrive, so an empty answer
                                // keeps whatever is already shown.
                                answerList.clear();

                                answerList.addAll(response.data.getRows());
                                topicAdapter.notifyDataSetChanged();
                            } else {
                                LogUtil2.error("debugurl", "没有数据");
                            }

                        }
                    }

                });
    }

    private void loadFields() {

        // The response is handled as in loadTopics: status 1 with non-empty rows replaces
        // fieldList, and anything else is only logged.
        AppActions.fetchPlateFields("1", "20", new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<FieldBean>) response, id);
            }

            public void handleResponse(ResultData2<FieldBean> response, int id) {
                if (null != response && response.getStatus() == 1 && null != response.data) {
                    if (CollectionUtil.isNotEmpty(response.data.getRows())) {
                        LogUtil2.error("debugurl", "加载更多");
                        fieldList.clear();

                        fieldList.addAll(response.data.getRows());
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        LogUtil2.error("debugurl", "没有数据");
                    }

                }
            }

        });

    }

    private SelectionListener categoryClickListener;

    private void bindCategoryClicks(){

        categoryClickListener = new SelectionListener() {
            @Override
            public void onSelected(int fieldId) {
                // The id comes from the adapter's selection callback. The single-field activity
                // reads it back under the same fieldId key.
                Intent intent = new Intent(AnswersTopicActivity.this, AnswerTopicSingleFieldActivity.class);
                intent.putExtra("fieldId", fieldId);
                startActivity(intent);
            }
        };

        categoryAdapter.setListener(categoryClickListener);
    }



    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Only iv_back has a case, so a click on tv_title does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
