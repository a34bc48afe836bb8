/*
 * Runs one live video call between an asker and an answerer, with a chat room of viewers beside
 * it. On creation the page keeps the screen on, registers for AVChat state callbacks, asks for
 * microphone and camera permission and binds PhoneService. Once permission is granted,
 * initLiveSession builds the views, reads the call data from the intent and configures RTC; the
 * answerer then creates the AV room and joins it with a push URL, while the asker joins it
 * directly. In parallel, fetchPlayUrl fills the header and enters the chat room. onUserJoined
 * starts a one-second Timer that counts remainingSeconds down from callTime and drives snapshots,
 * warnings and automatic closing. releaseResources tears everything down once, whichever of the
 * exit dialog, remote leave, timer or onDestroy reaches it first.
 */
package com.smart.mirrorer.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.chat.CallChatAdapter;
import com.smart.mirrorer.adapter.feed.LiveVideoStreamingAdapter;
import com.smart.mirrorer.adapter.list.AvatarStripAdapter;
import com.smart.mirrorer.adapter.list.ChatRoomMemberAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.CallVideoCommingBean;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.nim.PlayBean;
import com.smart.mirrorer.bean.other.VideoBean;
import com.smart.mirrorer.bean.qiniu.DashangBean;
import com.smart.mirrorer.bean.qiniu.MsgDataBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.BaiduLocationListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.nim.core.base.ui.TActivity;
import com.smart.mirrorer.qiniu.core.StreamNetworkUtil;
import com.smart.mirrorer.qiniu.core.activity.DaShangeForPlayBackActivity;
import com.smart.mirrorer.qiniu.core.activity.ShareForStreamActivity;
import com.smart.mirrorer.service.PhoneService;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.FileLogger;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.popupwindow.AskEditPopup;
import com.smart.mirrorer.view.popupwindow.LiveCommentPopupWindow;
import com.smart.mirrorer.view.popupwindow.VideoLiveBottomDailog;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 直播页面
 */
public class LiveVideoStreamingActivity extends TActivity implements PopupWindow.OnDismissListener, AVChatStateObserver, EasyPermissions.PermissionCallbacks {
    /**
     * The Handler reacts only to this message code, so any other message sent to reconnectHandler
     * is ignored.
     */
    private static final int RECONNECT_MESSAGE = 1;
    /**
     * Page list driven by liveAdapter; initViews adds two header views to it, first the video
     * header and then the answer-info card.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ChatRoomMemberAdapter memberAdapter;
    private View headerView;// 头部布局
    /**
     * Chooses which endpoint toggleLike posts to, and is flipped only after the server reports
     * status 1.
     */
    private boolean isLiked;
    /**
     * Null until play info arrives and is then set from playData.getChat(); senders and
     * exitChatRoom check it first, because comments can be typed before it is known.
     */
    private String chatRoomId; //  聊天室id
    private View answerInfoView;//回答者信息
    /**
     * Copied from callData.isAnswer(). It decides create-then-join versus a direct join, whether a
     * push URL is set, speaker output, whose profile is shown, the 10-second no-show close and
     * whether the reward buttons are hidden.
     */
    private boolean isAnswer;
    /**
     * Same value as callData.getName(), which is also the AV room name; releaseResources passes it
     * to leaveAvChannel.
     */
    private String liveRoomId;//liveRoomId
    private CallChatAdapter chatAdapter; //评论信息
    /**
     * Taken from callData; parseIntentData finishes the page when it is empty. It keys likes,
     * shares, rewards, the snapshot file name and the preference written in onPause.
     */
    private String vid;//   视频vid
    private Timer timer;
    /**
     * Counts down by one on each timer tick, starting from callTime, so callTime -
     * remainingSeconds is the elapsed time; with callTime 600 and remainingSeconds 540, 60 seconds
     * have passed.
     */
    private int remainingSeconds;//倒计时
    private LiveVideoStreamingAdapter liveAdapter;
    /**
     * Call length in seconds from playData.getAcalltime(); it stays zero until play info arrives,
     * which makes the elapsed-time checks compare against zero.
     */
    private int callTime;
    private PlayBean.DataBean playData; // 播放信息数据
    private CircleImageView avatarImageView;//对方头像
    private TextView nameTextView; //对方姓名
    private TextView introTextView; //对方简介
    private List<MsgDataBean> msgDataList = new ArrayList<>(); //聊天数据
    private List<String> itemList = new ArrayList<>();
    /**
     * Set only when joinRoom2 succeeds; its chat id is sent by reportLocation and reportLeaveLive,
     * and while it is null the leave report is skipped.
     */
    private AVChatData channelData; // 频道信息

    private int answererId;
    /**
     * Makes onPause send the finish notice at most once, however often the page is paused.
     */
    private boolean finishNotified;
    private DialogBuilder memberDialog;
    private RecyclerView memberRecyclerView;
    private AvatarStripAdapter avatarAdapter; // 房间成员头像
    private List<String> avatarUrls = new ArrayList<>();
    private CallVideoCommingBean.DataBean callData; //数据
    private KeyboardUtil keyboardHelper = new KeyboardUtil(this); //键盘控制
    private BaiduLocationListener locationListener;
    private LiveCommentPopupWindow commentPopupWindow;
    private LocationClient locationClient;// 定位类
    /**
     * Set to true before takeSnapshot so the one-second tick requests only one snapshot; the
     * upload callbacks reset it to false on failure, so a later tick past 60 seconds can try
     * again.
     */
    private boolean snapshotTaken = false;
    /**
     * Used only on the answerer side: set when a user other than mUid joins, and read 10 seconds
     * into the countdown to decide whether to close.
     */
    private boolean remoteJoined = false;
    private boolean isFirst = true;
    /**
     * Bound in onCreate and unbound in releaseResources; the canRelease guard keeps unbindService
     * to a single call.
     */
    private PhoneServiceConnection phoneServiceConnection;
    /**
     * Number of room members shown next to the avatar strip, reset to zero on each refresh before
     * counting again.
     */
    private int memberCount;
    private LiveVideoStreamingViewHolder viewHolder;
    private double latitude;
    private double longitude;
    /**
     * One-shot guard: the first releaseResources call clears it, and every later call returns
     * early after clearing isOnVideoLive.
     */
    private boolean canRelease = true;
    /**
     * Created in initViews and used by the comment field to force the keyboard open and to hide
     * it.
     */
    private KeyboardUtil keyboardUtil;
    /**
     * Cleared when the weak-network dialog opens, so that dialog appears at most once per page.
     */
    private boolean showWeakNetworkTip = true;
    private AskEditPopup askEditPopup;
    /**
     * Read from callData and sent as a string in the leave report.
     */
    private int questionsType;

    /**
     * 进入聊天室的回调
     */
    private RequestCallback enterRoomCallback = new RequestCallback() {
        @Override
        public void onSuccess(Object param) {
            // The SDK hands over an untyped param, which is cast to the enter-room result before
            // use.
            onEnterRoomSuccess((EnterChatRoomResultData) param);
        }

        public void onEnterRoomSuccess(EnterChatRoomResultData data) {
            AppLogger.warn("主流程", "加入聊天室成功 房间号为:" + chatRoomId);
            // Entering the room triggers the first member fetch; chatRoomId is already assigned
            // because fetchPlayUrl sets it before calling enterChatRoom.
            refreshMembers();
        }

        @Override
        public void onFailed(int code) {
            // Only codes 13003 and 404 produce a toast (blacklist and missing room); any other
            // code is only logged, and the page stays open without chat.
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
            // The SDK is asked for the stored enter error code of this room so that it can be
            // logged together with the exception text.
            int enterErrorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(chatRoomId);
            KLog.e("主流程", "加入聊天室 onException errorCode : " + enterErrorCode + " , exception e=" + exception.getMessage());
        }
    };

