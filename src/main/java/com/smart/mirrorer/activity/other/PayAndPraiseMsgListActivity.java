/*
 * Lists stored pay-and-praise messages from a local greenDAO table, paging backward from the end
 * of the table 20 rows at a time. loadLocalData opens the DAO, reads the last page and sets offset
 * and pageSize for the next older page. The adapter's load-more callback runs loadMore, which
 * reads that page and moves offset back again. A short page goes to appendData, which ends paging
 * and adds a no-more footer. Event type 52 inserts a newly received message at the top.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.msg.PayAndPraiseAdapter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.MirrorerOpenHelper;
import com.smart.mirrorer.greendao.entry.msg.PayAndPraiseMsgInfo;
import com.smart.mirrorer.greendao.gen.PayAndPraiseMsgInfoDao;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayAndPraiseMsgListActivity extends BaseActivity {

    /**
     * PAGE_SIZE is the fixed page length; pageSize is the limit for the next query and shrinks for
     * the final partial page.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    private PayAndPraiseAdapter adapter;
    private PayAndPraiseMsgInfoDao dao;
    private List<PayAndPraiseMsgInfo> dataList = new ArrayList<>();
    private View notLoadingView;
    private int pageSize = PAGE_SIZE;
    /**
     * Row offset of the next page to read; it moves toward 0 as older pages are read.
     */
    private int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_or_pay_and_praise_msg);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTvTitle.setText("支付");
        mRecyclerView.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PayAndPraiseAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        // The empty view is installed before any data, while dataList is empty, so it shows the
        // no-data tip.
        showEmptyView(true);
        adapter.openLoadMore(20, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // loadMore is posted rather than run inline, so the adapter is changed outside the
                // RecyclerView's current pass.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                });
            }
        });
        LoadingMoreFooter footView = new LoadingMoreFooter(AppUtils.getAppContext());
        footView.setProgressStyle(17);
        adapter.setLoadingView(footView);
        loadLocalData();
    }

    private void loadLocalData() {
        // The dao kept here is reused by loadMore, so this must run before any load-more request.
        MirrorerOpenHelper helper = new MirrorerOpenHelper(this);
        SchemaDaoMaster schemaDaoMaster = new SchemaDaoMaster(helper.getWritableDb());
        dao = schemaDaoMaster.createSession().getPayAndPraiseMsgInfoDao();
        long daoCount = dao.queryBuilder().count();
        int count = (int) daoCount;
        // With 45 rows, offset is 25, so rows 25–44 are read and reversed. offset then becomes 5
        // and pageSize 20. With 12 rows, all 12 go to appendData and pageSize becomes 0.
        offset = (count >= pageSize ? (count - pageSize) : 0);
        List<PayAndPraiseMsgInfo> list = dao.queryBuilder().limit(pageSize).offset(offset).build().list();
        Collections.reverse(list);
        //如果总数大于20条，就只取最后20
        if (count <= PAGE_SIZE) {
            appendData(list);
        } else {
            // A full first page goes straight into dataList, the list the adapter was built with,
            // and load more stays on.
            dataList.addAll(list);
        }
        //迭代list的data遍历
        for (PayAndPraiseMsgInfo info : list) {
            LogUtil2.error("info=" + info.getData().toString());
        }

        //第一页已经取完,乐观计算第二页的数量
        offset = (offset >= pageSize ? (offset - pageSize) : 0);
        //剩下数据大于20,取20,剩下数据大于0,小于20,取实际数量
        pageSize = (count - pageSize >= PAGE_SIZE) ? 20 : ((count - pageSize > 0) ? (count - pageSize) : 0);
    }

    /**
     * Reads the page at offset, reverses it, and ends paging when it holds fewer than PAGE_SIZE
     * rows. A full page sets the next limit to PAGE_SIZE, or to whatever remains below offset,
     * moves offset back, and adds the rows with more loading kept on.
     */
    protected void loadMore() {
        List<PayAndPraiseMsgInfo> list = dao.queryBuilder().limit(pageSize).offset(offset).build().list();
        Collections.reverse(list);
        if (list.size() < PAGE_SIZE) {
            appendData(list);
        } else {
            // After rows 5–24 of 45, offset 5 is below 20, so pageSize becomes 5 and offset 0. The
            // next call reads rows 0–4 and ends.
            pageSize = (offset < PAGE_SIZE ? offset : PAGE_SIZE);
            offset = (offset >= pageSize ? (offset - pageSize) : 0);
            adapter.notifyDataChangedAfterLoadMore(list, true);
        }
    }

    protected void appendData(List<PayAndPraiseMsgInfo> list) {
        if (notLoadingView == null) {
            // The footer view is inflated once and reused on later calls.
            notLoadingView = AppUtils.inflateWithParent(R.layout.not_loading, null);
        }
        // The last rows are added with load more turned off.
        adapter.notifyDataChangedAfterLoadMore(list, false);
        if (dataList.size() != 0) {
            adapter.removeAllFooterView();
            // A view can have only one parent, so the footer is taken out of any previous one
            // before it is added again.
            ViewParent parent = notLoadingView.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(notLoadingView);
            }
            adapter.addFooterView(notLoadingView);
        }
    }

    private void showEmptyView(boolean isEmptyData) {
        View view = AppUtils.inflate(R.layout.empty_home_look);
        TextView tv_tips = (TextView) view.findViewById(R.id.m_tv_tips);
        // The no-data text needs both an empty list and the flag; any other case shows the
        // network-error text.
        if (dataList.size() == 0 && isEmptyData) {
            tv_tips.setText("没有数据,下拉刷新");
        } else {
            tv_tips.setText("网络出现错误,下拉刷新");
        }
        adapter.setEmptyView(true, view);
    }

    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        super.onEventMainThread(eventBusInfo);
        switch (eventBusInfo.getType()) {
            case 52:
                if (eventBusInfo.getData() instanceof String) {
                    LogUtil2.error("data:" + eventBusInfo.getData());
                    Gson gson = new Gson();
                    // The JSON is parsed into one message and put at index 0 so it appears above
                    // the stored ones. Only the list in memory changes: the table, offset and
                    // pageSize stay as they were.
                    PayAndPraiseMsgInfo msgInfo = gson.fromJson((String) eventBusInfo.getData(), new
                            TypeToken<PayAndPraiseMsgInfo>() {
                    }.getType());
                    dataList.add(0, msgInfo);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @OnClick(R.id.m_iv_back)
    public void onClick() {
        finish();
    }
}
