/*
 * Lists items from a same-city search near the device's last reported location, in a two-column
 * grid with pull-to-refresh and paging. A location arrives as a bus event of type 111 and is kept
 * in location. The handler's message codes switch the screen between error (-1), loading (1),
 * empty (2) and content (3). Code 1 triggers autoRefresh, whose listener resets page to 1 and
 * calls loadData after 200 ms. Pulling up or scrolling to the end calls loadMore for the next
 * page. Both requests post the user id, the coordinates, a page size of 40 and the page number to
 * the same endpoint, and both add the returned rows to recommendModels, which the adapter reads.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.RecommendAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.service.LocationService;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class NearByActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private RecommendAdapter adapter;
    /**
     * The adapter gets this same list instance, so rows added here appear after
     * notifyDataSetChanged without passing a new list.
     */
    private List<QuestionsRecommendModel> recommendModels = new ArrayList<>();
    /**
     * 1-based number of the last page requested. A refresh resets it to 1, and loadMore raises it
     * before sending its request.
     */
    private int page = 1;
    /**
     * Null until the first type 111 event arrives. While it is null, loadData shows the locate
     * hint and loadMore ends at once.
     */
    private BDLocation location;
    /**
     * All screen-state switches go through these message codes, so the callbacks only post a code
     * and the layout changes happen in one place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    refreshLayout.setEnableRefresh(false);
                    // Refresh is disabled while the error frame shows, so the tv_reload tap is the
                    // way back to loading.
                    flNetworkError.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 1:
                    refreshLayout.setEnableRefresh(true);
                    // autoRefresh fires the refresh listener, which makes code 1 the single way a
                    // load starts: from onCreate, the reload tap and each new location. The list's
                    // own visibility is left alone here and set later by code 2 or 3.
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 2:
                    refreshLayout.setEnableRefresh(true);
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    tvNodata.setText(getString(R.string.nodata));
                    ivEmpty.setImageResource(R.mipmap.empty);
                    break;
                case 3:
                    refreshLayout.setEnableRefresh(true);
                    // The adapter is redrawn here, after loadData has already cleared or extended
                    // recommendModels.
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
        setContentView(R.layout.fragment_near_by);
        ButterKnife.bind(this);
        initView();
        initRefresh();
        // Starts the first load. If no location has arrived by the time loadData runs, the locate
        // hint appears and no request is sent.
        handler.sendEmptyMessage(1);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.same_city));
        // The location field is filled only by bus events handled in onEventMainThread, not by
        // anything returned from this call.
        startService(new Intent(this, LocationService.class));
        // A vertical grid with 2 columns, so each row holds two items.
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new RecommendAdapter(this, recommendModels);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置下拉刷新、上拉加载及列表滚动加载
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(40.0F);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refresh) {
                refresh.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes loadData clear the list before adding rows, so the
                        // refresh replaces the content instead of extending it.
                        page = 1;
                        loadData();
                    }
                }, 200);
            }
        });
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(40.0F);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refresh) {
                refresh.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 200);
            }
        });

        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                AppLogger.info("recyclerview load more");
                // Scrolling near the end triggers the same footer load as a pull-up, so both paths
                // end in loadMore.
                refreshLayout.autoLoadmore();
            }
        });
    }

    private void loadMore() {
        if (location == null) {
            // Without coordinates no page can be requested, so the footer stops as failed and page
            // stays unchanged.
            refreshLayout.finishLoadmore(false);
            return;
        }
        // Raised before the request. After a refresh page is 1, so the first load-more asks for
        // page 2 and the next one for page 3.
        page = page + 1;
        Map<String, String> map = new HashMap<>();
        map.put("user.id", mUid);
        map.put("locationlat", "" + location.getLatitude());
        map.put("locationlng", "" + location.getLongitude());
        // Each page holds up to 40 rows, the same size loadData uses, so page numbers line up
        // between the two requests.
        map.put("pg.limit", "40");
        map.put("pg.curPage", "" + page);
        OkHttpUtils.post().url(ApiEndpoints.searchSameCityVideoUrl).params(map).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<QuestionDetailsModel>) response, id);
            }

            public void handleResponse(ResultData2<QuestionDetailsModel> data, int id) {
                if (data != null && data.getStatus() == 1 && data.data != null) {
                    // An empty page still ends the footer as a success and leaves the list
                    // unchanged.
                    if (CollectionUtil.isNotEmpty(data.data.getRows())) {
                        AppLogger.error("devurl", "出错aaaa" + recommendModels.size());
                        recommendModels.addAll(data.getData().getRows());
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadmore(true);
                    } else {
                        refreshLayout.finishLoadmore(true);
                    }

                } else {
                    // A null response, a status other than 1 or a missing data body ends the
                    // footer as failed without touching the list.
                    refreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                AppLogger.error("devurl", "出错aaaa");
                refreshLayout.finishLoadmore(false);
            }
        });
    }

    private void loadData() {
        // Without a location the refresh indicator is stopped as successful and the no-data frame
        // is reused, with location text and image in place of the empty-list message.
        if(location == null){
            refreshLayout.finishRefresh(true);
            refreshLayout.setEnableRefresh(true);
            flNetworkError.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            flNodata.setVisibility(View.VISIBLE);
            tvNodata.setText(getString(R.string.now_location));
            ivEmpty.setImageResource(R.mipmap.dingwei);
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("user.id", mUid);
            map.put("locationlat", "" + location.getLatitude());
            map.put("locationlng", "" + location.getLongitude());
            map.put("pg.limit", "40");
            map.put("pg.curPage", "" + page);
            AppLogger.error("devurl", "请求附近人" + location.getLatitude());
            OkHttpUtils.post().url(ApiEndpoints.searchSameCityVideoUrl).params(map).build().execute(new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResponse((ResultData2<QuestionDetailsModel>) response, id);
                }

                public void handleResponse(ResultData2<QuestionDetailsModel> data, int id) {
                    if (data != null && data.getStatus() == 1 && data.data != null) {
                        if (CollectionUtil.isNotEmpty(data.data.getRows())) {
                            // Only page 1 clears the list first. For example, after a refresh with
                            // page 1 the 40 old rows are dropped and replaced by the new ones.
                            if (page == 1) {
                                recommendModels.clear();
                            }
                            AppLogger.error("devurl", "成功====" + data.getStatus() + data.getMsg());
                            recommendModels.addAll(data.getData().getRows());
                            handler.sendEmptyMessage(3);
                            refreshLayout.finishRefresh(true);
                        } else {
                            refreshLayout.finishRefresh(true);
                            AppLogger.error("devurl", "为空");
                            // Code 2 hides the list and shows the no-data frame with the empty
                            // text and image.
                            handler.sendEmptyMessage(2);
                        }

                    } else {
                        AppLogger.error("devurl", "出错");
                        refreshLayout.finishRefresh(false);
                        // Code -1 swaps in the network-error frame and disables pull-to-refresh
                        // until reload is tapped.
                        handler.sendEmptyMessage(-1);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    AppLogger.error("devurl", "出错aaaa");
                    refreshLayout.finishRefresh(false);
                    // Exceptions from the request lead to the same error screen as a bad status.
                    handler.sendEmptyMessage(-1);
                }
            });
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventBusInfo businfo) {
        switch (businfo.getType()){
            // Events of type 111 carry a BDLocation as their data. Other types are ignored.
            case 111:
                location = (BDLocation) businfo.getData();
                // After a 1000 ms delay, code 1 reloads with the new coordinates, so every
                // location event starts another refresh.
                handler.sendEmptyMessageDelayed(1,1000);
                AppLogger.error("location", "实时变化纬度 nearby==" + location.getLatitude() + "___经度==" + location.getLongitude());
                AppLogger.info("location", location.getAddrStr());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering from the bus stops further events from reaching this destroyed activity
        // and its handler.
        BusProvider.getInstance().unregister(this);
    }

    @OnClick({R.id.iv_back ,R.id.tv_reload, R.id.iv_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
               finish();
                break;
            case R.id.tv_reload:
                // Code 1 hides the error frame, turns refresh back on and starts a new load.
                handler.sendEmptyMessage(1);
                break;
        }
    }
}
