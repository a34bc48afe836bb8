/*
 * Plays one answer video in the top header of a two-column list, then fills the rest of the list
 * with the question's ask video, more answer videos and a status panel. onCreate calls
 * initPlayerAndViews, which wires the player callbacks and reads the intent; loadVideoEntity
 * fetches the video record, and bindVideoData then starts playback, fills the header and fires the
 * ask, answer and answerer-profile requests. A Timer posts a tick each second to progressHandler,
 * which copies the player position into the seek bar, whose listener holds unbought videos to a
 * 180-second preview. The flags isPaused, isPurchased and isUnlocked are shared by the lifecycle
 * callbacks, the pause button, the dialogs and that preview check. Answer paging keeps the
 * server's last ID in lastAnswerId and appends each page to questionList.
 */
package com.smart.mirrorer.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.guideview.GuideView;
import com.guideview.LightType;
import com.guideview.a.d;
import com.guideview.b;
import com.pili.pldroid.player.PLMediaPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.CommentFeedBackActivity;
import com.smart.mirrorer.activity.other.EnquityDetailsUserActivity;
import com.smart.mirrorer.activity.other.EquityDetailsShareholdersActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.adapter.feed.AnswerVideoAdapter;
import com.smart.mirrorer.adapter.feed.AskVideoAdapter;
import com.smart.mirrorer.adapter.item.AnswerFieldAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.recommend.AskModel;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.DismissListener;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.qiniu.core.activity.DaShangeForPlayBackActivity;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.NetworkUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.UserInfoDialog;
import com.smart.mirrorer.view.VideoFocusDialog;
import com.smart.mirrorer.view.popupwindow.CommentPopupWindow2;
import com.smart.mirrorer.view.widget.FlowLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description : 视频播放详情
 */

