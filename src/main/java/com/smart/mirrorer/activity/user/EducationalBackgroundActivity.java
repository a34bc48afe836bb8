/*
 * Shows the signed-in user's education entries in a pull-to-refresh list and reloads them from the
 * server each time the screen resumes or the user pulls down. The experiences list is shared: the
 * adapter renders it and the network callback refills it in place, then notifies the adapter and
 * stops the refresh indicator. The add button opens a separate screen, and its additions appear
 * through the reload in onResume. The back button returns the entry count to the caller as a
 * result when the list is not empty.
 */
package com.smart.mirrorer.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.ExperienceAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.my.PersonalExperienceBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 学历背景Activity
 */

public class EducationalBackgroundActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.add_item)
    Button addItem;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.refreshLayout)
    RefreshRecycleView refreshLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * This same list instance is handed to the adapter, so it must be changed in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<PersonalExperienceBean.RowsBean> experiences = new ArrayList<PersonalExperienceBean.RowsBean>();
    private ExperienceAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_educational_background);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.education_ground));

        refreshLayout.getEmptyView().setEmptyTips(getString(R.string.you_not_add_education));
        refreshLayout.getEmptyView().setEmptyImage(R.drawable.icon_empty_education);
        refreshLayout.getEmptyView().showState(1);

        ivBack.setOnClickListener(this);
        addItem.setOnClickListener(this);

        // A grid with a span count of 1 lays items out as a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        refreshLayout.getRecyclerView().setLayoutManager(manager);
        adapter = new ExperienceAdapter2(this, experiences);
        refreshLayout.getRecyclerView().setAdapter(adapter);

        refreshLayout.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Loading starts 500 ms after the pull, posted on the layout's own view; the
                // indicator keeps spinning until the request callback calls finishRefresh.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadExperiences();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and after returning from the add screen, so the
        // list is fetched on first show and again after each addition.
        loadExperiences();
    }
    

    private void loadExperiences() {
        // Asks for a single page, page "0" with up to 100 rows, for the current user id; rows
        // beyond that page are never requested.
        OkHttpUtils.post()
                .url(ApiEndpoints.findEducationListUrl)
                .addParams("uid", mSettings.userId.getValue())
                .addParams("pg.limit", "100")
                .addParams("pg.curPage", "0")
                .build()
                .execute(new SimpleCallback<ResultData2<PersonalExperienceBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.getRefreshLayout().finishRefresh();
                        refreshLayout.getRefreshLayout().finishLoadmore();
                    }

                    @Override
                    public void onResponse(ResultData2<PersonalExperienceBean> resultData, int id) {
                        // Example: status 1 with data whose rows are null or empty clears the list
                        // and leaves it empty, while status 0 or null data leaves the old entries
                        // untouched; the adapter is notified in every case.
                        boolean enable = null != resultData;
                        enable = enable && resultData.getStatus() == 1;
                        enable = enable && null != resultData.getData();
                        if (enable) {
                            experiences.clear();
                            enable = enable && null != resultData.getData().getRows();
                            enable = enable && !resultData.getData().getRows().isEmpty();
                            if (enable) {
                                experiences.addAll(resultData.getData().getRows());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.getRefreshLayout().finishRefresh();
                        refreshLayout.getRefreshLayout().finishLoadmore();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // With 3 entries the caller receives RESULT_OK with type "7" and content "3"; with
                // none, no result is set and the caller gets the default cancelled result.
                if (!experiences.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "7");
                    intent.putExtra("content", experiences.isEmpty() ? getString(R.string.did_not_fill_in) : "" + experiences.size());
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.add_item:
                // Started without asking for a result; new entries are picked up by the reload in
                // onResume instead.
                startActivity(new Intent(this, AddEducationBackgroundActivity.class));
                break;
        }
    }
}
