/*
 * Shows a discovery page: a banner carousel inside a pull-to-refresh scroll view, plus section
 * headers that open other screens. onCreateView inflates and binds the layout, registers with the
 * event bus, sizes the carousel, attaches its adapter and sets up refreshing; onViewCreated then
 * starts the first load. loadData asks AppActions for the page data, and the callback refills
 * bannerList, hands it to the banner adapter and switches between the content and the
 * network-error layout. Pulling down, tapping reload, or bus events 211 and 213 all reload the
 * data through the refresh layout. onAttach must run before onCreateView because setup reads
 * activity.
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
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.findanswer.AnswerMasterCollectionActivity;
import com.smart.mirrorer.activity.findanswer.AnswersTopicActivity;
import com.smart.mirrorer.activity.findanswer.FindAnswerRankActivity;
import com.smart.mirrorer.activity.other.CarefullyChoiseCollectionActivity;
import com.smart.mirrorer.activity.other.CategoryAssortActivity;
import com.smart.mirrorer.activity.other.MostNewActivity;
import com.smart.mirrorer.activity.other.NearByActivity;
import com.smart.mirrorer.adapter.find.FindBannerAdapter;
import com.smart.mirrorer.adapter.find.TodayAnswersMasterAdapter;
import com.smart.mirrorer.adapter.question.FieldCategoryAdapter;
import com.smart.mirrorer.adapter.question.MasterRankAdapter;
import com.smart.mirrorer.adapter.question.RecommendCardAdapter;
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
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class HomeNewFindAnswerFragment extends BaseFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; the network callbacks check it and
     * return early once the views have been unbound.
     */
    View rootView;
    Unbinder unbinder;
    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;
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
    @BindView(R.id.answer__carefully_recyclerview)
    RecyclerView answerCarefullyRecyclerview;
    @BindView(R.id.tv_answer_carefully)
    TextView tvAnswerCarefully;
    @BindView(R.id.answer_rank_recyclerview)
    RecyclerView answerRankRecyclerview;
    @BindView(R.id.tv_answer_rank)
    TextView tvAnswerRank;
    @BindView(R.id.topic_carefully_recyclerview)
    RecyclerView topicCarefullyRecyclerview;
    @BindView(R.id.tv_topic_carefully)
    TextView tvTopicCarefully;
    @BindView(R.id.master_carefully_recyclerview)
    RecyclerView masterCarefullyRecyclerview;
    @BindView(R.id.tv_master_carefully)
    TextView tvMasterCarefully;
    @BindView(R.id.tv_master_rank)
    TextView tvMasterRank;
    @BindView(R.id.master_rank_recyclerview)
    RecyclerView masterRankRecyclerview;
    @BindView(R.id.answer__lastest_recyclerview)
    RecyclerView answerLastestRecyclerview;
    @BindView(R.id.tv_lastest_video_all)
    TextView tvLastestVideoAll;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.hot_category_recyclerview)
    RecyclerView hotCategoryRecyclerview;
    @BindView(R.id.tv_hot_category)
    TextView tvHotCategory;
    @BindView(R.id.newwork_erro)
    LinearLayout network_erro_ll;

    @BindView(R.id.tv_reload)
    TextView reloadView;
    /**
     * Assigned in onAttach; used for the window size, the refresh header, the user id sent with
     * the request and for starting other screens.
     */
    private BaseActivity activity;

    RecommendCardAdapter answerAdapter;
    FindBannerAdapter bannerAdapter;
    RecommendCardAdapter topicAdapter;
    TodayAnswersMasterAdapter hotCategoryAdapter;
    TodayAnswersMasterAdapter rankAdapter;
    RecommendCardAdapter masterAdapter;
    MasterRankAdapter fieldAdapter;

    FieldCategoryAdapter categoryAdapter;


    @BindView(R.id.m_ll_root_view)
    LinearLayout mLlRootView;


    /**
     * clearLists empties all of these before each successful response is applied; bannerList is
     * the one filled from the response and passed to the banner adapter.
     */
    List<QuestionsRecommendModel> carefullyQuestions = new ArrayList<>();
    List<FindBannerBean> bannerList = new ArrayList<>();
    List<QuestionsRecommendModel> lastestQuestions = new ArrayList<>();
    List<TodayRecommendModel> carefullyTodays = new ArrayList<>();
    List<TodayRecommendModel> lastestTodays = new ArrayList<>();
    List<QuestionsRecommendModel> rankQuestions = new ArrayList<>();
    List<FocusListBean.DataBean.RowsBean> focusRows = new ArrayList<>();
    List<FieldBean.RowsBean> fieldRows = new ArrayList<>();


    public static HomeNewFindAnswerFragment newInstance() {
        HomeNewFindAnswerFragment fragment = new HomeNewFindAnswerFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_new_find_child, container, false);
        // Binding must come before the init methods, which all read bound views; the Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView, so bus events reach this fragment only while
        // its view exists.
        BusProvider.getInstance().register(this);

        initRollPagerView();
        initRollPagerAdapter();
        initRefreshLayout();
        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bannerList is empty on first creation, so this hides the carousel until a load supplies
        // banners; on a recreated view the list may still hold the previous banners, and the
        // carousel then stays visible.
        showStatus("onCreateView");
        loadData();
    }

    private void initRollPagerView() {

        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The cast requires the carousel's parent to be a LinearLayout; any other parent makes
        // this throw ClassCastException.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) rollPagerView.getLayoutParams();
        // Keeps the carousel at a 720:297 aspect ratio of the screen width; with a width of 1080,
        // 1080 * 297 / 720 = 445.5, which integer division truncates to 445.
        layoutParam.height = width * 297 / 720;
        rollPagerView.setLayoutParams(layoutParam);
        rollPagerView.setHintView(new com.jude.rollviewpager.hintview.ColorPointHintView(getActivity(), Color.WHITE, Color.LTGRAY));


        // The bottom hint padding is 90% of the carousel height, for example (int) (445 * 0.9) =
        // 400.
        int paddingLeft = 0, paddingRight = 25, paddingTop = 0, paddingBottom = (int) (layoutParam.height * 0.9);
        rollPagerView.setHintPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void initRollPagerAdapter() {
        // The carousel takes focus and the scroll view is sent to 0,0, so the page opens at its
        // top.
        rollPagerView.setFocusable(true);
        rollPagerView.setFocusableInTouchMode(true);
        rollPagerView.requestFocus();
        bannerAdapter = new FindBannerAdapter(rollPagerView);
        rollPagerView.setAdapter(bannerAdapter);
        nestedScrollView.smoothScrollTo(0, 0);
    }
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        // SmartRefreshLayout reads this height in dp.
        refreshLayout.setHeaderHeight(40.0F);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {//下拉刷新监听
            @Override
            public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A zero delay still posts loadData to the main thread's queue, so it runs after
                // this refresh callback has returned.
                refreshlayout.getLayout().postDelayed(new Runnable() {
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
                // autoRefresh plays the header animation and fires the refresh listener above,
                // which calls loadData.
                refreshLayout.autoRefresh();
            }
        });
    }
    private void loadData() {
        AppActions.fetchFindPageRecent(activity.mUid,"6", new SimpleCallback<ResultData2<FindPageBean>>(){

            @Override
            public void onResponse(ResultData2<FindPageBean> response, int id) {
                parseResult(response, id);
            }



            public void parseResult(ResultData2<FindPageBean> listResultData, int id) {
                // A null rootView means onDestroyView has run and the bound views are gone, so a
                // late response is ignored.
                if (rootView == null) {
                    return;
                }
                // A null response or a status other than 1 counts as failure: the refresh is ended
                // as failed and the error layout replaces the content, while the lists keep their
                // previous contents.
                if (listResultData == null || listResultData.getStatus() != 1) {
                    //请求数据失败
                    refreshLayout.finishRefresh(false);
                    network_erro_ll.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                    return;
                }

                // Clearing before refilling stops repeated loads from piling up; two loads that
                // each return 3 banners leave 3 entries, not 6.
                clearLists();
                // When the data is null the lists stay empty, so showStatus hides the carousel,
                // yet the page below still ends as a successful refresh.
                if (listResultData.getData() != null
                        && listResultData.getData() instanceof FindPageBean) {
                    if (CollectionUtil.isNotEmpty(listResultData.getData().getCollectsift())) {
                        bannerList.addAll(listResultData.getData().getCollectsift());
                    }
                    // Set even when the response carried no banners, so an empty result replaces
                    // the banners shown before.
                    bannerAdapter.setBanners(bannerList);
                    bannerAdapter.notifyDataSetChanged();
                    showStatus("sucess");
                } else {
                    showStatus("error");
                }
                // Both outcomes of the data check end here: the refresh is marked successful and
                // the content view replaces the error layout.
                refreshLayout.finishRefresh(true);
                network_erro_ll.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // After the base class handles the error, the same destroyed-view guard as in
                // parseResult applies before touching views.
                super.onError(call, e, id);
                if (rootView == null) {
                    return;
                }
                refreshLayout.finishRefresh(false);
                network_erro_ll.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.GONE);
            }
        });
    }
    private void showStatus(String findstatus) {
        LogUtil2.info("finddata", "________question__" + findstatus);
        // The carousel is visible only when at least one banner is present.
        if (CollectionUtil.isNotEmpty(bannerList)) {
            rollPagerView.setVisibility(View.VISIBLE);
        } else
            rollPagerView.setVisibility(View.GONE);
    }

    //清除数据
    private void clearLists() {
        carefullyQuestions.clear();
        bannerList.clear();
        lastestQuestions.clear();
        carefullyTodays.clear();
        lastestTodays.clear();
        rankQuestions.clear();
        focusRows.clear();
        fieldRows.clear();
    }


    /*jumpActivity*/
    @OnClick({R.id.tv_answer_carefully, R.id.tv_answer_rank, R.id.tv_master_rank, R.id.ll_new,
            R.id.ll_rank, R.id.ll_nearby, R.id.ll_heji, R.id.ll_category, R.id.tv_lastest_video_all,
            R.id.tv_topic_carefully, R.id.tv_master_carefully, R.id.tv_hot_category})
    public void onViewClicked(View view) {
        // tv_answer_rank and ll_rank build the same intent, as do ll_new and tv_lastest_video_all,
        // ll_heji and tv_topic_carefully, and ll_category and tv_hot_category.
        switch (view.getId()) {
            case R.id.tv_answer_carefully:
                Intent intent = new Intent(activity, CarefullyChoiseCollectionActivity.class);
                intent.putExtra("gotoType", 2);
                intent.putExtra("fieldId", 0);
                activity.startActivity(intent);
                break;
            case R.id.tv_answer_rank:
                Intent intent0 = new Intent(activity, FindAnswerRankActivity.class);
                intent0.putExtra("gotoType", 0);
                intent0.putExtra("fieldId", 0);
                activity.startActivity(intent0);
                break;
            case R.id.tv_master_rank:
                Intent intent1 = new Intent(activity, FindAnswerRankActivity.class);
                intent1.putExtra("gotoType", 1);
                intent1.putExtra("fieldId", 0);
                activity.startActivity(intent1);
                break;
            case R.id.ll_new:
                activity.startActivity(new Intent(activity, MostNewActivity.class).putExtra("gotoType", 2));
                break;
            case R.id.ll_rank:
                Intent intent2 = new Intent(activity, FindAnswerRankActivity.class);
                intent2.putExtra("gotoType", 0);
                intent2.putExtra("fieldId", 0);
                activity.startActivity(intent2);
                break;
            case R.id.ll_nearby:
                Intent intent3 = new Intent(activity, NearByActivity.class);
                // This one screen is opened through AppUtils.startActivityWithFade instead of a
                // plain startActivity call.
                AppUtils.startActivityWithFade(activity, intent3);
                break;
            case R.id.ll_heji:
                Intent intent4 = new Intent(activity, AnswersTopicActivity.class);
                activity.startActivity(intent4);
                break;
            case R.id.ll_category:
                Intent intent5 = new Intent(activity, CategoryAssortActivity.class);
                // The extra key here is "goToType", which differs in case from the "gotoType" used
                // by the other cases; the receiving screen must read this exact key.
                intent5.putExtra("goToType",2);
                activity.startActivity(intent5);
                break;
            case R.id.tv_lastest_video_all:
                activity.startActivity(new Intent(activity, MostNewActivity.class).putExtra("gotoType", 2));
                break;
            case R.id.tv_topic_carefully:
                Intent intent6 = new Intent(activity, AnswersTopicActivity.class);
                activity.startActivity(intent6);
                break;
            case R.id.tv_master_carefully:
                Intent intent7 = new Intent(activity, AnswerMasterCollectionActivity.class);
                activity.startActivity(intent7);
                break;
            case R.id.tv_hot_category:
                Intent intent8 = new Intent(activity, CategoryAssortActivity.class);
                intent8.putExtra("goToType",2);
                activity.startActivity(intent8);
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(EventBusInfo event) {
        // Types 211 and 213 both trigger the same refresh; any other event type is ignored.
        switch (event.getType()) {
            case 211:
                refreshLayout.autoRefresh();
                break;
            case 213:
                refreshLayout.autoRefresh();
                break;
        }
    }

    //生命周期


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) context;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An unfinished refresh is ended while refreshLayout is still bound, since unbind below
        // clears that field.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Nulled before unbinding so any response that arrives later returns at the rootView
        // check.
        rootView = null;
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
    }
}
