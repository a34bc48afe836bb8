/*
 * Shows recommended items in a two-column grid, loaded from the special-recommendation list
 * endpoint with video.type 2 and pg.limite 20. Pull-to-refresh, the empty view's refresh button
 * and the reload text all call autoRefresh, whose onRefresh callback resets page to 1 and runs
 * requestData to replace the list. The load-more event, fired by pull-up or by LoadMoreListener
 * while scrolling, runs loadNextPage to append the next page. Both requests share the page counter
 * and the questions list given to the adapter, and a refresh response picks one of three views:
 * list, no-data panel or network-error panel.
 */
package com.smart.mirrorer.fragment.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.HeadUserAdapter;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.find.FindHeadBean;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 推荐-回答页面
 */
public class RecommendAnswerFragment extends BaseFragment {
    /**
     * Bound fields cannot be private, because RecommendAnswerFragment_ViewBinding writes them
     * directly and sets them back to null in unbind.
     */
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.tv_reload)
    TextView tvReload;

    /**
     * Set in onAttach; it supplies the Context for the grid, adapter, header and footer, and mUid,
     * which is sent as video.uids.
     */
    private BaseActivity baseActivity;
    private RecommendDetailsAdapter2 adapter;
    private RecyclerView recycler;
    private View placeholderView;
    private HeadUserAdapter findAdapter;

    /**
     * The list handed to the adapter's constructor: requestData clears it on page 1 before adding
     * rows, loadNextPage only appends, and each change is followed by notifyDataSetChanged.
     */
    private List<QuestionsRecommendModel> questions = new ArrayList<>();
    /**
     * Page number sent as pg.curPage: onRefresh sets it to 1 and loadNextPage raises it before
     * sending.
     */
    private int page = 1;

    /**
     * Replaced in full by setHeadRows.
     */
    private List<FindHeadBean.RowsBean> headRows = new ArrayList<>();
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    public static RecommendAnswerFragment newInstance() {
        RecommendAnswerFragment fragment = new RecommendAnswerFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initViews, which uses the bound views. requestData then sends
        // page 1 directly, and setListeners attaches the refresh and load-more callbacks after
        // that.
        View view = inflater.inflate(R.layout.fragment_recommend_answer, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        mRefreshLayout.autoRefresh();
        requestData();
        setListeners();
        return view;
    }

    private void initViews() {
        // Two columns, scrolling vertically.
        recyclerview.setLayoutManager(new GridLayoutManager(baseActivity, 2, GridLayoutManager.VERTICAL, false));
        adapter = new RecommendDetailsAdapter2(baseActivity, questions);
        recyclerview.setAdapter(adapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setEmptyView(emptyview);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(baseActivity));
        mRefreshLayout.setHeaderHeight(40.0F);//传入距离
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(baseActivity));
        mRefreshLayout.setFooterHeight(40.0F);//传入距离
        // The empty view's button goes through autoRefresh, so it ends in onRefresh with page
        // reset to 1, like a pull-down.
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void setListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before requestData so pg.curPage is 1 and the response clears questions
                // before adding rows.
                page = 1;
                requestData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
        // When LoadMoreListener reports onLoadMore, autoLoadmore fires the onLoadmore callback
        // above, so scrolling and pull-up share one path into loadNextPage.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
    }

    /**
     * Posts the current page and turns the response into one of three views. For example, on page
     * 1 with 20 rows returned, questions is cleared and refilled with those 20 and the grid is
     * shown. With no rows, the grid and emptyview are hidden and flNodata is shown.
     */
    private void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("video.uids", baseActivity.mUid);
        params.put("video.type", "2");
        params.put("pg.limite", "20");
        params.put("pg.curPage", page + "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiEndpoints.searchSpecialRecommendListUrl);
        postFormBuilder.params(params).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object o, int i) {
                // unbind sets mRefreshLayout to null in onDestroyView, so a response arriving
                // after the view is gone returns here instead of touching cleared views.
                if (mRefreshLayout == null)
                    return;
                // SimpleCallback hands back a plain Object, so this raw cast does not check the
                // element type.
                ResultData2<QuestionDetailsModel> result = (ResultData2) o;
                // Only status 1 with non-null data counts as success. Any other status, a null
                // result or null data ends the refresh as failed and shows the network-error
                // panel.
                if (result != null && result.getStatus() == 1 && result.data != null) {
                    //是否有数据
                    if (CollectionUtil.isNotEmpty(result.data.getRows())) {
                        // Clearing only on page 1 makes a refresh replace the old rows instead of
                        // adding to them.
                        if (page == 1)
                            questions.clear();
                        questions.addAll(result.data.getRows());
                        mRefreshLayout.finishRefresh(true);
                        adapter.notifyDataSetChanged();

                        // On success the grid and emptyview are shown and both panels are hidden.
                        emptyview.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.VISIBLE);
                        flNodata.setVisibility(View.GONE);
                        flNetworkError.setVisibility(View.GONE);
                    } else {
                        // An empty result still ends the refresh as successful, but only the
                        // no-data panel is left visible.
                        mRefreshLayout.finishRefresh(true);
                        emptyview.showState(1);
                        emptyview.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        flNodata.setVisibility(View.VISIBLE);
                        flNetworkError.setVisibility(View.GONE);
                    }
                } else {
                    mRefreshLayout.finishRefresh(false);
                    emptyview.showState(3);
                    emptyview.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    flNetworkError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // A transport failure shows the same view as a rejected response, after the stack
                // trace is printed and the unbind check passes.
                e.printStackTrace();
                if (mRefreshLayout == null)
                    return;
                mRefreshLayout.finishRefresh(false);
                emptyview.showState(3);
                emptyview.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                flNodata.setVisibility(View.GONE);
                flNetworkError.setVisibility(View.VISIBLE);
                LogUtil2.error("devurl", "onError请求失败");
            }
        });
    }

    /**
     * page is raised before sending and lowered again when the request fails or is rejected. For
     * example, after a refresh the second successful call sends pg.curPage=3.
     */
    private void loadNextPage() {
        page++;
        Map<String, String> params = new HashMap<>();
        params.put("video.uids", baseActivity.mUid);
        params.put("video.type", "2");
        params.put("pg.limite", "20");
        params.put("pg.curPage", page + "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiEndpoints.searchSpecialRecommendListUrl);
        postFormBuilder.params(params).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object o, int i) {
                if (mRefreshLayout == null)
                    return;
                ResultData2<QuestionDetailsModel> result = (ResultData2) o;
                if (result != null && result.getStatus() == 1 && result.data != null) {
                    //是否有数据
                    if (CollectionUtil.isNotEmpty(result.data.getRows())) {
                        // Rows are appended to questions and never replace earlier pages.
                        questions.addAll(result.data.getRows());
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadmore(true);
                    } else {
                        // An empty page still ends the load successfully and page is not lowered.
                        // For example, an empty page 2 leaves page at 2, so the next load-more
                        // sends 3.
                        mRefreshLayout.finishLoadmore(true);
                    }
                } else {
                    // A status other than 1 or null data undoes the increment. For example, a
                    // rejected page 3 puts page back to 2, so retrying requests page 3 again.
                    page--;
                    mRefreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                if (mRefreshLayout == null)
                    return;
                // Rolls back the increment made at the start of loadNextPage, for the same reason
                // as a rejected response.
                page--;
                mRefreshLayout.finishLoadmore(false);
            }
        });

    }


    /**
     * Replaces headRows with the contents of list. list must not be null, because list.size() is
     * read for the log before anything else; findAdapter is notified only when it is non-null.
     */
    public void setHeadRows(List<FindHeadBean.RowsBean> list) {
        LogUtil2.info("topdata", "list===" + list.size());
        headRows.clear();
        headRows.addAll(list);
        if (findAdapter != null)
            findAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, which is what the network callbacks check before
        // touching views; calling it a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException. onAttach runs
        // before onCreateView, so baseActivity is set before initViews and the requests use it.
        baseActivity = (BaseActivity) context;
    }

    /**
     * Needs a live view: after onDestroyView mRefreshLayout is null and this call throws
     * NullPointerException.
     */
    public void refresh() {
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_reload)
    public void onViewClicked() {
        // All four views are hidden first, and the refresh response then makes the matching one
        // visible again.
        emptyview.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        flNodata.setVisibility(View.GONE);
        flNetworkError.setVisibility(View.GONE);
        mRefreshLayout.autoRefresh();
    }
}
