/*
 * Lists users linked to the video id from the intent. onCreate sets up the title bar, the list and
 * the empty-state text, then calls titleRes, createAdapter and loadUsers, which subclasses
 * override to change the title, the rows and the request. The adapter is built over the shared
 * users list. The load callback refills that same list object in place and notifies the adapter,
 * so the list itself is never replaced.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.StockBuyerPositionAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.StockBuyUserBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who paid to unlock (watch) the video "vid", with their position and company.
 */
public class PayWatchUsersActivity extends BaseActivity {
    /**
     * Final and handed to the adapter once; it is only cleared and refilled, so the adapter's
     * reference keeps pointing at the current rows.
     */
    protected final List<StockBuyUserBean.RowsBean> users = new ArrayList<>();
    protected RecyclerView.Adapter adapter;
    /**
     * Set from the "vid" extra in onCreate; it is null when the extra is absent and is passed to
     * the request unchanged.
     */
    protected String vid;
    private TextView tvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_title_list);
        setCurrentContext(this);
        // Read before loadUsers runs below, because both the base and subclass requests send vid.
        vid = getIntent().getStringExtra("vid");
        ((TextView) findViewById(R.id.tv_title)).setText(getString(titleRes()));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNodata = (TextView) findViewById(R.id.tv_nodata);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Runs after the users field is initialised, so any adapter returned here can bind to that
        // list.
        adapter = createAdapter();
        recycler.setAdapter(adapter);
        loadUsers(new SimpleCallback<ResultData2<StockBuyUserBean>>() {
            @Override
            public void onResponse(ResultData2<StockBuyUserBean> response, int id) {
                // Clearing first means a failed or empty response leaves no stale rows and shows
                // the no-data text.
                users.clear();
                // A null at any step of the chain, or a status other than 1, is treated as no
                // data.
                if (response != null && response.getStatus() == 1 && response.getData() != null
                        && response.getData().getRows() != null) {
                    users.addAll(response.getData().getRows());
                }
                adapter.notifyDataSetChanged();
                tvNodata.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected int titleRes() {
        return R.string.unlock_video;
    }

    protected RecyclerView.Adapter createAdapter() {
        return new StockBuyerPositionAdapter(this, users);
    }

    protected void loadUsers(SimpleCallback<ResultData2<StockBuyUserBean>> callback) {
        // Sends the video id plus the fixed strings "1" and "100".
        AppActions.fetchStockBuyUsersPage(vid, "1", "100", callback);
    }
}
