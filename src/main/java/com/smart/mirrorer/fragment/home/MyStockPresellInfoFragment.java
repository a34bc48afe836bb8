/*
 * Shows the current user's presale stock rows in a pull-to-refresh list and lets the user cancel a
 * presale from a confirmation dialog. Refresh and load-more both fetch pages of 20 rows through
 * AppActions. Each successful non-empty response replaces page with the response's last id, which
 * the next load-more sends as its cursor. A confirmed cancel posts to the cancel endpoint and, on
 * status 1, broadcasts event 252 on the shared bus, which this fragment receives to reload from
 * the start. Views are bound in onCreateView and cleared in onDestroyView, so network callbacks
 * check mRefreshLayout for null before touching them.
 */
package com.smart.mirrorer.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.MyStockAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.stock.MyStockBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.MyStockListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MyStockPresellInfoFragment extends BaseFragment {
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * Set in onAttach and used as the Context for the list, refresh header, footer and dialog, so
     * those steps need the fragment attached first.
     */
    private BaseActivity activity;
    private MyStockAdapter adapter;
    /**
     * Paging cursor sent as the page parameter: 0 on refresh, and afterwards the last id from the
     * most recent non-empty response.
     */
    private int page = 1;
    /**
     * Shared with the adapter, which renders it directly; every change here is followed by
     * notifyDataSetChanged.
     */
    private List<MyStockBean.RowsBean> rowsList = new ArrayList<>();
    private MyStockListener itemListener;

    public static MyStockPresellInfoFragment newInstance() {
        return new MyStockPresellInfoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so events can arrive while no view is bound.
        BusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_stock_presell_info, container, false);
        // Binding must come before initRecyclerView and initRefresh, which use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        // Starts the first load; the refresh listener that performs it is set by initRefresh.
        mRefreshLayout.autoRefresh();
        initRefresh();
        return view;
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets rowsList itself, so in-place clears and additions show up after each
        // notify.
        adapter = new MyStockAdapter(activity, 2,rowsList);
        recyclerview.setAdapter(adapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setEmptyView(emptyview);
        // The empty view's refresh button reruns the same pull-to-refresh flow as a manual pull.
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes loadData request the first page and clear the old rows
                // before appending.
                page = 0;
                loadData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        ClassicsHeader classicsHeader = new ClassicsHeader(activity);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setHeaderHeight(40.0F);
        ClassicsFooter classicsFooter = new ClassicsFooter(activity);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        mRefreshLayout.setFooterHeight(40.0F);
        // Scrolling near the end calls autoLoadmore, which reaches onLoadmore and loadMore, the
        // same path as pulling up.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
        // A row tap opens the cancel confirmation for that row.
        itemListener = new MyStockListener() {
            @Override
            public void onStockClick(MyStockBean.RowsBean rowsList) {
                showCancelDialog(rowsList);
            }
        };
        adapter.setListener(itemListener);
    }

    private void showCancelDialog(MyStockBean.RowsBean rowsList) {
        final DialogBuilder dialog= DialogBuilder.create(activity,R.layout.cancel_sell_equity);
        TextView questionView = (TextView) dialog.findViewById(R.id.tv_bianji);
        questionView.setText(getString(R.string.mystock6));
        dialog.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request goes out; the list changes only later,
                // through the event 252 reload.
                dialog.dismiss();
                submitSell(rowsList);
            }
        });
        dialog.show(false);
    }

    private void submitSell(MyStockBean.RowsBean rowsList) {
        // Sends the row's vid and precent with the current user's id as seller. Only status 1 is
        // acted on; any other status leaves the list as it is.
        OkHttpUtils.post().url(ApiEndpoints.cancelPresellUrl)
                .addParams("vid", "" + rowsList.getVid())
                .addParams("sellUid",mBaseAct.mUid)
                .addParams("precent", "" + rowsList.getPrecent())
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }
            public void handleResponse(ResultData2 resultData2, int id) {
                if(resultData2.getStatus()==1){
                    // Event 252 reaches onEventMainThread here and any other bus subscriber, which
                    // reloads the list from page 0.
                    BusProvider.getInstance().post(new EventBusInfo(252));
                }
            }
        });
    }

    private void loadData() {
        // Requests 20 rows at the current page cursor.
        AppActions.fetchSellerStocks(mBaseAct.mUid,"20","" + page,new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<MyStockBean>) response, id);
            }
            public void handleResponse(ResultData2<MyStockBean> resultData2, int id) {
                // A null field means unbind ran in onDestroyView, so the response is dropped
                // rather than touching released views.
                if (mRefreshLayout == null) {
                    return;
                }
                if (resultData2 != null && resultData2.getStatus() == 1 && resultData2.data != null) {
                    // No rows: the list is emptied and the empty view shows state 1, even after an
                    // earlier page had loaded.
                    if (!CollectionUtil.isNotEmpty(resultData2.data.getRows())) {
                        rowsList.clear();
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh(true);
                        emptyview.showState(1);
                    } else {
                        // Only a fresh refresh discards old rows. Example: a refresh sends page 0
                        // and clears the list; the response's rows have last id 57, so page
                        // becomes 57 and the next load-more sends 57.
                        if(page==0){
                            rowsList.clear();
                        }
                        page=resultData2.getData().getLastID();
                        rowsList.addAll(resultData2.data.getRows());
                        mRefreshLayout.finishRefresh(true);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A null body, a status other than 1 or missing data clears the list, marks
                    // the refresh as failed and shows state 3.
                    rowsList.clear();
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh(false);
                    emptyview.showState(3);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A request failure ends the refresh as failed and shows state 3, but keeps the
                // rows already listed.
                super.onError(call, e, id);
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishRefresh(false);
                emptyview.showState(3);

            }
        });
    }

    /**
     * Sends the same request as loadData but appends rows and finishes the footer instead of the
     * header; it never clears rows or touches the empty view.
     */
    private void loadMore() {
        AppActions.fetchSellerStocks(mBaseAct.mUid,"20","" + page,new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<MyStockBean>) response, id);
            }
            public void handleResponse(ResultData2<MyStockBean> resultData2, int id) {
                if (mRefreshLayout == null) {
                    return;
                }
                if (resultData2 != null && resultData2.getStatus() == 1 && resultData2.data != null) {
                    // An empty page ends loading as successful and leaves page unchanged, so the
                    // next load-more repeats the same cursor.
                    if (!CollectionUtil.isNotEmpty(resultData2.data.getRows())) {
                        mRefreshLayout.finishLoadmore(true);
                    } else {
                        page=resultData2.getData().getLastID();
                        rowsList.addAll(resultData2.data.getRows());
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadmore(true);
                    }
                } else {
                    mRefreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishLoadmore(false);
            }
        });
    }


    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        // Only type 252 is handled; other bus events are ignored.
        switch (info.getType()) {
            case 252:
                page=0;
                loadData();
                break;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the callback guards rely on.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; events keep arriving between onDestroyView and here.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

}
