/*
 * Shows a live-streaming page with a banner of up to three upcoming live previews, a list of
 * followed users' live answer videos, and a two-column grid of latest answers shown when that list
 * comes back empty. Each refresh fires the preview and followed-list requests together. An empty
 * followed list then chains a request for latest answers. Results feed the shared lists and the
 * flags previewEmpty and focusEmpty, and uiHandler messages switch between the content, no-data
 * and network-error views from those flags. Taps on list items go through adapter listeners that
 * post follow, like, report and unfollow requests, or open the reward and comment screens.
 */
package com.smart.mirrorer.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.LiveBannerAdapter;
import com.smart.mirrorer.adapter.item.QuestionRecommendAdapter;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.HomeFocusModel;
import com.smart.mirrorer.bean.home.LivePreviewBean;
import com.smart.mirrorer.bean.home.LivePreviewChildBean;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoLikeBean;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.FlagListener;
import com.smart.mirrorer.listener.QuestionActionListener;
import com.smart.mirrorer.listener.QuestionOrVideoListener;
import com.smart.mirrorer.listener.QuestionVideoListener;
import com.smart.mirrorer.listener.QuestionsRecommendListener;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.qiniu.core.activity.DaShangeForPlayBackActivity;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LiveActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.btn_tip)
    Button btnTip;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_answers)
    RecyclerView recyclerView_answers;
    @BindView(R.id.banner_view)
    LinearLayout banner_view;
    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @BindView(R.id.live_no_data)
    View nullInfo;

    /**
     * The "all" link in the banner header, looked up inside banner_view by initBanner;
     * loadPreviews enables or disables it, so initBanner must run before any preview response
     * arrives.
     */
    private TextView tvAll;
    /**
     * Backing list for the banner adapter, cleared and refilled with at most three rows on each
     * successful preview response and kept unchanged when the request fails.
     */
    private List<LivePreviewChildBean> previewList = new ArrayList<LivePreviewChildBean>();
    private LiveBannerAdapter bannerAdapter;
    /**
     * Rows for the followed-answers list; the response handler appends to it, so every path that
     * reloads must clear it first.
     */
    private List<QuestionsRecommendModel> questionList = new ArrayList<>();
    private QuestionRecommendAdapter questionAdapter;
    private QuestionsRecommendListener questionClickListener;
    private QuestionVideoListener questionPositionListener;
    private FlagListener likeListener;
    private QuestionOrVideoListener actionListener;
    /**
     * Adapter position of the last row whose comment action was tapped; -1 until the first such
     * tap.
     */
    private int clickedPosition = -1;
    private View placeholderView;
    /**
     * previewEmpty and focusEmpty both start true and are rewritten only by their own response
     * handlers, so messages 2 and -1 judge emptiness by the most recent completed response of each
     * request, which may still be from the previous refresh.
     */
    private boolean previewEmpty = true;
    private boolean focusEmpty = true;
    private QuestionActionListener followListener;
    private RecommendDetailsAdapter2 answersAdapter;
    /**
     * Backing list for the latest-answers grid, replaced wholesale on each successful fetch.
     */
    private List<QuestionsRecommendModel> focusAnswerList = new ArrayList<>();

    /**
     * Runs on the main thread and is the single place that switches between list, no-data and
     * network-error views; network callbacks post message codes here instead of changing those
     * frames themselves.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Starts a refresh unless ClickThrottle500ms.allowClick() refuses, in which case
                // the message is dropped and nothing reloads; autoRefresh leads to the refresh
                // listener set in initRefresh, which runs the loads.
                case 1: {
                    if (ClickThrottle500ms.allowClick()) {
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.autoRefresh();
                        flNetworkError.setVisibility(View.GONE);
                        flNodata.setVisibility(View.GONE);
                    }
                    break;
                }
                // Sent after followed answers were appended; shows the list, hides both status
                // frames and ends the refresh animation.
                case 3: {
                    refreshLayout.setEnableRefresh(true);
                    questionAdapter.notifyDataSetChanged();
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    refreshLayout.finishRefresh(true);
                    break;
                }

                // Sent when latest answers are also empty; the no-data frame appears only if the
                // banner is empty too. With previews present the call does nothing, and the
                // followed list made visible just before stays on screen.
                case 2: {
                    if (previewEmpty && focusEmpty) {
                        refreshLayout.setEnableRefresh(true);
                        flNetworkError.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        flNodata.setVisibility(View.VISIBLE);
                        recyclerView_answers.setVisibility(View.GONE);
                    }
                    break;
                }

                // Network failure shows the error frame only when both flags say empty, and
                // disables pull-to-refresh so reloading goes through the reload button; otherwise
                // existing content stays visible.
                case -1: {
                    if (previewEmpty && focusEmpty) {
                        refreshLayout.setEnableRefresh(false);
                        flNetworkError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        flNodata.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView, since ButterKnife looks the annotated ids up in
        // the inflated layout.
        setContentView(R.layout.fragment_live);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.live_txt));
        // The order matters: initRecyclerViews creates questionAdapter and tvAll, which
        // initListeners and the preview callback use right after.
        initRecyclerViews();
        initRefresh();
        initListeners();
    }

    private void initRecyclerViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter holds questionList itself, so later changes to that list show up after a
        // notify call.
        questionAdapter = new QuestionRecommendAdapter(this, questionList);
        recyclerView.setAdapter(questionAdapter);

        // 预览视频
        initBanner();
        tvNodata.setText(getString(R.string.no_live_txt));

        answersAdapter = new RecommendDetailsAdapter2(this, focusAnswerList);
        // Two columns in vertical order; with the header and footer added below, each answer fills
        // one cell of the grid.
        GridLayoutManager gridManager = new GridLayoutManager(MyApp.getInstance().getBaseContext(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView_answers.setLayoutManager(gridManager);
        recyclerView_answers.setAdapter(answersAdapter);
        recyclerView_answers.setNestedScrollingEnabled(false);

        // Added as the first header, above the bold title, so the grid opens with the "no live"
        // hint before the latest answers.
        TextView emptyView = new TextView(this);
        emptyView.setText(getString(R.string.no_live_and_watch_new_video));
        emptyView.setTextColor(getResources().getColor(R.color.text_black_30alpha));
        emptyView.setTextSize(16);
        emptyView.setPadding(0, AppUtils.dp2px(16), 0, 0);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        answersAdapter.addHeaderView(emptyView);

        TextView headerView = new TextView(this);
        headerView.setText(getString(R.string.most_new_answer));
        headerView.setTextColor(0xFF000000);
        headerView.setTextSize(23);
        headerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        headerView.setPadding(AppUtils.dp2px(16), AppUtils.dp2px(16), AppUtils.dp2px(16), 0);
        answersAdapter.addHeaderView(headerView);

        TextView footerView = new TextView(this);
        footerView.setText(getString(R.string.no_exercise_no_bottom_line));
        footerView.setTextColor(getResources().getColor(R.color.text_black_30alpha));
        footerView.setTextSize(14);
        footerView.setGravity(Gravity.CENTER_HORIZONTAL);
        // A footer line shown below the answer cells.
        answersAdapter.addFooterView(footerView);
    }

    private void initListeners() {
        questionClickListener = new QuestionsRecommendListener() {
            @Override
            public void onVideoItemSelected(VideoListItemBean.RowsBean rows) {
            }

            @Override
            public void onQuestionRecommend(QuestionsRecommendModel model) {
                // Rewarding first needs the user's account balance, so this fetches the account
                // and opens the reward screen only once it has loaded.
                fetchAccountAndReward(model.getAnswer().getVideo().getId());
            }
        };
        questionAdapter.setRewardListener(questionClickListener);

        // 视频:评论
        questionPositionListener = new QuestionVideoListener() {
            @Override
            public void onVideoItemClick(VideoListItemBean.RowsBean videoBean, int position) {
            }

            @Override
            public void onQuestionItemClick(QuestionsRecommendModel model, int position) {
                // Stores the tapped position before opening the comment screen for the row's
                // video.
                clickedPosition = position;
                openCommentPage(model);
            }
        };
        questionAdapter.setCommentListener(questionPositionListener);

        // 视频-Flag(点赞)
        likeListener = new FlagListener() {
            @Override
            public void onToggle(String vid, boolean isToLike) {
                // The adapter passes the target state, so true posts a like and false removes it;
                // neither request changes the row here.
                if (isToLike) {
                    likeVideo(vid);
                } else {
                    cancelLikeVideo(vid);
                }
            }
        };
        questionAdapter.setPraiseListener(likeListener);

        // 进入更多中心
        actionListener = new QuestionOrVideoListener() {
            @Override
            public void onVideoAt(int position, VideoListItemBean.RowsBean rowsBean) {
            }

            @Override
            public void onQuestionAt(int position, QuestionsRecommendModel model) {
                // The menu passes an action code in the position argument, not a row index: 27
                // reports the answer's video and 26 unfollows its author.
                switch (position) {
                    // 举报
                    case 27:
                        reportVideo(model.getAnswer().getVideo().getId());
                        break;
                    case 26:
                        // Unfollow is sent only when the row's user is currently marked as
                        // followed (isFollow == 1); any other value ignores the tap.
                        if (model.getAnswer().getUser().getIsFollow() == 1) {
                            unfollowUser(model);
                        }
                        break;
                }
            }
        };
        questionAdapter.setMoreMenuListener(actionListener);

        // 关注用户
        followListener = new QuestionActionListener() {
            @Override
            public void onQuestionAction(final int position, QuestionsRecommendModel model) {
                // The position here is the adapter row index, which followUser uses to redraw only
                // that row.
                followUser(position, model);
            }

            @Override
            public void onNotice(String notice) {

            }
        };
        questionAdapter.setFollowListener(followListener);
    }

    /**
     * Posts the current uid and the answer author's id as buid; on status 1 marks the author as
     * followed in the model and redraws that one row, and any other status or an error only shows
     * a failure toast.
     */
    private void followUser(final int position, final QuestionsRecommendModel model) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("buid", "" + model.getAnswer().getUser().getId());
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ApiEndpoints.addFollowUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                // The callback hands back an untyped Object, which is cast to the expected result
                // type before its status is read.
                handleFollowResponse((ResultData2<VideoListItemBean>) response, id);
            }

            public void handleFollowResponse(ResultData2<VideoListItemBean> response, int id) {
                if (response.getStatus() == 1) {
                    Toast.makeText(MyApp.getInstance().getApplicationContext(), getString(R.string.focus_sucessed), Toast.LENGTH_SHORT).show();
                    // The model is changed in place, so the redrawn row reads the new follow state
                    // from the same object the adapter holds.
                    model.getAnswer().getUser().setIsFollow(1);
                    questionAdapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(MyApp.getInstance().getApplicationContext(), getString(R.string.focus_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyApp.getInstance().getApplicationContext(), getString(R.string.focus_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the account of the logged-in user, with the uid taken from the user manager rather
     * than mUid, and passes the result and the captured videoId on to rewardVideo; a transport
     * error shows the account-failed toast.
     */
    private void fetchAccountAndReward(final String videoId) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().userInfo.getUid())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleAccountResponse((ShunYuAcount) response, id);
                    }

                    public void handleAccountResponse(ShunYuAcount response, int id) {
                        rewardVideo(response, videoId);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort(getString(R.string.get_acount_failed_txt));
                    }
                });
    }

    private void rewardVideo(ShunYuAcount response, String videoId) {
        // A null response, a status other than 1, or missing data all count as failure and give
        // the same toast; only a full response opens the reward screen.
        if (response == null || response.getStatus() != 1 || response.getData() == null) {
            ToastUtils2.showShort(getString(R.string.get_acount_failed_txt));
        } else {
            openRewardPage(response.getData().getGold(), videoId);
        }
    }

    /**
     * Passes the video id as "vid" and the account's gold value as "diamonds" to the reward
     * screen.
     */
    private void openRewardPage(final int diamond, final String vid) {
        Intent intent = new Intent(this, DaShangeForPlayBackActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("diamonds", diamond);
        startActivity(intent);
    }

    private void openCommentPage(QuestionsRecommendModel model) {
        // Passes the uid, the answer's video id and type 1, then swaps in the comment enter
        // animation with no exit animation for this screen.
        Intent intent = new Intent(this, VideoCommentDialogActivity.class);
        intent.putExtra("uid", mUid);
        intent.putExtra("vid", model.getAnswer().getVideo().getId());
        intent.putExtra("type", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_video_comment_start, 0);
    }

    /**
     * Posts the uid and video id under the keys uId and vId, whose capitals differ from the follow
     * and report requests.
     */
    private void likeVideo(String vid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uId", mUid);
        params.put("vId", vid);
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ApiEndpoints.insertLikeAltUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleLikeResponse((ResultData2<VideoLikeBean>) response, id);
            }

            public void handleLikeResponse(ResultData2<VideoLikeBean> response, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Same parameters as likeVideo, sent to the delete-like endpoint.
     */
    private void cancelLikeVideo(String vid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uId", mUid);
        params.put("vId", vid);
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ApiEndpoints.deleteLikeAltUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleCancelLikeResponse((ResultData2<VideoLikeBean>) response, id);
            }

            public void handleCancelLikeResponse(ResultData2<VideoLikeBean> response, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Sends a report for the video with a fixed localized sentence as its content; status 1 shows
     * a success toast, and any other status or a network error shows the failure toast.
     */
    private void reportVideo(String vid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", mUid);
        params.put("vid", vid);
        params.put("content", String.valueOf(getString(R.string.i_report_this_video_txt)));
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ApiEndpoints.addVideoReportUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleReportResponse((ResultData2<VideoListItemBean>) response, id);
            }

            public void handleReportResponse(ResultData2<VideoListItemBean> response, int id) {
                if (response.getStatus() == 1) {
                    Toast.makeText(MyApp.getInstance().getApplicationContext(), getString(R.string.report_sucessed), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyApp.getInstance().getApplicationContext(), getString(R.string.report_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyApp.getInstance().getApplicationContext(), getString(R.string.report_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On status 1 sets the author's isFollow to 0 and redraws the whole list instead of one row,
     * since only the model is known here and not its position.
     */
    private void unfollowUser(final QuestionsRecommendModel model) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("buid", "" + model.getAnswer().getUser().getId());
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ApiEndpoints.deleteFollowUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleUnfollowResponse((ResultData2<VideoListItemBean>) response, id);
            }

            public void handleUnfollowResponse(ResultData2<VideoListItemBean> response, int id) {
                if (response.getStatus() == 1) {
                    Toast.makeText(MyApp.getInstance().getApplicationContext(), getString(R.string.cancel_focus_sucess_txt), Toast.LENGTH_SHORT).show();
                    model.getAnswer().getUser().setIsFollow(0);
                    questionAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MyApp.getInstance().getApplicationContext(), getString(R.string.cancel_focus_failed_txt), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyApp.getInstance().getApplicationContext(), getString(R.string.cancel_focus_failed_txt), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * tv_type and tv_all live inside the included banner_view, so they are found through it rather
     * than bound by ButterKnife.
     */
    private void initBanner() {
        TextView typeText = banner_view.findViewById(R.id.tv_type);
        tvAll = banner_view.findViewById(R.id.tv_all);
        typeText.setText(getString(R.string.live_preview));
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LiveActivity.this, LivePreviewActivity.class));
            }
        });

        LinearLayout.LayoutParams rollPagerViewParams = (LinearLayout.LayoutParams) rollPagerView.getLayoutParams();
        // Keeps a 750:260 aspect ratio at full screen width; for a 1080 px wide screen 1080 * 260
        // / 750 = 374 px after integer division.
        int mBannerHeight = AppUtils.getScreenWidth((Context) this) * 260 / 750;
        rollPagerViewParams.height = mBannerHeight;
        rollPagerView.setLayoutParams(rollPagerViewParams);
        bannerAdapter = new LiveBannerAdapter(rollPagerView);
        rollPagerView.setAdapter(bannerAdapter);
        rollPagerView.setPlayDelay(4000);

        //设置圆点指示器颜色
        rollPagerView.setHintView(new ColorPointHintView(this, Color.WHITE, Color.LTGRAY));

        // The bottom padding of 80 percent of the banner height lifts the dot indicator toward the
        // top; at 374 px that is (int) 299.2 = 299 px.
        rollPagerView.setHintPadding(0, 0, 40, (int) (mBannerHeight * 0.8));
    }

    /**
     * Pull-down only: load-more is switched off, so every reload starts from scratch through the
     * listener below.
     */
    private void initRefresh() {
        ClassicsHeader header = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(40f);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Loading is posted to the layout's message queue instead of running inside the
                // refresh callback, so it starts after the refresh header has begun.
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        loadPreviews();

                        // Clearing here, before the followed-answers request, is what stops the
                        // appending response handler from doubling rows on each refresh.
                        questionList.clear();
                        questionAdapter.notifyDataSetChanged();
                        loadFocusAnswers();
                    }
                });
            }
        });
    }

    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 233: {
                refreshLayout.autoRefresh();
                break;
            }
            case 247: {
                refreshLayout.autoRefresh();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads through message 1, so the first load also starts here
        // after onCreate.
        uiHandler.sendEmptyMessage(1);
    }

    /**
     * Sends the uid as user.id; the handler ignores a null or failed response and leaves the
     * banner as it was.
     */
    private void loadPreviews() {
        OkHttpUtils
                .post()
                .addParams("user.id", mUid)
                .url(ApiEndpoints.findLivePreviewDataUrl)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handlePreviewsResponse((ResultData2<LivePreviewBean>) response, id);
                    }

                    public void handlePreviewsResponse(ResultData2<LivePreviewBean> response, int id) {
                        if (response != null && response.getStatus() == 1 && response.data != null) {
                            // The list is cleared only after a good response, then filled with at
                            // most three rows; the same emptiness check below also enables the
                            // "all" link and shows or hides the whole banner section.
                            previewList.clear();
                            if (CollectionUtil.isNotEmpty(response.data.getRows())) {
                                // For example, five rows give subList(0, 3), the first three;
                                // three or fewer are added in full.
                                if (response.data.getRows().size() > 3) {
                                    previewList.addAll(response.data.getRows().subList(0, 3));
                                } else {
                                    previewList.addAll(response.data.getRows());
                                }
                                bannerAdapter.setItems(previewList);
                                previewEmpty = false;
                                nullInfo.setVisibility(View.GONE);
                                rollPagerView.setVisibility(View.VISIBLE);
                            } else {
                                previewEmpty = true;
                                nullInfo.setVisibility(View.VISIBLE);
                                rollPagerView.setVisibility(View.GONE);
                            }

                            //如果数据不为空,则全部按钮可点击
                            if (previewList.isEmpty()) {
                                tvAll.setEnabled(false);
                                tvAll.setTextColor(getResources().getColor(R.color.text_black_30alpha));
                                banner_view.setVisibility(View.GONE);
                            } else {
                                tvAll.setEnabled(true);
                                tvAll.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
                                banner_view.setVisibility(View.VISIBLE);
                            }
                            bannerAdapter.notifyDataSetChanged();
                        }
                    }

                    // On failure previewList keeps the previous response's rows, so a banner that
                    // already had items stays shown and tappable, while an empty one stays hidden.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //如果数据不为空,则全部按钮可点击
                        if (previewList.isEmpty()) {
                            tvAll.setEnabled(false);
                            tvAll.setTextColor(getResources().getColor(R.color.text_black_30alpha));
                            banner_view.setVisibility(View.GONE);
                        } else {
                            tvAll.setEnabled(true);
                            tvAll.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
                            banner_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Starts the followed-answers load; with rows it shows them through message 3, with an empty
     * list it falls back to latest answers, and a bad response or error sends -1.
     */
    private void loadFocusAnswers() {
        Map<String, String> params = new HashMap<>();
        params.put("user.id", mUid);
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ApiEndpoints.findLiveVideoAppUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleFocusResponse((ResultData2<HomeFocusModel>) response, id);
            }

            public void handleFocusResponse(ResultData2<HomeFocusModel> response, int id) {
                if (response != null && response.getStatus() == 1 && response.data != null) {
                    if (CollectionUtil.isNotEmpty(response.data.getRows())) {
                        focusEmpty = false;
                        // Appends, not replaces; the caller has already cleared questionList for
                        // this refresh.
                        questionList.addAll(response.data.getRows());
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView_answers.setVisibility(View.GONE);

                        uiHandler.sendEmptyMessage(3);
                    } else {// 显示最新的回复视频
                        focusEmpty = true;
                        // Hands off to the latest-answers grid; whether the no-data frame appears
                        // is decided later by message 2.
                        loadAnswers();
                    }
                    // Ends the refresh animation as soon as this response is handled, even while
                    // the fallback request is still running.
                    refreshLayout.finishRefresh(true);
                } else {
                    refreshLayout.finishRefresh(true);
                    // A null response or a status other than 1 counts the same as a network error.
                    uiHandler.sendEmptyMessage(-1);

                }
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                refreshLayout.finishRefresh(true);
                uiHandler.sendEmptyMessage(-1);
            }
        });
    }

    private void loadAnswers() {
        // Fetches only the first page of ten latest answers; there is no paging past it.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.searchLatestAnswerUrl)
                .addParams("user.id", mUid)
                .addParams("pg.limit", "10")
                .addParams("pg.curPage", "1")
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleAnswersResponse((ResultData2<QuestionDetailsModel>) response, id);
            }

            public void handleAnswersResponse(ResultData2<QuestionDetailsModel> response, int id) {
                // Each check builds on the one before, so getData() is read only after a non-null
                // response with status 1.
                boolean hasResponse = response != null;
                boolean isSuccess = hasResponse && response.getStatus() == 1;
                boolean hasData = isSuccess && response.getData() != null;
                // Rows fill the grid and hide the followed list, which is empty at this point.
                if (hasData && CollectionUtil.isNotEmpty(response.getData().getRows())) {
                    focusAnswerList.clear();
                    focusAnswerList.addAll(response.getData().getRows());
                    answersAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                    recyclerView_answers.setVisibility(View.VISIBLE);
                } else {
                    // The followed list is made visible first; message 2 then hides it again and
                    // shows the no-data frame if the banner is empty too.
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView_answers.setVisibility(View.GONE);
                    uiHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Sends the same -1 message as a failed followed-list request, so the error frame
                // depends on both empty flags here as well.
                uiHandler.sendEmptyMessage(-1);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the back and reload ids are handled in the switch; clicks on any other bound view do
     * nothing.
     */
    @OnClick({2131755407, 2131755410, 2131756270, 2131755590})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reload:

                // Clearing before message 1 empties the followed list even when the throttle then
                // drops the refresh.
                questionList.clear();
                uiHandler.sendEmptyMessage(1);
                break;
        }
    }
}
