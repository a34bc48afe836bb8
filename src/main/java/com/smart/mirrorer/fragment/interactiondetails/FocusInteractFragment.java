/*
 * Lists the user's interaction records of type 4 with pull-to-refresh, requesting ten rows at a
 * time from findInteractInfoUrl. onAttach keeps the host BaseActivity, which supplies the uid, the
 * resources and the context for the header and footer. onCreateView binds the view, builds the
 * list and sends the first request at once. Each response updates the items list the adapter
 * holds, notifies the adapter and stops the refresh animations. After onDestroyView unbinds, late
 * callbacks find a null view and return.
 */
package com.smart.mirrorer.fragment.interactiondetails;

import android.content.Context;
import android.os.Bundle;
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
import com.smart.mirrorer.adapter.interaction.FocusInteractionAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.msg.SystemMessageItemBean;
import com.smart.mirrorer.bean.msg.SystemMessagesBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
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
 * 特别关注
 */

public class FocusInteractFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RefreshRecycleView refreshRecycleView;
    private FocusInteractionAdapter adapter;
    private View rootView;
    Unbinder unbinder;
    private BaseActivity activity;
    /**
     * The adapter is built over this same object, so the list is only cleared and appended to,
     * never reassigned.
     */
    private List<SystemMessageItemBean> items = new ArrayList<>();
    /**
     * Sent as pg.curID and reset to 0 on each pull; while it is 0, a non-empty response replaces
     * the rows instead of adding to them.
     */
    private int pageIndex = 0;

    public static FocusInteractFragment newInstance() {
        FocusInteractFragment fragment = new FocusInteractFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_focus_interact, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // activity is already set here because onAttach runs before onCreateView; initRecycler
        // hands it to the header and footer, and loadData reads its mUid.
        initRecycler();
        loadData();
        return rootView;
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppUtils.getAppContext(), LinearLayoutManager.VERTICAL, false);
        refreshRecycleView.getRecyclerView().setLayoutManager(linearLayoutManager);
        adapter = new FocusInteractionAdapter(items);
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
        // Form POST; pageIndex goes out as a decimal string and pg.limit asks for ten rows per
        // page.
        OkHttpUtils.post().
                url(ApiEndpoints.findInteractInfoUrl).
                addParams("uid", activity.mUid).
                addParams("type", "4"). //4->关注
                addParams("pg.curID", "" + pageIndex).
                addParams("pg.limit", "10").
                build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object object, int id) {
                // The callback delivers an untyped Object, and this cast assumes it is a
                // ResultData2 of SystemMessagesBean.
                handleResponse((ResultData2<SystemMessagesBean>) object, id);
            }

            public void handleResponse(ResultData2<SystemMessagesBean> systemMessageBean, int id) {
                LogUtil2.error("smarRefresh onResponse");
                // After onDestroyView the binding has nulled this field, so a response that lands
                // later is dropped.
                if (refreshRecycleView == null) {
                    return;
                }
                // hide the empty view
                refreshRecycleView.getEmptyView().showState(1);
                // Only status 1 with non-null data counts as success; a null result or any other
                // status shows the server_error toast and leaves items unchanged.
                if (systemMessageBean != null && systemMessageBean.getStatus() == 1 && systemMessageBean.getData() != null) {
                    if (systemMessageBean.getData().getRows() != null && systemMessageBean.getData().getRows().size() > 0) {
                        // Example: at page 0 a reply with 10 rows clears items and leaves exactly
                        // those 10; a later page-0 reply with no rows keeps the old 10 on screen.
                        if (pageIndex == 0) {
                            items.clear();
                        }
                        items.addAll(systemMessageBean.getData().getRows());
                    }
                } else {
                    ToastUtils.showShort(activity.getResources().getString(R.string.server_error));
                }
                // Runs on both branches, and the two finish calls end whichever animation, refresh
                // or load-more, started the request.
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
                // items is not touched, so rows from earlier successful loads stay listed.
                refreshRecycleView.getRefreshLayout().finishRefresh(true);
                refreshRecycleView.getRefreshLayout().finishLoadmore(true);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not a BaseActivity.
        activity = ((BaseActivity) context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
