/*
 * Shows two ranking pages, a two-column grid of answers and a list of masters, inside a ViewPager
 * switched by a tab bar, both filtered by one field id. loadRankData picks its request from the
 * pager's current page, so every caller selects the page before loading. Each page keeps its own
 * page counter: pull-to-refresh and tab selection reset it to 1, load-more raises it, and a failed
 * load takes it back one step. The tvSave label opens a category picker; its result updates
 * fieldId and auto-refreshes the visible page, and the label stays disabled until a load callback
 * runs.
 */
package com.smart.mirrorer.activity.findanswer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.ChoiseCategoryActivity;
import com.smart.mirrorer.adapter.question.RecommendQuestionAdapter;
import com.smart.mirrorer.adapter.question.MasterRankAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.NoScrollViewPager;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FindAnswerRankActivity extends BaseActivity {

    /**
     * Request code for the category picker, checked again in onActivityResult to recognise its
     * result.
     */
    private static final int REQUEST_CATEGORY = 0x10;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;

    /**
     * The tab loop reads one icon per title, so this array needs at least as many entries as
     * tabTitles has.
     */
    int[] tabIcons = {R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    String[] tabTitles;
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    int selectedTab = 0;
    int fieldId = 0;

    List<View> pageViews = new ArrayList<>();
    RefreshRecycleView answerList, masterList;
    // 大师排行
    List<FocusListBean.DataBean.RowsBean> masterItems = new ArrayList<>();
    MasterRankAdapter masterAdapter;
    // 回答排行
    List<QuestionsRecommendModel> answerItems = new ArrayList<>();
    RecommendQuestionAdapter answerAdapter;
    /**
     * Extra "gotoType" picks the opening tab: 0 opens answers, 1 opens masters, and any other
     * value loads nothing at start.
     */
    int gotoType;
    /**
     * Page numbers start at 1; a response on page 1 replaces the list, and any later page appends
     * to it.
     */
    private int answerPage = 1, masterPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_answer_rank);
        ButterKnife.bind(this);
        setCurrentContext(this);
        // fieldId 0 stands for all fields, shown with the all_field label.
        if (getIntent() != null) {
            gotoType = getIntent().getExtras().getInt("gotoType");
            fieldId = getIntent().getExtras().getInt("fieldId");
        }
        initViews();
    }

    private void initViews() {

        v.setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);
        if (fieldId == 0) {
            tvSave.setText(getString(R.string.all_field));
        } else {
            tvSave.setText(UiStyles.findFieldById(fieldId).getField());
        }
        tvSave.setTextColor(ContextCompat.getColor(this, R.color.text_black_54alpha));
        // Kept disabled so no new field can be picked while the first load is running; the load
        // callbacks enable it again.
        tvSave.setEnabled(false);
        tvSecondTitle.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.rank));
        tabTitles = new String[]{getString(R.string.answer), getString(R.string.master)};

        answerList = new RefreshRecycleView(this);
        masterList = new RefreshRecycleView(this);


        pageViews.add(answerList);
        pageViews.add(masterList);

        viewPage.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A View can have only one parent, so a page still attached from an earlier call
                // is detached before it is added again; otherwise addView would throw.
                if (pageViews.get(position).getParent() != null) {
                    container.removeView(pageViews.get(position));
                }
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        });

        answerAdapter = new RecommendQuestionAdapter(this, answerItems);

        // Answers show in two vertical columns, while masters below use a single-column list.
        GridLayoutManager gridManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        answerList.getRecyclerView().setLayoutManager(gridManager);
        answerList.getRecyclerView().setAdapter(answerAdapter);
        answerList.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1, so the response clears the old answers instead of
                // appending.
                answerPage = 1;
                loadRankData();
            }
        });
        answerList.getRefreshLayout().setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, page 2 becomes 3; if that request fails, onError takes it back to
                // 2, so the next load-more asks for 3 again.
                answerPage++;
                loadRankData();
            }
        });


        masterAdapter = new MasterRankAdapter(masterItems);
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        masterList.getRecyclerView().setLayoutManager(linearManager);
        masterList.getRecyclerView().setAdapter(masterAdapter);

        masterList.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                masterPage = 1;
                loadRankData();
            }
        });
        masterList.getRefreshLayout().setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                masterPage++;
                loadRankData();
            }
        });


        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                // The pager item is changed before loading because loadRankData chooses its
                // request from viewPage.getCurrentItem(), not from the tab position.
                viewPage.setCurrentItem(position, false);

                // Only the selected tab's counter is reset, so each switch reloads that tab from
                // its first page.
                if (position == 0) {
                    answerPage = 1;
                } else {
                    masterPage = 1;
                }
                loadRankData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Tab and pager are set first for the same reason: the load that follows reads the pager's
        // current item.
        if (gotoType == 0) {
            // 回答排行
            mPagerIndicator.setCurrentTab(0);
            viewPage.setCurrentItem(0, false);
            loadRankData();
        } else if (gotoType == 1) {
            // 大师排行
            mPagerIndicator.setCurrentTab(1);
            viewPage.setCurrentItem(1, false);
            loadRankData();
        }

        answerList.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        answerList.getRefreshLayout().setHeaderHeight(40);
        answerList.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        answerList.getRefreshLayout().setFooterHeight(40);

        masterList.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        masterList.getRefreshLayout().setHeaderHeight(40);
        masterList.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        masterList.getRefreshLayout().setFooterHeight(40);


    }

    private void loadRankData() {
        // Page 0 loads answers with answerPage, and any other page loads masters with masterPage;
        // both pass the current fieldId as a string.
        if (viewPage.getCurrentItem() == 0) {
            AppLogger.LogUtil2.info("answer", "answer");
            AppActions.fetchVideosByField(mUid,
                    "20",
                    answerPage + "",
                    fieldId + "",
                    new SimpleCallback<ResultData2<QuestionDetailsModel>>() {

                        @Override
                        public void onResponse(ResultData2<QuestionDetailsModel> response, int id) {
                            answerList.getEmptyView().showState(1);
                            // Only a status of 1 with non-null data changes the list; any other
                            // response leaves the items as they were, but the refresh indicators
                            // still stop.
                            if (response != null && response.getStatus() == 1 && response.getData() != null) {
                                // answerPage is read when the response arrives; page 1 means a
                                // refresh or tab switch, so old rows are dropped first.
                                if (answerPage == 1) {
                                    answerItems.clear();
                                }
                                if (CollectionUtil.isNotEmpty(response.getData().getRows())) {
                                    answerItems.addAll(response.getData().getRows());

                                }
                            }
                            answerAdapter.notifyDataSetChanged();
                            // Both finish calls run whichever gesture started the load, so the
                            // active indicator, refresh or load-more, is always stopped.
                            answerList.getRefreshLayout().finishRefresh(true);
                            answerList.getRefreshLayout().finishLoadmore(true);
                            // 加载结束后可重新选择领域
                            tvSave.setEnabled(true);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            // Rolls back the increment made by load-more so the failed page is
                            // requested again; page 1 is never lowered.
                            if (answerPage > 1) {
                                answerPage--;
                            }
                            answerList.getEmptyView().showState(3);
                            answerList.getRefreshLayout().finishRefresh(true);
                            answerList.getRefreshLayout().finishLoadmore(true);

                            tvSave.setEnabled(true);
                        }
                    });
        } else {
            AppLogger.LogUtil2.info("answer", "answermaster");
            AppActions.fetchAnswerFieldList(mUid, "20", masterPage + "", fieldId + "",
                    new SimpleCallback<ResultData2<FocusListBean.DataBean>>() {
                        @Override
                        public void onResponse(ResultData2<FocusListBean.DataBean> response, int id) {
                            masterList.getEmptyView().showState(1);
                            if (response != null && response.getStatus() == 1 && response.getData() != null) {
                                // Same replace-or-append rule as the answer branch, keyed on
                                // masterPage.
                                if (masterPage == 1) {
                                    masterItems.clear();
                                }
                                if (CollectionUtil.isNotEmpty(response.getData().getRows())) {
                                    masterItems.addAll(response.getData().getRows());

                                }
                            }
                            masterAdapter.notifyDataSetChanged();
                            masterList.getRefreshLayout().finishRefresh(true);
                            masterList.getRefreshLayout().finishLoadmore(true);
                            // 加载结束后可重新选择领域
                            tvSave.setEnabled(true);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            // As with answers, a failed load-more takes masterPage back so the
                            // same page is retried; page 1 stays as it is.
                            if (masterPage > 1) {
                                masterPage--;
                            }
                            masterList.getEmptyView().showState(3);
                            masterList.getRefreshLayout().finishRefresh(true);
                            masterList.getRefreshLayout().finishLoadmore(true);
                            // 加载结束后可重新选择领域
                            tvSave.setEnabled(true);
                        }
                    });
        }

    }


    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                Intent intent = new Intent(this, ChoiseCategoryActivity.class);
                // The current filter is passed on so the picker opens with it.
                intent.putExtra("fieldId", fieldId);
                startActivityForResult(intent, REQUEST_CATEGORY);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CATEGORY && resultCode == Activity.RESULT_OK) {
            // The picker returns its choice under "category"; 0 again means all fields.
            fieldId = data.getExtras().getInt("category");
            if (fieldId == 0) {
                tvSave.setText(getString(R.string.all_field));
            } else {
                tvSave.setText(UiStyles.findFieldById(fieldId).getField());
            }
            if (viewPage.getCurrentItem() == 0) {
                //回答
                tvSave.setEnabled(false);
                AppLogger.LogUtil2.info("answer", "answer");
                answerList.getRefreshLayout().autoRefresh();
            } else {
                //大师
                tvSave.setEnabled(false);
                AppLogger.LogUtil2.info("answer", "master");
                // Only the visible page reloads now; the other page keeps its old rows until its
                // tab is selected, which reloads it with the new fieldId.
                masterList.getRefreshLayout().autoRefresh();

            }
        }
    }
}