public class AnswerVideoDetailsActivity extends BaseActivity
        implements PopupWindow.OnDismissListener, EasyPermissions.PermissionCallbacks, PLMediaPlayer.OnPreparedListener, PLMediaPlayer.OnCompletionListener, PLMediaPlayer.OnInfoListener, PLMediaPlayer.OnVideoSizeChangedListener, PLMediaPlayer.OnErrorListener {
    @BindView(R.id.ll_select_category)
    LinearLayout llSelectCategory;
    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.field_recyclerview)
    RecyclerView fieldRecyclerview;
    @BindView(R.id.tv_bottom_comment_count)
    TextView tvBottomCommentCount;
    @BindView(R.id.m_tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bottom_ask)
    TextView tvBottomAsk;
    @BindView(R.id.tv_bottom_star)
    TextView tvBottomStar;
    @BindView(R.id.tv_bottom_charge)
    TextView tvBottomCharge;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.bottom_field_ll)
    RelativeLayout bottomFieldLl;
    @BindView(R.id.iv_close_top)
    ImageView ivCloseTop;
    @BindView(R.id.iv_top_share)
    ImageView ivTopShare;
    private AudioManager audioManager;
    /**
     * These three panels come from exceptionView; uiHandler shows at most one of them at a time,
     * and its data-ready case hides all three.
     */
    private FrameLayout networkErrorView, loadingView, noDataView;
    private TextView reloadButton, noDataText;
    /**
     * The three header views are added to answerAdapter in this order: the video player, the ask
     * section, then the status panel. All of them sit above the answer rows.
     */
    private View videoHeaderView;
    private View questionHeaderView;
    private View exceptionView;
    /**
     * Holds the player, the seek bars, the labels and the buttons found in videoHeaderView. Almost
     * every playback method reaches the player through this holder, so it is built in onCreate
     * before anything else uses it.
     */
    private AnswerVideoDetailsHeadViewHolder headViewHolder;
    private AnswerVideoAdapter answerAdapter;
    private AskVideoAdapter askAdapter;
    /**
     * Created the first time openComment runs, then reused for each later comment tap.
     */
    private CommentPopupWindow2 commentPopup;
    private KeyboardUtil popupHelper;
    private UserInfoDialog userInfoDialog;
    private b guideView;
    private CircleImageView answererAvatar;
    private UserInfoDialog secondUserInfoDialog;
    private TextView answererName, noWantAnswerText;
    private RecyclerView questionRecyclerView;
    /**
     * These are the answer rows that answerAdapter shows. loadAnswers and loadMoreAnswers append
     * each page here and then notify the adapter; nothing in this class clears the list.
     */
    private List<QuestionsRecommendModel> questionList = new ArrayList<>();
    /**
     * Filled by requestAskVideo, which adds one ask only when the response carries a video URL.
     */
    private List<AskModel> askList = new ArrayList<>();
    private boolean isFirstLoad = true;
    /**
     * This message code is shared by startProgressTimer and progressHandler; the handler ignores
     * any other what value.
     */
    private int progressMessage = 1;
    /**
     * This is the paging cursor sent as pg.curID. A value of 0 asks for the first page; after each
     * non-empty page it holds the lastID that the server returned.
     */
    private int lastAnswerId = 0;
    /**
     * Set in setupClickListeners and handed to askAdapter; when called, it opens the asker's
     * profile with role 0.
     */
    private DismissListener stockholderCallback;
    /**
     * Starts as the intent's parcelable and is then replaced by the server copy in loadVideoEntity
     * before bindVideoData runs. Most methods use it with no null check, so they may only run once
     * it is set.
     */
    private LookItemInfo4Hot.RowsBean videoBean;
    /**
     * Holds the VID extra first, then whichever id loadVideoEntity was last called with. It is
     * passed to both stock detail screens.
     */
    private String videoId;
    private UserInfoBean userInfoBean;
    private UserInfoBean answererInfoBean;

    /**
     * Created in onPrepared. It is cancelled by releasePlayer, or by its own task once isDestroyed
     * has been set.
     */
    private Timer progressTimer;
    private int videoDuration;
    /**
     * Created lazily by the two share methods and reused between them; releasePlayer cancels it
     * and sets the field back to null.
     */
    private VideoFocusDialog focusDialog;
    private TextView introText;
    private ImageView followIcon;
    private CountDownTimer countDownTimer;
    /**
     * True when the pause was meant to happen, from the user, the lifecycle, a dialog or the
     * preview limit. The seek bar listener reads it to tell a meant pause from the player
     * stopping, and only the latter opens the finish dialog.
     */
    private boolean isPaused;
    /**
     * The player position in milliseconds, saved by onPause and sought back to by onResume. It is
     * 0 until the first pause.
     */
    private int pausePosition;
    /**
     * Set in onDestroy so that a progress timer task already running on the Timer thread cancels
     * itself on its next tick.
     */
    private boolean isDestroyed;
    /**
     * Either of these two flags lifts the 180-second preview limit in the seek bar listener.
     * isUnlocked follows checkUnlockVideo's response; isPurchased is set in bindVideoData.
     */
    private boolean isUnlocked;
    private boolean isPurchased;
    private boolean isPaid;
    private boolean isAnswerLoaded;
    private AnswerFieldAdapter fieldAdapter;
    /**
     * The answerer's answer fields shown as chips; loadAnswererInfo replaces the contents and
     * notifies fieldAdapter.
     */
    private List<String> fieldNames = new ArrayList<>();
    /**
     * This handler switches the status panel and load-more on the main thread. -1 shows the
     * network error, 1 shows loading, 2 shows no data, and 3 hides all panels, refreshes the list
     * and allows load-more. Every case except 3 turns load-more off, so paging only opens after a
     * successful first page.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    refreshLayout.setEnableLoadmore(false);
                    loadingView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    break;
                case 1:
                    refreshLayout.setEnableLoadmore(false);
                    loadingView.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                    break;
                case 2:
                    refreshLayout.setEnableLoadmore(false);
                    loadingView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    loadingView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                    // The rows were appended to questionList before this message was sent, so the
                    // notify here makes them appear.
                    answerAdapter.notifyDataSetChanged();
                    refreshLayout.setEnableLoadmore(true);
                    break;
            }
        }
    };

    /**
     * Created during activity construction on the main thread, so ticks posted from the Timer
     * thread are handled here, where views may be touched.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both bars count in milliseconds because onPrepared sets their max to the duration.
            // For example, position 90000 of a 240000 ms video draws at 37.5 percent.
            if (msg.what == progressMessage && headViewHolder.mVideoView != null) {
                headViewHolder.mSeekBar.setProgress((int) headViewHolder.mVideoView.getCurrentPosition());
                headViewHolder.mVideoPB.setProgress((int) headViewHolder.mVideoView.getCurrentPosition());
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // extra here.
            return false;
        }
    });
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_video_details);
        // Keeps the display awake while this screen is up; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        isShowDialog = false;
        isShowInstantConversation = false;
        popupHelper = new KeyboardUtil(this);
        // Asks for camera access. A denial reaches onPermissionsDenied, which closes this screen.
        requestCameraPermission();
        // The list's parent is passed only so the inflated views get layout params; they are left
        // unattached (false) until initViews adds them to answerAdapter as headers.
        videoHeaderView = getLayoutInflater().inflate(R.layout.head_video_player_details, (ViewGroup) recyclerview.getParent(), false);
        questionHeaderView = getLayoutInflater().inflate(R.layout.video_player_question, (ViewGroup) recyclerview.getParent(), false);
        exceptionView = getLayoutInflater().inflate(R.layout.handle_exception, (ViewGroup) recyclerview.getParent(), false);
        // The holder must exist before initViews, because buildHeaderView resizes the player block
        // through it.
        headViewHolder = new AnswerVideoDetailsHeadViewHolder(videoHeaderView);
        initViews();
        // The preference defaults to true, so the guide shows on the first visit; showGuide then
        // stores false.
        boolean isDashang = (boolean) SharedPrefsHelper.getValue("video_play_back_guide", true);

        if (isDashang) {
            showGuide();
        }
        // The top bar starts hidden; setupScrollListener shows it only while the list scrolls
        // towards later rows.
        rlTop.setVisibility(View.GONE);

        // This must run after initViews, because the refresh and field setup it calls use
        // reloadButton and the views found there.
        initPlayerAndViews();
        MobclickAgent.onEventValue(this, "answerVideo", new HashMap(), 6);
    }

    /**
     * Asks before streaming over a connection that is not Wi-Fi. Cancel closes the screen. Confirm
     * plays videoUrl and stores isNetWorkGPRS, so later visits skip this dialog and only show a
     * toast.
     */
    private void showNetworkDialog(final BaseActivity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.layout_data_network, null);
        TextView tvQueding = (TextView) dialogView.findViewById(R.id.tv_queding);
        TextView tvQuxiao = (TextView) dialogView.findViewById(R.id.tv_quxiao);
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                playVideo(videoUrl);
                SharedPrefsHelper.putValue("isNetWorkGPRS", true);
            }
        });

        // The custom view is set on the window after show(), so it replaces the default alert
        // layout that show() sets up.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        // A touch outside only dismisses the dialog: the screen stays open and nothing plays.
        dialog.setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        // Pull-to-refresh is turned off, so new answer rows can only arrive through load-more or
        // the reload button.
        refreshLayout.setEnableRefresh(false);
        loadingView = (FrameLayout) exceptionView.findViewById(R.id.fl_loading);
        networkErrorView = (FrameLayout) exceptionView.findViewById(R.id.fl_networkError);
        reloadButton = (TextView) exceptionView.findViewById(R.id.tv_reload);

        noDataView = (FrameLayout) exceptionView.findViewById(R.id.fl_nodata);
        noDataText = (TextView) exceptionView.findViewById(R.id.tv_nodata);
        // The no-data panel sits under the ask section, so its text refers to the list of other
        // answers.
        noDataText.setText(getString(R.string.no_other_answer));
        answererName = (TextView) questionHeaderView.findViewById(R.id.tv_name);
        noWantAnswerText = (TextView) questionHeaderView.findViewById(R.id.tv_NoWantAnswerData);//没数据时显示的

        answererAvatar = (CircleImageView) questionHeaderView.findViewById(R.id.civ);
        followIcon = (ImageView) questionHeaderView.findViewById(R.id.iv_follow);
        introText = (TextView) questionHeaderView.findViewById(R.id.tv_introduce);
        questionRecyclerView = (RecyclerView) questionHeaderView.findViewById(R.id.recyclerview);
        // The ask grid has two vertical columns, laid out the same way as the main answer grid
        // below it.
        GridLayoutManager gridlm = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        questionRecyclerView.setLayoutManager(gridlm);//问题列表布局

        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        // The adapter is built over questionList; both load methods append to that list and then
        // notify this adapter.
        answerAdapter = new AnswerVideoAdapter(this, questionList);
        recyclerview.setAdapter(answerAdapter);
        // The video header is added first so the player stays at the top, above the ask section
        // and the status panel added below.
        answerAdapter.addHeaderView(buildHeaderView());
        //问题列表adapter
        askAdapter = new AskVideoAdapter(this, askList);
        questionRecyclerView.setAdapter(askAdapter);

        answerAdapter.addHeaderView(questionHeaderView);
        answerAdapter.addHeaderView(exceptionView);
    }

    /**
     * Swaps the top bar and the bottom bar by scroll direction. When dy is above 0 (moving towards
     * later rows), the top bar shows and the bottom bar hides. When dy is 0 or below, the top bar
     * hides and the bottom bar returns, unless the viewer is the answerer.
     */
    private void setupScrollListener() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy <= 0) {
                    rlTop.setAlpha(0);
                    llBottom.setAlpha(1);
                    rlTop.setVisibility(View.GONE);
                    // The ids are compared as strings. For example, with mUid "42" and AId 42 the
                    // viewer is the answerer, and the bottom bar stays hidden.
                    if (mUid.equals("" + videoBean.getAId())) {
                        llBottom.setVisibility(View.GONE);
                    } else {
                        llBottom.setVisibility(View.VISIBLE);
                    }

                } else {
                    rlTop.setAlpha(1);
                    llBottom.setAlpha(0);
                    rlTop.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(40);
        // Load-more waits 500 ms on the layout before requesting, then loadMoreAnswers closes the
        // footer with success or failure.
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreAnswers();
                    }
                }, 500);
            }
        });

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the cursor to 0 makes the reload fetch the first page again, with the
                // loading panel and the timeout of loadAnswers.
                lastAnswerId = 0;
                loadAnswers();
            }
        });
        refreshLayout.setRefreshFooter(new com.smart.mirrorer.view.ClassicsFooter(this));
        refreshLayout.setFooterHeight(40);
    }

    /**
     * 初始化HeaderView
     */
    private View buildHeaderView() {
        adjustHeaderHeight();
        return videoHeaderView;
    }

    /**
     * Sets the player block to the screen height minus 100 raw pixels; for example, a 1920 px
     * display gives 1820 px. The cast only holds while mRlRootView's parent is a LinearLayout.
     */
    private void adjustHeaderHeight() {
        WindowManager wm = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) headViewHolder.mRlRootView.getLayoutParams();

        linearParams.height = height - 100;
        headViewHolder.mRlRootView.setLayoutParams(linearParams);
    }

    /**
     * 请求问题
     */
    private void requestAskVideo() {

        LogUtil2.info("demourl", "请求成功555555=====" + ApiEndpoints.findQuestionByIdUrl + "?id=" + videoBean.getQuestionid());

        // An empty question id is sent as "0". The ask grid shows only when the response has
        // status 1, data, an ask and a non-empty video URL. Every other result, including a
        // network error, shows the no-data text instead.
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(ApiEndpoints.findQuestionByIdUrl)
                .addParams("id", (TextUtils.isEmpty(videoBean.getQuestionid()) ? "0" : videoBean.getQuestionid()))
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2<QuestionsRecommendModel>) o, i);
                    }

                    public void handleResponse(ResultData2<QuestionsRecommendModel> result, int id) {
                        if (result != null && result.getStatus() == 1 && result.getData() != null) {
                            if (result.getData().getAsk() != null) {

                                if (TextUtils.isEmpty(result.getData().getAsk().getVideo().getVUrl())) {
                                    questionRecyclerView.setVisibility(View.GONE);
                                    noWantAnswerText.setVisibility(View.VISIBLE);
                                } else {
                                    questionRecyclerView.setVisibility(View.VISIBLE);
                                    noWantAnswerText.setVisibility(View.GONE);
                                    // The single returned ask becomes the only item in the ask
                                    // grid.
                                    askList.add(result.getData().getAsk());
                                    askAdapter.notifyDataSetChanged();
                                }
                            } else {
                                questionRecyclerView.setVisibility(View.GONE);
                                noWantAnswerText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            questionRecyclerView.setVisibility(View.GONE);
                            noWantAnswerText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        questionRecyclerView.setVisibility(View.GONE);
                        noWantAnswerText.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void initFieldList() {
        // The flow layout wraps chips onto new lines as needed. fieldAdapter is set here before
        // any network response arrives, so loadAnswererInfo can notify it safely.
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        fieldRecyclerview.setLayoutManager(layoutManager);
        fieldAdapter = new AnswerFieldAdapter(R.layout.item_field_horizontal, fieldNames);
        fieldRecyclerview.setAdapter(fieldAdapter);
    }

    /**
     * 加载回复
     */
    private void loadAnswers() {
        // Shows the loading panel first. The outcome then maps to a uiHandler code: rows give 3,
        // an empty row list gives 2, and a bad status or an error gives -1.
        uiHandler.sendEmptyMessage(1);
        Map<String, String> params = new HashMap<>();
        params.put("uids", mUid);
        params.put("questionid", videoBean.getQuestionid());// questionid 问题ID
        // The first call sends pg.curID=0. If that page returns 20 rows with lastID 157, the next
        // loadMoreAnswers sends pg.curID=157 with the same limit of 20.
        params.put("pg.curID", "" + lastAnswerId);
        params.put("pg.limit", "20");
        params.put("id", videoBean.getId());

        LogUtil2.info("demourl", ApiEndpoints.findVideoByQuestionIdUrl + "?uids=" + mUid +
                "&questionid=" + videoBean.getQuestionid() + "&pg.curID=" + lastAnswerId + "&pg.limit=20&id=" + videoBean.getId());

        OkHttpUtils.post()
                .url(ApiEndpoints.findVideoByQuestionIdUrl)
                .params(params)
                .build()
                .connTimeOut(5000)
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2<QuestionDetailsModel>) o, i);
                    }

                    public void handleResponse(ResultData2<QuestionDetailsModel> result, int id) {
                        if (result != null && result.getStatus() == 1 && result.getData() != null) {
                            if (!CollectionUtil.isNotEmpty(result.data.getRows())) {
                                LogUtil2.info("requestAnswersData", "____________无数据1");
                                uiHandler.sendEmptyMessage(2);
                            } else {
                                LogUtil2.info("requestAnswersData", "____________成功");
                                // The cursor moves only on a non-empty page, so an empty result
                                // keeps the previous cursor.
                                lastAnswerId = result.getData().getLastID();
                                questionList.addAll(result.data.getRows());
                                uiHandler.sendEmptyMessage(3);
                            }
                        } else {
                            LogUtil2.info("requestAnswersData", "____________出错1");
                            uiHandler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil2.info("requestAnswersData", "____________出错1");
                        uiHandler.sendEmptyMessage(-1);
                    }
                });
    }

    /**
     * 加载更多回复
     */
    private void loadMoreAnswers() {
        // Same request as loadAnswers, but without the loading panel. It always closes the footer:
        // success for an empty or a filled page, failure for a bad status or a network error. An
        // empty page leaves lastAnswerId unchanged, so the next pull sends the same cursor again.
        Map<String, String> params = new HashMap<>();
        params.put("uids", mUid);
        params.put("questionid", videoBean.getQuestionid());// questionid 问题ID
        params.put("pg.curID", "" + lastAnswerId);
        params.put("pg.limit", "20");
        params.put("id", videoBean.getId());

        OkHttpUtils.post()
                .url(ApiEndpoints.findVideoByQuestionIdUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2<QuestionDetailsModel>) o, i);
                    }

                    public void handleResponse(ResultData2<QuestionDetailsModel> result, int id) {
                        if (result != null && result.getStatus() == 1 && result.data != null) {
                            if (!CollectionUtil.isNotEmpty(result.data.getRows())) {
                                refreshLayout.finishLoadmore(true);
                            } else {
                                refreshLayout.finishLoadmore(true);
                                lastAnswerId = result.data.getLastID();
                                questionList.addAll(result.data.getRows());
                                answerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        refreshLayout.finishLoadmore(false);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releasePlayer stops the player and cancels the timer and the share dialog. isDestroyed
        // then also stops any timer task that is already running.
        releasePlayer();
        isDestroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @pub.devrel.easypermissions.AfterPermissionGranted(value = 5)
    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions((Context) this, perms)) {
            // Already have permission, do the thing
            LogUtil2.info("videodetails", "AfterPermissionGranted");
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(
                    R.string.permission_camera_rationale),
                    2, perms);
        }
    }

    /**
     * Routes every player callback to this activity. Only onPrepared does work: it starts the
     * progress timer and sets the bar ranges. The completion, info, error and size callbacks are
     * empty or return false.
     */
    private void setupVideoListeners() {
        headViewHolder.mVideoView.setOnPreparedListener(this);
        headViewHolder.mVideoView.setOnInfoListener(this);
        headViewHolder.mVideoView.setOnCompletionListener(this);
        headViewHolder.mVideoView.setOnVideoSizeChangedListener(this);
        headViewHolder.mVideoView.setOnErrorListener(this);
        headViewHolder.mVideoView.setDisplayAspectRatio(2);
    }

    /**
     * Picks the id to load: the parcelable's id first, then the VID extra. With neither, it shows
     * a toast and finishes the screen.
     */
    private void readIntentData() {
        videoBean = getIntent().getParcelableExtra("video_user_info");
        videoId = getIntent().getStringExtra("VID");
        if (videoBean != null && !TextUtils.isEmpty(videoBean.getId())) {
            LogUtil2.error("===vid:" + videoBean.getId());
            loadVideoEntity(videoBean.getId());

        } else if (!TextUtils.isEmpty(videoId)) {

            loadVideoEntity(videoId);
            LogUtil2.error("===vid:" + videoId);

        } else {
            LogUtil2.error("===vid:透传为空");
            ToastUtils.showShort(getString(R.string.no_video_id));
            finish();
        }

        // Every progress change, from the timer tick or from a drag, refreshes the elapsed label
        // and runs the preview limit and stop checks below.
        headViewHolder.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the player's own position, not the bar value, so during a drag
                // it shows where playback is rather than where the thumb is.
                headViewHolder.tvWatchTime.setText(DateUtil.formatTime(headViewHolder.mVideoView.getCurrentPosition(), "mm:ss"));
                // unpurchased videos stop at 3 minutes unless unlocked
                if (progress > 180 * 1000) {
                    // For example, progress 185000 on a video that is neither bought nor unlocked
                    // seeks back to 180000 and pauses. At most once per ClickThrottle500ms window
                    // it also asks the server to unlock the video. Once isUnlocked is true, later
                    // progress passes through.
                    if (!isPurchased && !isUnlocked) {
                        LogUtil2.error("seekbar==超过3分钟了");
                        headViewHolder.mVideoView.seekTo(180 * 1000);
                        controlVideo(true, "onProgressChanged");
                        if (ClickThrottle500ms.allowClick()) {
                            checkUnlockVideo();
                        }
                    }
                }

                // Progress past 10 ms while the player is not playing and isPaused is false is
                // taken as playback having stopped on its own, such as at the end, and opens the
                // finish dialog.
                if (progress > 10) {
                    if (!headViewHolder.mVideoView.isPlaying() && !isPaused) {
                        LogUtil2.info("videostop", "isPlaying");
                        showFinishDialog();
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                LogUtil2.error("seekbar==onStartTrackingTouch---");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil2.error("seekbar==onStopTrackingTouch---" + seekBar.getProgress());

                // The bar value is in milliseconds, so it can be passed straight to seekTo.
                // controlVideo then resumes playback and clears isPaused.
                headViewHolder.mVideoView.seekTo(seekBar.getProgress());
                controlVideo(false, "onStopTrackingTouch");
            }
        });

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        isPaused = false;
        headViewHolder.mVideoView.start();
    }

    /**
     * Runs once the server record arrives. It picks the URL, with the video_uri extra taking
     * priority over the record's URL, then plays it subject to the network check. It also fills
     * the header and starts the ask, answer and profile requests.
     */
    private void bindVideoData() {
        isPaid = videoBean.isPay();
        isLiked = videoBean.isLike();
        videoUrl = getIntent().getStringExtra("video_uri") != null ?
                getIntent().getStringExtra("video_uri") : videoBean.getVUrl();
        mNickName = mSettings.nickName.get();

        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils2.showShort(getString(R.string.url_null));
            finish();
            return;
        }
        if (!videoUrl.startsWith("http://") && !videoUrl.startsWith("https://")) {
            videoUrl = "http://" + videoUrl;
        }

        // On Wi-Fi the video plays at once. Otherwise it plays only after the user has accepted
        // mobile data once, and the first time it shows showNetworkDialog instead.
        if (!NetworkUtil.isWifiConnected(this)) {
            if (!(boolean) SharedPrefsHelper.getValue("isNetWorkGPRS", false)) {
                showNetworkDialog(this);
            } else {
                ToastUtils.showShort(getString(R.string.use_gprs));
                playVideo(videoUrl);
            }
        } else {
            playVideo(videoUrl);
        }

        headViewHolder.tv_filed.setText(UiStyles.findFieldById(
                videoBean.getFieldId()).getField());

        headViewHolder.tv_question_content.setText(videoBean.getContent());
        isPaid = videoBean.isPay();
        isLiked = videoBean.isLike();
        // A count of 0 is shown as empty text; toggleLike reads empty text back as 0.
        headViewHolder.mTvLikeCount.setText(videoBean.getLikeCount() == 0 ? "" : "" + videoBean.getLikeCount());
        headViewHolder.mTvCommentCount.setText(videoBean.getCommentCount() == 0 ? "" : "" + videoBean.getCommentCount());
        headViewHolder.ivLike.setImageResource(isLiked ? R.drawable.focus_red : R.drawable.icon_focus_video);
        answererName.setText(getString(R.string.know_answer) + "    " + videoBean.getAnickName());
        Glide.with(MyApp.getInstance()).load(videoBean.getAImg()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into(answererAvatar);
        // The profile, ask and answer requests all start from here, so none of them runs until the
        // video record has loaded.
        loadAnswererInfo();
        setupScrollListener();
        requestAskVideo();
        loadAnswers();
        setupClickListeners();
        // The answerer watching their own video sees no bottom bar and no reward button.
        if (mUid.equals("" + videoBean.getAId())) {
            llBottom.setVisibility(View.GONE);
            headViewHolder.ivDashang.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            headViewHolder.ivDashang.setVisibility(View.VISIBLE);
        }
        LogUtil2.error("muid:" + mUid + "||AId:" + videoBean.getAId());
        // isPurchased becomes true for the answerer, for the asker, or when getIsPurchase() is 1.
        // Nothing here sets it back to false.
        if (mUid.equals(String.valueOf(videoBean.getAId())) ||
                mUid.equals(String.valueOf(videoBean.getQId()))

                || videoBean.getIsPurchase() == 1) {
            isPurchased = true;
        }
    }


    /**
     * Fills the bottom bar, the intro, the field chips and the follow icon from the answerer's
     * profile. A non-success result leaves all of them at their layout defaults.
     */
    private void loadAnswererInfo() {
        LogUtil2.info("userinfo", "_____" + mUid + "___" + videoBean.getAId());
        AppActions.fetchUserInfo(mUid, "" + videoBean.getAId(), new SimpleCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((ResultData2<UserInfoBean>) o, i);
            }

            public void handleResponse(ResultData2<UserInfoBean> result, int id) {
                if (result != null && result.getStatus() == 1) {
                    tvBottomCharge.setText("¥ " + result.getData().getCharge());
                    tvBottomStar.setText("" + result.getData().getStar());
                    tvBottomCommentCount.setText(result.getData().getCommentCount() + getString(R.string.evaluation_count));
                    introText.setText(TextUtils.isEmpty(result.getData().getIntro())
                            ? getString(R.string.no_person_intro) : result.getData().getIntro());
                    if (!TextUtils.isEmpty(result.getData().getAnswerField())) {
                        fieldNames.clear();
                        // The field string is comma-separated; for example, "A,B" gives two chips.
                        // The list is cleared first, so the chips are replaced, not appended.
                        fieldNames.addAll(Arrays.asList(result.getData().getAnswerField().split(",")));
                        fieldAdapter.notifyDataSetChanged();
                    }
                    // The follow icon appears only when the viewer is not the answerer and
                    // getBuid() is 0; followAnswerer hides it again on success.
                    if (!mUid.equals("" + videoBean.getAId())) {//自己不显示关注
                        if (result.getData().getBuid() == 0) {
                            followIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a loading dialog and dismisses it on every outcome. A success hides the follow icon; a
     * bad result or a network error shows the failure toast.
     */
    private void followAnswerer() {
        showLoadDialog();
        OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                .addParams("uid", mUid)
                .addParams("buid", videoBean.getAId() + "")//关注的人id
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2) o, i);
                    }

                    public void handleResponse(ResultData2 result, int id) {
                        dismissLoadDialog();
                        if (result != null && result.getData() != null && result.getStatus() == 1) {
                            ToastUtils2.showShort(getString(R.string.focus_sucessed));
                            followIcon.setVisibility(View.GONE);
                        } else {
                            ToastUtils2.showShort(getString(R.string.focus_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.focus_failed));
                        LogUtil2.error("关注 onError");
                    }
                });
    }


    /**
     * Fetches the full record for vid. Only when data comes back does it replace videoBean and
     * call bindVideoData; with null data, nothing is bound and nothing plays.
     */
    private void loadVideoEntity(String vid) {
        videoId = vid;
        LogUtil2.info("videoentity", "vid===" + vid + "_______uid====" + mUid);

        OkHttpUtils.post()
                .url(ApiEndpoints.findVideoByIdUrl)
                .addParams("vid", vid)
                .addParams("uid", mUid)
                .build()
                .execute(new SimpleCallback() {
                             @Override
                             public void onResponse(Object o, int i) {
                                 handleResponse((ResultData2<LookItemInfo4Hot.RowsBean>) o, i);
                             }

                             public void handleResponse(ResultData2<LookItemInfo4Hot.RowsBean> result, int id) {
                                 if (result != null && result.getData() != null) {

                                     videoBean = result.getData();
                                     LogUtil2.info("video entity:" + videoBean.toString());
                                     bindVideoData();
                                 }
                             }
                         }
                );
    }

    /**
     * The resolved URL, kept in a field so the network dialog's confirm button can play it later.
     */
    String videoUrl;

    /**
     * 播放视频
     */
    private void playVideo(String url) {
        isPaused = false;
        headViewHolder.mVideoView.setVideoPath(url);
        headViewHolder.mVideoView.requestFocus();
        headViewHolder.mVideoView.start();
        headViewHolder.mIvControl.setImageResource(R.drawable.icon_play);
    }

    /**
     * Ticks every 1000 ms from the Timer thread, starting with no delay. Views are touched only
     * through progressHandler.
     */
    private void startProgressTimer() {
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed) {
                    if (progressTimer != null) {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                } else {
                    progressHandler.sendEmptyMessage(progressMessage);
                }
            }
        }, 0, 1000);
    }

    /**
     * Stores false before the guide is shown, so it appears only on the first visit even if the
     * screen closes early. It must run after initViews, which sets questionRecyclerView as the
     * view this guide targets.
     */
    private void showGuide() {
        SharedPrefsHelper.putValue("video_play_back_guide", false);
        View component = LayoutInflater.from(this).inflate(R.layout.layout_decor, (ViewGroup) this.getWindow().getDecorView(), false);
        guideView = new b(this)
                .a(questionRecyclerView, new d(component, DensityUtil.dp2px(this, 280.0F)))
                .a(LightType.Oval)//这个是指高亮的形状
                .d()
                .b(200)
                .a(new GuideView.a_2() {
                    @Override
                    public void a() {
                    }
                });
        guideView.g();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (headViewHolder.mVideoView != null) {
            headViewHolder.mVideoView.pause();
            isPaused = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (headViewHolder.mVideoView != null) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (headViewHolder.mVideoView != null) {
            headViewHolder.mVideoView.pause();
            isPaused = true;

            pausePosition = (int) headViewHolder.mVideoView.getCurrentPosition();
            LogUtil2.info("seekbar", "mPauseTime====" + pausePosition);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (headViewHolder.mVideoView != null) {
            headViewHolder.mVideoView.seekTo(pausePosition);

            headViewHolder.mVideoView.start();
            isPaused = false;
            headViewHolder.mIvControl.setImageResource(R.drawable.icon_play);
            if (isFirstResume) {
                isFirstResume = false;
            }
        }
    }

    /**
     * Wires the header controls; it is called only from bindVideoData, so a record that never
     * loads leaves these controls without listeners.
     */
    private void setupClickListeners() {
        if (videoBean != null) {

            headViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // releasePlayer also finishes the screen; the event is then posted on the bus
                    // with type 214.
                    releasePlayer();
                    BusProvider.getInstance().post(new EventBusInfo(214));
                }
            });

            headViewHolder.mIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareVideo();
                }
            });

            headViewHolder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The throttle drops repeated taps, so a second tap cannot send a second like
                    // request before the first reply has switched isLiked.
                    if (videoBean == null || !ClickThrottle500ms.allowClick()) {
                        return;
                    }

                    toggleLike();
                    MobclickAgent.onEventValue(AnswerVideoDetailsActivity.this, "Like", new HashMap(), 13);
                }
            });

            headViewHolder.ivDashang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle500ms.allowClick()) {
                        rewardAnswerer();
                        MobclickAgent.onEventValue(AnswerVideoDetailsActivity.this, "Reward", new HashMap(), 15);
                    }
                }
            });


            headViewHolder.mIvControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes isPlaying as the pause flag: a playing video is paused, and a paused
                    // one resumes.
                    controlVideo(headViewHolder.mVideoView.isPlaying(), "mIvControl");
                }
            });

            headViewHolder.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user with no phone number is sent to mobile registration instead of the
                    // comment box.
                    if (TextUtils.isEmpty(mSettings.phone.get())) {
                        AppActionUtils.goToMobileRegister(AnswerVideoDetailsActivity.this, false);
                        return;
                    }

                    if (ClickThrottle500ms.allowClick()) {
                        openComment();
                        MobclickAgent.onEventValue(AnswerVideoDetailsActivity.this, "Comment", new HashMap(), 14);
                    }
                }
            });
            answererAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the answerer's profile with role 1; the ask callback below opens the
                    // asker's profile with role 0.
                    Intent intent = new Intent(AnswerVideoDetailsActivity.this, UserInfomationActivity.class);
                    intent.putExtra("role", 1);
                    intent.putExtra("keyUseUid", "" + videoBean.getAId());
                    startActivity(intent);
                }
            });
            followIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followAnswerer();
                }
            });

            stockholderCallback = new DismissListener() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent(AnswerVideoDetailsActivity.this, UserInfomationActivity.class);
                    intent.putExtra("role", 0);
                    intent.putExtra("keyUseUid", "" + videoBean.getQId());
                    startActivity(intent);
                }
            };

            askAdapter.setListener(stockholderCallback);


            // The label and the click target both follow getStockholder(): 1 leads to the
            // shareholder screen, and any other value leads to the user equity screen, each with
            // videoId. Playback pauses before leaving.
            headViewHolder.tvStockTxt.setText((videoBean.getStockholder() == 1 ? getString(R.string.stock_txt27) : getString(R.string.stock_txt28)));
            headViewHolder.rl_buy_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoBean.getStockholder() == 1) {
                        if (ClickThrottle500ms.allowClick()) {
                            //跳到股东页面
                            isPaused = true;
                            headViewHolder.mVideoView.pause();
                            Intent intent = new Intent(AnswerVideoDetailsActivity.this, EquityDetailsShareholdersActivity.class);
                            intent.putExtra("vid", videoId);
                            startActivity(intent);
                        }
                    } else {
                        if (ClickThrottle500ms.allowClick()) {
                            //跳到用户页面
                            isPaused = true;
                            headViewHolder.mVideoView.pause();
                            Intent intent = new Intent(AnswerVideoDetailsActivity.this, EnquityDetailsUserActivity.class);
                            intent.putExtra("vid", videoId);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    private boolean isLiked;

    /**
     * Builds the popup once, and only when the record has an id; otherwise nothing happens.
     * Playback pauses while the popup is open.
     */
    private void openComment() {
        if (commentPopup == null) {
            if (videoBean != null && videoBean.getId() != null) {
                commentPopup = new CommentPopupWindow2(
                        this, videoBean.getId(), mUid);
            } else {
                return;
            }
        }

        commentPopup.showAtBottom();
        controlVideo(true, "doComment");
    }

    /**
     * true pauses and false starts; callfrom is only logged. Keeping isPaused and the icon in step
     * with the player matters, because the seek bar's stop check reads isPaused.
     */
    private void controlVideo(boolean isVideoControl, String callfrom) {
        LogUtil2.info("controlVideo", "controlVideo===" + callfrom);
        if (isVideoControl) {
            isPaused = true;
            headViewHolder.mVideoView.pause();
            headViewHolder.mIvControl.setImageResource(R.drawable.icon_pase);
        } else {
            isPaused = false;
            headViewHolder.mVideoView.start();
            headViewHolder.mIvControl.setImageResource(R.drawable.icon_play);

        }
    }

    /**
     * Fetches the signed-in user's account first, so the reward screen opens with their gold
     * balance. Only a network error shows a toast; a bad result is only logged.
     */
    private void rewardAnswerer() {
        OkHttpUtils.post()
                .url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().uid.get())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ShunYuAcount) o, i);
                    }

                    public void handleResponse(ShunYuAcount account, int id) {
                        handleAccountResult(account);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort(getString(R.string.get_acount_failed_txt));
                    }
                });
    }

    private void handleAccountResult(ShunYuAcount account) {
        // The reward screen opens only for status 1 with data present.
        if (account != null && account.getStatus() == 1 && account.getData() != null) {
            openRewardPage(account.getData().getGold());
        } else {
            com.socks.library.KLog.e("获取账户失败");
        }
    }

    /**
     * The balance is passed under the "diamonds" key, together with the video id.
     */
    private void openRewardPage(int diamonds) {
        Intent intent = new Intent(this, DaShangeForPlayBackActivity.class);
        intent.putExtra("vid", videoBean.getId());
        intent.putExtra("diamonds", diamonds);
        startActivity(intent);
    }

    /**
     * Chooses the delete or insert endpoint from the current isLiked. Status -1 shows the
     * no-repeat toast; any other non-success result does nothing.
     */
    private void toggleLike() {
        OkHttpUtils.post().url(isLiked ? ApiEndpoints.deleteLikeUrl : ApiEndpoints.insertLikeUrl)
                .addParams("vId", videoBean.getId())
                .addParams("uId", mUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2) o, i);
                    }

                    public void handleResponse(ResultData2 result, int id) {
                        if (result != null && result.getStatus() == 1) {
                            // The new count comes from the label, not the record. For example,
                            // label "5" and not liked gives 6, while an empty label and not liked
                            // gives 1.
                            int likeCount = Integer.valueOf(TextUtils.isEmpty(headViewHolder.mTvLikeCount.getText().toString()) ?
                                    "0" : headViewHolder.mTvLikeCount.getText().toString());
                            // The icon is chosen before isLiked flips, so a video that was liked
                            // shows the unliked icon.
                            headViewHolder.ivLike.setImageResource(isLiked ? R.drawable.icon_focus_video : R.drawable.focus_red);
                            EventBusInfo info = new EventBusInfo();
                            int sum = isLiked ? likeCount - 1 : likeCount + 1;
                            isLiked = !isLiked;
                            headViewHolder.mTvLikeCount.setText("" + sum);
                            headViewHolder.mTvLikeCount.setVisibility(sum == 0 ? View.GONE : View.VISIBLE);
                            info.setType(29);
                            // The updated record is posted as event type 29, and the new count as
                            // event type 209.
                            videoBean.setIsLike(isLiked ? 1 : 0);
                            info.setData(videoBean);
                            BusProvider.getInstance().post(info);
                            BusProvider.getInstance().post(new EventBusInfo(209, sum));
                        } else if (result != null && result.getStatus() == -1) {
                            ToastUtils2.showShort(getString(R.string.no_repeat_praise));
                        }
                    }
                });
    }

    /**
     * Stops playback, cancels the progress timer and the share dialog, then finishes the activity.
     * Setting isPaused first keeps the seek bar from reading the stop as the end of the video.
     */
    private void releasePlayer() {
        isPaused = true;
        headViewHolder.mVideoView.pause();
        headViewHolder.mVideoView.stopPlayback();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (focusDialog != null) {
            focusDialog.cancel();
            focusDialog = null;
        }
        finish();
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {

    }

    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
        return false;
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer) {
        startProgressTimer();
        headViewHolder.mSeekBar.setMax((int) headViewHolder.mVideoView.getDuration());
        headViewHolder.mVideoPB.setMax((int) headViewHolder.mVideoView.getDuration());
        videoDuration = (int) headViewHolder.mVideoView.getDuration();
        headViewHolder.tvVideoTime.setText(DateUtil.formatTime(headViewHolder.mVideoView.getDuration(), "mm:ss"));
    }

    /**
     * Asks the server to lift the preview limit for this user. The request is asynchronous, so the
     * value returned is isUnlocked as it was before this response; the caller ignores it. On
     * status 1 it sets isUnlocked and resumes playback; otherwise it clears the flag and shows the
     * server's message.
     */
    private boolean checkUnlockVideo() {

        Map<String, String> params = new HashMap<>();
        params.put("videoid", videoBean.getId());
        params.put("uid", mUid);
        params.put("lang", MyApp.language);
        OkHttpUtils.post().
                url(ApiEndpoints.addFreeUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2) o, i);
                    }

                    public void handleResponse(ResultData2 object, int id) {
                        if (object != null && object.getStatus() == 1) {

                            ToastUtils.showShort(getString(R.string.video_unlock));
                            isUnlocked = true;
                            controlVideo(false, "onProgressChanged");
                        } else {
                            isUnlocked = false;
                            ToastUtils.showShort("" + object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
        return isUnlocked;
    }

    @Override
    public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int i, int i1) {
    }

    @Override
    public void onDismiss() {
        com.socks.library.KLog.e("onDismiss");
        popupHelper.hideKeyboard(videoHeaderView);
    }

    @Override
    public void onEventMainThread(EventBusInfo event) {
        // 208 sets the comment count from the event data. 97 and 85 add or take away one from the
        // label, so "3" becomes "4" or "2". 236 and 256 resume playback.
        switch (event.getType()) {
            case 208:
                headViewHolder.mTvCommentCount.setText("" + event.getData());
                break;

            case 97:
                headViewHolder.mTvCommentCount.setText("" + (Integer.parseInt(headViewHolder.mTvCommentCount.getText().toString()) + 1));
                break;

            case 85:
                headViewHolder.mTvCommentCount.setText("" + (Integer.parseInt(headViewHolder.mTvCommentCount.getText().toString()) - 1));
                break;
            case 236:
                controlVideo(false, "EVENT_HOME_START_VIDEO_PLAYER");
                break;
            case 256:
                controlVideo(false, "EVENT_HOME_START_VIDEO_PLAYER");
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        com.socks.library.KLog.e("onPermissionGranted---");
        LogUtil2.info("videodetails", "onPermissionsGranted");

    }

    /**
     * The player listeners are set before readIntentData starts the load that leads to playVideo,
     * so onPrepared is never missed. The field list and refresh setup then run while that request
     * is in flight.
     */
    private void initPlayerAndViews() {
        setupVideoListeners();
        readIntentData();
        initFieldList();
        setupRefresh();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.title_permission)
                    .setRationale(R.string.rationale_refused)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.ok)
                    .build()
                    .show();
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    View finishDialogView;

    /**
     * Pauses playback, hides the header's close and share buttons, and offers replay, share or
     * close. Setting isPaused first stops the next progress tick from opening a second dialog.
     * Touches outside the dialog do not dismiss it.
     */
    private void showFinishDialog() {
        isPaused = true;
        headViewHolder.mVideoView.pause();
        headViewHolder.ivClose.setVisibility(View.GONE);
        headViewHolder.mIvShare.setVisibility(View.GONE);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        finishDialogView = inflater.inflate(R.layout.layout_decor_video_finish, null);
        LinearLayout startLayout = (LinearLayout) finishDialogView.findViewById(R.id.ll_start);
        LinearLayout shareLayout = (LinearLayout) finishDialogView.findViewById(R.id.ll_share);
        ImageView closeIcon = (ImageView) finishDialogView.findViewById(R.id.iv_gaimu_close);

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideoFromFinish();
            }
        });


        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isPaused = false;
                // Replay restarts from the current position without seeking, then shows the hidden
                // header buttons again.
                headViewHolder.mVideoView.start();

                headViewHolder.ivClose.setVisibility(View.VISIBLE);
                headViewHolder.mIvShare.setVisibility(View.VISIBLE);


            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only finishes the screen; onDestroy then releases the player.
                finish();
            }
        });
        dialog.show();
        dialog.getWindow().setContentView(finishDialogView);
        dialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) releases the player and finishes; the
        // superclass still handles every key event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            LogUtil2.info("onKeyDown", "____返回键");
            releasePlayer();
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the top bar, the field panel toggle, the feedback links and the ask button. Both
     * feedback targets open the answerer's comment page with type true. The ask button builds a
     * MsgInfo from the answerer's name, photo, position and company.
     */
    @OnClick({R.id.ll_select_category, R.id.m_tv_cancel, R.id.tv_bottom_comment_count, R.id.iv_feedback, R.id.tv_bottom_ask,
            R.id.iv_close_top, R.id.iv_top_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_close_top:
                releasePlayer();
                finish();
                break;

            case R.id.iv_top_share:
                shareVideo();
                break;
            case R.id.m_tv_cancel:
                bottomFieldLl.setVisibility(View.GONE);
                ivCategory.setImageResource(R.drawable.icon_up_gray);
                break;
            case R.id.ll_select_category:
                // Tapping the header toggles the field panel and flips the arrow; the cancel
                // button only closes the panel.
                if (bottomFieldLl.getVisibility() == View.GONE) {
                    ivCategory.setImageResource(R.drawable.icon_down_gray);
                    bottomFieldLl.setVisibility(View.VISIBLE);
                } else {
                    ivCategory.setImageResource(R.drawable.icon_up_gray);
                    bottomFieldLl.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_bottom_comment_count:
                Intent commentIntent = new Intent(this, CommentFeedBackActivity.class);
                commentIntent.putExtra("uid", videoBean.getAId() + "");
                commentIntent.putExtra("type", true);
                startActivity(commentIntent);
                break;
            case R.id.iv_feedback:
                Intent intent = new Intent(this, CommentFeedBackActivity.class);
                intent.putExtra("uid", videoBean.getAId() + "");
                intent.putExtra("type", true);
                startActivity(intent);
                break;

            case R.id.tv_bottom_ask:
                MsgInfo msgInfo = new MsgInfo();
                msgInfo.setAccount(videoBean.getAId() + "");
                msgInfo.setHeadImgUrl(videoBean.getAImg());
                msgInfo.setNickName(videoBean.getAnickName());
                msgInfo.setPosition(videoBean.getAposition());
                msgInfo.setCompany(videoBean.getAcompany());
                AppActions.showAskOptions(this, msgInfo);
                break;
        }
    }

    /**
     * Copies the answerer name plus a fixed suffix, the content, the answer image, the URL and the
     * id into a list item bean for the share dialog. The dialog is created once and reused.
     */
    private void shareVideo() {
        VideoListItemBean.RowsBean rowsBean = new VideoListItemBean.RowsBean();
        rowsBean.setAnickName(this.videoBean.getAnickName() + getString(R.string.answer_a_question_in_mirrorer_txt));
        rowsBean.setContent(this.videoBean.getContent());
        rowsBean.setQVideoImg(this.videoBean.getaVideoImg());
        rowsBean.setVUrl(this.videoBean.getvUrl());
        rowsBean.setId(this.videoBean.getId());

        if (focusDialog == null) {
            focusDialog = new VideoFocusDialog(this);
        }
        focusDialog.showShareAuthor(rowsBean, false);
    }

    /**
     * Does the same as shareVideo but is reached from the finish dialog; it shares the same
     * focusDialog instance.
     */
    private void shareVideoFromFinish() {
        VideoListItemBean.RowsBean rowsBean = new VideoListItemBean.RowsBean();
        rowsBean.setAnickName(this.videoBean.getAnickName() + getString(R.string.answer_a_question_in_mirrorer_txt));
        rowsBean.setContent(this.videoBean.getContent());
        rowsBean.setQVideoImg(this.videoBean.getaVideoImg());
        rowsBean.setVUrl(this.videoBean.getvUrl());
        rowsBean.setId(this.videoBean.getId());

        if (focusDialog == null) {
            focusDialog = new VideoFocusDialog(this);
        }
        focusDialog.showShareAuthor(rowsBean, false);
    }
}
