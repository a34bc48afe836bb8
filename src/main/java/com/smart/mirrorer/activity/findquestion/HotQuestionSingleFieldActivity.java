/*
 * Shows one question field's page: a banner and four horizontal card grids (selected answers,
 * answer ranking, user ranking, latest answers), all filled from one network request keyed by the
 * field id taken from the launching Intent. onCreate binds views, sizes the banner, gives each
 * adapter its backing list, hides the empty sections and then loads. Pull-to-refresh and the
 * reload button both lead back to loadData. On success the five lists are cleared and refilled in
 * place, and each adapter is notified afterwards. updateEmptyState then switches each section
 * between its grid and placeholder text and enables or greys out the header that opens that
 * section's detail screen. A failed request swaps the scroll content for the error layout.
 */
package com.smart.mirrorer.activity.findquestion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.CarefullyChoiseCollectionActivity;
import com.smart.mirrorer.activity.other.MostNewActivity;
import com.smart.mirrorer.adapter.find.FindBannerAdapter;
import com.smart.mirrorer.adapter.question.MasterRankAdapter;
import com.smart.mirrorer.adapter.question.RecommendCardAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.FindBannerBean;
import com.smart.mirrorer.bean.find.FindSingleFieldBean;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HotQuestionSingleFieldActivity extends BaseActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.v)
	View v;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_field)
	TextView tvField;

	@BindView(R.id.answer_carefully_recyclerview)
	RecyclerView answerCarefullyRecyclerview;
	@BindView(R.id.tv_answer_carefully)
	TextView tvAnswerCarefully;
	@BindView(R.id.tv_answer_rank)
	TextView tvAnswerRank;
	@BindView(R.id.answer_rank_recyclerview)
	RecyclerView answerRankRecyclerview;
	@BindView(R.id.master_rank_recyclerview)
	RecyclerView masterRankRecyclerview;
	@BindView(R.id.new_answer_recyclerview)
	RecyclerView newAnswerRecyclerview;
	@BindView(R.id.tv_master_rank)
	TextView tvMasterRank;
	@BindView(R.id.tv_new_answer)
	TextView tvNewAnswer;

	@BindView(R.id.tv_txt1)
	TextView tvTxt1;
	@BindView(R.id.tv_txt2)
	TextView tvTxt2;
	@BindView(R.id.tv_txt3)
	TextView tvTxt3;
	@BindView(R.id.tv_txt4)
	TextView tvTxt4;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.newwork_erro)
	LinearLayout network_erro_ll;
	@BindView(R.id.tv_reload)
	TextView reloadView;

	@BindView(R.id.nestedScrollView)
	NestedScrollView nestedScrollView;

	@BindView(R.id.bottom_line)
	View bottomLine;

	@BindView(R.id.rollPagerView)
	RollPagerView rollPagerView;

	/**
	 * Read from the "fieldId" extra and stays 0 when there is no Intent; it is used for the title
	 * lookup, as the request parameter, and is forwarded to every detail screen.
	 */
	int fieldId;
	/**
	 * The five lists are given to the adapters in initViews and are only cleared and refilled by
	 * handleResult, never reassigned.
	 */
	List<FindBannerBean> bannerList = new ArrayList<>();
	List<QuestionsRecommendModel> carefullyList = new ArrayList<>();
	List<QuestionsRecommendModel> rankList = new ArrayList<>();
	List<FocusListBean.DataBean.RowsBean> masterRankList = new ArrayList<>();
	List<QuestionsRecommendModel> newAnswerList = new ArrayList<>();

	/**
	 * The layout managers are fields because handleResult replaces them with one-row grids when a
	 * section has few items.
	 */
	RecommendCardAdapter answerCarefullyAdapter, answerRankAdapter, newAnswerAdapter;
	LinearLayoutManager answerCarefullyLayoutManager, answerRankLayoutManager, newAnswerLayoutManager;
	MasterRankAdapter masterRankAdapter;
	private List<TodayRecommendModel> todayList = new ArrayList<>();
	FindBannerAdapter bannerAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_question_single_field);
		ButterKnife.bind(this);
		setCurrentContext(this);

		if (getIntent() != null)
			fieldId = getIntent().getExtras().getInt("fieldId");

		// initViews must run before updateEmptyState and loadData, because both use the adapters
		// and layout managers it creates.
		initBanner();
		initViews();
		// All lists are still empty here, so every section starts with its placeholder shown and
		// its header disabled until the first response arrives.
		updateEmptyState();
		loadData();
		// The first load is started directly above, not through autoRefresh, so the refresh
		// listener only handles later pulls and reload taps.
		initRefresh();
	}

	private void initBanner() {
		WindowManager wm = this.getWindowManager();
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int windowsWid = metrics.widthPixels;
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rollPagerView.getLayoutParams(); //取控件rollPagerView当前的布局参数
		// 按 720:297 的宽高比设置轮播图高度
		linearParams.height = windowsWid * 297 / 720;
		// Multiplying before the integer division keeps precision: a 1080 px wide screen gives
		// 1080 * 297 / 720 = 445 px.
		rollPagerView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件rollPagerView上
		rollPagerView.setHintView(new ColorPointHintView(this,
				Color.WHITE, Color.LTGRAY));
		// The bottom hint padding scales with the banner height: for a 445 px banner it is (int)
		// 400.5 = 400 px.
		rollPagerView.setHintPadding(0, 0, 25, (int) (linearParams.height * 0.9));
	}

	private void initViews() {
		// The toolbar title and divider start fully transparent, and the scroll listener below
		// fades them in.
		tvTitle.setAlpha(0);
		bottomLine.setAlpha(0);
		v.setVisibility(View.GONE);
		tvTitle.setText(UiStyles.findFieldById(fieldId).getField());
		tvField.setText(UiStyles.findFieldById(fieldId).getField());

		// The height comes from the header's layout params and is read once. Alpha is scrollY /
		// titleHeight, so a 60 px header scrolled by 30 px gives 0.5, and the title is fully
		// opaque once the scroll reaches the header's height.
		final int titleHeight = tvField.getLayoutParams().height;
		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				tvTitle.setAlpha(((float) scrollY / titleHeight));
				bottomLine.setAlpha(((float) scrollY / titleHeight));
			}
		});

		bannerAdapter = new FindBannerAdapter(rollPagerView);
		rollPagerView.setAdapter(bannerAdapter);

		// A three-row horizontal grid fills each column top to bottom and then moves to the next
		// column, so the grid scrolls sideways in groups of three.
		answerCarefullyLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false);
		answerCarefullyRecyclerview.setLayoutManager(answerCarefullyLayoutManager);
		// With nested scrolling off, vertical drags go to the outer NestedScrollView instead of
		// being taken by the inner list.
		answerCarefullyRecyclerview.setNestedScrollingEnabled(false);
		answerCarefullyAdapter = new RecommendCardAdapter(R.layout.item_find_home, carefullyList, false);
		answerCarefullyRecyclerview.setAdapter(answerCarefullyAdapter);

		answerRankLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false);
		answerRankRecyclerview.setLayoutManager(answerRankLayoutManager);
		answerRankRecyclerview.setNestedScrollingEnabled(false);
		answerRankAdapter = new RecommendCardAdapter(R.layout.item_find_home, rankList, true);
		answerRankRecyclerview.setAdapter(answerRankAdapter);

		GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false);
		masterRankRecyclerview.setLayoutManager(layoutManager);
		masterRankRecyclerview.setNestedScrollingEnabled(false);
		masterRankAdapter = new MasterRankAdapter(masterRankList);
		masterRankRecyclerview.setAdapter(masterRankAdapter);

		newAnswerLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false);
		newAnswerRecyclerview.setLayoutManager(newAnswerLayoutManager);
		newAnswerRecyclerview.setNestedScrollingEnabled(false);
		newAnswerAdapter = new RecommendCardAdapter(R.layout.item_find_home, newAnswerList, false);
		newAnswerRecyclerview.setAdapter(newAnswerAdapter);

		// Scrolls back to the top after the lists are attached, so the page opens with the banner
		// and title in view.
		nestedScrollView.smoothScrollTo(0, 0);
	}

	private void initRefresh() {
		refreshLayout.setRefreshHeader(new ClassicsHeader(this));
		refreshLayout.setHeaderHeight(40.0F);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Posting with zero delay runs loadData on the next pass of the layout's message
				// queue, after onRefresh has returned.
				refreshLayout.getLayout().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadData();
					}
				}, 0);
			}
		});

		reloadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// autoRefresh shows the header and fires the onRefresh listener above, so a reload
				// goes through the same path as a pull.
				refreshLayout.autoRefresh();
			}
		});
	}

	private void loadData() {

		// Sends the current user id and the field id, as a string, together with a fixed "6"
		// argument; the response is handled on the callback below.
		AppActions.fetchFindFieldByQuestion(mUid, "6", fieldId + "", new SimpleCallback() {
			@Override
			public void onResponse(Object response, int code) {
				// The cast is unchecked; it assumes the callback delivers a ResultData2 wrapping a
				// FindSingleFieldBean.
				handleResult((ResultData2<FindSingleFieldBean>) response, code);
			}

			public void handleResult(ResultData2<FindSingleFieldBean> data, int code) {
				// Only status 1 counts as success. A null result or any other status ends the
				// refresh as failed and shows the error layout.
				if (data != null && data.getStatus() == 1) {
					refreshLayout.finishRefresh(true);
					network_erro_ll.setVisibility(View.GONE);
					nestedScrollView.setVisibility(View.VISIBLE);
					// Clearing first makes a refresh replace the old data instead of appending to
					// it. A section missing from the response stays empty.
					clearLists();
					if (data.getData() != null && (data.getData() instanceof FindSingleFieldBean)) {
						LogUtil2.info("question", "question !=null");
						if (CollectionUtil.isNotEmpty(data.getData().getCollectsift()))
							bannerList.addAll(data.getData().getCollectsift());
						if (CollectionUtil.isNotEmpty(data.getData().getVideosift())) {
							carefullyList.addAll(data.getData().getVideosift());
							// With fewer than three items, a three-row grid would stack them in
							// one column. A single-row grid lays them out side by side instead:
							// for example, two items fill one row of two.
							if (carefullyList.size() < 3) {
								answerCarefullyLayoutManager = new GridLayoutManager(HotQuestionSingleFieldActivity.this, 1, GridLayoutManager.HORIZONTAL, false);
								answerCarefullyRecyclerview.setLayoutManager(answerCarefullyLayoutManager);
							}
						}
						if (CollectionUtil.isNotEmpty(data.getData().getVideoranked())) {
							rankList.addAll(data.getData().getVideoranked());
							if (rankList.size() < 3) {
								answerRankLayoutManager = new GridLayoutManager(HotQuestionSingleFieldActivity.this, 1, GridLayoutManager.HORIZONTAL, false);
								answerRankRecyclerview.setLayoutManager(answerRankLayoutManager);
							}
						}
						if (CollectionUtil.isNotEmpty(data.getData().getUserranked()))
							masterRankList.addAll(data.getData().getUserranked());
						if (CollectionUtil.isNotEmpty(data.getData().getLastestvideo())) {
							newAnswerList.addAll(data.getData().getLastestvideo());
							if (newAnswerList.size() < 3) {
								newAnswerLayoutManager = new GridLayoutManager(HotQuestionSingleFieldActivity.this, 1, GridLayoutManager.HORIZONTAL, false);
								newAnswerRecyclerview.setLayoutManager(newAnswerLayoutManager);
							}
						}
						// Visibility is updated before notifying, so each section that now has
						// data becomes visible as its adapter redraws.
						updateEmptyState();
						// The banner adapter gets the list through setBanners instead of at
						// construction, so the list is handed over again after each refill.
						bannerAdapter.setBanners(bannerList);
						bannerAdapter.notifyDataSetChanged();
						answerCarefullyAdapter.notifyDataSetChanged();
						answerRankAdapter.notifyDataSetChanged();
						masterRankAdapter.notifyDataSetChanged();
						newAnswerAdapter.notifyDataSetChanged();
					} else {
						// The lists were already cleared above, so updateEmptyState falls back to
						// placeholders for every section.
						LogUtil2.info("question", "question==null");
						updateEmptyState();
					}
				} else {//其他报错信息
					refreshLayout.finishRefresh(false);
					network_erro_ll.setVisibility(View.VISIBLE);
					nestedScrollView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onError(Call call, Exception e, int code) {
				// A transport failure is handled the same way as a non-success status: the refresh
				// fails and the error layout replaces the content.
				super.onError(call, e, code);
				//网络错误
				refreshLayout.finishRefresh(false);
				network_erro_ll.setVisibility(View.VISIBLE);
				nestedScrollView.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Each of the four sections follows one rule: with data, the grid is shown, the placeholder
	 * hidden and the header coloured and enabled; when empty, the reverse, with the header greyed
	 * and disabled so a tap opens no detail screen. The banner is simply shown or hidden.
	 */
	private void updateEmptyState() {
		if (CollectionUtil.isNotEmpty(bannerList))
			rollPagerView.setVisibility(View.VISIBLE);
		else rollPagerView.setVisibility(View.GONE);
		if (CollectionUtil.isNotEmpty(carefullyList)) {
			answerCarefullyRecyclerview.setVisibility(View.VISIBLE);
			tvTxt1.setVisibility(View.GONE);
			tvAnswerCarefully.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
			tvAnswerCarefully.setEnabled(true);
		} else {
			answerCarefullyRecyclerview.setVisibility(View.GONE);
			tvTxt1.setVisibility(View.VISIBLE);
			tvAnswerCarefully.setTextColor(getResources().getColor(R.color.text_black_30alpha));
			tvAnswerCarefully.setEnabled(false);
		}
		if (CollectionUtil.isNotEmpty(rankList)) {
			answerRankRecyclerview.setVisibility(View.VISIBLE);
			tvTxt2.setVisibility(View.GONE);
			tvAnswerRank.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
			tvAnswerRank.setEnabled(true);
		} else {
			answerRankRecyclerview.setVisibility(View.GONE);
			tvTxt2.setVisibility(View.VISIBLE);
			tvAnswerRank.setTextColor(getResources().getColor(R.color.text_black_30alpha));
			tvAnswerRank.setEnabled(false);
		}
		if (CollectionUtil.isNotEmpty(masterRankList)) {
			masterRankRecyclerview.setVisibility(View.VISIBLE);
			tvTxt3.setVisibility(View.GONE);
			tvMasterRank.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
			tvMasterRank.setEnabled(true);
		} else {
			masterRankRecyclerview.setVisibility(View.GONE);
			tvTxt3.setVisibility(View.VISIBLE);
			tvMasterRank.setTextColor(getResources().getColor(R.color.text_black_30alpha));
			tvMasterRank.setEnabled(false);
		}
		if (CollectionUtil.isNotEmpty(newAnswerList)) {
			newAnswerRecyclerview.setVisibility(View.VISIBLE);
			tvTxt4.setVisibility(View.GONE);
			tvNewAnswer.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
			tvNewAnswer.setEnabled(true);
		} else {
			newAnswerRecyclerview.setVisibility(View.GONE);
			tvTxt4.setVisibility(View.VISIBLE);
			tvNewAnswer.setTextColor(getResources().getColor(R.color.text_black_30alpha));
			tvNewAnswer.setEnabled(false);
		}
	}

	/**
	 * Empties all five backing lists in place, keeping the same instances the adapters were given.
	 */
	private void clearLists() {
		bannerList.clear();
		carefullyList.clear();
		rankList.clear();
		masterRankList.clear();
		newAnswerList.clear();
	}

	/**
	 * Each section header opens a detail screen, passing fieldId and a gotoType. Answer ranking
	 * and user ranking share FindQuestionRankActivity and are told apart only by gotoType 0 versus
	 * 1. The title is registered but does nothing when tapped.
	 */
	@OnClick({R.id.iv_back, R.id.tv_answer_carefully, R.id.tv_answer_rank, R.id.tv_master_rank
			, R.id.tv_new_answer, R.id.tv_title})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_answer_carefully:
				intent = new Intent(this, CarefullyChoiseCollectionActivity.class);
				intent.putExtra("gotoType", 1);
				intent.putExtra("fieldId", fieldId);
				startActivity(intent);
				break;
			case R.id.tv_answer_rank:
				intent = new Intent(this, FindQuestionRankActivity.class);
				intent.putExtra("gotoType", 0);
				intent.putExtra("fieldId", fieldId);
				startActivity(intent);
				break;
			case R.id.tv_master_rank:
				intent = new Intent(this, FindQuestionRankActivity.class);
				intent.putExtra("gotoType", 1);
				intent.putExtra("fieldId", fieldId);
				startActivity(intent);
				break;
			case R.id.tv_new_answer:
				intent = new Intent(this, MostNewActivity.class);
				intent.putExtra("gotoType", 1);
				intent.putExtra("fieldId", fieldId);
				startActivity(intent);
				break;
			case R.id.tv_title:
				break;
		}
	}
}
