/*
 * Lists the results of AppActions.fetchUserQuestions for mBaseAct.mUid in a two-column grid, 20
 * per request, paged by the cursor held in lastId. A refresh, whether from onCreateView, a
 * pull-down or the empty view's refresh button, resets lastId to 0 and calls loadData, whose
 * handler replaces the list. Load-more calls loadMore, whose handler appends. Both handlers move
 * lastId to the response's lastID after a non-empty page, and every callback returns early once
 * the views have been unbound.
 */
package com.smart.mirrorer.fragment.askandanswer;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyAskHistoryFragment extends BaseFragment {

    /**
     * Set by ButterKnife's binding during bind; unbind sets them to null, which is what the
     * mRefreshLayout checks in the callbacks detect.
     */
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;

    /**
     * Context for the grid, the adapter, the header and the footer; set in onAttach, which runs
     * before onCreateView.
     */
    private BaseActivity activity;

    private RecommendDetailsAdapter2 adapter;

    // paging cursor for the next request; 0 loads the first page
    private int lastId = 0;
    /**
     * Rows shown by the adapter; a first page replaces them and later pages are appended.
     */
    private List<QuestionsRecommendModel> answers = new ArrayList<>();

    public static MyAskHistoryFragment newInstance() {
        return new MyAskHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_ask_history, container, false);
        // Must run before anything below, since every later step uses the fields it fills.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        // Starts the initial load; initRefreshLayout installs the listener that turns a refresh
        // into lastId = 0 followed by loadData.
        mRefreshLayout.autoRefresh();
        initRefreshLayout();
        return view;
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        adapter = new RecommendDetailsAdapter2(activity, answers);
        recyclerview.setAdapter(adapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Hands the empty-state display to emptyview, whose state the load handlers set with
        // showState.
        recyclerview.setEmptyView(emptyview);
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting here is what lets the handler recognise a first page and clear the old
                // rows.
                lastId = 0;
                loadData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(40.0F);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        mRefreshLayout.setFooterHeight(40.0F);
        // Scrolling to the end calls autoLoadmore() on the refresh layout rather than loadMore() itself.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
    }

    private void loadData() {
        // Page size and cursor go out as strings, with the cursor converted by concatenation.
        AppActions.fetchUserQuestions(mBaseAct.mUid, "20",
                "" + lastId, new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The cast checks only the ResultData2 class, not its generic type.
                        this.handleResult((ResultData2<QuestionDetailsModel>) response, id);
                    }

                    public void handleResult(ResultData2<QuestionDetailsModel> data, int id) {
                        // After onDestroyView the bound fields are null, so a late response is
                        // dropped here instead of touching released views.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        // Success means status 1 and a non-null body. Anything else ends with
                        // finishRefresh(false) and empty-view state 3.
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            // An empty success leaves answers and lastId unchanged and only sets
                            // empty-view state 1.
                            if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                                mRefreshLayout.finishRefresh(true);
                                emptyview.showState(1);
                            } else {
                                // Must be read before the assignment below overwrites lastId; for
                                // a first page it is 0, so the old rows are removed first.
                                if (lastId == 0) {
                                    answers.clear();
                                }
                                // Worked case: a refresh whose response has 20 rows and lastID 84
                                // clears the list, adds the 20 rows, and leaves lastId at 84 for
                                // the next loadMore.
                                lastId = data.getData().getLastID();
                                answers.addAll(data.data.getRows());
                                mRefreshLayout.finishRefresh(true);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            mRefreshLayout.finishRefresh(false);
                            emptyview.showState(3);
                        }
                    }

                    // Request failures end the refresh as failed, with the same state 3 used for a
                    // bad status, and leave the list as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
     * Appends the page after lastId; it never clears the list and never changes the empty view.
     */
    private void loadMore() {
        AppActions.fetchUserQuestions(mBaseAct.mUid, "20",
                "" + lastId, new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        this.handleResult((ResultData2<QuestionDetailsModel>) response, id);
                    }

                    public void handleResult(ResultData2<QuestionDetailsModel> data, int id) {
                        if (mRefreshLayout == null) {
                            return;
                        }
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            // With no rows lastId is kept, so a later load-more asks for the same
                            // cursor again.
                            if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                                mRefreshLayout.finishLoadmore(true);
                            } else {
                                lastId = data.getData().getLastID();
                                answers.addAll(data.data.getRows());
                                adapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadmore(true);
                            }
                        } else {
                            // A bad status or a missing body ends the load-more as failed, with
                            // the rows kept.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound fields, which the early returns in the callbacks depend on.
		unbinder.unbind();
	}
}
