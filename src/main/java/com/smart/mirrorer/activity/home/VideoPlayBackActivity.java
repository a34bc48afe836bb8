/*
 * Plays a recorded answer video in a full-height header at the top of a scrolling list, runs a
 * chat room beside it, and pages in more answer videos to the same question below. Once camera and
 * microphone permission is held, initAfterPermission builds the header views, reads the PlayBean
 * extra, configures the PLMediaPlayer, enters the NIM chat room and starts three network loads,
 * and later callbacks rely on headHolder and playData being set by then. Player callbacks do one
 * of three things: start the elapsed-time counter, retry through playHandler on network-type
 * errors, or close the screen. Chat-room callbacks maintain the member avatar strip and the
 * scrolling message list. Answer pages use lastId as a cursor and report their outcome to
 * refreshHandler, which switches the loading, error and no-data views, and onDestroy sends a leave
 * notice, leaves the room, stops the timer and unbinds PhoneService.
 */
package com.smart.mirrorer.activity.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.CommentFeedBackActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.adapter.chat.CallChatAdapter;
import com.smart.mirrorer.adapter.feed.AnswerVideoAdapter;
import com.smart.mirrorer.adapter.feed.AskVideoAdapter;
import com.smart.mirrorer.adapter.item.AnswerFieldAdapter;
import com.smart.mirrorer.adapter.list.AvatarStripAdapter;
import com.smart.mirrorer.adapter.list.ChatRoomMemberAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.nim.PlayBean;
import com.smart.mirrorer.bean.other.VideoBean;
import com.smart.mirrorer.bean.qiniu.MsgDataBean;
import com.smart.mirrorer.bean.recommend.AskModel;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.DismissListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.qiniu.core.StreamNetworkUtil;
import com.smart.mirrorer.qiniu.core.activity.DaShangeForPlayBackActivity;
import com.smart.mirrorer.qiniu.core.activity.ShareForStreamActivity;
import com.smart.mirrorer.service.PhoneService;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.UserInfoDialog;
import com.smart.mirrorer.view.popupwindow.VideoLiveBottomDailog;
import com.smart.mirrorer.view.widget.FlowLayoutManager;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also serves as the PopupWindow dismiss listener, whose callback does nothing, and as the
 * EasyPermissions callback target that either continues setup or closes the screen.
 */
