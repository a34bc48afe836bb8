/*
 * Shows the user's notice feed as a paged list fetched from the server, one page per POST.
 * Pull-to-refresh, every onResume and reaching the list bottom each post a message to a handler,
 * which resets or advances pageIndex and calls loadPage. The callback turns each row into a
 * display model through buildModel, appends it to dynamicList and notifies the MultiTypeAdapter
 * that wraps that same list. An empty result shows the empty view with a no-data text; a failed
 * request shows it with a network-error text and image.
 */
package com.smart.mirrorer.activity.msg;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.DongtaiBean;
import com.smart.mirrorer.greendao.entry.SuperMsgModel;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicNotics;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.recycleviewlistener.OnScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicActivity extends BaseActivity {

    /**
     * Raw list shared by reference with the adapter; changes to it reach the screen only after a
     * notify call.
     */
    private List dynamicList = new ArrayList<>();
    private MultiTypeAdapter adapter;
    @BindView(R.id.rv_dynamic)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_wrapper)
    SwipeRefreshLayout swipe_wrapper;
    private View emptyRoot;

    private static final int MSG_REFRESH = 1;
    private static final int MSG_LOAD_MORE = 2;
    /**
     * 1-based page number, sent as pg.curPage.
     */
    private int pageIndex = 1;
    private boolean loading = false;
    /**
     * Cleared when a response has no data or no rows; load-more requests are only sent while this
     * is true, and a refresh sets it back.
     */
    private boolean hasMore = true;

    /**
     * Created with the no-arg constructor while the activity is built, so refresh and load-more
     * messages are handled on the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 下拉刷新
                case MSG_REFRESH: {
                    // If a previous result left the empty view showing, switch back to the list
                    // before loading.
                    if (emptyRoot.isShown()) {
                        emptyRoot.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // The list is cleared before the request and the adapter told, so the list
                    // shows no rows until the first page arrives.
                    pageIndex = 1;
                    hasMore = true;
                    dynamicList.clear();
                    adapter.notifyDataSetChanged();
                    loading = true;
                    loadPage();
                }
                    break;
                // 上拉加载
                case MSG_LOAD_MORE: {
                    if (emptyRoot.isShown()) {
                        emptyRoot.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // Advanced even when hasMore is false, so bottom reaches after the last page
                    // keep raising it until a refresh resets it to 1.
                    pageIndex += 1;
                    loading = true;
                    if (hasMore) {
                        loadPage();
                    }
                }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        // Views must be bound before initEmptyView and initRecycler, which use the layout,
        // mRecyclerView and swipe_wrapper.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        initEmptyView();
        initRecycler();
    }

    private void initEmptyView() {
        emptyRoot = findViewById(R.id.rl_root_empty);
    }

    /**
     * tag true means the server returned nothing; false means the request failed, and also swaps
     * in the broken-network image.
     */
    private void showEmptyView(boolean tag) {
        emptyRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        ImageView m_iv_empty = (ImageView) emptyRoot.findViewById(R.id.iv_empty);
        TextView m_tv_empty = (TextView) emptyRoot.findViewById(R.id.tv_empty);
        TextView m_tv_empty2 = (TextView) emptyRoot.findViewById(R.id.tv_empty2);

        if (tag) {
            m_tv_empty.setText("暂时没有动态数据");
        } else {
            m_tv_empty.setText("这位朋友,您的网速不给力啊,刷新试下");
            m_iv_empty.setImageResource(R.mipmap.empty_net_broken);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the activity reloads from page 1 and discards the rows already shown.
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void initRecycler() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(AppUtils.getAppContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter wraps dynamicList itself, so rows added to the list appear after
        // notifyDataSetChanged.
        adapter = new MultiTypeAdapter(dynamicList);
        // buildModel only creates Model1, Model2 and Model3; Model4 and Model5 are registered too,
        // so any such item in the list still has a view provider.
        adapter.register(DynamicNotics.Model1.class, new DynamicNotics.Model1ViewProvider());
        adapter.register(DynamicNotics.Model2.class, new DynamicNotics.Model2ViewProvider());
        adapter.register(DynamicNotics.Model3.class, new DynamicNotics.Model3ViewProvider());
        adapter.register(DynamicNotics.Model4.class, new DynamicNotics.Model4ViewProvider());
        adapter.register(DynamicNotics.Model5.class, new DynamicNotics.Model5ViewProvider());
        mRecyclerView.setAdapter(adapter);

        swipe_wrapper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessage(MSG_REFRESH);
            }
        });

        // Each bottom report queues MSG_LOAD_MORE; the handler decides from hasMore whether a
        // request is sent.
        mRecyclerView.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onReachBottom() {
                handler.sendEmptyMessage(MSG_LOAD_MORE);
            }
        });
    }

    /**
     * Fetches page pageIndex for the current user; results are appended, so the list must be
     * cleared first when a fresh page 1 is wanted.
     */
    public void loadPage() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findListNoticeUrl)
                .addParams("notice.uid", mSettings.userId.getValue())
                .addParams("pg.curPage", String.valueOf(pageIndex))
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int i) {
                        // Relies on the callback delivering a ResultData2<DongtaiBean>; anything
                        // else fails this cast.
                        handleResult((ResultData2<DongtaiBean>) response, i);
                    }

                    public void handleResult(ResultData2<DongtaiBean> data, int i) {
                        loading = true;
                        if (data != null && data.data != null) {
                            List<DongtaiBean.RowsBean> rows = data.getData().getRows();
                            if (rows != null && rows.size() != 0) {
                                for (DongtaiBean.RowsBean rowsBean : rows) {
                                    // buildModel runs twice per row, so each kept row is built
                                    // twice and only the second model is added; rows it maps to
                                    // null are dropped.
                                    if (buildModel(rowsBean.getType(), rowsBean) != null) {
                                        dynamicList.add(buildModel(rowsBean.getType(), rowsBean));
                                    }
                                }

                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page marks the end of the feed, so later bottom reaches
                                // send no request.
                                hasMore = false;
                                swipe_wrapper.setRefreshing(false);
                            }
                        } else {
                            hasMore = false;
                        }

                        loading = false;
                        swipe_wrapper.setRefreshing(false);
                        // This runs after every response, so a refresh that returns no rows shows
                        // the no-data view instead of an empty list.
                        if (dynamicList == null || dynamicList.size() == 0) {
                            showEmptyView(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        loading = false;
                        swipe_wrapper.setRefreshing(false);
                        showEmptyView(false);
                    }
                });
    }

    @OnClick({R.id.m_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
        }
    }

    /**
     * 构造对象
     */
    public SuperMsgModel buildModel(int type, DongtaiBean.RowsBean rowsBean) {
        // Returns null when the row has no code or its type is not listed. Type 17 gives Model3
        // and 2 gives Model2; 1, 3 to 10, 12, 13, 15, 18, 19 and 21 to 30 give Model1. So 11, 14,
        // 16 and 20 give null.
        DynamicNotics.BaseModel model = null;
        if (rowsBean.getCode() != null) {
            switch (type) {
                case 1:
                    model = new DynamicNotics.Model1();
                    break;
                case 2:
                    model = new DynamicNotics.Model2();
                    break;
                case 3:
                case 5:
                case 18:
                case 25:
                case 26:
                    model = new DynamicNotics.Model1();
                    break;
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                case 15:
                case 19:
                case 21:
                case 22:
                case 23:
                case 24:
                case 27:
                case 28:
                case 29:
                case 30:
                    model = new DynamicNotics.Model1();
                    break;
                case 17:
                    model = new DynamicNotics.Model3();
                    break;
            }

            // Unsupported notice types are skipped by the caller
            if (model == null) {
                return null;
            }

            try {
                // A null content becomes the text "null" and, like any invalid JSON, only prints a
                // stack trace; the model is still returned, without content.
                model.setContent(new JSONObject(String.valueOf(rowsBean.getContent())));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Copies the row's fields unchanged; the type stored is the raw server type, not the
            // model chosen above.
            model.setId(rowsBean.getId());
            model.setUid(rowsBean.getUid());
            model.setType(rowsBean.getType());
            model.setCode(rowsBean.getCode());
            model.setBdelete(rowsBean.getBdelete());
            model.setCreatetime(rowsBean.getCreatetime());
            model.setIsfollow(rowsBean.getIsfollow());
            model.setStatus(rowsBean.getStatus());
            model.setUidname(rowsBean.getUidname());
        }

        return model;
    }

    /**
     * Logs and swallows IndexOutOfBoundsException from layout. RecyclerView raises it when the
     * adapter's list and the laid-out items disagree.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * The only constructor used here, from initRecycler; the others mirror
         * LinearLayoutManager's.
         */
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // Any other exception from layout still propagates.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }
}
