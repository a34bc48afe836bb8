/*
 * Shows the rows that OkHttpUtils posts back from ApiEndpoints.findMyLikeAnswerListUrl in a
 * two-column grid, paged by the cursor in lastId. A refresh sets lastId to 0 and runs loadData,
 * whose handler replaces the list, while load-more runs loadMore, whose handler appends to it.
 * Both send pg.limit 20 and pg.curID lastId and move lastId to the response's lastID after a
 * non-empty page. Every callback first returns if mRefreshLayout is null, which it is once
 * onDestroyView has unbound the views.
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
import com.smart.mirrorer.adapter.item2.MyAnswerAdapter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyAnswerPraisedFragment extends BaseFragment {

	/**
	 * Written by MyAnswerPraisedFragment_ViewBinding and nulled on unbind; the response callbacks
	 * test mRefreshLayout for that null.
	 */
	@BindView(R.id.emptyview)
	EmptyView emptyview;
	@BindView(R.id.recyclerview)
	EmptyRecyclerView recyclerview;
	@BindView(R.id.m_refresh_layout)
	SmartRefreshLayout mRefreshLayout;
	Unbinder unbinder;

	private BaseActivity activity;

	private MyAnswerAdapter adapter;

	// paging cursor sent as pg.curID; 0 loads the first page
	private int lastId = 0;
	/**
	 * Backing list for MyAnswerAdapter: a refresh replaces it, load-more appends to it, and empty
	 * or failed refreshes clear it.
	 */
	private List<LookItemInfo4Hot.RowsBean> answers = new ArrayList<>();

	public static MyAnswerPraisedFragment newInstance() {
		return new MyAnswerPraisedFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_answer_praised, container, false);
		unbinder = ButterKnife.bind(this, view);
		initRecyclerView();
		// Triggers the first load through the refresh listener that initRefreshLayout installs.
		mRefreshLayout.autoRefresh();
		initRefreshLayout();
		return view;
	}

	private void initRecyclerView() {
		recyclerview.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
		adapter = new MyAnswerAdapter(activity, answers);
		recyclerview.setAdapter(adapter);
		recyclerview.setItemAnimator(new DefaultItemAnimator());
		recyclerview.setEmptyView(emptyview);
		// A retry from the empty view runs a full refresh, which resets the cursor.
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
				// A refresh always restarts from the first page, so its handler clears the old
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
		recyclerview.addOnScrollListener(new LoadMoreListener() {
			@Override
			public void onLoadMore() {
				mRefreshLayout.autoLoadmore();
			}
		});
	}

	private void loadData() {
		// mUid is sent as both user.id and user.sid, and connection attempts give up after 5000
		// ms.
		OkHttpUtils.post()
				.url(ApiEndpoints.findMyLikeAnswerListUrl)
				.addParams("user.id", mBaseAct.mUid)
				.addParams("user.sid", mBaseAct.mUid)
				.addParams("pg.limit", "20")
				.addParams("pg.curID", "" + lastId)
				.build()
				.connTimeOut(5000L)
				.execute(new SimpleCallback() {

					@Override
					public void onResponse(Object data, int id) {
						// A response can arrive after the view is destroyed, when unbind has
						// already nulled the fields; returning here keeps the handler from using
						// them.
						if (mRefreshLayout == null) {
							return;
						}
						this.handleResult((ResultData2<LookItemInfo4Hot>) data, id);
					}

					public void handleResult(ResultData2<LookItemInfo4Hot> data, int id) {
						if (data != null && data.getStatus() == 1 && data.data != null) {
							// Empty means totalRows is 0 or the rows are missing or empty; the old
							// rows are then removed so the grid shows nothing stale, and
							// empty-view state 1 is set.
							if (data.getData().getTotalRows() == 0 || !CollectionUtil.isNotEmpty(data.data.getRows())) {
								answers.clear();
								adapter.notifyDataSetChanged();
								mRefreshLayout.finishRefresh(true);
								emptyview.showState(1);
							} else {
								// Read before lastId is replaced below: 0 marks a first page,
								// whose rows replace the list.
								if (lastId == 0) {
									answers.clear();
								}
								// For example, a first page reporting lastID 40 clears the list,
								// adds its rows, and makes the next loadMore send pg.curID 40.
								lastId = data.getData().getLastID();
								answers.addAll(data.data.getRows());
								mRefreshLayout.finishRefresh(true);
								adapter.notifyDataSetChanged();
							}
						} else {
							// A null result, a missing body or any status other than 1 also
							// empties the list and sets state 3.
							answers.clear();
							adapter.notifyDataSetChanged();
							mRefreshLayout.finishRefresh(false);
							emptyview.showState(3);
						}
					}

					// Unlike a bad status, a request failure leaves the current rows in place.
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
	 * Requests the page after lastId and appends it without touching the empty view.
	 */
	private void loadMore() {
		OkHttpUtils.post()
				.url(ApiEndpoints.findMyLikeAnswerListUrl)
				.addParams("user.id", mBaseAct.mUid)
				.addParams("user.sid", mBaseAct.mUid)
				.addParams("pg.limit", "20")
				.addParams("pg.curID", "" + lastId)
				.build()
				.connTimeOut(5000L)
				.execute(new SimpleCallback() {

					@Override
					public void onResponse(Object data, int id) {
						if (mRefreshLayout == null) {
							return;
						}
						this.handleResult((ResultData2<LookItemInfo4Hot>) data, id);
					}

					public void handleResult(ResultData2<LookItemInfo4Hot> data, int id) {
						if (data != null && data.getStatus() == 1 && data.data != null) {
							// An empty page keeps lastId, so the next load-more repeats the same
							// cursor.
							if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
								mRefreshLayout.finishLoadmore(true);
							} else {
								lastId = data.getData().getLastID();
								answers.addAll(data.data.getRows());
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

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host is not a BaseActivity.
		activity = (BaseActivity) context;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
}
