/*
 * Shows two grids for another user in a ViewPager switched by a radio group: page 0 lists liked
 * answers and page 1 lists questions from AppActions.fetchAnswerDetails. Each page keeps its own
 * rows, cursor and total. A pull-to-refresh or a tab switch sets the cursor to 0, so the next
 * successful response replaces the rows, while load-more sends the stored cursor and appends.
 * Every response posts praiseTotal + questionTotal on the event bus with type 224, and an incoming
 * type 239 event refreshes the question page. The fragment registers on the bus in onCreateView
 * and unregisters in onDestroyView. Requests go out only when the host is a
 * UserInfomationActivity.
 */
package com.smart.mirrorer.fragment.otheruser;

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
import com.smart.mirrorer.activity.user.UserInfomationActivity;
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
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.NoScrollViewPager;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class OtherUserPriaiseInfoTestFragment extends BaseFragment {
  /**
   * Kept from ButterKnife.bind so onDestroyView can release the views.
   */
  Unbinder unbinder;
    @BindView(R.id.radiobutton_1)
    RadioButton radiobutton1;
    @BindView(R.id.radio_btn2)
    RadioButton radioBtn2;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    private UserInfoBean userInfo;
    /**
     * Set in onAttach and used as the Context for the page views and adapters, and as the source
     * of otherUid.
     */
    private BaseActivity activity;
    private long lastRefreshTime;

    private MyAnswerAdapter praiseAdapter;
    private PraiseQuestionAdapter questionAdapter;
    private int pageSize = 10;
    /**
     * Cursor for the liked-answers page. 0 means the next successful response clears praiseRows
     * first, and onError also resets it to 0.
     */
    private int praiseLastId = 0;
    /**
     * Cursor for the question page, with the same meaning and reset rules as praiseLastId.
     */
    private int questionLastId = 0;

    private RefreshRecycleView questionView;
    private RefreshRecycleView praiseView;
    /**
     * Index 0 is praiseView and index 1 is questionView, so the indexes match currentTab and the
     * tab argument of loadData.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<QuestionsRecommendModel> questionRows = new ArrayList<>();//问题模型类
    private List<LookItemInfo4Hot.RowsBean> praiseRows = new ArrayList<>();//点赞模型类
    /**
     * 0 for liked answers and 1 for questions. The question page's refresh and load-more listeners
     * pass this value to loadData.
     */
    private int currentTab =0;//当前viewpager所在位置
    /**
     * The latest totalRows of each page. Both are added together for the type 224 event, so one
     * page's response still carries the other page's last known total.
     */
    private int praiseTotal = 0;
    private int questionTotal = 0;

    public static OtherUserPriaiseInfoTestFragment newInstance() {
        return new OtherUserPriaiseInfoTestFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(AppUtils.getAppContext(), R.layout.fragment_other_user_priaise_info_test, null);
        unbinder = ButterKnife.bind(this, view);
        // Must be paired with the unregister in onDestroyView, or the bus would keep delivering
        // events to a fragment whose views are gone.
        BusProvider.getInstance().register(this);

        return view;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity)activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
    }
    /**
     * 初始化fragment
     */
    private void initViews() {
        viewPage.setFocusable(false);
        praiseView = new RefreshRecycleView(activity);
        questionView = new RefreshRecycleView(activity);
        // Cleared before adding, so calling this a second time does not leave four pages in the
        // pager.
        pageViews.clear();
        pageViews.add(praiseView);
        pageViews.add(questionView);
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
                // ViewGroup.addView rejects a child that already has a parent, so a page still
                // attached is removed from the container first.
                if (pageViews.get(position).getParent() != null) {
                    container.removeView(pageViews.get(position));
                }
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        });

        praiseAdapter = new MyAnswerAdapter(activity, praiseRows);
        // Two columns, vertical scrolling.
        praiseView.getRecyclerView().setLayoutManager(new GridLayoutManager(AppUtils.getAppContext(),2,GridLayoutManager.VERTICAL,false));
        praiseView.getRecyclerView().setAdapter(praiseAdapter);
        praiseView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The praise listeners load tab 0. The question listeners load currentTab, which
                // relies on only the visible page being pulled.
                praiseLastId = 0;
                loadData(0);
            }
        });
        praiseView.getRefreshLayout().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is requested 500 ms after the load-more gesture, using the cursor
                // saved from the last response.
                praiseView.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(0);
                    }
                }, 500);
            }
        });

        questionAdapter = new PraiseQuestionAdapter(activity, questionRows);
        questionView.getRecyclerView().setLayoutManager(new GridLayoutManager(activity,2,GridLayoutManager.VERTICAL,false));
        questionView.getRecyclerView().setAdapter(questionAdapter);
        questionView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                questionLastId = 0;
                loadData(currentTab);
            }
        });
        questionView.getRefreshLayout().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                questionView.getRefreshLayout().getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(currentTab);
                    }
                }, 500);
            }
        });

        // Both pages are requested at start so that each total is filled in. For example, if the
        // praise total of 12 arrives first, 12 is posted; when a question total of 5 arrives, 17
        // is posted.
        initRadioGroup();
        loadData(0);
        loadData(1);
    }

    /**
     * 初始化切换Radio Group的功能
     */
    protected void initRadioGroup() {
        radioGroup.setVisibility(View.VISIBLE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch colours the chosen button orange and the other grey, switches the
                // page without animation, resets that page's cursor and reloads it from the first
                // page.
                switch (checkedId) {
                    case R.id.radiobutton_1:
                        currentTab = 0;
                        radiobutton1.setTextColor(Color.parseColor("#FFA92D"));
                        radioBtn2.setTextColor(Color.parseColor("#B7B7B7"));
                        viewPage.setCurrentItem(currentTab, false);
                        praiseLastId = 0;
                        loadData(currentTab);
                        break;
                    case R.id.radio_btn2:
                        currentTab = 1;
                        radioBtn2.setTextColor(Color.parseColor("#FFA92D"));
                        radiobutton1.setTextColor(Color.parseColor("#B7B7B7"));
                        viewPage.setCurrentItem(currentTab, false);
                        questionLastId = 0;
                        loadData(currentTab);
                        break;
                }
            }
        });
    }

    /**
     * Sends the request for one page: tab 0 asks for liked answers 10 at a time, and any other
     * value asks for questions 20 at a time through AppActions. Each callback updates only its own
     * page's rows, cursor and total, then ends that page's refresh and load-more indicators.
     */
    private void loadData(int tab) {
        if (activity instanceof UserInfomationActivity) {//点赞回答
            if (tab == 0) {
                OkHttpUtils.post()
                    .url(ApiEndpoints.findMyLikeAnswerListUrl)
                    .addParams("user.id", ((UserInfomationActivity) (activity)).otherUid)
                    .addParams("user.sid", new UserPrefs(activity).uid.get())
                    .addParams("pg.limit", "10")
                    .addParams("pg.curID", "" + praiseLastId)
                    .build()
                    .connTimeOut(5000)
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((ResultData2<LookItemInfo4Hot>) response, id);
                        }

                        public void handleResponse(ResultData2<LookItemInfo4Hot> data, int id) {
                            // The empty view is set to state 1 on every response, whatever its
                            // status.
                            praiseView.getEmptyView().showState(1);
                            // A null body, a status other than 1 or null data leaves the rows as
                            // they were. The adapter is still notified and the spinners are still
                            // stopped.
                            if (data != null && data.getStatus() == 1 && data.getData() != null) {
                                if (praiseLastId == 0) {
                                    praiseRows.clear();
                                }
                                // An empty or null page leaves the cursor and total unchanged, so
                                // a later load-more sends the same cursor again.
                                if(CollectionUtil.isNotEmpty(data.getData().getRows())) {
                                    praiseRows.addAll(data.getData().getRows());
                                    praiseLastId = data.getData().getLastID();
                                    praiseTotal = data.getData().getTotalRows();
                                }
                            }
                            // Called for every response, because rows may have been cleared even
                            // when no new rows came back.
                            praiseAdapter.notifyDataSetChanged();
                            praiseView.getRefreshLayout().finishRefresh(true);
                            praiseView.getRefreshLayout().finishLoadmore(true);

                        /* 发送点赞总数 */
                            BusProvider.getInstance().post(new EventBusInfo<>(224, praiseTotal + questionTotal));
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            // The next load starts again from the first page, which will replace
                            // the rows already shown.
                            praiseLastId = 0;
                            // The empty view shows state 3 instead of state 1, and both indicators
                            // are stopped so the page does not stay in a loading state.
                            praiseView.getEmptyView().showState(3);
                            praiseView.getRefreshLayout().finishRefresh(true);
                            praiseView.getRefreshLayout().finishLoadmore(true);
                        }
                    });

            } else {//问题追问
                // The viewed user's id, a page size of "20" and the question cursor go to
                // AppActions.fetchAnswerDetails.
                AppActions.fetchAnswerDetails(((UserInfomationActivity) (activity)).otherUid,
                    "20", "" + questionLastId, new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((ResultData2<QuestionDetailsModel>) response, id);
                        }

                        public void handleResponse(ResultData2<QuestionDetailsModel> data, int id) {
                            questionView.getEmptyView().showState(1);
                            // Same checks as the praise handler, but applied to questionRows,
                            // questionLastId and questionTotal.
                            if (data != null && data.getStatus() == 1 && data.getData() != null) {
                                if (questionLastId == 0) {
                                    questionRows.clear();
                                }
                                if(CollectionUtil.isNotEmpty(data.getData().getRows())) {
                                    questionRows.addAll(data.getData().getRows());
                                    questionLastId = data.getData().getLastID();
                                    questionTotal = data.getData().getTotalRows();
                                }
                            }
                            questionAdapter.notifyDataSetChanged();
                            questionView.getRefreshLayout().finishRefresh(true);
                            questionView.getRefreshLayout().finishLoadmore(true);
                            /* 发送点赞总数 */
                            BusProvider.getInstance().post(new EventBusInfo<>(224, praiseTotal + questionTotal));
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            // The next question load starts again from the first page.
                            questionLastId = 0;
                            questionView.getEmptyView().showState(3);
                            questionView.getRefreshLayout().finishRefresh(true);
                            questionView.getRefreshLayout().finishLoadmore(true);
                        }
                    });
            }

        }
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        // Any event type other than 239 is ignored.
        switch (info.getType()) {
            // currentTab is set to 1 before autoRefresh() is called because questionView's listeners load
            // currentTab. The radio buttons are not changed here.
            case 239:
                questionLastId = 0;
                currentTab = 1;
                // autoRefresh starts the question page's refresh, whose listener sets
                // questionLastId to 0 and loads currentTab.
                questionView.getRefreshLayout().autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the bus before the views are released, so no event handler runs against
        // unbound views.
        BusProvider.getInstance().unregister(this);
        // Sets the bound views to null. Code that runs after this, such as a late network
        // callback, must not use them.
        unbinder.unbind();
    }
}
