/*
 * Shows the weekly newest items in two swipe-disabled pages, each a two-column refreshable grid:
 * page 0 lists questions and page 1 lists answers, and each page loads from its own endpoint. Tab
 * taps, pull-to-refresh and pull-up all end in loadList, which reads the pager's current page to
 * pick the endpoint, page counter and item list. Both pages share one optional field filter,
 * fieldId, which the category picker can change; the picker's result refreshes the visible page.
 * The intent extra gotoType chooses the opening page and starts the first load.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.list.TabPagerAdapterWithIds;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.NoScrollViewPager;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 每周最新
 */
public class MostNewActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Built in code, not bound from the layout, and placed at index 1 of pageViews, so it is the
     * second (answer) page.
     */
    private RefreshRecycleView videoList;
    /**
     * Placed at index 0 of pageViews, so it is the first (question) page.
     */
    private RefreshRecycleView questionList;
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;

    /**
     * Read from the intent: 2 opens the answer page and 1 the question page. Any other value skips
     * both branches at the end of setupViews, so no page is chosen explicitly and no first load
     * runs.
     */
    private int gotoType;
    private RecommendDetailsAdapter2 videoAdapter;
    private RecommendDetailsAdapter2 questionAdapter;

    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    private List<Fragment> fragments;

    private FragmentManager fragmentManager;
    private TabPagerAdapterWithIds adapter;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    String[] tabTitles;
    /**
     * Only the first tabTitles.length entries (two) are read when the tabs are built.
     */
    int[] tabIcons = {R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    private int pageIndex = 0;
    /**
     * 0 means no filter: no field parameter is sent, and the label shows the all-fields string
     * instead of a field name.
     */
    private int fieldId = 0;//领域搜索id
    /**
     * List order sets the pager positions and must match the tab order: the question list first,
     * the answer list second.
     */
    private List<View> pageViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_new);
        ButterKnife.bind(this);
        // Filled here because getString needs the created activity, and it must come before
        // setupViews, which builds one tab per title.
        tabTitles = new String[]{getString(R.string.ask), getString(R.string.answer)};
        if (getIntent() != null) {
            // The defaults apply when the extras lack the key, so a missing gotoType opens the
            // answer page.
            gotoType = getIntent().getExtras().getInt("gotoType", 2);
            fieldId = getIntent().getExtras().getInt("fieldId", 0);
        }
        setupViews();
    }

    private void setupViews() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.week_new));

        tvSave.setVisibility(View.VISIBLE);
        if (fieldId == 0) {
            tvSave.setText(getString(R.string.all_field));
        } else {
            tvSave.setText(UiStyles.findFieldById(fieldId).getField());
        }
        tvSave.setTextColor(ContextCompat.getColor(this, R.color.text_black_54alpha));

        videoList = new RefreshRecycleView(this);
        questionList = new RefreshRecycleView(this);
        pageViews.add(questionList);
        pageViews.add(videoList);
        // Inline adapter that serves the two prebuilt lists straight from pageViews, with no
        // fragments.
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
                // A view can have only one parent, and addView throws if the child already has
                // one, so the page is detached before it is added again.
                if (pageViews.get(position).getParent() != null) {
                    container.removeView(pageViews.get(position));
                }
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        });

        // The adapter holds videoItems by reference, and loadList changes that same list before
        // notifying. videoItems is declared further down, but field initializers run before
        // onCreate, so it is already set here.
        videoAdapter = new RecommendDetailsAdapter2(MostNewActivity.this, videoItems);
        videoList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        videoList.getRecyclerView().setAdapter(videoAdapter);
        videoList.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so handleResponse clears the old rows before
                // adding new ones.
                videoPage = 1;
                loadList();
            }
        });
        videoList.getRefreshLayout().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances only after a 500 ms post on the layout. loadList then picks
                // its request from the pager's current page.
                videoList.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoPage++;
                        loadList();
                    }
                }, 500);
            }
        });

        //绑定适配器
        questionAdapter = new RecommendDetailsAdapter2(MostNewActivity.this, questionItems);
        questionList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        questionList.getRecyclerView().setAdapter(questionAdapter);
        questionList.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                questionPage = 1;
                loadList();
            }
        });
        questionList.getRefreshLayout().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                questionList.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionPage++;
                        loadList();
                    }
                }, 500);
            }
        });
        videoList.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        videoList.getRefreshLayout().setHeaderHeight(40.0F);
        videoList.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        videoList.getRefreshLayout().setFooterHeight(40.0F);

        questionList.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        questionList.getRefreshLayout().setHeaderHeight(40.0F);
        questionList.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        questionList.getRefreshLayout().setFooterHeight(40.0F);

        // One tab per title, using the same icon for the selected and unselected state.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Every selection, including a return to a tab, resets that page's counter and
                // auto-refreshes it, so the list reloads from page 1 with the current fieldId.
                // Position 1 is the answer grid.
                mPagerIndicator.setCurrentTab(position);
                viewPage.setCurrentItem(position, false);
                if (position == 1) {
                    videoPage = 1;
                    videoList.getRefreshLayout().autoRefresh();
                } else {
                    questionPage = 1;
                    questionList.getRefreshLayout().autoRefresh();
                }
            }
        });
        // The pager page is set before loadList because loadList chooses its request from
        // viewPage.getCurrentItem().
        if (gotoType == 2) {
            mPagerIndicator.setCurrentTab(1);
            viewPage.setCurrentItem(1, false);
            loadList();
        } else if (gotoType == 1) {
            mPagerIndicator.setCurrentTab(0);
            viewPage.setCurrentItem(0, false);
            loadList();
        }
    }

    /**
     * 1-based counters, sent as pg.curPage and changed only by the listeners and by onError
     * rollback.
     */
    private int videoPage = 1;
    private int questionPage = 1;
    private List<QuestionsRecommendModel> videoItems = new ArrayList<>();
    private List<QuestionsRecommendModel> questionItems = new ArrayList<>();

    private void loadList() {
        // Position 1 is the answer grid (videoList); every other position loads questions.
        if (viewPage.getCurrentItem() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("user.id", mUid);
            // 30 rows per page.
            params.put("pg.limit", "30");
            params.put("pg.curPage", videoPage + "");
            if (fieldId != 0) {
                params.put("video.field", fieldId + "");
            }
            OkHttpUtils.post().url(ApiEndpoints.searchLatestAnswerUrl).params(params).build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((ResultData2<QuestionDetailsModel>) response, id);
                        }

                        public void handleResponse(ResultData2<QuestionDetailsModel> response, int id) {
                            // Set on every response, whatever its status.
                            videoList.getEmptyView().showState(1);
                            // A status other than 1, or a null data body, leaves the rows
                            // unchanged but still ends both animations below.
                            if (response != null && response.getStatus() == 1 && response.getData() != null) {
                                // Page 1 replaces the rows and later pages append. For example, a
                                // refresh gives page 1 with up to 30 rows, and one pull-up fetches
                                // page 2 for up to 60 in total.
                                if (videoPage == 1) {
                                    videoItems.clear();
                                }
                                if (CollectionUtil.isNotEmpty(response.getData().getRows())) {
                                    videoItems.addAll(response.getData().getRows());
                                }
                            }
                            videoAdapter.notifyDataSetChanged();
                            // Both are finished because one callback serves both refresh and
                            // load-more.
                            videoList.getRefreshLayout().finishRefresh(true);//刷新
                            videoList.getRefreshLayout().finishLoadmore(true);//加载
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            // Undoes the load-more increment so the next attempt asks for the same
                            // page again: a failed page 3 sets the counter back to 2, and the next
                            // pull-up requests 3. Page 1 stays at 1.
                            if (videoPage > 1) videoPage--;
                            videoList.getEmptyView().showState(3);
                            videoList.getRefreshLayout().finishRefresh(true);//刷新
                            videoList.getRefreshLayout().finishLoadmore(true);//加载
                        }
                    });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("user.id", mUid);
            params.put("pg.limit", "30");
            params.put("pg.curPage", questionPage + "");
            if (fieldId != 0) {
                // Questions are filtered under a different parameter name than answers.
                params.put("user.questionField", fieldId + "");
            }
            OkHttpUtils.post().url(ApiEndpoints.searchLatestQuestionUrl).params(params).build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((ResultData2<QuestionDetailsModel>) response, id);
                        }

                        public void handleResponse(ResultData2<QuestionDetailsModel> response, int id) {
                            questionList.getEmptyView().showState(1);
                            if (response != null && response.getStatus() == 1 && response.getData() != null) {
                                if (questionPage == 1) {
                                    questionItems.clear();
                                }
                                if (CollectionUtil.isNotEmpty(response.getData().getRows())) {
                                    questionItems.addAll(response.getData().getRows());
                                }
                            }
                            questionAdapter.notifyDataSetChanged();
                            questionList.getRefreshLayout().finishRefresh(true);//刷新
                            questionList.getRefreshLayout().finishLoadmore(true);//加载
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            if (questionPage > 1) questionPage--;
                            questionList.getEmptyView().showState(3);
                            questionList.getRefreshLayout().finishRefresh(true);//刷新
                            questionList.getRefreshLayout().finishLoadmore(true);//加载
                        }
                    });
        }
    }

    /**
     * Matched in onActivityResult to recognise the category picker's result.
     */
    private static final int categoryRequestCode = 32;

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save://领域选择
                // The current filter is passed so the picker can start from it.
                Intent intent = new Intent(MostNewActivity.this, ChoiseCategoryActivity.class);
                intent.putExtra("fieldId", fieldId);
                startActivityForResult(intent, categoryRequestCode);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == categoryRequestCode && resultCode == RESULT_OK) {
            // The picker returns the field under "category"; 0 brings back the all-fields label
            // and removes the filter parameter.
            fieldId = data.getExtras().getInt("category");
            if (fieldId == 0) {
                tvSave.setText(getString(R.string.all_field));
            } else {
                tvSave.setText(UiStyles.findFieldById(fieldId).getField());
            }
            // autoRefresh fires the page's onRefresh listener, which resets its counter to 1 and
            // reloads with the new filter. Only the visible page reloads here; the other page
            // reloads when its tab is selected.
            if (viewPage.getCurrentItem() == 1) {
                videoList.getRefreshLayout().autoRefresh();
            } else {
                questionList.getRefreshLayout().autoRefresh();
            }
        }
    }
}
