/*
 * Shows a discovery page with a banner carousel above a scrolling set of sections, plus
 * pull-to-refresh and a network-error panel that can replace the content. onCreateView binds the
 * views, sizes the banner to the screen width and sets up the refresh header; onViewCreated then
 * starts the first fetch. Every reload goes through loadFindPage, whether it comes from the first
 * load, a pull, a tap on the reload text or a matching bus event. Its callback clears the cached
 * lists, refills the banner list from the response, and switches between the content and the error
 * panel. Taps on section headers and entry rows open other screens, passing intent extras.
 */
package com.smart.mirrorer.fragment.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.findquestion.FindQuestionRankActivity;
import com.smart.mirrorer.activity.findquestion.QuestionMasterCollectionActivity;
import com.smart.mirrorer.activity.findquestion.QuestionsTopicActivity;
import com.smart.mirrorer.activity.other.CarefullyChoiseCollectionActivity;
import com.smart.mirrorer.activity.other.CategoryAssortActivity;
import com.smart.mirrorer.activity.other.MostNewActivity;
import com.smart.mirrorer.activity.other.NearByActivity;
import com.smart.mirrorer.adapter.find.FindBannerAdapter;
import com.smart.mirrorer.adapter.find.QuestionReRankAdapter;
import com.smart.mirrorer.adapter.question.QuestionLatestAskAdapter;
import com.smart.mirrorer.adapter.question.QuestionReCarefullyAdapter;
import com.smart.mirrorer.adapter.question.QuestionReCategoryAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.find.FieldBean;
import com.smart.mirrorer.bean.find.FindBannerBean;
import com.smart.mirrorer.bean.find.FindPageBean;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class HomeNewFindQuestionFragment extends BaseFragment {
    @BindView(R.id.tv_master_carefully)
    TextView tvMasterCarefully;
    @BindView(R.id.tv_answer_rank)
    TextView tvAnswerRank;
    @BindView(R.id.tv_master_rank)
    TextView tvMasterRank;
    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @BindView(R.id.m_ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.newwork_erro)
    LinearLayout network_erro_ll;
    @BindView(R.id.tv_reload)
    TextView reloadView;
    @BindView(R.id.tv_answer_carefully)
    TextView tvAnswerCarefully;
    @BindView(R.id.tv_topic_carefully)
    TextView tvTopicCarefully;
    @BindView(R.id.tv_hot_category)
    TextView tvHotCategory;
    /**
     * Built in initViews and attached to rollPagerView; loadFindPage hands it bannerList after
     * each successful response.
     */
    private FindBannerAdapter bannerAdapter;
    @BindView(R.id.tv_answer_carefully_title)
    TextView tvAnswerCarefullyTitle;
    @BindView(R.id.tv_master_carefully_title)
    TextView tvMasterCarefullyTitle;
    @BindView(R.id.tv_answer_rank_title)
    TextView tvAnswerRankTitle;
    @BindView(R.id.tv_master_rank_title)
    TextView tvMasterRankTitle;
    @BindView(R.id.tv_txt0)
    TextView tvTxt0;
    @BindView(R.id.tv_txt1)
    TextView tvTxt1;
    @BindView(R.id.tv_txt2)
    TextView tvTxt2;
    @BindView(R.id.tv_txt3)
    TextView tvTxt3;
    @BindView(R.id.tv_txt4)
    TextView tvTxt4;
    @BindView(R.id.tv_txt5)
    TextView tvTxt5;
    @BindView(R.id.tv_txt6)
    TextView tvTxt6;

    @BindView(R.id.answer__carefully_recyclerview)//精选问答-推荐
    RecyclerView answerCarefullyRecyclerview;
    @BindView(R.id.answer__lastest_recyclerview)//最新视频
    RecyclerView answerLastestRecyclerview;
    @BindView(R.id.answer_rank_recyclerview)//问答榜
    RecyclerView answerRankRecyclerview;
    QuestionReCarefullyAdapter answerCarefullyAdapter;
    QuestionReCarefullyAdapter masterCarefullyAdapter;
    QuestionReRankAdapter answerRankAdapter;
    QuestionReRankAdapter masterRankAdapter;
    QuestionReCarefullyAdapter hotCategoryAdapter;
    QuestionLatestAskAdapter topicAdapter;
    QuestionReCategoryAdapter categoryAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_lastest_video_all)
            TextView tvLastestVideoAll;
    @BindView(R.id.master_carefully_recyclerview)//推荐大师
            RecyclerView masterCarefullyRecyclerview;
    @BindView(R.id.master_rank_recyclerview)//大师榜
            RecyclerView masterRankRecyclerview;
    @BindView(R.id.topic_carefully_recyclerview)
            RecyclerView topicCarefullyRecyclerview;
    @BindView(R.id.hot_category_recyclerview)//推荐分类
            RecyclerView hotCategoryRecyclerview;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Set in onAttach, which runs before onCreateView, so initRollPagerView and initRefreshLayout
     * can already use it for the window manager and the header.
     */
    private BaseActivity activity;

    /**
     * These lists are fragment fields, so they outlive onDestroyView and keep their contents
     * across view re-creation. Of these, only bannerList is refilled from the response; clearLists
     * empties all of them.
     */
    List<FindBannerBean> bannerList = new ArrayList<>();
    List<QuestionsRecommendModel> answerCarefullyList = new ArrayList<>();
    List<QuestionsRecommendModel> answerRankList = new ArrayList<>();
    List<TodayRecommendModel> masterCarefullyList = new ArrayList<>();
    List<TodayRecommendModel> masterRankList = new ArrayList<>();
    List<QuestionsRecommendModel> topicList = new ArrayList<>();
    List<FocusListBean.DataBean.RowsBean> focusList = new ArrayList<>();
    List<FieldBean.RowsBean> fieldList = new ArrayList<>();

    /**
     * Kept so onDestroyView can unbind. Unbinding sets the bound view fields back to null, and the
     * network callbacks test for that.
     */
    Unbinder unbinder;
    View rootView;


    public static HomeNewFindQuestionFragment newInstance() {
        return new HomeNewFindQuestionFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home_new_find_child, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        // Registered once per view. The matching unregister is in onDestroyView.
        BusProvider.getInstance().register(this);
        initRollPagerView();
        initViews();
        initRefreshLayout();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bannerList is still empty on first creation, so the carousel starts hidden until a
        // response brings banners.
        updateBannerVisibility("onCreateView");
        loadFindPage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or this cast throws ClassCastException. Its mUid field
        // is sent with every fetch.
        this.activity = (BaseActivity) context;
    }

    private void initRollPagerView() {
        //初始化宽高
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics phone = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(phone);
        int width = phone.widthPixels;
        // The cast requires rollPagerView's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rollPagerView.getLayoutParams();
        // Keeps a 720:297 aspect ratio. The multiplication happens before the integer division, so
        // for a 1080 px wide screen: 1080 * 297 = 320760, and 320760 / 720 = 445, which truncates
        // 445.5.
        params.height = width * 297 / 720;
        rollPagerView.setLayoutParams(params);
        rollPagerView.setHintView(new com.jude.rollviewpager.hintview.ColorPointHintView(getActivity(), Color.WHITE, Color.LTGRAY));

        // The bottom padding is 90% of the banner height, which pushes the dot indicator near the
        // top. With a height of 445 it is (int) 400.5 = 400.
        rollPagerView.setHintPadding(0, 0, 25, (int) (params.height * 0.9));
    }

    private void initViews() {
        rollPagerView.setFocusable(true);
        rollPagerView.setFocusableInTouchMode(true);
        // Gives the carousel focus so the NestedScrollView does not jump down to a focused child
        // lower in the page when content loads.
        rollPagerView.requestFocus();
        // These overwrite the layout's own section titles and empty-state texts with string
        // resources. tvTxt0, tvTxt2 and tvTxt6 keep their layout text.
        tvAnswerCarefullyTitle.setText(getString(R.string.question_care_txt));
        tvMasterCarefullyTitle.setText(getString(R.string.asker_care_txt));
        tvAnswerRankTitle.setText(getString(R.string.question_rank_txt));
        tvMasterRankTitle.setText(getString(R.string.asker_rank_txt));
        tvTxt1.setText(getString(R.string.no_question_care_txt));
        tvTxt3.setText(getString(R.string.no_asker_care_txt));
        tvTxt4.setText(getString(R.string.no_question_rank_txt));
        tvTxt5.setText(getString(R.string.no_asker_rank_txt));
        bannerAdapter = new FindBannerAdapter(rollPagerView);
        rollPagerView.setAdapter(bannerAdapter);
        // Starts the scroll view at the top after the views above change size and focus.
        nestedScrollView.smoothScrollTo(0, 0);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(40f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A 0 ms postDelayed still defers loadFindPage to a later pass of the main message
                // loop, so the refresh callback returns first.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFindPage();
                    }
                }, 0);
            }
        });
        // The reload text does not fetch directly. autoRefresh plays the header animation and
        // triggers the onRefresh listener above, which calls loadFindPage, so the refresh state is
        // always finished by the callback.
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void loadFindPage() {
        // The callback is the only place that ends a refresh. Each path below calls finishRefresh
        // exactly once, except when the view is already gone.
        AppActions.fetchFindPage(activity.mUid, "6", new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                // The response is cast to a raw ResultData2, and getData is then treated as
                // FindPageBean. Other data types are rejected by the instanceof test.
                handleResponse(ResultData2.class.cast(response), id);
            }

            public void handleResponse(ResultData2<FindPageBean> response, int id) {
                // A null refreshLayout means onDestroyView has already unbound the views. Touching
                // any bound view after that would throw a NullPointerException, so a late response
                // is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // A status of 1 is the only value treated as success. A null response or any other
                // status falls through to the error panel.
                if (null != response && 1 == response.getStatus()) {
                    // Lists are cleared only after a successful status, so a failed refresh leaves
                    // the previous banner data in place.
                    clearLists();
                    // If the status is 1 but the data is missing, bannerList stays empty and the
                    // carousel hides. The page still counts as loaded: the refresh ends with true
                    // and the content is shown.
                    if (null != response.getData() && response.getData() instanceof FindPageBean) {
                        // An empty or null banner collection leaves bannerList empty, so
                        // updateBannerVisibility hides the carousel.
                        if (CollectionUtil.isNotEmpty(response.getData().getCollectsift()))
                            bannerList.addAll(response.getData().getCollectsift());
                        bannerAdapter.setBanners(bannerList);
                        bannerAdapter.notifyDataSetChanged();
                        updateBannerVisibility("sucess");
                    } else {
                        updateBannerVisibility("error");
                    }
                    refreshLayout.finishRefresh(true);
                    // Content and error panel are mutually exclusive; each path sets one to
                    // VISIBLE and the other to GONE.
                    network_erro_ll.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.finishRefresh(false);
                    network_erro_ll.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The same null-view guard as the success path applies here, because a failure can
                // also arrive after the view is destroyed.
                super.onError(call, e, id);
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh(false);
                network_erro_ll.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * The from argument is used only in the log line. Visibility depends only on whether
     * bannerList has items.
     */
    private void updateBannerVisibility(String from) {
        AppLogger.info("finddata", "________" + from);
        if (CollectionUtil.isNotEmpty(bannerList)) {
            rollPagerView.setVisibility(View.VISIBLE);
        } else {
            rollPagerView.setVisibility(View.GONE);
        }
    }

    private void clearLists() {
        answerCarefullyList.clear();
        bannerList.clear();
        answerRankList.clear();
        masterCarefullyList.clear();
        masterRankList.clear();
        topicList.clear();
        focusList.clear();
        fieldList.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh is finished before unbind runs, because unbind sets refreshLayout to null
        // and a later finishRefresh would throw.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Drops the inflated view so the fragment does not keep the old hierarchy after its view
        // is destroyed. onCreateView inflates a new one.
        rootView = null;
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
    }

    @OnClick({R.id.tv_answer_carefully, R.id.tv_answer_rank, R.id.tv_master_rank, R.id.ll_new, R.id.ll_rank, R.id.ll_nearby,
            R.id.ll_heji, R.id.ll_category, R.id.tv_lastest_video_all, R.id.tv_topic_carefully, R.id.tv_master_carefully, R.id.tv_hot_category})
    public void onViewClicked(View view) {
        // Several ids share a destination. tv_answer_rank and ll_rank both open the rank screen
        // with gotoType 0 and fieldId "0". ll_new and tv_lastest_video_all both open
        // MostNewActivity with gotoType 1.
        switch (view.getId()) {
            case R.id.tv_answer_carefully:
                Intent intent3 = new Intent(activity, CarefullyChoiseCollectionActivity.class);
                intent3.putExtra("gotoType", 1);
                intent3.putExtra("fieldId", "0");
                activity.startActivity(intent3);
                break;
            case R.id.tv_answer_rank:
                Intent intent = new Intent(activity, FindQuestionRankActivity.class);
                intent.putExtra("gotoType", 0);
                intent.putExtra("fieldId", "0");
                activity.startActivity(intent);
                break;
            case R.id.tv_master_rank:
                Intent intent1 = new Intent(activity, FindQuestionRankActivity.class);
                // Same screen as tv_answer_rank, but gotoType 1 selects the other ranking mode
                // there.
                intent1.putExtra("gotoType", 1);
                intent1.putExtra("fieldId", "0");
                activity.startActivity(intent1);
                break;
            case R.id.ll_new:
                activity.startActivity(new Intent(activity, MostNewActivity.class).putExtra("gotoType", 1));
                break;
            case R.id.ll_rank:
                Intent intent2 = new Intent(activity, FindQuestionRankActivity.class);
                intent2.putExtra("gotoType", 0);
                intent2.putExtra("fieldId", "0");
                activity.startActivity(intent2);
                break;
            case R.id.ll_nearby:
                Intent intent4 = new Intent(activity, NearByActivity.class);
                // Unlike the other cases, this goes through AppUtils.startActivityWithFade instead
                // of a plain startActivity.
                AppUtils.startActivityWithFade(activity, intent4);
                break;
            case R.id.ll_heji:
                Intent intent5 = new Intent(activity, QuestionsTopicActivity.class);
                activity.startActivity(intent5);
                break;
            case R.id.ll_category:
                Intent categoryIntent = new Intent(activity, CategoryAssortActivity.class);
                // This key is spelled "goToType", unlike the "gotoType" used elsewhere, so the
                // receiving screen must read it with this exact casing.
                categoryIntent.putExtra("goToType",1);
                activity.startActivity(categoryIntent);
                break;
            case R.id.tv_lastest_video_all:
                activity.startActivity(new Intent(activity, MostNewActivity.class).putExtra("gotoType", 1));
                break;
            case R.id.tv_topic_carefully:
                Intent intent6 = new Intent(activity, QuestionsTopicActivity.class);
                activity.startActivity(intent6);
                break;
            case R.id.tv_master_carefully:
                Intent intent7 = new Intent(activity, QuestionMasterCollectionActivity.class);
                activity.startActivity(intent7);
                break;
            case R.id.tv_hot_category:
                Intent intent8 = new Intent(activity, CategoryAssortActivity.class);
                intent8.putExtra("goToType",1);
                activity.startActivity(intent8);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        // Only event types 211 and 213 cause a reload; any other type is ignored. autoRefresh runs
        // the same path as a pull, ending in loadFindPage.
        switch (info.getType()) {
            case 211:
            case 213:
                // refreshLayout is dereferenced without a null check. Registration ends in
                // onDestroyView before the view is rebuilt, so events are only delivered while the
                // views are bound.
                refreshLayout.autoRefresh();
                break;
        }
    }
}
