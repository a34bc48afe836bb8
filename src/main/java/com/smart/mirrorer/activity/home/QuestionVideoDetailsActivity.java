/*
 * Shows one question's video full screen with the asker's details, the short videos recorded in
 * reply, and a paged two-column grid of answer videos. It also lets the viewer like, share,
 * comment, follow, report or offer to answer. The question arrives as a parcelable intent extra
 * and most methods read it, so initData must finish its setup before any click or callback runs.
 * initData inflates the header, user and status views, builds the view holder, then starts
 * playback and the network loads. Server calls use AppActions or OkHttpUtils with SimpleCallback,
 * and their results update views and the shared flags isLiked, isLocked, canWantAnswer and
 * answerCursor. The answer-page load reports its progress through stateHandler, and the viewer
 * decides the controls: the asker gets lock and share, everyone else gets the bottom bar and the
 * answer dialog.
 */
package com.smart.mirrorer.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.guideview.GuideView;
import com.guideview.LightType;
import com.guideview.b;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pili.pldroid.player.PLMediaPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.CommentFeedBackActivity;
import com.smart.mirrorer.activity.other.QuestionProcessActivity;
import com.smart.mirrorer.activity.other.ShortVideoPlayActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.adapter.feed.AnswerVideoAdapter;
import com.smart.mirrorer.adapter.list.ShortVideoAdapter;
import com.smart.mirrorer.adapter.list.UserHeadAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.QuestionsUserList;
import com.smart.mirrorer.bean.conversation.ChatSessionBean;
import com.smart.mirrorer.bean.conversation.QuestionActionBean;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.home.RecordBean;
import com.smart.mirrorer.bean.home.RecordShortVideoBean;
import com.smart.mirrorer.bean.recommend.AskModel;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.UserInfoModel;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.listener.RecordShortVideoListener;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ClickThrottle1000ms;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.NetworkUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.QuestionShareDialog;
import com.smart.mirrorer.view.popupwindow.CommentPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Describe：提问展示页
 */
public class QuestionVideoDetailsActivity extends BaseActivity {

