/*
 * Lists the user's interaction records of type 3 with pull-to-refresh, requesting ten rows at a
 * time from findInteractInfoUrl, with the form fields first collected in a map. onAttach keeps the
 * host BaseActivity, and onCreateView binds the view and builds the list, header and footer.
 * onActivityCreated sends the first request once both exist. Responses update the items list
 * shared with the adapter and stop the refresh animations. After onDestroyView unbinds, late
 * callbacks see a null view and return.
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
import com.smart.mirrorer.adapter.interaction.RewardInteractionAdapter;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 打赏
 */

public class RewardInteractFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RefreshRecycleView refreshRecycleView;
    private RewardInteractionAdapter adapter;
    private View rootView;
    Unbinder unbinder;
    private BaseActivity activity;
    /**
     * Null until initRecycler runs, and then changed only in place because the adapter holds this
     * same object.
     */
    private List<SystemMessageItemBean> items;
    /**
     * pg.curID value; every pull sets it back to 0, and at 0 a non-empty reply replaces the rows.
     */
    private int pageIndex = 0;

    public static RewardInteractFragment newInstance() {
        RewardInteractFragment fragment = new RewardInteractFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sent from here rather than from onCreateView, after items and adapter have been created.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reward_interact, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        refreshRecycleView.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        items = new ArrayList<>();
        adapter = new RewardInteractionAdapter(items);
        refreshRecycleView.getRecyclerView().setAdapter(adapter);
        refreshRecycleView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadData();
            }
        });

        // Header and footer each get a height of 40.0f.
        refreshRecycleView.getRefreshLayout().setRefreshHeader(new ClassicsHeader(activity));
        refreshRecycleView.getRefreshLayout().setHeaderHeight(40.0f);
        refreshRecycleView.getRefreshLayout().setRefreshFooter(new ClassicsFooter(activity));
        refreshRecycleView.getRefreshLayout().setFooterHeight(40.0f);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails unless the host is a BaseActivity; the field feeds the uid, the resources
        // and the header and footer.
        activity = ((BaseActivity) context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears refreshRecycleView, which is the field the callbacks check.
        unbinder.unbind();
    }


    private void loadData() {
        // Collected in a map and passed in one call; pageIndex becomes a decimal string and the
        // page size is ten.
        Map<String, String> params = new HashMap<>();
        params.put("uid", activity.mUid);
        params.put("type", "3"); //3->打赏
        params.put("pg.curID", "" + pageIndex);
        params.put("pg.limit", "10");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.params(params).url(ApiEndpoints.findInteractInfoUrl).build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object object, int id) {
                        // Assumes the untyped callback value is a ResultData2 of
                        // SystemMessagesBean.
                        handleResponse((ResultData2<SystemMessagesBean>) object, id);
                    }

                    public void handleResponse(ResultData2<SystemMessagesBean> systemMessageBean, int id) {
                        LogUtil2.error("smarRefresh onResponse");
                        // A reply after onDestroyView finds this field nulled and is ignored.
                        if (refreshRecycleView == null) return;
                        // hide the empty view
                        refreshRecycleView.getEmptyView().showState(1);
                        // Failure covers a null result, any status but 1, or absent data; it shows
                        // the server_error toast and keeps items unchanged.
                        if (systemMessageBean == null || systemMessageBean.getStatus() != 1 || systemMessageBean.getData() == null) {
                            ToastUtils.showShort(activity.getResources().getString(R.string.server_error));
                        } else if (systemMessageBean.getData().getRows() != null && !systemMessageBean.getData().getRows().isEmpty()) {
                            if (pageIndex == 0) {
                                items.clear();
                            }
                            items.addAll(systemMessageBean.getData().getRows());
                        }
                        // Runs after success and failure alike; both finish calls end whichever
                        // animation is running.
                        adapter.notifyDataSetChanged();
                        refreshRecycleView.getRefreshLayout().finishRefresh(true);
                        refreshRecycleView.getRefreshLayout().finishLoadmore(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil2.error("smarRefresh onError");
                        if (refreshRecycleView == null) return;
                        // show the error state
                        refreshRecycleView.getEmptyView().showState(3);
                        refreshRecycleView.getRefreshLayout().finishRefresh(true);
                        refreshRecycleView.getRefreshLayout().finishLoadmore(true);
                    }
                });
    }
}
