/*
 * Shows a user's bill records in two swipeable pages, income and spending, each a pull-to-refresh
 * list with load-more paging. The tab strip and the ViewPager mirror each other, and choosing a
 * page whose list is still empty starts a refresh there. Each page keeps its own rows, adapter and
 * cursor. A refresh resets the cursor to 0, and a load-more sends the lastID the server returned
 * last. Both lists post to the same bills endpoint, with billFlag 1 for income and 2 for spending,
 * and each reply replaces or extends the rows before the indicators close.
 */
package com.smart.mirrorer.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.order.OrderListAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.order.OrderListData;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderListActivity2_4_1 extends BaseActivity {


    /**
     * These views are filled by the generated binding during ButterKnife.bind, which also wires
     * the close icon and the tips text to onClick.
     */
    @BindView(R.id.iv_wallet_cancle)
    ImageView ivWalletCancle;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_wallet_title)
    TextView tvWalletTitle;
    @BindView(R.id.rl_wallte_title)
    RelativeLayout rlWallteTitle;
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;
    @BindView(R.id.wallet_detail_viewpager)
    ViewPager walletDetailViewpager;
    @BindView(R.id.rl_parent)
    LinearLayout rlParent;
    @BindView(R.id.tv_wallet_tips)
    TextView tvWalletTips;
    /**
     * Filled in onCreate from string resources, so setupViews must run after it; index 0 is income
     * and 1 is spending, matching pageViews and the pager positions.
     */
    String[] tabTitles;
    private RefreshRecycleView incomeList, spendingList;
    private List<View> pageViews = new ArrayList<>();
    private OrderListAdapter incomeAdapter;
    /**
     * Paging cursor for the income list: 0 asks for the first page and tells the response handler
     * to clear incomeRows first; after a reply it holds the server's lastID for the next
     * load-more.
     */
    private int incomeLastId = 0;
    /**
     * The same list is handed to incomeAdapter, so changes here show after notifyDataSetChanged;
     * its emptiness also decides whether a tab or page switch starts a refresh.
     */
    private List<OrderListData.DataBean.RowsBean> incomeRows = new ArrayList<>();
    private OrderListAdapter spendingAdapter;
    private int spendingLastId = 0;
    private List<OrderListData.DataBean.RowsBean> spendingRows = new ArrayList<>();
    int[] tabIcons = {R.mipmap.ad_close, R.mipmap.ad_close};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_activity2_4_1);
        ButterKnife.bind(this);
        // Built here rather than in a field initializer because getString needs the activity's
        // resources, which are not ready during construction.
        tabTitles=new String[]{
                getString(R.string.income),
                getString(R.string.spending)
        };
        setupViews();
    }


    protected void setupViews(){
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        // The listener bodies read incomeList and spendingList, which are created further down;
        // they only run on a later tap, by which time both exist.
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                // Passing false skips the slide animation; when the page actually changes, the
                // ViewPager also calls onPageSelected below, which runs the same tab sync and
                // empty check.
                walletDetailViewpager.setCurrentItem(position, false);
                // Only a tab with no rows yet gets autoRefresh() on its layout; a tab that already holds
                // rows keeps them as they are.
                if (position == 0 && incomeRows.isEmpty()) {
                    incomeList.getRefreshLayout().autoRefresh();
                }
                if (position == 1 && spendingRows.isEmpty()) {
                    spendingList.getRefreshLayout().autoRefresh();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Each list is a RefreshRecycleView that holds a refresh layout, a RecyclerView and an
        // empty view; these two instances live for the whole activity and are the pages the pager
        // shows.
        incomeList = new RefreshRecycleView(this);
        spendingList = new RefreshRecycleView(this);
        pageViews.add(incomeList);
        pageViews.add(spendingList);
        // The pages are the two fixed views in pageViews; isViewFromObject compares identity
        // because instantiateItem returns the view itself as the page key.
        walletDetailViewpager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;

            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view object is handed out whenever the pager asks for a page again, so
                // it is detached from any old parent first; Android throws when adding a view that
                // already has a parent.
                if (pageViews.get(position).getParent() != null) {
                    container.removeView(pageViews.get(position));
                }
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        });

        // Swipes arrive here: the tab strip moves to match, and a page whose list is still empty
        // starts its first load.
        walletDetailViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPagerIndicator.setCurrentTab(position);
                if (position == 0 && incomeRows.isEmpty()) {
                    incomeList.getRefreshLayout().autoRefresh();
                }
                if (position == 1 && spendingRows.isEmpty()) {
                    spendingList.getRefreshLayout().autoRefresh();
                }
            }
        });

        incomeAdapter = new OrderListAdapter(this, incomeRows);
        incomeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        incomeList.getRecyclerView().setAdapter(incomeAdapter);
        // A pull-down or autoRefresh restarts from the first page: setting the cursor to 0 makes
        // the response handler clear old rows before adding the new ones.
        incomeList.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                incomeLastId = 0;
                loadIncome();
            }
        });
        // Load-more keeps the current cursor so the next page is appended; the request starts 500
        // ms later through the layout's handler.
        incomeList.getRefreshLayout().setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                incomeList.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadIncome();
                    }
                }, 500);
            }
        });
        // Starts the first income load as soon as the screen opens; spending waits until its tab
        // or page is first shown, through the empty-list checks above.
        incomeList.getRefreshLayout().autoRefresh();
        spendingAdapter = new OrderListAdapter(this, spendingRows);
        spendingList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        spendingList.getRecyclerView().setAdapter(spendingAdapter);
        spendingList.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                spendingLastId = 0;
                loadSpending();
            }
        });
        spendingList.getRefreshLayout().setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                spendingList.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSpending();
                    }
                }, 500);
            }
        });
        incomeList.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        incomeList.getRefreshLayout().setHeaderHeight(40);
        incomeList.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        incomeList.getRefreshLayout().setFooterHeight(40);
        spendingList.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        spendingList.getRefreshLayout().setHeaderHeight(40);
        spendingList.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        spendingList.getRefreshLayout().setFooterHeight(40);
    }

    /**
     * 收入记录
     */
    protected void loadIncome() {
        // Posts one page request: pg.curID is the current cursor, pg.limit caps the page at 10
        // rows, billFlag 1 selects income, and the inherited mUid and the app language go along.
        // For example, the first load sends curID 0; if the reply's lastID is 57, the next
        // load-more sends 57.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findBillsWaterUrl)
                .addParams("brw.uid", mUid)
                .addParams("brw.billFlag", "1")
                .addParams("pg.curID", incomeLastId + "")
                .addParams("pg.limit", "10")
                .addParams("lang", MyApp.language)
                .build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((OrderListData) response, id);
                    }

                    public void handleResponse(OrderListData response, int id) {
                        LogUtil2.error("smarRefresh onResponse");
                        incomeList.getEmptyView().showState(1);
                        // Only a non-null reply with status 1 and a data block changes the rows or
                        // the cursor; anything else leaves both as they were and shows the
                        // server-error toast.
                        if (response != null && response.getStatus() == 1 && response.getData() != null) {
                            // A cursor of 0 means this reply answers a refresh, so earlier rows
                            // are dropped before the new page goes in; with any other cursor the
                            // page is appended.
                            if (incomeLastId == 0) {
                                incomeRows.clear();
                            }
                            // Taken before the rows are read, so the cursor moves on even if
                            // reading the rows fails below.
                            incomeLastId = response.getData().getLastID();
                            // Any exception while reading the rows is logged and swallowed;
                            // incomeRows then lacks this page, but the adapter is still notified
                            // and the indicators still close.
                            try {
                                boolean hasRows = response.getData().getRows() != null & response.getData().getRows().size() > 0;
                                if (hasRows) {
                                    incomeRows.addAll(response.getData().getRows());
                                }
                            } catch (Exception e) {
                                LogUtil2.error(e.toString());
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.server_error));
                        }
                        // Reached on both branches above, so the refresh spinner and the load-more
                        // footer stop once a reply has been handled.
                        incomeAdapter.notifyDataSetChanged();
                        incomeList.getRefreshLayout().finishRefresh(true);
                        incomeList.getRefreshLayout().finishLoadmore(true);
                    }

                    // On a transport failure the rows and the cursor stay untouched, so the next
                    // refresh or load-more sends the same request again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil2.error("smarRefresh onError");
                        incomeList.getEmptyView().showState(3);
                        incomeList.getRefreshLayout().finishRefresh(true);
                        incomeList.getRefreshLayout().finishLoadmore(true);
                    }
                });

    }

    /**
     * 消费记录
     */
    protected void loadSpending() {
        // Same request as loadIncome but with billFlag 2 and the spending cursor, feeding
        // spendingRows and spendingAdapter; the reply is handled the same way, except that
        // finishRefresh and finishLoadmore are called without an argument.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findBillsWaterUrl)
                .addParams("brw.uid", mUid)
                .addParams("brw.billFlag", "2")
                .addParams("pg.curID", spendingLastId + "")
                .addParams("pg.limit", "10")
                .addParams("lang", MyApp.language)
                .build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((OrderListData) response, id);
                    }

                    public void handleResponse(OrderListData response, int id) {
                        spendingList.getEmptyView().showState(1);
                        if (response != null && response.getStatus() == 1 && response.getData() != null) {
                            // Cursor 0 marks a refresh, so old spending rows are cleared before
                            // this page is added.
                            if (spendingLastId == 0) {
                                spendingRows.clear();
                            }
                            spendingLastId = response.getData().getLastID();
                            try {
                                boolean hasRows = response.getData().getRows() != null & response.getData().getRows().size() > 0;
                                if (hasRows) {
                                    spendingRows.addAll(response.getData().getRows());
                                }
                            } catch (Exception e) {
                                LogUtil2.error(e.toString());
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.server_error));
                        }
                        spendingAdapter.notifyDataSetChanged();
                        spendingList.getRefreshLayout().finishRefresh();
                        spendingList.getRefreshLayout().finishLoadmore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        spendingList.getEmptyView().showState(3);
                        spendingList.getRefreshLayout().finishRefresh();
                        spendingList.getRefreshLayout().finishLoadmore();
                    }
                });

    }


    /**
     * The close icon ends the activity, and the tips text opens MyGetTipsActivity on top of it;
     * the binding routes both clicks through a debouncing listener.
     */
    @OnClick({R.id.iv_wallet_cancle, R.id.tv_wallet_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wallet_cancle:
               finish();
                break;
            case R.id.tv_wallet_tips:
                startActivity(new Intent(this,MyGetTipsActivity.class));
                break;
        }
    }
}
