/*
 * Shows two server-paged, two-column grids in a non-swiping pager, with a radio group to switch
 * between them: answer rows from ApiEndpoints.findMyLikeAnswerListUrl and question rows from
 * AppActions.fetchAnswerDetails. onAttach keeps the host as a BaseActivity, onCreateView binds the
 * views and registers on the event bus, and onActivityCreated builds both pages and fetches the
 * first page of each list. loadData pages each list with its own cursor field, where a cursor of 0
 * means the response replaces the list and any other value means it appends. Each response posts
 * the sum of both server totals on the bus, and a bus event of type 239 restarts the question
 * list.
 */
package com.smart.mirrorer.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item2.MyAnswerAdapter;
import com.smart.mirrorer.adapter.recommend.PraiseQuestionAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.NoScrollViewPager;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户点赞列表详情
 */

@SuppressLint("ValidFragment")
public class UserPriaiseInfoFragment extends BaseFragment {
    Unbinder unbinder;
    /**
     * Set in onAttach and used for the adapters, list views and headers, and its mUid field is
     * sent with every request; loadData sends an empty string when it is null.
     */
    private BaseActivity activity;
    private RefreshRecycleView praiseListView, questionListView;
    private MyAnswerAdapter praiseAdapter;
    private PraiseQuestionAdapter questionAdapter;

    @BindView(R.id.radio_btn1)
    RadioButton radioBtn1;
    @BindView(R.id.radio_btn2)
    RadioButton radioBtn2;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;

    /**
     * Paging cursors sent with each request; 0 asks for the first page and makes the next response
     * clear the list before adding rows.
     */
    private long lastRequestTime;
    private int pageSize = 10, praiseLastId = 0, questionLastId = 0;
    private List<View> pageViews = new ArrayList<>();

    /**
     * Backing lists handed to the adapters; loadData changes them in place and then calls
     * notifyDataSetChanged, so they must stay the same instances.
     */
    private List<QuestionsRecommendModel> questions = new ArrayList<>();
    private List<LookItemInfo4Hot.RowsBean> praiseItems = new ArrayList<>();
    private UserInfoBean userInfo;
    /**
     * currentTab picks which list loadData fills, and the question list's refresh and load-more
     * listeners use it too.
     */
    private int currentTab = 0,praiseTotal = 0,questionTotal = 0;

    /**
     * Takes no arguments and sets nothing, because all state comes from the host activity once
     * attached.
     */
    public static UserPriaiseInfoFragment newInstance() {
        return new UserPriaiseInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout with the application context and no parent; the bus registration
        // here is undone in onDestroyView.
        View view = View.inflate(AppUtils.getAppContext(), R.layout.fragment_priaised_info_item, null);
        unbinder = ButterKnife.bind(this, view);
        BusProvider.getInstance().register(this);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a BaseActivity, so this fragment can only
        // live in one.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the ButterKnife fields and the activity reference are both
        // set before initPages uses them.
        initPages();
    }

