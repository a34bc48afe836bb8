/*
 * Shows a two-page list, answers on page 0 and questions on page 1, filtered by a field id. Each
 * page is a RefreshRecycleView with a two-column grid. The tab bar, tab selection,
 * pull-to-refresh, load-more and the initial gotoType all end in loadList. loadList reads the
 * pager's current item to choose which request, page counter, list and adapter to use. Each page
 * keeps its own one-based page number: refresh or tab selection resets it to 1, which replaces the
 * list, and load more raises it by one, which appends. The field filter comes from the launching
 * intent and can be replaced from ChoiseCategoryActivity, after which the visible page refreshes
 * itself.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api2.AppActions;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 精选收藏列表
 */

public class CarefullyChoiseCollectionActivity extends BaseActivity {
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
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    /**
     * Filled in initViews with two titles, answer then question. tabIcons has four entries, but
     * the tab loop runs over tabTitles, so only indexes 0 and 1 are read.
     */
    String[] tabTitles;
    int[] tabIcons = {
            R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close
    };
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Sent as a string with every request. 0 shows the all-fields label; any other value is looked
     * up with UiStyles.findFieldById for the label.
     */
    private int fieldId = 0;
    /**
     * Index 0 holds answerView and index 1 holds questionView. This index matches both the tab
     * position and the pager's current item, which loadList relies on.
     */
    private List<View> pages = new ArrayList<>();
    private RefreshRecycleView answerView, questionView;
    /**
     * The adapters are built around these exact list objects, so responses clear and refill them
     * in place and then notify the adapter.
     */
    private List<QuestionsRecommendModel> answers = new ArrayList<>();
    private List<QuestionsRecommendModel> questions = new ArrayList<>();
    private RecommendDetailsAdapter2 answerAdapter;
    private RecommendDetailsAdapter2 questionAdapter;
    /**
     * One-based page number sent with the answer request. When it is 1, the next response replaces
     * the list instead of appending to it.
     */
    private int answerPage = 1;
    private int questionPage = 1;
    /**
     * Read from the intent and used once in initViews to pick the starting tab.
     */
    private int gotoType;
    /**
     * Request code for ChoiseCategoryActivity; onActivityResult acts only on a result carrying
     * this code.
     */
    private static final int REQUEST_CATEGORY = 0x30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carefully_choise_collection);
        ButterKnife.bind(this);
        setCurrentContext(this);
        // Bundle.getInt returns 0 for a missing key, so an absent fieldId means all fields and an
        // absent gotoType selects no starting tab.
        if (this.getIntent() != null) {
            gotoType = getIntent().getExtras().getInt("gotoType");
            fieldId = getIntent().getExtras().getInt("fieldId");
        }
        // Runs after ButterKnife.bind because it writes to the bound views.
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
        tvTitle.setText(getString(R.string.care_choose));
        tvSecondTitle.setVisibility(View.GONE);
        tvSecondTitle.setText(getString(R.string.care_choose));
        tabTitles = new String[]{getString(R.string.the_answer_txt), getString(R.string.the_question_txt)};
        answerView = new RefreshRecycleView(this);
        questionView = new RefreshRecycleView(this);
        pages.add(answerView);
        pages.add(questionView);
        // Each page view is its own key in isViewFromObject. instantiateItem first removes the
        // view from any current parent, because adding a view that already has a parent throws.
        viewPage.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (pages.get(position).getParent() != null) {
                    container.removeView(pages.get(position));
                }
                container.addView(pages.get(position));
                return pages.get(position);
            }

        });
        answerView.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        answerView.getRefreshLayout().setHeaderHeight(40f);
        answerView.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        answerView.getRefreshLayout().setFooterHeight(40f);
        questionView.getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        questionView.getRefreshLayout().setHeaderHeight(40f);
        questionView.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));
        questionView.getRefreshLayout().setFooterHeight(40f);
        answerAdapter = new RecommendDetailsAdapter2(this, answers);
        // Both pages use a vertical grid with two columns.
        answerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        answerView.getRecyclerView().setAdapter(answerAdapter);
        // Resetting to page 1 before loadList makes the response clear the answers list instead of
        // appending to it.
        answerView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                answerPage = 1;
                loadList();
            }
        });
        answerView.getRefreshLayout().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // The page is raised only when the delayed runnable runs, 500 ms later. If the
                // request fails, onError takes it back down. loadList chooses its request by the
                // pager's current item, so this relies on the list being scrolled to be the
                // visible page.
                answerView.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerPage++;
                        loadList();
                    }
                }, 500);
            }
        });
        questionAdapter = new RecommendDetailsAdapter2(this, questions);
        questionView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        questionView.getRecyclerView().setAdapter(questionAdapter);
        questionView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                questionPage = 1;
                loadList();
            }
        });
        questionView.getRefreshLayout().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                questionView.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionPage++;
                        loadList();
                    }
                }, 500);
            }
        });
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab uses the same icon for its selected and unselected states.
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab and pager are both set, without animation, before getCurrentItem is
                // read. That read therefore sees the new position, and the page counter reset is
                // the one for the tab just chosen.
                mPagerIndicator.setCurrentTab(position);
                viewPage.setCurrentItem(position, false);
                if (viewPage.getCurrentItem() == 0) {
                    answerPage = 1;
                } else {
                    questionPage = 1;
                }
                // Every tab selection reloads page 1 of that tab and replaces whatever it showed
                // before.
                loadList();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // gotoType 2 opens the answer tab, 1 the question tab
        if (gotoType == 2) {
            // The tab and pager are set before loadList because loadList decides by the pager's
            // current item. Any other gotoType leaves the pager on its default item and fetches
            // nothing until a tab is selected or a refresh starts.
            mPagerIndicator.setCurrentTab(0);
            viewPage.setCurrentItem(0, false);
            loadList();
        } else if (gotoType == 1) {
            mPagerIndicator.setCurrentTab(1);
            viewPage.setCurrentItem(1, false);
            loadList();
        }
    }

    /**
     * Requests 20 items for the visible page. The arguments are mUid, fieldId, a type string ("2"
     * for answers, "1" for questions), the limit and the page number, all as strings. Both
     * branches have the same shape: show empty-view state 1, merge rows on success, notify the
     * adapter and finish both refresh and load-more. On error they roll back the page, show state
     * 3 and finish the indicators.
     */
    private void loadList() {
        if (viewPage.getCurrentItem() == 0) {
            AppActions.fetchVideoListByUids(mUid, fieldId + "", "2", "20", answerPage + "", new SimpleCallback<ResultData2<QuestionDetailsModel>>() {
                @Override
                public void onResponse(ResultData2<QuestionDetailsModel> result, int id) {
                    // State 1 is set on every response, including a status other than 1, where the
                    // list is left unchanged.
                    answerView.getEmptyView().showState(1);
                    if (result != null && result.getStatus() == 1 && result.getData() != null) {
                        // Page 1 replaces the list and later pages append. For example, a refresh
                        // fetches page 1 and the list becomes its 20 rows. A load more then
                        // fetches page 2 and its rows follow, giving up to 40.
                        if (answerPage == 1) {
                            answers.clear();
                        }
                        // Null or empty rows add nothing. On page 1 the list has already been
                        // cleared, so it ends up empty.
                        if (CollectionUtil.isNotEmpty(result.getData().getRows())) {
                            answers.addAll(result.getData().getRows());
                        }
                    }
                    answerAdapter.notifyDataSetChanged();
                    // The callback cannot tell whether a refresh or a load-more started the
                    // request, so it finishes both.
                    answerView.getRefreshLayout().finishRefresh(true);
                    answerView.getRefreshLayout().finishLoadmore(true);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // The page is rolled back so the next load more asks again. For example, a
                    // failed request for page 3 sets answerPage back to 2, and the next load more
                    // requests 3. Page 1 is never lowered.
                    if (answerPage > 1)
                        answerPage--;
                    answerView.getEmptyView().showState(3);
                    answerView.getRefreshLayout().finishRefresh(true);
                    answerView.getRefreshLayout().finishLoadmore(true);
                }
            });
        } else {
            // Same flow as the answer branch, using "1" as the type argument and the question
            // page, list, adapter and view.
            AppActions.fetchVideoListByUids(mUid, fieldId + "", "1", "20", questionPage + "", new SimpleCallback<ResultData2<QuestionDetailsModel>>() {
                @Override
                public void onResponse(ResultData2<QuestionDetailsModel> result, int id) {
                    questionView.getEmptyView().showState(1);
                    if (result != null && result.getStatus() == 1 && result.getData() != null) {
                        if (questionPage == 1) {
                            questions.clear();
                        }
                        if (CollectionUtil.isNotEmpty(result.getData().getRows())) {
                            questions.addAll(result.getData().getRows());
                        }
                    }
                    questionAdapter.notifyDataSetChanged();
                    questionView.getRefreshLayout().finishRefresh(true);
                    questionView.getRefreshLayout().finishLoadmore(true);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Mirrors the answer rollback: a failure on page 1 leaves questionPage at 1.
                    if (questionPage > 1)
                        questionPage--;
                    questionView.getEmptyView().showState(3);
                    questionView.getRefreshLayout().finishRefresh(true);
                    questionView.getRefreshLayout().finishLoadmore(true);
                }
            });
        }
    }

    /**
     * iv_back closes the screen. tv_save opens the category chooser with the current fieldId, and
     * its result comes back through REQUEST_CATEGORY. tv_title is bound to this method but matches
     * no case, so clicking it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_save:
                Intent intent = new Intent(this, ChoiseCategoryActivity.class);
                intent.putExtra("fieldId", fieldId);
                this.startActivityForResult(intent, REQUEST_CATEGORY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CATEGORY && resultCode == RESULT_OK) {
            // The chosen field id is read from the "category" extra and replaces the filter used
            // by every later request.
            fieldId = data.getExtras().getInt("category");
            if(fieldId == 0){
                tvSave.setText(getString(R.string.all_field));
            }else{
                tvSave.setText(UiStyles.findFieldById(fieldId).getField());
            }
            if(viewPage.getCurrentItem() == 0){
                // autoRefresh fires the page's OnRefreshListener, which sets its page to 1 and
                // calls loadList with the new fieldId. The hidden page keeps its old rows until a
                // tab selection reloads it.
                answerView.getRefreshLayout().autoRefresh();
            }else{
                questionView.getRefreshLayout().autoRefresh();
            }
        }
    }
}
