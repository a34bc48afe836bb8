/*
 * Lists the system messages stored in the local greenDAO database, reading them in pages of up to
 * PAGE_SIZE rows that step backwards from the end of the table. It also puts messages that arrive
 * as JSON strings on the event bus at the top of the list. onCreate binds the views and calls
 * initView, which sets up the adapter, the empty or error view and the load-more listener, then
 * calls loadLocalMessages to open the DAO and read the first page. The offset and limit fields
 * carry the position of the next, earlier page from loadLocalMessages into each loadMore call.
 * When a page comes back short, appendMessages tells the adapter there is nothing more and adds a
 * footer.
 */
package com.smart.mirrorer.activity.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.systemmessage.SystemMsgAdapter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.MirrorerOpenHelper;
import com.smart.mirrorer.greendao.entry.msg.SystemMsgInfo;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.greendao.gen.SystemMsgInfoDao;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemMsgListActivity extends BaseActivity {

    /**
     * Rows per page, and also the size a read must reach for another page to be requested.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The adapter is built on this list. The local variables named msgList in loadLocalMessages
     * and loadMore hide this field, so only this.msgList and appendMessages' size check refer to
     * it.
     */
    private List<SystemMsgInfo> msgList = new ArrayList<>();
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    private SystemMsgAdapter adapter;
    private LinearLayout nullDataLayout;
    private LinearLayout errorLayout;
    TextView reloadText;
    private SystemMsgInfoDao msgDao;
    /**
     * limit and offset describe the next database read; each page read moves offset down towards 0
     * and shrinks limit to the rows that remain.
     */
    private int limit = PAGE_SIZE;
    private int offset;
    private View notLoadingFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_or_pay_and_praise_msg);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mTvTitle.setText("系统消息");
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SystemMsgAdapter(this, msgList);
        mRecyclerView.setAdapter(adapter);
        // The empty view is built once, from the network state at start-up: a "no data" layout
        // when online and a network-error layout when offline.
        if (isNetworkAvailable(this)) {
            showEmptyOrError(true);
        } else {
            showEmptyOrError(false);
        }
        adapter.openLoadMore(PAGE_SIZE, true);
        adapter.setOnLoadMoreListener(
                new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Posting defers loadMore to a later turn of the main loop instead of
                        // running it inside the adapter's load-more callback.
                        mRecyclerView.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        loadMore();
                                    }
                                }
                        );
                    }
                }
        );
        LoadingMoreFooter loadingMoreFooter = new LoadingMoreFooter(AppUtils.getAppContext());
        loadingMoreFooter.setProgressStyle(17);
        adapter.setLoadingView(loadingMoreFooter);

        // This must run after the adapter is set, because appendMessages notifies it; it also
        // creates msgDao, which every later loadMore call needs.
        loadLocalMessages();
    }


    private void loadLocalMessages() {

        MirrorerOpenHelper mirrorerOpenHelper = new MirrorerOpenHelper(this);
        SchemaDaoMaster daoMaster = new SchemaDaoMaster(mirrorerOpenHelper.getWritableDb());
        msgDao = daoMaster.createSession().getSystemMsgInfoDao();
        int count = (int) msgDao.queryBuilder().count();
        LogUtil2.error("count=" + count);
        // 先取最新的一页，之后的分页从更早的记录继续向前读取
        if (count >= limit) {
            // With 45 rows, offset becomes 25, so the first read covers rows 25 to 44; with fewer
            // than 20 rows offset stays 0.
            offset = count - limit;
        }
        // The page is reversed, so the last row read is shown first.
        List<SystemMsgInfo> msgList = msgDao.queryBuilder().limit(limit).offset(offset).build().list();
        Collections.reverse(msgList);
        // A table of at most PAGE_SIZE rows fits in one page, so it goes through appendMessages,
        // which marks the list as complete.
        if (count <= PAGE_SIZE) {
            appendMessages(msgList);
        } else {
            // Larger tables add the first page straight into the field list, leaving load-more
            // open for the earlier rows.
            this.msgList.addAll(msgList);
        }
        for (SystemMsgInfo info : msgList) {
            LogUtil2.error("info=" + info.getData().toString());
        }
        // Continuing the 45-row example, offset drops from 25 to 5 and limit stays 20, so the next
        // read covers rows 5 to 24; with 30 rows, offset drops from 10 to 0 and limit becomes 10.
        offset = offset >= limit ? offset - limit : 0;
        limit = (count - limit) >= PAGE_SIZE ? PAGE_SIZE : ((count - limit) > 0 ? (count - limit) : 0);
    }

    /**
     * Returns false when there is no active network, and otherwise reports whether the active
     * network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = mgr.getActiveNetworkInfo() != null ? mgr.getActiveNetworkInfo()
                .isAvailable() : false;
        return result;
    }

    //从数据库加载更早的一页消息
    protected void loadMore() {
        // Reads the page set up by the previous call, from offset to offset plus limit, and
        // reverses it in the same way as the first page.
        List<SystemMsgInfo> msgList = msgDao.queryBuilder().limit(limit).offset(offset).build().list();
        Collections.reverse(msgList);
        // A page shorter than PAGE_SIZE is treated as the last one.
        if (msgList.size() < PAGE_SIZE) {
            appendMessages(msgList);

        } else {
            // In the 45-row example this page has 20 rows, so limit becomes 5 and offset becomes
            // 0, which leaves rows 0 to 4 for the final, short read.
            limit = (offset < PAGE_SIZE ? offset : PAGE_SIZE);
            offset = offset >= limit ? offset - limit : 0;
            adapter.notifyDataChangedAfterLoadMore(msgList, true);
        }
    }

    protected void appendMessages(List<SystemMsgInfo> trendInfoBeen) {

        // The footer view is inflated only once and reused by later calls.
        if (notLoadingFooter == null) {
            notLoadingFooter = AppUtils.inflateWithParent(R.layout.not_loading, null);
        }
        // Passing false tells the adapter that no more pages follow.
        adapter.notifyDataChangedAfterLoadMore(trendInfoBeen, false);

        // The footer is only shown when the list is not empty; existing footers are removed first
        // so that repeated calls don't stack them.
        if (msgList.size() != 0) {
            adapter.removeAllFooterView();
            ViewParent parent = notLoadingFooter.getParent();
            // A view can have only one parent, so the footer is detached from any earlier
            // container before it is added again.
            if (parent != null) {
                ((ViewGroup) parent).removeView(notLoadingFooter);
            }
            adapter.addFooterView(notLoadingFooter);
        }
    }

    private void showEmptyOrError(boolean isNetworkAvailable) {

        View error_view = AppUtils.inflate(R.layout.newwork_erro_layout);
        // -1 by -1 is MATCH_PARENT in both directions, so the empty view fills the list.
        error_view.setLayoutParams(
                new ViewGroup.LayoutParams(-1, -1));
        nullDataLayout = (LinearLayout) error_view.findViewById(R.id.null_data);
        errorLayout = (LinearLayout) error_view.findViewById(R.id.newwork_erro);
        if (isNetworkAvailable) {
            nullDataLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            nullDataLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
        reloadText = (TextView) error_view.findViewById(R.id.tv_reload);
        // The reload link retries by calling loadMore with the current offset and limit.
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        adapter.setEmptyView(true, error_view);
    }

    @OnClick(R.id.m_iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        super.onEventMainThread(eventBusInfo);
        switch (eventBusInfo.getType()) {
            case 96:
            case 51:
            case 52:
                // Only String payloads are parsed; Gson throws on malformed JSON.
                if (eventBusInfo.getData() instanceof String) {
                    LogUtil2.error("data:" + eventBusInfo.getData());
                    Gson gson = new Gson();
                    SystemMsgInfo info = gson.fromJson(
                            (String) eventBusInfo.getData(),
                            new TypeToken<SystemMsgInfo>() {
                            }.getType()
                    );
                    // New messages go to index 0 so they appear at the top; they are not written
                    // to the database here.
                    msgList.add(0, info);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