    private void initPages() {
        viewPage.setFocusable(false);
        praiseListView = new RefreshRecycleView(activity);
        questionListView = new RefreshRecycleView(activity);
        // Page order fixes the tab index: position 0 holds the answer grid and position 1 the
        // question grid, matching the values of currentTab.
        pageViews.clear();
        pageViews.add(praiseListView);
        pageViews.add(questionListView);
        viewPage.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //        如果 View 已经有 parent 就先移除再添加
                if (pageViews.get(position).getParent() != null) {
                    // addView throws if the child already has a parent, so a page the container
                    // still holds is removed before being added again.
                    container.removeView(pageViews.get(position));
                }
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        });
        //点赞列表
        praiseAdapter = new MyAnswerAdapter(activity, praiseItems);
        praiseListView.getRecyclerView().setLayoutManager(new GridLayoutManager(AppUtils.getAppContext(), 2, GridLayoutManager.VERTICAL, false));
        praiseListView.getRecyclerView().setAdapter(praiseAdapter);
        // The answer grid's refresh always reloads list 0 from the first page, whatever tab is
        // current.
        praiseListView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                praiseLastId = 0;
                loadData(0);
            }
        });
        praiseListView.getRefreshLayout().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more waits 500 ms and then requests the page after praiseLastId without
                // resetting it, so the rows are appended.
                praiseListView.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(0);
                    }
                }, 500);
            }
        });
        //点赞问题详情
        questionAdapter = new PraiseQuestionAdapter(activity, questions);
        questionListView.getRecyclerView().setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        questionListView.getRecyclerView().setAdapter(questionAdapter);
        // Unlike the answer grid, the question grid's refresh and load-more call loadData with the
        // currentTab field.
        questionListView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                questionLastId = 0;
                loadData(currentTab);
            }
        });
        questionListView.getRefreshLayout().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                questionListView.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(currentTab);
                    }
                }, 500);
            }
        });
        //刷新头与加载尾
        praiseListView.getRefreshLayout().setRefreshHeader(new ClassicsHeader(activity));
        praiseListView.getRefreshLayout().setHeaderHeight(40.0f);
        praiseListView.getRefreshLayout().setRefreshFooter(new ClassicsFooter(activity));
        praiseListView.getRefreshLayout().setFooterHeight(40.0f);

        questionListView.getRefreshLayout().setRefreshHeader(new ClassicsHeader(activity));
        questionListView.getRefreshLayout().setHeaderHeight(40.0f);
        questionListView.getRefreshLayout().setRefreshFooter(new ClassicsFooter(activity));
        questionListView.getRefreshLayout().setFooterHeight(40.0f);

        // Both lists are fetched at start, so the combined total posted on the bus covers both
        // before the user switches tabs.
        initTabs();
        loadData(0);
        loadData(1);
    }

    protected void initTabs() {
        radioGroup.setVisibility(View.VISIBLE);
        // Checking a tab shows its page without animation, resets that tab's cursor and reloads it
        // from the first page.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn1:
                        currentTab = 0;
                        radioBtn1.setTextColor(Color.parseColor("#ff5722"));
                        radioBtn2.setTextColor(Color.parseColor("#B7B7B7"));
                        viewPage.setCurrentItem(currentTab, false);
                        praiseLastId = 0;
                        loadData(currentTab);
                        break;
                    case R.id.radio_btn2:
                        currentTab = 1;
                        radioBtn2.setTextColor(Color.parseColor("#ff5722"));
                        radioBtn1.setTextColor(Color.parseColor("#B7B7B7"));
                        viewPage.setCurrentItem(currentTab, false);
                        questionLastId = 0;
                        loadData(currentTab);
                        break;

                }
            }
        });
    }

    /**
     * The parameter shadows the currentTab field: 0 loads the answer list and any other value
     * loads the question list.
     */
    private void loadData(int currentTab) {
        if (currentTab == 0) {
            OkHttpUtils
                    .post()
                    .url(ApiEndpoints.findMyLikeAnswerListUrl)
                    .addParams("user.id", activity == null ? "" : activity.mUid)
                    .addParams("user.sid", activity == null ? "" : activity.mUid)
                    .addParams("pg.limit", "10")
                    .addParams("pg.curID", praiseLastId + "")
                    .build()
                    .connTimeOut(5000)
                    .execute(new SimpleCallback<ResultData2<LookItemInfo4Hot>>() {
                        @Override
                        public void onResponse(ResultData2<LookItemInfo4Hot> o, int id) {
                            ResultData2<LookItemInfo4Hot> mResult = o;
                            // The empty view gets state 1 before the result is checked, so it is
                            // set even when the status is not 1.
                            praiseListView.getEmptyView().showState(1);
                            // A null result, a status other than 1 or null data leaves the list
                            // unchanged, but the adapter is still notified and the refresh and
                            // load-more spinners still stop below.
                            if (mResult == null || mResult.getStatus() != 1 || mResult.getData() == null) {

                            } else {
                                if (praiseLastId == 0) {
                                    praiseItems.clear();
                                }
                                if (CollectionUtil.isNotEmpty(mResult.getData().getRows())) {
                                    praiseItems.addAll(mResult.getData().getRows());
                                    // The cursor and total move only when rows come back; an empty
                                    // page leaves them as they were, so the next load-more sends
                                    // the same cursor again. Example: a first load with cursor 0
                                    // clears the list, adds 10 rows and takes the server's lastID,
                                    // say 57, and the next load-more then sends pg.curID=57.
                                    praiseLastId = mResult.getData().getLastID();
                                    praiseTotal = mResult.getData().getTotalRows();
                                }
                            }
                            praiseAdapter.notifyDataSetChanged();
                            praiseListView.getRefreshLayout().finishRefresh(true);
                            praiseListView.getRefreshLayout().finishLoadmore(true);
                            // Posts event type 222 with the sum of both totals; with praiseTotal
                            // 12 and questionTotal 5 the value is 17.
                            EventBusInfo info = new EventBusInfo<>(222, praiseTotal + questionTotal);
                            BusProvider.getInstance().post(info);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            // On failure the cursor goes back to 0, so the next successful load
                            // replaces the list instead of appending.
                            praiseLastId = 0;
                            praiseListView.getEmptyView().showState(3);
                            praiseListView.getRefreshLayout().finishRefresh(true);
                            praiseListView.getRefreshLayout().finishLoadmore(true);
                        }
                    });
        } else {
            // Sends the literal "20" where the answer request sends "10" as pg.limit, followed by
            // the question cursor as a string.
            AppActions.fetchAnswerDetails(activity == null ? "" : activity.mUid, "20", questionLastId + "", new SimpleCallback<ResultData2<QuestionDetailsModel>>() {
                @Override
                public void onResponse(ResultData2<QuestionDetailsModel> o, int id) {
                    ResultData2<QuestionDetailsModel> mResult = o;
                    questionListView.getEmptyView().showState(1);
                    if (mResult == null || mResult.getStatus() != 1 || mResult.getData() == null) {

                    } else {
                        // Same paging rule as the answer list: cursor 0 replaces the rows, and the
                        // cursor and total move only when rows are returned.
                        if (questionLastId == 0) {
                            questions.clear();
                        }
                        if (CollectionUtil.isNotEmpty(mResult.getData().getRows())) {
                            questions.addAll(mResult.getData().getRows());
                            questionLastId = mResult.getData().getLastID();
                            questionTotal = mResult.getData().getTotalRows();
                        }
                    }
                    questionAdapter.notifyDataSetChanged();
                    questionListView.getRefreshLayout().finishRefresh(true);
                    questionListView.getRefreshLayout().finishLoadmore(true);
                    EventBusInfo info = new EventBusInfo<>(222, praiseTotal + questionTotal);
                    BusProvider.getInstance().post(info);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    questionLastId = 0;
                    questionListView.getEmptyView().showState(3);
                    questionListView.getRefreshLayout().finishRefresh(true);
                    questionListView.getRefreshLayout().finishLoadmore(true);
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo busInfo) {
        switch (busInfo.getType()) {
            // Resets the question cursor and sets currentTab to 1 before autoRefresh, so the
            // question grid's refresh listener reloads the question list from its first page; the
            // radio group and pager stay where they are.
            case 239:
                questionLastId = 0;
                currentTab = 1;
                questionListView.getRefreshLayout().autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and undoes the bus registration made in onCreateView,
        // pairing both with the view's lifetime.
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
    }
}