public class VideoPlayBackActivity extends BaseActivity implements PopupWindow.OnDismissListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = VideoPlayBackActivity.class.getSimpleName();

    /**
     * Video id from the "vid" extra; sent with the answer-page, like, share and ivDashang
     * requests, and like taps are ignored while it is empty.
     */
    private String videoId;
    /**
     * Parcelable from the "key_play_live" extra with the stream URL, chat id, question and
     * answerer details; it must be present when the activity starts, because readIntentData
     * dereferences it directly.
     */
    private PlayBean.DataBean playData;

    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.m_tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_select_category)
    LinearLayout llSelectCategory;
    @BindView(R.id.field_recyclerview)
    RecyclerView fieldRecyclerview;
    @BindView(R.id.bottom_field_ll)
    RelativeLayout bottomFieldLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_close_top)
    ImageView ivCloseTop;
    @BindView(R.id.iv_top_share)
    ImageView ivTopShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_bottom_ask)
    TextView tvBottomAsk;
    @BindView(R.id.tv_bottom_charge)
    TextView tvBottomCharge;
    @BindView(R.id.tv_bottom_comment_count)
    TextView tvBottomCommentCount;
    @BindView(R.id.tv_bottom_star)
    TextView tvBottomStar;
    @BindView(R.id.tv_top_duaration)
    TextView tvTopDuaration;

    private AnswerFieldAdapter fieldAdapter;
    /**
     * Backing list for fieldAdapter, refilled from the answerer's comma-separated answer fields.
     */
    private List<String> fieldList = new ArrayList<>();
    /**
     * Last toast shown by showToast; it is cancelled before the next one, so each error message
     * replaces the previous one instead of queueing.
     */
    private Toast toast = null;
    /**
     * Stream address taken from playData.getHub(); each MSG_RETRY reconnect reloads it.
     */
    private String videoUrl = null;
    /**
     * Starts true and follows onPause/onResume. While it is true, showToast shows nothing and a
     * queued MSG_RETRY is dropped when it fires.
     */
    private boolean isPaused = true;


    /**
     * Chat room id as a string. When it is empty the room is not entered and no chat or notice
     * messages are sent.
     */
    private String chatRoomId;
    private UserInfoBean otherUserInfo;
    /**
     * Created once by startDurationTimer and cancelled in onDestroy.
     */
    private Timer durationTimer;
    /**
     * Danmaku list shared with chatAdapter; it grows from local sends and from received msg_type 7
     * messages.
     */
    private List<MsgDataBean> chatMessages = new ArrayList<>();
    private CallChatAdapter chatAdapter;

    /**
     * Views of the video header. It stays null until initAfterPermission runs, which is why the
     * lifecycle methods test it and why a non-null value marks setup as done.
     */
    private VideoPlayerBackHeadViewHolder headHolder;
    /**
     * Answer videos for the main grid below the headers; each page is appended.
     */
    private List<QuestionsRecommendModel> questionList = new ArrayList<>();
    private AnswerVideoAdapter questionsAdapter;
    private View questionView;
    private TextView nameView;
    private TextView introView;
    private CircleImageView avatarImage;
    private RecyclerView questionRecyclerview;
    private AskVideoAdapter askAdapter;
    /**
     * Holds the asker entry from loadQuestionRecommend, shown in the two-column grid inside
     * questionView.
     */
    private List<AskModel> askList = new ArrayList<>();
    //回答视频上面要显示的用户头像列表等头部布局
    private View headView;
    private ChatRoomMemberAdapter commentAdapter;
    private RecyclerView secondaryRecyclerview;
    private PhoneServiceConnection phoneServiceConnection;

    /**
     * Paging cursor. 0 asks for the first page, each non-empty page response replaces it with the
     * server's getLastID(), and the reload button resets it to 0.
     */
    private int lastId = 0;
    private FrameLayout loadingLayout;
    private FrameLayout networkErrorLayout;
    private TextView reloadView;
    private FrameLayout noDataLayout;
    private TextView noDataView;
    /**
     * Header holding the loading, network-error and no-data overlays that refreshHandler switches.
     */
    private View exceptionView;

    private AvatarStripAdapter headAdapter;
    /**
     * Up to five chat-room member avatars for the horizontal strip in the header.
     */
    private List<String> avatarList = new ArrayList<>();
    /**
     * Count of qualifying members reached in the latest refreshRoomMembers pass, shown in
     * tvMenberNum.
     */
    private int memberCount;
    private KeyboardUtil keyboardUtil;

    /**
     * Starts the elapsed-time counter the first time either of the two watched info codes arrives.
     * After that, playbackStarted keeps later arrivals from calling startDurationTimer again.
     */
    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            KLog.e(TAG, "onInfo: " + what + ", " + extra);
            if ((what == 10001 || what == 10002) &&
                    !playbackStarted) {
                startDurationTimer();
                playbackStarted = true;
            }
            return false;
        }
    };

    /**
     * Maps each player error code to a toast, then either schedules a reconnect or closes the
     * screen. Only the three cases whose toasts read connection timeout, stream disconnected and
     * network IO error set isNeedReconnect. Every other code, including unknown ones through
     * default, ends in finish().
     */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            boolean isNeedReconnect = false;
            LogUtil2.info("videoplayback", "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -2:
                    showToast("Invalid URL !");
                    break;
                case -875574520:
                    showToast("404 resource not found !");
                    break;
                case -111:
                    showToast("Connection refused !");
                    break;
                case -110:
                    showToast("Connection timeout !");
                    isNeedReconnect = true;
                    break;
                case -541478725:
                    showToast("Empty playlist !");
                    break;
                case -11:
                    showToast("Stream disconnected !");
                    isNeedReconnect = true;
                    break;
                case -5:
                    showToast("Network IO Error !");
                    isNeedReconnect = true;
                    break;
                case -825242872:
                    showToast("Unauthorized Error !");
                    break;
                case -2001:
                    showToast("Prepare timeout !");
                    KLog.e("Prepare timeout !");
                    break;
                case -2002:
                    showToast("Read frame timeout !");
                    KLog.e("Read frame timeout !");
                    break;
                case -1:
                    showToast("unknown error !");
                    break;
                default:
                    showToast("unknown error !");
                    break;
            }
            // 如果是网络异常 一段时间后重连
            if (isNeedReconnect) {
                // reconnectPlayer merges repeated errors into one pending retry.
                reconnectPlayer();
            } else {
                LogUtil2.error("playback_dev", "mOnErrorListener，大家都散了吧");
                finish();
            }
            // Return true means the error has been handled
            // If return false, then `onCompletion` will be called
            return true;
        }
    };

    /**
     * Reaching the end of the recording shows the finished toast and closes the screen.
     */
    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            KLog.e(TAG, "Play Completed !");
            LogUtil2.error("playback_dev", "mOnCompletionListener，大家都散了吧");
            ToastUtils2.showShort(getString(R.string.live_finish));
            finish();
        }
    };

    /**
     * Guards startDurationTimer so that only one Timer is scheduled for this activity.
     */
    private boolean timerStarted = false;
    /**
     * Set on the first qualifying onInfo event and not reset afterwards, so playback that restarts
     * after a reconnect leaves the timer alone.
     */
    private boolean playbackStarted = false;

    /**
     * Main-looper handler that performs delayed reconnects. A MSG_RETRY does nothing while paused.
     * With a network it reloads videoUrl and restarts playback; without one it queues another
     * retry 500 ms later, so offline retries repeat until the network returns or the activity
     * pauses.
     */
    private Handler playHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RETRY:
                    if (!isPaused) {
                        if (StreamNetworkUtil.isNetworkAvailable(VideoPlayBackActivity.this)) {
                            headHolder.mVideoView.setVideoPath(videoUrl);
                            headHolder.mVideoView.start();
                        } else {
                            reconnectPlayer();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Receives the result of enterChatRoom. Success announces this user with a msg_type 5 notice
     * and loads the member avatars. The two recognised failure codes get a toast, and other
     * failures and exceptions are only logged.
     */
    private RequestCallback<EnterChatRoomResultData> enterRoomCallback = new RequestCallback<EnterChatRoomResultData>() {
        @Override
        public void onSuccess(EnterChatRoomResultData result) {
            KLog.e("主流程", "加入聊天室成功 房间号为:" + chatRoomId);
            // 加入聊天室成功
            sendChatRoomExtension(5, chatRoomId);
            refreshRoomMembers();
        }

        @Override
        public void onFailed(int code) {
            if (code == 13003) {
                ToastUtils2.showShort(getString(R.string.you_in_blacklist));
            } else if (code == 404) {
                ToastUtils2.showShort(getString(R.string.chatroom_not_exist));
            } else {
                KLog.e("主流程", "加入聊天室 onFailed code : " + code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            KLog.e("主流程", "加入聊天室 onException errorCode : " + NIMClient.getService(ChatRoomService.class).getEnterErrorCode(chatRoomId) + " , exception e=" + exception.getMessage());
        }
    };
    /**
     * The only message code playHandler handles.
     */
    private static final int MSG_RETRY = 1;

    /**
     * Sets up the layout and ButterKnife bindings, then leaves all other setup to the permission
     * check. PhoneService is bound whatever the permission outcome, which matches the
     * unconditional unbind in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_back);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);

        requestPermissions();

        // Both flags are inherited from BaseActivity and are set to false before any view setup.
        isShowDialog = false;
        isShowInstantConversation = false;

        bindPhoneService();
    }

    /**
     * BIND_AUTO_CREATE creates PhoneService if needed and keeps it alive while this activity stays
     * bound.
     */
    private void bindPhoneService() {
        phoneServiceConnection = new PhoneServiceConnection();
        bindService(new Intent(this, PhoneService.class), phoneServiceConnection, BIND_AUTO_CREATE);

    }

    @AfterPermissionGranted(4)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initAfterPermission();
        } else {
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.permission_record_and_camera_rationale),
                    4,
                    perms);
        }
    }

    /**
     * Runs the one-time setup in a fixed order. Views must exist before readIntentData writes into
     * them, playData must be read before setupListeners and the loads use it, and fieldAdapter
     * must exist before loadAnchorInfo's callback notifies it. The headHolder check makes a second
     * call return at once.
     */
    private void initAfterPermission() {
        if (headHolder != null) return;
        inflateViews();
        readIntentData();
        setupListeners();
        initFieldList();
        // The path is set after setupListeners has applied the AVOptions and listeners; playback
        // itself is started from onResume or a retry.
        headHolder.mVideoView.setVideoPath(videoUrl);
        // Room entry is skipped when chatRoomId is empty, which also leaves the member strip and
        // the danmaku list empty.
        if (!TextUtils.isEmpty(chatRoomId)) {
            enterChatRoom();
        }

        // Replaces the name text already set by readIntentData, so the spacing used here is the
        // one shown.
        nameView.setText(getString(R.string.know_answer) + "    " + playData.getAnickName());
        Glide.with(MyApp.getInstance()).load(playData.getAImg()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into(avatarImage);
        // The three loads run independently, and each callback updates only its own views.
        loadAnchorInfo();
        loadQuestionRecommend();
        loadAnswers();
        bindClickListeners();
    }

    /**
     * Builds the list's header stack and wires every adapter. Headers are added in the order video
     * head, asker section, state overlay, so they appear in that order above the two-column answer
     * grid. The views are inflated against the recycler's parent without being attached, which
     * gives them layout params for that parent.
     */
    private void inflateViews() {
        headView = getLayoutInflater().inflate(R.layout.head_video_play_back, ((ViewGroup) recyclerview.getParent()), false);
        questionView = getLayoutInflater().inflate(R.layout.video_player_question, ((ViewGroup) recyclerview.getParent()), false);
        exceptionView = getLayoutInflater().inflate(R.layout.handle_exception, ((ViewGroup) recyclerview.getParent()), false);
        headHolder = new VideoPlayerBackHeadViewHolder(headView);
        keyboardUtil = new KeyboardUtil(this);

        // Pull-to-refresh is turned off; only the load-more footer set in setupListeners is used.
        refreshLayout.setEnableRefresh(false);
        /*********************异常处理**********************/
        loadingLayout = (FrameLayout) exceptionView.findViewById(R.id.fl_loading);
        networkErrorLayout = (FrameLayout) exceptionView.findViewById(R.id.fl_networkError);
        reloadView = (TextView) exceptionView.findViewById(R.id.tv_reload);
        noDataLayout = (FrameLayout) exceptionView.findViewById(R.id.fl_nodata);
        noDataView = (TextView) exceptionView.findViewById(R.id.tv_nodata);
        // The no-data overlay always says there are no other answers, because it only appears for
        // this question's answer list.
        noDataView.setText(getString(R.string.no_other_answer));

        /*********************观看问题回答用户 信息 **********************/
        nameView = (TextView) questionView.findViewById(R.id.tv_name);
        avatarImage = (CircleImageView) questionView.findViewById(R.id.civ);
        introView = (TextView) questionView.findViewById(R.id.tv_introduce);
        questionRecyclerview = (RecyclerView) questionView.findViewById(R.id.recyclerview);
        // Two columns for the asker grid inside questionView.
        GridLayoutManager askLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        questionRecyclerview.setLayoutManager(askLayoutManager);

        /*********************要播放的回答视频**********************/
        GridLayoutManager answerLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(answerLayoutManager);
        questionsAdapter = new AnswerVideoAdapter(this, questionList);
        recyclerview.setAdapter(questionsAdapter);
        // getHeaderView resizes the video header before adding it, so the header fills most of the
        // screen.
        questionsAdapter.addHeaderView(getHeaderView());

        askAdapter = new AskVideoAdapter(this, askList);
        questionRecyclerview.setAdapter(askAdapter);
        questionsAdapter.addHeaderView(questionView);

        questionsAdapter.addHeaderView(exceptionView);

        /*********************头部回答视频播放**********************/
        // 聊天室成员头像横滚列表 设置
        LinearLayoutManager avatarLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Horizontal strip of member avatars fed from avatarList.
        headHolder.headRecyclerview.setLayoutManager(avatarLayoutManager);
        headAdapter = new AvatarStripAdapter(avatarList);
        headHolder.headRecyclerview.setAdapter(headAdapter);
        headHolder.mVideoView.setVisibility(View.VISIBLE);

        //弹幕列表设置
        LinearLayoutManager msgLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Vertical danmaku list fed from chatMessages.
        headHolder.rv_msg.setLayoutManager(msgLayoutManager);
        chatAdapter = new CallChatAdapter(chatMessages);
        headHolder.rv_msg.setAdapter(chatAdapter);
    }

    /**
     * Returns headView after adjusting its height; it must run after headHolder is created.
     */
    private View getHeaderView() {
        adjustHeadHeight();
        return headView;
    }

    /**
     * Sets the header root's height to the screen height minus 100 pixels; for example, a
     * 1920-pixel-tall display gives 1820. The cast requires mRlRootView to sit inside a
     * LinearLayout.
     */
    private void adjustHeadHeight() {
        WindowManager wm = this.getWindowManager();
        //定义一个DisplayMetrics对象，获取屏幕信息
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headHolder.mRlRootView.getLayoutParams();
        params.height = screenHeight - 100;
        headHolder.mRlRootView.setLayoutParams(params);
    }

    private void setOtherViewVisible(boolean visible) {
        headHolder.mRlOtherView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the intent extras into fields and fills the header: the like icon and count, the
     * field label and the question text. It also fills the answerer name and avatar in
     * questionView.
     */
    private void readIntentData() {
        videoId = getIntent().getStringExtra("vid");
        playData = getIntent().getParcelableExtra("key_play_live");
        videoUrl = playData.getHub();
        // String concatenation turns the chat value into text, and the emptiness checks elsewhere
        // test this string.
        chatRoomId = playData.getChat() + "";

        // isLiked starts from the server's like state and changes only after toggleLike succeeds.
        isLiked = playData.isLike();
        headHolder.ivLike.setImageResource(isLiked ? R.drawable.icon_like_red : R.drawable.icon_like_white);
        headHolder.mTvLikeCount.setText(playData.getLikeCount()+"");
        headHolder.tv_filed.setText(UiStyles.findFieldById(playData.getFieldId()).getField());
        headHolder.mTvQuestionContent.setText(playData.getContent());
        // 加载回答者头像和名字
        nameView.setText(getString(R.string.know_answer) + "   " + playData.getAnickName());
        Glide.with(MyApp.getInstance()).load(playData.getAImg().trim()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into(avatarImage);
    }

    /**
     * Fetches the answerer's profile and fills the bottom bar and the asker section: the intro
     * (with a fallback text), charge, star count, answer count and field chips. Nothing changes
     * unless the response has status 1.
     */
    private void loadAnchorInfo() {
        AppActions.fetchUserInfo(mUid, playData.getAId() + "", new SimpleCallback<ResultData2<UserInfoBean>>() {
            @Override
            public void onResponse(ResultData2<UserInfoBean> response, int id) {
                ResultData2<UserInfoBean> data = response;
                if (data != null && data.getStatus() == 1) {
                    introView.setText(TextUtils.isEmpty(data.getData().getIntro()) ? getString(R.string.no_person_intro) : data.getData().getIntro());
                    tvBottomCharge.setText("¥ " + data.getData().getCharge() + " " + getString(R.string.yuan_minite));
                    tvBottomStar.setText(data.getData().getStar() + "");
                    tvBottomCommentCount.setText(data.getData().getAnswer() + getString(R.string.evaluation_count));
                    fieldList.clear();
                    if (!TextUtils.isEmpty(data.getData().getAnswerField())) {
                        // A field string such as "A,B,C" becomes three chips.
                        fieldList.addAll(Arrays.asList(data.getData().getAnswerField().split(",")));
                        fieldAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Looks up the question by id, sending "0" when playData has no question id. On status 1 with
     * an asker, it appends that asker to askList for the grid in questionView.
     */
    private void loadQuestionRecommend() {
        OkHttpUtils.post().url(ApiEndpoints.findQuestionByIdUrl)
                .addParams("id", TextUtils.isEmpty(playData.getQuestionid()) ? "0" : playData.getQuestionid())
                .build()
                .execute(new SimpleCallback<ResultData2<QuestionsRecommendModel>>() {
                    @Override
                    public void onResponse(ResultData2<QuestionsRecommendModel> response, int id) {
                        ResultData2<QuestionsRecommendModel> data = response;
                        if (data != null && data.getStatus() == 1) {
                            if (data.getData() != null && data.getData().getAsk() != null) {
                                askList.add(data.getData().getAsk());
                                askAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Handles bus events after BaseActivity's own handling; type 229 closes this screen.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        super.onEventMainThread(info);
        switch (info.getType()) {
            case 229:
                finish();
                break;
        }
    }

    /**
     * Wires the scroll-driven bar switching, load-more paging and the reload button. It also locks
     * portrait orientation, configures the player, and hides ivDashang when the viewer is the
     * question's asker or answerer.
     */
    private void setupListeners() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Any scroll step with dy of zero or less shows the bottom bar and hides the top
                // bar; a step with dy above zero does the reverse. The bars therefore follow the
                // direction of the latest scroll event, not the list position.
                if (dy <= 0) {
                    rlTop.setAlpha(0f);
                    llBottom.setAlpha(1f);
                    rlTop.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    rlTop.setAlpha(1f);
                    llBottom.setAlpha(0f);
                    rlTop.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(40f);
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The page request starts 500 ms after the footer triggers.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreAnswers();
                    }
                }, 500);
            }
        });
        // Retrying from the error overlay restarts paging from the first page.
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastId = 0;
                loadAnswers();
            }
        });

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AVOptions options = new AVOptions();
        // Both the connection timeout and the frame-read timeout get 10000, and live-streaming
        // mode is switched on.
        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        options.setInteger("live-streaming", 1);

        // 1 -> enable low-delay optimization for live streaming, 0 -> disable [recommended]
        options.setInteger("delay-optimization", 1);
        // 1 -> hw codec enable, 0 -> disable [recommended]
        options.setInteger("mediacodec", 0);
        // With start-on-prepared at 0, preparing does not start playback by itself; start() comes
        // from onResume or from a retry.
        options.setInteger("start-on-prepared", 0);
        headHolder.mVideoView.setAVOptions(options);
        headHolder.mVideoView.setDisplayAspectRatio(2);
        headHolder.mVideoView.setOnInfoListener(infoListener);
        headHolder.mVideoView.setOnCompletionListener(completionListener);
        headHolder.mVideoView.setOnErrorListener(errorListener);


        int qId = playData.getQId();
        int aId = playData.getAId();

        // Zero ids are excluded. If the current uid matches the question's or the answer's user
        // id, ivDashang is hidden.
        if ((qId != 0 && String.valueOf(qId).equals(mUid)) || (aId != 0 && String.valueOf(aId).equals(mUid))) {
            headHolder.ivDashang.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes playback and clears isPaused, so toasts and retries work again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (headHolder != null && headHolder.mVideoView != null) {
            headHolder.mVideoView.start();
        }
        isPaused = false;
    }

    /**
     * Pauses playback and sets isPaused, which also makes a pending retry do nothing when it
     * fires.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (headHolder != null && headHolder.mVideoView != null) {
            headHolder.mVideoView.pause();
        }
        isPaused = true;
    }

    /**
     * The leave notice (msg_type 4) goes out before exitChatRoom, while still in the room.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The notice is sent only when a room id exists; exitChatRoom below runs even when it is
        // empty.
        if (!TextUtils.isEmpty(chatRoomId))
            sendChatRoomExtension(4, chatRoomId);

        if (headHolder != null)
            headHolder.mVideoView.stopPlayback();
        // Unregisters the observer added in enterChatRoom before leaving the room, so incoming
        // messages stop reaching this activity.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, false);
        exitChatRoom();
        stopDurationTimer();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Balances the bindService call in onCreate, which created this connection.
        unbindService(phoneServiceConnection);
    }

    private void exitChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
    }

    /**
     * Shows a short toast only while the activity is resumed. It posts to the UI thread so that
     * any thread can call it, and cancels the previous toast first.
     */
    private void showToast(final String text) {
        if (!isPaused) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(VideoPlayBackActivity.this, text, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
    }


    /**
     * Shows the relink toast, clears any queued retry and queues a single MSG_RETRY 500 ms later.
     * Repeated errors therefore restart the delay instead of stacking retries.
     */
    private void reconnectPlayer() {
        showToast(getString(R.string.relink));
        playHandler.removeCallbacksAndMessages(null);
        Message msg = playHandler.obtainMessage(MSG_RETRY);
        playHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Enters the room with this user's nickname and avatar plus an extension carrying the head
     * image and uid. It registers incomingMessageObserver at the same time, and the entry result
     * arrives in enterRoomCallback.
     */
    private void enterChatRoom() {
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("head", mSettings.headImgUrl.get());
        map.put("uid", mSettings.uid.get());
        data.setNick(mSettings.nickName.get());
        data.setExtension(map);
        data.setAvatar(mSettings.headImgUrl.get());
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(enterRoomCallback);
        // Registered without waiting for the entry result; onDestroy removes it.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    /**
     * Reloads the avatar strip from up to 10000 guest members. Members with no avatar are skipped,
     * and so are members whose trimmed avatar equals the answerer's, the questioner's or the
     * user's own. With eight qualifying guests, the loop stops at the sixth, leaving five avatars
     * in the strip and 6 in the now-visible counter.
     */
    private void refreshRoomMembers() {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, 0, 10000).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                if (code == 200) {
                    avatarList.clear();
                    memberCount = 0;
                    for (ChatRoomMember member : members) {
                        // equals(null) is false, so a missing answerer or questioner image never
                        // excludes anyone.
                        if (member.getAvatar() == null || TextUtils.isEmpty(member.getAvatar().trim()) || member.getAvatar().trim().equals(playData.getAImg() == null ? null : playData.getAImg().trim()) || member.getAvatar().trim().equals(playData.getQImg() == null ? null : playData.getQImg().trim()) || member.getAvatar().trim().equals(mSettings.headImgUrl.get().trim())) {
                            continue;
                        }
                        memberCount++;
                        headHolder.tvMenberNum.setText(memberCount + "");
                        if (avatarList.size() >= 5) {
                            headHolder.tvMenberNum.setVisibility(View.VISIBLE);
                            break;
                        }
                        avatarList.add(member.getAvatar());
                    }
                    // Only a 200 result changes the strip; any other result keeps the previous
                    // avatars.
                    headAdapter.notifyDataSetChanged();

                }

            }
        });
    }

    // 向聊天室发送进出通知
    private void sendChatRoomExtension(final int extension_type, final String roomId) {
        // Sends a text message whose fixed body this screen's receiver does not read. The meaning
        // is carried in the remote extension's msg_type (5 on entry, 4 on leaving), together with
        // the sender's image, nickname and uid. Position and company are added when profile data
        // is loaded.
        if (!TextUtils.isEmpty(roomId)) {
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, "bfbfbb");
            Map<String, Object> map = new HashMap<>();
            map.put("headimgurl", mSettings.headImgUrl.get());
            map.put("msg_type", extension_type);
            map.put("nickname", mNickName);
            map.put("uid", mSettings.uid.get());
            if (mUserInfo != null)
                map.put("posotioninfo", (mUserInfo.getPosition() + "·" + mUserInfo.getCompany()));
            message.setRemoteExtension(map);
            // No callback is attached, so the outcome of a notice is not reported.
            NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
        }
    }

    /**
     * Refreshes the avatar strip on each notification about a member joining or leaving or a role
     * changing; other notification types are ignored.
     */
    private void handleNotification(ChatRoomMessage message) {
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        if (attachment != null) {
            NotificationType type = attachment.getType();
            KLog.e("主流程", "NotificationType = " + type);
            switch (type) {
                case ChatRoomMemberIn:
                case ChatRoomMemberExit:
                case ChatRoomManagerAdd:
                case ChatRoomManagerRemove:
                case ChatRoomCommonAdd:
                case ChatRoomCommonRemove:
                    refreshRoomMembers();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Processes each batch of messages from the chat room. Notifications go to handleNotification.
     * Other messages are routed by the Integer msg_type in their remote extension: 7 appends to
     * the danmaku list, 8 closes the screen, and other values are ignored.
     */
    private Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {

            if (messages == null || messages.isEmpty()) {
                return;
            }

            for (ChatRoomMessage message : messages) {
                if (message == null) {
                    KLog.e("主流程", "incomingChatRoomMsg:receive chat room message null");
                    continue;
                }

                LogUtil2.error("playback_dev", "消息类型为:" + message.getMsgType());
                KLog.e("主流程", "消息类型为:" + message.getMsgType());
                if (message.getMsgType() == MsgTypeEnum.notification) {
                    handleNotification(message);
                    continue;
                }
                Map<String, Object> remoteExtention = message.getRemoteExtension();
                if (remoteExtention == null)
                    return;
                Object mType;
                try {
                    mType = remoteExtention.get("msg_type");
                    if (mType instanceof Integer) {
                        int type = Integer.parseInt(mType.toString());
                        switch (type) {
                            // 文字消息
                            case 7:
                                LogUtil2.info("msginfo", "sssssssssssss");
                                // Added only when the message has a chat-room extension. The nick
                                // is first taken from the sender nick, then overwritten by the
                                // remote nickname.
                                MsgDataBean dataBean = new MsgDataBean();
                                dataBean.setMsg(message.getContent());

                                ChatRoomMessageExtension extension = message.getChatRoomMessageExtension();
                                if (extension != null) {
                                    dataBean.setNick(extension.getSenderNick());
                                    // These casts throw if the values are not strings; the catch
                                    // below logs the exception and the loop moves on to the next
                                    // message.
                                    String headImgUrl = (String) remoteExtention.get("headimgurl");
                                    String nickname = (String) remoteExtention.get("nickname");
                                    dataBean.setHeadImgUrl(headImgUrl);
                                    dataBean.setNick(nickname);
                                    chatMessages.add(dataBean);
                                    chatAdapter.notifyDataSetChanged();
                                    // Scrolls to the newest entry.
                                    headHolder.rv_msg.smoothScrollToPosition(chatMessages.size() - 1);
                                }
                                break;

                            // 直播结束
                            case 8:
                                LogUtil2.error("playback_dev", "主播已离开，大家都散了吧");
                                ToastUtils2.showShort(getString(R.string.live_finish));
                                finish();
                                break;
                        }
                    } else {
                        return;
                    }


                } catch (Exception e1) {
                    // Exceptions are contained to the single message that raised them.
                    e1.printStackTrace();
                }
            }
        }
    };

    /**
     * Logs the outcome of sendChatMessage; the local copy of the message is already in the list
     * either way.
     */
    private RequestCallback<Void> sendMessageCallback = new RequestCallback<Void>() {
        @Override
        public void onSuccess(Void aVoid) {
            KLog.e("主流程", "发送消息成功");
        }

        @Override
        public void onFailed(int code) {
            KLog.e("主流程", "发送消息onFailed errCode = " + code);
        }

        @Override
        public void onException(Throwable exception) {
            KLog.e("主流程", "发送消息onException " + exception.getMessage());
        }
    };

    /**
     * Shows the text locally first, then sends it. The local entry stays even if the send fails or
     * there is no room.
     */
    private void appendAndSendMessage(String textMsg) {
        appendLocalMessage(textMsg);
        sendChatMessage(textMsg);
    }

    /**
     * Sends a text message tagged msg_type 7, the type the observer adds as danmaku, with the same
     * sender fields as the notices.
     */
    private void sendChatMessage(String content) {
        if (!TextUtils.isEmpty(chatRoomId)) {
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, content);
            Map<String, Object> map = new HashMap<>();
            map.put("headimgurl", mSettings.headImgUrl.get());
            map.put("msg_type", 7);
            map.put("nickname", mNickName);
            map.put("uid", mSettings.uid.get());
            if (mUserInfo != null)
                map.put("posotioninfo", (mUserInfo.getPosition() + "·" + mUserInfo.getCompany()));
            message.setRemoteExtension(map);
            NIMClient.getService(ChatRoomService.class).sendMessage(message, true).setCallback(sendMessageCallback);
        }
    }

    /**
     * Adds the user's own text with the stored nickname and avatar, then scrolls to it.
     */
    private void appendLocalMessage(String textMsg) {
        MsgDataBean dataBean = new MsgDataBean();
        dataBean.setMsg(textMsg);
        dataBean.setNick(mSettings.nickName.get());
        dataBean.setHeadImgUrl(mSettings.headImgUrl.get());
        chatMessages.add(dataBean);
        chatAdapter.notifyDataSetChanged();
        headHolder.rv_msg.smoothScrollToPosition(chatMessages.size() - 1);
    }

    /**
     * Current like state. It selects the endpoint in toggleLike and the heart icon.
     */
    private boolean isLiked;

    /**
     * Wires the header and asker-section controls. It must run after inflateViews and
     * readIntentData, because the handlers read playData and headHolder views.
     */
    private void bindClickListeners() {

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoPlayBackActivity.this, UserInfomationActivity.class);
                // Role 1 with the answerer's id; the asker handler below uses role 0 with the
                // questioner's id.
                intent.putExtra("role",  1);
                intent.putExtra("keyUseUid", playData.getAId() + "");
                startActivity(intent);
            }
        });
        // Handed to askAdapter; when called, it opens the questioner's profile.
        questionerClickListener = new DismissListener() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent(VideoPlayBackActivity.this, UserInfomationActivity.class);
                intent.putExtra("role",  0);
                intent.putExtra("keyUseUid", playData.getQId() + "");
                startActivity(intent);
            }
        };
        askAdapter.setListener(questionerClickListener);

        headHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts bus event 233 before closing, as the top close button and the back key
                // also do.
                BusProvider.getInstance().post(new EventBusInfo(233));
                finish();
            }
        });

        headHolder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within the throttle window are ignored.
                if (ClickThrottle500ms.allowClick())
                    showCommentDialog();
            }
        });
        headHolder.etCommentTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.forceShowKeyboard(headHolder.etCommentTxt);
                return false;
            }
        });
        // Also requests the keyboard once during setup, besides on each touch.
        KeyboardUtil.forceShowKeyboard(headHolder.etCommentTxt);
        headHolder.etCommentTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action submits. Text that is blank after trimming shows a
                // toast instead.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    if (TextUtils.isEmpty(headHolder.etCommentTxt.getText().toString().trim())) {
                        Toast.makeText(getApplicationContext(), getString(R.string.chat_txt3), Toast.LENGTH_SHORT).show();
                    } else {
                        String comment = headHolder.etCommentTxt.getText().toString().trim();
                        headHolder.etCommentTxt.setHint(getString(R.string.say_something));
                        // sendComment shows the text locally, then sends it to the chat room.
                        sendComment(comment);
                        headHolder.etCommentTxt.setText("");
                        keyboardUtil.forceHideKeyboardView(headHolder.etCommentTxt);
                    }
                }

                // Returns true for every action, so each editor action is consumed here.
                return true;

            }
        });

        // Losing focus hides the keyboard.
        headHolder.etCommentTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    keyboardUtil.forceHideKeyboardView(v);
                }
            }
        });
        headHolder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle500ms.allowClick()) {
                    // view.post delays shareVideo until the current click has been handled.
                    view.post(new Runnable() {

                        @Override
                        public void run() {
                            shareVideo();
                        }
                    });
                }
            }
        });

        headHolder.ivDashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within the throttle window are ignored.
                if (ClickThrottle500ms.allowClick())
                    loadDashangAccount();
            }
        });

        headHolder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking needs a video id; without one, taps do nothing.
                if (ClickThrottle500ms.allowClick())
                    if (!TextUtils.isEmpty(videoId))
                        toggleLike();
            }
        });
    }

    /**
     * Listener given to askAdapter to open the questioner's profile.
     */
    private DismissListener questionerClickListener;

    /**
     * A positive getBuid() leads to unfollowUser, any other value to followUser; a null profile
     * does nothing.
     */
    private void toggleFocus(UserInfoBean otherUserInfo, boolean isAnswerer) {
        if (otherUserInfo != null)
            if (otherUserInfo.getBuid() > 0) {
                unfollowUser(otherUserInfo, isAnswerer);
            } else {
                followUser(otherUserInfo, isAnswerer);
            }
    }

    /**
     * Posts a follow request for the given user and shows the loading dialog until the response.
     * isAnswerer tells handleFocusResult which dialog's icon to update.
     */
    private void followUser(UserInfoBean otherUserInfo, final boolean isAnswerer) {
        showLoadDialog();
        OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                .addParams("uid", mUid)
                .addParams("buid", otherUserInfo.getId() + "")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        dismissLoadDialog();
                        ResultData2 data = (ResultData2) response;
                        handleFocusResult(data, isAnswerer);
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
     * Posts the unfollow request; the outcome goes to handleUnfocusResult with the same isAnswerer
     * routing.
     */
    private void unfollowUser(UserInfoBean otherUserInfo, final boolean isAnswerer) {
        OkHttpUtils.post().url(ApiEndpoints.deleteFollowUrl)
                .addParams("uid", mUid)
                .addParams("buid", otherUserInfo.getId() + "")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        dismissLoadDialog();
                        ResultData2 data = (ResultData2) response;
                        handleUnfocusResult(data, isAnswerer);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.cancel_focus_failed));
                    }
                });
    }

    /**
     * Sets a flow layout for the field chips. It must run before loadAnchorInfo's callback
     * notifies fieldAdapter.
     */
    private void initFieldList() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        fieldRecyclerview.setLayoutManager(flowLayoutManager);
        fieldAdapter = new AnswerFieldAdapter(R.layout.item_field_horizontal, fieldList);
        fieldRecyclerview.setAdapter(fieldAdapter);
    }

    /**
     * Shows the loading overlay, then requests one page of up to 20 answer videos starting from
     * lastId. The outcome is reported to refreshHandler as one of three states, which set the
     * overlay and load-more. Rows are appended to questionList.
     */
    private void loadAnswers() {
        refreshHandler.sendEmptyMessage(REQUEST_LOADING_DATA);
        Map<String, String> params = new HashMap<>();
        params.put("uids", mUid);
        params.put("questionid", playData.getQuestionid());
        // The first call sends 0; after a page, the server's last id is sent.
        params.put("pg.curID", lastId + "");
        params.put("pg.limit", "20");
        params.put("id", videoId);
        // This first-page request sets a connect timeout of 5000, whereas loadMoreAnswers sets
        // none.
        OkHttpUtils.post().url(ApiEndpoints.findVideoByQuestionIdUrl)
                .params(params).build().connTimeOut(5000)
                .execute(new SimpleCallback<ResultData2<QuestionDetailsModel>>() {

                    @Override
                    public void onResponse(ResultData2<QuestionDetailsModel> response, int id) {
                        ResultData2<QuestionDetailsModel> data = response;
                        if (data != null && data.getStatus() == 1 && data.getData() != null) {
                            if (CollectionUtil.isNotEmpty(data.getData().getRows())) {
                                LogUtil2.info("requestAnswersData", "____________成功");
                                // The cursor moves forward with each non-empty page, so the next
                                // load-more continues after this one.
                                lastId = data.getData().getLastID();
                                questionList.addAll(data.getData().getRows());
                                refreshHandler.sendEmptyMessage(REQUEST_LOADING_MORE_END);
                            } else {
                                LogUtil2.info("requestAnswersData", "____________无数据1");
                                // An empty first page shows the no-data overlay and disables
                                // load-more.
                                refreshHandler.sendEmptyMessage(REQUEST_NO_DATA_END);
                            }

                        } else {
                            LogUtil2.info("requestAnswersData", "____________出错1");
                            refreshHandler.sendEmptyMessage(REQUEST_LOADING_ERROR_END);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil2.info("requestAnswersData", "____________出错1");
                        refreshHandler.sendEmptyMessage(REQUEST_LOADING_ERROR_END);
                    }
                });
    }

    /**
     * Message codes for refreshHandler, one per page-load state; the values only need to be
     * distinct.
     */
    private final int REQUEST_LOADING_DATA = 1;
    private final int REQUEST_LOADING_ERROR_END = -1;
    private final int REQUEST_NO_DATA_END = 2;
    private final int REQUEST_LOADING_MORE_END = 3;
    /**
     * Seconds counted by the duration timer; shown in both the header and the top bar.
     */
    private int durationSeconds;
    /**
     * Tracks whether the field panel is open, so that ll_select_category toggles it.
     */
    private boolean fieldPanelOpen = false;

    /**
     * Applies a page-load state to the overlays. The loading, error and no-data states each show
     * only their own layout and disable load-more. The more-end state hides all three, redraws the
     * grid and enables load-more. It is created on the main thread during field initialisation, so
     * it uses that thread's looper.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_LOADING_ERROR_END:
                    refreshLayout.setEnableLoadmore(false);
                    loadingLayout.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    break;
                case REQUEST_LOADING_DATA:
                    refreshLayout.setEnableLoadmore(false);
                    loadingLayout.setVisibility(View.VISIBLE);
                    networkErrorLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);

                    break;
                case REQUEST_NO_DATA_END:
                    refreshLayout.setEnableLoadmore(false);
                    loadingLayout.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_LOADING_MORE_END:
                    loadingLayout.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    questionsAdapter.notifyDataSetChanged();
                    refreshLayout.setEnableLoadmore(true);
                    break;
            }

        }
    };

    /**
     * Fetches the next page from lastId without touching the overlays. Success ends the footer as
     * successful even when the page is empty, so load-more stays enabled; a bad status or a
     * network error ends it as failed.
     */
    private void loadMoreAnswers() {
        Map<String, String> params = new HashMap<>();
        params.put("uids", mUid);
        params.put("questionid", playData.getQuestionid());
        params.put("pg.curID", lastId + "");
        params.put("pg.limit", "20");
        params.put("id", videoId);
        OkHttpUtils.post().url(ApiEndpoints.findVideoByQuestionIdUrl)
                .params(params).build()
                .execute(new SimpleCallback<ResultData2<QuestionDetailsModel>>() {
                    @Override
                    public void onResponse(ResultData2<QuestionDetailsModel> response, int id) {
                        ResultData2<QuestionDetailsModel> data = response;
                        if (data != null && data.getStatus() == 1 && data.getData() != null) {
                            if (CollectionUtil.isNotEmpty(data.getData().getRows())) {
                                // Cursor and rows are updated as in loadAnswers, but the grid is
                                // redrawn here directly instead of through refreshHandler.
                                refreshLayout.finishLoadmore(true);
                                lastId = data.getData().getLastID();
                                questionList.addAll(data.getData().getRows());
                                questionsAdapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.finishLoadmore(true);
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
     * Opens the bottom comment dialog under the "fragment_bottom_dialog" tag.
     */
    private void showCommentDialog() {
        VideoLiveBottomDailog dialog = new VideoLiveBottomDailog();
        dialog.show(getSupportFragmentManager(), "fragment_bottom_dialog");
    }

    /**
     * Public entry for posting a comment: it shows the text locally and sends it to the chat room.
     */
    public void sendComment(String commentContent) {
        appendAndSendMessage(commentContent);
    }

    /**
     * Fetches the user's account and, when handleAccount accepts the response, opens
     * DaShangeForPlayBackActivity with the gold balance. Network errors show a toast; unusable
     * responses are only logged.
     */
    private void loadDashangAccount() {
        OkHttpUtils.post().url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().uid.get())
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The callback's response object is cast directly to the account bean.
                ShunYuAcount shunYuAcount = (ShunYuAcount) response;
                KLog.e("获取账户 ok " + shunYuAcount);
                handleAccount(shunYuAcount);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(getString(R.string.get_acount_failed_txt));
            }
        });
    }

    private void handleAccount(ShunYuAcount shunYuAcount) {
        // The balance is used only when the response has status 1 and data.
        if (shunYuAcount != null && shunYuAcount.getStatus() == 1
                && shunYuAcount.getData() != null) {
            openDaShang(shunYuAcount.getData().getGold());
        } else {
            KLog.e("获取账户失败");
        }
    }


    /**
     * Sends delete-like when the video is liked and insert-like otherwise. Only a status 1
     * response flips isLiked, the icon and the displayed count, then stores the state in playData
     * and posts bus event 1008. Status -1 shows a no-repeat toast, and any other result changes
     * nothing.
     */
    private void toggleLike() {
        OkHttpUtils.post().url(isLiked ? ApiEndpoints.deleteLikeUrl : ApiEndpoints.insertLikeUrl)
                .addParams("vId", videoId)
                .addParams("uId", mUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        ResultData2 data = (ResultData2) response;
                        if (data != null && data.getStatus() == 1) {
                            isLiked = !isLiked;
                            headHolder.ivLike.setImageResource(isLiked ? R.drawable.icon_like_red : R.drawable.icon_like_white);
                            if (isLiked) {
                                // The count is read back from the label, so "12" becomes "13".
                                // Unliking does not take it below 0.
                                int count = Integer.parseInt(headHolder.mTvLikeCount.getText().toString()) + 1;
                                headHolder.mTvLikeCount.setText(count + "");
                            } else {
                                if (Integer.parseInt(headHolder.mTvLikeCount.getText().toString()) > 0) {
                                    int count = Integer.parseInt(headHolder.mTvLikeCount.getText().toString()) - 1;
                                    headHolder.mTvLikeCount.setText(count + "");
                                }
                            }
                            // playData stores the new state as 1 or 0.
                            playData.setIsLike(isLiked ? 1 : 0);
                            BusProvider.getInstance().post(new EventBusInfo(1008));
                        } else if(data != null && data.getStatus()==-1){
                            ToastUtils2.showShort(getString(R.string.no_repeat_praise));
                        }
                    }
                });
    }

    /**
     * On status 1 with data, shows a success toast, sets the followed icon in the answerer or
     * questioner dialog and posts bus event 69; otherwise it shows the server's message as a
     * toast.
     */
    private void handleFocusResult(ResultData2 data, boolean isAnswerer) {
        if (data != null && data.getData() != null && data.getStatus() == 1) {
            ToastUtils2.showShort(getString(R.string.focus_sucessed));
            if (isAnswerer) {
                if (answererDialog != null)
                    ((ImageView) answererDialog.findViewById(R.id.m_tv_focus)).setImageResource(R.mipmap.icon_hasfocused);
            } else {
                ((ImageView) questionerDialog.findViewById(R.id.m_tv_focus)).setImageResource(R.mipmap.icon_hasfocused);
            }
            EventBus.getDefault().post(new EventBusInfo(69));
        } else {
            ToastUtils2.showShort(data.getMsg());
        }
    }

    /**
     * Mirrors handleFocusResult for unfollowing: it restores the add-follow icon on success and
     * shows a fixed failure text otherwise.
     */
    private void handleUnfocusResult(ResultData2 data, boolean isAnswerer) {
        if (data != null && data.getData() != null && data.getStatus() == 1) {
            ToastUtils2.showShort(getString(R.string.cancel_focus_sucess_txt));
            if (isAnswerer) {
                if (answererDialog != null)
                    ((ImageView) answererDialog.findViewById(R.id.m_tv_focus)).setImageResource(R.mipmap.icon_add_focus);
            } else {
                ((ImageView) questionerDialog.findViewById(R.id.m_tv_focus)).setImageResource(R.mipmap.icon_add_focus);
            }
            EventBus.getDefault().post(new EventBusInfo(69));
        } else {
            ToastUtils2.showShort(getString(R.string.cancel_focus_failed));
        }
    }

    /**
     * Profile dialogs whose follow icon the follow handlers update.
     */
    private UserInfoDialog questionerDialog;
    private UserInfoDialog answererDialog;

    /**
     * Passes the video id, and the balance under the "diamonds" key.
     */
    private void openDaShang(int diamond) {
        Intent intent = new Intent(this, DaShangeForPlayBackActivity.class);
        intent.putExtra("vid", videoId);
        intent.putExtra("diamonds", diamond);
        startActivity(intent);
    }

    /**
     * ButterKnife routes clicks on the listed ids here.
     */
    @OnClick({R.id.iv_close_top, R.id.iv_top_share, R.id.m_tv_cancel, R.id.ll_select_category, R.id.tv_bottom_ask,R.id.tv_bottom_comment_count,R.id.iv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_top:
                BusProvider.getInstance().post(new EventBusInfo(233));
                finish();
                break;
            case R.id.iv_top_share:
                shareVideo();
                break;
            // Cancel always closes the field panel and resets the arrow.
            case R.id.m_tv_cancel:
                bottomFieldLl.setVisibility(View.GONE);
                ivCategory.setImageResource(R.drawable.icon_up_gray);
                fieldPanelOpen = false;
                break;
            // Opens or closes the field panel depending on fieldPanelOpen, swapping the arrow icon
            // to match.
            case R.id.ll_select_category:
                if (!fieldPanelOpen) {
                    ivCategory.setImageResource(R.drawable.icon_down_gray);
                    bottomFieldLl.setVisibility(View.VISIBLE);
                    fieldPanelOpen = true;
                } else {
                    ivCategory.setImageResource(R.drawable.icon_up_gray);
                    bottomFieldLl.setVisibility(View.GONE);
                    fieldPanelOpen = false;
                }
                break;
            // Both the review count and the feedback icon open the feedback screen for the
            // answerer.
            case  R.id.tv_bottom_comment_count:
            case R.id.iv_feedback:
                Intent feedbackIntent=new Intent(this, CommentFeedBackActivity.class);
                feedbackIntent.putExtra("uid",playData.getAId()+"");
                feedbackIntent.putExtra("type",true);
                startActivity(feedbackIntent);
                break;
            // Builds the answerer's message info and hands it to AppActions.showAskOptions.
            case R.id.tv_bottom_ask:
                MsgInfo msgInfo = new MsgInfo();
                msgInfo.setAccount(playData.getAId() + "");
                msgInfo.setHeadImgUrl(playData.getAImg());
                msgInfo.setNickName(playData.getAnickName());
                msgInfo.setPosition(playData.getAposition());
                msgInfo.setCompany(playData.getAcompany());
                AppActions.showAskOptions(this, msgInfo);
                break;
        }
    }

    /**
     * Looks up the video for its cover image, then opens ShareForStreamActivity with the video id,
     * answerer name and question text. After a bad response or a network error it still opens the
     * share screen, with an empty image.
     */
    private void shareVideo() {
        OkHttpUtils.post()
                .url(ApiEndpoints.findVideoByVideoIdUrl)
                .addParams("vid", videoId)
                .build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        VideoBean data = (VideoBean) response;
                        KLog.e("视频详情 response :" + data);
                        if (data != null && data.getStatus() == 1
                                && data.getData() != null) {
                            String imgUrl = data.getData().getQVideoImg();
                            Intent intent = new Intent(VideoPlayBackActivity.this, ShareForStreamActivity.class);
                            intent.putExtra("vid", videoId);
                            intent.putExtra("qVideoImg", imgUrl);
                            intent.putExtra("nickName", playData.getAnickName());
                            intent.putExtra("content", playData.getContent());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(VideoPlayBackActivity.this, ShareForStreamActivity.class);
                            intent.putExtra("vid", videoId);
                            intent.putExtra("qVideoImg", "");
                            intent.putExtra("nickName", playData.getAnickName());
                            intent.putExtra("content", playData.getContent());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e("视频详情 onError");
                        Intent intent = new Intent(VideoPlayBackActivity.this, ShareForStreamActivity.class);
                        intent.putExtra("vid", videoId);
                        intent.putExtra("qVideoImg", "");
                        intent.putExtra("nickName", playData.getAnickName());
                        intent.putExtra("content", playData.getContent());
                        startActivity(intent);

                    }
                });

    }


    /**
     * Dismissing the popup needs no action here.
     */
    @Override
    public void onDismiss() {
    }

    /**
     * Back posts bus event 233 and finishes, and the key is still passed to super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                BusProvider.getInstance().post(new EventBusInfo(233));
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts a one-second Timer, once only. Each tick moves to the UI thread and, unless MyApp's
     * isLoggedIn flag is true, adds a second and writes the time to both duration labels: 125 s
     * shows "02:05" and 3725 s shows "1:02:05". The flag is cleared here, so counting runs until
     * other code sets it.
     */
    void startDurationTimer() {
        if (!timerStarted) {
            timerStarted = true;
            MyApp.getInstance().isLoggedIn = false;
            final TimerTask durationTask = new TimerTask() {
                @Override
                public void run() {
                    VideoPlayBackActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!MyApp.getInstance().isLoggedIn) {
                                durationSeconds++;
                                if (durationSeconds >= 3600) {
                                    headHolder.tvDuration.setText(String.format(Locale.CHINA,
                                            "%d:%02d:%02d", durationSeconds / 3600, durationSeconds % 3600 / 60, durationSeconds % 60));
                                    tvTopDuaration.setText(String.format(Locale.CHINA,
                                            "%d:%02d:%02d", durationSeconds / 3600, durationSeconds % 3600 / 60, durationSeconds % 60));
                                } else {
                                    headHolder.tvDuration.setText(String.format(Locale.CHINA,
                                            "%02d:%02d", durationSeconds % 3600 / 60, durationSeconds % 60));
                                    tvTopDuaration.setText(String.format(Locale.CHINA,
                                            "%02d:%02d", durationSeconds % 3600 / 60, durationSeconds % 60));
                                }
                            }
                        }
                    });
                }
            };

            // The Timer runs on its own thread, which is why each tick posts to the UI thread; the
            // first tick comes after 1000 ms.
            durationTimer = new Timer();
            durationTimer.schedule(durationTask, 1000, 1000);
        }
    }

    /**
     * Cancels the timer if it was created; otherwise it does nothing.
     */
    private void stopDurationTimer() {
        if (null != durationTimer) {
            durationTimer.cancel();
        }
    }

    /**
     * Continues setup after a grant. The headHolder check in initAfterPermission stops the
     * annotated method's repeat call from building the screen twice.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        initAfterPermission();
    }

    /**
     * Any denial closes the screen, because setup never ran.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil2.error("playback_dev", "onPermissionsDenied主播已离开，大家都散了吧");
        finish();
    }

    /**
     * Forwards the result to EasyPermissions, which calls the granted and denied callbacks and the
     * annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Connection for the PhoneService binding. On connect it obtains the service from the binder
     * without keeping a reference, and a disconnect needs no handling.
     */
    private class PhoneServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((PhoneService.PhoneBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
