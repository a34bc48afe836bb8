/*
 * Shows a list of users for one find category, with pull-to-refresh and a reload button, fetched
 * from one of two endpoints depending on the "id" intent extra. Every load goes through
 * loadRunnable, posted with a 500 ms delay, which calls loadNearbyData when the id is "1" and
 * loadRecordData otherwise. Both requests append rows to the shared dataList and report the
 * outcome to uiHandler as a message code. uiHandler then switches between the list, the
 * network-error panel and the no-data panel, and stops the spinner. Tapping a row opens a bottom
 * dialog, and a bus event of type 206 later changes one row's buid.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.FocusAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.FindBottomFocusBean;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.dialog.HomeFindDetailsBottomDialogFragment;
import com.smart.mirrorer.listener.FocusActionListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppLogger.LogUtil2;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.widget.ExactSwipeRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FindDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.handle_exception)
    LinearLayout handleException;
    @BindView(R.id.refresh)
    ExactSwipeRefreshLayout refresh;

    /**
     * Page size sent as pg.limit on both requests; curPage is never changed in this class, so
     * every load asks for page 1 with up to 100 rows.
     */
    private static final int pageLimit = 100;

    /**
     * Filled from intent extras in onCreate; itemId must be present, because loadRunnable calls
     * equals on it to pick the endpoint.
     */
    private String itemId;
    private String title;
    /**
     * Sent only by the nearby request, as userexpand.latitude and userexpand.longitude.
     */
    private String latitude;
    private String longitude;

    FocusAdapter adapter;
    private FocusActionListener itemClickListener;

    /**
     * The same list instance is handed to FocusAdapter, so every add, clear or set here is
     * followed by notifyDataSetChanged.
     */
    private List<FocusListBean.DataBean.RowsBean> dataList = new ArrayList<>();

    private int curPage = 1;

    /**
     * Used only to delay loads; view updates go through uiHandler instead.
     */
    private Handler handler = new Handler();

    //加载数据
    private Runnable loadRunnable = new Runnable() {
        // Picks the endpoint from itemId, so one runnable serves the first load, pull-to-refresh
        // and the reload button.
        @Override
        public void run() {
            if (itemId.equals("1")){//附近的人
                loadNearbyData();
            }else {//其它
                loadRecordData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_details);
        ButterKnife.bind(this);

        // The first call sets a white status bar with fitsSystemWindows; the second switches the
        // status bar icons to dark at 0.2 alpha.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        ButterKnife.bind(this);

        // The extras are read before initViews because title is used there, for the header text
        // and for the adapter.
        if (getIntent() != null) {
            itemId = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
            latitude = getIntent().getStringExtra("latitude");
            longitude = getIntent().getStringExtra("longitude");
        }

        initViews();
        // Message 1 hides every panel and starts the spinner before the delayed load begins.
        uiHandler.sendEmptyMessage(1);//开始加载
        handler.postDelayed(loadRunnable, 500);
    }

    private void initViews() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.bg_header);
        // Lets the refresh spinner travel down to 80 dp.
        refresh.setProgressViewOffset(false, 0, DensityUtil.dp2px(getApplicationContext(), 80.0F));

        mTvTitle.setText(title);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FocusAdapter(this, dataList, title);
        recyclerview.setAdapter(adapter);
        // Opens a bottom dialog, tagged "finddetails", for the tapped row, passing the row's bean,
        // title and position.
        itemClickListener = (bean,title,position) -> {
            HomeFindDetailsBottomDialogFragment dialogFragment= HomeFindDetailsBottomDialogFragment.newInstance(2,FindDetailsActivity.this,bean,title,position);
            dialogFragment.show(getSupportFragmentManager(),"finddetails");
        };
        adapter.setListener(itemClickListener);
    }

    @Override
    public void onRefresh() {
        // The list is emptied before reloading because both loaders append with addAll; without
        // the clear, a refresh would show the old rows again. The swipe gesture already shows the
        // spinner, so message 1 is not sent here.
        dataList.clear();
        adapter.notifyDataSetChanged();
        handler.postDelayed(loadRunnable, 500);
    }

    @OnClick({R.id.m_iv_back, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.tv_reload:
                // Returns to the loading state, then retries the same load after 500 ms.
                uiHandler.sendEmptyMessage(1);
                handler.postDelayed(loadRunnable, 500);
                break;
        }
    }

    //请求附近的人数据
    private void loadNearbyData() {
        // Nearby request: the current user id, the coordinates taken from the intent, and a fixed
        // userexpand.type.
        Map<String, String> params = new HashMap<>();
        params.put("pg.curPage", curPage + "");
        params.put("pg.limit", pageLimit + "");
        params.put("user.id", MyApp.getUserManager().userInfo.getUid());
        params.put("userexpand.latitude", latitude);
        params.put("userexpand.longitude", longitude);
        params.put("userexpand.type", "7");

        // Logs a readable form of the request under the tag "lihua"; the request itself is built
        // from params.
        LogUtil2.error("lihua", ApiEndpoints.queryUserByLocationUrl + "?pg.curPage=1&pg.limit=10&user.id=" + MyApp.getUserManager().userInfo.getUid()
                + "&userexpand.latitude=" + latitude + "&userexpand.longitude=" + longitude);

        OkHttpUtils.post().url(ApiEndpoints.queryUserByLocationUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // SimpleCallback hands over an Object; this cast assumes it was parsed
                        // into a ResultData2 of FocusListBean.DataBean.
                        handleResponse((ResultData2<FocusListBean.DataBean>) response, id);
                    }

                    public void handleResponse(ResultData2<FocusListBean.DataBean> data, int id) {
                        // Outcome codes: status 1 with non-null data and at least one row appends
                        // the rows and sends 3. Status 1 with totalRows 0 or an empty rows list
                        // sends 2 (for example, totalRows 5 with no rows gives 2). A null
                        // response, any other status or null data sends -1.
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            if (data.data.getTotalRows() > 0 && data.data.getRows().size() > 0) {
                                LogUtil2.debug("lihuaurl", "成功过====" + data.getStatus() + data.getMsg());
                                dataList.addAll(data.data.getRows());
                                uiHandler.sendEmptyMessage(3);
                            } else {
                                LogUtil2.debug("lihuaurl", "无数据");
                                uiHandler.sendEmptyMessage(2);
                            }

                        } else {
                            LogUtil2.debug("lihuaurl", "出错");
                            uiHandler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Transport failures also end in the network-error panel.
                        uiHandler.sendEmptyMessage(-1);
                    }
                });
    }

    //请求接口的数据
    private void loadRecordData() {
        // Recommendation request: the same page parameters, with the current user as userrec.uid
        // and itemId as userrec.pid.
        Map<String, String> params = new HashMap<>();
        params.put("pg.curPage", curPage + "");
        params.put("pg.limit", pageLimit + "");
        params.put("userrec.uid", MyApp.getUserManager().userInfo.getUid());
        params.put("userrec.pid", itemId);

        LogUtil2.error("lihua", ApiEndpoints.findRecommendDetailListUrl + "?pg.curPage=1&pg.limit=10&userrec.ui=" + MyApp.getUserManager().userInfo.getUid()
                + "&userrec.pid=" + itemId);

        OkHttpUtils.post().url(ApiEndpoints.findRecommendDetailListUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<FocusListBean.DataBean>) response, id);
                    }

                    public void handleResponse(ResultData2<FocusListBean.DataBean> data, int id) {
                        // Same classification as the nearby request: 3 for rows, 2 for an empty
                        // result, -1 for a bad or missing response.
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            if (data.data.getTotalRows() > 0 && data.data.getRows().size() > 0) {
                                LogUtil2.debug("lihuaurl", "成功过====" + data.getStatus() + data.getMsg());
                                dataList.addAll(data.data.getRows());
                                uiHandler.sendEmptyMessage(3);
                            } else {
                                LogUtil2.debug("lihuaurl", "无数据");
                                uiHandler.sendEmptyMessage(2);
                            }

                        } else {
                            LogUtil2.debug("lihuaurl", "出错");
                            uiHandler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        uiHandler.sendEmptyMessage(-1);
                    }
                });
    }

    //-1失败，1加载，2无数据，3成功
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    handleException.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    flNetworkError.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 1:
                    // Code 1 hides the list and both panels while the spinner shows.
                    refresh.setRefreshing(true);
                    handleException.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 2:
                    handleException.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    recyclerview.setVisibility(View.VISIBLE);
                    handleException.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    // Notified on success, after the list has become visible.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Event 206 carries a FindBottomFocusBean whose position must be a valid index into dataList.
     */
    @Override
    public void onEventMainThread(EventBusInfo busInfo) {
        super.onEventMainThread(busInfo);
        switch (busInfo.getType()) {
            case 206:
                FindBottomFocusBean bean = (FindBottomFocusBean) busInfo.getData();
                setItemBuid(bean.getPosition(), bean.getId());
                break;
        }
    }

    //更改关注状态
    private void setItemBuid(int position, int buid) {
        // Sets the row's buid, then redraws the whole list.
        dataList.get(position).setBuid(buid);
        adapter.notifyDataSetChanged();
    }

}
