/*
 * Shows a paged, pull-to-refresh list of video rows whose source is picked by the integer extra
 * relation.pid: 1 queries by the passed latitude and longitude, 2 queries the live-video endpoint
 * with a follow flag, and any other value queries the plate-relation list for that id. onCreate
 * builds the views and adapter, shows the loading state, fires the first request, then wires the
 * row listeners. Request callbacks append rows to the videos list and send state codes to a
 * Handler that toggles the list, error and empty panels. Row actions call the server and patch the
 * list, and bus events update the last commented row.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.feed.VideoFindAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoLikeBean;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.FlagListener;
import com.smart.mirrorer.listener.QuestionActionListener;
import com.smart.mirrorer.listener.QuestionOrVideoListener;
import com.smart.mirrorer.listener.QuestionVideoListener;
import com.smart.mirrorer.listener.QuestionsRecommendListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.qiniu.core.activity.DaShangeForPlayBackActivity;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.widget.ExactSwipeRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnRefreshListener so the swipe layout can call onRefresh directly; initViews
 * registers this activity as that listener.
 */
public class VideoFindHeadDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * One-based page number sent as pg.curPage. Load-more methods increment it before building the
     * request and onRefresh resets it to 1, so the first scroll to the bottom asks for page 2 with
     * a limit of 10.
     */
    private int page = 1;
    /**
     * Heading read from the title extra and shown in the top bar by initViews; it stays null when
     * the intent has no such extra.
     */
    private String title;

    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.refresh)
    ExactSwipeRefreshLayout refresh;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    /**
     * Wraps the network-error and no-data panels; it is hidden in the loading and success states
     * and shown in the -1 and 2 states.
     */
    @BindView(R.id.handle_exception)
    LinearLayout handleException;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Built in initViews with the videos list and relationType; every listener and load-more hook
     * is attached to it, so it must exist before initListeners runs.
     */
    private VideoFindAdapter adapter;
    /**
     * List handed to the adapter when it is built; each change to it in this class is followed by
     * an adapter notify call so the screen matches the data.
     */
    private List<VideoListItemBean.RowsBean> videos;
    /**
     * Value of the relation.pid extra, 0 when absent. It picks the endpoint for the first load,
     * refresh, reload and load-more, and the default branch also sends it as the relation.pid
     * request parameter.
     */
    private int relationType;
    /**
     * Current user's uid, set in initViews; it is sent as uid or uId by the follow, unfollow,
     * report and like requests and passed to the comment page.
     */
    private String userId;
    /**
     * Index of the row whose comment entry was last tapped; it stays -1 until such a tap, and the
     * 209 and 210 bus events update the row at this index.
     */
    private int clickPosition = -1;
    private QuestionsRecommendListener itemListener;
    private QuestionVideoListener commentListener;
    private FlagListener likeListener;
    private QuestionOrVideoListener menuListener;
    private QuestionActionListener followListener;
    /**
     * Read from the intent only when relationType is 1; for any other type both coordinates stay
     * null and are never sent.
     */
    private String latitude;
    private String longitude;
    /**
     * Footer shown by the adapter while the next page loads; its text and progress bar are
     * switched by the load-more replies.
     */
    private View loadMoreView;
    private TextView loadMoreText;
    private ProgressBar loadMoreProgress;
    /**
     * Applies the view state named by the code each load method sends: 1 loading, -1 failure, 2 no
     * data, 3 success. Built with the no-argument constructor, it is bound to the looper of the
     * thread that creates the activity, so handleMessage runs there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1://开始态
                    // The loading state shows the spinner and hides the list and both panels, so
                    // stale content and old error panels aren't visible while the request runs.
                    refresh.setRefreshing(true);
                    handleException.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case -1://失败态
                    // Failure state: the spinner stops and only the network-error panel inside the
                    // exception container is shown, which is where the reload button sits.
                    handleException.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    flNetworkError.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 2://无数据态
                    // No-data state: same layout as failure but with the empty panel shown instead
                    // of the network-error panel.
                    handleException.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    break;

                case 3://成功态
                    // Success relies on the callback having already appended the rows to videos;
                    // the whole list is then redrawn with notifyDataSetChanged.
                    LogUtil2.debug("feedurl", "成功过====" + videos.size());
                    recyclerview.setVisibility(View.VISIBLE);
                    handleException.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_find_head);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread gets like and
        // comment count updates only while this page exists.
        BusProvider.register(this);
        // Sets a white status bar with dark icons so the bar stays readable against the white
        // background.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ButterKnife.bind(this);

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            // A missing relation.pid extra yields 0, which falls into the default branch of every
            // relationType switch below.
            relationType = getIntent().getIntExtra("relation.pid", 0);
            if (relationType == 1) {
                latitude = getIntent().getStringExtra("latitude");
                longitude = getIntent().getStringExtra("longitude");
            }

        }

        // initViews must run first: it creates videos, the adapter and userId, which the load call
        // below and initListeners both use.
        initViews();
        // The loading state is applied before the request is sent, so the spinner shows until the
        // reply's handler message arrives.
        handler.sendEmptyMessage(1);

        // The same three-way mapping of relationType appears in onRefresh, the reload button and
        // the load-more hook; a new type must be added to all four places.
        switch (relationType) {
            case 1:
                loadNearbyVideos();
                break;
            case 2:
                loadFollowedVideos();
                break;
            default:
                loadRelatedVideos();
                break;
        }

        initListeners();
    }

    /**
     * 设置列表项的各类监听
     */
    private void initListeners() {
        // Each listener is kept in a field and handed to the adapter, which routes row actions
        // back into this activity's request and navigation methods.
        itemListener = new QuestionsRecommendListener() {
            @Override
            public void onVideoItemSelected(VideoListItemBean.RowsBean vi) {
                // The reward flow starts by fetching the account; the reward page only opens
                // later, from the account reply.
                loadAccountForReward(vi);
            }

            @Override
            public void onQuestionRecommend(QuestionsRecommendModel qm) {
            }
        };

        adapter.setRewardListener(itemListener);
        // 评论
        commentListener = new QuestionVideoListener() {
            @Override
            public void onVideoItemClick(VideoListItemBean.RowsBean vi, int position) {
                // Remembers the tapped row so the like and comment count events that come back
                // from the comment page update this row.
                clickPosition = position;
                openComments(vi);
            }

            @Override
            public void onQuestionItemClick(QuestionsRecommendModel q, int position) {

            }
        };
        adapter.setCommentListener(commentListener);
        // 点赞
        likeListener = new FlagListener() {
            @Override
            public void onToggle(String id, boolean flag) {
                // flag true sends a like request for the video id, false sends the unlike request;
                // neither changes the list here.
                if (flag) {
                    likeVideo(id);
                } else {
                    unlikeVideo(id);
                }
            }
        };
        adapter.setLikeListener(likeListener);
        // 更多操作
        menuListener = new QuestionOrVideoListener() {

            @Override
            public void onVideoAt(int action, VideoListItemBean.RowsBean v) {
                // Codes from the row's popup menu: 27 reports by video id, 26 unfollows the row's
                // author, whose numeric aId is turned into a string, and 25 removes the video. Any
                // other code is ignored.
                switch (action) {
                    case 27:// 举报
                        reportVideo(v.getId());
                        break;
                    case 26:// 取消关注
                        unfollow(v.getAId() + "");
                        break;
                    case 25:// 删除
                        removeVideo(v);
                        break;
                }
            }

            @Override
            public void onQuestionAt(int action, QuestionsRecommendModel q) {
            }
        };
        adapter.setPopupListener(menuListener);
        // 关注
        followListener = new QuestionActionListener() {
            @Override
            public void onNotice(String followId) {
                // The adapter supplies the author id to follow; the list is updated only after the
                // server confirms.
                follow(followId);
            }

            @Override
            public void onQuestionAction(int type, QuestionsRecommendModel model) {

            }
        };

        adapter.setFollowListener(followListener);
    }


    /**
     * 删除视频
     *
     * @param v 视频信息
     */
    private void removeVideo(VideoListItemBean.RowsBean v) {
        // 服务器
        AppActions.postVideoFlag(mUid, v.getId(), "1", new SimpleCallback<ResultData2>() {

            @Override
            public void onResponse(ResultData2 response, int id) {
                // A status of 1 needs no further step because the row has already been removed
                // locally below.
                if (response.getStatus() == 1) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

        });
        // 列表
        for (Iterator<VideoListItemBean.RowsBean> it = videos.iterator(); it.hasNext(); ) {
            // The local list is pruned right after the request is queued, without waiting for the
            // reply. Iterator.remove avoids a ConcurrentModificationException and drops every row
            // whose id equals the target, duplicates included.
            VideoListItemBean.RowsBean vi = it.next();
            if (v.getId().equals(vi.getId())) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消关注
     *
     * @param userId 用户Id
     */
    private void unfollow(final String userId) {
        // The parameter userId is the author, sent as buid, and shadows the field, so this.userId
        // supplies the current user as uid.
        Map<String, String> params = new HashMap<>();
        params.put("uid", this.userId);
        params.put("buid", userId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiEndpoints.deleteFollowUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        // On status 1 every row by that author is dropped from the list. Any other
                        // status, or a network error, only shows a failure toast and leaves the
                        // list as it is.
                        if (response.getStatus() == 1) {
                            Toast.makeText(getApplicationContext(), "取消关注成功", Toast.LENGTH_SHORT).show();
                            removeByAuthor(userId);
                        } else {
                            Toast.makeText(getApplicationContext(), "取消关注失败，稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "取消关注失败，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 关注
     *
     * @param userId 作者id
     */
    private void follow(final String userId) {
        // Posts the same uid and buid pair as unfollow, this time to the add-follow endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("uid", this.userId);
        params.put("buid", userId);

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiEndpoints.addFollowUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        // Success flags the author's rows as followed instead of removing them;
                        // failures leave the list unchanged.
                        if (response.getStatus() == 1) {
                            Toast.makeText(getApplicationContext(), "关注成功", Toast.LENGTH_SHORT).show();
                            markFollowed(userId);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getApplicationContext(), "关注失败，稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "关注失败，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 举报
     *
     * @param videoId 视频id
     */
    private void reportVideo(String videoId) {
        // Sends a fixed report text with the video id. Only a status-1 reply shows a toast; other
        // replies and errors show nothing.
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("vid", videoId);
        params.put("content", "我要举报这个视频");

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiEndpoints.addVideoReportUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        if (response.getStatus() == 1) {
                            Toast.makeText(getApplicationContext(), "举报成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });

    }

    /**
     * 按作者id删除列表中的视频
     *
     * @param uid 用户id
     */
    private void removeByAuthor(String uid) {
        // Author ids are compared as strings: a row with aId 42 becomes "42" and matches the "42"
        // that the menu listener built with getAId() + "".
        for (Iterator<VideoListItemBean.RowsBean> it = videos.iterator(); it.hasNext(); ) {
            VideoListItemBean.RowsBean vi = it.next();
            String authorId = String.valueOf(vi.getAId());
            if (uid.equals(authorId)) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 将指定用户id下，所有视频标记为已关注
     *
     * @param userId 用户id
     */
    private void markFollowed(final String userId) {
        // Sets aisfollow to 1 on every row whose author id string equals userId, so all of that
        // author's rows show the follow, then redraws the list.
        LogUtil2.error("feedurl", "userId===" + userId);

        for (VideoListItemBean.RowsBean vi : videos) {

            String authorId = String.valueOf(vi.getAId());
            if (userId.equals(authorId)) {
                vi.setAisfollow(1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 打开评论页面
     */
    private void openComments(VideoListItemBean.RowsBean v) {
        // Passes the current uid, the video id and a type of 2. The enter animation is custom, and
        // 0 gives the current page's exit no animation.
        Intent commentIntent = new Intent(VideoFindHeadDetailsActivity.this, VideoCommentDialogActivity.class);
        commentIntent.putExtra("uid", userId);
        commentIntent.putExtra("vid", v.getId());
        commentIntent.putExtra("type", 2);
        startActivity(commentIntent);
        overridePendingTransition(R.anim.activity_video_comment_start, 0);
    }


    /**
     * 获取账户
     *
     * @param vi 视频
     */
    private void loadAccountForReward(final VideoListItemBean.RowsBean vi) {
        // Asks for the account of the signed-in user through MyApp's user manager. A reply goes to
        // startRewardIfEnough; a failure shows a toast and opens nothing.
        OkHttpUtils.post().url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().userInfo.getUid())
                .build().execute(new SimpleCallback<ShunYuAcount>() {
            @Override
            public void onResponse(ShunYuAcount response, int id) {
                LogUtil2.error("获取账户 ok " + response);
                startRewardIfEnough(response, vi);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort("获取账户失败,请稍后再试");
            }
        });
    }

    /**
     * 启动打赏页面
     *
     * @param ai 账户信息
     */
    private void startRewardIfEnough(ShunYuAcount ai, VideoListItemBean.RowsBean vi) {
        // A null reply, a status other than 1, or missing data only logs. Otherwise the account's
        // gold value is passed on as the balance with the row's video id.
        if (ai == null || ai.getStatus() != 1 || ai.getData() == null) {
            LogUtil2.error("获取账户失败");
            return;
        }
        openRewardPage(ai.getData().getGold(), vi.getId());
    }

    /**
     * 打开打赏页面
     *
     * @param balance 账户余额
     */
    private void openRewardPage(int balance, String videoId) {
        // Hands the video id and balance to the reward screen under the extras vid and diamonds.
        Intent intent = new Intent(this, DaShangeForPlayBackActivity.class);
        intent.putExtra("vid", videoId);
        intent.putExtra("diamonds", balance);
        startActivity(intent);
    }

    private void initViews() {

        // Makes this activity the swipe listener and pushes the refresh spinner 80dp down,
        // converted to pixels for the screen density.
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.bg_header);
        refresh.setProgressViewOffset(false, 0, DensityUtil.dp2px(getApplicationContext(), 80));

        // userId is read here, so every request method depends on initViews having run first.
        userId = MyApp.getUserManager().userInfo.getUid();

        videos = new ArrayList<>();
        mTvTitle.setText(title);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // relationType is also given to the adapter, so row layout can vary with the list source.
        adapter = new VideoFindAdapter(this, videos, relationType);
        recyclerview.setAdapter(adapter);

        /**
         * 添加加载更多
         */
        loadMoreView = getLayoutInflater().inflate(R.layout.view_load_more, (ViewGroup) recyclerview.getParent(), false);
        // The footer is inflated against the RecyclerView's parent for layout params but not
        // attached, because the adapter places it as its own loading view.
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_text);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.progressBar);
        // Turns on the adapter's load-more footer. The inflated view replaces the default loading
        // view, and the listener below fires when the list scrolls to its end.
        adapter.openLoadMore(0, true);
        adapter.setLoadingView(loadMoreView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Deferred with post so the request, and the adapter changes its reply makes,
                // don't run inside the RecyclerView's current scroll or layout callback.
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same relationType-to-endpoint mapping as the first load, so
                        // each later page comes from the same source.
                        switch (relationType) {
                            case 1:
                                loadMoreNearbyVideos();
                                break;
                            case 2:
                                loadMoreUserVideos();
                                break;
                            default:
                                loadMoreRelatedVideos();
                                break;
                        }


                    }
                });
            }
        });
    }


    /**
     * 加载更多个人视频
     */
    private synchronized void loadMoreUserVideos() {
        // synchronized serializes page++ when two load-more calls overlap. The lock covers only
        // the increment and the request setup, not the asynchronous reply.
        page++;

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("pg.curPage", "" + page);
        postParams.put("pg.limit", "10");
        postParams.put("user.id", MyApp.getUserManager().userInfo.getUid());
        // Sends the same user.id and video.isfollow=0 as loadFollowedVideos, so later pages
        // continue that feed.
        postParams.put("video.isfollow", "0");

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        LogUtil2.info("feedlog", ApiEndpoints.findVideoLiveUrl
                + "?pg.curPage=1&pg.limit=10&userid=" + MyApp.getUserManager().userInfo.getUid() + "&video.isfollow=1" + "__________");
        postFormBuilder.url(ApiEndpoints.findVideoLiveUrl)
                .params(postParams)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>()

                {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        // Rows are appended only when status is 1 and the page has at least one
                        // row; the footer then keeps its loading text and spinner. Any other reply
                        // switches the footer to the no-data text and hides the spinner.
                        if (response.getStatus() == 1) {
                            if (response.data != null && response.data.getRows().size() > 0) {
                                loadMoreText.setText(getApplicationContext().getResources().getString(R.string.loading_data_txt));
                                loadMoreProgress.setVisibility(View.VISIBLE);
                                LogUtil2.debug("jjkkll", "加载更多===" + response.data.getRows().size());
                                videos.addAll(response.data.getRows());
                                // Appends to the list the adapter already holds, then reports the
                                // new rows to the adapter with true passed for further paging.
                                adapter.notifyDataChangedAfterLoadMore(true);
                            } else {
                                loadMoreText.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                                loadMoreProgress.setVisibility(View.GONE);
                            }
                        } else {
                            loadMoreText.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    }

                    // A failed page request leaves the footer and list as they are, and page keeps
                    // its incremented value.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * 加载更多话题相关视频
     */
    private synchronized void loadMoreRelatedVideos() {
        // Same page and limit scheme, with relation.pid and relation.uid, so later pages continue
        // the list that loadRelatedVideos started.
        page++;

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("pg.curPage", "" + page);
        postParams.put("pg.limit", "10");
        postParams.put("relation.pid", "" + relationType);
        postParams.put("relation.uid", MyApp.getUserManager().userInfo.getUid());

        LogUtil2.error("feedurl", ApiEndpoints.findPlateRelationListUrl
                + "?pg.curPage=1&pg.limit=100&relation.pid="
                + relationType + "&relation.uid=" + MyApp.getUserManager().userInfo.getUid());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiEndpoints.findPlateRelationListUrl)
                .params(postParams)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>()

                {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        // Unlike the first load, this reply does not check the total row count; a
                        // status of 1 with a non-empty page is enough to append.
                        if (response.getStatus() == 1) {
                            if (response.data != null && response.data.getRows().size() > 0) {
                                loadMoreText.setText(getApplicationContext().getResources().getString(R.string.loading_data_txt));
                                loadMoreProgress.setVisibility(View.VISIBLE);
                                LogUtil2.debug("jjkkll", "加载更多===" + response.data.getRows().size());
                                videos.addAll(response.data.getRows());
                                adapter.notifyDataChangedAfterLoadMore(true);
                            } else {
                                loadMoreText.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                                loadMoreProgress.setVisibility(View.GONE);
                            }
                        } else {
                            loadMoreText.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 加载更多同频视频
     */
    private synchronized void loadMoreNearbyVideos() {
        // Reuses the latitude and longitude captured in onCreate, so every page is fetched around
        // the same point.
        page++;

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("pg.curPage", "" + page);
        postParams.put("pg.limit", "10");
        postParams.put("user.id", MyApp.getUserManager().userInfo.getUid());
        postParams.put("video.locationlat", latitude);
        postParams.put("video.locationlng", longitude);

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiEndpoints.findVideoByLocationUrl)
                .params(postParams)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>()

                {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        if (response.getStatus() == 1) {
                            if (response.data != null && response.data.getRows().size() > 0) {
                                loadMoreText.setText(getApplicationContext().getResources().getString(R.string.loading_data_txt));
                                loadMoreProgress.setVisibility(View.VISIBLE);
                                LogUtil2.debug("jjkkll", "加载更多===" + response.data.getRows().size());
                                videos.addAll(response.data.getRows());
                                adapter.notifyDataChangedAfterLoadMore(true);
                            } else {
                                loadMoreText.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                                loadMoreProgress.setVisibility(View.GONE);
                            }
                        } else {
                            loadMoreText.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 加载同频视频
     */
    private void loadNearbyVideos() {
        // Requests the current page, 1 on the first load and after a refresh, of up to 10 rows
        // around latitude and longitude.
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("pg.curPage", "" + page);
        postParams.put("pg.limit", "10");
        postParams.put("user.id", MyApp.getUserManager().userInfo.getUid());
        postParams.put("video.locationlat", latitude);
        postParams.put("video.locationlng", longitude);

        LogUtil2.error("feedurl", ApiEndpoints.findVideoByLocationUrl
                + "?pg.curPage=1&pg.limit=10&user.id="
                + MyApp.getUserManager().userInfo.getUid() + "&video.locationla=" + latitude + "&video.locationln=" + longitude);
        LogUtil2.debug("feedurl", "===============");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiEndpoints.findVideoByLocationUrl)
                .params(postParams)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        // Success (3) needs a positive total and a non-empty page. A valid but
                        // empty reply gives the no-data state (2); a null reply, another status or
                        // null data gives the failure state (-1).
                        if (response != null && response.getStatus() == 1 && response.data != null) {
                            if (response.data.getTotalRows() > 0 && response.data.getRows().size() > 0) {
                                LogUtil2.debug("feedurl", "成功过====" + response.getStatus() + response.getMsg());
                                videos.addAll(response.data.getRows());
                                handler.sendEmptyMessage(3);
                            } else {
                                LogUtil2.debug("feedurl", "无数据");
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            LogUtil2.debug("feedurl", "出错");
                            handler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After the base callback's error handling, the failure state shows the
                        // reload panel.
                        super.onError(call, e, id);
                        LogUtil2.debug("feedurl", "出错");
                        handler.sendEmptyMessage(-1);

                    }
                });
    }

    /**
     * 加载已关注用户视频
     */
    private void loadFollowedVideos() {
        // Same page and limit as the other first loads, filtered by the current user and
        // video.isfollow=0.
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("pg.curPage", "" + page);
        postParams.put("pg.limit", "10");
        postParams.put("user.id", MyApp.getUserManager().userInfo.getUid());
        postParams.put("video.isfollow", "0");


        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        LogUtil2.info("feedlog", ApiEndpoints.findVideoLiveUrl
                + "?pg.curPage=1&pg.limit=10&user.id=" + MyApp.getUserManager().userInfo.getUid() + "&video.isfollow=1");
        postFormBuilder.url(ApiEndpoints.findVideoLiveUrl)
                .params(postParams)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        // Same three outcomes as loadNearbyVideos: success 3, empty 2, failure -1.
                        if (response != null && response.getStatus() == 1 && response.data != null) {
                            if (response.data.getTotalRows() > 0 && response.data.getRows().size() > 0) {
                                videos.addAll(response.data.getRows());
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            handler.sendEmptyMessage(-1);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        handler.sendEmptyMessage(-1);

                    }
                });
    }

    /**
     * 加载话题相关视频
     */
    private void loadRelatedVideos() {
        // relationType is sent as relation.pid, so an intent without the extra requests pid 0.
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("pg.curPage", "" + page);
        postParams.put("pg.limit", "10");
        postParams.put("relation.pid", "" + relationType);
        postParams.put("relation.uid", MyApp.getUserManager().userInfo.getUid());


        LogUtil2.error("feedurl", ApiEndpoints.findPlateRelationListUrl
                + "?pg.curPage=1&pg.limit=100&relation.pid="
                + relationType + "&relation.uid=" + MyApp.getUserManager().userInfo.getUid());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiEndpoints.findPlateRelationListUrl)
                .params(postParams)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        if (response != null && response.getStatus() == 1 && response.data != null) {
                            if (response.data.getTotalRows() > 0 && response.data.getRows().size() > 0) {
                                LogUtil2.debug("feedurl", "成功过====" + response.getStatus() + response.getMsg());
                                videos.addAll(response.data.getRows());
                                handler.sendEmptyMessage(3);
                            } else {
                                LogUtil2.debug("feedurl", "无数据");
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            LogUtil2.debug("feedurl", "出错");
                            handler.sendEmptyMessage(-1);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        handler.sendEmptyMessage(-1);
                    }
                });
    }


    /**
     * 喜欢
     *
     * @param videoId 视频id
     */
    private void likeVideo(String videoId) {
        // Keys are uId and vId here, not the uid used by follow requests. The reply and any error
        // are ignored, so the row isn't changed from this method.
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("uId", "" + userId);
        postParams.put("vId", videoId);

        LogUtil2.debug("feedurl", "点赞==" + ApiEndpoints.insertLikeAltUrl + "?uid=" + userId + "&vId=" + videoId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiEndpoints.insertLikeAltUrl)
                .params(postParams)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoLikeBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoLikeBean> response, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 取消喜欢
     *
     * @param videoId id
     */
    private void unlikeVideo(String videoId) {
        // Mirrors likeVideo against the delete endpoint; the outcome is likewise ignored.
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("uId", "" + userId);
        postParams.put("vId", videoId);

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiEndpoints.deleteLikeAltUrl)
                .params(postParams)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoLikeBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoLikeBean> response, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });

    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clears and redraws the list before reloading so old rows don't stay on screen, and
        // resets page so load-more restarts at page 2. No loading message is sent because the
        // swipe gesture already shows the spinner.
        videos.clear();
        adapter.notifyDataSetChanged();
        page = 1;

        switch (relationType) {
            case 1:
                loadNearbyVideos();
                break;
            case 2:
                loadFollowedVideos();
                break;
            default:
                loadRelatedVideos();
                break;
        }
    }

    /**
     * Back closes the page; reload retries the first load after a failure or empty result.
     */
    @OnClick({R.id.m_iv_back, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;

            case R.id.tv_reload:
                // Reload first returns to the loading state, then repeats the first-load request
                // for the current relationType, using the page value as it stands.
                handler.sendEmptyMessage(1);
                switch (relationType) {
                    case 1:
                        loadNearbyVideos();
                        break;
                    case 2:
                        loadFollowedVideos();
                        break;
                    default:
                        loadRelatedVideos();
                        break;
                }


                break;
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventBusInfo event) {
        // Bus events of type 209 and 210 carry an int count for the row at clickPosition. This
        // requires an earlier comment tap that set clickPosition to an index still present in
        // videos.
        switch (event.getType()) {
            case 209:// 点赞

                // Sets the like count from the event, then flips isLike: 0 becomes 1, and any
                // other value becomes 0.
                videos.get(clickPosition).setLikeCount((int) event.getData());
                if (videos.get(clickPosition).getIsLike() == 0) {
                    videos.get(clickPosition).setIsLike(1);
                } else {
                    videos.get(clickPosition).setIsLike(0);
                }
                // notifyItemChanged redraws only that row rather than the whole list.
                adapter.notifyItemChanged(clickPosition);


                break;
            case 210:// 评论

                // Copies the new comment count from the event into the same row and redraws just
                // that row.
                videos.get(clickPosition).setCommentCount((int) event.getData());
                adapter.notifyItemChanged(clickPosition);

                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        BusProvider.unregister(this);
    }

}