    /**
     * 收到聊天室的消息
     */
    private Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // A null or empty batch is ignored.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (ChatRoomMessage msg : messages) {
                if (null == msg) {
                    KLog.e("主流程", "incomingChatRoomMsg:receive chat room message null");
                } else {
                    KLog.e("主流程", "消息类型为:" + msg.getMsgType());
                    // Notification messages go to handleNotification, which refreshes members on
                    // membership changes; every other type is treated as a chat line.
                    if (msg.getMsgType() == MsgTypeEnum.notification) {
                        handleNotification(msg);
                    } else {
                        AppLogger.debug("msginfo", "______else__________" + msg.getContent());
                        MsgDataBean msgData = new MsgDataBean();
                        msgData.setMsg(msg.getContent());
                        // A message without an extension is not shown at all; its content is set
                        // on msgData but msgData is never added.
                        ChatRoomMessageExtension messageExtension = msg.getChatRoomMessageExtension();
                        if (messageExtension != null) {
                            String senderNick = messageExtension.getSenderNick();
                            AppLogger.debug("msginfo", "getRemoteExtension==" + msg.getRemoteExtension().toString());
                            msgData.setNick(senderNick);
                            Map<String, Object> map = messageExtension.getSenderExtension();
                            AppLogger.debug("msginfo", String.valueOf(map));
                            // Only messages that carry a sender extension map are displayed, and
                            // the avatar comes from its "head" entry.
                            if (map != null) {
                                String headimgurl = (String) map.get("head");
                                int msgType = (Integer) msg.getRemoteExtension().get("msg_type");
                                msgData.setHeadImgUrl(headimgurl);
                                AppLogger.debug("msginfo", "______" + headimgurl + "___" + msgData.getNick() + "___" + msgData.getMsg() + "___" + msgType);
                                // The remote extension's msg_type picks the text: 5 shows the
                                // join-room text and 4 the leave-room text in place of the
                                // content, and any other value keeps the message content.
                                if (msgType == 5) {
                                    msgData.setMsg(getString(R.string.join_room));
                                } else if (msgType == 4) {
                                    msgData.setMsg(getString(R.string.out_room));
                                }
                                // Appends the line, shows the new total as the comment count and
                                // scrolls to the last index; with three messages it scrolls to
                                // position 2.
                                msgDataList.add(msgData);
                                viewHolder.mTvCommentCount.setText("" + msgDataList.size());
                                chatAdapter.notifyDataSetChanged();
                                viewHolder.rvMsg.smoothScrollToPosition(msgDataList.size() - 1);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * 发送消息的回调
     */

    private RequestCallback sendMessageCallback = new RequestCallback() {

        @Override
        public void onSuccess(Object param) {
            onMessageSent((Void) param);
        }

        public void onMessageSent(Void v) {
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
     * Built on the main Looper, so handleMessage runs on the UI thread. While the network is still
     * unavailable it calls scheduleReconnect, which reposts the message 500 ms later, so the check
     * repeats until the network returns and then only logs.
     */
    private Handler reconnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RECONNECT_MESSAGE) {
                if (!StreamNetworkUtil.isNetworkAvailable(LiveVideoStreamingActivity.this)) {
                    scheduleReconnect();
                } else {
                    KLog.e("主流程", "do reconnecting ...");
                }
            }
        }
    };

    /**
     * 注册/注销网络通话状态变化的观察者。
     *
     * @param register true 为注册，false 为注销
     */
    private void observeChatState(boolean register) {
        // Passes this activity as the observer; onCreate registers with true and releaseResources
        // unregisters with false.
        AVChatManager.getInstance().observeAVChatState(this, register);
    }

    /**
     * EasyPermissions calls this method again once request code 4 has been fully granted; the code
     * must match the one passed to requestPermissions below.
     */
    @AfterPermissionGranted(4)
    void requestCallPermissions() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        // If both permissions are already held the session starts at once; otherwise the system
        // dialog is shown with the rationale string, and the result comes back through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perms)) {
            initLiveSession();
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_record_and_camera_rationale), 4, perms);
        }
    }

    private void initLiveSession() {
        // Runs only once, although the permission callback and the annotated method may both call it.
        if (viewHolder != null) {
            return;
        }
        // initViews must run before parseIntentData, because parseIntentData hides the reward
        // buttons through viewHolder.
        initViews();
        parseIntentData();
        // parseIntentData has already called finish() in these cases; returning here keeps RTC and
        // rooms from being set up for a closing page. Because viewHolder is already set, later
        // calls return early too.
        if (callData == null || TextUtils.isEmpty(vid)) {
            return;
        }
        // RTC, live-mode parameters and the local preview must be in place before either path
        // joins the AV room.
        configureRtc();
        // The answerer creates the room and joins from createChatRoom's success callback with the
        // push URL. The asker joins at once with an empty stream, which joinRoom ignores because
        // it sets the live URL only for the answerer.
        if (isAnswer) {
            createChatRoom();
        } else {
            joinRoom("");

        }

        // The play-info request runs alongside the room join, and its result fills the header and
        // enters the chat room.
        fetchPlayUrl();

        // Listeners are attached last, after the views exist and the intent data has been read.
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake during the call; releaseResources clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers for AV state callbacks before permission is requested, so that callbacks from
        // the later join reach this activity.
        observeChatState(true);

        // Inherited status reset to 0 here and again in releaseResources; the two EventBus posts
        // go to whatever subscribers handle types 38 and 40.
        robQuestionStatus = 0;
        EventBus.getDefault().post(new EventBusInfo<>(38));
        EventBus.getDefault().post(new EventBusInfo<>(40));

        /** 申请权限 */
        requestCallPermissions();
        // Bound regardless of the permission outcome; the connection is kept so that
        // releaseResources can unbind it.
        bindPhoneService();
    }

    private void bindPhoneService() {
        phoneServiceConnection = new PhoneServiceConnection();
        // BIND_AUTO_CREATE starts the service if it is not already running.
        this.bindService(new Intent(this, PhoneService.class), phoneServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 从网络获取播放地址 ， 获取房间号 并且进入指定的房间
     */
    private void fetchPlayUrl() {

        // Requests play info for this vid and user; the response is cast to PlayBean in
        // onResponse.
        AppActionUtils.requestPlayInfo(this, callData.getVid(), mUid, new SimpleCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error is only logged; the one-second retry below applies only to a
                // response that arrives with a bad status or no data.
                KLog.e("getPlayUrl==" + e);
            }

            @Override
            public void onResponse(Object response, int id) {
                handlePlayInfo((PlayBean) response, id);

            }

            public void handlePlayInfo(PlayBean response, int id) {
                // Success means status 1 with data. Any other response retries after 1000 ms
                // through a new Handler, with no limit on the number of attempts.
                if (response != null && response.getStatus() == 1 && response.getData() != null) {
                    playData = response.getData();
                    String url = playData.getHub();

                    // 提问者
                    if (isAnswer) {
                        nameTextView.setText(getString(R.string.know_the_questioner) + "    " + playData.getQnickName());
                        if (!TextUtils.isEmpty(playData.getQImg())) {
                            Glide.with(MyApp.getInstance()).load(playData.getQImg()).into(avatarImageView);
                        }
                    } else {
                        nameTextView.setText(getString(R.string.know_answer) + "    " + playData.getAnickName());
                        if (!TextUtils.isEmpty(playData.getAImg())) {
                            Glide.with(MyApp.getInstance()).load(playData.getAImg()).into(avatarImageView);
                        }
                    }
                    int field_id = playData.getFieldId();
                    // The numeric field id from play info is turned into its display label by
                    // UiStyles.findFieldById.
                    viewHolder.tvField.setText(UiStyles.findFieldById(field_id).getField());
                    viewHolder.tvQuestionContent.setText(playData.getContent());
                    viewHolder.mTvLikeCount.setText(playData.getLikeCount() + "");
                    callTime = playData.getAcalltime();

                    AppLogger.debug("calltime", "calltime===" + callTime);
                    viewHolder.tvDuaration.setText(String.format(Locale.CHINA, "%02d:%02d", remainingSeconds % (60 * 60) / 60, remainingSeconds % 60));
                    // Starting remainingSeconds at callTime makes elapsed time begin at zero; for
                    // example callTime 900 gives remainingSeconds 900 and 0 elapsed.
                    remainingSeconds = callTime;

                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(playData.getQposition())) {
                        sb.append(playData.getQposition());
                    }
                    if (!TextUtils.isEmpty(playData.getQcompany())) {
                        sb.append(" · " + playData.getQcompany());
                    }

                    // 获取答主id
                    answererId = playData.getAId();

                    // loadAnswererInfo reads ids from playData, so it must run after playData has
                    // been assigned above.
                    loadAnswererInfo();
                    StringBuilder sb1 = new StringBuilder();
                    if (!TextUtils.isEmpty(playData.getAposition())) {
                        sb1.append(playData.getAposition());
                    }
                    if (!TextUtils.isEmpty(playData.getAcompany())) {
                        sb1.append(" · " + playData.getAcompany());
                    }

                    onRoleChanged(playData.getBuid() == 1);
                    // Without a hub URL the chat room is never entered, so comments and the member
                    // strip stay empty.
                    if (url == null) {
                        KLog.e("无法获取播放地址或者房间信息2 !");
                    } else {
                        // 获取聊天室房间号
                        chatRoomId = playData.getChat() + "";
                        KLog.e("Playback: " + url);
                        // Enters the room with the callback that refreshes members on success and
                        // the observer that renders incoming messages.
                        AppActionUtils.enterChatRoom(chatRoomId, enterRoomCallback, incomingMessageObserver);

                    }
                } else {
                    KLog.e("无法获取播放地址或者房间信息1 !");
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            fetchPlayUrl();

                        }
                    }, 1000);


                }
            }

        });
    }


    /**
     * 初始化 定位
     */
    private void initLocation() {
        // 定位初始化
        locationClient = new LocationClient(getApplicationContext());
        // High-accuracy mode with address, GPS, location description and POI list requested; this
        // method only configures the client and registers the listener.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        locationClient.setLocOption(option);

        locationListener = new BaiduLocationListener(98);
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * 根据 uid 获取用户信息
     */
    private void loadAnswererInfo() {
        // The profile loaded is always the other party's: the answerer looks up the asker's id and
        // the asker looks up the answerer's, both as strings.
        String tUid = isAnswer ? playData.getQId() + "" : playData.getAId() + "";
        AppActions.fetchUserInfo(mUid, tUid, new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleUserInfo((ResultData2<UserInfoBean>) response, id);
            }

            public void handleUserInfo(ResultData2<UserInfoBean> response, int id) {
                // With status 1 the intro is shown, or a placeholder text when it is empty; any
                // other response leaves the text view unchanged.
                if (response != null && response.getStatus() == 1) {
                    introTextView.setText(TextUtils.isEmpty(response.getData().getIntro()) ? getString(R.string.no_person_intro) : response.getData().getIntro());
                }
            }
        });
    }

    /**
     * 创建聊天室
     */
    private void createChatRoom() {
        // The room is named after callData.getName(), the same name joinRoom and leaveAvChannel
        // use.
        AVChatManager.getInstance().createRoom(callData.getName(), null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                handleChannelCreated(avChatChannelInfo);
            }

            public void handleChannelCreated(AVChatChannelInfo avChatChannelInfo) {
                FileLogger.write("", "startLive", "回答者创建房间成功");
                // Joining only after creation succeeds makes the answerer push to callData's push
                // URL in a room that now exists.
                joinRoom(callData.getPushUrl());
            }

            @Override
            public void onFailed(int code) {
                // Only code 417 leads to recovery: the uid is posted to updateCidUrl, callData is
                // replaced by the returned data, with its new name and push URL, and the room is
                // created again. This repeats for as long as the server keeps answering with data,
                // and any other failure code only ends the attempt.
                if (code == 417) {
                    FileLogger.write("", "createRoom", "回答者创建房间失败");
                    OkHttpUtils.post().url(ApiEndpoints.updateCidUrl).addParams("uid", callData.getUid() + "").build().execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleRecreateRoom((ResultData2<CallVideoCommingBean.DataBean>) response, id);
                        }

                        public void handleRecreateRoom(ResultData2<CallVideoCommingBean.DataBean> response, int id) {
                            if (response != null && response.getData() != null) {
                                callData = response.getData();
                                FileLogger.write("", "createRoom", "回答者重新创建房间");
                                createChatRoom();
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is only written to the file log, and no further join is attempted.
                FileLogger.write("", "createRoom", "回答者创建房间失败");
            }
        });
    }


    /**
     * 加入房间 通用房间
     */

    private void joinRoom(String stream) {
        // The live URL must be set before joinRoom2 so that the answerer's stream is pushed there;
        // the asker never sets it.
        if (isAnswer) {//如果是回答者则先推流
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_LIVE_URL, stream);
        }

        AVChatManager.getInstance().joinRoom2(
                callData.getName(), AVChatType.VIDEO,
                new AVChatCallback<AVChatData>() {
                    @Override
                    public void onSuccess(AVChatData avChatData) {
                        handleJoinSuccess(avChatData);
                    }

                    public void handleJoinSuccess(AVChatData avChatData) {
                        AppLogger.info("加入频道成功 : " + avChatData.getChatId() + "," + avChatData.getAccount() + "," + avChatData.getExtra() + "," + avChatData.getChatType());

                        // Kept for reportLocation and for the leave report in releaseResources.
                        channelData = avChatData;
                        if (!isAnswer) {//如果是提问者则声音外放
                            // The asker's audio goes to the loudspeaker.
                            AVChatManager.getInstance().setSpeaker(true);
                            FileLogger.write("", "joinRoom", "asker join sucess");
                        } else {//如果是回答者则调用接口
                            AppLogger.debug("videolivemessage", "_____________回答者调用接口告诉提问者进来");
                            FileLogger.write("", "joinRoom", "answer join room  api tell asker join");
                            // Coordinates of 0, 0 are sent; the request carries vid and the new
                            // channel id so the server can bring the asker into the call.
                            reportLocation(0, 0);

                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        AppLogger.warn("加入频道失败:" + code);
                        FileLogger.write("", "joinRoom", "joinRoom fails");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        AppLogger.warn("加入频道失败+" + exception);
                        FileLogger.write("", "joinRoom", "joinRoom onException");
                    }
                });
    }

    /**
     * 启动视频渲染
     */

    private void configureRtc() {
        // Surface B, which shows the local preview, is drawn as a media overlay above surface A,
        // which shows the remote video.
        viewHolder.remoteGLSurfaceViewB.setZOrderMediaOverlay(true);
        viewHolder.remoteGLSurfaceViewA.setZOrderMediaOverlay(false);

        // RTC must be enabled before parameters are applied and video is started.
        AVChatManager.getInstance().enableRtc();
        // 视频配置
        AVChatParameters parameters = new AVChatParameters();
        // 直播模式参数开启
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        parameters.setBoolean(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 5);
        // 设置直播时是否自动录制直播视频
        parameters.setBoolean(AVChatParameters.KEY_SERVER_LIVE_RECORD, true);

        parameters.setInteger(AVChatParameters.KEY_SESSION_LIVE_PIP_MODE, 1);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, 0);
        // Parameters are applied as one set before enableVideo and the preview, so they are in
        // force when capture begins.
        AVChatManager.getInstance().setParameters(parameters);

        AVChatManager.getInstance().enableVideo();

        // The local camera renders into surface B, and the preview starts at once, so the user
        // sees their own picture before anyone else joins.
        AVChatManager.getInstance().setupLocalVideoRender(viewHolder.remoteGLSurfaceViewB, false, 2);
        AVChatManager.getInstance().startVideoPreview();
    }

    private void initViews() {
        isShowDialog = false;
        isShowInstantConversation = false;

        // The layout is inflated without a parent, then padded at the bottom by the navigation bar
        // height so that the bottom controls sit above that bar.
        View view = AppUtils.inflateWithParent(R.layout.activity_live_video_streaming, (ViewGroup) null);
        keyboardUtil = new KeyboardUtil(this);
        int navigationBarHeight = AppActionUtils.getNavigationBarHeight(LiveVideoStreamingActivity.this);
        AppLogger.warn("虚拟高 = " + navigationBarHeight);
        view.setPadding(0,0,0,navigationBarHeight);
        setContentView(view);

        // ButterKnife.bind must follow setContentView, or recyclerview would be null. Both headers
        // are inflated against its parent only for layout parameters and are not attached (false).
        ButterKnife.bind(this);
        headerView = getLayoutInflater().inflate(R.layout.head_live_video_streaming, ((ViewGroup) (recyclerview.getParent())), false);
        answerInfoView = getLayoutInflater().inflate(R.layout.live_video_answer_info, ((ViewGroup) (recyclerview.getParent())), false);
        // Most controls, including both video surfaces, the chat list and the buttons, live in the
        // header, so they are reached through viewHolder.
        viewHolder = new LiveVideoStreamingViewHolder(headerView);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(listLayoutManager);
        liveAdapter = new LiveVideoStreamingAdapter(itemList);
        recyclerview.setAdapter(liveAdapter);
        // buildHeaderView first resizes the header root; the header order puts the video area
        // above the answer-info card.
        View header = buildHeaderView();
        liveAdapter.addHeaderView(header);
        liveAdapter.addHeaderView(answerInfoView);
        nameTextView = (TextView) answerInfoView.findViewById(R.id.tv_name);
        avatarImageView = (CircleImageView) answerInfoView.findViewById(R.id.civ);
        introTextView = (TextView) answerInfoView.findViewById(R.id.tv_introduce);
        // 房间成员头像
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        viewHolder.headRecyclerview.setLayoutManager(linearLayoutManager);
        // The strip adapter shares avatarUrls, so refreshMembers only changes the list and
        // notifies.
        avatarAdapter = new AvatarStripAdapter(avatarUrls);
        viewHolder.headRecyclerview.setAdapter(avatarAdapter);
        viewHolder.remoteGLSurfaceViewA.setVisibility(View.VISIBLE);
        viewHolder.remoteGLSurfaceViewB.setVisibility(View.VISIBLE);
        viewHolder.ivQiehuanCamera.setVisibility(View.VISIBLE);
        viewHolder.ivQiehuanCamera.setTag(true);
        LinearLayoutManager chatLayoutManager = new LinearLayoutManager(LiveVideoStreamingActivity.this, LinearLayoutManager.VERTICAL, false);
        viewHolder.rvMsg.setLayoutManager(chatLayoutManager);
        // The chat adapter shares msgDataList; both the incoming observer and addLocalMessage
        // append to it and then notify.
        chatAdapter = new CallChatAdapter(msgDataList);
        viewHolder.rvMsg.setAdapter(chatAdapter);


    }

    private View buildHeaderView() {
        adjustHeaderHeight();
        return headerView;
    }

    private void adjustHeaderHeight() {
        // The header root height is the screen height minus 100 pixels; on a 1920-pixel display
        // that gives 1820, so a little of the list below stays in view.
        WindowManager wm = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        // The cast needs the root's parent to be a LinearLayout, or it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mRlRootView.getLayoutParams();
        layoutParams.height = height - 100;
        viewHolder.mRlRootView.setLayoutParams(layoutParams);
    }

    /**
     * 请求聊天室内的成员。
     */
    private void refreshMembers() {
        // Fetches GUEST members starting from time 0, with a limit of 10000 per request.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, 0, 10000).setCallback(new RequestCallbackWrapper() {
            @Override
            public void onResult(int i, Object o, Throwable throwable) {
                handleMembersResult(i, (List<ChatRoomMember>) o, throwable);
            }

            public void handleMembersResult(int i, List<ChatRoomMember> chatRoomMembers, Throwable throwable) {
                // Only result code 200 updates the strip; on other codes the previous avatars and
                // count stay.
                if (i == 200) {
                    avatarUrls.clear();
                    memberCount = 0;
                    for (ChatRoomMember member : chatRoomMembers) {
                        // Members with no avatar are skipped, as is any member whose trimmed
                        // avatar equals the answerer's or the asker's image, so the two
                        // participants are not counted. playData must be loaded, which holds
                        // because the chat room is entered only after play info arrives.
                        if (member.getAvatar() != null && !TextUtils.isEmpty(member.getAvatar().trim())) {
                            if (!member.getAvatar().trim().equals(playData.getAImg() == null ? null : playData.getAImg().trim()) && !member.getAvatar().trim().equals(playData.getQImg() == null ? null : playData.getQImg().trim())) {
                                // memberCount is reset before the loop, so each refresh counts
                                // the members afresh.
                                memberCount += 1;
                                viewHolder.tvMenberNum.setText("" + memberCount);
                                // At most five avatars are kept. When a sixth qualifying member is
                                // counted, the counter is made visible and the loop stops.
                                if (avatarUrls.size() >= 5) {

                                    viewHolder.tvMenberNum.setVisibility(View.VISIBLE);
                                    break;
                                }
                                avatarUrls.add(member.getAvatar());
                                AppLogger.debug("headIconList", "__________" + member.getAvatar());
                            }

                        }
                    }

                    // Notified once after the loop, rather than per member.
                    avatarAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void exitChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
    }

    /**
     * 成员变动的通知消息时刷新成员列表
     *
     * @param message
     */
    private void handleNotification(ChatRoomMessage message) {
        // A notification message's attachment is cast to the chat-room notification type; a null
        // attachment is ignored.
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        if (attachment != null) {
            NotificationType type = attachment.getType();
            KLog.e("主流程", "NotificationType = " + type);
            // Any membership change, whether a member entering or leaving or a manager or
            // common-member add or remove, triggers a full member refresh; other notification
            // types are ignored.
            switch (type) {
                case ChatRoomMemberIn: //用户入房间 用户出房间
                case ChatRoomMemberExit:
                case ChatRoomManagerAdd:
                case ChatRoomManagerRemove:
                case ChatRoomCommonAdd:
                case ChatRoomCommonRemove:
                    refreshMembers();
                    break;
                default:
                    break;
            }
        }

    }

    private void scheduleReconnect() {

        ToastUtils2.showShort(getString(R.string.relink));
        // Pending reconnect messages are removed first, so only one is queued; it fires 500 ms
        // later.
        reconnectHandler.removeCallbacksAndMessages(null);
        reconnectHandler.sendMessageDelayed(reconnectHandler.obtainMessage(RECONNECT_MESSAGE), 500);

    }

    private void bindListeners() {
        // The close button opens the confirmation dialog, and only its confirm button ends the
        // call.
        viewHolder.ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        viewHolder.tvDuaration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the duration sends a canned chat-room message whose text depends on the
                // role.
                AppActionUtils.sendChatRoomMessage(chatRoomId,
                        isAnswer ? getString(R.string.master_speak) : getString(R.string.other_speak),
                        sendMessageCallback);
            }
        });
        viewHolder.ivQiehuanCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AVChatManager.getInstance().switchCamera();

            }
        });
        viewHolder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle500ms drops taps that come too close together, so a double tap
                // opens one dialog.
                if (ClickThrottle500ms.allowClick()) {
                    showCommentDialog();
                }
            }
        });

        viewHolder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    toggleLike();
                }
            }
        });
        // Both reward buttons start the same flow: fetch the balance, then open the reward page
        // with it.
        viewHolder.ivDashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    fetchAccountBalance();
                }

            }
        });
        viewHolder.ivReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    fetchAccountBalance();
                }

            }
        });
        viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    // Sharing is posted to the view's queue and runs only once playData has
                    // loaded.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playData != null)
                                shareVideo();
                        }
                    });
                }

            }
        });

        viewHolder.etCommentTxt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field forces the keyboard open; returning false lets the normal
                // touch handling, such as focus and cursor, go ahead.
                keyboardUtil.forceShowKeyboard(viewHolder.etCommentTxt);
                return false;
            }
        });
        // Forces the keyboard open for the comment field as soon as the listeners are attached.
        keyboardUtil.forceShowKeyboard(viewHolder.etCommentTxt);
        viewHolder.etCommentTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only IME_ACTION_SEND is handled, but true is returned for every action, so the
                // default editor handling never runs.
                switch (i) {
                    case EditorInfo.IME_ACTION_SEND: {
                        // A comment that is blank after trimming gets a toast and is not sent.
                        // Otherwise the trimmed text is sent, the field is cleared and the
                        // keyboard hidden.
                        if (TextUtils.isEmpty(viewHolder.etCommentTxt.getText().toString().trim())) {
                            Toast.makeText(getApplicationContext(), getString(R.string.comment_not_null), Toast.LENGTH_SHORT).show();
                        } else {
                            String str = viewHolder.etCommentTxt.getText().toString().trim();
                            viewHolder.etCommentTxt.setHint(getString(R.string.say_something));
                            sendComment(str);
                            viewHolder.etCommentTxt.setText("");
                            keyboardUtil.hideKeyboard(viewHolder.etCommentTxt);
                        }
                        break;
                    }
                }
                return true;

            }
        });

        viewHolder.etCommentTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the keyboard.
                if (!hasFocus) {
                    keyboardUtil.hideKeyboard(v);

                }
            }
        });

    }


    /**
     * 获取视频详情后打开分享页面
     */
    private void shareVideo() {
        // Each outcome opens the share page with vid and the call content. Only a status 1
        // response with data adds the video thumbnail and the answerer's nickname from playData;
        // an error or any other response sends an empty image and callData's nickname.
        OkHttpUtils.post().url(ApiEndpoints.findVideoByVideoIdUrl).addParams("vid", vid).build().execute(new SimpleCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.e("视频详情 onError");
                Intent intent = new Intent(LiveVideoStreamingActivity.this, ShareForStreamActivity.class);
                intent.putExtra("vid", vid);
                intent.putExtra("qVideoImg", "");
                intent.putExtra("nickName", callData.getNickName());
                intent.putExtra("content", callData.getContent());
                startActivity(intent);

            }

            @Override
            public void onResponse(Object response, int id) {
                handleVideoDetail((VideoBean) response, id);

            }

            public void handleVideoDetail(VideoBean response, int id) {
                KLog.e("视频详情 response :" + response);
                if (response != null && response.getStatus() == 1 && response.getData() != null) {
                    String videoImage = response.getData().getQVideoImg();

                    Intent intent = new Intent(LiveVideoStreamingActivity.this, ShareForStreamActivity.class);
                    intent.putExtra("vid", vid);
                    intent.putExtra("qVideoImg", videoImage);
                    intent.putExtra("nickName", playData.getAnickName());
                    intent.putExtra("content", callData.getContent());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LiveVideoStreamingActivity.this, ShareForStreamActivity.class);
                    intent.putExtra("vid", vid);
                    intent.putExtra("qVideoImg", "");
                    intent.putExtra("nickName", callData.getNickName());
                    intent.putExtra("content", callData.getContent());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 网络质量不好时弹出的提示框
     */
    private void showWeakNetworkDialog(BaseActivity activity) {
        /**
         * 弹出对话框后 不再提示
         */
        showWeakNetworkTip = false;
        // The dialog is built from the AlertDialog style, and its window content is replaced by
        // the weak-network layout.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_network_weak, null);
        TextView sureButton = (TextView) dialogView.findViewById(R.id.tv_queding);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The custom view is set after show(), once the dialog window exists, so it replaces the
        // default alert content.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

    }

    private void parseIntentData() {
        // 视频用户信息
        callData = getIntent().getParcelableExtra("userinfo");
        if (callData == null) {
            finish();
            return;
        }

        isAnswer = callData.isAnswer(); // 是否是回答者

        // Reward is hidden for the answerer. Both buttons are GONE, so the words laid over them go too.
        if (isAnswer) {//回答者不显示打赏
            viewHolder.ivDashang.setVisibility(View.GONE);
            viewHolder.ivReward.setVisibility(View.GONE);
        }
        AppLogger.warn("debugurl", "_________isAnswer==" + isAnswer);


        // liveRoomId and the AV room name are the same callData name.
        liveRoomId = callData.getName();

        AppLogger.debug("liveRoomId", "liveRoomId==" + liveRoomId);
        vid = callData.getVid();
        // An empty vid finishes the page before questionsType is read; initLiveSession checks vid
        // again and stops.
        if (TextUtils.isEmpty(vid)) {
            finish();
            return;
        }

        questionsType = callData.getQuestionsType();

        KLog.e("主流程", "视频vid = " + vid);
        if (TextUtils.isEmpty(vid)) {
            ToastUtils2.showShort(getString(R.string.video_id_null));
            finish();
        }


    }

    private void onRoleChanged(boolean isQuestioner) {
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Acts only when more than 60 seconds have elapsed: with callTime 600 and remainingSeconds
        // 530 it is 70, so the preference "vid_interested" plus vid is set to false and the finish
        // notice is sent. Before the countdown starts, elapsed time is 0 and nothing happens.
        if (callTime - remainingSeconds > 60 && !finishNotified) {
            finishNotified = true;

            SharedPrefsHelper.putValue("vid_interested" + vid, false);
            notifyFinishVideo();

        }


    }

    @Override
    public void onEventMainThread(EventBusInfo eventBus) {
        super.onEventMainThread(eventBus);
        switch (eventBus.getType()) {

            // Type 70 carries a JSON string that is parsed into DashangBean; a toast with the
            // sender's nickname and diamond count appears only when its vid equals this page's
            // vid.
            case 70:
                Gson gson = new Gson();
                DashangBean dashangbean = gson.fromJson((String) eventBus.getData(), new TypeToken<DashangBean>() {
                }.getType());
                String vidStr = dashangbean.getData().getVid();
                if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(vid) && vidStr.equals(vid)) {
                    ToastUtils2.showShort(dashangbean.getData().getNickName() + getString(R.string.reward_txt)
                            + dashangbean.getData().getDiamonds() + getString(R.string.icon));

                }
                break;
            case 99:
                // Types 99 and 100 mute and unmute the local microphone in the AV session, and
                // type 229 closes the page.
                AVChatManager.getInstance().muteLocalAudio(true);
                break;
            case 100:
                AVChatManager.getInstance().muteLocalAudio(false);
                break;
            case 229:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        if (success) {
            // The file name joins uid and vid; uid 12 and vid 34 give "12_vid_34.jpg". The image
            // is uploaded, and then that name is recorded against the video through
            // insertVideoImgUrl.
            final String fileName = mUid + "_vid_" + vid + ".jpg";

            AppActionUtils.saveAndUploadImage(LiveVideoStreamingActivity.this, mUid, vid, fileName, file, new QiniuUploader.UploadCallback() {
                @Override
                public void onPrepare() {

                }

                @Override
                public void onSuccess(String localFileUri, String serverFilePath) {
                    KLog.e("localFileUri: " + localFileUri + ",serverFilePath: " + serverFilePath);
                    OkHttpUtils.getInstance();
                    OkHttpUtils.post().url(ApiEndpoints.insertVideoImgUrl).addParams("vid", vid).addParams("uid", mUid)

                            .addParams("videoImg", fileName).build().execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleSnapshotUpload((ResultData2<String>) response, id);
                        }

                        public void handleSnapshotUpload(ResultData2<String> response, int id) {
                            if (response != null && response.getStatus() == 1) {
                                // On success snapshotTaken stays true, so no further snapshot is
                                // taken; an upload or recording failure resets it so the countdown
                                // can try again.
                                snapshotTaken = true;
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            snapshotTaken = false;
                            KLog.e(e + "," + id);
                        }
                    });
                }

                @Override
                public void onFail(String error) {
                    snapshotTaken = false;
                }
            });
        }

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {
        KLog.e("本地录制视频结束" + ",account ===" + account + "filePath ===" + filePath);
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {

    }

    @Override
    public void onLeaveChannel() {
        KLog.e("离开频道");
    }

    @Override
    public void onUserJoined(String account) {
        KLog.e("onUserJoined:" + account);
        // Every join restarts the Timer, but remainingSeconds is not reset, so the countdown
        // carries on from where it was.
        startCountdown();
        // Only the answerer records that the other party has arrived, and its own account is
        // excluded.
        if (isAnswer && !account.equals(mUid)) {
            remoteJoined = true;
        }
        // The joining user's video renders into surface A, underneath the local preview.
        AVChatManager.getInstance().setupRemoteVideoRender(account, viewHolder.remoteGLSurfaceViewA, false, 2);
        if (!isAnswer) {
            // The asker reports the actual start time for this vid.
            AppActionUtils.confirmLiveStartTime(vid);
        }

        // Global flag for an active call, set to true here and back to false in onUserLeave.
        MyApp.getInstance().isStarted = true;
    }

    @Override
    public void onUserLeave(String account, int event) {
        KLog.e("onUserLeave---s:" + account + ",i:" + event);
        // Any user leaving ends the call for this side: a toast is shown, resources are released
        // and the page finishes.
        ToastUtils2.showShort(LiveVideoStreamingActivity.this, getString(R.string.close_video));

        MyApp.getInstance().isStarted = false;
        releaseResources("onUserLeave");
        finish();
    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onDisconnectServer() {

    }

    @Override
    public void onNetworkQuality(String account, int quality) {
        AppLogger.warn("debug2301", "onNetworkQuality===" + quality);
        // networkQuality starts at -1 and takes the first reported value, so only the first report
        // updates the icon and text; later reports are ignored.
        if (networkQuality == -1) {
            networkQuality = quality;

            /** 显示网络图标*/
            viewHolder.netStateImage.setVisibility(View.VISIBLE);
            // Quality 0 to 3 maps to the excellent, good, poor and bad icon and text; 3 also opens
            // the weak-network dialog if it has not been shown.
            switch (quality) {
                case 0: // 网络非常好
                    viewHolder.netStateTipText.setText(R.string.network_excellent);
                    viewHolder.netStateImage.setImageResource(R.drawable.ic_network_excellent);
                    break;
                case 1: // 网络好
                    viewHolder.netStateTipText.setText(R.string.network_good);
                    viewHolder.netStateImage.setImageResource(R.drawable.ic_network_good);
                    break;
                case 2: // 网络一般

                    viewHolder.netStateTipText.setText(R.string.network_poor);
                    viewHolder.netStateImage.setImageResource(R.drawable.ic_network_poor);
                    AVChatParameters aVChatParameters = new AVChatParameters();
                    aVChatParameters.setRequestKey(AVChatParameters.KEY_VIDEO_QUALITY);
                    break;
                case 3: // 网络差
                    viewHolder.netStateTipText.setText(R.string.network_bad);
                    viewHolder.netStateImage.setImageResource(R.drawable.ic_network_bad);
                    if (showWeakNetworkTip) {
                        showWeakNetworkDialog(LiveVideoStreamingActivity.this);

                    }
                    break;
                default:
                    break;
            }
            networkQuality = quality;
        }

    }

    /**
     * -1 means that no quality report has been handled yet.
     */
    private int networkQuality = -1;

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onFirstVideoFrameRendered(String account) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int device) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }

    @Override
    public void onAudioMixingEvent(int event) {

    }

    private class PhoneServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service binder is cast to PhoneService.PhoneBinder; getService() is called but
            // its result is not stored.
            PhoneService.PhoneBinder binder = (PhoneService.PhoneBinder) service;
            binder.getService();
        }
    }

    /**
     * 在直播结束的时候释放 资源
     */
    @Override
    protected void onDestroy()  {
        AppLogger.debug("onDestroy", "关闭1");
        AppLogger.debug("onDestroy", "关闭3");
        super.onDestroy();
        // The canRelease guard makes this a no-op if the exit dialog, a leave or the timer has
        // already released.
        releaseResources("onDestroy");


    }

    private void releaseResources(String tag) {
        AppLogger.debug("clearActivity", tag);
        // isOnVideoLive is cleared on every call, even when the guard below stops the rest.
        isOnVideoLive = false;
        if (!canRelease) {
            AppLogger.debug("clearActivity", "clearActivityResource方法没有执行");
            return;
        }
        AppLogger.debug("clearActivity", "clearActivityResource方法执行");
        canRelease = false;
        // Sends the chat id, questionsType and elapsed seconds as strings; with callTime 600 and
        // remainingSeconds 420 that is "180".
        if (channelData != null)
            AppActionUtils.reportLeaveLive(String.valueOf(channelData.getChatId()), questionsType + "", (callTime - remainingSeconds) + ""); // 直播状态回传

        robQuestionStatus = 0;
        // The answerer sends an empty chat-room text with msg_type 8 before leaving, if the room
        // id is known.
        if (isAnswer) {
            if (!TextUtils.isEmpty(chatRoomId)) {
                ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, "");

                Map<String, Object> map = new HashMap<>();
                map.put("msg_type", 8);
                message.setRemoteExtension(map);
                NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
            }
        }

        // Leaves the AV channel named by liveRoomId, then the chat room if one was entered.
        AppActionUtils.leaveAvChannel(true, true, liveRoomId);
        if (chatRoomId != null) {
            // 退出聊天室
            exitChatRoom();
        }

        stopTimer();
        observeChatState(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // unbindService throws IllegalArgumentException if it is called twice for one connection;
        // canRelease keeps this to one call.
        unbindService(phoneServiceConnection);

        AppLogger.debug("onDestroy", "关闭2");
    }

    /**
     * 请求提问者加入直播会议
     */
    private void reportLocation(double latitue, double longitue) {
        // Posts vid as id, the channel id and the coordinates as strings. channelData must be
        // non-null; the only caller is the join-success callback after it has been assigned.
        OkHttpUtils.post().url(ApiEndpoints.addAnswerUrl).addParams("id", vid).addParams("channelid", String.valueOf(channelData.getChatId())).addParams("locationlat", latitue + "").addParams("locationlng", longitue + "")
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleLocationResponse((ResultData2) response, id);
            }

            public void handleLocationResponse(ResultData2 response, int id) {
                // The response is used without a null check; status 1 is logged as success and
                // anything else as failure.
                if (response.getStatus() == 1) {
                    AppLogger.debug("videolivemessage", "主播流程完成 请求提问者加入直播会议");
                } else {
                    AppLogger.debug("videolivemessage", "请求提问者加入直播会议失败 onError");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                AppLogger.debug("videolivemessage", "请求提问者加入直播会议失败 onError");
            }
        });
    }

    /**
     * 通知对方视频结束
     */
    public void notifyFinishVideo() {
        if (callData != null) {

            Map<String, Object> map = new HashMap<>();
            map.put("msg_type", 10);
            map.put("vid", vid);
            // A P2P text to callData's uid, with push content and a remote extension of msg_type
            // 10 and vid; it is also posted on EventBus so that local subscribers see the sent
            // message.
            IMMessage textMessage = MessageBuilder.createTextMessage(callData.getUid() + "", SessionTypeEnum.P2P, getString(R.string.finish_video));
            textMessage.setPushContent(getString(R.string.finish_video));
            textMessage.setRemoteExtension(map);
            NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
            EventBus.getDefault().post(textMessage);
        }
    }

    /**
     * 获取账户余额
     */
    private void fetchAccountBalance() {
        // The balance lookup uses the uid from the user manager, and a request error produces a
        // toast.
        OkHttpUtils.post().url(ApiEndpoints.findAccountUserUrl).addParams("uid", MyApp.getUserManager().uid.get()).build().execute(new SimpleCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(getString(R.string.get_acount_failed_txt));
            }

            @Override
            public void onResponse(Object response, int id) {
                handleAccountResponse((ShunYuAcount) response, id);
            }

            public void handleAccountResponse(ShunYuAcount response, int id) {
                KLog.e("获取账户 ok " + response);
                handleAccountResult(response);
            }
        });
    }

    /**
     * 处理获取的余额信息
     */
    private void handleAccountResult(ShunYuAcount response) {
        // Only status 1 with data opens the reward page; otherwise the failure is only logged.
        if (response != null && response.getStatus() == 1 && response.getData() != null) {
            openRewardPage(response.getData().getGold());
        } else {
            KLog.e("获取账户失败");
        }
    }

    /**
     * 打开打赏页面
     */
    private void openRewardPage(int accountBalance) {
        Intent intent = new Intent(this, DaShangeForPlayBackActivity.class);
        intent.putExtra("vid", vid);
        // The gold balance is passed to the reward page under the "diamonds" key.
        intent.putExtra("diamonds", accountBalance);
        startActivity(intent);
    }

    private void toggleLike() {
        // isLiked picks delete or insert, so each successful tap alternates between like and
        // unlike.
        OkHttpUtils.post().url(isLiked ? ApiEndpoints.deleteLikeUrl : ApiEndpoints.insertLikeUrl).addParams("vId", vid).addParams("uId", mUid).build().execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleLikeResponse((ResultData2) response, id);

                    }

                    public void handleLikeResponse(ResultData2 response, int id) {
                        if (response != null && response.getStatus() == 1) {
                            isLiked = !isLiked;
                            viewHolder.ivLike.setImageResource(isLiked ? R.drawable.icon_like_red : R.drawable.icon_like_white);
                            if (isLiked) { // 点赞数加一
                                // The new count is derived from the displayed text: liking adds 1,
                                // with empty text read as 0, and unliking subtracts 1 only above
                                // 0, so "5" becomes "4" but "0" stays "0".
                                int likeCount = Integer.parseInt(TextUtils.isEmpty(viewHolder.mTvLikeCount.getText()) ? "0" : viewHolder.mTvLikeCount.getText().toString()) + 1;
                                viewHolder.mTvLikeCount.setText(likeCount + "");
                            } else { // 点赞数减一
                                if(Integer.parseInt(viewHolder.mTvLikeCount.getText().toString())>0){
                                    int likeCount = Integer.parseInt(viewHolder.mTvLikeCount.getText().toString()) - 1;
                                    viewHolder.mTvLikeCount.setText(likeCount + "");
                                }
                            }

                            // playData is null until the page data has loaded, so the state is
                            // stored only once it exists.
                            if (playData != null)
                                playData.setIsLike(isLiked ? 1 : 0); // 更新点赞状态
                        } else if (response != null && response.getStatus() == -1) {
                            // Status -1 gets the no-repeat-praise toast, and the state is left
                            // unchanged.
                            ToastUtils2.showShort(getString(R.string.no_repeat_praise));
                        }
                    }
                }

        );
    }

    /**
     * 打开评论dialog
     */
    private void showCommentDialog() {
        VideoLiveBottomDailog bottomDialogFragment = new VideoLiveBottomDailog();
        // Opens the bottom dialog fragment under the tag "fragment_bottom_dialog".
        bottomDialogFragment.show(getSupportFragmentManager(), "fragment_bottom_dialog");

    }

    public void sendComment(String comment) {
        // Public entry used by the send action; it both shows and sends the comment.
        dispatchMessage(comment);
    }


    /**
     * 设置消息。(包括展示和发送)
     */
    private void dispatchMessage(String msg) {
        // The local echo comes first, so the sender sees the comment even when chatRoomId is not
        // yet known and nothing is sent.
        addLocalMessage(msg);
        sendRemoteMessage(msg);


    }

    /**
     * 本地展示
     *
     * @param msg
     */
    private void addLocalMessage(String msg) {
        AppLogger.debug("msginfo", "vvvvvvvvvvvvv");
        MsgDataBean msgData = new MsgDataBean();
        msgData.setMsg(msg);
        AppLogger.warn("debugurl", "nickname===" + mSettings.nickName.get());
        // The nickname and avatar come from the local settings, not from the chat-room extension.
        msgData.setNick(mSettings.nickName.get());
        msgData.setHeadImgUrl(mSettings.headImgUrl.get());
        msgDataList.add(msgData);
        AppLogger.warn("debugurl", "adapter===" + chatAdapter);
        AppLogger.warn("debugurl", "msgDataBeenList===" + msgDataList.size());
        viewHolder.mTvCommentCount.setText("" + msgDataList.size());
        chatAdapter.notifyDataSetChanged();

        viewHolder.rvMsg.smoothScrollToPosition(msgDataList.size() - 1);
    }

    /**
     * 发送聊天室消息
     *
     * @param msg 消息
     */
    private void sendRemoteMessage(String msg) {
        // Nothing is sent until chatRoomId is known. The remote extension carries msg_type 7, the
        // avatar, the nickname, the uid and, when mUserInfo exists, position and company joined by
        // "·".
        if (!TextUtils.isEmpty(chatRoomId)) {
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, msg);

            Map<String, Object> map = new HashMap<>();
            map.put("headimgurl", mSettings.headImgUrl.get());
            map.put("msg_type", 7);
            map.put("nickname", mNickName);
            map.put("uid", mSettings.uid.get());
            AppLogger.warn("debugurl", "nickname===" + mSettings.nickName.get());

            AppLogger.warn("debugurl", "uid===" + mSettings.uid.get());
            if (mUserInfo != null) {
                map.put("posotioninfo", mUserInfo.getPosition() + "·" + mUserInfo.getCompany());
            }
            message.setRemoteExtension(map);

            NIMClient.getService(ChatRoomService.class).sendMessage(message, true).setCallback(sendMessageCallback);
        }
    }

    /**
     * 展示聊天室成员列表
     */

    private void showMembers(final List<ChatRoomMember> cms) {
        // The dialog and adapter are created once and reused; later calls only swap in the new
        // member list.
        if (null == memberDialog) {
            memberDialog = DialogBuilder.create(LiveVideoStreamingActivity.this, R.layout.chatro0m_recycler);
            memberRecyclerView = (RecyclerView) memberDialog.findViewById(R.id.m_recycler_view);
        }

        if (null == memberAdapter) {
            memberAdapter = new ChatRoomMemberAdapter(LiveVideoStreamingActivity.this, cms);
            memberRecyclerView.setLayoutManager(new LinearLayoutManager(LiveVideoStreamingActivity.this));
            memberRecyclerView.setAdapter(memberAdapter);
        } else {
            memberAdapter.setData(cms);
        }

        memberDialog.show(true);

    }

    private void startCountdown() {

        // Clearing this shared flag lets the ticks run; while it is true, each tick does nothing
        // and the countdown pauses.
        MyApp.getInstance().isLoggedIn = false;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so every tick switches to the UI
                // thread before touching views or fields.
                LiveVideoStreamingActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (!MyApp.getInstance().isLoggedIn) {
                            remainingSeconds--;
                            isOnVideoLive = true;
                            // Exactly 10 seconds after the countdown starts, an answerer whose
                            // remote party has not joined releases and closes the page.
                            if (callTime - remainingSeconds == 10) {// 本地检测到10秒内没有成功连接，关闭当前界面
                                if (isAnswer && !remoteJoined) { // 是推流者且没有成功连接 关闭本页面
                                    releaseResources("getInstance");
                                    finish();
                                }

                            }
                            // Just past 60 seconds of elapsed time a single snapshot of the local
                            // user is requested.
                            if (callTime - remainingSeconds > 60 && !snapshotTaken) {
                                snapshotTaken = true;
                                AVChatManager.getInstance().takeSnapshot(mUid);

                            }
                            // From one hour elapsed the text shows remaining time as H:MM:SS, so
                            // 3725 becomes "1:02:05"; below that it shows MM:SS, so 125 becomes
                            // "02:05".
                            if (callTime - remainingSeconds >= 60 * 60) {
                                viewHolder.tvDuaration.setText(String.format(Locale.CHINA, "%d:%02d:%02d", remainingSeconds / 3600, remainingSeconds % (3600) / 60, remainingSeconds % 60));
                            } else {
                                viewHolder.tvDuaration.setText(String.format(Locale.CHINA, "%02d:%02d", remainingSeconds % (3600) / 60, remainingSeconds % 60));
                            }

                            // Role 0 only warns at 180 seconds left. Role 1 also warns at 60, and
                            // it closes the page once elapsed reaches callTime, which is when
                            // remainingSeconds reaches 0 or less.
                            switch (mRoleType) {
                                case 0:
                                    if (remainingSeconds == 180) {
                                        // 视频结束前3分钟提醒
                                        ToastUtils.showLong(getString(R.string.video_finish_3_minite));
                                    }
                                    break;
                                case 1:
                                    if (callTime - remainingSeconds >= callTime) {
                                        AppLogger.debug("clearActivityResource", "clearActivityResource" + callTime + "___" + remainingSeconds);
                                        releaseResources("mRoleType");
                                        finish();
                                    }

                                    if (remainingSeconds == 180) {// 视频结束前3分钟提醒
                                        ToastUtils.showLong(getString(R.string.video_finish_3_minite));
                                    }
                                    if (remainingSeconds == 60) {
                                        ToastUtils.showLong(getString(R.string.video_finish_1_minite));
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                });

            }

        };

        // Each call cancels the earlier Timer and makes a new one.
        stopTimer();
        timer = new Timer();
        // The first tick comes one second after scheduling, and ticks then repeat every second.
        timer.schedule(timerTask, 1000, 1000);

    }


    private void stopTimer() {
        // A cancelled Timer cannot be scheduled again, which is why startCountdown creates a new
        // one; the field keeps the cancelled instance.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

        }
        // The back key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // initLiveSession may also run from the annotated method for the same grant; its
        // viewHolder guard keeps it to one run.
        initLiveSession();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Without both permissions the call cannot run, so the page closes.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions triggers onPermissionsGranted or onPermissionsDenied, and
        // the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showExitDialog() {
        // Confirmation before leaving: cancel only dismisses, while confirm releases resources,
        // shows a toast and finishes.
        final AlertDialog dialog = new AlertDialog.Builder(LiveVideoStreamingActivity.this, R.style.AlertDialog).create();
        View dialogView = LayoutInflater.from(LiveVideoStreamingActivity.this).inflate(R.layout.dialog_is_logout, null);
        TextView tipTextView = (TextView) dialogView.findViewById(R.id.tv_bianji);
        TextView sureButton = (TextView) dialogView.findViewById(R.id.tv_queding);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.tv_quxiao);
        tipTextView.setText(getString(R.string.exit_live));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                releaseResources("tv_queding");
                ToastUtils.showShort(LiveVideoStreamingActivity.this.getString(R.string.com_txt104));
                finish();
            }
        });
        dialog.show();

        dialog.getWindow().setContentView(dialogView);
        // Touching outside does not dismiss it, so the choice must be made with a button.
        dialog.setCanceledOnTouchOutside(false);

    }

}
