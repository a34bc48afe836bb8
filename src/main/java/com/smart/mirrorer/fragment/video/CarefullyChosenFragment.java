/*
 * Shows a paged list of daily recommended items for the user id in its arguments, with
 * pull-to-refresh, load-more, and separate loading, empty and network-error screens. First-page
 * results reach the views through the handler: loadData stores rows and posts a state code, and
 * the handler switches visibility and, on success, builds a fresh adapter over rows and wires its
 * reward, comment and like listeners. Load-more requests raise page and append to the same rows
 * list. The first load and every reload show the loading state, then start the request loadDelay
 * later. onDestroyView cancels that pending runnable and unbinds the views, and the handler checks
 * for this before touching them.
 */
package com.smart.mirrorer.fragment.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.VideoCommentDialogActivity;
import com.smart.mirrorer.adapter.feed.RecommendDailyAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.RecommedDailyDataBean;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoLikeBean;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.QuestionsRecommendListener;
import com.smart.mirrorer.listener.FlagListener;
import com.smart.mirrorer.listener.QuestionVideoListener;
import com.smart.mirrorer.listener.QuestionOrVideoListener;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.qiniu.core.activity.DaShangeForPlayBackActivity;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.widget.ExactSwipeRefreshLayout;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Carefully Chosen Fragment
 */
