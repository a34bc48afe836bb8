/*
 * Runs one chat session about a question: a header with the question video and the other user's
 * profile, a message list, and a text box whose sends go to the app server first and then, on
 * success, out through NIMClient. onCreate reads the session values from the intent extras, builds
 * the header and list, and then starts several independent server requests. Their callbacks fill
 * shared fields such as messages, totalWords, lastRemainder, accumulativeId, selfUserInfo and
 * otherUserInfo, in whatever order the responses arrive. isAnswer and status decide which controls
 * show and whether messageObserver is registered; incoming messages with the same chatItemId are
 * appended and take over the peer's accumulativeId. Event-bus events 1023 to 1025 send other
 * message types. Closing takes a screenshot, uploads it, sends a type 3 message and opens the
 * appraisal screen, while onDestroy releases the chatting account, the observer and the bus
 * registration.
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
import com.smart.mirrorer.activity.other.StartCallVideoActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.adapter.conversation.ChatMessageAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.bean.conversation.CallVideoCommingBean;
import com.smart.mirrorer.bean.conversation.ChatHistoryBean;
import com.smart.mirrorer.bean.conversation.ChatSessionBean;
import com.smart.mirrorer.bean.conversation.ChatTextChargeBean;
import com.smart.mirrorer.bean.conversation.MessageChatBean;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.recommend.AskModel;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.service.NotificationHelper;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.EmojiUtils;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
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

public class ChatRoomHistoryActivity extends Activity {
    private static final int PAGE_SIZE = 50;
    private static final int LOAD_SIZE = 20;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_msg_details)
    LinearLayout llMsgDetails;
    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;
    @BindView(R.id.tv_charge_video)
    TextView tvChargeVideo;
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    /**
     * The peer's uid from the extras, used as the recipient account of each outgoing message;
     * several click handlers pass it to Integer.parseInt, so it must hold a decimal integer.
     */
    String otherUid;
    /**
     * Rows shown by the list, handed to ChatMessageAdapter when it is built; every change made
     * here is followed by notifyDataSetChanged.
     */
    List<MessageChatBean> messages = new ArrayList<>();
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.et_chat_txt)
    EditText etChatTxt;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_start_chat)
    LinearLayout llStartChat;
    @BindView(R.id.ll_now_chat)
    RelativeLayout llNowChat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_msg_details)
    ImageView ivMsgDetails;
    /**
     * Session state from the extras; updateChatState branches on 0, 1 and 4, the details and video
     * buttons refuse to act at 0, and starting a chat sets it to 1.
     */
    private int status;
    private static final int REQUEST_CODE_DETAILS = 64;
    UserInfoBean selfUserInfo;
    UserInfoBean otherUserInfo;
    /**
     * getBoolean returns false when the extra is absent, so the default true only lasts until
     * onCreate reads the extras; it picks the side flag of each row (own rows 2 when true, 1 when
     * false) and the role sent to the server.
     */
    boolean isAnswer = true;
    /**
     * Session id; incoming messages are kept only when their chatItemId extension equals it, and a
     * successful start of a chat replaces it with the id the server returns.
     */
    private int chatItemId;
    /**
     * Running word count: set from the history total, then raised by the trimmed length of each
     * own message on the answer side; showRemainderTip works from totalWords / 50.
     */
    private int totalWords;
    /**
     * Per-session message counter: set to the number of history rows, raised by one before each
     * send, and overwritten by the value in each matching incoming message.
     */
    private int accumulativeId = 0;
    private AskModel askModel;
    /**
     * Set only after a chat is started from this screen; back navigation then posts events 244 and
     * 242 instead of opening ConversationHistoryActivity.
     */
    boolean chatStarted = false;

    /**
     * Message what 0 scrolls the list to index messages.size(); both senders post it with a 250 ms
     * delay (on a touch of the input and after history loads), so the scroll runs after that
     * pause.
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
     * Only onSuccess does anything, and it just logs, so the result of the screenshot upload never
     * reaches the close flow in showCloseDialog.
     */
    private QiniuUploader.UploadCallback uploadListener = new QiniuUploader.UploadCallback() {
        @Override
        public void onPrepare() {

        }

        @Override
        public void onSuccess(String localFile, String qiniuKey) {
            LogUtil2.info("a7888", "上传图片成功");

        }

        @Override
        public void onFail(String localFile) {
        }
    };
    private String selfUid;


    /**
     * Registered with observeReceiveMessage while a chat is active. A kept message must carry
     * chatItemId, msgType and accumulativeId as Integer values in its remote extension, because
     * each one is unboxed by an int cast.
     */
    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            for (int i = 0; i < imMessages.size(); i++) {
                IMMessage imMessage = imMessages.get(i);
                // Messages without a remote extension are skipped, and messages for another
                // chatItemId fall through the next test, so only this session's traffic is shown.
                if (imMessage.getRemoteExtension() == null) {
                    continue;
                }
                //如果是当前会话的消息，刷新聊天页面
                if ((int) imMessage.getRemoteExtension().get("chatItemId") == chatItemId) {
                    // The notification uses the push content as both text fields and opens
                    // MainActivity when tapped.
                    NotificationHelper.showNotificationIfEnabled(imMessage.getFromNick(), imMessage.getPushContent(), imMessage.getPushContent(), 10000, MainActivity.class);
                    int msgType = (int) imMessage.getRemoteExtension().get("msgType");
                    // Takes over the peer's counter so the next send continues from it. If the
                    // peer's message carried 7, the next sendChatMessage sends 8.
                    accumulativeId = (int) imMessage.getRemoteExtension().get("accumulativeId");
                    // The side flag is the reverse of the one sendChatMessage uses for own messages,
                    // so the adapter draws peer messages on the other side.
                    addMessage(new MessageChatBean(msgType, isAnswer ? 1 : 2, imMessage.getPushContent(), System.currentTimeMillis()));
                    // On the asker side totalWords is not changed on this path, so the tip only
                    // fires if totalWords / 50 already differs from lastRemainder.
                    if (!isAnswer) {
                        showRemainderTip();
                    }
                    // Type 3 is what showCloseDialog sends on close; on receipt the input areas
                    // hide, event 243 carries chatItemId to the bus and the activity finishes.
                    // finish() does not return early, so the history report below still runs.
                    if (msgType == 3) {
                        llStartChat.setVisibility(View.GONE);
                        llNowChat.setVisibility(View.GONE);
                        BusProvider.getInstance().post(new EventBusInfo<>(243, chatItemId));
                        finish();
                    }
                    // Reports the session id and the counter just taken from the peer to the
                    // server; the reply is ignored.
                    AppActions.fetchChatHistoryByText(chatItemId, accumulativeId, new SimpleCallback<ResultData2<ChatHistoryBean>>() {
                        @Override
                        public void onResponse(ResultData2<ChatHistoryBean> result, int id) {
                            //结果不处理
                        }
                    });

                }
            }
        }
    };
    private String screenshotPath;
    private int lastRemainder = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_history);
        BusProvider.getInstance().register(this);
        ButterKnife.bind(this);
        // getExtras() must be non-null and askdata must hold an AskModel, because initViews
        // dereferences askModel without a check.
        if (getIntent() != null) {
            otherUid = getIntent().getExtras().getString("otherUid");
            isAnswer = getIntent().getExtras().getBoolean("isAnswer");
            chatItemId = getIntent().getExtras().getInt("chatItemId");
            status = getIntent().getExtras().getInt("status");
            askModel = getIntent().getExtras().getParcelable("askdata");
            selfUid = getIntent().getExtras().getString("selfUid");
            LogUtil2.info("otherUid", "otherUid=====" + otherUid + "__" + status);
        }

        // initViews creates chatAdapter and headerHolder, which the loaders' callbacks and
        // bindListeners use, so it must run first.
        initViews();
        loadHistoryMessages();
        loadUserInfo();
        bindListeners();
        updateChatState();
        loadChatHistory();
    }

    /**
     * Sends role 1 on the answer side and 2 on the asker side, the reverse of the role that
     * sendChatMessage sends; the reply is ignored.
     */
    private void loadChatHistory() {
        AppActions.fetchChatHistoryByType(chatItemId, isAnswer ? 1 : 2, new SimpleCallback<ResultData2<ChatHistoryBean>>() {
            @Override
            public void onResponse(ResultData2<ChatHistoryBean> result, int id) {
                //结果不处理
            }
        });
    }


    /**
     * Answer side: any status other than 4 opens the chat and registers the observer, while 4
     * hides all input. Asker side: 0 shows the light video icon with details disabled, 1 opens the
     * chat, 4 hides input, and any other status leaves the layout's default visibility. Charge
     * info loads on the answer side always and on the asker side for 1 and 4.
     */
    private void updateChatState() {
        if (isAnswer) {
            rlCharge.setVisibility(View.GONE);
            if (status != 4) {
                llStartChat.setVisibility(View.GONE);
                llNowChat.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                llMsgDetails.setEnabled(true);
                ivMsgDetails.setVisibility(View.VISIBLE);
                // Sets selfUid as the chatting account before observing, the same pairing the
                // asker branch uses for status 1; onDestroy resets it to none.
                NIMClient.getService(MsgService.class).setChattingAccount(selfUid, SessionTypeEnum.P2P);
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
            } else {
                //结束的时候
                llMsgDetails.setEnabled(false);
                ivMsgDetails.setVisibility(View.GONE);
                ivAdd.setVisibility(View.GONE);
                llStartChat.setVisibility(View.GONE);
                llNowChat.setVisibility(View.GONE);
            }
            loadChargeInfo();
        } else {
            rlCharge.setVisibility(View.GONE);
            tvChargeVideo.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            ivMsgDetails.setVisibility(View.VISIBLE);
            // Only the 0, 1 and 4 branches run any code, so any other status keeps the layout's
            // visibility apart from the four lines above.
            if (status == 0) {
                ivAdd.setImageResource(R.mipmap.icon_msg_light_video);
                llMsgDetails.setEnabled(false);
                ivMsgDetails.setVisibility(View.GONE);
            } else if (status == 1) {
                ivAdd.setImageResource(R.mipmap.icon_red_video);
                llMsgDetails.setEnabled(true);
                ivMsgDetails.setVisibility(View.VISIBLE);
                llStartChat.setVisibility(View.GONE);
                llNowChat.setVisibility(View.VISIBLE);
                NIMClient.getService(MsgService.class).setChattingAccount(selfUid, SessionTypeEnum.P2P);
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
                loadChargeInfo();
            } else if (status == 4) {
                llMsgDetails.setEnabled(false);
                ivMsgDetails.setVisibility(View.GONE);
                ivAdd.setImageResource(R.mipmap.icon_red_video);
                llStartChat.setVisibility(View.GONE);
                llNowChat.setVisibility(View.GONE);
                loadChargeInfo();
            }
        }
    }

    /**
     * Header holder and adapter are set once in initViews and read by the profile callback, the
     * click listeners and addMessage.
     */
    ChatRoomViewHolder headerHolder;
    ChatMessageAdapter chatAdapter;
    View headerView;

    private void initViews() {
        // Inflated against the list's parent only for layout parameters (attach is false); the
        // adapter adds it as a header.
        headerView = getLayoutInflater().inflate(R.layout.activity_chat_room_top_view, (ViewGroup) recyclerview.getParent(), false);
        headerHolder = new ChatRoomViewHolder(headerView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(llm);
        chatAdapter = new ChatMessageAdapter(this, messages, isAnswer);
        recyclerview.setAdapter(chatAdapter);
        chatAdapter.addHeaderView(headerView);
        if (isAnswer) {
            headerHolder.tvTopTip.setText(getString(R.string.chat_tip_answer_txt));
            etChatTxt.setHint(getString(R.string.chat_txt5));
        } else {
            headerHolder.tvTopTip.setText(getString(R.string.chat_tip_ask_txt));
            etChatTxt.setHint(getString(R.string.chat_txt1));
        }
        // askModel.getVideo() must be non-null here and in openQuestionDetails.
        Glide.with(MyApp.getInstance().getApplicationContext()).load(askModel.getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into(headerHolder.video_cover);
        headerHolder.tv_question.setText(askModel.getContent());
        // Returning false lets the EditText handle the touch as usual after focus is requested and
        // the keyboard is shown.
        etChatTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etChatTxt.requestFocus();
                showKeyboard(ChatRoomHistoryActivity.this, etChatTxt);
                //点击时延迟滚动到最后
                handler.sendEmptyMessageDelayed(0, 250);
                return false;
            }
        });
        etChatTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks at the char just before the cursor. A match removes the two chars ending
                // there, the width of a surrogate pair.
                int selectionStart = etChatTxt.getSelectionStart() - 1;
                if (selectionStart > 0) {
                    char s1 = s.charAt(selectionStart);
                    if (EmojiUtils.isEmoji(s1)) {
                        etChatTxt.getText().delete(selectionStart - 1, selectionStart + 1);
                        ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                    }
                }
                // Send is enabled only while the box holds non-whitespace text, so "   " leaves it
                // gray.
                if (etChatTxt.getText().toString().trim().length() > 0) {
                    tvSend.setEnabled(true);
                    tvSend.setBackgroundResource(R.drawable.shape_send_bg);
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setBackgroundResource(R.drawable.shape_send_gray_bg);

                }
            }
        });
        // ClickThrottle500ms guards against double taps, so one tap opens a single details screen.
        headerHolder.video_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle500ms.allowClick()) {
                    return;
                }
                //跳转至问题详情页面
                openQuestionDetails(askModel);

            }
        });
    }

    /**
     * Only a reply with status 1 and at least one row changes anything. Example: total 130 sets
     * lastRemainder to 2, rows are appended after any messages already present, and accumulativeId
     * becomes the new list size.
     */
    private void loadHistoryMessages() {
        AppActions.fetchChatHistory(chatItemId, new SimpleCallback<ResultData2<ChatHistoryBean>>() {
            @Override
            public void onResponse(ResultData2<ChatHistoryBean> result, int id) {
                if (result.getStatus() == 1) {
                    if (result.getData() != null && result.getData().getTotalRows() > 0) {
                        totalWords = result.getData().getTotal();
                        LogUtil2.info("chatWordsTotal", "chatWordsTotal===" + totalWords);
                        lastRemainder = totalWords / 50;
                        messages.addAll(result.getData().getRows());
                        accumulativeId = messages.size();
                        chatAdapter.notifyDataSetChanged();
                        handler.sendEmptyMessageDelayed(0, 250);
                    }
                }
            }
        });
    }


    /**
     * 获取自己和对方的用户资料
     */
    private void loadUserInfo() {
        // sendChatMessage reads the nickname from selfUserInfo and sends an empty one until this
        // response has arrived.
        AppActions.fetchUserInfo(selfUid, selfUid, new SimpleCallback<ResultData2<UserInfoBean>>() {
            @Override
            public void onResponse(ResultData2<UserInfoBean> result, int id) {
                if (result != null && result.getStatus() == 1) {
                    selfUserInfo = result.getData();
                }
            }
        });

        // A second independent request; until it answers, otherUserInfo stays null, and
        // ll_msg_details, requestVideoCall and startCallVideo read it.
        AppActions.fetchUserInfo(selfUid, otherUid + "", new SimpleCallback<ResultData2<UserInfoBean>>() {
            @Override
            public void onResponse(ResultData2<UserInfoBean> result, int id) {
                if (result != null && result.getStatus() == 1) {
                    otherUserInfo = result.getData();
                    tvTitle.setText(otherUserInfo.getNickName());
                    Glide.with(MyApp.getInstance().getApplicationContext()).load(otherUserInfo.getHeadImgUrl()).centerCrop().placeholder(R.mipmap.head_default).into(headerHolder.civ);
                    // Sex 0 shows the female icon and 1 the male icon; any other value hides the
                    // icon.
                    if (otherUserInfo.getSex() == 0) {
                        headerHolder.ivSex.setImageResource(R.mipmap.icon_female);
                        headerHolder.ivSex.setVisibility(View.VISIBLE);
                    } else if (otherUserInfo.getSex() == 1) {
                        headerHolder.ivSex.setImageResource(R.mipmap.icon_male);
                        headerHolder.ivSex.setVisibility(View.VISIBLE);
                    } else {
                        headerHolder.ivSex.setVisibility(View.GONE);
                    }
                    headerHolder.tv_nickName.setText(otherUserInfo.getNickName());
                    // Builds "Position · Company"; with no position the text starts with " · ",
                    // and with neither it stays empty.
                    StringBuilder proffessionSb = new StringBuilder("");
                    if (!TextUtils.isEmpty(otherUserInfo.getPosition())) {
                        proffessionSb.append(otherUserInfo.getPosition());
                    }
                    if (!TextUtils.isEmpty(otherUserInfo.getCompany())) {
                        proffessionSb.append(" · " + otherUserInfo.getCompany());
                    }
                    headerHolder.tv_company_and_position.setText(proffessionSb);
                    headerHolder.tv_score.setText(" " + otherUserInfo.getStar());
                    headerHolder.tv_answer_count.setText(otherUserInfo.getAnswer() + getString(R.string.answer_txt));
                    headerHolder.tv_intro.setText(TextUtils.isEmpty(otherUserInfo.getIntro()) ? getString(R.string.no_person_intro) : otherUserInfo.getIntro());
                }
            }
        });
    }

    /**
     * Avatar and nickname both open UserInfomationActivity with the peer uid as an int, each
     * behind the 500 ms click throttle.
     */
    private void bindListeners() {
        headerHolder.civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (ClickThrottle500ms.allowClick()){
                  Intent intent = new Intent(ChatRoomHistoryActivity.this, UserInfomationActivity.class);
                  intent.putExtra("keyUseUid", Integer.parseInt(otherUid));
                  startActivity(intent);
              }


            }
        });
        headerHolder.tv_nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()){
                    Intent intent = new Intent(ChatRoomHistoryActivity.this, UserInfomationActivity.class);
                    intent.putExtra("keyUseUid", Integer.parseInt(otherUid));
                    startActivity(intent);
                }

            }
        });
        // Returns false so the list still scrolls after the keyboard is hidden.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(ChatRoomHistoryActivity.this, etChatTxt);
                return false;
            }
        });
    }

    /**
     * Builds a text message to otherUid whose remote extension carries msgType, the sender
     * nickname, chatItemId and the new counter value, the fields messageObserver reads on the
     * other side.
     */
    private void sendChatMessage(final int msgType, final String text) {
        final IMMessage message = MessageBuilder.createTextMessage(otherUid, SessionTypeEnum.P2P, text);
        Map<String, Object> content = new HashMap<>();
        content.put("msgType", msgType);
        content.put("nickname", selfUserInfo != null ? selfUserInfo.getNickName() : "");
        content.put("chatItemId", chatItemId);
        // The counter rises before the server call and is not lowered on failure, so after a
        // failed send with 7 the next attempt carries 8.
        accumulativeId++;
        content.put("accumulativeId", accumulativeId);
        message.setRemoteExtension(content);
        LogUtil2.info("uuid", "uuid===" + message.getUuid());
        message.setFromAccount(selfUid);
        message.setPushContent(text);
        // The server gets type, counter, session id, trimmed length, text, peer uid and role (2 on
        // the answer side, 1 on the asker side); the message goes through NIMClient only when that
        // server call returns status 1.
        AppActions.sendChatMessage(msgType, accumulativeId, chatItemId, text.trim().length(), text, otherUid, isAnswer ? 2 : 1, new SimpleCallback<ResultData2>() {
            @Override
            public void onResponse(ResultData2 result, int id) {
                if (result.getStatus() == 1) {
                    // The send callbacks are empty, so a delivery failure here leaves the local
                    // row and the counter in place.
                    NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {

                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                    // Local echo on this side's own flag: type 0 shows hello_txt and type 3 shows
                    // chat_txt8 whatever text was passed, types 1, 2, 4 and 5 show the text (empty
                    // for the bus-triggered types), and any other type adds no row.
                    if (msgType == 0) {
                        addMessage(new MessageChatBean(0, isAnswer ? 2 : 1, getString(R.string.hello_txt), System.currentTimeMillis()));
                    } else if (msgType == 3) {
                        addMessage(new MessageChatBean(3, isAnswer ? 2 : 1, getString(R.string.chat_txt8), System.currentTimeMillis()));
                    } else if (msgType == 2) {
                        addMessage(new MessageChatBean(2, isAnswer ? 2 : 1, text, System.currentTimeMillis()));
                    } else if (msgType == 5) {
                        addMessage(new MessageChatBean(5, isAnswer ? 2 : 1, text, System.currentTimeMillis()));
                    } else if (msgType == 4) {
                        addMessage(new MessageChatBean(4, isAnswer ? 2 : 1, text, System.currentTimeMillis()));
                    } else if (msgType == 1) {
                        addMessage(new MessageChatBean(1, isAnswer ? 2 : 1, text, System.currentTimeMillis()));
                    }
                    // The tip is checked before this message's words are counted. Example: at 48
                    // words a 5-char send compares 0 with 0 and then makes 53; the next send
                    // compares 1 with 0 and shows the toast for 50.
                    if (isAnswer) {
                        showRemainderTip();
                        totalWords = totalWords + text.trim().length();
                    }
                    // Clearing the box also fires afterTextChanged, which leaves Send disabled and
                    // gray, the same state the next two lines set.
                    etChatTxt.setText("");
                    tvSend.setEnabled(false);
                    tvSend.setBackgroundResource(R.drawable.shape_send_gray_bg);

                } else {
                    ToastUtils.showShort(getString(R.string.send_failed));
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
     * Scrolls to getItemCount() - 1, the adapter's last item, so any header the adapter counts is
     * included.
     */
    private void addMessage(MessageChatBean msgBean) {
        messages.add(msgBean);
        chatAdapter.notifyDataSetChanged();
        recyclerview.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo event) {
        switch (event.getType()) {
            case 1023:
                sendChatMessage(2, "");
                break;
            case 1024:
                sendChatMessage(5, "");
                break;
            case 1025:
                sendChatMessage(4, "");
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_msg_details, R.id.iv_add, R.id.ll_start_chat, R.id.iv_close, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches end in finish(); only a chat started here posts 244 and then 242
            // instead of opening the conversation history.
            case R.id.iv_back:
                hideKeyboard(this, etChatTxt);
                if (chatStarted) {
                    BusProvider.getInstance().post(new EventBusInfo<>(244));
                    BusProvider.getInstance().post(new EventBusInfo<>(242));

                } else {
                    openConversationHistory();
                }
                finish();
                break;
            // A disabled llMsgDetails gets no clicks, so this case only runs where updateChatState
            // or a chat start enabled it, and status 0 still returns early.
            case R.id.ll_msg_details:
                if (status == 0) {
                    ToastUtils.showShort(getString(R.string.please_start_chat_mode));
                    return;
                }
                Intent intent = new Intent(ChatRoomHistoryActivity.this, ChatRoomModeActivity.class);
                intent.putExtra("userInfo", otherUserInfo);
                intent.putExtra("askModel", askModel);
                intent.putExtra("chatItemId", chatItemId);
                intent.putExtra("isAnswer", isAnswer);
                // A RESULT_OK reply to REQUEST_CODE_DETAILS makes onActivityResult show the
                // keyboard again.
                startActivityForResult(intent, REQUEST_CODE_DETAILS);
                break;
            case R.id.iv_add:
                if (status == 0) {
                    ToastUtils.showShort(getString(R.string.chat_txt6));
                    return;
                }
                //发起视频界面
                if (!ClickThrottle500ms.allowClick()) {
                    return;
                }
                // The video call asks for camera permission first and reads otherUserInfo and
                // askModel.
                requestVideoCall();
                break;
            case R.id.ll_start_chat:
                //创建聊天会话
                AppActions.fetchChatSessionShield(chatItemId + "", new SimpleCallback<ResultData2<ChatSessionBean>>() {
                    @Override
                    public void onResponse(ResultData2<ChatSessionBean> result, int id) {
                        if (result.getStatus() == 1) {
                            // The server returns the new chat id in the status field. It must be
                            // stored before loadChargeInfo and sendChatMessage, which both read
                            // chatItemId.
                            chatItemId = result.getData().getStatus();
                            //更新扣费的那一块
                            loadChargeInfo();
                            // Clears the shown history before the greeting, so the new session
                            // starts with an empty list into which sendChatMessage's reply adds
                            // the hello row.
                            messages.clear();
                            chatAdapter.notifyDataSetChanged();
                            llStartChat.setVisibility(View.GONE);
                            llNowChat.setVisibility(View.VISIBLE);
                            ivAdd.setImageResource(R.mipmap.icon_red_video);
                            //更新下扣费信息
                            loadChargeInfo();
                            llMsgDetails.setEnabled(true);
                            ivMsgDetails.setVisibility(View.VISIBLE);
                            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
                            String text = getString(R.string.hello_txt);
                            // status and chatStarted are set before the greeting is sent, so the
                            // details and video buttons and back navigation treat the session as
                            // active from here on.
                            status = 1;
                            chatStarted = true;
                            sendChatMessage(0, text);
                            // Posts event 245 with the peer uid as an int.
                            BusProvider.getInstance().post(new EventBusInfo<>(245, Integer.parseInt(otherUid)));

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
                //截屏并上传
                captureScreen();
                showCloseDialog();
                break;
            case R.id.tv_send:
                // Trimmed text is checked twice: empty text shows chat_txt3, and more than 200
                // chars (201, say) shows chat_txt4; neither reaches the server.
                if (TextUtils.isEmpty(etChatTxt.getText().toString().trim())) {
                    //不能发送空白消息
                    Toast.makeText(getApplicationContext(), getString(R.string.chat_txt3), Toast.LENGTH_SHORT).show();
                    return;
                }
                String msg = etChatTxt.getText().toString().trim();
                if (msg.trim().length() > 200) {
                    //最多200字哦
                    ToastUtils.showShort(getString(R.string.chat_txt4));
                    return;
                }
                if (isAnswer) {
                    etChatTxt.setHint(getString(R.string.chat_txt2));
                } else {
                    etChatTxt.setHint(getString(R.string.chat_txt1));
                }
                // The throttle check comes after the hint change, and a throttled tap returns with
                // Send still enabled.
                if (!ClickThrottle500ms.allowClick()) {
                    return;
                }
                // Send stays disabled until sendChatMessage's response re-enables it or clears the
                // box.
                tvSend.setEnabled(false);
                tvSend.setBackgroundResource(R.drawable.shape_send_gray_bg);
                sendChatMessage(1, msg);
                break;
        }
    }

    /**
     * Sets the video charge line as the video string, the charge and the minute string joined
     * together, and shows it only for a reply with status 1.
     */
    private void loadChargeInfo() {
        AppActions.fetchChatTextCharge(chatItemId, new SimpleCallback<ResultData2<ChatTextChargeBean>>() {
            @Override
            public void onResponse(ResultData2<ChatTextChargeBean> result, int id) {
                if (result.getStatus() == 1) {
                    tvChargeVideo.setText(getString(R.string.video) + result.getData().getCharge() + getString(R.string.minite));
                    tvChargeVideo.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void showCloseDialog() {
        // The content view is set on the dialog's window after show(), replacing the builder's
        // default layout; outside touches do not cancel it, and only Cancel or Confirm close it.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View v = LayoutInflater.from(this).inflate(R.layout.chat_confirm_close, null);
        TextView tvCanel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
        tvCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends screenshotPath as set by the last captureScreen; on status 1 the close
                // message goes out, the observer is removed and the appraisal screen opens.
                AppActions.uploadChatImage(chatItemId, selfUid, screenshotPath, new SimpleCallback<ResultData2>() {
                    @Override
                    public void onResponse(ResultData2 result, int id) {
                        if (result.getStatus() == 1) {
                            //发消息
                            sendChatMessage(3, getString(R.string.chat_txt17));
                            //取消观察监听
                            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
                            finishChatAndAppraise();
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
        dialog.show();
        dialog.getWindow().setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Both sides open ChatAppraiseActivity with the peer profile, chatItemId as a string and
     * is_ask set to the reverse of isAnswer. The answer side starts it through
     * AppUtils.startIntent and the asker side through startActivity, and the asker side also
     * disables details.
     */
    private void finishChatAndAppraise() {
        llStartChat.setVisibility(View.GONE);
        llNowChat.setVisibility(View.GONE);
        if (isAnswer) {
            Intent intent = new Intent(this, ChatAppraiseActivity.class);
            intent.putExtra("user_info", otherUserInfo);
            intent.putExtra("video_id", chatItemId + "");
            intent.putExtra("is_ask", false);
            AppUtils.startIntent(this, intent);
        } else {
            llMsgDetails.setEnabled(false);
            ivMsgDetails.setVisibility(View.GONE);
            Intent intent = new Intent(this, ChatAppraiseActivity.class);
            intent.putExtra("user_info", otherUserInfo);
            intent.putExtra("video_id", chatItemId + "");
            intent.putExtra("is_ask", true);
            startActivity(intent);
        }
        // Posts event 243 with chatItemId, the same event messageObserver posts when it receives a
        // close.
        BusProvider.getInstance().post(new EventBusInfo<>(243, chatItemId));
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key-down event, so holding Back runs the
        // branch once; it mirrors the iv_back case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            hideKeyboard(ChatRoomHistoryActivity.this, etChatTxt);
            if (chatStarted) {
                BusProvider.getInstance().post(new EventBusInfo<>(244));
                BusProvider.getInstance().post(new EventBusInfo<>(242));
            } else {
                openConversationHistory();
                //回到会话列表
            }

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always opens the history as the asker side with status 0, whatever this screen's isAnswer
     * and status are.
     */
    private void openConversationHistory() {
        Intent intent = new Intent(ChatRoomHistoryActivity.this, ConversationHistoryActivity.class);
        intent.putExtra("otherUid", otherUid + "");
        intent.putExtra("isAnswer", false);
        intent.putExtra("chatItemId", chatItemId);
        intent.putExtra("status", 0);
        intent.putExtra("askdata", askModel);
        intent.putExtra("selfUid", selfUid);
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAILS && resultCode == Activity.RESULT_OK) {
            LogUtil2.info("onActivityResult", "onActivityResult");
            showKeyboard(ChatRoomHistoryActivity.this, etChatTxt);
        }
    }

    /**
     * Integer division gives the 50-word band. Example: 130 words gives band 2, equal to the
     * stored 2, so nothing shows; at 150 words band 3 shows the toast with 150 and stores 3.
     */
    private void showRemainderTip() {
        LogUtil2.info("remainder", "remainder===" + (totalWords / 50));
        if ((totalWords / 50) != lastRemainder) {
            if (isAnswer) {
                ToastUtils.showLong(getString(R.string.chat_txt10) + (totalWords / 50) * 50 + getString(R.string.chat_txt11));
            } else {
                ToastUtils.showLong(getString(R.string.chat_txt12) + (totalWords / 50) * 50 + getString(R.string.chat_txt11));
            }
            lastRemainder = totalWords / 50;
        }
    }


    //发起视频聊天
    private void requestVideoCall() {

        // Without camera permission this shows a toast and asks through EasyPermissions with
        // request code 2; the call is not retried afterwards.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, getString(R.string.please_open_camera_permissions), Toast.LENGTH_SHORT).show();
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.mirrorer_need_to_use_your_camera_permissions), 2, new String[]{Manifest.permission.CAMERA});

        } else {

            // Latitude and longitude are sent as "0"; recordid carries the session id and charge
            // is read from otherUserInfo.
            Map<String, String> params = new HashMap<>();
            params.put("qId", selfUid);//用户Id(提问者)
            params.put("questionid", askModel.getId() + "");//问答Id
            params.put("aId", otherUid);//被呼叫人Id
            params.put("questionsType", "1");//提问类型
            params.put("charge", otherUserInfo.getCharge() + "");//扣费金额
            params.put("locationlat", "0");//纬度
            params.put("locationlng", "0");//经度
            params.put("recordid", chatItemId + "");//聊天记录Id
            OkHttpUtils.post().url(ApiEndpoints.beginVideoUrl).params(params).build().execute(new SimpleCallback<ResultData2>() {
                @Override
                public void onResponse(ResultData2 result, int id) {
                    if (result != null && result.getStatus() == 1) {
                        ToastUtils2.showShort(getString(R.string.launch_video_sucessed));
                        LogUtil2.info("videolivemessage", "_____________发起视频成功");
                        // The reply's data, converted to a string, becomes the video id passed to
                        // StartCallVideoActivity.
                        startCallVideo(result.getData().toString());
                    } else {
                        ToastUtils2.showShort(result.getMsg());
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
     * 去直播
     */
    private void startCallVideo(String relyodata) {
        // Puts the peer's nickname, avatar and uid, the video id, and answer false into a parcel
        // under "userinfo".
        CallVideoCommingBean.DataBean bean = new CallVideoCommingBean.DataBean();
        bean.setNickName(otherUserInfo.getNickName());
        bean.setHeadImgUrl(otherUserInfo.getHeadImgUrl());
        bean.setUid(Integer.parseInt(otherUid));
        bean.setVid(relyodata);
        bean.setAnswer(false);
        Intent intent = new Intent(this, StartCallVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userinfo", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Copies the question, its video and its asker into a RowsBean; getId() must be a decimal
     * integer string for Integer.parseInt.
     */
    private void openQuestionDetails(AskModel dataBeanX) {
        QuestionToBeBean.RowsBean demand = new QuestionToBeBean.RowsBean();
        demand.setQuestionvideourl(dataBeanX.getVideo().getVUrl());
        demand.setQuestionpicurl(dataBeanX.getVideo().getPicUrl());
        demand.setVideoId(dataBeanX.getVideo().getId());
        demand.setAskheadpic(dataBeanX.getUser().getHeadImgUrl());
        demand.setAskname(dataBeanX.getUser().getNickName());
        demand.setAsksex(dataBeanX.getUser().getSex());
        demand.setAskposition(dataBeanX.getUser().getPosition());
        demand.setAskcompany(dataBeanX.getUser().getCompany());
        demand.setField(dataBeanX.getField());
        demand.setFieldId(dataBeanX.getFieldId());
        demand.setContent(dataBeanX.getContent());
        demand.setQuestionid(Integer.parseInt(dataBeanX.getId()));
        demand.setAskid(dataBeanX.getUser().getId());
        demand.setVideoId(dataBeanX.getVideo().getId());
        LogUtil2.info("fileid", "________" + dataBeanX.getFieldId());
        Intent intent = new Intent(this, QuestionVideoDetailsActivity.class);
        intent.putExtra("userInfo", demand);
        startActivity(intent);
    }


    /**
     * 显示虚拟键盘
     */
    public static void showKeyboard(Context activity, View view) {
        // SHOW_FORCED asks the input method to show even though the focus came from code.
        InputMethodManager m = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        m.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hideKeyboard(Context activity, View view) {
        // Hides the soft keyboard that belongs to the view's window; a flag value of 0 adds no
        // further options.
        InputMethodManager m = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 获取屏幕截图
     */
    private void captureScreen() {
        // Turns on the decor view's drawing cache and copies it into a new bitmap; any exception
        // from saving is swallowed, so a failed save only skips the log line.
        View cv = getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache());
        if (bmp != null) {
            try {
                saveBitmap(bmp);
                LogUtil2.info("a7888", "存储完成");
            } catch (Exception e) {
            }
        }
    }


    private void saveBitmap(Bitmap bm) {
        // Writes to the app's external files folder under "record" and names the file "p" plus the
        // current millis with a .png suffix; screenshotPath is set before the write, so it names
        // the file even if the write fails.
        File dir = getExternalFilesDir("record");
        if (!dir.exists()) {
            dir.mkdir();
        }
        screenshotPath = dir.getAbsolutePath() + "/p" + System.currentTimeMillis() + ".png";
//         图片文件路径
        FileOutputStream os =null;
        try {
            os = new FileOutputStream(screenshotPath);
            // Compresses at quality 90; the stream closes in finally whether or not the compress
            // throws.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // The upload starts after every save attempt, including one whose write threw.
        uploadScreenshot();
    }

    private void uploadScreenshot() {
        // Asks the server for an upload token for selfUid; an empty token or a failed reply ends
        // the upload quietly apart from a log line.
        OkHttpUtils.post().url(ApiEndpoints.qiniuTokenUrl).addParams("uid", selfUid).build().execute(new SimpleCallback<ResultData2<String>>() {
            @Override
            public void onResponse(ResultData2<String> result, int id) {
                if (result != null && result.getStatus() == 1) {
                    String token = result.getData();
                    if (TextUtils.isEmpty(token)) {
                        return;
                    }
                    File f = new File(screenshotPath);
                    // Uploads the screenshot with its own file name as the key; uploadListener
                    // gets the outcome.
                    QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(ChatRoomHistoryActivity.this), f, uploadListener, token, f.getName());
                } else {
                    LogUtil2.info("获取上传凭证失败");
                }
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the chatting account to none and removes the observer, undoing the registrations
        // made in updateChatState and on chat start.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        BusProvider.getInstance().unregister(this);
    }
}
