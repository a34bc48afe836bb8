/*
 * Lists the user's interaction records of type 2 with pull-to-refresh, requesting ten rows at a
 * time from findInteractInfoUrl. onAttach keeps the host BaseActivity, and onCreateView binds the
 * view and builds the list, adapter, header and footer. The first request waits for
 * onActivityCreated. Each response updates the shared items list, notifies the adapter and ends
 * any refresh or load-more animation, while onDestroyView unbinds so that late callbacks return
 * early.
 */
package com.smart.mirrorer.fragment.interactiondetails;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.interaction.RecommendInteractionAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.msg.SystemMessageItemBean;
import com.smart.mirrorer.bean.msg.SystemMessagesBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 推荐
 */

public class RecommendInteractFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RefreshRecycleView refreshRecycleView;
    private RecommendInteractionAdapter adapter;
    private View rootView;
    Unbinder unbinder;
    private BaseActivity activity;
    /**
     * Stays null until initRecycler creates it, so every loadData callback has to come after
     * onCreateView.
     */
    private List<SystemMessageItemBean> items;
    /**
     * Sent as pg.curID and reset to 0 on every pull; at 0 a non-empty response replaces the list
     * rather than extending it.
     */
    private int pageIndex = 0;

    public static RecommendInteractFragment newInstance() {
        RecommendInteractFragment fragment = new RecommendInteractFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned, so items and adapter already exist when the
        // response comes back.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommend_interact, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        // Vertical layout manager built on the activity context.
        refreshRecycleView.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        items = new ArrayList<>();
        // The adapter keeps this list, so later code clears and fills it in place rather than
        // assigning a new one.
        adapter = new RecommendInteractionAdapter(items);
        refreshRecycleView.getRecyclerView().setAdapter(adapter);
        refreshRecycleView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadData();
            }
        });

        refreshRecycleView.getRefreshLayout().setRefreshHeader(new ClassicsHeader(activity));
        refreshRecycleView.getRefreshLayout().setHeaderHeight(40.0f);
        refreshRecycleView.getRefreshLayout().setRefreshFooter(new ClassicsFooter(activity));
        refreshRecycleView.getRefreshLayout().setFooterHeight(40.0f);
    }

    private void loadData() {
        // pageIndex is sent as a decimal string; pg.limit fixes the page size at ten.
        OkHttpUtils.post()
                .url(ApiEndpoints.findInteractInfoUrl)
                .addParams("uid", activity.mUid)
                .addParams("type", "2") //2->推荐
                .addParams("pg.curID", "" + pageIndex)
                .addParams("pg.limit", "10")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object object, int id) {
                        // Unchecked cast of the untyped callback value to ResultData2 of
                        // SystemMessagesBean.
                        handleResponse((ResultData2<SystemMessagesBean>) object, id);
                    }

                    public void handleResponse(ResultData2<SystemMessagesBean> systemMessageBean, int id) {
                        LogUtil2.error("smarRefresh onResponse");
                        // unbind in onDestroyView nulls this field, so a reply after the view is
                        // gone does nothing.
                        if (refreshRecycleView == null) {
                            return;
                        }
                        // hide the empty view
                        refreshRecycleView.getEmptyView().showState(1);
                        // A null result, a status other than 1 or missing data count as failure:
                        // the server_error toast is shown and items is left as it was.
                        if (systemMessageBean == null || systemMessageBean.getStatus() != 1 || systemMessageBean.getData() == null) {
                            ToastUtils.showShort(activity.getResources().getString(R.string.server_error));
                        } else if (systemMessageBean.getData().getRows() != null && !systemMessageBean.getData().getRows().isEmpty()) {
                            if (pageIndex == 0) {
                                items.clear();
                            }
                            items.addAll(systemMessageBean.getData().getRows());
                        }
                        // Reached on failure too; the two finish calls stop either animation
                        // regardless of which gesture began the request.
                        adapter.notifyDataSetChanged();
                        refreshRecycleView.getRefreshLayout().finishRefresh(true);
                        refreshRecycleView.getRefreshLayout().finishLoadmore(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil2.error("smarRefresh onError");
                        if (refreshRecycleView == null) {
                            return;
                        }
                        // show the error state
                        refreshRecycleView.getEmptyView().showState(3);
                        // The list is not cleared on error, so rows already loaded stay visible.
                        refreshRecycleView.getRefreshLayout().finishRefresh(true);
                        refreshRecycleView.getRefreshLayout().finishLoadmore(true);

                    }
                });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity is a BaseActivity.
        activity = ((BaseActivity) context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
