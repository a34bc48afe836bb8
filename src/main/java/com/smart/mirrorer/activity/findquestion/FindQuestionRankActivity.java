/*
 * Shows two paged rankings behind tabs, filtered by a field id: questions in a two-column grid and
 * the rows from the question-field list endpoint in a single column. onCreate reads the starting
 * tab and field from the intent extras, and setupViews builds both pages, their adapters and their
 * pull-to-refresh and load-more listeners. Every load goes through loadPageData, which fetches 20
 * rows for whichever page the pager is showing, then replaces or appends that list's rows
 * according to its page counter. The field label opens a category picker, and its result triggers
 * an auto-refresh of the visible list; the label stays disabled while a request is pending.
 */
package com.smart.mirrorer.activity.findquestion;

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
import com.smart.mirrorer.adapter.question.MasterRankAdapter;
import com.smart.mirrorer.adapter.question.RecommendQuestionAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.NoScrollViewPager;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FindQuestionRankActivity extends BaseActivity {
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    /**
     * Only the first tabTitles.length entries are read (two), so this array must be at least as
     * long as tabTitles.
     */
    int[] tabIcons = { R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    String[] tabTitles;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    private RefreshRecycleView questionListView, focusListView;
    /**
     * Chooses the tab opened first; any value other than 0 or 1 opens the default page and loads
     * nothing until a tab is selected or pulled.
     */
    private int gotoType;//0：提问数; 1：关注数;

    RecommendQuestionAdapter questionAdapter;
    List<QuestionsRecommendModel> questions = new ArrayList<>();

    MasterRankAdapter focusAdapter;
    private List<FocusListBean.DataBean.RowsBean> focusRows = new ArrayList<>();
    /**
     * Per-list 1-based page numbers: reset to 1 on refresh or tab select, raised on load-more, and
     * lowered again when that request fails.
     */
    private int questionPage = 1, focusPage = 1;
    /**
     * 0 means all fields; it is sent as a string to both fetch calls and handed to the category
     * picker.
     */
    private int fieldId = 0;//领域id
    /**
     * Matched in onActivityResult to recognise the category picker's reply.
     */
    private static final int CHOOSE_CATEGORY_REQUEST = 0x20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_question_rank);
        ButterKnife.bind(this);
        setCurrentContext(FindQuestionRankActivity.this);
        if (getIntent() != null) {
            // getInt returns 0 for a missing key, so absent extras fall back to the question tab
            // and all fields.
            gotoType = getIntent().getExtras().getInt("gotoType");
            fieldId = getIntent().getExtras().getInt("fieldId");
        }
        AppLogger.info("question", "goto====" + gotoType);
        setupViews();
    }

    private void setupViews() {
        v.setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);
        if (fieldId == 0) {
            tvSave.setText(getString(R.string.all_field));
        } else {
            tvSave.setText(UiStyles.findFieldById(fieldId).getField());
        }
        tvSave.setTextColor(ContextCompat.getColor(this, R.color.text_black_54alpha));
        // Kept disabled until the first response or error arrives, so the picker cannot be opened
        // while the initial load is in flight.
        tvSave.setEnabled(false);
        tvSecondTitle.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.rank));

        // Two titles give two tabs; their order must match pageViews, because a tab position is
        // passed straight to setCurrentItem.
        tabTitles = new String[]{getString(R.string.ask), getString(R.string.asker_txt)};
        questionListView = new RefreshRecycleView(this);
        focusListView = new RefreshRecycleView(this);
        pageViews.add(questionListView);
        pageViews.add(focusListView);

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
                // A page can still be attached from an earlier instantiation, and adding a view
                // that already has a parent throws, so it is detached first.
                if (pageViews.get(position).getParent() != null) {
                    container.removeView(pageViews.get(position));
                }
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        });

        /**提问榜*/
        questionAdapter = new RecommendQuestionAdapter(this, questions);
        GridLayoutManager questionManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        questionListView.getRecyclerView().setLayoutManager(questionManager);
        questionListView.getRecyclerView().setAdapter(questionAdapter);
        questionListView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the response handler clear the list before adding rows, so a pull
                // replaces the contents.
                questionPage = 1;
                loadPageData();
            }
        });
        questionListView.getRefreshLayout().setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter is raised before the fetch; onError lowers it again so a failed page
                // is requested again on the next load-more.
                questionPage++;
                loadPageData();
            }
        });

        /**关注榜*/
        focusAdapter = new MasterRankAdapter(focusRows);
        LinearLayoutManager focusManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        focusListView.getRecyclerView().setLayoutManager(focusManager);
        focusListView.getRecyclerView().setAdapter(focusAdapter);
        focusListView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                focusPage = 1;
                loadPageData();
            }
        });
        focusListView.getRefreshLayout().setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                focusPage++;
                loadPageData();
            }
        });

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pager is switched before loading because loadPageData picks its endpoint
                // from viewPage.getCurrentItem(); resetting that tab's counter makes the load
                // replace its rows with page 1.
                mPagerIndicator.setCurrentTab(position);
                viewPage.setCurrentItem(position, false);
                if (position == 0) {
                    questionPage = 1;
                } else {
                    focusPage = 1;
                }
                loadPageData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // setCurrentItem runs before loadPageData so the first request goes to the endpoint for
        // the chosen tab.
        if (gotoType == 0) {
            mPagerIndicator.setCurrentTab(0);
            viewPage.setCurrentItem(0, false);
            loadPageData();
        } else if (gotoType == 1) {
            mPagerIndicator.setCurrentTab(1);
            viewPage.setCurrentItem(1, false);
            loadPageData();
        }

        questionListView.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        questionListView.getRefreshLayout().setHeaderHeight(40.0F);
        questionListView.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        questionListView.getRefreshLayout().setFooterHeight(40.0F);

        focusListView.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        focusListView.getRefreshLayout().setHeaderHeight(40.0F);
        focusListView.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        focusListView.getRefreshLayout().setFooterHeight(40.0F);
    }

    /**
     * Picks the endpoint from the pager's current item, not from which listener called it; both
     * requests ask for 20 rows of the current page for the current fieldId.
     */
    private void loadPageData() {
        if (viewPage.getCurrentItem() == 0) {
            AppActions.fetchQuestionsByField(mUid, "20", "" + questionPage, "" + fieldId, new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    onQuestionResponse((ResultData2<QuestionDetailsModel>) response, id);
                }

                public void onQuestionResponse(ResultData2<QuestionDetailsModel> data, int id) {
                    questionListView.getEmptyView().showState(1);
                    // Only status 1 with non-null data changes the list; any other reply leaves
                    // the rows as they were but still ends the indicators and re-enables the
                    // label.
                    if (data != null && data.getStatus() == 1 && data.getData() != null) {
                        // Page 1 replaces and later pages append: with 20 rows shown, a page-2
                        // reply of 20 rows gives 40.
                        if (questionPage == 1) {
                            questions.clear();
                        }
                        if (CollectionUtil.isNotEmpty(data.getData().getRows())) {
                            questions.addAll(data.getData().getRows());
                        }
                    }
                    questionAdapter.notifyDataSetChanged();
                    // Both indicators are finished whichever gesture started the request, so
                    // neither spinner is left running.
                    questionListView.getRefreshLayout().finishRefresh(true);
                    questionListView.getRefreshLayout().finishLoadmore(true);
                    tvSave.setEnabled(true);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Page 1 is never lowered; a failed page 3 drops the counter to 2, so the next
                    // load-more asks for 3 again.
                    if (questionPage > 1) {
                        questionPage--;
                    }
                    questionListView.getEmptyView().showState(3);
                    questionListView.getRefreshLayout().finishRefresh(true);
                    questionListView.getRefreshLayout().finishLoadmore(true);
                    tvSave.setEnabled(true);
                }
            });
        } else {
            // Same flow as the question branch, using the focus list's counter, rows and adapter.
            AppActions.fetchQuestionFieldList(mUid, "20", "" + focusPage, "" + fieldId, new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    onFocusResponse((ResultData2<FocusListBean.DataBean>) response, id);
                }

                public void onFocusResponse(ResultData2<FocusListBean.DataBean> data, int id) {
                    focusListView.getEmptyView().showState(1);
                    if (data != null && data.getStatus() == 1 && data.getData() != null) {
                        // Same replace-or-append rule as the question list, keyed on focusPage.
                        if (focusPage == 1) {
                            focusRows.clear();
                        }
                        if (CollectionUtil.isNotEmpty(data.getData().getRows())) {
                            focusRows.addAll(data.getData().getRows());
                        }
                    }
                    focusAdapter.notifyDataSetChanged();
                    focusListView.getRefreshLayout().finishRefresh(true);
                    focusListView.getRefreshLayout().finishLoadmore(true);
                    tvSave.setEnabled(true);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Same rollback as the question branch, so a failed focus page is retried on
                    // the next load-more.
                    if (focusPage > 1) {
                        focusPage--;
                    }
                    focusListView.getEmptyView().showState(3);
                    focusListView.getRefreshLayout().finishRefresh(true);
                    focusListView.getRefreshLayout().finishLoadmore(true);
                    tvSave.setEnabled(true);
                }
            });
        }
    }

    /**
     * tv_title is bound here too but falls through to the default case and does nothing.
     */
    @OnClick({R.id.iv_back,R.id.tv_save,R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                Intent intent = new Intent(FindQuestionRankActivity.this,ChoiseCategoryActivity.class);
                // Sends the current field id under "fieldId" along with the request code checked
                // on return.
                intent.putExtra("fieldId",fieldId);
                startActivityForResult(intent,CHOOSE_CATEGORY_REQUEST);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the filter and both lists unchanged.
        if (requestCode == CHOOSE_CATEGORY_REQUEST && resultCode == Activity.RESULT_OK) {
            // The picker replies under "category"; 0 again means all fields, as the label branch
            // below shows.
            fieldId = data.getExtras().getInt("category");
            if (fieldId == 0) {
                tvSave.setText(getString(R.string.all_field));
            } else {
                tvSave.setText(UiStyles.findFieldById(fieldId).getField());
            }
            //请求数据
            if(viewPage.getCurrentItem()==0){
                // autoRefresh fires the refresh listener, which resets the page to 1 and calls
                // loadPageData; the other tab keeps its rows from the old filter until it is
                // selected and reloaded.
                tvSave.setEnabled(false);
                questionListView.getRefreshLayout().autoRefresh();
            }else{
                tvSave.setEnabled(false);
                focusListView.getRefreshLayout().autoRefresh();
            }
        }
    }
}
