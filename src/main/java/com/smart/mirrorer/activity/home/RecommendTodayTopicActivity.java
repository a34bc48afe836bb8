/*
 * Shows a two-column grid of topic items loaded page by page from one of two endpoints, chosen by
 * whether the launching intent carried a search key. The first handler message, a pull-down, an
 * event bus message or the reload button resets the paging cursors (lastId, page) and reaches
 * loadTopics, which replaces the list; reaching the end of the grid or pulling up reaches
 * loadMore, which appends to it. The loadTopics callbacks report back through the handler, whose
 * message codes switch between the grid, an empty view and a network-error view, while loadMore
 * updates the adapter directly. The filter screen opened from tvSave returns a search type and
 * field list, and those rebuild the request and reload from the first page.
 */
package com.smart.mirrorer.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.look.SearchCategorySelectActivity;
import com.smart.mirrorer.adapter.recommend.TodayTopicsAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayThemeDetailsModel;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 推荐二级页面
 * 今日话题页面
 */
public class RecommendTodayTopicActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bottom_line)
    View bottom_line;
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
     * Cursor taken from the last response's getLastID and sent as pg.curID; 0 marks the first
     * page, which loadTopics uses to decide whether to drop old rows.
     */
    private int lastId = 0;
    private TodayTopicsAdapter adapter;
    private String searchKey = "";
    /**
     * The same list instance is handed to the adapter, so every add or clear here must be followed
     * by a notify for the grid to match.
     */
    private List<TodayRecommendModel> topics = new ArrayList<>();
    private String url = "";

    /**
     * Rebuilt from scratch by each request; onActivityResult also writes into it.
     */
    private HashMap<String, String> params; //参数存储
    /**
     * "0" means no field filter; any other value is a comma-separated list that is sent as
     * videohot.field and whose entry count is shown on tvSave.
     */
    private String filterField = "0";   //筛选条件
    private int page = 1;   //页数
    private int searchType = 2; //1: 按 pg.curID 分页 2: 按 pg.curPage 分页

    /**
     * Message codes: 1 starts a refresh, -1 shows the network-error view, 2 the empty view, 3 the
     * grid; a no-argument Handler created as an Activity field runs these on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Refresh is re-enabled before autoRefresh because code -1 turns it off, and
                    // autoRefresh fires the refresh listener that runs loadTopics.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case -1:
                    // With pull-to-refresh off, the reload button is the way out of this state,
                    // since its click sends code 1.
                    refreshLayout.setEnableRefresh(false);
                    LogUtil2.error("topicurl", "datta_error");
                    flNetworkError.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 2:
                    refreshLayout.setEnableRefresh(true);
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    refreshLayout.setEnableRefresh(true);
                    // Rows were already appended to topics by the callback, so this only tells the
                    // adapter to redraw them.
                    adapter.notifyDataSetChanged();
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_today_topic);
        ButterKnife.bind(this);
        setCurrentContext(this);
        setupViews();
        // The message is handled only after onCreate returns, so initRefresh has set the refresh
        // listener by the time code 1 calls autoRefresh.
        handler.sendEmptyMessage(1);
        initRefresh();
    }

    private void setupViews() {
        if (getIntent() != null) {
            // The "key" extra may be absent, leaving searchKey null; every later check goes
            // through TextUtils.isEmpty, which treats null as empty.
            searchKey = getIntent().getStringExtra("key");
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText(getString(R.string.all_fields));
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new TodayTopicsAdapter(RecommendTodayTopicActivity.this, topics);
        recyclerView.setAdapter(adapter);

        // The toolbar title starts hidden; the same text is shown as a list header, and the scroll
        // listener in addHeader toggles the toolbar title.
        tvTitle.setVisibility(View.GONE);
        bottom_line.setVisibility(View.GONE);
        tvTitle.setText(TextUtils.isEmpty(searchKey) ? getString(R.string.today_answer_collection) : searchKey + "·" + getString(R.string.collection_txt));
        addHeader(TextUtils.isEmpty(searchKey) ? getString(R.string.today_answer_collection) : searchKey + "·" + getString(R.string.collection_txt));
    }

    private void addHeader(String title) {
        TextView header = new TextView(RecommendTodayTopicActivity.this);
        header.setText(title);
        header.setTextColor(Color.BLACK);
        header.setTextSize(18);
        header.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        header.setPadding(AppUtils.dp2px(16), AppUtils.dp2px(16), AppUtils.dp2px(16), 0);
        adapter.addHeaderView(header);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling back toward the top (dy below zero) or a zero-distance scroll hides
                // the toolbar title; scrolling down the list shows it.
                if (dy <= 0) {
                    tvTitle.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    bottom_line.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Without a search key it asks findCollectionListUrl with a pg.curID cursor; with one it asks
     * findSearchPlateListUrl, adding the field filter only when it is not "0" and paging by
     * pg.curID when searchType is 1 or pg.curPage when it is 2, e.g. searchType 2 after a reset
     * sends pg.curPage=1. Both send pg.limit=10.
     */
    private void loadTopics() {
        params = new HashMap<>();
        if (TextUtils.isEmpty(searchKey)) {
            url = ApiEndpoints.findCollectionListUrl;
            params.put("type", "1");
            params.put("pg.limit", "10");
            params.put("pg.curID", lastId + "");
            params.put("user.id", mUid);
        } else {
            url = ApiEndpoints.findSearchPlateListUrl;
            params.put("videohot.content", searchKey);
            params.put("pg.limit", "10");
            params.put("videohot.uid", mUid);
            if (!"0".equals(filterField)) {
                params.put("videohot.field", filterField);
            }
            if (searchType == 1) {
                params.put("pg.curID", lastId + "");
            } else if (searchType == 2) {
                params.put("pg.curPage", page + "");
            }
        }
        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<TodayThemeDetailsModel>>() {
                    @Override
                    public void onResponse(ResultData2<TodayThemeDetailsModel> response, int id) {
                        ResultData2<TodayThemeDetailsModel> data = response;
                        // A response counts as a success only when it is non-null, has status 1
                        // and carries data.
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            // An empty page here hides the grid and shows the empty view, even if
                            // rows were shown before.
                            if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                                refreshLayout.finishRefresh(true);
                                handler.sendEmptyMessage(2);
                            } else {
                                // onActivityResult resets lastId and page without clearing topics,
                                // so the old results of a first-page load are dropped here.
                                if (lastId == 0 && page == 1) {
                                    topics.clear();
                                }

                                // Kept for the next loadMore, which sends it as pg.curID.
                                lastId = data.getData().getLastID();
                                topics.addAll(data.data.getRows());
                                handler.sendEmptyMessage(3);
                                refreshLayout.finishRefresh(true);
                            }

                        } else {
                            // Any non-success body is handled the same way as a transport error:
                            // refresh marked failed and the error view shown.
                            refreshLayout.finishRefresh(false);
                            handler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh(false);
                        handler.sendEmptyMessage(-1);
                        LogUtil2.error("topicurl", "onError请求失败");
                    }
                });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // 初始化RefreshLayout相关的控件
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refresh) {
                // The reset is posted to the layout's message queue, so it runs after onRefresh
                // returns rather than inside it.
                refresh.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and notifying before the request keeps old rows from mixing
                        // with the new first page; lastId 0 and page 1 make loadTopics treat the
                        // reply as that first page.
                        topics.clear();
                        adapter.notifyDataSetChanged();
                        lastId = 0;
                        page = 1;
                        loadTopics();
                    }
                });
            }
        });

        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(50);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refresh) {
                // Load-more waits 500 ms before sending the request.
                refresh.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 500);
            }
        });

        // Reaching the end of the grid calls autoLoadmore, which fires the load-more listener
        // above, so scrolling and pulling up share one path.
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.autoLoadmore();
            }
        });
    }

    /**
     * Same parameters as loadTopics, but page is advanced first, so after page 1 this sends
     * pg.curPage=2; collection mode instead sends the lastId saved from the previous reply.
     */
    private void loadMore() {
        params = new HashMap<>();
        page++;
        if (TextUtils.isEmpty(searchKey)) {
            url = ApiEndpoints.findCollectionListUrl;
            params.put("type", "1");
            params.put("pg.limit", "10");
            params.put("pg.curID", lastId + "");
            params.put("user.id", mUid);
        } else {
            url = ApiEndpoints.findSearchPlateListUrl;
            params.put("videohot.content", searchKey);
            params.put("pg.limit", "10");
            params.put("videohot.uid", mUid);
            if (!"0".equals(filterField)) {
                params.put("videohot.field", filterField);
            }
            if (searchType == 1) {
                params.put("pg.curID", lastId + "");
            } else if (searchType == 2) {
                params.put("pg.curPage", page + "");
            }
        }
        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<TodayThemeDetailsModel>>() {
                    @Override
                    public void onResponse(ResultData2<TodayThemeDetailsModel> response, int id) {
                        ResultData2<TodayThemeDetailsModel> data = response;
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            // An empty page only ends the load-more; the rows already shown stay.
                            if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                                LogUtil2.error("topicurl", "没有数据");
                                refreshLayout.finishLoadmore(true);
                            } else {
                                // A reply whose lastID equals the non-zero cursor already held is
                                // treated as a batch already loaded and is not appended, e.g.
                                // lastId 57 and reply lastID 57 adds nothing.
                                if (lastId != 0 && lastId == data.getData().getLastID()) {
                                    refreshLayout.finishLoadmore(true);
                                    return;
                                }
                                lastId = data.getData().getLastID();
                                LogUtil2.error("topicurl", "加载更多");
                                topics.addAll(data.data.getRows());
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishLoadmore(true);
                            }
                        } else {
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A failed request steps page back so the next attempt asks for the same
                        // page, never going below 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishLoadmore(false);
                        LogUtil2.error("topicurl", "onError请求失败");
                    }
                });
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        switch (info.getType()) {
            // Event type 212 triggers an automatic refresh, which runs the full reset in
            // onRefresh.
            case 212:
                refreshLayout.autoRefresh();
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_reload, R.id.tv_save})
    public void onViewClicked(View view) {
        // tv_title is bound to this method but has no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reload:
                // Cursors are reset and rows cleared, then code 1 re-enables refresh and starts
                // it.
                lastId = 0;
                page = 1;
                topics.clear();
                handler.sendEmptyMessage(1);
                break;
            case R.id.tv_save:
                // Request code 3 is matched in onActivityResult; the current key, search type and
                // filter are passed under the same "filed" extra name that is read back.
                startActivityForResult(new Intent(RecommendTodayTopicActivity.this, SearchCategorySelectActivity.class)
                        .putExtra("type", 3)
                        .putExtra("key", searchKey)
                        .putExtra("searchType", searchType)
                        .putExtra("filed", filterField), 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            // searchType falls back to 2 (page-number paging) when the result omits it.
            searchType = data.getExtras().getInt("searchType", 2);
            filterField = data.getExtras().getString("filed");
            if (!"0".equals(filterField)) {
                params.put("videohot.field", filterField);
            }
            if ("0".equals(filterField))
                tvSave.setText(getString(R.string.all_fields));
            else
                tvSave.setText(getString(R.string.filter_txt) + "  " + Arrays.asList(filterField.split(",")).size());
            // Starting again from the first page makes loadTopics replace the list with the
            // filtered results.
            lastId = 0;
            page = 1;
            loadTopics();
        }
    }
}
