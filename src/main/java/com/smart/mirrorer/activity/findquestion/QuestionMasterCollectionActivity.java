/*
 * Shows a collection screen with two lists, each filled by its own network request: a two-column
 * grid of recommended items and a vertical list of field categories. onCreate binds the views and
 * builds both RecyclerViews and their adapters in initViews. It then starts loadMasters and
 * loadFields, whose callbacks refill the lists held by this activity and notify the adapters.
 * Tapping a category opens QuestionMasterSingleFieldActivity for that field's id, and scrolling
 * fades the toolbar title and bottom line in as the page moves down.
 */
package com.smart.mirrorer.activity.findquestion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class QuestionMasterCollectionActivity extends BaseActivity {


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
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.bottom_line)
    View bottomLine;

    /**
     * Grid adapter built in initViews over carefullyList, which loadMasters later refills.
     */
    private TodayRecommendAdapter carefullyAdapter;
    private LinearLayoutManager carefullyLayoutManager;
    /**
     * Sent as pg.curID by loadMasters; nothing in this class changes it from 0, so each call asks
     * for the first page.
     */
    private int pageCursor = 0;
    /**
     * This is the same list object passed to the grid adapter's constructor, and the callbacks
     * clear and refill it in place rather than assigning a new list.
     */
    private List<TodayRecommendModel> carefullyList = new ArrayList<>();
    private List<FieldBean.RowsBean> categoryList = new ArrayList<>();
    ClickableFieldCategoryAdapter categoryAdapter;
    /**
     * Set in setFieldClickListener and handed to categoryAdapter; its onSelected receives the id
     * of the tapped field.
     */
    private SelectionListener fieldClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_collection);
        ButterKnife.bind(this);
        setCurrentContext(this);
        // initViews has to run before setFieldClickListener, which calls setListener on
        // categoryAdapter; the adapter only exists once initViews has created it.
        initViews();

        loadMasters();
        loadFields();
        setFieldClickListener();

    }

    private void initViews() {

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.ask_collection));
        v.setVisibility(View.GONE);
        // Title and bottom line start fully transparent, and the scroll listener below raises
        // their alpha in step with scrollY.
        tvTitle.setAlpha(0);
        bottomLine.setAlpha(0);
        nestedScrollView.smoothScrollTo(0, 0);

        // Read from layout params, so this is the height set in the layout rather than a measured
        // one, and it is captured once for the listener.
        int titleHeight = tvSecondTitle.getLayoutParams().height;
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY,
                    int n, int n1) {
                // Alpha is scroll distance over title height: with a height of 120 px, a scroll of
                // 60 px gives 0.5 and a scroll of 120 px gives full opacity.
                tvTitle.setAlpha((float) scrollY / (float) titleHeight);
                bottomLine.setAlpha((float) scrollY / (float) titleHeight);
            }

        });

        // A two-column vertical grid, stored in a LinearLayoutManager field because
        // GridLayoutManager extends it.
        carefullyLayoutManager = new GridLayoutManager(this, 2, OrientationHelper.VERTICAL, false);
        carefullyRecyclerview.setLayoutManager(carefullyLayoutManager);
        // Nested scrolling is off on both lists, so the outer NestedScrollView does the scrolling
        // and its listener drives the fade.
        carefullyRecyclerview.setNestedScrollingEnabled(false);
        carefullyAdapter = new TodayRecommendAdapter(this, carefullyList);
        carefullyRecyclerview.setAdapter(carefullyAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(QuestionMasterCollectionActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerview.setLayoutManager(layoutManager);
        categoryRecyclerview.setNestedScrollingEnabled(false);
        categoryAdapter = new ClickableFieldCategoryAdapter(categoryList);
        categoryRecyclerview.setAdapter(categoryAdapter);

    }


    /**
     * Back finishes the activity; a tap on the title is bound but takes no action.
     */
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
     * Posts the user id, plate type 9, a page size of 6 and the cursor to findCollectionListUrl as
     * form fields. Only a reply with status 1, non-null data and at least one row replaces the
     * grid's contents, so an empty, failed or other reply leaves the current items on screen.
     */
    private void loadMasters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user.id", mUid);
        params.put("plate.type", "9");
        params.put("pg.limit", "6");
        params.put("pg.curID", "" + pageCursor);

        PostFormBuilder builder = OkHttpUtils.post();
        builder = builder.url(ApiEndpoints.findCollectionListUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            public void handleResponse(ResultData2<TodayThemeDetailsModel> response, int id) {
                if(response!=null&& response.getStatus()==1&&response.getData()!=null) {
                    if (CollectionUtil.isNotEmpty(response.getData().getRows())) {
                        LogUtil2.error("devurl", "加载更多");
                        carefullyList.clear();
                        carefullyList.addAll(response.getData().getRows());
                        carefullyAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LogUtil2.error("devurl", "onError请求失败");
            }

            @Override public void onResponse(Object response, int id) {
                handleResponse((ResultData2<TodayThemeDetailsModel>) response, id);

            }
        });
    }

    private void loadFields() {
        // Asks AppActions for up to 20 fields of plate type 9. On status 1 with rows the category
        // list is replaced; an empty row list only writes a log line and keeps the list as it was.
        AppActions.fetchPlateFields("9", "20", new SimpleCallback() {
            public void handleResponse(ResultData2<FieldBean> response, int id) {
                if (response != null && response.getStatus() == 1 && response.getData() != null) {
                    if (!CollectionUtil.isNotEmpty(response.getData().getRows())) {
                        LogUtil2.error("devurl", "没有数据");
                        return;
                    }
                    LogUtil2.error("devurl", "加载更多");
                    categoryList.clear();
                    categoryList.addAll(response.getData().getRows());
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override public void onResponse(Object response, int id) {
                handleResponse((ResultData2<FieldBean>) response, id);
            }
        });
    }

    /**
     * Each tapped category's id is passed as the int extra "fieldId", which
     * QuestionMasterSingleFieldActivity reads in its onCreate to choose what to load.
     */
    private void setFieldClickListener() {
        fieldClickListener = new SelectionListener() {
            @Override public void onSelected(int id) {

                Intent intent = new Intent(QuestionMasterCollectionActivity.this,
                        QuestionMasterSingleFieldActivity.class);
                intent.putExtra("fieldId", id);
                startActivity(intent);
            }
        };
        categoryAdapter.setListener(fieldClickListener);
    }


}
