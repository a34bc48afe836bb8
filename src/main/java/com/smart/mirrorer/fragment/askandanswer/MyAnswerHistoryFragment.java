/*
 * Shows the rows returned by AppActions.fetchUserAnswers for mBaseAct.mUid in a two-column grid,
 * 20 per request, paged by the cursor in lastId. Each refresh, whether started by onCreateView, a
 * pull-down or the empty view's refresh button, resets lastId to 0 and runs loadData, whose
 * handler replaces the list. Load-more runs loadMore, whose handler appends to it. The answers
 * list and lastId are the state both paths share, and each callback ends the matching refresh or
 * load-more animation as successful or failed.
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

public class MyAnswerHistoryFragment extends BaseFragment {

    /**
     * Assigned by MyAnswerHistoryFragment_ViewBinding during ButterKnife.bind and set back to null
     * by unbind; they are package-private so that class can write them directly.
     */
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;

    /**
     * Set in onAttach, which runs before onCreateView, and used as the Context for the grid, the
     * adapter, the header and the footer.
     */
    private BaseActivity activity;

    private RecommendDetailsAdapter2 adapter;

    // paging cursor for the next request; 0 loads the first page
    private int lastId = 0;
    /**
     * The list handed to the adapter: loadData clears and refills it, loadMore appends to it, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<QuestionsRecommendModel> answers = new ArrayList<>();

    public static MyAnswerHistoryFragment newInstance() {
        return new MyAnswerHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_answer_history, container, false);
        // Binding has to come first, because initRecyclerView and the refresh calls below use the
        // bound fields, which are null until this returns.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        // Starts the first load; the refresh listener installed by initRefreshLayout is what turns
        // a refresh into lastId = 0 followed by loadData.
        mRefreshLayout.autoRefresh();
        initRefreshLayout();
        return view;
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        adapter = new RecommendDetailsAdapter2(activity, answers);
        recyclerview.setAdapter(adapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setEmptyView(emptyview);
        // Tapping refresh on the empty view goes through the same refresh path, so the cursor is
        // reset before the request.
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
                // Resetting the cursor makes loadData ask for the first page and makes its handler
                // clear the old rows before adding new ones.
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
        // Reaching the end while scrolling calls autoLoadmore() on the refresh layout, not loadMore()
        // directly.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
    }

    private void loadData() {
        // Page size and cursor are passed as strings, with lastId turned into text by string
        // concatenation.
        AppActions.fetchUserAnswers(mBaseAct.mUid, "20",
                "" + lastId, new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        this.handleResult((ResultData2<QuestionDetailsModel>) response, id);
                    }

                    public void handleResult(ResultData2<QuestionDetailsModel> data, int id) {
                        // Only status 1 with a non-null body counts as success. Anything else ends
                        // with finishRefresh(false) and empty-view state 3.
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            // A success with no rows ends the refresh as successful, leaves
                            // answers and lastId unchanged, and sets empty-view state 1.
                            if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                                mRefreshLayout.finishRefresh(true);
                                emptyview.showState(1);
                            } else {
                                // This test has to run before lastId is overwritten below, because
                                // lastId == 0 is what marks a first page whose rows replace the
                                // old ones.
                                if (lastId == 0) {
                                    answers.clear();
                                }
                                // The next cursor comes from the response's lastID, not from the
                                // rows. For example, a first page of 20 rows reporting lastID 57
                                // clears the list, adds those 20 rows, and makes loadMore send
                                // "57".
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


                    // A request failure ends the refresh as failed and sets the same state 3 as a
                    // bad status.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRefreshLayout.finishRefresh(false);
                        emptyview.showState(3);
                    }
                });

    }

    /**
     * Fetches the page after lastId and appends it; unlike loadData it never clears the list and
     * never changes the empty view.
     */
    private void loadMore() {
        AppActions.fetchUserAnswers(mBaseAct.mUid, "20",
                "" + lastId, new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        this.handleResult((ResultData2<QuestionDetailsModel>) response, id);
                    }

                    public void handleResult(ResultData2<QuestionDetailsModel> data, int id) {
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            // With no rows lastId stays as it was, so the next load-more sends the
                            // same cursor again.
                            if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                                mRefreshLayout.finishLoadmore(true);
                            } else {
                                lastId = data.getData().getLastID();
                                answers.addAll(data.data.getRows());
                                adapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadmore(true);
                            }
                        } else {
                            // A null result, a missing body or a status other than 1 ends the
                            // load-more as failed and keeps the rows shown.
                            mRefreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRefreshLayout.finishLoadmore(false);
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) context;
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
}
