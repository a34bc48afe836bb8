/*
 * Shows a two-column grid of recommended questions under two header views: a banner pager and a
 * row of shortcut entries that each open another screen. A pull-to-refresh resets the page to 1
 * and reloads the banners, the first question page and the live count. The refresh also runs on
 * creation, for certain bus events, and from the reload and empty-view buttons. Load-more comes
 * from pulling the footer or from the scroll listener; it requests the next page and appends to
 * the list. The shared page counter ties the two question loaders together. Replies can arrive
 * after the view has been unbound, so the question callbacks stop early once the bound refresh
 * layout is null.
 */
package com.smart.mirrorer.fragment.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.findquestion.FindQuestionRankActivity;
import com.smart.mirrorer.activity.findquestion.QuestionsTopicActivity;
import com.smart.mirrorer.activity.other.CategoryAssortActivity;
import com.smart.mirrorer.activity.other.LiveActivity;
import com.smart.mirrorer.activity.other.MostNewActivity;
import com.smart.mirrorer.activity.other.NearByActivity;
import com.smart.mirrorer.adapter.find.FindBannerAdapter;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.conversation.LiveDataBean;
import com.smart.mirrorer.bean.find.FindBannerBean;
import com.smart.mirrorer.bean.find.FindHeadBean;
import com.smart.mirrorer.bean.find.FindPageBean;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class FindAskFragment extends BaseFragment {

    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Host activity, cached in onAttach. It supplies the user id sent with the banner and question
     * requests, the inflater for the header views, and the context for adapters and intents.
     */
    private BaseActivity activity;

    private RecommendDetailsAdapter2 questionsAdapter;// 问答的适配器

    /**
     * Backing list for the question grid, handed to the adapter in initViews. A successful page-1
     * load replaces its contents; any other page is appended.
     */
    private List<QuestionsRecommendModel> questions = new ArrayList<>();
    /**
     * Page last requested. A refresh resets it to 1. Load-more increments it before requesting and
     * steps it back on failure, so the same page is asked for again next time.
     */
    private int page = 1;

    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    Unbinder unbinder;

    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;

    @BindView(R.id.emptyview)
    EmptyView emptyview;
    private View rollPagerLayout;
    private View topRoundView;
    RollPagerView rollPagerView;
    private FindBannerAdapter bannerAdapter;
    /**
     * 直播
     */
    private LinearLayout liveLayout;
    /**
     * 最新
     */
    private LinearLayout newLayout;
    /**
     * 附近
     */
    private LinearLayout nearbyLayout;
    /**
     * 问题合集
     */
    private LinearLayout collectLayout;

    /**
     * 问题排行榜
     */
    private LinearLayout rankLayout;
    /**
     * 分类
     */
    private LinearLayout categoryLayout;

    private List<FindHeadBean.RowsBean> headRows = new ArrayList<>();
    /**
     * Banners from the last successful fetch. While it is empty the pager stays hidden.
     */
    List<FindBannerBean> banners = new ArrayList<>();

    public static FindAskFragment newInstance() {
        FindAskFragment fragment = new FindAskFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so events can arrive while no view exists;
        // onEventMainThread null-checks the refresh layout for that reason.
        BusProvider.getInstance().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_ask, container, false);
        // Binding must precede initViews, which uses recyclerview, emptyview and mRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // The page-1 question load comes out of this refresh through the listener registered in
        // setListeners.
        mRefreshLayout.autoRefresh();
        setListeners();

        loadBanners();
        loadLiveStatus();

        return view;
    }

    private void initViews() {

        // Both header layouts are inflated against the recycler's parent only to get layout
        // params, without attaching. The adapter takes them as headers further down.
        rollPagerLayout = activity.getLayoutInflater().inflate(R.layout.roll_pager_view_layout, (ViewGroup) recyclerview.getParent(), false);
        topRoundView = activity.getLayoutInflater().inflate(R.layout.find_top_round, (ViewGroup) recyclerview.getParent(), false);
        // The header views live outside the fragment layout, so they are looked up by hand instead
        // of through the ButterKnife binding.
        rollPagerView = (RollPagerView) rollPagerLayout.findViewById(R.id.rollPagerView);
        liveLayout = (LinearLayout) topRoundView.findViewById(R.id.ll_live);
        newLayout = (LinearLayout) topRoundView.findViewById(R.id.ll_new);
        nearbyLayout = (LinearLayout) topRoundView.findViewById(R.id.ll_nearby);
        collectLayout = (LinearLayout) topRoundView.findViewById(R.id.ll_heji);

        rankLayout = (LinearLayout) topRoundView.findViewById(R.id.ll_rank);
        categoryLayout = (LinearLayout) topRoundView.findViewById(R.id.ll_category);
        // Hides the pager while banners is empty; banners kept from an earlier view of this same
        // instance show it at once.
        updateBannerVisibility("");
        setupBannerSize();
        bannerAdapter = new FindBannerAdapter(rollPagerView);
        rollPagerView.setAdapter(bannerAdapter);
        // Two columns, vertical scrolling.
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false));
        questionsAdapter = new RecommendDetailsAdapter2(activity, questions);
        // Header order matters: the banner pager comes first, then the shortcut row.
        questionsAdapter.addHeaderView(rollPagerLayout);
        questionsAdapter.addHeaderView(topRoundView);

        recyclerview.setAdapter(questionsAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setEmptyView(emptyview);
        // The empty view's refresh button goes through the same pull-to-refresh flow as a manual
        // pull.
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight((float) 40);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        mRefreshLayout.setFooterHeight((float) 40);
    }

    /**
     * 更新banner视图状态
     */
    private void updateBannerVisibility(String action) {
        // The pager is VISIBLE only when at least one banner is held; otherwise GONE, so it takes
        // no space in the header.
        if (CollectionUtil.isNotEmpty(banners)) {
            rollPagerView.setVisibility(View.VISIBLE);
        } else {
            rollPagerView.setVisibility(View.GONE);
        }
    }

    private void setupBannerSize() {
        // android 获得屏幕的宽和高的方法
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int W = dm.widthPixels;
        // The cast expects the pager to sit in a LinearLayout; any other parent type makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rollPagerView.getLayoutParams();
        // Keeps a 720:297 width-to-height ratio. For example, a 1080 px wide screen gives 1080 *
        // 297 / 720 = 445 px, with integer division dropping the .5.
        param.height = W * 297 / 720;
        rollPagerView.setLayoutParams(param);
        rollPagerView.setHintView(new com.jude.rollviewpager.hintview.ColorPointHintView(getActivity(), Color.WHITE, Color.LTGRAY));
        // Bottom hint padding is 90% of the height, truncated: 445 px gives (int) 400.5 = 400 px.
        rollPagerView.setHintPadding(0, 0, 25, (int) (param.height * 0.9));
    }

    private void loadBanners() {
        // Sends the user id and the fixed argument "6"; only the collectsift list of the reply is
        // used.
        AppActions.fetchFindPage(activity.mUid, "6", new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((ResultData2<FindPageBean>) response, id);
            }


            public void handleResponse(ResultData2<FindPageBean> bean, int id) {
                // Any status other than 1 leaves banners and the pager exactly as they were.
                if (bean != null && bean.getStatus() == 1) {
                    // Clearing first means a reply with null data or an empty collectsift ends
                    // with no banners and a hidden pager.
                    banners.clear();
                    if (bean.getData() != null && bean.getData() instanceof FindPageBean) {
                        if (CollectionUtil.isNotEmpty(bean.getData().getCollectsift())) {
                            banners.addAll(bean.getData().getCollectsift());
                        }
                        bannerAdapter.setBanners(banners);
                        bannerAdapter.notifyDataSetChanged();

                        updateBannerVisibility("sucess");
                    } else {
                        updateBannerVisibility("error");
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors only reach the base callback; the banners already shown stay on screen.
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 给view添加点击事件
     */
    private void setListeners() {

        // 刷新/加载的监听
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Reset before loadQuestions so that it asks for page 1 and, on success, replaces
                // the list instead of appending.
                page = 1;
                loadBanners();//轮播条
                loadQuestions();
                loadLiveStatus();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadMoreQuestions();

            }
        });
        // When LoadMoreListener fires, it starts the layout's load-more. Scrolling and pulling the
        // footer therefore both end in loadMoreQuestions.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }


        });

        liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, LiveActivity.class);
                // Live and nearby open through the fade helper; the other entries use a plain
                // startActivity.
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        newLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras differ per screen: gotoType 1 here; gotoType 0 with fieldId "0" for the
                // rank screen; and the key goToType, with a capital T, set to 1 for the category
                // screen. Receivers must read these exact keys.
                activity.startActivity(new Intent(
                        activity, MostNewActivity.class)
                        .putExtra("gotoType", 1));
            }
        });
        nearbyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NearByActivity.class);
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, QuestionsTopicActivity.class);
                activity.startActivity(intent);
            }
        });
        rankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FindQuestionRankActivity.class);
                intent.putExtra("gotoType", 0);
                intent.putExtra("fieldId","0");
                activity.startActivity(intent);
            }
        });
        categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CategoryAssortActivity.class);
                intent.putExtra("goToType", 1);
                activity.startActivity(intent);
            }
        });
    }


    private void loadQuestions() {
        Map<String, String> params = new HashMap<String, String>();
        // Form fields: the user id, video.type "1", 40 rows per page and the current page number
        // as text.
        params.put("video.uids", activity.mUid);//用户的id号
        params.put("video.type", "1");
        params.put("pg.limit", "40");//每一页显示的个数
        params.put("pg.curPage", page + "");//页码
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.searchSpecialRecommendListUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((ResultData2<QuestionDetailsModel>) response, id);
            }


            public void handleResponse(ResultData2<QuestionDetailsModel> bean, int id) {
                // unbind in onDestroyView nulls the bound views, so a reply that lands after the
                // view is gone stops here without touching them.
                if (mRefreshLayout == null) {
                    return;
                }
                // A null reply, a negative status or null data counts as a network failure. The
                // refresh ends as failed and only the network-error panel is left visible.
                if (bean == null || bean.getStatus() < 0 || bean.getData() == null) {
                    mRefreshLayout.finishRefresh(false);
                    //显示无网络界面
                    emptyview.showState(3);
                    emptyview.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    flNetworkError.setVisibility(View.VISIBLE);
                } else if (bean.getStatus() == 0
                        || !CollectionUtil.isNotEmpty(bean.getData().getRows()) || bean.getData().getRows().size() <= 0) {
                    //显示无数据界面
                    mRefreshLayout.finishRefresh(true);
                    // Status 0 or no rows: the refresh ends as a success, but the grid and its
                    // headers are hidden behind the no-data panel.
                    emptyview.showState(1);
                    emptyview.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    flNetworkError.setVisibility(View.GONE);
                    LogUtil2.info("testempty", "没有数据");
                } else {
                    // Page 1 replaces the list; because refresh always sets page to 1 first, this
                    // path replaces after every successful refresh.
                    if (page == 1) {
                        questions.clear();
                    }
                    questions.addAll(bean.data.getRows());
                    mRefreshLayout.finishRefresh(true);
                    questionsAdapter.notifyDataSetChanged();
                    // All content views are shown again because an earlier failure or empty result
                    // may have hidden them.
                    emptyview.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    flNetworkError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure is treated like a bad reply: the refresh fails and the
                // network-error panel is shown.
                e.printStackTrace();
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishRefresh(false);
                //显示无网络界面
                emptyview.showState(3);
                emptyview.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                flNetworkError.setVisibility(View.VISIBLE);
                LogUtil2.info("testempty", "onError");
            }
        });
    }

    /**
     * 加载更多的问答
     */
    private void loadMoreQuestions() {
        // Incremented before the request so the form carries the next page; for example, after the
        // first page this sends "2".
        page++;
        LogUtil2.info("searchSpecialRecommedList", "ls===" + page);
        Map<String, String> params = new HashMap<String, String>();
        params.put("video.uids", activity.mUid);//用户的id号
        params.put("video.type", "1");
        params.put("pg.limit", "40");//每一页显示的个数
        params.put("pg.curPage", page + "");//页码
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.searchSpecialRecommendListUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((ResultData2<QuestionDetailsModel>) response, id);
            }


            public void handleResponse(ResultData2<QuestionDetailsModel> bean, int id) {
                if (mRefreshLayout == null) {
                    return;
                }
                // Bad reply: page steps back, for example 2 to 1, so the next load-more requests
                // page 2 again.
                if (bean == null || bean.getStatus() < 0 || bean.data == null) {
                    page--;
                    mRefreshLayout.finishLoadmore(false);
                } else if (!CollectionUtil.isNotEmpty(bean.data.getRows())) {
                    // Empty page: load-more finishes as a success with nothing added, and page
                    // stays at the advanced value.
                    mRefreshLayout.finishLoadmore(true);
                } else {
                    // Rows are appended after the existing ones; this loader never clears the
                    // list.
                    questions.addAll(bean.data.getRows());
                    questionsAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishLoadmore(true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (mRefreshLayout == null) {
                    return;
                }
                // Same step back as for a bad reply, so the failed page is retried next time.
                page--;
                mRefreshLayout.finishLoadmore(false);

            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo event) {
        // Types 212 and 216 both restart the pull-to-refresh, guarded against events that arrive
        // while no view is bound. Type 247 only reloads the live count.
        switch (event.getType()) {
            case 212:
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case 216:
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case 247:
                LogUtil2.info("message", "直播消息");
                loadLiveStatus();
                break;
            default:
                break;
        }

    }

    //    直播查询
    private void loadLiveStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("fieldId", "1");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findLivingVideoCountUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((ResultData2<LiveDataBean>) response, id);
            }


            public void handleResponse(ResultData2<LiveDataBean> bean, int id) {
                // The live shortcut is shown only for status 1 with totalRows above 0. Any other
                // status, zero rows or a request error hides it.
                if (bean.getStatus() == 1) {
                    if (bean.getData().getTotalRows() > 0) {
                        liveLayout.setVisibility(View.VISIBLE);
                    } else {
                        liveLayout.setVisibility(View.GONE);
                    }
                } else {
                    liveLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                liveLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views that the callbacks test. The header views and liveLayout are not
        // part of the binding and keep their references.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or this cast throws. onAttach runs before onCreateView,
        // so initViews can rely on the field.
        activity = (BaseActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        BusProvider.getInstance().unregister(this);
    }

    @OnClick(R.id.tv_reload)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // Every panel is hidden first; the refresh result then decides which one comes
                // back.
                emptyview.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                flNodata.setVisibility(View.GONE);
                flNetworkError.setVisibility(View.GONE);
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }


}
