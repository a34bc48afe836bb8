/*
 * Builds the answer-discovery screen: a two-column recycler whose first two headers are an
 * auto-scrolling banner and a row of shortcut buttons, followed by pages of recommended questions.
 * onCreateView binds views, sets up the list, requests banners and the live count, then starts a
 * refresh. The refresh listener resets page to 1 and reloads banners, questions and live count,
 * while load-more appends further pages of 40. Network callbacks write into the shared questions
 * and banners lists and switch between the list, no-data and network-error frames. Bus events
 * received between onCreate and onDestroy trigger refreshes or a live-count reload.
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
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.findanswer.AnswersTopicActivity;
import com.smart.mirrorer.activity.findanswer.FindAnswerRankActivity;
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
import com.smart.mirrorer.bean.find.FindPageBean;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class FindAnswerFragment extends BaseFragment {

    /**
     * Host activity, assigned in onAttach; it supplies the inflater, window, uid and context used
     * throughout, so it must be set before onCreateView runs.
     */
    private BaseActivity activity;
    /**
     * These annotated views are filled when the layout is bound in onCreateView and set back to
     * null on unbind, which is what the null checks on mRefreshLayout in the callbacks detect.
     */
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    /**
     * Handle returned by binding; released in onDestroyView.
     */
    Unbinder unbinder;
    private RecommendDetailsAdapter2 adapter;
    /**
     * Backing list handed to the adapter and mutated in place, so the adapter sees each change
     * once notifyDataSetChanged is called.
     */
    private List<QuestionsRecommendModel> questions = new ArrayList<>();
    /**
     * 1-based page number sent as pg.curPage; a refresh resets it to 1 and load-more advances it.
     */
    private int page = 1;
    private View bannerContainer;
    private View roundMenuView;
    RollPagerView bannerView;
    private LinearLayout liveLayout;
    private LinearLayout newLayout;
    private LinearLayout nearbyLayout;
    private LinearLayout topicLayout;
    private LinearLayout rankLayout;
    private LinearLayout categoryLayout;
    private FindBannerAdapter bannerAdapter;
    /**
     * Banner items passed to bannerAdapter; the banner's visibility follows whether this list has
     * entries.
     */
    List<FindBannerBean> banners = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive after onDestroyView,
        // while the views are unbound.
        BusProvider.getInstance().register(this);
    }

    public static FindAnswerFragment newInstance() {
        FindAnswerFragment fragment = new FindAnswerFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_find_answer, container, false);
        // Binding must come before initViews, which reads the bound recyclerview, emptyview and
        // refresh layout.
        unbinder = ButterKnife.bind(this, view);

        // initViews creates bannerAdapter and the header views, so it must precede loadBanners and
        // loadLiveStatus, whose callbacks write to them.
        initViews();
        loadBanners();
        loadLiveStatus();
        // Questions are not requested directly here; the first page comes from the refresh that
        // autoRefresh starts, which runs the listener installed by bindListeners.
        mRefreshLayout.autoRefresh();
        bindListeners();
        return view;
    }

    private void initViews() {
        // Both headers are inflated against the recycler's parent only to get matching layout
        // params, without attaching them; they are added to the adapter below.
        bannerContainer = activity.getLayoutInflater().inflate(R.layout.roll_pager_view_layout, (ViewGroup) recyclerview.getParent(), false);
        roundMenuView = activity.getLayoutInflater().inflate(R.layout.find_top_round, (ViewGroup) recyclerview.getParent(), false);

        bannerView = (RollPagerView) bannerContainer.findViewById(R.id.rollPagerView);
        liveLayout = (LinearLayout) roundMenuView.findViewById(R.id.ll_live);
        newLayout = (LinearLayout) roundMenuView.findViewById(R.id.ll_new);
        nearbyLayout = (LinearLayout) roundMenuView.findViewById(R.id.ll_nearby);
        topicLayout = (LinearLayout) roundMenuView.findViewById(R.id.ll_heji);
        rankLayout = (LinearLayout) roundMenuView.findViewById(R.id.ll_rank);
        categoryLayout = (LinearLayout) roundMenuView.findViewById(R.id.ll_category);

        // banners is still empty at this point, so the banner stays hidden until a response fills
        // it.
        updateBannerVisibility("");
        setupBannerView();
        bannerAdapter = new FindBannerAdapter(bannerView);
        bannerView.setAdapter(bannerAdapter);
        // Two columns, scrolling vertically.
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL,false));
        adapter = new RecommendDetailsAdapter2(activity, questions);
        // Header order sets what appears first: banner, then the shortcut row, then question
        // cells.
        adapter.addHeaderView(bannerContainer);
        adapter.addHeaderView(roundMenuView);
        recyclerview.setAdapter(adapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setEmptyView(emptyview);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(40.0F);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        mRefreshLayout.setFooterHeight(40.0F);
        // Retry from the empty view runs the same full refresh path as a pull-down.
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Only a response with status 1 replaces the banners; a failed request or any other status
     * leaves the current banners showing.
     */
    private void loadBanners() {
        AppActions.fetchFindPageRecent(activity.mUid, "6", new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleBanners((ResultData2) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            public void handleBanners(ResultData2<FindPageBean> data, int id) {
                if (data != null && data.getStatus() == 1) {
                    banners.clear();
                    // With status 1 but no data, banners stays cleared and the visibility update
                    // hides the banner.
                    if (data.getData() != null && data.getData() instanceof FindPageBean) {
                        // An empty collectsift list still reaches the adapter as an empty list,
                        // which hides the banner.
                        if (CollectionUtil.isNotEmpty(data.getData().getCollectsift())) {
                            banners.addAll(data.getData().getCollectsift());
                        }
                        bannerAdapter.setBanners(banners);
                        bannerAdapter.notifyDataSetChanged();
                        updateBannerVisibility("sucess");
                    } else {
                        updateBannerVisibility("error");
                    }
                }
            }
        });
    }

    /**
     * Shows the banner when banners holds at least one entry and removes it from layout otherwise.
     */
    private void updateBannerVisibility(String whichType) {
        if (CollectionUtil.isNotEmpty(banners)) {
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    private void setupBannerView() {
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The cast requires the banner's parent in roll_pager_view_layout to be a LinearLayout;
        // any other parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        // Height keeps a 720:297 width-to-height ratio; on a 1080-pixel-wide screen, 1080 * 297 /
        // 720 = 445 after integer division.
        int height = screenWidth * 297 / 720;
        params.height = height;
        bannerView.setLayoutParams(params);
        bannerView.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.LTGRAY));
        // Bottom hint padding is 90% of the banner height, truncated to int: 400 pixels for a
        // 445-pixel banner.
        bannerView.setHintPadding(0, 0, 25, (int) (params.height * 0.9));

    }

    private void bindListeners() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Resetting page before loadQuestions makes the request ask for page 1, and makes
                // its handler replace the old list rather than append to it.
                page = 1;
                loadBanners();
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
        // Scrolling near the end starts the layout's load-more, which reaches the load-more
        // listener above.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
        // The live and nearby screens open through AppUtils.startActivityWithFade; the other
        // shortcuts use a plain startActivity.
        liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, LiveActivity.class);
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        newLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, MostNewActivity.class).putExtra("gotoType", 2));
            }
        });
        nearbyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NearByActivity.class);
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AnswersTopicActivity.class);
                activity.startActivity(intent);
            }
        });
        rankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FindAnswerRankActivity.class);
                intent.putExtra("gotoType", 0);
                intent.putExtra("fieldId", 0);
                activity.startActivity(intent);
            }
        });
        categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CategoryAssortActivity.class);
                intent.putExtra("goToType", 2);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Requests one page of 40 type-2 items for the current uid and page. On success with rows, the
     * list is filled and shown and the other frames are hidden.
     */
    private void loadQuestions() {
        String url = ApiEndpoints.searchSpecialRecommendListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("video.uids", activity.mUid);
        params.put("video.type", "2");
        params.put("pg.limit", "40");
        params.put("pg.curPage", page + "");
        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleQuestions((ResultData2) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The callback may land after onDestroyView has nulled the bound views;
                        // returning here avoids touching them.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        // A failed request ends the refresh as unsuccessful and swaps the list for
                        // the network-error frame, whose reload text calls onViewClicked.
                        mRefreshLayout.finishRefresh(false);
                        emptyview.showState(3);
                        emptyview.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        flNodata.setVisibility(View.GONE);
                        flNetworkError.setVisibility(View.VISIBLE);

                        AppLogger.error("zhangsanurl", "onError请求失败");
                    }

                    public void handleQuestions(ResultData2<QuestionDetailsModel> data, int id) {
                        if (mRefreshLayout == null) {
                            return;
                        }

                        // A null body, a status other than 1 or missing data is handled the same
                        // way as a network failure.
                        if (data == null || data.getStatus() != 1 || data.data == null) {
                            mRefreshLayout.finishRefresh(false);
                            emptyview.showState(3);
                            emptyview.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                            flNodata.setVisibility(View.GONE);
                            flNetworkError.setVisibility(View.VISIBLE);
                            return;
                        }
                        // A valid response with no rows shows the no-data frame; the refresh still
                        // finishes as successful.
                        if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                            mRefreshLayout.finishRefresh(true);
                            emptyview.showState(1);
                            emptyview.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                            flNodata.setVisibility(View.VISIBLE);
                            flNetworkError.setVisibility(View.GONE);
                            return;
                        }
                        // Page 1 means a fresh load, so old items are dropped; any other page adds
                        // to what is already there.
                        if (page == 1) {
                            questions.clear();
                        }
                        questions.addAll(data.data.getRows());
                        mRefreshLayout.finishRefresh(true);
                        adapter.notifyDataSetChanged();

                        emptyview.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.VISIBLE);
                        flNodata.setVisibility(View.GONE);
                        flNetworkError.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * Appends the next page. page is advanced before the request and set back when the request
     * fails or is rejected; the next pull-down sets it back to 1.
     */
    private void loadMoreQuestions() {
        // Example: after a refresh page is 1, so this request sends pg.curPage 2; if it fails,
        // page drops back to 1.
        page += 1;
        String url = ApiEndpoints.searchSpecialRecommendListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("video.uids", activity.mUid);
        params.put("video.type", "2");
        params.put("pg.limit", "40");
        params.put("pg.curPage", page + "");
        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleMoreQuestions((ResultData2) response, id);
                    }

                    public void handleMoreQuestions(ResultData2<QuestionDetailsModel> data, int id) {
                        if (mRefreshLayout == null) {
                            return;
                        }
                        if (data == null || data.getStatus() != 1 || data.data == null) {
                            page -= 1;
                            mRefreshLayout.finishLoadmore(false);
                            return;
                        }
                        // An empty page ends load-more as successful without changing the list.
                        if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                            mRefreshLayout.finishLoadmore(true);
                            return;
                        }
                        questions.addAll(data.data.getRows());
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadmore(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (mRefreshLayout == null) {
                            return;
                        }
                        page -= 1;
                        mRefreshLayout.finishLoadmore(false);
                    }
                });
    }

    /**
     * Counts live videos for fieldId 0 and shows the live shortcut only when the total is above
     * zero; a status other than 1 or a failed request hides it.
     */
    private void loadLiveStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("fieldId", "0");
        OkHttpUtils.post().url(ApiEndpoints.findLivingVideoCountUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleLiveStatus((ResultData2<LiveDataBean>) response, id);
                    }

                    public void handleLiveStatus(ResultData2<LiveDataBean> data, int id) {
                        if (data.getStatus() == 1) {
                            if (data.getData().getTotalRows() > 0) {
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

    //SUBSCRIBER
    @Subscribe
    public void onEventMainThread(EventBusInfo event) {
        // Bus registration outlives the view, so events that arrive after onDestroyView are
        // ignored.
        if (mRefreshLayout == null) {
            return;
        }
        // Types 211, 213 and 216 rerun the full refresh; 247 reloads only the live shortcut's
        // visibility; other types do nothing.
        switch (event.getType()) {
            case 211:
            case 213:
                mRefreshLayout.autoRefresh();
                break;
            case 216:
                mRefreshLayout.autoRefresh();
                break;
            case 247:
                AppLogger.info("message", "直播消息");
                loadLiveStatus();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so late callbacks see mRefreshLayout as null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        activity = (BaseActivity) context;
    }

    @OnClick(R.id.tv_reload)
    public void onViewClicked() {
        // Hides every state frame before refreshing; the refresh callbacks then show the list,
        // no-data or error frame according to the response.
        emptyview.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        flNodata.setVisibility(View.GONE);
        flNetworkError.setVisibility(View.GONE);
        mRefreshLayout.autoRefresh();
    }
}
