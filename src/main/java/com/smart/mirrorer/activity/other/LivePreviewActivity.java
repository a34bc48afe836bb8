/*
 * Lists upcoming live sessions. onCreate sets up the list and its adapter around a list owned by
 * the activity, then loadPreviews fetches the rows and refills that same list. Refresh events for
 * the live screen trigger a reload, and the no-data label is updated from the list after each
 * response.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.LivePreviewAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LivePreviewBean;
import com.smart.mirrorer.bean.home.LivePreviewChildBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All upcoming live sessions (the live screen's banner shows only the first three), each with its
 * reminder switch.
 */
public class LivePreviewActivity extends BaseActivity {
    /**
     * Shared with the adapter by reference and final, so it is only cleared and refilled, which
     * keeps the adapter seeing the current rows.
     */
    private final List<LivePreviewChildBean> previews = new ArrayList<>();
    private LivePreviewAdapter adapter;
    private TextView tvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_title_list);
        setCurrentContext(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.live_preview));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNodata = (TextView) findViewById(R.id.tv_nodata);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LivePreviewAdapter(this, previews);
        recycler.setAdapter(adapter);
        loadPreviews();
    }

    /**
     * POSTs mUid from the base class as "user.id"; each successful response replaces the whole
     * list.
     */
    private void loadPreviews() {
        OkHttpUtils.post()
                .addParams("user.id", mUid)
                .url(ApiEndpoints.findLivePreviewDataUrl)
                .build()
                .execute(new SimpleCallback<ResultData2<LivePreviewBean>>() {
                    @Override
                    public void onResponse(ResultData2<LivePreviewBean> response, int id) {
                        // Status 1 with data counts as success; on any other response the old rows
                        // stay.
                        if (response != null && response.getStatus() == 1 && response.getData() != null) {
                            previews.clear();
                            // Null rows leave the list empty after the clear.
                            if (response.getData().getRows() != null) {
                                previews.addAll(response.getData().getRows());
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Runs on failures too: if the first load fails, the list is empty and the
                        // label shows; a later failure after data has loaded keeps the label
                        // hidden.
                        tvNodata.setVisibility(previews.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /** A live refresh (as on the live screen) reloads the previews. */
    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        // Only these two event types reload; other events reach only the base class.
        if (event.getType() == EventType.EVENT_TYPE_LIVE_REFRESH || event.getType() == EventType.EVENT_LIVE_FRAGMENT) {
            loadPreviews();
        }
    }
}
