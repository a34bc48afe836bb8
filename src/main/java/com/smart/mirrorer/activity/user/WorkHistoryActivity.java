/*
 * Shows the user's work-experience entries in a refreshable list and reloads them from the server
 * on every resume and every pull-to-refresh. loadWorkHistory posts the uid and, on a successful
 * reply, refills the shared rows list and notifies the adapter. The back button returns the entry
 * count to the caller, and the add button opens AddWorkHistoryActivity; returning from it triggers
 * another load through onResume.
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
import com.smart.mirrorer.adapter.item.WorkHistoryAdapter;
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
 * 工作经历
 */

public class WorkHistoryActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecycleView refreshLayout;
    @BindView(R.id.add_item)
    Button addItem;


    private WorkHistoryAdapter adapter;

    /**
     * The adapter receives this same list, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<PersonalExperienceBean.RowsBean> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_history);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.work_experience));
        refreshLayout.getEmptyView().setEmptyTips(getString(R.string.not_work_ground));
        refreshLayout.getEmptyView().setEmptyImage(R.drawable.icon_empty_work);
        refreshLayout.getEmptyView().showState(1);
        ivBack.setOnClickListener(this);
        addItem.setOnClickListener(this);
        // A vertical grid with one column, which lays the entries out as a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        refreshLayout.getRecyclerView().setLayoutManager(gridLayoutManager);
        adapter = new WorkHistoryAdapter(this,rows);
        refreshLayout.getRecyclerView().setAdapter(adapter);

        refreshLayout.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Here refreshLayout is the listener's parameter, not the field; the reload starts
                // 500 ms after the pull.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadWorkHistory();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this one call covers both the first display and every
        // return from another screen.
        loadWorkHistory();
    }

    /**
     * 加载工作经历
     */
    private void loadWorkHistory() {
        // Sends page 0 with a limit of 100, so at most that first page of entries is requested.
        OkHttpUtils.post()
                .url(ApiEndpoints.findExperienceListUrl)
                .addParams("uid",mSettings.uid.get())
                .addParams("pg.limit","100")
                .addParams("pg.curPage","0")
                .build()
                .execute(new SimpleCallback<ResultData2<PersonalExperienceBean>>() {
                    @Override
                    public void onResponse(ResultData2<PersonalExperienceBean> response, int id) {
                        handleResult(response,id);
                    }

                    public void handleResult(ResultData2<PersonalExperienceBean> result,int id){
                        // Only a reply with status 1 and non-null data replaces the list, and a
                        // null or empty rows array then leaves it cleared. Any other reply keeps
                        // the old entries on screen.
                        if (result != null && result.getStatus() == 1 && result.getData() != null) {
                            rows.clear();
                            if (result.getData().getRows() != null && !result.getData().getRows().isEmpty()) {
                                rows.addAll(result.getData().getRows());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Both refresh and load-more are finished after every reply, so the
                        // indicator stops even when the list was left as it was.
                        refreshLayout.getRefreshLayout().finishRefresh();
                        refreshLayout.getRefreshLayout().finishLoadmore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the list is left untouched and only the indicators are
                        // stopped.
                        e.printStackTrace();
                        refreshLayout.getRefreshLayout().finishRefresh();
                        refreshLayout.getRefreshLayout().finishLoadmore();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                // A result is set only when there are entries. content carries their count as text
                // (3 rows give "3"), with type "6". With no entries, finish() runs without
                // setResult, so the caller gets RESULT_CANCELED.
                if (!rows.isEmpty()) { //如果有工作经历
                    Intent intent = new Intent();
                    intent.putExtra("type", "6");
                    intent.putExtra("content", rows.isEmpty()?getString(R.string.did_not_fill_in):""+rows.size());
                    setResult(RESULT_OK, intent);

                }
                finish(); //销毁此activity
                break;
            case R.id.add_item:
                startActivity(new Intent(this,AddWorkHistoryActivity.class));
                break;
        }
    }
}
