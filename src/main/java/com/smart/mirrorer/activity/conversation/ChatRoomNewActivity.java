/*
 * Runs a one-to-one chat about one question between its asker and its answerer, with the role set
 * by isAnswer and the screen state by status. onCreate reads the extras, builds a list header with
 * the question and the other user's profile, loads earlier messages and sets controls for the role
 * and status. Each outgoing message is first recorded on the server, then sent through the NIM SDK
 * and appended to messages. Incoming NIM messages are kept only when their chatItemId extension
 * matches. Closing captures and uploads a screenshot, sends an end message and opens the appraisal
 * screen.
 */
package com.smart.mirrorer.activity.conversation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.other.CommentFeedBackActivity;
import com.smart.mirrorer.activity.other.ShortVideoPlayActivity;
import com.smart.mirrorer.activity.other.StartCallVideoActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.adapter.conversation.ChatMessageAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.bean.conversation.CallVideoCommingBean;
import com.smart.mirrorer.bean.conversation.ChatHistoryBean;
import com.smart.mirrorer.bean.conversation.ChatTextChargeBean;
import com.smart.mirrorer.bean.conversation.MessageChatBean;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.home.RecordShortVideoBean;
import com.smart.mirrorer.bean.other.ChatRoomNoInputBean;
import com.smart.mirrorer.bean.recommend.AskModel;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.service.NotificationHelper;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.EmojiUtils;
import com.smart.mirrorer.util.FileUtils;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 聊天界面activity
 * 字数规则：每50字提示一次
 * 如果聊天已经锁过则禁止输入
 */
public class ChatRoomNewActivity extends Activity {

