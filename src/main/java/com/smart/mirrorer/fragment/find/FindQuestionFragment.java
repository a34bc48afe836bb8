/*
 * Shows a paged, pull-to-refresh list of question rows whose source depends on the type argument:
 * 1 posts to findSearchVideoListUrl, 2 to findSearchUserListUrl, and any other value to
 * findMyVideoListUrl. requestData posts the current page and query string and feeds the reply to
 * the adapter. Refresh resets page to 1, reaching the end increments it, and an event of type 75
 * stores a new query and reloads when its type matches. Tapping a row opens the user's profile for
 * type 2; for other types it fetches the video by id and opens its details. Nothing is requested
 * until onCreate marks the fragment prepared.
 */
package com.smart.mirrorer.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.QuestionAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.find.QuestionBean;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.other.VideoByIdBean;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.adapter.list.DividerItemDecoration;
import com.smart.mirrorer.view.widget.ExactSwipeRefreshLayout;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class FindQuestionFragment extends BaseFragment {

    @BindView(R.id.refresh)
    ExactSwipeRefreshLayout refresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    QuestionAdapter adapter;

    /**
     * Backing list handed to QuestionAdapter. onItemClick reads rows from it by position, and a
     * page 1 reply clears it.
     */
    private List<QuestionBean.DataEntity.RowsEntity> questions = new ArrayList<>();
    /**
     * Sent as pg.curPage, starting at 1. Each load-more request adds one, and refresh sets it back
     * to 1.
     */
    private int page = 1;
    /**
     * Given to openLoadMore as the page size. The requests themselves send a literal limit of 10.
     */
    private int pageSize = 10;
    private View loadingView = AppUtils.inflateWithParent(R.layout.not_loading, null);
    /**
     * Chooses the endpoint, the click behaviour and what the adapter receives. It is read from the
     * arguments in onCreate and stays 0 when there are none.
     */
    private int type;
    /**
     * Search text sent with every request. It stays empty until an event of type 75 supplies one.
     */
    private String queryStr = "";
    private boolean prepared;
    private BaseActivity activity;
    private View rootView;
    Unbinder unbinder;

    /**
     * Puts type into the arguments so it is restored with the fragment; onCreate reads it back.
     */
    public static FindQuestionFragment newInstance(int type) {
        FindQuestionFragment fragment = new FindQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before the view is returned and uses refresh and recyclerview at once, so
        // it binds them itself. The bind after it keeps the Unbinder that onDestroyView releases.
        rootView = AppUtils.inflateWithParent(R.layout.fragment_refresh_recycler, container);
        initViews();
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Registered here and unregistered in onDestroy, so type 75 events reach the fragment for
        // its whole life, including times when it has no view.
        BusProvider.register(this);
        // requestData does nothing until this flag is set, and nothing in this class clears it
        // again.
        setPrepared();
    }

    private void initViews() {
        ButterKnife.bind(this, rootView);
        if (loadingView == null) {
            loadingView = AppUtils.inflateWithParent(R.layout.not_loading, null);
        }

        recyclerview.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new QuestionAdapter((BaseActivity) getActivity(), questions, type);
        recyclerview.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // Ignores taps that arrive while the list is empty, for example just after a page
                // 1 reply has cleared it.
                if (questions == null || questions.size() == 0) {
                    return;
                }
                QuestionBean.DataEntity.RowsEntity item = questions.get(position);
                if (type == 2) {
                    // For user rows, a getIsAnswer() of 1 passes 1 and any other value passes 0.
                    // The uid string must parse as an integer, or Integer.valueOf throws.
                    AppActions.openUserInfo(getActivity(), item.getIsAnswer() == 1 ? 1 : 0, Integer.valueOf(item.getUid()));
                } else {
                    openVideo(item);
                }
            }
        });

        recyclerview.addItemDecoration(new DividerItemDecoration(getContext(), 1));


        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        requestData();
                    }
                });
            }
        });
        //change RecyclerView的动画
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);


        // LoadingMoreFooter becomes the adapter's load-more indicator. It is built with the
        // application context, not the activity.
        LoadingMoreFooter mFooterView = new LoadingMoreFooter(AppUtils.getAppContext());
        mFooterView.setProgressStyle(17);
        adapter.setLoadingView(mFooterView);
        refresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Pull-to-refresh always restarts from page 1, so the reply replaces the list instead of
        // adding to it.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refreshData();
            }
        });
    }

    /**
     * The hint reads as no data only when the list is empty and showLoading is true; otherwise it
     * reads as a network error. Example: a page 1 reply with zero rows passes true, the list has
     * just been cleared, and the hint says no data. A null data field or onError passes false, so
     * the network-error text is shown.
     */
    private void showEmptyTips(boolean showLoading) {
        View inflate = AppUtils.inflate(R.layout.empty_home_look);
        TextView tvTips = (TextView) inflate.findViewById(R.id.m_tv_tips);
        if (questions.size() == 0 && showLoading) {
            tvTips.setText("没有数据,下拉刷新");
        } else {
            tvTips.setText("网络出现错误,下拉刷新");
        }
        adapter.setEmptyView(true, inflate);
    }

    private void openVideo(final QuestionBean.DataEntity.RowsEntity item) {
        KLog.e(item.getVid() + ":" + item.getUid());
        // Looks up the full video record by vid and uid. A reply without data shows the
        // stock_txt30 toast and opens nothing.
        OkHttpUtils.post().url(ApiEndpoints.findVideoByIdUrl).addParams("vid", item.getVid()).addParams("uid", item.getUid()).build().execute(new SimpleCallback<ResultData2<VideoByIdBean.DataEntity>>() {
            @Override
            public void onResponse(ResultData2<VideoByIdBean.DataEntity> response, int id) {
                VideoByIdBean.DataEntity dataBean = response.data;
                if (dataBean == null) {
                    ToastUtils.showShort(R.string.stock_txt30);
                    return;
                }
                // Copies the reply field by field into the row type that openVideoDetails takes.
                LookItemInfo4Hot.RowsBean resultItemInfo
                        = new LookItemInfo4Hot.RowsBean();
                resultItemInfo.setId(dataBean.getId());
                resultItemInfo.setaId(dataBean.getAId());
                resultItemInfo.setqId(dataBean.getQId());
                resultItemInfo.setIsLike(dataBean.getIsLike());
                resultItemInfo.setaImg(dataBean.getAImg());
                resultItemInfo.setqImg(dataBean.getQImg());
                resultItemInfo.setAnickName(dataBean.getAnickName());
                resultItemInfo.setQnickName(dataBean.getQnickName());
                resultItemInfo.setStarCount(dataBean.getStarCount());
                resultItemInfo.setAnswerCount(dataBean.getAnswerCount());
                resultItemInfo.setContent(dataBean.getContent());
                resultItemInfo.setQposition(dataBean.getQposition());
                resultItemInfo.setvUrl(dataBean.getVUrl());
                resultItemInfo.setWatch(dataBean.getWatch());
                resultItemInfo.setCommentCount(dataBean.getCommentCount());
                resultItemInfo.setLikeCount(dataBean.getLikeCount());

                LogUtil2.error("debugtag", "badun");
                // The activity stored in onAttach is used as the context here.
                AppActions.openVideoDetails(activity, resultItemInfo);
            }
        });
    }

    protected void setPrepared() {
        this.prepared = true;
    }

    /**
     * Public entry point for reloading from page 1. Pull-to-refresh and the type 75 event also use
     * it.
     */
    public void refreshData() {
        page = 1;
        requestData();
    }

    private void requestData() {
        if (prepared) {
            PostFormBuilder builder;
            // Example: type 1 with page 2 and query abc posts pg.curPage=2, pg.limit=10,
            // videohot.content=abc and videohot.uid from the host activity's mUid.
            if (type == 1) {
                builder = OkHttpUtils.post().url(ApiEndpoints.findSearchVideoListUrl)
                        .addParams("pg.curPage", page + "")
                        .addParams("pg.limit", "10")
                        .addParams("videohot.content", queryStr)
                        .addParams("videohot.uid", activity.mUid);
            } else if (type == 2) {
                builder = OkHttpUtils.post().url(ApiEndpoints.findSearchUserListUrl)
                        .addParams("pg.curPage", page + "")
                        .addParams("pg.limit", "10")
                        .addParams("userHot.nickName", queryStr)
                        .addParams("userHot.uid", activity.mUid);
            } else {
                builder = OkHttpUtils.post().url(ApiEndpoints.findMyVideoListUrl)
                        .addParams("pg.curPage", page + "")
                        .addParams("pg.limit", "10")
                        .addParams("videohot.content", queryStr)
                        .addParams("videohot.uid", activity.mUid);
            }

            builder.build().execute(
                    new SimpleCallback<ResultData2<QuestionBean.DataEntity>>() {
                        @Override
                        public void onResponse(ResultData2<QuestionBean.DataEntity> response, int id) {
                            if (response.data != null) {
                                KLog.e("index=" + page);
                                // Clearing on page 1 first makes a refresh replace the rows
                                // instead of appending to them.
                                if (page == 1) {
                                    questions.clear();
                                }
                                KLog.e(type + "----" + response.data.getRows());
                                // A full page of 10 or more rows goes to notifyDataChangedAfterLoadMore with true. A
                                // shorter non-empty page goes to showList. An empty or missing
                                // first page shows the no-data hint; a later one leaves the
                                // adapter unchanged.
                                if (response.data != null && response.data.getRows() != null && response.data.getRows().size() >= 10) {
                                    // Passes true where showList passes false, so a full page
                                    // keeps load-more active and a short page ends it.
                                    adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), true);
                                } else if (response.data != null && response.data.getRows() != null && response.data.getRows().size() > 0) {
                                    showList(response.data.getRows());
                                } else if (page == 1) {
                                    showEmptyTips(true);
                                }
                            } else {
                                showEmptyTips(false);
                            }
                            // The pull-to-refresh spinner is stopped on both the success path and
                            // the error path, unless the view is gone (unbound) by the reply.
                            if (refresh != null && refresh.isRefreshing())
                                refresh.setRefreshing(false);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            if (refresh != null && refresh.isRefreshing())
                                refresh.setRefreshing(false);
                            showEmptyTips(false);
                        }
                    }
            );
        }
    }

    /**
     * Handles a short final page. The loading footer is re-added after being detached from any
     * former parent, because a View can have only one parent. The rows are then appended with
     * load-more turned off. Example: a page 3 reply of 4 rows ends up here.
     */
    protected void showList(List<QuestionBean.DataEntity.RowsEntity> list) {
        adapter.removeAllFooterView();
        ViewParent parent = loadingView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(loadingView);
        }
        adapter.addFooterView(loadingView);
        adapter.notifyDataChangedAfterLoadMore(list, false);
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        KLog.e("收到了消息" + eventBusInfo.getType());
        switch (eventBusInfo.getType()) {
            case 75:
                Map<String, Object> data = (Map<String, Object>) eventBusInfo.getData();
                queryStr = (String) data.get("queryStr");
                if (this.type == (Integer) data.get("type")) {
                    refreshData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity. Its mUid goes into every list request, and it is the
        // context for opening video details.
        activity = (BaseActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
