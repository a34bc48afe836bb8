/*
 * Shows friends' activity records stored in a local greenDAO table, newest first, and puts new
 * records that arrive as EventBus events at the top. loadFromDb reads the last page of the table,
 * then loadMore walks backwards through it using offset and pageSize and hands each page to the
 * adapter. The base class's addData closes load-more once a short page is reached. The adapter set
 * up by loadData wraps dataList, which is also what getData returns to the base class.
 */
package com.smart.mirrorer.activity.msg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.dynamicnotice.UnlockedPraiseFocusAdapter;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.MirrorerOpenHelper;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicForMyFocus;
import com.smart.mirrorer.greendao.gen.DynamicForMyFocusDao;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 好友动态的显示列表界面
 */

public class FriendDongTaiActivity extends DongTaiBaseActivity<DynamicForMyFocus> {
    @BindView(R.id.rv_my_dong_tai)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_tv_name)
    TextView m_tv_name;
    private UnlockedPraiseFocusAdapter adapter;
    private List<DynamicForMyFocus> dataList = new ArrayList<>();

    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Size of the next page to read; it shrinks to the rows left before offset, and is 0 when the
     * first read already took the whole table.
     */
    private int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * Row index where the next, older page starts.
     */
    private int offset;
    private DynamicForMyFocusDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before setContentView and binding; the base onCreate does not reach loadData
        // here because resumed is still false.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dong_tai);
        ButterKnife.bind(this);
        m_tv_name.setText("好友动态");
        // loadData runs here and again on the first onResume through the base startLoading, each
        // time building a new adapter over dataList.
        loadData();
        loadFromDb();
    }

    @Override
    protected void loadData() {
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new UnlockedPraiseFocusAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        // Needs the adapter just created, because it sets the empty view on it.
        showEmptyView(true);
        adapter.openLoadMore(DEFAULT_PAGE_SIZE, true);

        // 添加加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits one second before reading the next page from the database.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 1000);
            }
        });

        //设置Footer
        LoadingMoreFooter footerView = new LoadingMoreFooter(AppUtils.getAppContext());
        footerView.setProgressStyle(17);
        adapter.setLoadingView(footerView);

        bindRecyclerView(layoutManager, mRecyclerView);
    }

    private void loadFromDb() {
        MirrorerOpenHelper helper = new MirrorerOpenHelper(this);
        SchemaDaoMaster daoMaster = new SchemaDaoMaster(helper.getWritableDb());
        dao = daoMaster.createSession().getDynamicForMyFocusDao();
        int count = (int) dao.queryBuilder().count();
        // Read the last page of the table and show it newest first
        offset = count >= pageSize ? count - pageSize : 0;
        // Example: 45 rows with pageSize 20 give offset 25, so rows 25 to 44 are read and then
        // reversed.
        List<DynamicForMyFocus> list = dao.queryBuilder().limit(pageSize).offset(offset).build().list();
        Collections.reverse(list);
        LogUtil2.error("focus count=" + count);
        // With at most 20 rows the whole table fits this page, so addData closes load-more;
        // otherwise the rows go into dataList directly and load-more stays open.
        if (count <= 20) {
            addData(list);
        } else {
            dataList.addAll(list);
        }
        offset = offset >= pageSize ? offset - pageSize : 0;
        // Continuing with 45 rows, offset becomes 5 and pageSize stays 20, since 25 rows remain;
        // with 12 rows both end at 0.
        pageSize = (count - pageSize) >= DEFAULT_PAGE_SIZE ? DEFAULT_PAGE_SIZE : ((count - pageSize) > 0 ? (count - pageSize) : 0);
    }

    @Override
    protected void loadMore() {
        // Continuing with 45 rows, this reads rows 5 to 24, a full page, so the next page shrinks
        // to the 5 rows at offset 0. That short page then goes through addData, which ends
        // load-more.
        List<DynamicForMyFocus> list = dao.queryBuilder().limit(pageSize).offset(offset).build().list();
        Collections.reverse(list);
        if (list.size() < DEFAULT_PAGE_SIZE) {
            addData(list);
        } else {
            pageSize = offset < DEFAULT_PAGE_SIZE ? offset : DEFAULT_PAGE_SIZE;
            offset = offset >= pageSize ? offset - pageSize : 0;
            adapter.notifyDataChangedAfterLoadMore(list, true);
        }
    }

    private void showEmptyView(boolean tag) {
        // Inflates a new empty view on every call; the text depends on tag and on whether dataList
        // is empty.
        View view = AppUtils.inflate(R.layout.empty_view_old);
        TextView m_tv_tips = (TextView) view.findViewById(R.id.m_tv_tips);
        if (dataList.size() == 0 && tag) {
            m_tv_tips.setText("动态数据为空");
        } else {
            m_tv_tips.setText("网络出现错误,下拉刷新");
        }

        adapter.setEmptyView(view);
    }

    @Override
    public void onEventMainThread(EventBusInfo info) {
        super.onEventMainThread(info);
        switch (info.getType()) {
            case 56:
            case 57:
            case 58:
            case 59:
                // Types 56 to 59 carry one record as a JSON string, and other payloads are
                // ignored. The record goes first, which matches the newest-first order.
                if (info.getData() instanceof String) {
                    LogUtil2.error("data:" + info.getData());
                    Gson gson = new Gson();
                    DynamicForMyFocus record = gson.fromJson((String) info.getData(), new TypeToken<DynamicForMyFocus>() {
                    }.getType());
                    dataList.add(0, record);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List<DynamicForMyFocus> getData() {
        return dataList;
    }

    @OnClick({R.id.m_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
        }
    }
}
