/*
 * Shows a two-column grid of masters for one field, chosen by the fieldId extra, with
 * pull-to-refresh and load-more through SmartRefreshLayout. A refresh resets the lastId cursor to
 * 0 and calls loadFirstPage, which replaces the grid. Load-more, started by the footer or by the
 * grid's scroll listener, calls loadNextPage, which appends. Both requests send lastId as pg.curID
 * and store the lastID of each non-empty reply, so they share one cursor. If a first page fails or
 * comes back empty, lastId is restored from lastIdBeforeRefresh and the empty view is switched to
 * a state.
 */
package com.smart.mirrorer.activity.findanswer;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.TodayAnswersDetailsAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.TodayAnswerMasterDetailsModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AnswerMasterSingleFieldActivity extends BaseActivity {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.v)
	View v;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.bottom_line)
	View bottomLine;
	@BindView(R.id.tv_secondTitle)
	TextView tvSecondTitle;
	@BindView(R.id.nestedScrollView)
	NestedScrollView nestedScrollView;
	@BindView(R.id.emptyview)
	EmptyView emptyview;
	@BindView(R.id.recyclerview)
	EmptyRecyclerView recyclerview;
	@BindView(R.id.m_refresh_layout)
	SmartRefreshLayout mRefreshLayout;

	TodayAnswersDetailsAdapter masterAdapter;
	private List<TodayRecommendModel> masterList=new ArrayList<>();
	/**
	 * Field whose masters are listed. It comes from the launching intent and is 0 when the extra
	 * is absent, as Bundle.getInt returns.
	 */
	private int fieldId;
	/**
	 * Shared paging cursor. Refresh sets it to 0, and each non-empty reply sets it to that reply's
	 * lastID.
	 */
	private int lastId=0;
	/**
	 * Fallback cursor saved at each refresh. For example, with lastId at 40 a refresh sends 0; if
	 * that request fails, lastId goes back to 40 so load-more resumes from there.
	 */
	private int lastIdBeforeRefresh=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master_single_field);
		ButterKnife.bind(this);
		setCurrentContext(this);
		if (getIntent() != null) {
			fieldId = getIntent().getExtras().getInt("fieldId");
		}
		initViews();
		// This starts a refresh whose data load runs through the OnRefreshListener installed by
		// setupRefresh.
		mRefreshLayout.autoRefresh();
		setupRefresh();
	}

	private void initViews(){

		tvTitle.setAlpha(0);
		bottomLine.setAlpha(0);
		v.setVisibility(View.GONE);

		// Both titles show the field name from UiStyles joined to the master string by a middle
		// dot.
		tvTitle.setText(UiStyles.findFieldById(fieldId).getField()+"·"+getString(R.string.master));

		tvSecondTitle.setText(UiStyles.findFieldById(fieldId).getField()+"·"+getString(R.string.master));

		nestedScrollView.smoothScrollTo(0,0);

		// the title fades in while the second title scrolls out of view
		int secondTitleHeight= tvSecondTitle.getLayoutParams().height;
		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Fades in the same way as the collection screen: alpha is scrollY /
				// secondTitleHeight, so 30 px of a 60 px title gives 0.5.
				tvTitle.setAlpha((float) scrollY/secondTitleHeight);
				bottomLine.setAlpha((float) scrollY/secondTitleHeight);
			}
		});
		//设置列表
		GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
		recyclerview.setLayoutManager(gridLayoutManager);
		masterAdapter=new TodayAnswersDetailsAdapter(this, masterList);
		recyclerview.setAdapter(masterAdapter);
		//设置空视图
		emptyview.setOnRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRefreshLayout.autoRefresh();
			}
		});
	}

	private void setupRefresh() {
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				//刷新
				lastIdBeforeRefresh=lastId;
				lastId=0;
				loadFirstPage(); // 刷新后加载首页的内容
			}
		});
		mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				//更多
				loadNextPage();
			}
		});
		// The grid's scroll listener triggers the same load-more path as pulling up the footer.
		recyclerview.addOnScrollListener(new LoadMoreListener() {
			@Override
			public void onLoadMore() {
				mRefreshLayout.autoLoadmore();
			}
		});
		mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
		mRefreshLayout.setHeaderHeight(40f);
		mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
		mRefreshLayout.setFooterHeight(40f);
	}

	private void loadFirstPage() {
		Map<String, String> params=new HashMap<>();
		params.put("plate.type", "2");
		params.put("plate.fieldId",fieldId+"");

		// Pages of 20 masters of plate type 2 in the chosen field, starting after lastId, which is
		// 0 here after a refresh.
		params.put("pg.limit",""+20);
		params.put("pg.curID", ""+lastId+"");
		params.put("user.id", mUid);
		OkHttpUtils.post()
				.url(ApiEndpoints.findCollectionListAltUrl)
				.params(params)
				.build()
				.execute(new SimpleCallback() {
					@Override
					public void onResponse(Object response, int id) {
						handleResponse((ResultData2<TodayAnswerMasterDetailsModel>)response,id);
					}

					public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> data, int id) {
						// Only a null reply, status -1 or a missing body counts as failure here;
						// any other status with data goes on.
						if (data==null ||data.getStatus() == -1||data.data==null){
							lastId=lastIdBeforeRefresh;
							mRefreshLayout.finishRefresh(false);
							// Failure ends the refresh as failed and puts the empty view in state
							// 3.
							emptyview.showState(3);
							return;
						}
						// An empty first page keeps the old list, restores the cursor and ends the
						// refresh as successful, with the empty view in state 1.
						if (!CollectionUtil.isNotEmpty(data.data.getRows())){
							lastId=lastIdBeforeRefresh;
							mRefreshLayout.finishRefresh(true);
							emptyview.showState(1);
							return;
						}
						// The cursor is still 0 after a refresh, so the old grid is cleared before
						// the new rows are added.
						if (lastId==0){
							masterList.clear();
						}
						// The reply's lastID becomes the pg.curID that loadNextPage sends next.
						lastId=data.getData().getLastID();
						masterList.addAll(data.data.getRows());
						mRefreshLayout.finishRefresh(true); // 设置成功
						masterAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						e.printStackTrace();
						LogUtil2.error("testurl", "onError请求失败");
						// Network errors take the same recovery path as a failed reply: cursor
						// restored, refresh failed, state 3.
						lastId=lastIdBeforeRefresh;
						mRefreshLayout.finishRefresh(false);
						emptyview.showState(3);
					}
				});
	}

	private void loadNextPage() {
		Map<String, String> params=new HashMap<>();
		params.put("plate.type", "2");
		params.put("plate.fieldId",fieldId+"");
		params.put("pg.limit",""+20);
		params.put("pg.curID", ""+lastId+"");
		params.put("user.id", mUid);
		OkHttpUtils.post()
				.url(ApiEndpoints.findCollectionListAltUrl)
				.params(params)
				.build()
				.execute(new SimpleCallback() {
					@Override
					public void onResponse(Object response, int id) {
						handleResponse((ResultData2<TodayAnswerMasterDetailsModel>)response,id);
					}

					public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> data, int id) {
						// A failed page ends load-more as failed and leaves both the list and the
						// cursor unchanged.
						if (data==null ||data.getStatus() == -1||data.data==null){
							mRefreshLayout.finishLoadmore(false); // 设置失败
							return;
						}

						// An empty page ends load-more as successful without moving the cursor, so
						// a later load-more asks for the same page again.
						if (!CollectionUtil.isNotEmpty(data.data.getRows())){
							mRefreshLayout.finishLoadmore(true); // 设置成功
							return;
						}
						// Advances the cursor and appends. If the reply's lastID is 57, the next
						// load-more sends pg.curID 57 and the new rows follow the current ones.
						lastId=data.data.getLastID();
						masterList.addAll(data.data.getRows());
						masterAdapter.notifyDataSetChanged();
						mRefreshLayout.finishLoadmore(true); // 设置成功
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						e.printStackTrace();
						mRefreshLayout.finishLoadmore(false); // 设置失败
					}
				});
	}

	@OnClick({R.id.iv_back, R.id.tv_title})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			// The title is bound for clicks, but tapping it does nothing.
			case R.id.tv_title:

				break;
		}
	}
}
