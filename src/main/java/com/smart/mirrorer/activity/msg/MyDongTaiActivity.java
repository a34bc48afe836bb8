/*
 * Lists the user's own dynamics from a local greenDAO table, newest first, and pages older rows in
 * from the database as the list scrolls. onCreate must run loadData before loadLocalData: the
 * first builds the adapter over the shared dynamics list, and the second opens dynamicDao and
 * fills the first page. After that, loadMore walks offset backwards toward row 0 in steps of
 * pageSize. Items whose type is "2" are also kept in type2Dynamics so that follow-state events can
 * update and persist them, while dynamics arriving as JSON through the event bus are only
 * prepended to the list.
 */
package com.smart.mirrorer.activity.msg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.dynamicnotice.UnlockedPraiseMyAdapter;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.MirrorerOpenHelper;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicBaseInfo;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicForMy;
import com.smart.mirrorer.greendao.entry.dynamic.UnlockedAndPraiseInfo;
import com.smart.mirrorer.greendao.gen.DynamicForMyDao;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.greendao.gen.DaoSession;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyDongTaiActivity extends DongTaiBaseActivity<DynamicForMy> {

    @BindView(R.id.rv_my_dong_tai)
    RecyclerView mRecyclerView;
    /**
     * Built over dynamics itself, so changes to that list show once the adapter is notified.
     */
    private UnlockedPraiseMyAdapter adapter;
    private List<DynamicForMy> dynamics = new ArrayList<>();
    /**
     * Subset of loaded items with type "2"; only these are searched when a follow-state event
     * arrives.
     */
    private List<DynamicForMy> type2Dynamics = new ArrayList<>();

    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Row count of the next query; loadLocalData and loadMore shrink it as offset nears 0.
     */
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int offset;// 数据库开始查询的偏移量
    /**
     * Assigned in loadLocalData; loadMore and updatePraiseState use it, so they rely on that call
     * having run.
     */
    private DynamicForMyDao dynamicDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dong_tai);

        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        loadData();
        loadLocalData();
    }

    @Override
    protected void loadData() {
        mRecyclerView.setFocusable(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new UnlockedPraiseMyAdapter(this, dynamics);
        mRecyclerView.setAdapter(adapter);
        AppActionUtils.showEmptyView(mRecyclerView, adapter, true, "您暂时没有动态", "", null);

        adapter.openLoadMore(20, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 1000);

            }
        });
        LoadingMoreFooter footer = new LoadingMoreFooter(AppUtils.getAppContext());
        footer.setProgressStyle(17);
        adapter.setLoadingView(footer);
        bindRecyclerView(layoutManager, mRecyclerView);
    }

    /**
     * 显示本地数据
     */
    private void loadLocalData() {
        MirrorerOpenHelper helper = new MirrorerOpenHelper(this);
        SchemaDaoMaster master = new SchemaDaoMaster(helper.getWritableDb());
        DaoSession session = master.createSession();
        dynamicDao = session.getDynamicForMyDao();
        int count = (int) dynamicDao.queryBuilder().count();
        LogUtil2.error("my count=" + count);
        // Aims at the last pageSize rows of the table. Example: count 45 gives offset 25, so rows
        // 25 to 44 are read; count 10 gives offset 0.
        offset = count >= pageSize ? count - pageSize : 0;

        List<DynamicForMy> data = dynamicDao.queryBuilder().limit(pageSize).offset(offset).build().list();
        // Reversed so the highest-offset row is shown at the top.
        Collections.reverse(data);
        // A table of 20 rows or fewer fits in one page and goes through addData; a larger one is
        // appended straight to the list the adapter already holds.
        if (count <= 20) {
            addData(data);
        } else {
            dynamics.addAll(data);
        }

        for (DynamicForMy item : data) {
            if ("2".equals(item.getType())) {
                type2Dynamics.add(item);
            }
        }

        // Prepares the next page. With count 45, offset 25 becomes 5 and pageSize stays 20, since
        // 45 minus 20 is at least 20; with count 30, offset 10 becomes 0 and pageSize becomes 10.
        offset = offset >= pageSize ? offset - pageSize : 0;
        pageSize = (count - pageSize >= DEFAULT_PAGE_SIZE) ? DEFAULT_PAGE_SIZE : ((count - pageSize > 0 ? count - pageSize : 0));
    }

    @Override
    protected void loadMore() {
        // Reads the pageSize rows just before those already shown and reverses them, so they
        // continue the newest-first order.
        List<DynamicForMy> data = dynamicDao.queryBuilder().limit(pageSize).offset(offset).build().list();
        Collections.reverse(data);
        for (DynamicForMy item : data) {
            if ("2".equals(item.getType())) {
                type2Dynamics.add(item);
            }
        }

        // A page shorter than 20 is treated as the last one and goes through addData. Continuing
        // count 45: the first call reads rows 5 to 24, so pageSize becomes 5 and offset 0; the
        // second call reads rows 0 to 4 and takes this branch.
        if (data.size() < 20) {
            addData(data);
        } else {

            pageSize = (offset < 20) ? offset : 20;
            offset = offset >= pageSize ? offset - pageSize : 0;
            adapter.notifyDataChangedAfterLoadMore(data, true);
        }
    }

    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            // 新动态以 JSON 字符串传入
            case 53:
            case 54:
            case 55:
                if (event.getData() instanceof String) {

                    LogUtil2.error("data:" + event.getData());
                    Gson gson = new Gson();
                    DynamicForMy info = gson.fromJson((String) event.getData(), new TypeToken<DynamicForMy>() {
                    }.getType());
                    // The parsed item goes to the top of the list; it is not written through
                    // dynamicDao or added to type2Dynamics.
                    dynamics.add(0, info);
                    adapter.notifyDataSetChanged();
                }

                break;
            case 71:
                if (event.getData() instanceof UnlockedAndPraiseInfo) {
                    updatePraiseState((UnlockedAndPraiseInfo) event.getData());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Copies isFollow from the event onto every type "2" item whose uid is non-empty and matches,
     * writes each changed item back through dynamicDao, then redraws the list once.
     */
    private void updatePraiseState(UnlockedAndPraiseInfo praiseInfo) {

        for (DynamicForMy item : type2Dynamics) {
            UnlockedAndPraiseInfo unlocked = item.getData();
            String uid = unlocked.getUid();
            if (!TextUtils.isEmpty(uid) && uid.equals(praiseInfo.getUid())) {
                unlocked.setIsFollow(praiseInfo.getIsFollow());
                dynamicDao.update(item);
            }

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }


    @Override
    public List<DynamicForMy> getData() {
        // Returns the live list the adapter displays, not a copy.
        return dynamics;
    }

    @OnClick({R.id.m_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
