/*
 * Topic hub page holding two RecyclerViews inside a NestedScrollView: a two-column grid of up to
 * six featured collections and a vertical list of fields. onCreate builds the views, then sends
 * two independent requests, then attaches a listener that opens QuestionTopicSingleFieldActivity
 * with the selected value as "fieldId". Each successful, non-empty response replaces its list and
 * notifies its adapter. Failures and empty results are only logged. setupFieldListener must run
 * after setupViews, because it uses categoryAdapter.
 */
package com.smart.mirrorer.activity.findquestion;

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
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 提问专题列表页活动
 */
public class QuestionsTopicActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.carefully_recyclerview)
    RecyclerView carefullyRecyclerview;
    @BindView(R.id.category_recyclerview)
    RecyclerView categoryRecyclerview;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Nothing in this class changes it, so the featured request always sends pg.curID 0.
     */
    private int lastId = 0;  //分页起始id
    TodayRecommendAdapter carefullyAdapter;
    ClickableFieldCategoryAdapter categoryAdapter;
    /**
     * Both lists are shared with their adapters, which render them directly.
     */
    private List<TodayRecommendModel> carefullyItems = new ArrayList<>();
    private List<FieldBean.RowsBean> fields = new ArrayList<>();
    LinearLayoutManager carefullyLayoutManager;
    private SelectionListener fieldClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_topic);
        ButterKnife.bind(this);
        setCurrentContext(this);

        setupViews();
        loadCarefullyTopics();
        loadFields();
        // Must follow setupViews, which creates categoryAdapter.
        setupFieldListener();
    }

    private void setupViews() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.ask_topic_collection));
        v.setVisibility(View.GONE);
        // Here the main title is shown at once and the second title is hidden. The single-field
        // page fades its title in instead.
        tvSecondTitle.setVisibility(View.GONE);

        nestedScrollView.smoothScrollTo(0, 0);
        // Two columns, vertical, not reversed.
        carefullyLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        carefullyRecyclerview.setLayoutManager(carefullyLayoutManager);
        carefullyRecyclerview.setNestedScrollingEnabled(false);   //让RecyclerView不抢占NestedScrollView的滚动事件
        carefullyAdapter = new TodayRecommendAdapter(this, carefullyItems);
        carefullyRecyclerview.setAdapter(carefullyAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryRecyclerview.setLayoutManager(layoutManager);
        categoryRecyclerview.setNestedScrollingEnabled(false);   //让RecyclerView不抢占NestedScrollView的滚动事件
        categoryAdapter = new ClickableFieldCategoryAdapter(fields);
        categoryRecyclerview.setAdapter(categoryAdapter);
    }

    private void loadCarefullyTopics() {
        // Unlike the single-field request, this uses findCollectionListUrl with a page size of 6
        // and sends neither a field id nor a user id.
        final Map<String, String> params = new HashMap();
        params.put("plate.type", "8");
        params.put("pg.limit", "6");
        params.put("pg.curID", lastId + "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiEndpoints.findCollectionListUrl);
        postFormBuilder.params(params)
                .build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int i) {
                        handleResponse((ResultData2<TodayThemeDetailsModel>) response, i);
                    }

                    public void handleResponse(ResultData2<TodayThemeDetailsModel> response, int i) {
                        // Only status 1 counts as success here. Any other status is ignored
                        // silently, with no log.
                        if (null != response && response.getStatus() == 1 && response.data != null) {
                            if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                                LogUtil2.error("debugurl", "没有数据");
                            } else {
                                LogUtil2.error("debugurl", "加载更多");
                                // Clear-then-add replaces the grid contents, so a repeated call
                                // does not duplicate rows.
                                carefullyItems.clear();
                                carefullyItems.addAll(response.data.getRows());
                                carefullyAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        LogUtil2.error("debugurl", "onError请求失败");
                    }
                });
    }

    private void loadFields() {
        // Same pattern as the featured request: only status 1 with non-empty rows changes the
        // list.
        AppActions.fetchPlateFields("8", "20", new SimpleCallback() {

            @Override
            public void onResponse(Object response, int i) {
                handleResponse((ResultData2<FieldBean>) response, i);
            }

            public void handleResponse(ResultData2<FieldBean> response, int i) {
                if (null != response && response.getStatus() == 1 && response.data != null) {
                    if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                        LogUtil2.error("debugurl", "没有数据");
                    } else {
                        LogUtil2.error("debugurl", "加载更多");
                        // The field list is replaced, not appended.
                        fields.clear();
                        fields.addAll(response.data.getRows());
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void setupFieldListener() {
        fieldClickListener = new SelectionListener() {
            @Override
            public void onSelected(int i) {
                // The integer the adapter reports on selection is forwarded unchanged as the
                // "fieldId" extra that the single-field page reads.
                Intent intent = new Intent(QuestionsTopicActivity.this, QuestionTopicSingleFieldActivity.class);
                intent.putExtra("fieldId", i);
                startActivity(intent);
            }
        };

        categoryAdapter.setListener(fieldClickListener);
    }



    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Title clicks are bound but have no action.
            case R.id.tv_title:

                break;
        }
    }


}
