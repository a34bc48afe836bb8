/*
 * Shows the master collection screen: a two-column grid of up to six masters and a vertical list
 * of fields. Each list is filled by its own request started in onCreate. initViews must run first,
 * because it creates both adapters over masterList and fieldList, which the request callbacks
 * later fill and refresh. setListeners then hooks the field click handler onto the category
 * adapter, so picking a field opens AnswerMasterSingleFieldActivity for that field id. Scrolling
 * the page fades in the top title and its bottom line.
 */
package com.smart.mirrorer.activity.findanswer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.TodayRecommendAdapter;
import com.smart.mirrorer.adapter.question.ClickableFieldCategoryAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.FieldBean;
import com.smart.mirrorer.bean.recommend.TodayAnswerMasterDetailsModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.listener.SelectionListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AnswerMasterCollectionActivity extends BaseActivity {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.v)
	View v;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.carefully_recyclerview)
	RecyclerView carefullyRecyclerview;
	@BindView(R.id.category_recyclerview)
	RecyclerView categoryRecyclerview;
	@BindView(R.id.nestedScrollView)
	NestedScrollView nestedScrollView;
	@BindView(R.id.tv_secondTitle)
	TextView tvSecondTitle;
	@BindView(R.id.bottom_line)
	View bottomLine;

	/**
	 * Declared as LinearLayoutManager but initViews assigns it a two-column GridLayoutManager.
	 */
	LinearLayoutManager gridLayoutManager;

	/**
	 * Paging cursor sent as pg.curID. It is 0 for the first request and then takes the lastID of
	 * each successful non-empty master reply.
	 */
	private int lastId=0;

	private TodayRecommendAdapter masterAdapter;

	/**
	 * Shared with masterAdapter. The callback changes this same list in place, so the adapter only
	 * shows the new rows after notifyDataSetChanged.
	 */
	private List<TodayRecommendModel> masterList=new ArrayList<>();


	/**
	 * Shared the same way with categoryAdapter and filled by the field request.
	 */
	private List<FieldBean.RowsBean> fieldList = new ArrayList<>();
	ClickableFieldCategoryAdapter categoryAdapter;
	private SelectionListener fieldClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answers_collection);
		ButterKnife.bind(this);
		setCurrentContext(this);

		// Order matters: setListeners calls setListener on the categoryAdapter created in
		// initViews, so running it first would fail on a null adapter.
		initViews();
		requestMasters();
		requestFields();
		setListeners();
	}

	private void initViews() {
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(getString(R.string.master_collection));
		v.setVisibility(View.GONE);

		// Title and line start fully transparent, so at scroll position 0 only the second title is
		// visible.
		tvTitle.setAlpha(0);
		bottomLine.setAlpha(0);
		nestedScrollView.smoothScrollTo(0,0);

		gridLayoutManager=new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
		carefullyRecyclerview.setLayoutManager(gridLayoutManager);
		// With nested scrolling off, both lists move with the outer NestedScrollView instead of
		// scrolling on their own.
		carefullyRecyclerview.setNestedScrollingEnabled(false);
		masterAdapter=new TodayRecommendAdapter(this, masterList);
		carefullyRecyclerview.setAdapter(masterAdapter);


		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
		categoryRecyclerview.setLayoutManager(linearLayoutManager);
		categoryRecyclerview.setNestedScrollingEnabled(false);
		categoryAdapter = new ClickableFieldCategoryAdapter(fieldList);
		categoryRecyclerview.setAdapter(categoryAdapter);

		// the title fades in while the second title scrolls out of view
		int secondTitleHeight= tvSecondTitle.getLayoutParams().height;
		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Alpha grows linearly with scroll. With a 120 px second title, scrolling 60 px
				// gives 0.5 and scrolling 120 px gives 1.
				tvTitle.setAlpha((float) scrollY/secondTitleHeight);
				bottomLine.setAlpha((float) scrollY/secondTitleHeight);
			}
		});
	}

	private void requestMasters() {
		Map<String, String> params=new HashMap<>();
		// Requests plate type 2, six masters per page, after cursor lastId, for the current user.
		params.put("plate.type", "2");

		params.put("pg.limit",""+6);
		params.put("pg.curID",""+lastId);
		params.put("user.id", mUid);

		LogUtil2.error("Request:" + ApiEndpoints.findCollectionListAltUrl + "?" + params.toString());
		PostFormBuilder postBuilder = OkHttpUtils.post()
				.url(ApiEndpoints.findCollectionListAltUrl)
				.params(params);
		postBuilder.build()
				.execute(new SimpleCallback() {
					@Override
					public void onResponse(Object response, int id) {
						handleResponse((ResultData2<TodayAnswerMasterDetailsModel>)response,id);
					}

					public void handleResponse(ResultData2<TodayAnswerMasterDetailsModel> data, int id) {
						// Success here means status 1 with a data body; any other reply is ignored
						// and the grid is left as it is.
						if (data!= null && data.getStatus() == 1 && data.data != null){
							// An empty row list returns early, so the current grid is kept rather
							// than cleared.
							if (!CollectionUtil.isNotEmpty(data.data.getRows())){
								return;
							}
							// Each successful reply replaces the grid instead of appending to it.
							masterList.clear();
							lastId=data.getData().getLastID();
							masterList.addAll(data.data.getRows());
							masterAdapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// Errors are only logged, so on a failed first load the grid stays empty.
						e.printStackTrace();
						LogUtil2.error("testurl", "onError请求失败");
					}
				});
	}

	private void requestFields(){
		// Requests the fields of plate type 2. A non-empty reply replaces the category list; an
		// empty one is only logged.
		AppActions.fetchPlateFields("2", "20", new SimpleCallback() {
			@Override
			public void onResponse(Object response, int id) {
				handleResponse((ResultData2<FieldBean>)response, id);
			}

			public void handleResponse(ResultData2<FieldBean> data, int id) {
				if (data != null && data.getStatus() == 1 && data.data != null){
					if (CollectionUtil.isNotEmpty(data.data.getRows())) {
						LogUtil2.error("testurl", "加载更多");
						fieldList.clear();
						fieldList.addAll(data.data.getRows());
						categoryAdapter.notifyDataSetChanged();
					}else {
						LogUtil2.error("testurl", "没有数据");
					}
				}
			}
		});
	}

	private void setListeners() {
		fieldClickListener = new SelectionListener() {
			@Override
			public void onSelected(int id) {
				Intent intent = new Intent(AnswerMasterCollectionActivity.this, AnswerMasterSingleFieldActivity.class);
				// The id passed to onSelected becomes the fieldId extra that
				// AnswerMasterSingleFieldActivity reads in its onCreate.
				intent.putExtra("fieldId", id);
				startActivity(intent);

			}
		};
		categoryAdapter.setListener(fieldClickListener);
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