    /**
     * Backing list handed to ChatMessageAdapter. Both paths that grow it, the history load and
     * addMessage, call notifyDataSetChanged right after adding.
     */
    List<MessageChatBean> messages = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_msg_details)
    LinearLayout llMsgDetails;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_start_chat)
    LinearLayout llStartChat;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_chat_txt)
    EditText etChatTxt;
    @BindView(R.id.iv_msg_details)
    ImageView ivMsgDetails;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_now_chat)
    RelativeLayout llNowChat;
    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;
    @BindView(R.id.tv_charge_video)
    TextView tvChargeVideo;
    /**
     * Header row inflated in initViews and added to the adapter. viewHolder wraps its child views,
     * which the user-info and received-video callbacks fill in later.
     */
    View headerView;
    /**
     * Role flag read from the extras: true on the answering side, false on the asking side. It
     * picks the hints, the visible controls, the role code sent with each message and which side
     * counts words.
     */
    boolean isAnswer = true;
    ChatMessageAdapter chatAdapter;
    ChatRoomViewHolder viewHolder;
    /**
     * Account ids as strings. otherUid is also the NIM target account and is parsed with
     * Integer.parseInt where an int uid is needed, so it has to be a decimal number.
     */
    private String selfUid;
    private AskModel askModel;//提问的数据模型
    String otherUid;
    /**
     * Profile of the other party, null until the second request in loadUserInfo succeeds.
     * requestStartVideo, openCallVideo and the mode and appraisal screens all read it.
     */
    UserInfoBean otherUserInfo;
    /**
     * Own profile, null until loaded. sendChatMessage adds the nickname extension only once it is
     * set.
     */
    UserInfoBean selfUserInfo;
    /**
     * Chat stage from the extras. The code treats 0 as not started, 1 as chatting and 4 as
     * stopped, and sets it to 1 after a successful start-chat request.
     */
    private int status;
    /**
     * Server id of this chat record. It keys the chat requests and is written into each outgoing
     * NIM message, so messageObserver can drop messages that belong to other chats.
     */
    private int chatItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_new);
        // The registration is undone in onDestroy; onEventMainThread receives the video events
        // through it.
        BusProvider.getInstance().register(this);
        // Views must be bound before initViews and the later steps touch them.
        ButterKnife.bind(this);
        // getExtras() is dereferenced with no null check, so the bundle has to be supplied.
        // askdata in particular is read at once in initViews and again in checkChatLocked.
        if (getIntent() != null) {
            otherUid = getIntent().getExtras().getString("otherUid");
            isAnswer = getIntent().getExtras().getBoolean("isAnswer");
            chatItemId = getIntent().getExtras().getInt("chatItemId");
            status = getIntent().getExtras().getInt("status");
            askModel = getIntent().getExtras().getParcelable("askdata");
            selfUid = getIntent().getExtras().getString("selfUid");
            LogUtil2.info("otherUid", "otherUid=====" + otherUid + "__" + status);
        }
        // initViews must run before loadHistoryMessages, because the history callback adds to
        // chatAdapter, which initViews creates.
        initViews();
        // With status 0 no chat has started yet, so no history is requested.
        if (status != 0) {
            loadHistoryMessages();//历史会话记录
        }
        loadUserInfo();
        setClickListeners();
        setupChatState();
        loadChatHistory();
    }

    /**
     * Fetches the text charge for this chat. Only on status 1 does it show the video label, the
     * charge and the minute unit in tvChargeVideo; any other reply leaves the view as it was.
     */
    private void loadChargeInfo() {
        AppActions.fetchChatTextCharge(chatItemId,
                new SimpleCallback<ResultData2<ChatTextChargeBean>>() {
                    @Override
                    public void onResponse(ResultData2<ChatTextChargeBean> response, int id) {
                        if (response.getStatus() == 1) {
                            tvChargeVideo.setText(getString(R.string.video) + response.getData().getCharge() + getString(R.string.minite));
                            tvChargeVideo.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //加载消息聊天记录
    private void loadChatHistory() {
        // Sends type 1 when this device is the answerer and 2 when it is the asker.
        AppActions.fetchChatHistoryByType(chatItemId, isAnswer ? 1 : 2,
                new SimpleCallback<ResultData2<ChatHistoryBean>>() {
                    @Override
                    public void onResponse(ResultData2<ChatHistoryBean> response, int id) {

                    }
                });
    }

    /**
     * Sets controls from the pair (isAnswer, status), and only in live states registers
     * messageObserver and marks the P2P session as active in the NIM SDK. On the answering side
     * every status except 4 counts as live; on the asking side only status 1 does. An asker status
     * other than 0, 1 or 4 keeps the layout defaults. rlCharge is hidden for both roles.
     */
    private void setupChatState() {
        if (isAnswer) {//回答者
            //更新界面信息
            rlCharge.setVisibility(View.GONE);
            if (status != 4) {//开始聊天
                llStartChat.setVisibility(View.GONE);
                llNowChat.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                llMsgDetails.setEnabled(true);
                ivMsgDetails.setVisibility(View.VISIBLE);
                NIMClient.getService(MsgService.class).setChattingAccount(selfUid, SessionTypeEnum.P2P);
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
            } else {//停止聊天
                ivAdd.setVisibility(View.GONE);
                llStartChat.setVisibility(View.GONE);
                llNowChat.setVisibility(View.GONE);
                llMsgDetails.setEnabled(false);
                ivMsgDetails.setVisibility(View.GONE);
            }
            // The answerer loads the charge in both the live and the stopped state.
            loadChargeInfo();
        } else {//提问者
            rlCharge.setVisibility(View.GONE);
            tvChargeVideo.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            ivMsgDetails.setVisibility(View.VISIBLE);
            if (status == 0) {//未开始聊天
                ivAdd.setImageResource(R.mipmap.icon_msg_light_video);
                llMsgDetails.setEnabled(false);
                ivMsgDetails.setVisibility(View.GONE);
            } else if (status == 1) {//开始聊天
                ivAdd.setImageResource(R.mipmap.icon_red_video);
                llMsgDetails.setEnabled(true);
                ivMsgDetails.setVisibility(View.VISIBLE);
                llStartChat.setVisibility(View.GONE);
                llNowChat.setVisibility(View.VISIBLE);
                NIMClient.getService(MsgService.class).setChattingAccount(selfUid, SessionTypeEnum.P2P);
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
                loadChargeInfo();
            } else if (status == 4) {//停止视频聊天
                llMsgDetails.setEnabled(false);
                ivMsgDetails.setVisibility(View.GONE);
                ivAdd.setImageResource(R.mipmap.icon_red_video);
                llStartChat.setVisibility(View.GONE);
                llNowChat.setVisibility(View.GONE);
                loadChargeInfo();
            }
            // Only the asking side checks the lock, and the reply can disable input but never
            // re-enables it.
            checkChatLocked();//检查该聊天是否已被锁定
        }
    }

    /**
     * 查询该问题的聊天是否已被锁定，锁定后禁止输入
     */
    private void checkChatLocked() {
        // Posts the question id and the other user's uid. A status-1 reply with at least one row
        // greys out and disables the text box, while an error or a zero count leaves input as it
        // is.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.checkQuestionLoseInterestUrl)
                .addParams("qid", askModel.getId())
                .addParams("uid", otherUid)
                .build()
                .execute(new SimpleCallback<ResultData2<ChatRoomNoInputBean>>() {
                    @Override
                    public void onResponse(ResultData2<ChatRoomNoInputBean> response, int id) {
                        if (response.getStatus() == 1) {//查询成功
                            if (response.getData().getTotalRows() > 0) {//不能回答
                                etChatTxt.setEnabled(false);
                                etChatTxt.setBackgroundResource(R.drawable.edit_bg_gray);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Charge area, hidden for both roles in setupChatState.
     */
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    /**
     * Builds the list from the message adapter plus the header, then wires up the input box.
     * askModel must be non-null here, since its video cover and content are read immediately.
     */
    private void initViews() {
        // The parent is passed only for layout parameters; attach is false because the adapter
        // adds the header itself.
        headerView = getLayoutInflater().inflate(R.layout.activity_chat_room_top_view, (ViewGroup) recyclerview.getParent(), false);
        viewHolder = new ChatRoomViewHolder(headerView);
        LinearLayoutManager layManager = new LinearLayoutManager(ChatRoomNewActivity.this);
        recyclerview.setLayoutManager(layManager);
        chatAdapter = new ChatMessageAdapter(ChatRoomNewActivity.this, messages, isAnswer);
        recyclerview.setAdapter(chatAdapter);
        chatAdapter.addHeaderView(headerView);
        if (isAnswer) {//回答者
            viewHolder.tvTopTip.setText(getString(R.string.chat_tip_answer_txt));
            etChatTxt.setHint(getString(R.string.chat_txt2));
            viewHolder.ll_receive.setVisibility(View.GONE);
        } else {//提问者
            viewHolder.tvTopTip.setText(getString(R.string.chat_tip_ask_txt));
            etChatTxt.setHint(getString(R.string.chat_txt1));
            viewHolder.ll_receive.setVisibility(View.VISIBLE);
            // Only the asker shows the received-video block, so only that side requests the
            // answerer's videos.
            loadReceivedVideos();
        }
        Glide.with(MyApp.getInstance().getApplicationContext()).load(askModel.getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into(viewHolder.video_cover);
        viewHolder.tv_question.setText(askModel.getContent());
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        // Message 0, sent 250 ms later, scrolls the list to the end after the keyboard has been
        // requested.
        etChatTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etChatTxt.requestFocus();
                showKeyboard(ChatRoomNewActivity.this, etChatTxt);
                handler.sendEmptyMessageDelayed(0, 250);
                return false;
            }
        });
        etChatTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Index of the character just before the cursor. When it is an emoji, the two chars
                // ending there are removed, which is the length of one surrogate-pair emoji.
                int q = etChatTxt.getSelectionStart() - 1;
                // Example: two letters, then a two-char emoji, with the cursor at 4, give q = 3.
                // If isEmoji accepts the char at 3, delete(2, 4) leaves the two letters. When at
                // most one char comes before the cursor, q is 0 or -1 and nothing is checked. The
                // delete changes the text again, so this watcher runs once more on the result.
                if (q > 0 && EmojiUtils.isEmoji(editable.charAt(q))) {
                    etChatTxt.getText().delete(q - 1, q + 1);
                    ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                }
                // Send is enabled only while the text holds a non-blank character. sendChatMessage
                // also sets this state after each send attempt.
                if (etChatTxt.getText().toString().trim().length() > 0) {
                    tvSend.setEnabled(true);
                    tvSend.setBackgroundResource(R.drawable.shape_send_bg);
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setBackgroundResource(R.drawable.shape_send_gray_bg);
                }
            }
        });
        //打开问题详情
        viewHolder.video_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick())
                    openQuestionDetails(askModel);
            }
        });
        //打开对方视频详情
        viewHolder.videoCoverReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // receiveVideos is filled only when the answerer's first video has a cover, so
                // with no such video the tap does nothing. The first row is the one played.
                if (ClickThrottle500ms.allowClick() && !receiveVideos.isEmpty()) {
                    Intent intent = new Intent(ChatRoomNewActivity.this, ShortVideoPlayActivity.class);
                    intent.putExtra("data", (Parcelable) receiveVideos.get(0));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Rows from loadReceivedVideos, replaced as a whole on each reply whose first row has a cover.
     */
    private List<RecordShortVideoBean.RowsBean> receiveVideos = new ArrayList<>();

    /**
     * 加载接收到的视频
     */
    private void loadReceivedVideos() {
        // Asks for one page of up to 100 videos, starting at curID 0, for this question and chat
        // record.
        Map<String, String> params = new HashMap<>();
        params.put("qid", "" + askModel.getId());
        params.put("id", "" + chatItemId);
        params.put("pg.limit", "100");
        params.put("pg.curID", "0");
        OkHttpUtils.post().url(ApiEndpoints.searchResponseUserVideoListUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<RecordShortVideoBean>>() {
                    @Override
                    public void onResponse(ResultData2<RecordShortVideoBean> response, int id) {
                        if (response != null
                                && response.getStatus() == 1
                                && response.getData() != null) {
                            if (CollectionUtil.isNotEmpty(response.data.getRows())) {//有数据
                                // Visibility depends on the first row alone: an empty cover URL
                                // there hides the block even when later rows have covers.
                                if (TextUtils.isEmpty(response.getData().getRows().get(0).getAnswervideocoverurl())) {
                                    viewHolder.ll_receive.setVisibility(View.GONE);
                                } else {//有封面
                                    viewHolder.ll_receive.setVisibility(View.VISIBLE);
                                    receiveVideos.clear();
                                    receiveVideos.addAll(response.getData().getRows());
                                    Glide.with(MyApp.getInstance().getApplicationContext())
                                            .load(response.getData().getRows().get(0).getAnswervideocoverurl()).centerCrop().placeholder(R.mipmap.wait_answer)
                                            .into(viewHolder.videoCoverReceive);
                                }
                            } else {//无数据
                                viewHolder.ll_receive.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-1 status or missing data hides the block here; a network error
                            // hides it in onError.
                            viewHolder.ll_receive.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        viewHolder.ll_receive.setVisibility(View.GONE);
                    }
                });
    }

    //加载历史聊天记录
    private void loadHistoryMessages() {
        // A status-1 reply with rows seeds the word counters and accumulativeId from the server
        // before the user sends anything.
        AppActions.fetchChatHistory(chatItemId, new SimpleCallback<ResultData2<ChatHistoryBean>>() {
            @Override
            public void onResponse(ResultData2<ChatHistoryBean> response, int id) {
                if (response.getStatus() == 1
                        && response.getData() != null
                        && response.getData().getTotalRows() > 0) {
                    wordsTotal = response.getData().getTotal();
                    LogUtil2.info("chatWordsTotal", "chatWordsTotal===" + wordsTotal);
                    // wordBlockCount starts at the number of whole 50-character blocks already
                    // written, so notifyWordMilestone speaks up only on a new block. For example,
                    // a total of 130 gives 2, and the next toast comes at 150.
                    wordBlockCount = wordsTotal / WORDS_PER_BLOCK;
                    messages.addAll(response.getData().getRows());
                    // Outgoing numbering continues from the history length: with 7 rows loaded,
                    // the next send uses 8.
                    accumulativeId = messages.size();
                    chatAdapter.notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(0, 250);
                }
            }
        });
    }

    //加载自己和对方的个人信息
    private void loadUserInfo() {
        // Starts two independent requests, one for the own profile and one for the other user's.
        // Neither waits for the other, and both results stay null until their replies arrive.
        AppActions.fetchUserInfo(selfUid, selfUid, new SimpleCallback<ResultData2<UserInfoBean>>() {
            @Override
            public void onResponse(ResultData2<UserInfoBean> response, int id) {
                if (response != null
                        && response.getStatus() == 1) {
                    selfUserInfo = response.getData();
                }
            }
        });
        AppActions.fetchUserInfo(selfUid, otherUid + "",
                new SimpleCallback<ResultData2<UserInfoBean>>() {
                    @Override
                    public void onResponse(ResultData2<UserInfoBean> response, int id) {
                        if (response != null
                                && response.getStatus() == 1) {
                            otherUserInfo = response.getData();
                            // Only the other user's reply fills the title and the header views.
                            tvTitle.setText(otherUserInfo.getNickName());
                            Glide.with(MyApp.getInstance().getApplicationContext()).load(otherUserInfo.getHeadImgUrl()).centerCrop()
                                    .placeholder(R.mipmap.head_default)
                                    .into(viewHolder.civ);
                            if (otherUserInfo.getSex() == 0) {//女
                                viewHolder.ivSex.setImageResource(R.mipmap.icon_female);
                                viewHolder.ivSex.setVisibility(View.VISIBLE);
                            } else if (otherUserInfo.getSex() == 1) {//男
                                viewHolder.ivSex.setImageResource(R.mipmap.icon_male);
                                viewHolder.ivSex.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.ivSex.setVisibility(View.GONE);
                            }
                            viewHolder.tv_nickName.setText(otherUserInfo.getNickName());
                            // Joins the non-empty parts: position P and company C give "P · C", an
                            // empty position gives " · C", and both empty give an empty text.
                            StringBuilder builder = new StringBuilder();
                            builder.append("");
                            if (!TextUtils.isEmpty(otherUserInfo.getPosition())) {
                                builder.append(otherUserInfo.getPosition());
                            }
                            if (!TextUtils.isEmpty(otherUserInfo.getCompany())) {
                                builder.append(" · " + otherUserInfo.getCompany());
                            }
                            viewHolder.tv_company_and_position.setText(builder);
                            viewHolder.tv_score.setText(" " + otherUserInfo.getStar());
                            // Shows the opposite activity of the other user: the answerer sees how
                            // many questions they asked, the asker how many answers they gave.
                            if (isAnswer) {//按照大的数据提问数量显示
                                viewHolder.tv_answer_count.setText(otherUserInfo.getQuestion() + " " + getString(R.string.ask_txt2));
                            } else {//按照大的数据回答数量显示
                                viewHolder.tv_answer_count.setText(otherUserInfo.getAnswer() + " " + getString(R.string.answer_txt));
                            }
                            viewHolder.tv_intro.setText(TextUtils.isEmpty(otherUserInfo.getIntro()) ? getString(R.string.no_person_intro) : otherUserInfo.getIntro());
                        }
                    }
                }
        );
    }

    /**
     * Avatar and nickname both open the other user's profile by int uid. The feedback icon passes
     * type true on the asking side. Touching the list hides the keyboard without consuming the
     * touch.
     */
    private void setClickListeners() {
        //头像
        viewHolder.civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    Intent intent = new Intent(ChatRoomNewActivity.this, UserInfomationActivity.class);
                    // Integer.parseInt throws NumberFormatException if otherUid is not a decimal
                    // integer.
                    intent.putExtra("keyUseUid", Integer.parseInt(otherUid));
                    startActivity(intent);
                }
            }
        });

        //其他用户的昵称
        viewHolder.tv_nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    Intent intent = new Intent(ChatRoomNewActivity.this, UserInfomationActivity.class);
                    intent.putExtra("keyUseUid", Integer.parseInt(otherUid));
                    startActivity(intent);
                }
            }
        });
        viewHolder.iv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    Intent intent = new Intent(ChatRoomNewActivity.this, CommentFeedBackActivity.class);
                    intent.putExtra("uid", "" + otherUid);
                    intent.putExtra("type", !isAnswer);
                    startActivity(intent);
                }
            }
        });
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(ChatRoomNewActivity.this, etChatTxt);
                return false;
            }
        });
    }

    /**
     * One ButterKnife handler for six views, branched on the clicked id.
     */
    @OnClick({R.id.iv_back, R.id.ll_msg_details, R.id.iv_add, R.id.ll_start_chat, R.id.iv_close, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideKeyboard(ChatRoomNewActivity.this, etChatTxt);
                // Back posts event 242 before finishing; onKeyDown does the same for the hardware
                // back key.
                BusProvider.getInstance().post(new EventBusInfo(242));
                finish();
                break;
            case R.id.ll_msg_details://根据是否开始聊天来做处理
                if (status == 0) {//未开始聊天
                    ToastUtils.showShort(getString(R.string.please_start_chat_mode));
                    return;
                }
                Intent intent = new Intent(ChatRoomNewActivity.this, ChatRoomModeActivity.class);
                intent.putExtra("userInfo", otherUserInfo);
                intent.putExtra("askModel", askModel);
                intent.putExtra("chatItemId", chatItemId);
                intent.putExtra("isAnswer", isAnswer);
                // The result comes back in onActivityResult, which reopens the keyboard only on
                // RESULT_OK.
                startActivityForResult(intent, REQUEST_CODE_CHAT_MODE);
                break;
            case R.id.iv_add:
                if (status == 0) {//未开始聊天
                    ToastUtils.showShort(getString(R.string.chat_txt6));
                } else {
                    if (ClickThrottle500ms.allowClick()) {
                        // A video start is allowed only once the chat has started, and at most
                        // once per 500 ms window.
                        requestStartVideo();//请求发起视频
                        MobclickAgent.onEventValue(this, "StartVideo", new HashMap<String, String>(), 11);
                    }
                }
                break;
            case R.id.ll_start_chat://开始聊天
                // On a status-1 reply the live layout is shown, status becomes 1, observing starts
                // and the greeting goes out as type 0. Observing starts here because
                // setupChatState skips it while status is 0. Any other status, or a network error,
                // shows the failure toast and leaves the screen unchanged.
                AppActions.postQuestionShield(chatItemId + "", new SimpleCallback<ResultData2>() {
                    @Override
                    public void onResponse(ResultData2 response, int id) {
                        if (response.getStatus() == 1) {
                            llStartChat.setVisibility(View.GONE);
                            llNowChat.setVisibility(View.VISIBLE);
                            ivAdd.setImageResource(R.mipmap.icon_red_video);
                            loadChargeInfo();
                            llMsgDetails.setEnabled(true);
                            ivMsgDetails.setVisibility(View.VISIBLE);
                            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
                            String helloText = getString(R.string.hello_txt);
                            // status is set before the greeting, so the details and video buttons,
                            // which refuse status 0, work from this point on.
                            status = 1;
                            sendChatMessage(0, helloText);
                            MobclickAgent.onEventValue(ChatRoomNewActivity.this, "chat", new HashMap<String, String>(), 12);
                        } else {
                            ToastUtils.showShort(getString(R.string.chat_txt7));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.showShort(getString(R.string.chat_txt7));
                    }
                });
                break;
            case R.id.iv_close:
                showCloseDialog();
                break;
            case R.id.tv_send:
                // Trimmed text is what gets measured and sent. For example, 201 characters after
                // trimming are refused with a toast and left in the box, while 200 go through.
                if (TextUtils.isEmpty(etChatTxt.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), getString(R.string.chat_txt3), Toast.LENGTH_SHORT).show();
                } else {
                    String chatMsg = etChatTxt.getText().toString().trim();
                    if (chatMsg.trim().length() > 200) {
                        ToastUtils.showShort(getString(R.string.chat_txt4));
                        return;
                    }
                    // The hint is reset to the role's default text before sending.
                    if (isAnswer) {
                        etChatTxt.setHint(getString(R.string.chat_txt2));
                    } else {
                        etChatTxt.setHint(getString(R.string.chat_txt1));
                    }
                    // A second tap within 500 ms does nothing. The button stays disabled until
                    // sendChatMessage's reply either clears the text or re-enables it.
                    if (ClickThrottle500ms.allowClick()) {
                        tvSend.setEnabled(false);
                        tvSend.setBackgroundResource(R.drawable.shape_send_gray_bg);
                        sendChatMessage(1, chatMsg);
                    }
                }
                break;
        }
    }

    /**
     * Absolute path of the last screenshot written by saveBitmap. Its file name is sent with the
     * close request and is also used as the upload key.
     */
    private String picturePath;

    /**
     * The screenshot is taken, and its upload started, as soon as the dialog is requested and
     * before the user confirms. After a cancel the file stays in the record folder until a
     * confirmed close deletes that folder.
     */
    private void showCloseDialog() {
        captureScreen();
        final AlertDialog dialog = new AlertDialog.Builder(ChatRoomNewActivity.this, R.style.AlertDialog).create();
        View view = LayoutInflater.from(ChatRoomNewActivity.this).inflate(R.layout.chat_confirm_close, null);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports the end with the screenshot's file name, or with an empty name
                // when picturePath was never set. Only a status-1 reply sends the type-3 end
                // message, stops observing, opens appraisal and deletes the record folder. A
                // failure shows a toast and keeps the chat open.
                dialog.dismiss();
                //发送结束聊天
                AppActions.uploadChatImage(chatItemId, selfUid,
                        TextUtils.isEmpty(picturePath) ? "" : new File(picturePath).getName(),
                        new SimpleCallback<ResultData2>() {
                            @Override
                            public void onResponse(ResultData2 response, int id) {
                                if (response.getStatus() == 1) {
                                    sendChatMessage(3, getString(R.string.chat_txt8));
                                    NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
                                    finishChatAndAppraise();
                                    FileUtils.deleteRecursively(getExternalFilesDir("record"));
                                } else {
                                    ToastUtils.showShort(getString(R.string.chat_txt9));
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                ToastUtils.showShort(getString(R.string.chat_txt9));
                            }
                        });
            }
        });
        // The custom layout is set after show(), once the dialog window exists. Outside taps are
        // then ignored, so only the two buttons close the dialog.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Hides both chat bars, opens ChatAppraiseActivity with is_ask matching the local role, posts
     * event 243 with the chat id and finishes. The asking side also disables the details entry,
     * and the answering side starts the screen through AppUtils.startActivityWithFade.
     */
    private void finishChatAndAppraise() {
        llStartChat.setVisibility(View.GONE);
        llNowChat.setVisibility(View.GONE);
        if (isAnswer) {//回答者
            Intent intent = new Intent(ChatRoomNewActivity.this, ChatAppraiseActivity.class);
            intent.putExtra("user_info", otherUserInfo);
            intent.putExtra("video_id", "" + chatItemId);
            intent.putExtra("is_ask", false);
            AppUtils.startActivityWithFade(this, intent);
        } else {//提问者
            llMsgDetails.setEnabled(false);
            ivMsgDetails.setVisibility(View.GONE);
            Intent intent = new Intent(ChatRoomNewActivity.this, ChatAppraiseActivity.class);
            intent.putExtra("user_info", otherUserInfo);
            intent.putExtra("video_id", "" + chatItemId);
            intent.putExtra("is_ask", true);
            startActivity(intent);
        }
        BusProvider.getInstance().post(new EventBusInfo(243, chatItemId));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press posts event 242 and finishes; repeats from
        // holding the key are skipped. The event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            BusProvider.getInstance().post(new EventBusInfo(242));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Running message number for this chat. It starts at the history length, is incremented before
     * each send, and is overwritten with the sender's value from each accepted incoming message,
     * so numbering continues from the newest value seen on either side.
     */
    private int accumulativeId = 0;
    /**
     * Request code that pairs startActivityForResult for ChatRoomModeActivity with the check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHAT_MODE = 0x40;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHAT_MODE && resultCode == RESULT_OK) {
            LogUtil2.info("onActivityResult", "onActivityResult");
            showKeyboard(ChatRoomNewActivity.this, etChatTxt);
        }
    }

    /**
     * Size of one announced block, counted in String length of trimmed text.
     */
    private static final int WORDS_PER_BLOCK = 50;
    private static final int WORDS_PER_MESSAGE = 20;
    /**
     * Running count of the answerer's text: sent text on the answering side and received text on
     * the asking side. wordBlockCount holds the number of whole blocks already announced.
     */
    private int wordsTotal;
    private int wordBlockCount = 0;

    /**
     * Static so it can take any context. SHOW_FORCED asks the input method to show even if the
     * user did not tap the view.
     */
    public static void showKeyboard(final Context context, final View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    //隐藏键盘
    public static void hideKeyboard(Context context, View view) {
        // Hides by the view's window token, so the view has to be attached to a window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows a toast once per newly completed block, with the count rounded down to a multiple of
     * 50. Example: with wordBlockCount 2 and wordsTotal 148 nothing happens; 5 more characters
     * make 153, 153 / 50 is 3, the toast shows 150 and wordBlockCount becomes 3. A jump over
     * several blocks gives one toast with the newest multiple.
     */
    private void notifyWordMilestone() {
        LogUtil2.info("remainder", "remainder===" + wordsTotal + "____" + WORDS_PER_BLOCK);
        if (wordsTotal / WORDS_PER_BLOCK != wordBlockCount) {
            if (isAnswer) {//回答者
                ToastUtils.showLong(getString(R.string.chat_txt10) + wordsTotal / WORDS_PER_BLOCK * WORDS_PER_BLOCK + getString(R.string.chat_txt11));
            } else {
                ToastUtils.showLong(getString(R.string.chat_txt12) + wordsTotal / WORDS_PER_BLOCK * WORDS_PER_BLOCK + getString(R.string.chat_txt11));
            }
            wordBlockCount = wordsTotal / WORDS_PER_BLOCK;
        }
    }

    // 发送消息 0首次开始聊天 1文本消息 2开始视频 3结束聊天 4无人回答 5回答者挂断视频
    private void sendChatMessage(final int type, final String content) {
        // The NIM message is built here but sent only after the server accepts the record. content
        // serves both as the text and as the push content, which receivers display.
        final IMMessage message = MessageBuilder.createTextMessage(otherUid, SessionTypeEnum.P2P, content);
        Map<String, Object> extension = new HashMap<>();
        extension.put("msgType", type);
        // Uses selfUserInfo, which is loaded in loadUserInfo; omitted until it has loaded.
        if (selfUserInfo != null) {
            extension.put("nickname", selfUserInfo.getNickName());
        }
        extension.put("chatItemId", chatItemId);
        // The number is bumped before the server call, so the NIM extension and the server request
        // carry the same value.
        accumulativeId++;
        extension.put("accumulativeId", accumulativeId);
        message.setRemoteExtension(extension);
        message.setFromAccount(selfUid);
        message.setPushContent(content);
        // Passes the trimmed length and a role code of 2 for the answerer or 1 for the asker. Only
        // a status-1 reply goes on to the NIM send and to the local list.
        AppActions.sendChatMessage(type, accumulativeId, chatItemId, content.trim().length(), content, otherUid, isAnswer ? 2 : 1, new SimpleCallback<ResultData2>() {
            @Override
            public void onResponse(ResultData2 response, int id) {
                if (response.getStatus() == 1) {
                    // The NIM callbacks are empty, so the local list shows the message whatever
                    // the NIM result is.
                    NIMClient.getService(MsgService.class)
                            .sendMessage(message, true)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                }

                                @Override
                                public void onFailed(int i) {
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                }
                            });
                    // Types 0 and 3 show the fixed greeting or end text in place of content. The
                    // other types show content, which is empty for the video events 2, 4 and 5.
                    // The role code matches the one sent to the server.
                    if (type == 0) {//首次聊天信息，系统消息
                        addMessage(new MessageChatBean(0, isAnswer ? 2 : 1, getString(R.string.hello_txt), System.currentTimeMillis()));
                    } else if (type == 3) {//结束聊天提示消息
                        addMessage(new MessageChatBean(3, isAnswer ? 2 : 1, getString(R.string.chat_txt8), System.currentTimeMillis()));
                    } else if (type == 2) {//开始视频提示消息
                        addMessage(new MessageChatBean(2, isAnswer ? 2 : 1, content, System.currentTimeMillis()));
                    } else if (type == 5) {//回答者挂断视频提示消息
                        addMessage(new MessageChatBean(5, isAnswer ? 2 : 1, content, System.currentTimeMillis()));
                    } else if (type == 4) {//无人回答提示消息
                        addMessage(new MessageChatBean(4, isAnswer ? 2 : 1, content, System.currentTimeMillis()));
                    } else if (type == 1) {//文本提示消息
                        addMessage(new MessageChatBean(1, isAnswer ? 2 : 1, content, System.currentTimeMillis()));
                    }
                    //处理字数消息提示
                    if (isAnswer) {//回答者
                        // Only the answerer counts sent text here, and the asker counts the same
                        // text on receipt in messageObserver. Empty video-event messages add 0.
                        wordsTotal += content.trim().length();
                        notifyWordMilestone();
                    }
                    //通知更新本地明细
                    Map<String, String> map = new HashMap<>();
                    map.put("msg", content);
                    map.put("chatItemId", "" + chatItemId);
                    // Event 246 carries the message text and the chat id, both as strings, to
                    // other bus subscribers.
                    BusProvider.getInstance().post(new EventBusInfo<>(246, map));
                    // Clearing the box fires afterTextChanged, which greys the button as well; the
                    // next two lines set the same state directly.
                    etChatTxt.setText("");
                    tvSend.setEnabled(false);
                    tvSend.setBackgroundResource(R.drawable.shape_send_gray_bg);
                } else {
                    ToastUtils.showShort(getString(R.string.send_failed));
                    // On failure the text is kept and the button re-enabled, so the user can
                    // retry.
                    tvSend.setEnabled(true);
                    tvSend.setBackgroundResource(R.drawable.shape_send_bg);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showShort(getString(R.string.send_failed));
                tvSend.setEnabled(true);
                tvSend.setBackgroundResource(R.drawable.shape_send_bg);
            }
        });
    }

    /**
     * Appends one row, refreshes the whole list and scrolls to the last adapter position, which
     * counts the header too.
     */
    private void addMessage(MessageChatBean messageChatBean) {
        messages.add(messageChatBean);
        chatAdapter.notifyDataSetChanged();
        recyclerview.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * Created on the main thread along with the activity, so its messages run there. Message 0,
     * posted with a 250 ms delay, scrolls to position messages.size().
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    recyclerview.scrollToPosition(messages.size());
                    break;
            }
        }
    };
    /**
     * Receives NIM message batches while registered. Messages with no extension or another
     * chatItemId are skipped. Each kept message raises a notification, adopts the sender's
     * accumulativeId and is added with the opposite role code to own messages. On the asking side
     * its text also counts toward the word total.
     */
    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            for (int i = 0; i < imMessages.size(); i++) {
                IMMessage message = imMessages.get(i);
                if (message.getRemoteExtension() == null) {
                    continue;
                }
                // Extension values are cast straight to int, so senders must put Integer values
                // under chatItemId, msgType and accumulativeId, as sendChatMessage does.
                int remoteChatItemId = (int) message.getRemoteExtension().get("chatItemId");
                if (remoteChatItemId != chatItemId) {
                    continue;//不是当前聊天发来的消息
                }
                LogUtil2.info("chatItemId", "chatroomNew===" + chatItemId + "_________" + remoteChatItemId + "___");
                //收到消息发通知
                NotificationHelper.showNotificationIfEnabled(message.getFromNick(), message.getPushContent(), message.getPushContent(), 10000, MainActivity.class);
                int msgType = (int) message.getRemoteExtension().get("msgType");//消息类型
                accumulativeId = (int) message.getRemoteExtension().get("accumulativeId");
                LogUtil2.info("chatItemId", "msgtype===" + msgType);
                addMessage(new MessageChatBean(msgType, isAnswer ? 1 : 2, message.getPushContent(), System.currentTimeMillis()));
                //处理字数消息提示
                if (!isAnswer) {//提问者
                    wordsTotal += message.getPushContent().trim().length();
                    notifyWordMilestone();
                }
                // Type 3 is the end message. The screen posts event 243 and finishes like a local
                // close, but opens no appraisal screen.
                if (msgType == 3) {//对方结束聊天
                    llStartChat.setVisibility(View.GONE);
                    llNowChat.setVisibility(View.GONE);
                    BusProvider.getInstance().post(new EventBusInfo(243, chatItemId));
                    finish();
                }
                // Reports the adopted accumulativeId for this chat to the server; the reply is not
                // used.
                AppActions.fetchChatHistoryByText(chatItemId, accumulativeId, new SimpleCallback<ResultData2<ChatHistoryBean>>() {
                    @Override
                    public void onResponse(ResultData2<ChatHistoryBean> response, int id) {

                    }
                });
            }
        }
    };

    //请求发送视频
    private void requestStartVideo() {
        // Without camera permission this only shows a toast and requests the permission with
        // request code 0x02, so the user has to tap again after granting it.
        if (ContextCompat.checkSelfPermission(ChatRoomNewActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(ChatRoomNewActivity.this, getString(R.string.please_open_camera_permissions), Toast.LENGTH_SHORT).show();
            EasyPermissions.requestPermissions(ChatRoomNewActivity.this,
                    getString(R.string.mirrorer_need_to_use_your_camera_permissions), 0x02, Manifest.permission.CAMERA);
        } else {
            // Sends this user's uid as qId, the other user's as aId, the other user's charge (so
            // otherUserInfo must have loaded), fixed zero coordinates and the chat id as recordid.
            Map<String, String> params = new HashMap<>();
            params.put("qId", selfUid);
            params.put("questionid", "" + askModel.getId());
            params.put("aId", otherUid);
            params.put("questionsType", "1");
            params.put("charge", "" + otherUserInfo.getCharge());
            params.put("locationlat", "0");
            params.put("locationlng", "0");
            params.put("recordid", "" + chatItemId);
            OkHttpUtils.post().url(ApiEndpoints.beginVideoUrl)
                    .params(params)
                    .build()
                    .execute(new SimpleCallback<ResultData2>() {
                        @Override
                        public void onResponse(ResultData2 response, int id) {
                            if (response != null && response.getStatus() == 1) {
                                ToastUtils2.showShort(getString(R.string.launch_video_sucessed));
                                LogUtil2.info("videolivemessage", "_____________发起视频成功");
                                // The reply's data, turned into a string, becomes the video id for
                                // the call screen.
                                openCallVideo(response.getData().toString());
                            } else {
                                ToastUtils2.showShort(response.getMsg());
                                LogUtil2.info("videolivemessage", "_____________发起视频失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil2.info("videolivemessage", "_____________发起视频失败");
                            ToastUtils2.showShort(getString(R.string.launch_video_failed));
                        }
                    });
        }
    }

    /**
     * Reached only from a successful requestStartVideo. Packs the other user's name, avatar and
     * numeric uid, the video id and an answer flag of false into the parcel that
     * StartCallVideoActivity receives as userinfo.
     */
    private void openCallVideo(String videoId) {
        Intent intent = new Intent(ChatRoomNewActivity.this, StartCallVideoActivity.class);
        CallVideoCommingBean.DataBean dataBean = new CallVideoCommingBean.DataBean();
        dataBean.setNickName(otherUserInfo.getNickName());
        dataBean.setHeadImgUrl(otherUserInfo.getHeadImgUrl());
        dataBean.setUid(Integer.parseInt(otherUid));
        dataBean.setVid(videoId);
        dataBean.setAnswer(false);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userinfo", dataBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //打开问题详情页
    private void openQuestionDetails(AskModel model) {
        // Copies the question, its video and its asker from AskModel into the row type that
        // QuestionVideoDetailsActivity takes. model.getId() has to parse as an int.
        QuestionToBeBean.RowsBean rowsBean = new QuestionToBeBean.RowsBean();
        rowsBean.setQuestionvideourl(model.getVideo().getVUrl());
        rowsBean.setQuestionpicurl(model.getVideo().getPicUrl());
        rowsBean.setVideoId(model.getVideo().getId());
        rowsBean.setAskheadpic(model.getUser().getHeadImgUrl());
        rowsBean.setAskname(model.getUser().getNickName());
        rowsBean.setAsksex(model.getUser().getSex());
        rowsBean.setAskposition(model.getUser().getPosition());
        rowsBean.setAskcompany(model.getUser().getCompany());
        rowsBean.setField(model.getField());
        rowsBean.setFieldId(model.getFieldId());
        rowsBean.setContent(model.getContent());
        rowsBean.setQuestionid(Integer.parseInt(model.getId()));
        rowsBean.setAskid(model.getUser().getId());
        rowsBean.setVideoId(model.getVideo().getId());
        LogUtil2.info("fileid", "______" + model.getFieldId());
        Intent intent = new Intent(ChatRoomNewActivity.this, QuestionVideoDetailsActivity.class);
        intent.putExtra("userInfo", rowsBean);
        startActivity(intent);
    }

    /**
     * Bus events 1023, 1024 and 1025 become chat messages of types 2, 5 and 4 with empty text;
     * other event types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusInfo msg) {
        switch (msg.getType()) {
            case 1023://提问者发起视频 发提问者发起视频的视频文字消息提示
                sendChatMessage(2, "");
                break;
            case 1024: {//回答者挂断视频
                LogUtil2.info("mesdskk", "回答者挂断视频");
                sendChatMessage(5, "");
                break;
            }
            case 1025: {//没有人回答视频
                sendChatMessage(4, "");
                LogUtil2.info("mesdskk", "没有人回答");
                break;
            }
        }
    }

    /**
     * Copies the decor view's drawing cache into a new bitmap and passes it to saveBitmap. Any
     * exception from saving is caught and ignored, so a failed capture never stops the close
     * dialog.
     */
    private void captureScreen() {
        View cv = getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache());
        if (null != bmp) {
            try {
                saveBitmap(bmp);
                LogUtil2.info("a7888", "存储完成");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets picturePath to record/p<millis>.png under the app's external files folder, writes the
     * bitmap there as JPEG at quality 90, then calls uploadPicture.
     */
    private void saveBitmap(Bitmap bmp) {
        File file = getExternalFilesDir("record");
        if (!file.exists()) {
            file.mkdir();
        }
        picturePath = file.getAbsolutePath() + "/p" + System.currentTimeMillis() + ".png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picturePath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        uploadPicture();
    }

    /**
     * Fetches an upload token for selfUid, then uploads the file at picturePath using its file
     * name as the key, the same name the close request sends. A failed status only logs, and an
     * empty token skips the upload.
     */
    private void uploadPicture() {
        OkHttpUtils.post().url(ApiEndpoints.qiniuTokenUrl)
                .addParams("uid", selfUid)
                .build()
                .execute(new SimpleCallback<ResultData2<String>>() {
                    @Override
                    public void onResponse(ResultData2<String> response, int id) {
                        if (response != null
                                && response.getStatus() == 1) {
                            String token = response.getData();
                            if (!TextUtils.isEmpty(token)) {
                                File file = new File(picturePath);
                                QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(ChatRoomNewActivity.this), file,
                                        uploadCallback, token, file.getName());
                            }
                        } else {
                            LogUtil2.info("获取上传凭证失败");
                        }
                    }
                });
    }

    //七牛云上传回调结果
    private QiniuUploader.UploadCallback uploadCallback = new QiniuUploader.UploadCallback() {
        // Only onSuccess acts, by logging. Preparation and failure are not reported to the user.
        @Override
        public void onPrepare() {

        }

        @Override
        public void onSuccess(String url, String key) {
            LogUtil2.info("a7888", "上传图片成功");
        }

        @Override
        public void onFail(String error) {

        }
    };

    /**
     * Undoes the setup: clears the active chatting account, stops messageObserver and unregisters
     * from the bus joined in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);//退出聊天界面时重置聊天的对象
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        BusProvider.getInstance().unregister(this);
    }
}
