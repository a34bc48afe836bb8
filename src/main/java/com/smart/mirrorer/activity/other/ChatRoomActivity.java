/*
 * Runs a one-to-one chat screen bound to a single video id, built on the NIM messaging SDK. Each
 * message carries a remote extension whose msg_type entry is either an Integer (chat text and
 * notices) or a JSON string (question cards and video booking records). Startup is chained through
 * messageHandler: the video lookup sets role ("1" asker, "2" answerer, or null), then setupChat
 * and initSession queue history loading and live observation. loadHistory and messageObserver both
 * turn messages into view items prepended to the shared messages list, which a reversed
 * RecyclerView shows newest at the bottom. Per-video flags kept in SharedPrefsHelper record reply
 * and interest state, and updateInputState reads them to enable or disable the input row.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.other.VideoByIdBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.dialog.StartVideoDialogFragment;
import com.smart.mirrorer.greendao.MirrorerOpenHelper;
import com.smart.mirrorer.greendao.entry.changyongyu.ChangYongYuInfo;
import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;
import com.smart.mirrorer.greendao.entry.multitype.AskContent;
import com.smart.mirrorer.greendao.entry.multitype.AskContentViewProvider;
import com.smart.mirrorer.greendao.entry.multitype.MsgTimeTips;
import com.smart.mirrorer.greendao.entry.multitype.MsgTimeTipsViewProvider;
import com.smart.mirrorer.greendao.entry.multitype.MsgTipsHasClickAction;
import com.smart.mirrorer.greendao.entry.multitype.MsgTipsHasClickActionViewProvider;
import com.smart.mirrorer.greendao.entry.multitype.MsgTipsNoClickAction;
import com.smart.mirrorer.greendao.entry.multitype.MsgTipsNoClickActionViewProvider;
import com.smart.mirrorer.greendao.entry.multitype.MySelfSendMsgContent;
import com.smart.mirrorer.greendao.entry.multitype.MySelfSendMsgContentViewProvider;
import com.smart.mirrorer.greendao.entry.multitype.OrderVideo;
import com.smart.mirrorer.greendao.entry.multitype.OrderVideoViewProvider;
import com.smart.mirrorer.greendao.entry.multitype.OtherSendMsgContent;
import com.smart.mirrorer.greendao.entry.multitype.OtherSendMsgContentViewProvider;
import com.smart.mirrorer.greendao.gen.ChangYongYuInfoDao;
import com.smart.mirrorer.greendao.gen.ConversationInfoDao;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.model.ContentRecord;
import com.smart.mirrorer.model.ProfileInfo;
import com.smart.mirrorer.event.notice.EmptyHolder;
import com.smart.mirrorer.event.notice.LabelHolder;
import com.smart.mirrorer.event.notice.ValueHolder;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.log.TextViewUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.pickerview.TimePickerDialog;
import com.smart.mirrorer.view.pickerview.data.Type;
import com.smart.mirrorer.view.pickerview.listener.OnTimeSelectListener;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Implements OnTimeSelectListener so the booking picker built in initSession reports the chosen
 * time straight to onTimeSelected, which sends the booking request to the peer.
 */
public class ChatRoomActivity extends BaseActivity implements OnTimeSelectListener {

    /**
     * Static reference to the open chat screen, assigned in onCreate and reset to null in
     * onDestroy; it holds at most the latest created instance.
     */
    public static ChatRoomActivity instance;
    /**
     * Codes matched against payload fields: CODE_ONE against a ProfileInfo count,
     * CODE_ORDER_REJECTED and CODE_ORDER_ACCEPTED against a ContentRecord duration,
     * CODE_NOT_INTERESTED against an integer msg_type, and CODE_QA_ENDED against both an integer
     * msg_type and a ContentRecord duration.
     */
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    private static final int CODE_ORDER_REJECTED = 3;// 拒绝预约
    private static final int CODE_ORDER_ACCEPTED = 4;// 接受了预约
    private static final int CODE_NOT_INTERESTED = 9;// 对该问题不感兴趣
    private static final int CODE_QA_ENDED = 10; // 结束此次问答


    private static final int MAX_QUERY_LIMIT = Integer.MAX_VALUE;

    /**
     * What-codes for messageHandler. Each async step of startup and teardown is queued through it,
     * so SDK calls and list updates run on the main looper in the order they were posted.
     */
    static final int MSG_FETCH_VIDEO = 1;
    static final int MSG_SETUP_CHAT = 2;
    static final int MSG_FETCH_CHARGE = 3;
    static final int MSG_SHOW_CHARGE = 4;
    static final int MSG_SET_CHATTING = 5;
    static final int MSG_CLEAR_CHATTING = 6;
    static final int MSG_OBSERVE = 7;
    static final int MSG_UNOBSERVE = 8;
    static final int MSG_LOAD_HISTORY = 9;

    @BindView(R.id.m_et_send_content)
    EditText mEtSendContent;
    @BindView(R.id.m_rv_msg_content)
    RecyclerView mRvMsgContent;
    @BindView(R.id.m_iv_changyongyu)
    ImageView mIvChangyongyu;
    @BindView(R.id.m_ll_changyongyu)
    AutoLinearLayout mLlChangyongyu;
    @BindView(R.id.m_recycler_view_changyongyu)
    RecyclerView mRecyclerViewChangyongyu;
    @BindView(R.id.m_tv_changyongyu)
    TextView mTvChangyongyu;
    @BindView(R.id.m_iv_video)
    ImageView mIvVideo;
    @BindView(R.id.m_ll_video)
    AutoLinearLayout mllVideo;
    @BindView(R.id.m_ll_no_interested_and_order_video)
    AutoLinearLayout mLlNoInterestedAndOrderVideo;
    @BindView(R.id.m_ll_order_video)
    View m_ll_order_video;
    @BindView(R.id.m_iv_send_content)
    ImageView mIvSendContent;
    @BindView(R.id.m_tv_name)
    TextView mTvName;
    @BindView(R.id.m_tv_video)
    TextView mTvVideo;

    private KeyboardUtil keyboardUtil;
    private MultiTypeAdapter messageAdapter;