    /**
     * The fields marked with BindView are filled by ButterKnife.bind in onCreate, so any code that
     * runs before that call sees null here.
     */
    @BindView(R.id.ll_ask_process)
    LinearLayout llAskProcess;
    @BindView(R.id.iv_close_top)
    ImageView ivCloseTop;
    @BindView(R.id.ivDetailsTop)
    ImageView ivDetailsTop;
    @BindView(R.id.iv_top_lock_status)
    ImageView ivTopLockStatus;
    @BindView(R.id.iv_top_share)
    ImageView ivTopShare;
    @BindView(R.id.tv_bottom_star)
    TextView tvBottomStar;
    @BindView(R.id.tv_bottom_reward)
    TextView tvBottomReward;
    @BindView(R.id.tv_bottom_accept_price)
    TextView tvBottomAcceptPrice;
    @BindView(R.id.tv_bottom_coin)
    TextView tvBottomCoin;
    @BindView(R.id.tv_bottom_want_answer)
    TextView tvBottomWantAnswer;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_bottom_comment_count)
    TextView tvBottomCommentCount;
    @BindView(R.id.tv_bottom_share)
    TextView tvBottomShare;
    /**
     * This is the horizontal list inside userView; initView gives it shortVideoAdapter, so it
     * shows shortVideoList.
     */
    private RecyclerView wantAnswerList;
    private RecyclerView userList;
    private UserHeadAdapter userAdapter;
    /**
     * This user-section layout is the area the first-visit guide in showGuide points at, so it
     * must be found in initView before showGuide runs.
     */
    private LinearLayout focusLayout;
    private b guideView;
    /**
     * These three panels come from exceptionView and only stateHandler switches them; at most one
     * of them is visible after each state message.
     */
    private FrameLayout loadingLayout;
    private FrameLayout errorLayout;
    private FrameLayout noDataLayout;
    private TextView noDataText;
    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView introText;
    private ImageView followImage;
    private TextView questionText;
    /**
     * This is the RecordBean carried by event 249; its video and picture paths feed the type-3
     * action in submitAction.
     */
    RecordBean recordBean;
    private TextView answersText;
    private TextView wantAnswerText;
    private AnswerVideoAdapter answerAdapter;
    private View headerView;
    private View userView;
    private View exceptionView;
    /**
     * This list backs answerAdapter directly. loadAnswers and loadMoreAnswers append rows to it
     * and then notify the adapter, so it must not be replaced by a new list.
     */
    private List<QuestionsRecommendModel> answers = new ArrayList<>();
    private UserHeadAdapter unusedUserAdapter;
    private List<UserInfoModel> unusedUsers = new ArrayList<>();
    private int unusedCount = 0;
    private int unusedTotal;
    private ShortVideoAdapter shortVideoAdapter;
    private List<UserInfoModel> userModels;
    private List<RecordShortVideoBean.RowsBean> shortVideoList;
    /**
     * This is read from the "userInfo" extra in initData. Almost every method reads its id, asker
     * id, video URL or text.
     */
    private QuestionToBeBean.RowsBean question;
    /**
     * This is sent as "appointtime" with every action in submitAction; it stays an empty string
     * unless something assigns it.
     */
    private String appointTime = "";
    /**
     * This is the paging cursor for answer videos. It is sent as pg.curID and replaced by each
     * page's lastID. For example, 0 fetches the first 20 rows, and if that page reports lastID 57,
     * the next call sends 57.
     */
    private int answerCursor;
    private AudioManager audioManager;
    /**
     * When this is true the unlock icons are shown and toggleLock calls fetchDetailById; when it
     * is false the lock icons are shown and it calls fetchStatusById. It changes only after the
     * server returns status 1.
     */
    private boolean isLocked = true;
    /**
     * This mirrors the like icon. The ivFocus click reads it to choose action type 5 when it is
     * true or type 4 when it is false.
     */
    private boolean isLiked = false;
    /**
     * This stays null until loadLikeStatus gets data. The like and unlike handlers check it before
     * adjusting the count.
     */
    private AskModel askModel;

    public static final int REQUEST_CODE_RECORD = 96;
    private static final int UNUSED_FLAG = 0;
    /**
     * This turns false when checkWantAnswerStatus finds an existing session or a type-3 action
     * succeeds. After that the want-answer button only shows a toast.
     */
    private boolean canWantAnswer = true;//能不能再次回答

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding has to come before initData, because initData and initView use the bound views
        // right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_video_details);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Only the "userInfo" extra is read, and the next line already reads a field of it.
            question = intent.getParcelableExtra("userInfo");
        }

        LogUtil2.info("questionstatus","question==="+question.getQuestionstatus());

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        isShowDialog = false;
        isShowInstantConversation = false;
        // Paging starts at 0 so the first loadAnswers asks for the first page.
        answerCursor = 0;
        userModels = new ArrayList<>();
        shortVideoList = new ArrayList<>();
        // The parent is passed so the inflated layout gets its layout params, but attachToRoot is
        // false. These three views are added to the grid later as adapter headers, not to the
        // parent.
        headerView = getLayoutInflater().inflate(R.layout.activity_question_video, (ViewGroup) recyclerview.getParent(), false);
        userView = getLayoutInflater().inflate(R.layout.video_user_view, (ViewGroup) recyclerview.getParent(), false);
        exceptionView = getLayoutInflater().inflate(R.layout.handle_exception, (ViewGroup) recyclerview.getParent(), false);

        // initView has to run here. showGuide needs focusLayout, playVideo needs headHolder, and
        // the loaders need the adapters it creates.
        initView();

        // The preference defaults to true, so the guide shows on the first visit. showGuide writes
        // false straight away so it does not show again.
        boolean isFirst = (boolean) SharedPrefsHelper.getValue("video_question_guide", true);
        if (isFirst) {
            showGuide();
        }
        checkWantAnswerStatus();
        // On Wi-Fi the video plays at once. On mobile data it plays with a toast if the user
        // already agreed through the "isNetWorkGPRS" preference; otherwise the dialog asks first,
        // and playback waits for its confirm button.
        if (!NetworkUtil.isWifiConnected(this)) {
            boolean isNetWorkGPRS = (boolean) SharedPrefsHelper.getValue("isNetWorkGPRS", false);
            if (!isNetWorkGPRS) {
                showNetworkDialog(QuestionVideoDetailsActivity.this);
            } else {
                ToastUtils2.showShort(getString(R.string.use_gprs));
                playVideo();
            }
        } else {
            playVideo();
        }
        // The question text, the asker details and the like status are bound regardless of the
        // network choice, so they show even while the dialog is open.
        bindQuestionInfo();

        setupListeners();

        // Both loads start together and do not depend on each other. The short videos fill
        // userView, and the answers fill the grid below it.
        loadShortVideos();
        loadAnswers();
        bindClickListeners();
        MobclickAgent.onEventValue(this, "questionVideo", new HashMap<String, String>(), 7);
    }

    /**
     * This shows the mobile-data warning with a custom layout. Cancel leaves the screen, and
     * confirm remembers the choice and starts playback.
     */
    private void showNetworkDialog(BaseActivity activity) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_data_network, null);
        TextView queding = (TextView) view.findViewById(R.id.tv_queding);
        TextView quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the whole activity, because the video would not play without
                // consent.
                alertDialog.dismiss();
                finish();

            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Storing true makes later visits on mobile data skip this dialog and just show
                // the toast.
                SharedPrefsHelper.putValue("isNetWorkGPRS", true);
                playVideo();

            }
        });
        // The custom view is set on the window after show(), because AlertDialog installs its own
        // layout when it is first shown and would replace a view set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(true);
    }

    //查询当前用户对此问题的会话记录，有记录则不能再次回答
    private void checkWantAnswerStatus() {
        // This asks for the viewer's chat sessions on this question. Any session (total > 0)
        // disables answering; a failed or non-1 status leaves canWantAnswer true.
        AppActions.fetchChatSessionByUser(mUid, "" + question.getQuestionid(), new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResult((ResultData2<ChatSessionBean>) response, id);
            }

            public void handleResult(ResultData2<ChatSessionBean> result, int id) {
                if (result.getStatus() == 1) {
                    if (result.getData().getTotal() > 0) {
                        canWantAnswer = false;
                        tvBottomWantAnswer.setBackgroundResource(R.drawable.shape_want_answer_gray_bg);
                        tvBottomWantAnswer.setText(getString(R.string.want_answer_txt2));
                    }
                }

            }
        });


    }

    private void initView() {
        // Pull-to-refresh is off; the layout is used only for its load-more footer.
        refreshLayout.setEnableRefresh(false);
        loadingLayout = (FrameLayout) exceptionView.findViewById(R.id.fl_loading);
        errorLayout = (FrameLayout) exceptionView.findViewById(R.id.fl_networkError);
        reloadText = (TextView) exceptionView.findViewById(R.id.tv_reload);
        noDataLayout = (FrameLayout) exceptionView.findViewById(R.id.fl_nodata);
        noDataText = (TextView) exceptionView.findViewById(R.id.tv_nodata);
        noDataText.setText(getString(R.string.no_answers));
        questionText = (TextView) userView.findViewById(R.id.tv_question_txt);
        followImage = (ImageView) userView.findViewById(R.id.iv_follow);
        emptyText = (TextView) userView.findViewById(R.id.tv_NoWantAnswerData);
        wantAnswerText = (TextView) userView.findViewById(R.id.tv_want_answert);
        answersText = (TextView) userView.findViewById(R.id.tv_answers);
        nameText = (TextView) userView.findViewById(R.id.tv_name);
        avatarImage = (CircleImageView) userView.findViewById(R.id.civ);
        introText = (TextView) userView.findViewById(R.id.tv_introduce);
        focusLayout = (LinearLayout) userView.findViewById(R.id.ll_user_focus);
        wantAnswerList = (RecyclerView) userView.findViewById(R.id.rv_want_answer);

        // The view holder wraps the video header, and most later code reaches the player and
        // header controls through it. It has to exist before createHeader resizes it.
        headHolder = new QuestionVideoDetailsHeadViewHolder(headerView);

        // The answer grid uses two vertical columns. GridLayoutManager is a LinearLayoutManager,
        // which the scroll listener's cast relies on.
        recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false));
        answerAdapter = new AnswerVideoAdapter(this, answers);
        recyclerview.setAdapter(answerAdapter);
        // Headers are added in the order video header, user section, status panels, so the answer
        // cells follow the status panels.
        answerAdapter.addHeaderView(createHeader());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wantAnswerList.setLayoutManager(layoutManager);

        shortVideoAdapter = new ShortVideoAdapter(this, shortVideoList);
        wantAnswerList.setAdapter(shortVideoAdapter);


        answerAdapter.addHeaderView(userView);
        answerAdapter.addHeaderView(exceptionView);

        // A questionstatus of 1 starts with the lock icons and isLocked false; any other value
        // starts with the unlock icons and isLocked true.
        if (question.getQuestionstatus() == 1) {
            ivTopLockStatus.setImageResource(R.drawable.icon_lock_gray);
            headHolder.ivLockStatus.setImageResource(R.drawable.icon_lock_white);
            isLocked = false;
        } else {
            ivTopLockStatus.setImageResource(R.drawable.icon_unlock_gray);
            headHolder.ivLockStatus.setImageResource(R.drawable.icon_unlock_white);
            isLocked = true;

        }
    }

    private View createHeader() {
        adjustHeaderHeight();
        return headerView;
    }

    /**
     * This sizes the video header to the screen height minus 100 pixels so a strip of the content
     * below stays visible. For example, a 1920-pixel-high display gives a 1820-pixel header.
     */
    private void adjustHeaderHeight() {

        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int heigth = dm.heightPixels;

        // The cast assumes the parent of fl_root in the header layout is a LinearLayout; any other
        // parent would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headHolder.fl_root.getLayoutParams();
        layoutParams.height = heigth - 100;
        headHolder.fl_root.setLayoutParams(layoutParams);

    }

    /**
     * This starts the question video in the header. It is called from initData or from the network
     * dialog's confirm button, so it may run after the rest of the setup.
     */
    private void playVideo() {
        headHolder.videoView.setDisplayAspectRatio(2);
        // The URL is trimmed because stray whitespace around it would make the path invalid for
        // the player.
        headHolder.videoView.setVideoPath(question.getQuestionvideourl().trim());
        headHolder.videoView.requestFocus();
        headHolder.videoView.start();
        // On the first completion the video is restarted and looping is switched on, so from then
        // on it repeats without this callback.
        headHolder.videoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                headHolder.videoView.start();
                headHolder.videoView.setLooping(true);

            }
        });
    }


    /**
     * This fills the header and the user section from the question, then starts the two requests
     * that fill the like state and the asker's profile data.
     */
    private void bindQuestionInfo() {

        LogUtil2.info("questionId", "questionId====" + question.getQuestionid());
        LogUtil2.info("questionId", "time====" + question.getCreatetime());

        Glide.with(this).load(question.getAskheadpic()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into(headHolder.mCivHeadImg);
        headHolder.mTvName.setText(question.getAskname());
        // A sex value of 0 shows the female icon and 1 the male icon; any other value hides the
        // icon entirely.
        if (question.getAsksex() == 0) {
            headHolder.ivSex.setImageResource(R.mipmap.icon_female);
        } else if (question.getAsksex() == 1) {
            headHolder.ivSex.setImageResource(R.mipmap.icon_male);
        } else {
            headHolder.ivSex.setVisibility(View.GONE);
        }
        // This joins position and company with " · ". For example, "Designer" and "Studio" give
        // "Designer · Studio"; a blank position with a company still leaves the separator at the
        // start.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(question.getAskposition())) {
            sb.append(question.getAskposition());
        }
        if (!TextUtils.isEmpty(question.getAskcompany())) {
            sb.append(" · " + question.getAskcompany());
        }
        headHolder.mTvPositionAndCompany.setText(sb);
        // The field label is looked up from the question's field id through UiStyles.
        headHolder.tvField.setText(UiStyles.findFieldById(question.getFieldId()).getField());
        headHolder.tvCategoryAndQuestion.setText(question.getContent());
        updateOwnerControls();
        // Tapping the header avatar opens the asker's profile in role 0.
        headHolder.mCivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionVideoDetailsActivity.this, UserInfomationActivity.class);
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", question.getAskid());
                startActivity(intent);
            }
        });
        //问题的相关信息
        if (question.getCreatetime() == 0) {
            questionText.setVisibility(View.GONE);
        } else {
            questionText.setVisibility(View.VISIBLE);
            questionText.setText(DateUtil.formatTime(question.getCreatetime(), "yyyy-MM-dd HH:mm"));
        }

        // The application context is used here, so this image load is not bound to the activity's
        // lifecycle the way the header load above is.
        Glide.with(MyApp.getInstance()).load(question.getAskheadpic()).
                centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into(avatarImage);
        nameText.setText(getString(R.string.know_the_questioner) + "    " + question.getAskname());

        loadLikeStatus(question.getQuestionid() + "");
        loadUserInfo();


    }

    /**
     * This compares the viewer's uid with the asker id as strings. The asker gets the lock and
     * share controls and no bottom bar; other viewers get the details icon and the bottom bar, and
     * the lock is hidden.
     */
    private void updateOwnerControls() {
        if (mUid.equals(String.valueOf(question.getAskid()))) {
            headHolder.ivFocus.setVisibility(View.VISIBLE);
            headHolder.tv_like_count.setVisibility(View.VISIBLE);
            headHolder.ivLockStatus.setVisibility(View.VISIBLE);
            headHolder.ivIntro.setVisibility(View.GONE);
            headHolder.ivShare.setVisibility(View.VISIBLE);
            ivTopLockStatus.setVisibility(View.VISIBLE);
            ivTopShare.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
            ivDetailsTop.setVisibility(View.GONE);
            headHolder.iv_details.setVisibility(View.GONE);


        } else {
            ivDetailsTop.setVisibility(View.VISIBLE);
            headHolder.iv_details.setVisibility(View.VISIBLE);
            headHolder.ivFocus.setVisibility(View.VISIBLE);
            headHolder.tv_like_count.setVisibility(View.VISIBLE);
            headHolder.ivLockStatus.setVisibility(View.GONE);
            headHolder.ivIntro.setVisibility(View.GONE);
            headHolder.ivShare.setVisibility(View.GONE);
            ivTopLockStatus.setVisibility(View.GONE);
            ivTopShare.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This sends two profile requests. The first fetches the asker as seen by the viewer, for
     * stars, comment count, intro and follow state. The second fetches the viewer's own profile
     * only to store callTime.
     */
    private void loadUserInfo() {
        LogUtil2.info("userinfo","_____"+mUid+"___"+question.getAskid());
        AppActions.fetchUserInfo(mUid, question.getAskid() + "", new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResult((ResultData2<UserInfoBean>) response, id);
            }

            public void handleResult(ResultData2<UserInfoBean> result, int id) {
                if (result != null && result.getStatus() == 1) {
                    tvBottomStar.setText(result.getData().getStar() + "");
                    tvBottomCommentCount.setText(result.getData().getCommentCount()+ getString(R.string.evaluation_count));
                    // callTime is written by the second request, which can finish after this one,
                    // so this log may still show 0.
                    LogUtil2.info("calltime","==="+callTime);
                    introText.setText(TextUtils.isEmpty(result.getData().getIntro()) ? getString(R.string.no_person_intro) : result.getData().getIntro());
                    // The follow icon shows only for a viewer who is not the asker and only when
                    // buid is 0. It stays hidden if the request fails.
                    if (!mUid.equals(String.valueOf(question.getAskid()))) {//bui为0表示没有关注此人
                        if (result.getData().getBuid() == 0) {
                            followImage.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        });
        // The viewer's own callTime is kept for showSuccessDialog, which turns it into minutes.
        AppActions.fetchUserInfo(mUid, mUid, new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResult((ResultData2<UserInfoBean>) response, id);
            }

            public void handleResult(ResultData2<UserInfoBean> result, int id) {
                if (result != null && result.getStatus() == 1) {
                    callTime = result.getData().getCalltime();
                }
            }
        });

    }

    /**
     * This fetches the question's recommend data to set the like icon and the comment and like
     * counters. Missing data falls back to the unliked icon.
     */
    private void loadLikeStatus(String qid) {

        AppActions.fetchQuestionRecommend(mUid, qid, new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResult((ResultData2<QuestionsRecommendModel>) response, id);
            }

            public void handleResult(ResultData2<QuestionsRecommendModel> result, int id) {
                if (result != null && result.getData() != null) {
                    askModel = result.getData().getAsk();
                    // Any non-zero isLike counts as liked.
                    if (askModel.getIsLike() != 0) {
                        headHolder.ivFocus.setImageResource(R.drawable.focus_red);
                        isLiked = true;
                    } else {
                        headHolder.ivFocus.setImageResource(R.drawable.icon_focus_video);
                        isLiked = false;
                    }
                    headHolder.tv_comment_count.setText(askModel.getCommentcount() + "");
                    // The like counter shows watchCount; the like and unlike handlers in
                    // submitAction raise and lower that same value.
                    headHolder.tv_like_count.setText(askModel.getWatchCount() + "");
                } else {
                    headHolder.ivFocus.setImageResource(R.drawable.icon_focus_video);
                    isLiked = false;
                }


            }
        });
    }

    /**
     * Playback resumes whenever the screen comes back to the front, which pairs with the pause in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!headHolder.videoView.isPlaying()) {
            headHolder.videoView.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (headHolder.videoView.isPlaying()) {
            headHolder.videoView.pause();
        }

    }

    /**
     * This holds the direction of the last scroll: true after a downward scroll. The idle-state
     * check uses it so that reaching the end by scrolling up does not start another load.
     */
    private boolean canLoadMore = false;

    private void setupListeners() {

        // This LoadMoreListener asks the refresh layout to start its load-more footer; the
        // footer's listener below does the fetch.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.autoLoadmore();
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast works because the grid's GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1) && canLoadMore) {
                    LogUtil2.info("loadmore", "___________加载更多");
                    refreshLayout.autoLoadmore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling up or not moving shows the bottom bar, except for the asker, and hides
                // the top bar. Scrolling down swaps them, so at most one bar shows at a time.
                if (dy <= 0) {
                    rlTop.setAlpha(0);
                    rlBottom.setAlpha(1);
                    rlTop.setVisibility(View.GONE);
                    if (mUid.equals(String.valueOf(question.getAskid()))) {
                        rlBottom.setVisibility(View.GONE);
                    } else {
                        rlBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlTop.setAlpha(1);
                    rlBottom.setAlpha(0);
                    rlTop.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.GONE);

                }

                canLoadMore = dy > 0;
            }
        });
        // The footer is set twice in setupListeners; the later call with the app's own
        // ClassicsFooter is the one in place once setup ends.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(40.0F);
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The page fetch waits 500 ms after the footer starts loading.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreAnswers();
                    }
                }, 500);

            }
        });

        // The reload text sits in the error panel. It resets the cursor to 0 and repeats the
        // first-page load.
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerCursor = 0;
                loadAnswers();

            }
        });
        refreshLayout.setRefreshFooter(new com.smart.mirrorer.view.ClassicsFooter(this));
        refreshLayout.setFooterHeight(40.0F);

        // Tapping a short video pauses the header video and opens it in ShortVideoPlayActivity.
        // The 500 ms throttle stops a double tap from opening two players.
        shortVideoListener = new RecordShortVideoListener() {
            @Override
            public void onVideoSelected(RecordShortVideoBean.RowsBean data) {
                if (ClickThrottle500ms.allowClick()) {
                    headHolder.videoView.pause();
                    Intent intent = new Intent(QuestionVideoDetailsActivity.this, ShortVideoPlayActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
            }
        };
        shortVideoAdapter.setVideoClickListener(shortVideoListener);


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        headHolder.videoView.start();

    }

    private int totalRows;
    private TextView emptyText;
    private int lastId = 0;

    /**
     * This fetches up to 100 short videos recorded for this question in a single request starting
     * at cursor 0. Empty rows, a bad status or a network error show emptyText instead of the list.
     */
    private void loadShortVideos() {
        Map<String, String> map = new HashMap<>();
        map.put("qid", question.getQuestionid() + "");
        map.put("pg.limit", "100");
        map.put("pg.curID", "0");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.searchResponseUserVideoListUrl);
        builder.params(map).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResult((ResultData2<RecordShortVideoBean>) response, id);
                    }

                    public void handleResult(ResultData2<RecordShortVideoBean> result, int id) {
                        if (result != null && result.getStatus() == 1 && result.getData() != null) {
                            if (!CollectionUtil.isNotEmpty(result.data.getRows())) {
                                wantAnswerList.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);

                            } else {
                                wantAnswerList.setVisibility(View.VISIBLE);
                                emptyText.setVisibility(View.GONE);
                                // totalRows and lastId are stored from the page, but this method
                                // always requests cursor 0 itself.
                                totalRows = result.getData().getTotalRows();
                                lastId = result.getData().getLastID();
                                shortVideoList.addAll(result.data.getRows());
                                shortVideoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            wantAnswerList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        wantAnswerList.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                });

    }

    private void loadUsers() {
        Map<String, String> map = new HashMap<>();
        map.put("id", question.getQuestionid() + "");
        map.put("type", "3");
        map.put("pg.curID", lastId + "");
        map.put("pg.limit", "200");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.searchResponseUserListUrl);
        builder.params(map).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResult((ResultData2<QuestionsUserList>) response, id);
                    }

                    public void handleResult(ResultData2<QuestionsUserList> result, int id) {
                        if (result != null && result.getStatus() == 1 && result.getData() != null) {
                            if (!CollectionUtil.isNotEmpty(result.data.getRows())) {
                                wantAnswerList.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);

                            } else {
                                wantAnswerList.setVisibility(View.VISIBLE);
                                emptyText.setVisibility(View.GONE);
                                totalRows = result.getData().getTotalRows();
                                lastId = result.getData().getLastID();
                                userModels.addAll(result.data.getRows());
                                userAdapter.notifyDataSetChanged();
                            }
                        } else {
                            wantAnswerList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        wantAnswerList.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * This loads the first or a reloaded page of 20 answer videos. It shows the loading panel
     * first, then sends exactly one of the no-data, success or error states to stateHandler.
     */
    private void loadAnswers() {
        stateHandler.sendEmptyMessage(STATE_LOADING);

        Map<String, String> map = new HashMap<>();
        map.put("uids", mUid);
        map.put("questionid", question.getQuestionid() + "");
        map.put("pg.curID", "" + answerCursor);
        map.put("pg.limit", 20 + "");
        LogUtil2.info("debugurl", ApiEndpoints.findVideoByQuestionIdUrl + "?uids=" + mUid + "&questionid=" + question.getQuestionid() + "&pg.curID=" + answerCursor + "&pg.limit=20");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findVideoByQuestionIdUrl);
        // Only this first-page request sets a 5-second connect timeout; loadMoreAnswers keeps the
        // library default.
        builder.params(map).build()
                .connTimeOut(5 * 1000L)
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResult((ResultData2<QuestionDetailsModel>) response, id);
                    }

                    public void handleResult(ResultData2<QuestionDetailsModel> result, int id) {
                        if (result != null && result.getStatus() == 1 && result.getData() != null) {
                            if (!CollectionUtil.isNotEmpty(result.data.getRows())) {
                                LogUtil2.info("requestAnswersData", "____________无数据1");

                                stateHandler.sendEmptyMessage(STATE_NODATA);

                            } else {
                                LogUtil2.info("requestAnswersData", "____________成功");

                                // The new cursor is taken before the rows are appended, so a later
                                // loadMoreAnswers continues after this page.
                                answerCursor = result.getData().getLastID();
                                answers.addAll(result.data.getRows());
                                stateHandler.sendEmptyMessage(STATE_SUCESSED);

                            }
                        } else {
                            LogUtil2.info("requestAnswersData", "____________出错1");

                            stateHandler.sendEmptyMessage(STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil2.info("requestAnswersData", "____________出错1");

                        stateHandler.sendEmptyMessage(STATE_ERROR);
                    }
                });

    }

    /**
     * The Handler is created during field initialisation on the main thread, so its messages
     * switch views on that thread. Load-more stays off until a success message arrives.
     */
    private Handler stateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATE_SUCESSED:
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    answerAdapter.notifyDataSetChanged();
                    refreshLayout.setEnableLoadmore(true);
                    break;

                // An error hides the other panels and shows the panel with the reload text.
                case STATE_ERROR:
                    refreshLayout.setEnableLoadmore(false);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    break;
                case STATE_LOADING:
                    refreshLayout.setEnableLoadmore(false);
                    loadingLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    break;
                case STATE_NODATA:
                    refreshLayout.setEnableLoadmore(false);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;

            }


        }
    };

    /**
     * These are the message codes sent to stateHandler; only the switch above reads them.
     */
    private static final int STATE_SUCESSED = 3;
    private static final int STATE_ERROR = -1;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NODATA = 2;

    private TextView reloadText;
    private TextView unusedTextView;
    private RecordShortVideoListener shortVideoListener;


    /**
     * This fetches the next 20 answers from answerCursor without touching the status panels. It
     * ends the footer with true for any valid reply and false for a bad status or a network error.
     */
    private void loadMoreAnswers() {

        Map<String, String> map = new HashMap<>();
        map.put("uids", mUid);
        map.put("questionid", question.getQuestionid() + "");
        map.put("pg.curID", "" + answerCursor);
        map.put("pg.limit", 20 + "");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findVideoByQuestionIdUrl);
        builder.params(map).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResult((ResultData2<QuestionDetailsModel>) response, id);
                    }

                    public void handleResult(ResultData2<QuestionDetailsModel> result, int id) {
                        if (result != null && result.getStatus() == 1 && result.data != null) {
                            // An empty page ends loading as a success but leaves the cursor
                            // unchanged, so the next load asks for the same cursor again.
                            if (!CollectionUtil.isNotEmpty(result.data.getRows())) {
                                refreshLayout.finishLoadmore(true);

                            } else {
                                refreshLayout.finishLoadmore(true);
                                answerCursor = result.data.getLastID();
                                answers.addAll(result.data.getRows());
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

    /**
     * This wires the header buttons, the avatar, the follow icon and the comment area. It runs
     * after initView and bindQuestionInfo, so the holder and the user-section views already exist.
     */
    private void bindClickListeners() {

        headHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns RESULT_OK with the question id to the caller before finishing.
                headHolder.videoView.stopPlayback();
                headHolder.videoView.pause();
                Intent intent = new Intent();
                intent.putExtra("questionId", question.getQuestionid());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        headHolder.ivLockStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLock();
            }
        });
        headHolder.ivIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionVideoDetailsActivity.this, QuestionProcessActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        headHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQuestion();
            }
        });
        // The action type is chosen from isLiked before the 500 ms throttle check, so a throttled
        // tap changes only actionType and sends nothing.
        headHolder.ivFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLiked) {
                    actionType = "5";
                } else {
                    actionType = "4";
                }
                if (ClickThrottle500ms.allowClick()) {
                    submitAction();
                }
            }
        });
        // The details icon shows the answer choice dialog.
        headHolder.iv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswerDialog();
            }
        });

        // This avatar sits in the user section and opens the same profile as the header avatar.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionVideoDetailsActivity.this, UserInfomationActivity.class);
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", question.getAskid() + "");
                startActivity(intent);
            }
        });
        followImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusUser();
            }
        });
        // Commenting needs a mobile number. Without one the user is sent to mobile registration;
        // with one the popup opens at most once per 500 ms.
        headHolder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mSettings.mobile.get())) {
                    AppActionUtils.goToMobileRegister(QuestionVideoDetailsActivity.this, false);
                } else {
                    if (ClickThrottle500ms.allowClick()) {
                        showCommentPopup();
                    }

                }
            }
        });

    }

    /**
     * This follows the asker behind a loading dialog. Success needs status 1 and non-null data,
     * and only then is the follow icon hidden; any other result or an error shows the failure
     * toast.
     */
    private void focusUser() {

        showLoadDialog();
        OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                .addParams("uid", mUid)
                .addParams("buid", question.getAskid() + "")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResult((ResultData2) response, id);
                    }

                    public void handleResult(ResultData2 result, int id) {
                        dismissLoadDialog();
                        if (result != null && result.getData() != null && result.getStatus() == 1) {
                            ToastUtils2.showShort(getString(R.string.focus_sucessed));
                            followImage.setVisibility(View.GONE);
                        } else {
                            ToastUtils2.showShort(getString(R.string.focus_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.focus_failed));
                    }
                });
    }

    /**
     * This is the action code shared by the dialogs, the event handler and submitAction. The
     * submitAction callbacks read the current value rather than the one that was sent, so starting
     * a new action before the reply arrives changes which branch runs.
     */
    private String actionType;

    /**
     * This shows a two-button dialog: the instant button sends a type-1 action and leaves the
     * screen, and the other button sends a report for this question.
     */
    private void showAnswerDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.AlertDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.want_to_answer_dialog,null);
        Button tvInstantAnswer = (Button) view.findViewById(R.id.tv_instant_answer);
        Button tvOrderAnswer = (Button) view.findViewById(R.id.tv_order_answer);

        tvInstantAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes right after the request is sent, so the success toast and
                // the event 215 post in submitAction may run after this screen is gone.
                alertDialog.dismiss();
                actionType = "1";
                submitAction();
                Intent intent = new Intent();
                intent.putExtra("questionId", question.getQuestionid());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tvOrderAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                reportVideo(question.getQuestionid() + "");
            }
        });
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * This posts one question action using actionType: 1 instant talk, 2 appointment, 3 answer
     * video, 4 like, 5 unlike. On status 1 it updates the views and posts a bus event; the failure
     * branches show toasts.
     */
    private void submitAction() {

        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("qid", question.getQuestionid() + "");
        map.put("type", actionType);//1即时对话 2预约对话  3抢话 4点赞 5取消点赞
        map.put("appointtime", appointTime);
        // Type 3 sends only the file names of the recorded video and cover, not their contents. A
        // blank cover path becomes an empty string.
        if (actionType.equals("3")) {
            map.put("answervideourl", new File(videoPath).getName());
            map.put("answervideocoverurl", TextUtils.isEmpty(coverPath) ? "" : new File(coverPath).getName());
        }
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.questionActionUrl);
        builder.params(map).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResult((ResultData2<QuestionActionBean>) response, id);
                    }

                    public void handleResult(ResultData2<QuestionActionBean> result, int id) {

                        if (result.getStatus() == 1) {
                            if (actionType.equals("1")) {//即时对话
                                ToastUtils2.showShort(getString(R.string.handler_sucess));
                                BusProvider.getInstance().post(new EventBusInfo(215));

                            } else if (actionType.equals("2")) {//预约对话
                                // Types 2 and 3 both store the current time under "firstClickTime"
                                // and post event 240; they differ in the success dialog variant.
                                SharedPrefsHelper.putValue("firstClickTime", System.currentTimeMillis());
                                BusProvider.getInstance().post(new EventBusInfo(240));
                                showSuccessDialog(2);

                            } else if (actionType.equals("3")) {//抢话

                                // A successful answer video disables the button for the rest of
                                // this screen, matching what checkWantAnswerStatus does when a
                                // session already exists.
                                canWantAnswer = false;
                                tvBottomWantAnswer.setBackgroundResource(R.drawable.shape_want_answer_gray_bg);
                                tvBottomWantAnswer.setText(getString(R.string.want_answer_txt2));
                                MobclickAgent.onEventValue(QuestionVideoDetailsActivity.this, "WantToAnswer", new HashMap<String, String>(), 8);//抢话
                                SharedPrefsHelper.putValue("firstClickTime", System.currentTimeMillis());
                                BusProvider.getInstance().post(new EventBusInfo(240));
                                showSuccessDialog(1);


                            } else if (actionType.equals("4")) {//点赞
                                ToastUtils2.showShort(getString(R.string.have_praise));
                                headHolder.ivFocus.setImageResource(R.drawable.focus_red);
                                isLiked = true;
                                if (askModel != null) {
                                    // A like adds one to the count. For example, 5 becomes 6 and
                                    // the counter shows "6". It is skipped if loadLikeStatus never
                                    // filled askModel.
                                    askModel.setWatchCount(askModel.getWatchCount() + 1);
                                    headHolder.tv_like_count.setText(askModel.getWatchCount() + "");
                                }
                                BusProvider.getInstance().post(new EventBusInfo(239));
                            } else if (actionType.equals("5")) {//取消点赞
                                ToastUtils2.showShort(getString(R.string.have_cancel_praise));
                                headHolder.ivFocus.setImageResource(R.drawable.icon_focus_video);
                                isLiked = false;
                                // An unlike subtracts one only while the count is above 0, so the
                                // shown count never goes negative.
                                if (askModel != null && askModel.getWatchCount() > 0) {
                                    askModel.setWatchCount(askModel.getWatchCount() - 1);
                                    headHolder.tv_like_count.setText(askModel.getWatchCount() + "");
                                }
                                BusProvider.getInstance().post(new EventBusInfo(239));
                            }
                        } else {
                            // When the status is not 1, the server's code is read from the data;
                            // only code 2 produces a message.
                            LogUtil2.info("question", "code===" + result.getData().getCode());
                            if (result.getData().getCode() == 1) {
                            } else if (result.getData().getCode() == 2) {
                                ToastUtils2.showShort(getString(R.string.rejected_you_answer));
                            } else if (result.getData().getCode() == 3) {

                            } else if (result.getData().getCode() == 4) {
                            }


                        }


                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (actionType.equals("1")) {//即时对话
                            ToastUtils2.showShort(getString(R.string.no_intreated_failed));

                        } else if (actionType.equals("2")) {//预约对话
                            ToastUtils2.showShort("预约对话失败,稍后再试");
                        } else if (actionType.equals("3")) {//抢话
                            ToastUtils2.showShort(getString(R.string.instant_conversation_failed));
                        } else if (actionType.equals("4")) {//点赞
                            ToastUtils2.showShort(getString(R.string.focus_failed));
                        } else if (actionType.equals("5")) {//取消点赞
                            ToastUtils2.showShort(getString(R.string.cancel_focus_failed));
                        }
                    }
                });
    }

    private void sendImMessage(int msgType, String text) {
        IMMessage message = MessageBuilder.createTextMessage("" + question.getAskid(), SessionTypeEnum.P2P, text);
        Map<String, Object> map = new HashMap<>();
        map.put("msgType", msgType);
        map.put("uid", mUid);// 操作人
        map.put("nickname", mUserInfo.getNickName());
        message.setFromAccount(mUid);
        message.setRemoteExtension(map);
        message.setPushContent(text);
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });

    }

    /**
     * Variant 1 follows a successful answer video and hides the time line. Variant 2 follows an
     * appointment and shows the chosen time from timeBuilder.
     */
    private void showSuccessDialog(int type) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.instant_me_know, null);
        LinearLayout llAskProcess = (LinearLayout) dialogView.findViewById(R.id.ll_ask_process);
        TextView tvQuestionTime = (TextView) dialogView.findViewById(R.id.tv_question_time);
        TextView tvQuestionType = (TextView) dialogView.findViewById(R.id.tv_question_type);
        TextView tvTime = (TextView) dialogView.findViewById(R.id.tv_time);
        if (type == 1) {
            tvQuestionTime.setVisibility(View.GONE);
            tvQuestionType.setText(getString(R.string.stock_txt24));
        } else if (type == 2) {
            tvQuestionTime.setVisibility(View.VISIBLE);
            tvQuestionTime.setText("时间: " + timeBuilder.toString());
            tvQuestionType.setText("请留意提问者接受预约");
        }

        TextView tvKonw = (TextView) dialogView.findViewById(R.id.tv_konw);
        TextView tvCharge = (TextView) dialogView.findViewById(R.id.tv_charge);
        TextView tvDanwei = (TextView) dialogView.findViewById(R.id.tv_danwei);
        LogUtil2.info("chargedd","___________"+mUserInfo.getCharge());
        LogUtil2.info("calltime","==="+callTime/60);
        // The charge shown comes from the viewer's own profile in mUserInfo, not from this
        // question.
        tvCharge.setText(mUserInfo.getCharge() + "");
        // The duration is shown in whole minutes, defaulting to 10 when callTime is 0. For
        // example, 600 gives 10, 90 gives 1 after integer division, and 0 gives the default 10.
        tvTime.setText((callTime != 0 ? callTime / 60 : 10) + "");
        tvKonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        llAskProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionVideoDetailsActivity.this, QuestionProcessActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(dialogView);
        // 设置点击屏幕Dialog不消失
        alertDialog.setCanceledOnTouchOutside(false);
    }

    private void showOrderDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.order_conversation_dialog, null);
        TextView tvQuxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView tvQueding = (TextView) view.findViewById(R.id.tv_queding);
        TextView tvOrderTime = (TextView) view.findViewById(R.id.tv_orderTime);
        tvOrderTime.setText(timeBuilder.toString());
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                headHolder.videoView.start();

            }
        });
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                headHolder.videoView.start();
            }
        });
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        // 设置点击屏幕Dialog不消失
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * This posts a report for this question's video with videoType 2 and a fixed report text from
     * resources. A non-1 status or a network error shows the failure toast.
     */
    private void reportVideo(String qUid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("vid", qUid);
        map.put("videoType", "2");//2 提问视屏
        map.put("content", String.valueOf(getString(R.string.i_report_this_video_txt)));
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.addVideoReportUrl);
        builder.params(map).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResult((ResultData2<VideoListItemBean>) response, id);
                    }

                    public void handleResult(ResultData2<VideoListItemBean> result, int id) {
                        if (result.getStatus() == 1) {
                            ToastUtils2.showShort(getString(R.string.report_sucessed));
                        } else {
                            ToastUtils2.showShort(getString(R.string.report_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort(getString(R.string.report_failed));
                    }
                });
    }


    /**
     * Back stops playback, posts event 214 and finishes without setting a result, unlike the close
     * buttons. A repeat count of 0 handles only the first press of a held key, and returning true
     * consumes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            headHolder.videoView.stopPlayback();

            BusProvider.getInstance().post(new EventBusInfo(214));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These are the recorded video and cover paths from event 249; submitAction reads them for
     * type 3 only.
     */
    String videoPath;
    String coverPath;
    StringBuilder timeBuilder;
    int selectedDay;
    String[] dayNames = {"今天", "明天"};
    String[] laterDayNames = {"明天", "后天"};

    private void showTimePicker() {

        timeBuilder = new StringBuilder();
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.order_answer_time, null);
        NumberPicker npDay = (NumberPicker) view.findViewById(R.id.numberPicker_day);
        NumberPicker npHour = (NumberPicker) view.findViewById(R.id.numberPicker_hour);
        NumberPicker npMinte = (NumberPicker) view.findViewById(R.id.numberPicker_minte);
        Calendar calendar = Calendar.getInstance();
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE) + 10;

        if (hour == 23 && minute > 59) {
            selectedDay++;
            pickMode = 2;
            npDay.setDisplayedValues(laterDayNames);
            npDay.setMinValue(0);
            npDay.setMaxValue(1);
            npHour.setMinValue(0);
            npHour.setMaxValue(23);
            npMinte.setMinValue((minute - 60));
            npMinte.setMaxValue(59);

        } else {
            pickMode = 1;
            npDay.setDisplayedValues(dayNames);
            npDay.setMinValue(0);
            npDay.setMaxValue(1);
            if (minute > 59) {
                npHour.setMinValue(1 + hour);
                npHour.setMaxValue(23);
                npMinte.setMinValue((minute - 60));
                npMinte.setMaxValue(59);
            } else {
                npHour.setMinValue(hour);
                npHour.setMaxValue(23);
                npMinte.setMinValue(minute);
                npMinte.setMaxValue(59);
            }
        }

        npHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker.getValue() != hour) {
                    npMinte.setMinValue(0);
                    npMinte.setMaxValue(59);
                } else {
                    if (hour == 23 && minute > 59) {
                        npMinte.setMinValue(minute - 60);
                        npMinte.setMaxValue(59);

                    } else {
                        if (minute > 59) {
                            npMinte.setMinValue(minute - 60);
                            npMinte.setMaxValue(59);
                        } else {
                            npMinte.setMinValue(minute);
                            npMinte.setMaxValue(59);
                        }
                    }
                }
            }
        });
        npDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (newVal == 0) {
                    selectedDay--;
                    if (hour == 23 && minute > 59) {
                        npHour.setMinValue(0);
                        npHour.setMaxValue(23);
                        npMinte.setMinValue(minute - 60);
                        npMinte.setMaxValue(59);
                    } else {
                        if (minute > 59) {
                            npHour.setMinValue(1 + hour);
                            npHour.setMaxValue(23);
                            npMinte.setMinValue(minute - 60);
                            npMinte.setMaxValue(59);
                        } else {
                            npHour.setMinValue(hour);
                            npHour.setMaxValue(23);
                            npMinte.setMinValue(minute);
                            npMinte.setMaxValue(59);
                        }
                    }

                } else {
                    selectedDay++;
                    npHour.setMinValue(0);
                    npHour.setMaxValue(23);
                    npMinte.setMinValue(0);
                    npMinte.setMaxValue(59);
                }
            }
        });


        Button tvSendOrderTime = (Button) view.findViewById(R.id.tv_send_order_time);
        tvSendOrderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newMonth = calendar.get(Calendar.MONTH) + 1;
                //预约日期模式  1: 今天/明天 2:明天/后天
                String dateTime = (calendar.get(Calendar.YEAR)) + "-" + (newMonth) + "-" + (selectedDay) + " " + npHour.getValue() + ":" + npMinte.getValue() + ":00";
                if (pickMode == 1) {
                    timeBuilder.append(npDay.getValue() == 0 ? dayNames[0] : dayNames[1]);
                } else if (pickMode == 2) {
                    timeBuilder.append(npDay.getValue() == 0 ? laterDayNames[0] : laterDayNames[1]);
                }
                timeBuilder.append("  " + npHour.getValue() + " : " + npMinte.getValue());

                actionType = "2";
                appointTime = DateUtil.toTimestamp(dateTime, "yyyy-MM-dd HH:mm:ss") + "000";

                submitAction();

                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(true);


    }

    /**
     * 预约日期模式  1: 今天/明天 2:明天/后天
     */
    int pickMode = 1;

    /**
     * The guide preference is written false before the guide is built, so the guide appears on the
     * first visit only.
     */
    private void showGuide() {
        SharedPrefsHelper.putValue("video_question_guide", false);
        View decorView = getWindow().getDecorView();

        View view = LayoutInflater.from(this).inflate(R.layout.layout_decor, (ViewGroup) decorView, false);
        guideView = new b(this).a(focusLayout, new com.guideview.a.d(view, DensityUtil.dp2px(this, 220.0F))).a(LightType.Oval).d().b(200).a(new GuideView.a_2() {
            @Override
            public void a() {
            }
        });
        guideView.g();
    }

    /**
     * Playback pauses whenever the screen is hidden and restarts in onStart. The null checks guard
     * the holder's player only, not the holder itself.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != headHolder.videoView && headHolder.videoView.isPlaying()) {
            headHolder.videoView.pause();

        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != headHolder.videoView && !headHolder.videoView.isPlaying()) {
            headHolder.videoView.start();

        }
    }


    /**
     * This handles bus events on the main thread. Events 257 and 236 restart the header video, 208
     * writes its data into the comment counter, and 249 turns a recording into a type-3 action.
     */
    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 257:
                LogUtil2.info("onKeyDown","____继续播放");
                headHolder.videoView.start();
                break;
            case 249:
                // The recording's paths are copied into fields before submitAction, because
                // submitAction reads videoPath and coverPath rather than taking them as arguments.
                recordBean = (RecordBean) event.getData();
                videoPath = recordBean.getVideo();
                coverPath = recordBean.getPic();
                actionType = "3";
                submitAction();
                break;

            case 208:
                headHolder.tv_comment_count.setText(event.getData() + "");
                break;
            case 236:
                headHolder.videoView.start();
                break;
            default:
                break;


        }
    }

    /**
     * This is the viewer's call time in seconds, set by the second request in loadUserInfo. It is
     * 0 until that request succeeds.
     */
    private int callTime;

    /**
     * These are the ButterKnife click handlers for the top bar, the bottom bar and the feedback
     * icon; several of them repeat what the header buttons do.
     */
    @OnClick({R.id.iv_close_top, R.id.iv_top_lock_status, R.id.ivDetailsTop, R.id.ll_ask_process, R.id.tv_bottom_share, R.id.tv_bottom_comment_count,R.id.iv_top_share,R.id.iv_feedback,R.id.tv_bottom_want_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The feedback icon and the comment count both open CommentFeedBackActivity for the
            // asker, with type false.
            case R.id.iv_feedback:
            case R.id.tv_bottom_comment_count:
                Intent intent = new Intent(this, CommentFeedBackActivity.class);
                intent.putExtra("uid", question.getAskid() + "");
                intent.putExtra("type", false);
                startActivity(intent);
                break;
            case R.id.tv_bottom_want_answer:
                // Answering needs, in order, that no answer was made yet, that the 1000 ms
                // throttle allows the tap, that a mobile number is bound, and that position and
                // company are filled. Only then does recording start with request code
                // REQUEST_CODE_RECORD.
                if (canWantAnswer) {
                    if (ClickThrottle1000ms.allowClick()) {
                        if (TextUtils.isEmpty(mSettings.mobile.get())) {
                            AppActionUtils.goToMobileRegister(QuestionVideoDetailsActivity.this, true);
                        } else {
                            if (TextUtils.isEmpty(mUserInfo.getPosition()) || TextUtils.isEmpty(mUserInfo.getCompany())) {
                                AppActionUtils.openPersonalBackground(QuestionVideoDetailsActivity.this);
                            } else {
                                startActivityForResult(new Intent(QuestionVideoDetailsActivity.this, RecordShortVideoActivity.class), REQUEST_CODE_RECORD);
                            }
                        }
                    }
                } else {
                    ToastUtils2.showShort(getString(R.string.no_repeat_click));
                }
                break;
            // The top share button is not throttled; the bottom share button allows one tap per
            // 500 ms.
            case R.id.iv_top_share:
                shareQuestion();
                break;
            case R.id.tv_bottom_share:
                    if (ClickThrottle500ms.allowClick()) {
                        shareQuestion();
                    }
                break;
            case R.id.ll_ask_process:
                Intent processIntent = new Intent(QuestionVideoDetailsActivity.this, QuestionProcessActivity.class);
                processIntent.putExtra("type", 2);
                startActivity(processIntent);
                break;
            case R.id.ivDetailsTop:
                showAnswerDialog();
                break;
            case R.id.iv_top_lock_status:
                toggleLock();
                break;
            // Closing from the top bar returns RESULT_OK with the question id, the same as the
            // header close button.
            case R.id.iv_close_top:
                headHolder.videoView.pause();
                headHolder.videoView.stopPlayback();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("questionId", question.getQuestionid());
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            default:
                break;
        }
    }

    private QuestionShareDialog shareDialog;

    /**
     * This copies the asker name plus a fixed suffix, the text, the cover, the video URL and the
     * id into a VideoListItemBean row for the share dialog.
     */
    private void shareQuestion() {

        VideoListItemBean.RowsBean item = new VideoListItemBean.RowsBean();
        item.setAnickName(question.getAskname() + getString(R.string.ask_a_question_in_mirrorer_txt));
        item.setContent(question.getContent());
        item.setQVideoImg(question.getQuestionpicurl());
        item.setVUrl(question.getQuestionvideourl());
        item.setId(question.getQuestionid() + "");
        // The share dialog is created on the first share and reused afterwards.
        if (shareDialog == null) {
            shareDialog = new QuestionShareDialog(QuestionVideoDetailsActivity.this);
        }
        shareDialog.showPlainDialog(item, false);
    }

    /**
     * This switches the question's open or closed state on the server. The icons, the toast and
     * isLocked change only when the reply has status 1, so a failed call leaves the current state
     * shown.
     */
    private void toggleLock() {
        if (isLocked) {//当前为未锁状态
            AppActions.fetchDetailById(question.getQuestionid() + "", new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResult((ResultData2) response, id);
                }

                public void handleResult(ResultData2 result, int id) {
                    if (result.getStatus() == 1) {
                        ivTopLockStatus.setImageResource(R.drawable.icon_lock_gray);
                        headHolder.ivLockStatus.setImageResource(R.drawable.icon_lock_white);
                        ToastUtils2.showShort(getString(R.string.have_close_this_question));
                        isLocked = false;
                    }
                }
            });
        } else {
            AppActions.fetchStatusById(question.getQuestionid() + "", new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResult((ResultData2) response, id);
                }

                public void handleResult(ResultData2 result, int id) {

                    if (result.getStatus() == 1) {
                        ivTopLockStatus.setImageResource(R.drawable.icon_unlock_gray);
                        headHolder.ivLockStatus.setImageResource(R.drawable.icon_unlock_white);
                        ToastUtils2.showShort(getString(R.string.have_open_question));
                        isLocked = true;
                    }
                }
            });
        }
    }


    /**
     * This holder is created in initView; the lifecycle methods, the dialogs and the callbacks all
     * use it without a null check.
     */
    private QuestionVideoDetailsHeadViewHolder headHolder;
    private CommentPopupWindow commentPopup;

    /**
     * The popup is created once with the question id and the viewer's uid, then reused. The header
     * video pauses while it is open.
     */
    private void showCommentPopup() {
        if (commentPopup == null) {
            commentPopup = new CommentPopupWindow(this, question.getQuestionid()+"", mUid);
        }
        commentPopup.showAtBottom();
        headHolder.videoView.pause();
    }
}