public class CarefullyChosenFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Delay in milliseconds between showing the loading state and starting the first-page request;
     * it is static, so every instance shares it.
     */
    private static int loadDelay = 1000;
    /**
     * Read from the uid argument in onCreate and sent as uid with every list request; stays null
     * if no arguments were set.
     */
    private String userId;
    private RecommendDailyAdapter adapter;
    private View rootView;
    private Unbinder unbinder;
    private QuestionsRecommendListener videoItemListener;
    private QuestionVideoListener videoActionListener;
    private FlagListener likeListener;
    private QuestionOrVideoListener tabListener;
    /**
     * Adapter position of the item whose comments were opened most recently; -1 means none yet.
     */
    private int selectedIndex = -1;
    private int lastIndex = -1;
    /**
     * Page number of the last list request. Refresh and reload reset it to 1, and load-more raises
     * it before each request, so the first load-more after a refresh asks for page 2.
     */
    private int page = 1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    ExactSwipeRefreshLayout refresh;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.tv_gotofocus)
    TextView tvGotofocus;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    /**
     * Current list contents: a successful first-page load replaces it wholesale and load-more
     * appends to it; it is handed to each new adapter.
     */
    private List<RecommedDailyDataBean.RowsBean> rows;
    /**
     * Footer view the adapter shows while more rows load; the load-more callback updates its text
     * and progress bar.
     */
    private View loadMoreView;
    /**
     * 加载文字
     */
    private TextView loadMoreText;
    /**
     * 加载进度
     */
    private ProgressBar loadMoreProgress;
    /**
     * Set in onAttach, which runs before onCreateView copies it into context, so view setup and
     * callbacks can use both.
     */
    private Activity activity;
    private Context context;


    /**
     * Stores the uid in the fragment arguments, which the framework keeps across recreation, so
     * onCreate can read it back.
     */
    public static CarefullyChosenFragment newInstance(String uid) {
        CarefullyChosenFragment fragment = new CarefullyChosenFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole lifetime, not just its view.
        BusProvider.register(this);
        if (getArguments() != null) {
            userId = getArguments().getString("uid");
        }
    }

    /**
     * 重新加载的任务
     */
    private Runnable reloadRunnable = new Runnable() {
        // Kept as a field so the same instance can be posted with a delay and removed again in
        // onDestroyView.
        @Override
        public void run() {
            loadData();
        }
    };
    /**
     * 更新视图的Handlde
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the unbinder sets the bound views to null, so a network callback
            // that arrives late must return here instead of touching them.
            if (recyclerview == null) {
                return;
            }
            // State codes: 1 loading, 2 empty, 3 loaded, -1 failed. Each branch sets every panel,
            // so the screen never mixes two states. While loading, the refresh layout shows its
            // spinner with the list hidden.
            switch (msg.what) {
                case 3: // data loaded
                    recyclerview.setVisibility(View.VISIBLE);
                    refresh.setRefreshing(false);
                    refresh.setVisibility(View.VISIBLE);

                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);

                    // A new adapter is built on every successful first-page load, so a refresh
                    // discards the old adapter together with its load-more state.
                    setupAdapter();
                    break;
                case -1: // request failed
                    recyclerview.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    refresh.setVisibility(View.GONE);

                    flNetworkError.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 2: // no data
                    recyclerview.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    refresh.setVisibility(View.GONE);

                    flNetworkError.setVisibility(View.GONE);
                    ivEmpty.setImageResource(R.mipmap.empty_to_do_something);
                    tvNodata.setText(getString(R.string.nodata));
                    tvGotofocus.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    break;
                case 1: // loading
                    recyclerview.setVisibility(View.GONE);
                    refresh.setRefreshing(true);
                    refresh.setVisibility(View.VISIBLE);

                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_carefully_chosen, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // activity was set in onAttach, which runs before onCreateView.
        context = activity;
        initViews();
        return rootView;
    }

    private void initViews() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.bg_header);
        // Moves the refresh spinner's resting position down 80 dp, converted to pixels for the
        // screen density.
        refresh.setProgressViewOffset(false, 0, DensityUtil.dp2px(getContext(), 80F));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the spinner at once and starts the request loadDelay later; the reload button
        // repeats the same pair of calls.
        handler.sendEmptyMessage(1);
        handler.postDelayed(reloadRunnable, loadDelay);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void setupAdapter() {
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        adapter = new RecommendDailyAdapter((BaseActivity) activity, rows);
        recyclerview.setAdapter(adapter);

        // The recycler's parent is passed only to supply layout parameters; attachToRoot is false
        // so that the adapter places the footer itself.
        loadMoreView = activity.getLayoutInflater().inflate(R.layout.view_load_more, (ViewGroup) recyclerview
                .getParent(), false);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_text);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.progressBar);
        // Enables load-more on this adapter with the custom footer. setupListeners must come after
        // it, because it attaches listeners to this new adapter instance.
        adapter.openLoadMore(0, true);
        adapter.setLoadingView(loadMoreView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载更多
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                });
            }
        });
        setupListeners();
    }


    /**
     * Requests the next page with the same 20-row limit as loadData. A non-empty page is appended
     * to rows and the adapter is told more data arrived. An empty page or a non-1 status switches
     * the footer to the no-data text and hides its progress bar. Either way page stays raised, so
     * the next load-more asks for the page after it.
     */
    private void loadMore() {
        page++;
        Map<String, String> params = new HashMap<>();
        params.put("pg.curPage", String.valueOf(page));
        params.put("pg.limit", "20");
        params.put("uid", userId);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(ApiEndpoints.searchRecommendDailyDataUrl);
        postFormBuilder.params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2<RecommedDailyDataBean>) o, i);
                    }

                    public void handleResponse(ResultData2<RecommedDailyDataBean> response, int id) {
                        // Status 1 with a non-empty row list counts as a real page; anything else,
                        // including a null response, ends paging in the footer.
                        if (response != null && response.getStatus() == 1 && response.data != null && CollectionUtil.isNotEmpty(response.data.getRows()) && response.data.getRows().size() > 0) {
                            loadMoreText.setText(context.getResources()
                                    .getString(R.string.loading_data_txt));
                            loadMoreProgress.setVisibility(View.VISIBLE);

                            // rows is the list that was handed to the adapter's constructor; the
                            // notify call then tells the adapter about the new rows.
                            rows.addAll(response.data.getRows());
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }else{
                            loadMoreText.setText(context.getResources()
                                    .getString(R.string.nodata_txt));
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport error during load-more switches the whole screen to the
                        // network-error panel, which also hides the rows already shown.
                        handler.sendEmptyMessage(-1);
                    }
                });
    }

    /**
     * Connects the adapter's callbacks to this fragment: reward starts the account lookup, comment
     * opens the comment screen, and like toggles call the like or unlike request. setupAdapter
     * calls it each time it builds a new adapter, because the listeners belong to that adapter.
     */
    private void setupListeners() {
        videoItemListener = new QuestionsRecommendListener() {
            @Override
            public void onVideoItemSelected(VideoListItemBean.RowsBean item) {
                loadAccountThenReward(item);
            }

            @Override
            public void onQuestionRecommend(QuestionsRecommendModel item) {
            }
        };


        adapter.setRewardListener(videoItemListener);

        videoActionListener = new QuestionVideoListener() {


            @Override
            public void onVideoItemClick(VideoListItemBean.RowsBean item, int position) {
                // Recorded before the comment screen opens.
                selectedIndex = position;
                openComment(item);
            }

            @Override
            public void onQuestionItemClick(QuestionsRecommendModel item, int position) {
            }
        };
        adapter.setCommentListener(videoActionListener);

        /**
         * 点赞的操作
         */
        likeListener = new FlagListener() {
            @Override
            public void onToggle(String vid, boolean bool) {
                // bool is the new liked state: like when it is set, unlike when it is cleared.
                if (bool) {
                    likeVideo(vid);
                } else {
                    unlikeVideo(vid);
                }
            }
        };
        adapter.setLikeListener(likeListener);
    }

    private void reportVideo(String vid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("vid", vid);

        params.put("content", "我要举报这个视频");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.addVideoReportUrl);
        builder

                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                     handleResponse((ResultData2<VideoListItemBean>) o, i);
                    }

                public void handleResponse(ResultData2<VideoListItemBean> response, int id) {
                    if (response.getStatus() == 1) {
                        Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "举报成功失败,稍后重试", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    Toast.makeText(context, "举报成功失败,稍后重试", Toast.LENGTH_SHORT).show();

                }
            });
    }

    /**
     * Remove item by guid
     *
     * @param guid item id
     */
    private void removeItem(String guid) {
        Iterator<RecommedDailyDataBean.RowsBean> it = rows.iterator();
        while (it.hasNext()) {
            if (guid.equals(it.next().getId())) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Unfollow api
     *
     * @param targetId buid
     */
    private void unfollow(final String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("buid", targetId);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(ApiEndpoints.deleteFollowUrl);
        postFormBuilder.params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2<VideoListItemBean>) o, i);
                    }

                    public void handleResponse(ResultData2<VideoListItemBean> response, int id) {
                        if (response.getStatus() == 1) {
                            Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();

                            onUnfollowed(targetId);

                        } else {
                            Toast.makeText(context, "取消关注失败", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(context, "取消关注失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }


    /**
     * Unfollow请求成功之后的处理
     *
     * @param targetId buid
     */
    private void onUnfollowed(final String targetId) {

    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh starts the request at once, without the loading state or delay of the
        // first load, and resets paging so page 1 replaces rows.
        KLog.d("devtag", new Object[]{"下拉刷新"});
        page=1;
        loadData();
    }

    /**
     * Fetches one page (the current page value, 20 rows) and reports the outcome only through
     * handler codes. It sends -1 when the status is not 1 or the request fails, 2 when the page is
     * empty, and 3 after storing the rows. rows is assigned before the message is sent, so
     * setupAdapter in the handler sees the new list.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("pg.curPage", String.valueOf(page));
        params.put("pg.limit", "20");
        params.put("uid", userId);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(ApiEndpoints.searchRecommendDailyDataUrl);
        postFormBuilder.params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2<RecommedDailyDataBean>) o, i);
                    }

                    public void handleResponse(ResultData2<RecommedDailyDataBean> response, int id) {
                        if (response.getStatus()!=1) {
                            handler.sendEmptyMessage(-1);
                            LogUtil2.debug("devtag", "异常");

                        } else {
                            if(response.data!=null&&CollectionUtil.isNotEmpty(response.data.getRows())&&response.data.getRows().size()>0){
                                LogUtil2.debug("devtag","请求到数据");
                                rows = response.data.getRows();
                                handler.sendEmptyMessage(3);

                            }else {
                                handler.sendEmptyMessage(2);
                                LogUtil2.debug("devtag","没有数据");

                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        handler.sendEmptyMessage(-1);
                    }
                });
    }


    /**
     * Looks up the account of the logged-in user from the user manager, not the uid argument. On
     * success it opens the reward screen for the tapped video with that account's diamond count.
     */
    private void loadAccountThenReward(final VideoListItemBean.RowsBean video) {
        OkHttpUtils.post()
                .url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().userInfo.getUid())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ShunYuAcount) o, i);
                    }

                    public void handleResponse(ShunYuAcount response, int id) {
                        KLog.e("获取账户 ok " + response);
                        onAccountLoaded(response, video);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils2.showShort("获取账户失败,请稍后再试");
                    }
                });
    }

    private void onAccountLoaded(ShunYuAcount account, VideoListItemBean.RowsBean video) {
        // The account needs status 1 and a data object; otherwise a log line is the only result
        // and no screen opens.
        if (account != null && account.getStatus() == 1 && account.getData() != null) {
            openRewardPlayback(account.getData().getDiamonds(), video.getId());
        } else {
            KLog.e("获取账户失败");
        }
    }


    /**
     * Passes the video id and available diamonds to the reward playback activity as extras named
     * vid and diamonds.
     */
    private void openRewardPlayback(int availableDiamond, String vid) {
        Intent intent = new Intent(activity, DaShangeForPlayBackActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("diamonds", availableDiamond);
        startActivity(intent);
    }


    private void openComment(VideoListItemBean.RowsBean item) {
        Intent intent = new Intent(context, VideoCommentDialogActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("vid", item.getId());
        intent.putExtra("type", 1);
        startActivity(intent);
        // Called right after startActivity so the comment screen enters with the custom animation
        // while the current screen plays no exit animation.
        activity.overridePendingTransition(R.anim.activity_video_comment_start, 0);
    }

    /**
     * Sends the like request for this fragment's uid and the video id under the keys uId and vId.
     * Both the response and any error are ignored, so nothing here changes the adapter's toggle
     * state.
     */
    private void likeVideo(String vid) {
        Map<String, String> params = new HashMap<>();
        // String concatenation turns a null userId into the text null instead of failing.
        params.put("uId", "" + userId);
        params.put("vId", vid);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.insertLikeAltUrl);
        builder
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2<VideoLikeBean>) o, i);
                    }

                    public void handleResponse(ResultData2<VideoLikeBean> response, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }
                });
    }

    /**
     * Same request as likeVideo, sent to the delete-like endpoint.
     */
    private void unlikeVideo(String vid) {
        Map<String, String> params = new HashMap<>();
        params.put("uId", "" + userId);
        params.put("vId", vid);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.deleteLikeAltUrl);
        builder
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2<VideoLikeBean>) o, i);
                    }

                    public void handleResponse(ResultData2<VideoLikeBean> response, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a delayed load that is still pending so it cannot start after the view is gone;
        // the handler's null check still guards network callbacks already in flight.
        handler.removeCallbacks(reloadRunnable);
        unbinder.unbind();
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo response) {
        response.getType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host context to Activity, so the fragment must be attached to an Activity.
        activity = (Activity) context;
    }


    /**
     * Reload resets to page 1 and repeats the first-load sequence: loading state now, request
     * after loadDelay. The follow link posts an EventBusInfo with type 201 to the bus for whatever
     * subscriber handles it.
     */
    @OnClick({R.id.tv_reload, R.id.tv_gotofocus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reload: // 重新加载
                page=1;
                handler.sendEmptyMessage(1);
                handler.postDelayed(reloadRunnable, loadDelay);
                break;


            case R.id.tv_gotofocus:
                BusProvider.getInstance().post(new EventBusInfo<>(201));
                break;
        }
    }
}