    private DialogBuilder quickReplyDialog;
    private EditText quickReplyInput;
    private TimePickerDialog timePickerDialog;
    private TimePickerDialog.Builder timePickerBuilder;
    private StartVideoDialogFragment startVideoDialog;
    /**
     * Backing list shared with messageAdapter and rebuilt by loadHistory. Index 0 is the newest
     * item. Items are added in pairs, time tip first and content second, so the content lands at
     * index 0 and its tip at index 1, which the reversed layout draws just above it.
     */
    private List messages = new ArrayList();
    private Gson gson;
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000); the earliest bookable time is the
     * current time plus this offset.
     */
    private long orderTimeOffset = 10 * 60 * 1000;
    /**
     * getLastMessage takes the first pending message only when this equals QUERY_OLD; while it
     * stays null, the last pending message is used.
     */
    private QueryDirectionEnum queryDirection = null;

    /**
     * History query anchor; while it is null, getLastMessage builds an empty anchor message for
     * the peer with time 0.
     */
    private IMMessage lastMessage;

    /**
     * Lets only the first loadHistory pass scroll to the newest item; later rebuilds leave the
     * scroll position alone.
     */
    private boolean firstLoad = true;
    private MsgInfo msgInfo;
    /**
     * Read from the to_chat_room_from_key extra with default -1. initSession switches on it to
     * decide which greeting messages, if any, to send and which vid_way value to store.
     */
    int chatRoomFrom;
    private LinearLayoutManager messageLayoutManager;

    private ChangYongYuInfoDao changYongYuDao;
    private ConversationInfoDao conversationDao;
    /**
     * Set by the video lookup from comparing mUid with the asker and answerer ids, then overridden
     * in initSession on the asker path and on the 103 entry path. Every check tests for the exact
     * strings "1" and "2", so null or any other value counts as neither side.
     */
    private String role = null; // only 1 {is asking } or 2 {is answering}
    /**
     * String form of the answerer id from the video lookup, handed to StartVideoDialogFragment; an
     * id of 0 becomes "0".
     */
    private String answererId;
    /**
     * Booking requests received from the peer for this video. addOrderVideo sets status 3 on all
     * earlier entries before appending, so only the newest keeps the status 0 it was built with.
     * Rejecting, accepting, or finding a rejection or acceptance in history sets status 3 on all
     * of them.
     */
    private List<OrderVideo> orderVideos = new ArrayList<>();
    /**
     * Set once an acceptance is seen or sent, and cleared by a rejection. While it is set,
     * enableInputs hides the booking button for answerers.
     */
    private boolean orderAccepted = false;
    /**
     * Maps each rejection tip built from history or from a live message to the IM message it came
     * from, so clearOrderStates can wipe those messages' local extensions. Entries are only added,
     * never removed, so clearOrderStates revisits every rejection message seen since creation.
     */
    private Map<MsgTipsHasClickAction, IMMessage> actionMessages = new HashMap<>();


    /**
     * Only prepares views and the adapter, then posts MSG_FETCH_VIDEO. Everything that depends on
     * role, such as history parsing, reply flags and input state, waits until the video lookup
     * succeeds. If the lookup fails or returns another status, setupChat never runs and the list
     * stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .keyboardEnable(true)
                .init();
        instance = this;
        Intent intent = getIntent();
        // The msg_user_info extra is required, because later methods call msgInfo without null
        // checks. The is_ask extra and the entry code only steer initSession.
        msgInfo = intent.getParcelableExtra("msg_user_info");
        isAsk = intent.getBooleanExtra("is_ask", false);
        chatRoomFrom = intent.getIntExtra("to_chat_room_from_key", -1);
        System.out.println(">>>>>>>>>>>>>>>>>"+msgInfo);

        gson = new Gson();
        keyboardUtil = new KeyboardUtil(this);

        // The third argument reverses the layout, so position 0 sits at the bottom. Prepending at
        // index 0 therefore puts new items at the bottom, and smoothScrollToPosition(0) shows the
        // newest.
        messageLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);

        mRvMsgContent.setLayoutManager(messageLayoutManager);

        // Touching down on the message list closes the keyboard and the quick-reply panel.
        // Returning false leaves the event to the RecyclerView, so scrolling still works.
        mRvMsgContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideInput();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        Log.d("rommhhh", messages.size() + "");
        // The adapter wraps the same messages list, so any object added to that list must be one
        // of the seven classes registered below.
        messageAdapter = new MultiTypeAdapter(messages);
        messageAdapter.register(MsgTimeTips.class, new MsgTimeTipsViewProvider());
        messageAdapter.register(MsgTipsHasClickAction.class, new MsgTipsHasClickActionViewProvider());
        messageAdapter.register(MsgTipsNoClickAction.class, new MsgTipsNoClickActionViewProvider());
        messageAdapter.register(MySelfSendMsgContent.class, new MySelfSendMsgContentViewProvider());
        messageAdapter.register(AskContent.class, new AskContentViewProvider());
        messageAdapter.register(OtherSendMsgContent.class, new OtherSendMsgContentViewProvider());
        messageAdapter.register(OrderVideo.class, new OrderVideoViewProvider());
        mRvMsgContent.setAdapter(messageAdapter);
        // Starts the startup chain: MSG_FETCH_VIDEO, then fetchVideoInfo, then MSG_SETUP_CHAT,
        // then setupChat.
        messageHandler.sendEmptyMessage(MSG_FETCH_VIDEO);
    }

    /**
     * Called from MSG_SETUP_CHAT. initSession queues MSG_LOAD_HISTORY and then MSG_OBSERVE, and
     * MSG_SET_CHATTING is queued last. The handler therefore loads history, registers the observer
     * and sets the chatting account, in that order.
     */
    private void setupChat() {
        initSession();
        bindInputWatcher();
        messageHandler.sendEmptyMessage(MSG_SET_CHATTING);
    }

    //输入框有内容时才显示发送按钮
    private void bindInputWatcher() {

        // The icon follows the raw length, so text made only of spaces still shows it, even though
        // the text sent is trimmed.
        mEtSendContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mIvSendContent.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * From the is_ask extra, default false; selects the asker branch in initSession, which forces
     * role "1".
     */
    boolean isAsk;

    /**
     * 初始化会话
     */
    private void initSession() {

        // vid_way is read once, before the switch; 0 means nothing is stored yet for this video.
        // Only entry code 100 overwrites an existing value. For example, a first entry with code
        // 103 finds 0, stores 103 and sends the rob messages; a second entry with 103 reads 103
        // and sends nothing.
        int notify_way = (int) SharedPrefsHelper.getValue("vid_way" + msgInfo.getVideoId(), 0);

        if (!isAsk) {
            switch (chatRoomFrom) {
                case 100:
                    SharedPrefsHelper.putValue("vid_way" + msgInfo.getVideoId(), 100);
                    break;
                case 103:
                    role = "2";
                    if (notify_way == 0) {
                        SharedPrefsHelper.putValue("vid_way" + msgInfo.getVideoId(), 103);
                        sendRobMessages();
                    }
                    break;
                default:
                    if (notify_way == 0) {
                        SharedPrefsHelper.putValue("vid_way" + msgInfo.getVideoId(), 105);
                    }
                    break;
            }
        } else {
            role = "1"; //i am asking
            switch (chatRoomFrom) {
                case 101:

                    if (notify_way == 0) {
                        SharedPrefsHelper.putValue("vid_way" + msgInfo.getVideoId(), 101);
                    }
                    break;
                default:
                    // Any asker entry other than 101 stores mUid under vid_asker and sends the
                    // question card and greeting. No stored flag is checked here, so this happens
                    // on every such entry.
                    SharedPrefsHelper.putValue("vid_asker" + msgInfo.getVideoId(), mUid);
                    sendAskMessages();
                    break;
            }
        }

        // Queued rather than called, so it runs after initSession returns and the DAOs exist.
        // loadHistory clears the list first, so items that sendAskMessages or sendRobMessages just
        // added are replaced by whatever the history query returns.
        messageHandler.sendEmptyMessage(MSG_LOAD_HISTORY);

        // Must run before loadQuickReplies and clearUnreadCount below, which use the two DAOs it
        // creates.
        initDaos();

        mTvName.setText(msgInfo.getNickName());
        loadQuickReplies();

        initEmptyHeader();

        // The picker's minimum is now plus ten minutes, and its maximum is now plus 3600 × 24 ×
        // 3650 × 1000L ms, about 3650 days. The int part, 3600 × 24 × 3650 = 315360000, fits in an
        // int, and the final 1000L widens the product to long (315360000000). The start value is
        // the current time, which is below the minimum.
        timePickerBuilder = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelText(getString(R.string.cancel))
                .setSureText(getString(R.string.confirm))
                .setTitleText("选择视频对话时间")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() + orderTimeOffset)
                .setMaxMillseconds(System.currentTimeMillis() + 3600 * 24 * 3650 * 1000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setToolbarColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12);
        timePickerDialog = timePickerBuilder.build();
        // The IME send action sends the trimmed text when the field is non-empty and consumes the
        // action either way; other actions fall through to default handling.
        mEtSendContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mEtSendContent.length() > 0) {
                        sendText(mEtSendContent.getText().toString().trim(), false);
                    }
                    return true;
                }
                return false;
            }
        });
        // Live observation starts after history is queued, and both paths prepend to the same
        // list. The LabelHolder carrying the video id here is matched by one with an empty id when
        // MSG_UNOBSERVE runs.
        messageHandler.sendEmptyMessage(MSG_OBSERVE);
        EventBus.getDefault().post(new LabelHolder(msgInfo.getVideoId()));

        // The peer lookup only updates msgInfo's buid on status 1, and nothing here waits for it.
        // Unread counts are cleared right after, through the conversation DAO.
        fetchPeerInfo();
        clearUnreadCount();
    }

    /**
     * Loads at most 20 stored replies and reverses their query order. quickReplyTexts is rebuilt
     * alongside as a parallel list of the same contents, so index i in both lists refers to the
     * same reply.
     */
    private void loadQuickReplies() {
        LinearLayoutManager quickReplyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewChangyongyu.setLayoutManager(quickReplyLayoutManager);
        quickReplyTexts = new ArrayList<>();
        quickReplies = changYongYuDao.queryBuilder().limit(20).build().list();
        Collections.reverse(quickReplies);
        for (int i = 0; i < quickReplies.size(); i++) {
            quickReplyTexts.add(quickReplies.get(i).getContent());
        }
    }

    private void initEmptyHeader() {
    }

    private List<String> quickReplyTexts;
    private List<ChangYongYuInfo> quickReplies = new ArrayList<>();

    /**
     * Opens the writable database and takes each DAO from its own session, both created from the
     * same DaoMaster.
     */
    private void initDaos() {
        MirrorerOpenHelper helper = new MirrorerOpenHelper(this);
        SchemaDaoMaster daoMaster = new SchemaDaoMaster(helper.getWritableDb());
        changYongYuDao = daoMaster.createSession().getChangYongYuInfoDao();
        conversationDao = daoMaster.createSession().getConversationInfoDao();
    }

    /**
     * 根据视频信息确定当前角色
     */
    private void fetchVideoInfo() {
        Log.d("chatroom", ApiEndpoints.findVideoByIdUrl + "?vid=" + msgInfo.getVideoId());
        // Posts the video id to findVideoByIdUrl. On a non-null response with status 1, the fields
        // are copied into a RowsBean, the role is derived, both ids are stored and MSG_SETUP_CHAT
        // is queued. Any other outcome ends the startup chain here.
        OkHttpUtils.post().url(ApiEndpoints.findVideoByIdUrl).addParams("vid", msgInfo.getVideoId()).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleVideo((ResultData2<VideoByIdBean.DataEntity>) response, id);
            }

            public void handleVideo(ResultData2<VideoByIdBean.DataEntity> response, int id) {
                if (response != null && response.getStatus() == 1) {
                    VideoByIdBean.DataEntity data = response.data;
                    LookItemInfo4Hot.RowsBean rowsBean = new LookItemInfo4Hot.RowsBean();
                    rowsBean.setId(data.getId());
                    rowsBean.setAId(data.getAId());
                    rowsBean.setQId(data.getQId());
                    rowsBean.setIsLike(data.getIsLike());
                    rowsBean.setAImg(data.getAImg());
                    rowsBean.setAImg(data.getQImg());
                    rowsBean.setAnickName(data.getAnickName());
                    rowsBean.setQnickName(data.getQnickName());
                    rowsBean.setStarCount(data.getStarCount());
                    rowsBean.setAnswerCount(data.getAnswerCount());
                    rowsBean.setContent(data.getContent());
                    rowsBean.setQposition(data.getQposition());
                    rowsBean.setVUrl(data.getVUrl());

                    // Role comes from comparing mUid with the numeric ids as strings. For example,
                    // with mUid "42", a question id of 42 gives "1", an answer id of 42 gives "2",
                    // and neither gives null. The asker check wins if both match.
                    if (mUid.equals(String.valueOf(rowsBean.getQId()))) {
                        role = "1";//this is the asker;
                    } else if (mUid.equals(String.valueOf(rowsBean.getAId()))) {
                        role = "2"; //this is the answerer;
                    } else {
                        role = null;
                    }
                    answererId =String.valueOf(rowsBean.getAId());
                    // Ids of 0 are not stored, so any answerer_uid or vid_asker value already
                    // stored for this video stays in place.
                    if (rowsBean.getAId() != 0) {
                        SharedPrefsHelper.putValue("answerer_uid" + msgInfo.getVideoId(), String.valueOf(rowsBean.getAId()));
                    }
                    if (rowsBean.getQId() != 0) {
                        SharedPrefsHelper.putValue("vid_asker" + msgInfo.getVideoId(), String.valueOf(rowsBean.getQId()));
                    }
                    KLog.e("current role is initally" + role);
                    messageHandler.sendEmptyMessage(MSG_SETUP_CHAT);
                }
            }
        });
    }


    /**
     * Sends the peer account as uid and mUid as buid; on status 1 the returned buid is written
     * into msgInfo.
     */
    private void fetchPeerInfo() {
        OkHttpUtils.post().url(ApiEndpoints.findAllUsersUrl).addParams("uid", msgInfo.getAccount()).addParams("buid", mUid).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handlePeer((ResultData2<UserInfoBean>) response, id);
            }

            public void handlePeer(ResultData2<UserInfoBean> response, int id) {
                KLog.e("主页个人信息接口 getUserInfo onResponse = " + response);
                if (response != null && response.getStatus() == 1) {
                    KLog.e("msg buid=" + response.getData().getBuid());
                    msgInfo.setBuid(response.getData().getBuid());
                }
            }
        });
    }

    /**
     * Only runs for the asker. The response data is turned into a string with String.valueOf and
     * passed to MSG_SHOW_CHARGE in the charge extra. A null data field ends the call, and
     * exceptions are printed and dropped.
     */
    private void fetchCharge() {

        if (!TextUtils.isEmpty(role) && "1".equals(role)) {
            OkHttpUtils.get().url(ApiEndpoints.chargeUrl).addParams("uid", msgInfo.getAccount()).build().execute(new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleCharge((ResultData2) response, id);
                }

                public void handleCharge(ResultData2 response, int id) {
                    try {
                        if (response.getData() == null) return;
                        Message message = Message.obtain();
                        message.what = MSG_SHOW_CHARGE;
                        Bundle data = new Bundle();
                        data.putString("charge", String.valueOf(response.getData()));
                        message.setData(data);
                        messageHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the whole list from a history result. Each accepted message is added at index 0 as
     * a time tip plus content pair, so the last element of the result ends at index 0, the bottom
     * row. Reply and interest flags are stored along the way, then input state and the charge
     * label are refreshed.
     */
    private void loadHistory(List<IMMessage> messageList) {

        // Both lists are emptied so that repeated history loads do not duplicate items or booking
        // requests.
        if (messages != null) messages.clear();
        if (orderVideos != null) orderVideos.clear();
        for (int i = 0; i < messageList.size(); i++) {
            IMMessage message = messageList.get(i);
            if (message.getRemoteExtension() == null) {
                continue;
            }
            final Map<String, Object> extension = message.getRemoteExtension();
            if (extension == null) {
                continue;
            }
            int flag = 0;

            // msg_type has two shapes. An Integer marks a text or notice message with its vid
            // stored alongside; any other non-null value is read as a JSON string holding a
            // ProfileInfo or a ContentRecord.
            Object wholeTip = extension.get("msg_type");
            if (wholeTip == null) continue;

            if (wholeTip instanceof Integer) {
                flag = 1;
            } else if (wholeTip instanceof Object) {
                flag = 2;
            }

            if (flag == 1) { // {msg_type: int, vid}
                if (wholeTip instanceof Integer) {
                    // The integer is parsed again from its string form, and -1 remains only if
                    // parsing throws. Type 999 is skipped, and so is any message whose vid differs
                    // from this chat's video.
                    int msgType = -1;
                    String type = wholeTip.toString();
                    try {
                        msgType = Integer.parseInt(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (msgType == 999) continue;
                    String vid = (String) extension.get("vid");
                    if (!TextUtils.equals(msgInfo.getVideoId(), vid)) continue;

                    KLog.e("[chatroom] content = " + message.getContent());
                    KLog.e("[chatroom] type =" + type);

                    // Type 5 shows the message body as a notice. Types 9 and 10 show a fixed
                    // notice and store vid_interested as false, which makes updateInputState
                    // disable inputs. Type 101 marks vid_reply, 102 shows a rob question card, and
                    // anything else is chat text.
                    switch (msgType) {
                        case 5:
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, message.getContent()));
                            break;
                        // The wording depends on whether mUid sent the type 9 message.
                        case CODE_NOT_INTERESTED:
                            String notinteresterTip = mUid.equals(message.getFromAccount()) ? "你对该问题不感兴趣" : "对方对该问题不感兴趣";
                            SharedPrefsHelper.putValue("vid_interested" + msgInfo.getVideoId(), false);
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, notinteresterTip));
                            break;
                        case CODE_QA_ENDED:
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, "你已经和对方结束此次问答"));
                            SharedPrefsHelper.putValue("vid_interested" + msgInfo.getVideoId(), false);
                            break;
                        // Role "2" gets the first-person wording; any other role gets the peer
                        // wording.
                        case 101:
                            SharedPrefsHelper.putValue("vid_reply" + msgInfo.getVideoId(), true);
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            if (!TextUtils.isEmpty(role) && "2".equals(role)) {
                                messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, "我对对方以下问题感兴趣"));
                            } else {
                                messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, "对方对以下问题感兴趣"));
                            }
                            break;
                        case 102:
                            AskContent robContent = new AskContent(message.getFromAccount(), message.getFromNick(), message.getContent(), vid);
                            robContent.setFromRob(true);
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, robContent);
                            break;
                        // Direction decides which side the text is drawn on and which flag is set.
                        // With role "1", an incoming text sets vid_reply and an outgoing one sets
                        // vid_ask_reply; with role "2" it is the reverse. Once each side has sent
                        // at least one text, both flags are true, which updateInputState treats as
                        // the conversation being open.
                        default:
                            if (message.getDirect() == MsgDirectionEnum.In) {

                                if (!TextUtils.isEmpty(role) && "1".equals(role)) {
                                    SharedPrefsHelper.putValue("vid_reply" + msgInfo.getVideoId(), true);
                                } else {
                                    SharedPrefsHelper.putValue("vid_ask_reply" + msgInfo.getVideoId(), true);
                                }
                                messages.add(0, new MsgTimeTips(message.getTime()));
                                messages.add(0, new OtherSendMsgContent(msgInfo.getHeadImgUrl(), message.getContent(), msgInfo.getAccount()));
                            } else {
                                if (!TextUtils.isEmpty(role) && "2".equals(role)) {
                                    SharedPrefsHelper.putValue("vid_reply" + msgInfo.getVideoId(), true);
                                } else {
                                    SharedPrefsHelper.putValue("vid_ask_reply" + msgInfo.getVideoId(), true);
                                }
                                messages.add(0, new MsgTimeTips(message.getTime()));
                                messages.add(0, new MySelfSendMsgContent(msgInfo.getHeadImgUrl(), message.getContent(), mUid));
                            }
                            break;
                    }
                }
            } else if (flag == 2) {
                // The JSON is first read as a ProfileInfo, with url holding the video id and count
                // the card kind; a parse failure just skips this branch.
                ProfileInfo askInfo = null;
                try {

                    askInfo = gson.fromJson(wholeTip.toString(), ProfileInfo.class);

                } catch (Exception e) {
                    askInfo = null;
                }

                if (askInfo != null) {
                    String vid = msgInfo.getVideoId();
                    String askurl = askInfo.getUrl();

                    // A card for another video is skipped, but a null url is let through. The
                    // continue also skips the booking parse below.
                    if (askurl != null && !TextUtils.equals(vid, askurl)) continue;
                    int tipType = askInfo.getCount();
                    KLog.e("[chatroom] content = " + message.getContent());
                    KLog.e("[chatroom] model type =" + tipType);

                    // Count 1 (CODE_ONE) is a question card as sent by sendAskMessages. Count 102
                    // is the card sent by sendRobMessages, and it also marks vid_reply.
                    switch (tipType) {
                        case CODE_ONE:
                            AskContent askContent = new AskContent(message.getFromAccount(), askInfo.getAvatar(), askInfo.getName(), askInfo.getUrl());
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, askContent);
                            break;
                        case 102:
                            SharedPrefsHelper.putValue("vid_reply" + msgInfo.getVideoId(), true);
                            AskContent robAskContent = new AskContent(message.getFromAccount(), askInfo.getAvatar(), askInfo.getName(), askInfo.getUrl());
                            robAskContent.setFromRob(true);
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, robAskContent);
                            break;
                        default:
                            break;
                    }
                }

                // The same JSON is read again as a ContentRecord, independently of the ProfileInfo
                // result. The booking switch runs only when the record's location equals this
                // video id, and the record's duration field selects the case.
                ContentRecord orderInfo = null;
                try {
                    orderInfo = gson.fromJson(wholeTip.toString(), ContentRecord.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    orderInfo = null;
                }

                if (orderInfo != null && TextUtils.equals(msgInfo.getVideoId(), orderInfo.getLocation())) {

                    switch (orderInfo.getDuration()) {
                        // A rejection tip gets status 2 and is kept in actionMessages. The sender
                        // sees a plain notice with empty click text; the other side gets a
                        // clickable suffix.
                        case CODE_ORDER_REJECTED:
                            MsgTipsHasClickAction actionreject = new MsgTipsHasClickAction(orderInfo.getSummary(),
                                    CODE_ORDER_REJECTED, 2, 0, orderInfo.getTitle(), orderInfo.getTitle(), orderInfo.getLocation());
                            actionreject.setStatus(2);
                            actionMessages.put(actionreject, message);
                            if (mUid.equals(message.getFromAccount())) {
                                actionreject.setTipsContent("你拒绝了" + msgInfo.getNickName() + "的预约");
                                actionreject.setTipsClickContent("");
                            } else {
                                actionreject.setTipsContent("对方已拒绝你的预约，可");
                                actionreject.setTipsClickContent("重新预约");
                            }
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, actionreject);

                            // A rejection clears orderAccepted, stores 0 as the booking time for
                            // this video and sets status 3 on every received request.
                            orderAccepted = false;
                            SharedPrefsHelper.putValue("order_video_time" + msgInfo.getVideoId(), 0L);
                            resetOrderStatus();
                            break;
                        case CODE_ORDER_ACCEPTED:
                            MsgTipsHasClickAction tipAction = null;
                            // When the value stored under this message's uuid is 444, the tip is
                            // built with type 444 instead of CODE_ORDER_ACCEPTED. The default of 1 applies
                            // when nothing is stored. Both variants get status 1.
                            Object status = SharedPrefsHelper.getValue(message.getUuid(), 1);
                            if ((Integer) status == 444) {
                                tipAction = new MsgTipsHasClickAction(orderInfo.getSummary(), 444, 1, 0, orderInfo.getTitle(), orderInfo.getTitle(), orderInfo.getLocation());
                                tipAction.setStatus(1);
                            } else {
                                tipAction = new MsgTipsHasClickAction(orderInfo.getSummary(), CODE_ORDER_ACCEPTED, 1, 0, orderInfo.getTitle(), orderInfo.getTitle(), orderInfo.getLocation());
                                tipAction.setStatus(1);
                            }

                            // Both sides get the same click text; only the lead sentence depends
                            // on whether mUid sent the acceptance.
                            if (mUid.equals(message.getFromAccount())) {
                                tipAction.setTipsContent("你已接受对方预约，点击查看");
                                tipAction.setTipsClickContent("我的预约");
                            } else {
                                tipAction.setTipsContent("对方已接受预约，点击查看");
                                tipAction.setTipsClickContent("我的预约");
                            }
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, tipAction);
                            orderAccepted = true;
                            resetOrderStatus();

                            break;
                        // Requests sent by mUid are not shown, so only the peer's requests become
                        // OrderVideo rows, built with status 0 and the requested timestamp.
                        case 8://recieved prder video request
                            if (!message.getFromAccount().equals(mUid)) {//说明是别人发给我的 我才能有这样的
                                OrderVideo orderVideo = new OrderVideo(message.getUuid(), orderInfo.getSummary(), msgInfo.getHeadImgUrl(), orderInfo.getLocation(), orderInfo.getTimestamp(), 0);
                                addOrderVideo(orderVideo);
                                messages.add(0, new MsgTimeTips(message.getTime()));
                                messages.add(0, orderVideo);
                            }
                            break;
                        case CODE_QA_ENDED:
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, "你已经和对方结束此次问答"));
                            SharedPrefsHelper.putValue("vid_interested" + msgInfo.getVideoId(), false);
                            break;
                        case 23:
                            messages.add(0, new MsgTimeTips(message.getTime()));
                            messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, "对方要求换个时间"));
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // History changes can touch any row, so a full refresh is used instead of ranged
        // notifications.
        messageAdapter.notifyDataSetChanged();
        if (firstLoad) {
            messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);
        }
        firstLoad = false;
        // One-shot flag: when it is set, tracked rejection messages lose their local extensions
        // and the flag is reset to false.
        if ((Boolean) SharedPrefsHelper.getValue("accept_order_video_status", false)) {
            clearOrderStates();
            SharedPrefsHelper.putValue("accept_order_video_status", false);
        }
        // Input state must be recomputed after the flags written above; the charge label is then
        // fetched through the handler.
        updateInputState();
        messageHandler.sendEmptyMessage(MSG_FETCH_CHARGE);
    }

    /**
     * Handles all bound clicks. Back finishes the screen and posts EventBusInfo type 200, the same
     * as the hardware back key.
     */
    @OnClick({R.id.m_iv_back, R.id.m_rl_title_bar, R.id.m_tv_name, R.id.m_ll_order_video, R.id.m_ll_video, R.id.m_ll_no_interested, R.id.m_fl_content_container, R.id.m_iv_add_changyongyu, R.id.m_tv_changyongyu, R.id.m_iv_changyongyu, R.id.m_et_send_content, R.id.m_iv_send_content})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.m_iv_back:
                finish();

                LogUtil2.debug("ffgvcvvcv","room界面返回");
                EventBus.getDefault().post(new EventBusInfo<>(200));
                break;
            case R.id.m_rl_title_bar:
                hideInput();
                break;
            case R.id.m_tv_name:
                onNameClick();
                hideInput();
                break;
            // Booking and not-interested only react while vid_interested for this video is true,
            // which is also its default when nothing is stored.
            case R.id.m_ll_order_video:
                //预约视频时间
                if ((Boolean) SharedPrefsHelper.getValue("vid_interested" + msgInfo.getVideoId(), true)) {

                    showTimePicker();
                    hideInput();
                }
                break;
            case R.id.m_ll_video:
                hideInput();
                showStartVideoDialog();
                break;
            case R.id.m_ll_no_interested:
                //不感兴趣
                if ((Boolean) SharedPrefsHelper.getValue("vid_interested" + msgInfo.getVideoId(), true)) {

                    hideInput();
                }
                break;
            case R.id.m_fl_content_container:
                hideInput();
                break;
            case R.id.m_iv_add_changyongyu:
                showQuickReplyDialog();
                break;
            case R.id.m_tv_changyongyu:
                showQuickReplyList();
                break;
            case R.id.m_iv_changyongyu:
                focusInput();
                break;
            case R.id.m_et_send_content:
                focusInput();
                break;
            // Sends the trimmed text and then clears the field, after which the text watcher hides
            // the send icon again.
            case R.id.m_iv_send_content:
                sendText(mEtSendContent.getText().toString().trim(), false);
                mEtSendContent.setText("");
                break;
        }
    }

    /**
     * The builder's minimum is moved to now plus ten minutes on each call; the dialog shown is the
     * one built once in initSession.
     */
    private void showTimePicker() {
        if (timePickerBuilder != null) {
            timePickerBuilder.setMinMillseconds(System.currentTimeMillis() + orderTimeOffset);
        }
        if (timePickerDialog != null) {
            timePickerDialog.show(getSupportFragmentManager(), "all");
        }
    }

    /**
     * 发送和对方打招呼的消息，首句表示问题详情，第二句表示提示回复
     */
    private void sendAskMessages() {
        Map<String, Object> extension = new HashMap<>();
        ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.setName(msgInfo.getContent());
        profileInfo.setUrl(msgInfo.getVideoId());
        profileInfo.setAvatar(mNickName);
        profileInfo.setCount(1);
        String askMsg = gson.toJson(profileInfo);
        extension.put("msg_type", askMsg);
        AskContent askContent = new AskContent(mUid, mNickName, msgInfo.getContent(), msgInfo.getVideoId());
        sendMessage(msgInfo.getContent(), extension, askContent, true, null);
        Map<String, Object> extension6 = new HashMap<>();
        extension6.put("msg_type", 6);
        extension6.put("vid", msgInfo.getVideoId());
        String sayHelloMsg = "你好，想请教这个问题，有兴趣聊聊吗?";
        sendMessage(sayHelloMsg, extension6, new MySelfSendMsgContent(msgInfo.getHeadImgUrl(), sayHelloMsg, mUid), true, null);
    }

    /**
     * Sends three messages for the answerer: a type 101 notice sent directly, a question card with
     * count 102 and the rob flag, and a type 6 greeting.
     */
    private void sendRobMessages() {
        String robAnswer = "对方对以下问题感兴趣";
        IMMessage log = MessageBuilder.createTextMessage(
                msgInfo.getAccount(),
                SessionTypeEnum.P2P,
                robAnswer // message content
        );
        Map<String, Object> extension101 = new HashMap<>();
        extension101.put("msg_type", 101);
        extension101.put("vid", msgInfo.getVideoId());
        log.setRemoteExtension(extension101);
        // The local tip is added by hand because this message bypasses sendMessage. It therefore
        // gets no time tip, no adapter refresh and no reply-flag update here.
        messages.add(0, new MsgTipsNoClickAction(mUid, CODE_NOT_INTERESTED, 0, "你对对方以下问题感兴趣"));
        NIMClient.getService(MsgService.class).sendMessage(log, true);

        Map<String, Object> extension = new HashMap<>();
        ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.setName(msgInfo.getContent());
        profileInfo.setUrl(msgInfo.getVideoId());
        profileInfo.setAvatar(mNickName);
        profileInfo.setCount(102);
        String askMsg = gson.toJson(profileInfo);
        extension.put("msg_type", askMsg);
        AskContent askContent = new AskContent(mUid, mNickName, msgInfo.getContent(), msgInfo.getVideoId());
        askContent.setFromRob(true);
        sendMessage(msgInfo.getContent(), extension, askContent, true, null);

        Map<String, Object> extension6 = new HashMap<>();
        extension6.put("msg_type", 6);
        extension6.put("vid", msgInfo.getVideoId());
        String sayHelloMsg = "Hello，我想回答你这个问题";
        sendMessage(sayHelloMsg, extension6, new MySelfSendMsgContent(msgInfo.getHeadImgUrl(), sayHelloMsg, mUid), true, null);

        // If the peer's cached user info is missing or has no avatar, a fetch from the server is
        // requested; its result is not awaited here.
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(msgInfo.getAccount());
        // 如果找不到，调用 fetchUserInfo 从服务器获取，这里传入要查询的帐号列表
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            List<String> accounts = new ArrayList<>();
            accounts.add(msgInfo.getAccount());

            NIMClient.getService(UserService.class).fetchUserInfo(accounts);
            System.out.println(">>>>>>>> user@chatroom  got to fetch ");
        }


    }

    /**
     * 向对方发送对该问题不感兴趣的消息，并禁用输入
     */
    public void sendNotInterested() {
        // Sends type 9 to the peer, shows a two-item notice with a ranged insert, stores
        // vid_interested as false, disables inputs and posts the local-only variant on EventBus.
        // Once stored, the false flag makes updateInputState disable inputs on later visits too.
        Map<String, Object> extension = new HashMap<>();
        extension.put("msg_type", 9);
        extension.put("vid", msgInfo.getVideoId());
        IMMessage textMessage = MessageBuilder.createTextMessage(
                msgInfo.getAccount(),
                SessionTypeEnum.P2P,
                "对方对该问题不感兴趣" // message content
        );
        textMessage.setPushContent("对方对该问题不感兴趣");
        textMessage.setRemoteExtension(extension);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true);
        messages.add(0, new MsgTimeTips(textMessage.getTime()));

        messages.add(0, new MsgTipsNoClickAction(mUid, CODE_NOT_INTERESTED, 0, "你对该问题不感兴趣"));
        messageAdapter.notifyItemRangeInserted(0, 2);
        messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);
        SharedPrefsHelper.putValue("vid_interested" + msgInfo.getVideoId(), false);
        disableInputs();
        sendNotInterestedTip();
    }

    /**
     * @param text
     * @param needHideFirst 是否先收起输入区和常用语
     */
    public void sendText(String text, boolean needHideFirst) {
        if (needHideFirst) {
            hideInput();
        }
        Map<String, Object> extension = new HashMap<>();
        extension.put("msg_type", 6);
        extension.put("vid", msgInfo.getVideoId());
        MySelfSendMsgContent sendMsgContent = new MySelfSendMsgContent(msgInfo.getHeadImgUrl(), text, mUid);
        sendMessage(text, extension, sendMsgContent, true, null);
    }

    /**
     * Shared send path. The extension map goes out both as the remote extension and as the push
     * payload, with the text as push content. The local pair is added as soon as the send is
     * issued, without waiting for the result. Then the reply flag for the current role is set, the
     * IMMessage is posted on EventBus and input state is recomputed.
     */
    private void sendMessage(String text, Map<String, Object> extension, Object msgContent, boolean needResend, RequestCallback callback) {
        IMMessage textMessage = MessageBuilder.createTextMessage(
                msgInfo.getAccount(),
                SessionTypeEnum.P2P,
                text // message content
        );

        textMessage.setRemoteExtension(extension);
        textMessage.setPushPayload(extension);
        textMessage.setPushContent(text);           // 设置推送的文本

        if (callback == null) {
            NIMClient.getService(MsgService.class).sendMessage(textMessage, needResend);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(textMessage, needResend).setCallback(callback);
        }
        messages.add(0, new MsgTimeTips(textMessage.getTime()));
        messages.add(0, msgContent);
        messageAdapter.notifyDataSetChanged();
        messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);

        // Role "1" sending marks vid_ask_reply and role "2" marks vid_reply, the same mapping the
        // history parser uses for outgoing texts; a null role sets neither.
        if (!TextUtils.isEmpty(role) && "1".equals(role)) {
            SharedPrefsHelper.putValue("vid_ask_reply" + msgInfo.getVideoId(), true);
        } else if (!TextUtils.isEmpty(role) && "2".equals(role)) {
            SharedPrefsHelper.putValue("vid_reply" + msgInfo.getVideoId(), true);
        }
        EventBus.getDefault().post(textMessage);
        updateInputState();
    }

    /**
     * 只通过 EventBus 通知，不实际发送消息
     */
    private void sendNotInterestedTip() {
        // Same type and vid as the message sent by sendNotInterested, but with a first-person
        // body; it is never passed to the message service.
        Map<String, Object> extension = new HashMap<>();
        extension.put("msg_type", 9);
        extension.put("vid", msgInfo.getVideoId());
        IMMessage textMessage = MessageBuilder.createTextMessage(
                msgInfo.getAccount(),
                SessionTypeEnum.P2P,
                "你对该问题不感兴趣" // message content
        );
        textMessage.setPushContent("对方对该问题不感兴趣");
        textMessage.setRemoteExtension(extension);
        EventBus.getDefault().post(textMessage);
    }


    /**
     * Created once and reused, so the name, video id, role flag and answerer id are captured on
     * the first open. The isAsker argument is true exactly when role is "2".
     */
    private void showStartVideoDialog() {
        if (startVideoDialog == null) {

            boolean isAsker;
            if (!TextUtils.isEmpty(role) && "2".equals(role)) { //当前为回答者
                isAsker = true;
            } else {
                isAsker = false;
            }

            LogUtil2.debug("video_dialog", msgInfo.getNickName() + "___" + msgInfo.getHeadImgUrl() + "______" + msgInfo.getVideoId() + "_____" + isAsker + "________" + answererId);
            startVideoDialog = StartVideoDialogFragment.newInstance(msgInfo.getNickName(), msgInfo.getHeadImgUrl(), msgInfo.getVideoId(), isAsker, answererId);
        }
        if (!startVideoDialog.isVisible()) {
            startVideoDialog.show(getSupportFragmentManager(), "startvideo");
        }
    }

    /**
     * Builds the add-reply dialog lazily and reuses it. Clearing FLAG_NOT_FOCUSABLE and
     * FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText receive the soft keyboard.
     */
    private void showQuickReplyDialog() {
        if (quickReplyDialog == null) {
            quickReplyDialog = DialogBuilder.createWithTheme(this, R.layout.dialog_add_changyongyu, R.style.dialogThemeFull);
            quickReplyDialog.getDialog().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            quickReplyDialog.getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            quickReplyDialog.findViewById(R.id.m_tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keyboardUtil.hideKeyboard(quickReplyInput);
                    quickReplyDialog.dismiss();
                }
            });
            final TextView sureButton = (TextView) quickReplyDialog.findViewById(R.id.m_tv_sure);
            final TextView lengthCounter = (TextView) quickReplyDialog.findViewById(R.id.m_tv_changyongyu_length);
            quickReplyInput = (EditText) quickReplyDialog.findViewById(R.id.m_et_changyongyu);
            sureButton.setEnabled(false);
            quickReplyInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    TextViewUtils.applyState(sureButton, !TextUtils.isEmpty(quickReplyInput.getText().toString().trim()),
                            R.color.app_white, R.color.app_white, R.drawable.bg_corner_solid_qiye_color,
                            R.drawable.bg_corner_solid_gray_color);
                    lengthCounter.setText(s.length() + "");
                }
            });
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keyboardUtil.hideKeyboard(quickReplyInput);
                    // Keeps the list at 20 entries. New replies go to index 0, so index 19 holds
                    // the oldest and is removed first; for example, 20 stored replies become 19,
                    // and the new one brings the count back to 20. The count label shows the
                    // untrimmed length, while the stored text is trimmed.
                    if (quickReplies.size() >= 20) {
                        removeQuickReply(19);
                    }
                    quickReplyTexts.add(0, quickReplyInput.getText().toString().trim());

                    ChangYongYuInfo quickReply = new ChangYongYuInfo();
                    quickReply.setContent(quickReplyInput.getText().toString().trim());
                    quickReplies.add(0, quickReply);

                    changYongYuDao.insert(quickReply);

                    quickReplyDialog.dismiss();
                    mRecyclerViewChangyongyu.smoothScrollToPosition(0);
                    quickReplyInput.setText("");
                }
            });
            quickReplyDialog.findViewById(R.id.m_rl_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keyboardUtil.hideKeyboard(quickReplyInput);
                }
            });
        }
        // Shown only when not already visible; the keyboard is requested with a delay.
        if (!quickReplyDialog.isShowing()) {

            quickReplyDialog.show(false);
            keyboardUtil.showDelayed(quickReplyInput);
        }
    }

    /**
     * Removes the same index from both parallel lists and deletes the row. The only guard is a
     * non-empty list, so callers must pass an index below its size.
     */
    public void removeQuickReply(int adapterPosition) {

        if (quickReplies.size() > 0) {
            ChangYongYuInfo  info = quickReplies.get(adapterPosition);
            KLog.e("remove="+info.getContent());
            quickReplies.remove(adapterPosition);
            quickReplyTexts.remove(adapterPosition);
            changYongYuDao.delete(info);
        }
    }

    /**
     * Four view states share the same controls. hideInput closes the keyboard and the panel;
     * showQuickReplyList shows the panel with the keyboard closed and clears the field; focusInput
     * opens the keyboard, hides the panel and scrolls to the newest item; showInput opens both.
     */
    private void hideInput() {
        mEtSendContent.setCursorVisible(false);
        keyboardUtil.hideKeyboard(mEtSendContent);
        mLlChangyongyu.setVisibility(View.GONE);
        mIvChangyongyu.setVisibility(View.GONE);
        mTvChangyongyu.setVisibility(View.VISIBLE);
    }

    private void showInput() {
        mEtSendContent.setCursorVisible(true);
        keyboardUtil.showKeyboard(mEtSendContent);
        mLlChangyongyu.setVisibility(View.VISIBLE);
        mIvChangyongyu.setVisibility(View.VISIBLE);
        mTvChangyongyu.setVisibility(View.GONE);
    }

    private void showQuickReplyList() {
        mEtSendContent.setCursorVisible(false);
        keyboardUtil.hideKeyboard(mEtSendContent);
        mLlChangyongyu.setVisibility(View.VISIBLE);
        mIvChangyongyu.setVisibility(View.VISIBLE);
        mTvChangyongyu.setVisibility(View.GONE);
        mEtSendContent.setText("");
    }

    private void focusInput() {
        mEtSendContent.setCursorVisible(true);
        keyboardUtil.showKeyboard(mEtSendContent);
        mLlChangyongyu.setVisibility(View.GONE);
        mIvChangyongyu.setVisibility(View.GONE);
        mTvChangyongyu.setVisibility(View.VISIBLE);
        messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);
    }

    private void onNameClick() {
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main looper and every case runs on the UI thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case MSG_FETCH_VIDEO:
                    fetchVideoInfo();
                    break;

                case MSG_SETUP_CHAT:

                    setupChat();
                    break;

                case MSG_FETCH_CHARGE:
                    fetchCharge();
                    break;

                // Role is checked again at display time. The charge string is parsed as a float:
                // "2.5" shows the instant video label, "¥2.5" and the per-minute suffix, while 0
                // or less shows the free label.
                case MSG_SHOW_CHARGE:
                    if (!TextUtils.isEmpty(role) && "1".equals(role)) {
                        String charge = bundle.getString("charge");
                        float valued = Float.parseFloat(charge);
                        if (valued > 0) {
                            mTvVideo.setText(getString(R.string.instant_video) + "¥" + valued + getString(R.string.yuan_minite));
                        } else {
                            mTvVideo.setText(getString(R.string.instant_video) + getString(R.string.free));
                        }
                    }
                    break;

                // Tells the message service which P2P conversation is open; onPause clears it
                // through MSG_CLEAR_CHATTING.
                case MSG_SET_CHATTING:
                    NIMClient.getService(MsgService.class).setChattingAccount(msgInfo.getAccount(), SessionTypeEnum.P2P);
                    break;

                case MSG_CLEAR_CHATTING:
                    NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
                    break;
                case MSG_OBSERVE:
                    NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
                    break;
                case MSG_UNOBSERVE:
                    NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
                    EventBus.getDefault().post(new LabelHolder(""));
                    break;
                // Queries older messages from getLastMessage's anchor with Integer.MAX_VALUE as
                // the limit, so the whole stored conversation is requested; the result goes to
                // historyCallback.
                case MSG_LOAD_HISTORY:
                    NIMClient
                            .getService(MsgService.class)
                            .queryMessageListEx(getLastMessage(), QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, true)
                            .setCallback(historyCallback);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Returns the history anchor. With no pending messages it is lastMessage, or an empty time-0
     * message for the peer; otherwise it is the first or last pending message, depending on
     * queryDirection.
     */
    private IMMessage getLastMessage() {
        if (pendingMessages.size() == 0) {
            return lastMessage != null ? lastMessage : MessageBuilder.createEmptyMessage(msgInfo.getAccount(), SessionTypeEnum.P2P, 0);
        } else {
            int index = queryDirection == QueryDirectionEnum.QUERY_OLD ? 0 : pendingMessages.size() - 1;
            return pendingMessages.get(index);
        }
    }

    private List<IMMessage> pendingMessages = new ArrayList<>();

    /**
     * The wrapper routes every outcome to onResult. A null list is ignored, and any non-null list
     * is handed to loadHistory whatever the code.
     */
    private RequestCallback<List<IMMessage>> historyCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            onHistoryResult(code, result, exception);
        }

        private void onHistoryResult(int code, List<IMMessage> list, Throwable exception) {
            if (list == null || list == null) {
                return;
            }

            loadHistory(list);
        }
    };

    /**
     * Live counterpart of loadHistory: each relevant incoming message adds a time tip and content
     * pair at index 0 with a ranged insert instead of a rebuild. Here the vid is checked before
     * the type, types 101 and 102 have no case of their own and go to the text branch, and JSON
     * payloads are read only as ContentRecord bookings.
     */
    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> incomingMessages) {

            // Recomputes input state up front only while the user is interested; updateInputState
            // runs again after the batch regardless.
            checkInterestState();
            for (int i = 0; i < incomingMessages.size(); i++) {
                IMMessage message = incomingMessages.get(i);
                KLog.e("message account=" + message.getFromAccount());
                KLog.e("ask account =" + msgInfo.getAccount());

                if (message.getRemoteExtension() == null) {
                    continue;
                }

                for (IMMessage msg : Collections.singletonList(message)) {
                    final Map<String, Object> extension = msg.getRemoteExtension();
                    if (extension == null) {
                        continue;
                    }
                    int flag = 0;

                    Object tip = extension.get("msg_type");
                    if (tip == null) continue;

                    if (tip instanceof Integer) {
                        flag = 1;
                    } else if (tip instanceof Object) {
                        flag = 2;
                    }

                    if (flag == 1) {
                        String vid = (String) extension.get("vid");
                        if (!TextUtils.equals(msgInfo.getVideoId(), vid)) continue;

                        int msgType = -1;
                        String type = tip.toString();
                        try {
                            msgType = Integer.parseInt(type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (msgType == 999) continue;
                        switch (msgType) {
                            case 5:
                                messages.add(0, new MsgTimeTips(message.getTime()));
                                messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, message.getContent()));
                                messageAdapter.notifyItemRangeInserted(0, 2);
                                break;
                            case CODE_NOT_INTERESTED:
                                messages.add(0, new MsgTimeTips(message.getTime()));
                                messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, "对方对该问题不感兴趣"));
                                messageAdapter.notifyItemRangeInserted(0, 2);
                                SharedPrefsHelper.putValue("vid_interested" + msgInfo.getVideoId(), false);
                                break;
                            case CODE_QA_ENDED:
                                messages.add(0, new MsgTimeTips(message.getTime()));
                                messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, "你已经和对方结束此次问答"));
                                messageAdapter.notifyItemRangeInserted(0, 2);
                                SharedPrefsHelper.putValue("vid_interested" + msgInfo.getVideoId(), false);
                                break;
                            default:
                                // Same flag mapping as loadHistory. Whenever vid_reply is set
                                // here, MSG_FETCH_CHARGE is queued as well, though fetchCharge
                                // only acts for role "1".
                                if (message.getDirect() == MsgDirectionEnum.In) {

                                    if (!TextUtils.isEmpty(role) && "1".equals(role)) {
                                        SharedPrefsHelper.putValue("vid_reply" + msgInfo.getVideoId(), true);
                                        messageHandler.sendEmptyMessage(MSG_FETCH_CHARGE);
                                    } else {
                                        SharedPrefsHelper.putValue("vid_ask_reply" + msgInfo.getVideoId(), true);
                                    }
                                    messages.add(0, new MsgTimeTips(message.getTime()));
                                    messages.add(0, new OtherSendMsgContent(msgInfo.getHeadImgUrl(), message.getContent(), msgInfo.getAccount()));
                                    messageAdapter.notifyItemRangeInserted(0, 2);
                                } else {
                                    if (!TextUtils.isEmpty(role) && "2".equals(role)) {
                                        SharedPrefsHelper.putValue("vid_reply" + msgInfo.getVideoId(), true);
                                        messageHandler.sendEmptyMessage(MSG_FETCH_CHARGE);
                                    } else {
                                        SharedPrefsHelper.putValue("vid_ask_reply" + msgInfo.getVideoId(), true);
                                    }
                                    messages.add(0, new MsgTimeTips(message.getTime()));
                                    messages.add(0, new MySelfSendMsgContent(msgInfo.getHeadImgUrl(), message.getContent(), mUid));
                                    messageAdapter.notifyItemRangeInserted(0, 2);
                                }
                                break;
                        }
                    } else if (flag == 2) {

                        // A parse failure skips the message, and exceptions inside the booking
                        // switch are printed and dropped, so one bad message does not stop the
                        // batch.
                        ContentRecord orderInfo = null;
                        try {
                            orderInfo = gson.fromJson(tip.toString(), ContentRecord.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            orderInfo = null;
                        }
                        if (orderInfo == null) continue;

                        try {
                            if (orderInfo != null && TextUtils.equals(msgInfo.getVideoId(), orderInfo.getLocation())) {
                                switch (orderInfo.getDuration()) {

                                    // A live rejection only updates the tip map and orderAccepted.
                                    // Unlike the history path, it does not zero the stored booking
                                    // time or change the status of received requests.
                                    case CODE_ORDER_REJECTED:
                                        MsgTipsHasClickAction ac = new MsgTipsHasClickAction(orderInfo.getSummary(), CODE_ORDER_REJECTED, 2, 0, orderInfo.getTitle(), orderInfo.getTitle(), orderInfo.getLocation());
                                        String rejectTipsContent;
                                        String rejectTipsClickContent;
                                        if (mUid.equals(message.getFromAccount())) {
                                            rejectTipsContent = "你已拒绝对方的预约";
                                            rejectTipsClickContent = "";
                                            ac.setTipsContent(rejectTipsContent);
                                            ac.setTipsClickContent(rejectTipsClickContent);
                                        } else {
                                            rejectTipsContent = "对方已拒绝你的预约，可";
                                            rejectTipsClickContent = "重新预约";
                                            ac.setTipsContent(rejectTipsContent);
                                            ac.setTipsClickContent(rejectTipsClickContent);
                                        }
                                        ac.setType(CODE_ORDER_REJECTED);
                                        actionMessages.put(ac, message);
                                        messages.add(0, new MsgTimeTips(message.getTime()));
                                        messages.add(0, ac);
                                        messageAdapter.notifyItemRangeInserted(0, 2);
                                        orderAccepted = false;
                                        break;

                                    // clearOrderStates runs before the acceptance tip is added; it
                                    // wipes the local extensions of tracked rejection messages and
                                    // refreshes the adapter.
                                    case CODE_ORDER_ACCEPTED:
                                        ac = new MsgTipsHasClickAction(orderInfo.getSummary(), CODE_ORDER_ACCEPTED, 2, 0, orderInfo.getTitle(), orderInfo.getTitle(), orderInfo.getLocation());
                                        String acceptTipsContent;
                                        String acceptTipsClickContent;
                                        if (mUid.equals(message.getFromAccount())) {
                                            acceptTipsContent = "你已接受对方的预约，点击查看";
                                            acceptTipsClickContent = "我的预约";
                                            ac.setTipsContent(acceptTipsContent);
                                            ac.setTipsClickContent(acceptTipsClickContent);
                                        } else {
                                            acceptTipsContent = "对方已接受预约，点击查看";
                                            acceptTipsClickContent = "我的预约";
                                            ac.setTipsContent(acceptTipsContent);
                                            ac.setTipsClickContent(acceptTipsClickContent);
                                        }
                                        ac.setType(CODE_ORDER_ACCEPTED);
                                        clearOrderStates();
                                        messages.add(0, new MsgTimeTips(message.getTime()));
                                        messages.add(0, ac);
                                        messageAdapter.notifyItemRangeInserted(0, 2);
                                        orderAccepted = true;

                                        break;
                                    // addOrderVideo sets status 3 on earlier requests before the
                                    // new one is appended with status 0.
                                    case 8://recieved prder video request
                                        OrderVideo orderVideo = new OrderVideo(message.getUuid(), orderInfo.getSummary(), msgInfo.getHeadImgUrl(), orderInfo.getLocation(), orderInfo.getTimestamp(), 0);
                                        addOrderVideo(orderVideo);
                                        messages.add(0, new MsgTimeTips(message.getTime()));
                                        messages.add(0, orderVideo);
                                        messageAdapter.notifyItemRangeInserted(0, 2);
                                        break;
                                    case 23:
                                        messages.add(0, new MsgTimeTips(message.getTime()));
                                        messages.add(0, new MsgTipsNoClickAction(message.getFromAccount(), 0, 0, "对方要求换个时间"));
                                        messageAdapter.notifyItemRangeInserted(0, 2);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // After the batch, scrolls to the newest item and recomputes input state from the
            // updated flags.
            messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);
            updateInputState();
        }
    };

    /**
     * Picker callback. Builds a booking ContentRecord with duration 8, the case the peer's parser
     * turns into an OrderVideo row, plus summary mUid, location set to the video id and the chosen
     * time as timestamp. The record is sent as JSON in msg_type.
     */
    @Override
    public void onTimeSelected(TimePickerDialog timePickerView, long millseconds) {
        final IMMessage textMessage = MessageBuilder.createTextMessage(
                msgInfo.getAccount(),
                SessionTypeEnum.P2P,
                "对方发送预约请求" // message content
        );
        Map<String, Object> orderInfo = new HashMap<>();

        ContentRecord record = new ContentRecord();
        record.setStatus(0);
        record.setTitle(mNickName + "向你发起视频预约");
        record.setSummary(mUid);
        record.setDuration(8);
        record.setLocation(msgInfo.getVideoId());
        record.setTimestamp(millseconds);

        orderInfo.put("msg_type", gson.toJson(record));

        textMessage.setRemoteExtension(orderInfo);
        textMessage.setPushContent("对方发送预约请求");
        // Only success updates the screen. A type 5 notice is saved locally rather than sent,
        // posted on EventBus and shown as a two-item insert. The failure and exception callbacks
        // are empty.
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                final IMMessage textMessage = MessageBuilder.createTextMessage(
                        msgInfo.getAccount(),
                        SessionTypeEnum.P2P,
                        "预约已发送，请等待对方确认" // message content
                );
                Map<String, Object> extension5 = new HashMap<>();
                extension5.put("msg_type", 5);
                extension5.put("vid", msgInfo.getVideoId());
                textMessage.setRemoteExtension(extension5);
                NIMClient.getService(MsgService.class).saveMessageToLocal(textMessage, false);
                EventBus.getDefault().post(textMessage);
                messages.add(0, new MsgTimeTips(System.currentTimeMillis()));
                messages.add(0, new MsgTipsNoClickAction(mUid, 0, 0, "预约已发送，请等待对方确认"));
                messageAdapter.notifyItemRangeInserted(0, 2);
                messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

        // Stored as soon as the send is issued, before the callback reports success or failure.
        SharedPrefsHelper.putValue("order_video_time" + msgInfo.getVideoId(), millseconds);
    }

    /**
     * EventBus hook from the base activity. Type 46 opens the booking picker; types 47 and 86
     * notify the main screen if it exists, start it and close this one.
     */
    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        switch (event.getType()) {

            case 46:
                showTimePicker();
                break;
            case 47:
                if (MainActivity.instance != null) {
                    MainActivity.instance.onLookRequested();
                }

                AppUtils.startActivity(this, MainActivity.class);
                finish();
                break;
            case 86:
                if (MainActivity.instance != null) {
                    MainActivity.instance.onTabReselected();
                }
                AppUtils.startActivity(this, MainActivity.class);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        instance = null;
        // MSG_UNOBSERVE is queued, so the observer is removed and the empty LabelHolder posted on
        // a later main looper pass, after destruction.
        messageHandler.sendEmptyMessage(MSG_UNOBSERVE);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears the chatting account whenever the screen leaves the foreground; it is set again only
     * by setupChat, not in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        messageHandler.sendEmptyMessage(MSG_CLEAR_CHATTING);
    }


    /**
     * 拒绝别人的预约 【8】
     *
     * @param orderVideo
     */

    public void rejectOrder(OrderVideo orderVideo) {
        KLog.e("setOrderVideo");
        Iterator<OrderVideo> iterator = orderVideos.iterator();
        while (iterator.hasNext()) {
            OrderVideo next = iterator.next();
            next.setStatus(3);
        }

        messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);
        IMMessage textMessage = MessageBuilder.createTextMessage(
                msgInfo.getAccount(),
                SessionTypeEnum.P2P,
                "对方已拒绝你的预约" // message content
        );
        ContentRecord record = new ContentRecord();
        record.setStatus(2);
        record.setTitle("问题");
        record.setSummary(mUid);
        record.setDuration(3);
        record.setLocation(msgInfo.getVideoId());
        record.setTimestamp(System.currentTimeMillis());

        Map<String, Object> info = new HashMap<>();
        info.put("msg_type", gson.toJson(record));

        textMessage.setRemoteExtension(info);
        textMessage.setPushContent("对方已拒绝你的预约");
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true);

        IMMessage localMessage = MessageBuilder.createTextMessage(
                msgInfo.getAccount(),
                SessionTypeEnum.P2P,
                "你已拒绝对方的预约" // message content
        );
        Map<String, Object> localExtension = new HashMap<>();
        localExtension.put("vid", msgInfo.getVideoId());
        localExtension.put("msg_type", 13);
        localMessage.setRemoteExtension(localExtension);
        EventBus.getDefault().post(localMessage);

        MsgTipsNoClickAction actionreject = new MsgTipsNoClickAction(orderVideo.getUid(),
                CODE_ORDER_REJECTED, 0, "你拒绝了" + msgInfo.getNickName() + "的预约");
        messages.add(0, new MsgTimeTips(System.currentTimeMillis()));
        messages.add(0, actionreject);
        // notifyDataSetChanged below refreshes all rows, covering both added items.
        messageAdapter.notifyItemInserted(0);
        messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * 接受别人的预约 【8】
     *
     * @param orderVideo
     */

    public void acceptOrder(OrderVideo orderVideo) {
        KLog.e("setOrderVideo");
        Iterator<OrderVideo> iterator = orderVideos.iterator();
        while (iterator.hasNext()) {
            OrderVideo next = iterator.next();
            next.setStatus(3);
        }

        messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);
        IMMessage textMessage = MessageBuilder.createTextMessage(
                msgInfo.getAccount(),
                SessionTypeEnum.P2P,
                "对方已接受你的预约" // message content
        );
        ContentRecord record = new ContentRecord();
        record.setStatus(1);
        record.setTitle("问题");
        record.setSummary(mUid);
        record.setDuration(4);
        record.setLocation(msgInfo.getVideoId());
        record.setTimestamp(orderVideo.getTime());

        // orderAccepted only changes the booking button on the next enableInputs call, which this
        // method does not make.
        orderAccepted = true;
        SharedPrefsHelper.putValue("order_video_time" + msgInfo.getVideoId(), orderVideo.getTime());

        Map<String, Object> info = new HashMap<>();
        info.put("msg_type", gson.toJson(record));

        textMessage.setRemoteExtension(info);
        textMessage.setPushContent(mNickName + "已接受你的预约");
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true);

        IMMessage localMessage = MessageBuilder.createTextMessage(
                msgInfo.getAccount(),
                SessionTypeEnum.P2P,
                "你已接受对方的预约" // message content
        );
        Map<String, Object> localExtension = new HashMap<>();
        localExtension.put("vid", msgInfo.getVideoId());
        localExtension.put("msg_type", 11);
        localMessage.setRemoteExtension(localExtension);
        EventBus.getDefault().post(localMessage);
        MsgTipsHasClickAction actionfound = new MsgTipsHasClickAction(orderVideo.getUid(),
                CODE_ORDER_ACCEPTED, 1, 0, "您已接受对方的预约 点击查看", "我的预约", orderVideo.getVideoId());
        messages.add(0, new MsgTimeTips(System.currentTimeMillis()));
        messages.add(0, actionfound);
        messageAdapter.notifyItemInserted(0);
        messageLayoutManager.smoothScrollToPosition(mRvMsgContent, null, 0);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * 清除各条预约提示消息的本地扩展
     */

    public void clearOrderStates() {
        for (Map.Entry<MsgTipsHasClickAction, IMMessage> entry : actionMessages.entrySet()) {
            MsgTipsHasClickAction action = entry.getKey();
            IMMessage message = entry.getValue();
            message.setLocalExtension(new HashMap<String, Object>());
            NIMClient.getService(MsgService.class).updateIMMessage(message);
            EventBus.getDefault().post(new ValueHolder(0));
        }
        messageAdapter.notifyDataSetChanged();
    }


    /**
     * 检查是不是感兴趣
     */
    private void checkInterestState() {

        boolean interested = (boolean) SharedPrefsHelper.getValue("vid_interested" + msgInfo.getVideoId(), true);
        if (interested) {
            updateInputState();
        }
    }

    /**
     * 禁用所有输入
     */
    private void disableInputs() {
        hideInput();
        mEtSendContent.setText("");
        mIvVideo.setImageResource(R.mipmap.icon_im_unable_video);
        mllVideo.setEnabled(false);
        mLlChangyongyu.setEnabled(false);
        mLlNoInterestedAndOrderVideo.setVisibility(View.GONE);
        mLlNoInterestedAndOrderVideo.setEnabled(false);
        mTvChangyongyu.setEnabled(false);
        mIvChangyongyu.setEnabled(false);
        mEtSendContent.setEnabled(false);
        mIvSendContent.setEnabled(false);
    }

    /**
     * 启用所有输入
     */
    private void enableInputs() {
        mIvVideo.setImageResource(R.mipmap.icon_im_unable_video);
        mllVideo.setEnabled(true);
        mLlChangyongyu.setEnabled(true);
        mTvChangyongyu.setEnabled(true);
        mIvChangyongyu.setEnabled(true);
        mEtSendContent.setEnabled(true);
        mIvSendContent.setEnabled(true);
        if (!TextUtils.isEmpty(role) && "2".equals(role)) {
            mLlNoInterestedAndOrderVideo.setVisibility(View.VISIBLE);
            if (orderAccepted) {
                m_ll_order_video.setVisibility(View.GONE);
            } else {
                m_ll_order_video.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(role) && "1".equals(role)) {
            mLlNoInterestedAndOrderVideo.setVisibility(View.VISIBLE);
            m_ll_order_video.setVisibility(View.GONE);
        } else {
            mLlNoInterestedAndOrderVideo.setVisibility(View.GONE);
            m_ll_order_video.setVisibility(View.GONE);
        }
    }

    /**
     * Decides the input state from stored flags. A null role leaves the views untouched, and
     * vid_interested false disables everything. Otherwise the chat is open when both vid_ask_reply
     * and vid_reply are true, which enables all controls. For example, an asker who has sent a
     * question but had no reply has only vid_ask_reply, so only text input works; the peer's reply
     * sets vid_reply, and the next call opens everything.
     */
    private void updateInputState() {
        KLog.e("current role is <<<>>> " + role);
        if (role == null) return;

        boolean interested = (boolean) SharedPrefsHelper.getValue("vid_interested" + msgInfo.getVideoId(), true);
        if (!interested) {
            disableInputs();
            return;
        }
        boolean asker_has_received_reply = (boolean) SharedPrefsHelper.getValue("vid_ask_reply" + msgInfo.getVideoId(), false);
        boolean answerer_has_replied = (boolean) SharedPrefsHelper.getValue("vid_reply" + msgInfo.getVideoId(), false);
        int notify_way = (int) SharedPrefsHelper.getValue("vid_way" + msgInfo.getVideoId(), 0);


        boolean opened = false;
        if (asker_has_received_reply && answerer_has_replied) opened = true;

        if (!TextUtils.isEmpty(role) && role.equals("1")) {
            if (opened) {
                enableInputs();
            } else {
                // With vid_reply_main set, the asker's vid_reply is forced to true, but the views
                // are left as they are in this call; the next call opens the inputs if
                // vid_ask_reply is also true.
                boolean can_answer_question = (boolean) SharedPrefsHelper.getValue("vid_reply_main" + msgInfo.getVideoId(), false);
                if (can_answer_question) {
                    //强制使answerer_has_replied为true
                    SharedPrefsHelper.putValue("vid_reply" + msgInfo.getVideoId(), true);
                } else {
                    // Partial state: disables everything, then re-enables just the text field, the
                    // send icon and the quick-reply toggles.
                    disableInputs();
                    mTvChangyongyu.setEnabled(true);
                    mIvChangyongyu.setEnabled(true);
                    mEtSendContent.setEnabled(true);
                    mIvSendContent.setEnabled(true);
                }
            }
        } else {//2 is answerer
            // This branch covers role "2" and any other non-null value.
            if (opened) {
                enableInputs();
            } else {
                disableInputs();
                mTvChangyongyu.setEnabled(true);
                mIvChangyongyu.setEnabled(true);
                mEtSendContent.setEnabled(true);
                mIvSendContent.setEnabled(true);
            }
        }
    }

    /**
     * 清除当前会话的未读数，并更新总未读数
     */
    private void clearUnreadCount() {
        int key_unread = (int) SharedPrefsHelper.getValue("key_unread_chatting" + mUid, 0);
        QueryBuilder<ConversationInfo> qb = conversationDao.queryBuilder();
        qb.where(ConversationInfoDao.Properties.uidProperty.eq(mUid));
        List<ConversationInfo> list = qb.list();

        if (list == null || msgInfo == null) {
            return;
        }

        int find_vid = -1;

        for (int i = 0, length = list.size(); i < length; i++) {
            if (TextUtils.equals(msgInfo.getVideoId(), list.get(i).getVid())) {
                find_vid = i;
                break;
            }
        }

        if (find_vid == -1) return;

        int unreadTotal = key_unread - list.get(find_vid).getUnreadNum();
        list.get(find_vid).setUnreadNum(0);
        conversationDao.update(list.get(find_vid));
        SharedPrefsHelper.putValue("key_unread_chatting" + mUid, unreadTotal);
        EventBus.getDefault().post(new EmptyHolder());

    }

    /**
     * Only the first back press event is handled here, the same way as the back icon; repeated key
     * events go to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            EventBus.getDefault().post(new EventBusInfo<>(200));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets status 3 on every received request without removing any.
     */
    private void resetOrderStatus() {
        for (OrderVideo orderVideo : orderVideos) {
            orderVideo.setStatus(3);
        }
    }

    private void addOrderVideo(OrderVideo orderVideo) {
        for (OrderVideo orderVideoold : orderVideos) {
            orderVideoold.setStatus(3);
        }
        orderVideos.add(orderVideo);
    }

    /**
     * Only replaces the stored intent. msgInfo, isAsk and chatRoomFrom were read in onCreate and
     * are not refreshed here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
