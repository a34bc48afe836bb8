/*
 * Shows the user's system messages in a paged list with pull-to-refresh, load-more and a type
 * filter. Network callbacks update the messages list and the lastId cursor, then post a numbered
 * message to the handler, which switches between the list, the empty layout and the error layout.
 * A refresh resets lastId to 0 so its response replaces the list, while load-more sends the cursor
 * the last response returned and appends. Tapping tv_save opens the filter screen, whose result
 * sets messageType and starts a fresh refresh.
 */
package com.smart.mirrorer.activity.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.systemmessage.SystemMessageAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.SystemNoticeTypeListBean;
import com.smart.mirrorer.bean.msg.SystemMessageItemBean;
import com.smart.mirrorer.bean.msg.SystemMessagesBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SystemMessagesActivity extends BaseActivity implements SystemMessageAdapter.SwipeActionListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Request code for the filter screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_FILTER = 0x40;

    private SystemMessageAdapter adapter;

    /**
     * Paging cursor sent as pg.curID: 0 asks for the first page and tells the refresh callback to
     * clear the list; after each non-empty response it takes the server's lastID. Example: the
     * first request sends 0, the server replies with lastID 57, and the next load-more sends 57.
     */
    private int lastId = 0;
    /**
     * List passed to the adapter in initViews; the callbacks clear and append to it, then ask the
     * adapter to redraw.
     */
    private List<SystemMessageItemBean> messages = new ArrayList<>();
    /**
     * Type filter sent as notice.messageType; 0 until the filter screen returns a choice, and
     * handed to that screen so it can mark the current type.
     */
    private int messageType = 0;

    /**
     * Maps message codes to screen states on the main thread: -1 shows the error layout with
     * pull-to-refresh disabled, 1 starts a refresh, 2 shows the empty layout, 3 redraws and shows
     * the list. Every case re-enables tv_save, which initViews leaves disabled.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:// 网络错误
                    refreshLayout.setEnableRefresh(false);
                    //网络加载错误的提示布局
                    flNetworkError.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);

                    tvSave.setEnabled(true);

                    break;
                case 1:
                    refreshLayout.setEnableRefresh(true);
                    // autoRefresh reaches the OnRefreshListener from initRefreshLayout, which
                    // resets the cursor and calls requestMessages; the list's visibility is left
                    // as it was.
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);

                    tvSave.setEnabled(true);
                    break;
                case 2://数据为空显示空布局
                    refreshLayout.setEnableRefresh(true);
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);//空数据显示的布局

                    tvSave.setEnabled(true);
                    break;
                case 3://显示数据
                    refreshLayout.setEnableRefresh(true);
                    tvSave.setEnabled(true);
                    adapter.notifyDataSetChanged();

                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_messages);
        ButterKnife.bind(this);
        setCurrentContext(this);
        initViews();
        // The message is only queued here and handled after onCreate returns, by which time
        // initRefreshLayout has installed the refresh listener that autoRefresh relies on.
        handler.sendEmptyMessage(1);
        initRefreshLayout();
    }

    /**
     * Fetches one page of 30 messages at the current cursor and type; a filled page leads to state
     * 3, an empty page to state 2, and a bad status, missing data or network error to state -1,
     * each path closing the refresh animation with the matching success flag.
     */
    private void requestMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("notice.uid", mUid);
        params.put("notice.messageType", messageType + "");
        params.put("pg.limit", "30");
        params.put("pg.curID", lastId + "");
        params.put("lang", MyApp.language);

        OkHttpUtils.post()
                .url(ApiEndpoints.findSystemInfoListUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        onMessagesLoaded((ResultData2<SystemMessagesBean>) response, id);
                    }

                    public void onMessagesLoaded(ResultData2<SystemMessagesBean> response, int id) {
                        if (response == null || response.getStatus() != 1 || response.data == null) {
                            refreshLayout.finishRefresh(false);
                            handler.sendEmptyMessage(-1);
                            return;
                        }
                        List<SystemMessageItemBean> rows = response.data.getRows();
                        // An empty page leaves messages and lastId untouched; the empty layout
                        // covers the list instead.
                        if (!CollectionUtil.isNotEmpty(rows)) {
                            refreshLayout.finishRefresh(true);
                            handler.sendEmptyMessage(2);
                            return;
                        }
                        //刷新时候，清空列表数据
                        if (lastId == 0) {
                            messages.clear();
                        }
                        // The new cursor is stored only after the clear check above, so the clear
                        // happens solely for a request sent with cursor 0.
                        lastId = response.data.getLastID();
                        messages.addAll(rows);
                        handler.sendEmptyMessage(3);
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh(false);
                        handler.sendEmptyMessage(-1);
                        LogUtil2.error("devurl", "onError请求失败");
                    }
                });
    }


    private void initRefreshLayout() {
        //设置刷新头部样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(SystemMessagesActivity.this));
        refreshLayout.setHeaderHeight(40.0F);

        //设置尾部布局
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(40.0F);

        //下来刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Posting defers the reset and request until the layout's current work has run;
                // lastId is zeroed so the response replaces the list rather than appending to it.
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        lastId = 0;
                        requestMessages();
                    }
                });
            }
        });

        //上拉加载监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer stays in its loading state through this 500 ms delay until
                // loadMoreMessages' callback calls finishLoadmore.
                refreshlayout.getLayout().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadMoreMessages();
                            }
                        }, 500);
            }
        });

        // When LoadMoreListener fires onLoadMore, the footer's load-more starts, which in turn
        // reaches onLoadmore above.
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.autoLoadmore();
            }
        });
    }

    /**
     * Appends the page after lastId with the same parameters as requestMessages but never clears
     * the list or switches layouts. A failure only ends the footer with false; an empty page ends
     * it with true and keeps the cursor, so the next load-more asks for the same page again.
     */
    private void loadMoreMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("notice.uid", mUid);
        params.put("notice.messageType", messageType + "");
        params.put("pg.limit", "30");
        params.put("pg.curID", lastId + "");
        params.put("lang", MyApp.language);

        OkHttpUtils.post()
                .url(ApiEndpoints.findSystemInfoListUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        onMessagesLoaded((ResultData2<SystemMessagesBean>) response, id);
                    }

                    public void onMessagesLoaded(ResultData2<SystemMessagesBean> response, int id) {
                        if (response == null || response.getStatus() != 1 || response.data == null) {
                            refreshLayout.finishLoadmore(false);
                            return;
                        }
                        List<SystemMessageItemBean> rows = response.data.getRows();
                        if (!CollectionUtil.isNotEmpty(rows)) {
                            refreshLayout.finishLoadmore(true);
                            return;
                        }
                        lastId = response.data.getLastID();
                        messages.addAll(rows);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadmore(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishLoadmore(false);
                    }
                });
    }


    private void initViews() {
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.all));
        tvSave.setTextColor(ContextCompat.getColor(this, R.color.text_black_54alpha));
        // Stays disabled until the handler processes its first state message, so the filter cannot
        // be opened before that.
        tvSave.setEnabled(false);
        tvTitle.setText(getString(R.string.system_msg));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SystemMessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * tv_title is bound here but has no case in the switch, so a title tap does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_reload, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reload://重新加载
                // The cursor is reset here and again in onRefresh; state 1 hides the error layout
                // and starts that refresh.
                lastId = 0;
                handler.sendEmptyMessage(1);
                break;
            case R.id.tv_save:
                Intent intent = new Intent(this, SystemMessageFilterActivity.class);
                // Passes the current type so the filter screen can mark it; that screen replies
                // with a bean under the same key.
                intent.putExtra("selectedPosition", messageType);
                startActivityForResult(intent, REQUEST_CODE_FILTER);
                break;
        }
    }

    @Override
    public void onContentClick(View view, int pos) {

    }

    @Override
    public void onSettingClick(View view, int pos) {
        // Shows a long toast only; nothing else happens.
        Toast.makeText(this, "请设置", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteClick(View view, int pos) {
        // Removal of the swiped row is left to the adapter; messages and lastId are not changed
        // here.
        adapter.deleteItem(pos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILTER) {
            if (resultCode == RESULT_OK) {
                // The filter screen puts the tapped RowsBean under this key; its type and
                // description become the new filter and the button label.
                SystemNoticeTypeListBean.RowsBean bean = data.getExtras().getParcelable("selectedPosition");
                messageType = bean.getMessageType();
                tvSave.setText(bean.getMessageDesc());
                // Zeroing the cursor before autoRefresh makes the new type's first page replace
                // the previous type's rows.
                lastId = 0;
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
