/*
 * Shows two vertical lists of fields: the user's interested fields and all fields. Each list is
 * requested once during onCreate with a limit of 50. goToType from the intent chooses both the
 * adapter class and the pair of endpoints. 1 uses HotCategoryAdapter with the interested-field and
 * question-count endpoints; any other value uses the video endpoints, and 2 uses
 * FieldCategoryAdapter. Each successful response replaces its backing list in place and notifies
 * the adapter goToType created. Both RecyclerViews sit inside a NestedScrollView with their own
 * nested scrolling turned off.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.question.FieldCategoryAdapter;
import com.smart.mirrorer.adapter.question.HotCategoryAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.FieldBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分类选择
 */

public class CategoryAssortActivity extends BaseActivity {
    @BindView(R.id.intreated_recyclerview)
    RecyclerView intreatedRecyclerview;
    @BindView(R.id.all_recyclerview)
    RecyclerView allRecyclerview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.bottom_line)
    View bottomLine;
    /**
     * Only the pair matching goToType is created, and the other pair stays null. With a goToType
     * other than 1 or 2, neither pair exists and no adapter is set.
     */
    private HotCategoryAdapter intreatedFieldAdapter,allFieldAdapter;
    private FieldCategoryAdapter intreatedAssortAdapter,allAssortAdapter;
    /**
     * The adapters hold these list objects, so responses clear and refill them in place rather
     * than assigning new lists.
     */
    private List<FieldBean.RowsBean> intreatedRows = new ArrayList<>();
    private List<FieldBean.RowsBean> allRows = new ArrayList<>();
    private int goToType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_assort);
        ButterKnife.bind(this);
        setCurrentContext(this);
        if (this.getIntent() != null) {
            // Bundle.getInt returns 0 for a missing key, which selects neither adapter branch.
            goToType = getIntent().getExtras().getInt("goToType");
        }
        // initViews must run before the loads so the adapters exist when a response arrives and
        // notifies them.
        initViews();
        loadIntreatedFields();
        loadAllFields();
    }

    private void initViews() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.classification));
        v.setVisibility(View.GONE);
        tvSecondTitle.setVisibility(View.GONE);
        // Scrolls the outer container back to the top.
        nestedScrollView.smoothScrollTo(0,0);
        LinearLayoutManager intreatedManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        intreatedRecyclerview.setLayoutManager(intreatedManager);
        // With their own nested scrolling off, the lists follow the NestedScrollView's scrolling
        // instead of scrolling separately.
        intreatedRecyclerview.setNestedScrollingEnabled(false);
        if (goToType == 1) {
            intreatedFieldAdapter = new HotCategoryAdapter(this, intreatedRows);
            intreatedRecyclerview.setAdapter(intreatedFieldAdapter);
        } else if (goToType == 2) {
            intreatedAssortAdapter = new FieldCategoryAdapter(this, intreatedRows);
            intreatedRecyclerview.setAdapter(intreatedAssortAdapter);
        }
        LinearLayoutManager allManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        allRecyclerview.setLayoutManager(allManager);
        allRecyclerview.setNestedScrollingEnabled(false);
        if (goToType == 1) {
            allFieldAdapter = new HotCategoryAdapter(this, allRows);
            allRecyclerview.setAdapter(allFieldAdapter);
        } else if (goToType == 2) {
            allAssortAdapter = new FieldCategoryAdapter(this, allRows);
            allRecyclerview.setAdapter(allAssortAdapter);
        }
    }

    /**
     * Load interested fields
     */
    private void loadIntreatedFields() {
        // goToType 1 requests findInterestedFieldListUrl; every other value requests
        // findVideoInterestedFieldListUrl. Both send the user id and a limit of 50.
        OkHttpUtils.post().url(goToType == 1 ? ApiEndpoints.findInterestedFieldListUrl : ApiEndpoints.findVideoInterestedFieldListUrl)
                .addParams("user.id", mUid)
                .addParams("pg.limit", "50")
                .build()
                .execute(new SimpleCallback<ResultData2<FieldBean>>() {
                    @Override
                    public void onResponse(ResultData2<FieldBean> result, int id) {
                        // A missing result, a status other than 1 or null data returns early and
                        // keeps the rows already shown.
                        if (result == null || result.getStatus() != 1 || result.getData() == null) {
                            return;
                        }
                        // Clearing before adding means a success with null or empty rows leaves
                        // the list empty.
                        intreatedRows.clear();
                        if (CollectionUtil.isNotEmpty(result.getData().getRows())) {
                            intreatedRows.addAll(result.getData().getRows());
                        }
                        if (goToType == 1) {
                            intreatedFieldAdapter.notifyDataSetChanged();
                        } else if (goToType == 2) {
                            intreatedAssortAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and the list keeps its previous contents.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Load all fields
     */
    private void loadAllFields() {
        // goToType 1 requests findFieldListByQuestionsCountUrl; every other value requests
        // findFieldListByVideoCountUrl. The parameters are the same as for the interested list.
        OkHttpUtils.post().url(goToType == 1 ? ApiEndpoints.findFieldListByQuestionsCountUrl : ApiEndpoints.findFieldListByVideoCountUrl)
                .addParams("user.id", mUid)
                .addParams("pg.limit", "50")
                .build()
                .execute(new SimpleCallback<ResultData2<FieldBean>>() {
                    @Override
                    public void onResponse(ResultData2<FieldBean> result, int id) {
                        if (result == null || result.getStatus() != 1 || result.getData() == null) {
                            return;
                        }
                        // Replaces allRows with the new rows in place, following the same empty
                        // and failure rules as the interested list.
                        allRows.clear();
                        if (CollectionUtil.isNotEmpty(result.getData().getRows())) {
                            allRows.addAll(result.getData().getRows());
                        }
                        if (goToType == 1) {
                            allFieldAdapter.notifyDataSetChanged();
                        } else if (goToType == 2) {
                            allAssortAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Both ids are routed here, but only iv_back has a case, so a title click does nothing.
     */
    @OnClick({R.id.iv_back,R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
