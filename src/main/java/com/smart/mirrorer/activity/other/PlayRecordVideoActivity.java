/*
 * Plays a recorded video full screen in a loop and lets the viewer either decline it or ask to
 * chat with the other user. Intent extras supply the video URL, a status flag, the other user's
 * id, the item id and an ask model, and any nonzero status disables both action buttons. Asking to
 * chat runs two server calls in a row: postQuestionShield, then, on status 1, sendTextMessage
 * reports the greeting to the server and only after that reply is also status 1 sends the IM
 * message, opens the chat room, posts bus events and finishes. Declining posts askaction 2 to
 * updateAskActionUrl. A downward fling deletes the "record" external files directory and closes
 * the screen.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.conversation.ChatRoomNewActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.AskModel;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.FileUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PlayRecordVideoActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.backVideoView)
    PLVideoTextureView backVideoView;
    @BindView(R.id.iv_close)
    ImageButton ivClose;
    @BindView(R.id.tv_no_intreated)
    TextView tvNoIntreated;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    private String playUrl;
    /**
     * Read once in onCreate to decide whether the buttons stay active; sendChatRequest sets it to
     * 1 after the server accepts the request.
     */
    private int status;
    /**
     * Other user's id; turned into a string for the IM recipient account, the server call and the
     * chat room extra.
     */
    private int otherUid;
    /**
     * Item id from the "id" extra; sent with the shield, not-interested and chat-message requests
     * and handed to the chat room.
     */
    private int chatItemId;
    private AskModel askModel;

    /**
     * Incremented before each send, so the first message carries 1; the same value goes into the
     * IM remote extension and the server call.
     */
    private int accumulativeId = 0;
    /**
     * Minimum distance in pixels between fling start and end for onFling to count it as a swipe.
     */
    protected static final float SWIPE_THRESHOLD = 50; //滑动偏移量

    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read through getExtras() with no null check, so the launching intent must
        // carry a bundle; missing ints come back as 0, missing strings and parcelables as null.
        if (getIntent() != null) {
            playUrl = getIntent().getExtras().getString("playUrl");
            status = getIntent().getExtras().getInt("status");
            otherUid = getIntent().getExtras().getInt("otherUid");
            chatItemId = getIntent().getExtras().getInt("id");
            askModel = getIntent().getExtras().getParcelable("askdata");
        }

        initWindowStyle();

        setContentView(R.layout.activity_play_record_video);

        ButterKnife.bind(this);
        // Any nonzero status disables both buttons and restyles them with the shape_want_answer_me
        // background and white text; status 0 leaves them untouched.
        if (status != 0) {
            tvChat.setEnabled(false);
            tvChat.setBackgroundResource(R.drawable.shape_want_answer_me);
            tvChat.setTextColor(getResources().getColor(R.color.white));

            tvNoIntreated.setEnabled(false);
            tvNoIntreated.setBackgroundResource(R.drawable.shape_want_answer_me);
            tvNoIntreated.setTextColor(getResources().getColor(R.color.white));
        }

        // Runs after ButterKnife.bind because it uses backVideoView, which is null until binding.
        initVideoPlayer();
        initGestureDetector();
    }

    private void initWindowStyle() {

        //降低屏幕亮度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // screenBrightness ranges from 0 to 1, so 0.7 fixes this window at 70 percent of full
        // brightness whatever the system setting.
        lp.screenBrightness = 0.7f;
        getWindow().setAttributes(lp);

        //全屏参数
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Three separate ImmersionBar builders each call init: first with defaults, then with dark
        // status-bar text at 0.2, then hiding the status bar.
        ImmersionBar.with(this)
                .init();
        //状态栏字体以及颜色改变同样的方法
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    /**
     * Needed for OnLayoutChangeListener but empty; nothing in this class registers the activity as
     * a layout listener.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {

                // Tests run left, right, up, down and the first distance over SWIPE_THRESHOLD
                // wins, so a diagonal fling counts as down only when its horizontal travel is 50
                // or less. From (100,100) to (130,300) the x gap is 30, so the down test (200 >
                // 50) deletes the recordings and closes; to (200,300) it is a right swipe that
                // only logs.
                if (e1.getX() - e2.getX() > SWIPE_THRESHOLD) {
                    AppLogger.info("MYTAG", "向左滑...");

                } else if (e2.getX() - e1.getX() > SWIPE_THRESHOLD) {
                    AppLogger.info("MYTAG", "向右滑...");
                } else if (e1.getY() - e2.getY() > SWIPE_THRESHOLD) {
                    AppLogger.info("MYTAG", "向上滑...");
                } else if (e2.getY() - e1.getY() > SWIPE_THRESHOLD) {
                    AppLogger.info("MYTAG", "向下滑...");
                    // Removes the whole "record" directory under the app's external files before
                    // the screen closes.
                    FileUtils.deleteRecursively(getExternalFilesDir("record"));
                    finish();
                } else {
                    // A fling under the threshold in every direction is left unconsumed.
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {//返回键
        // Back is acted on at ACTION_DOWN by finishing and consuming the event; its ACTION_UP and
        // every other key go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                finish();
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after pausing; sendNotInterested checks it for null before pausing
        // again.
        backVideoView.pause();
        backVideoView = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach the activity, and they feed the fling
        // detection above.
        return gestureDetector.onTouchEvent(event);
    }

    private void initVideoPlayer() {
        // The URL comes from the "playUrl" extra; onResume and onPause restart and pause the same
        // looping playback.
        backVideoView.setVideoPath(playUrl);
        backVideoView.requestFocus();
        backVideoView.start();
        backVideoView.setLooping(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        backVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        backVideoView.pause();
    }


    @OnClick({R.id.iv_close, R.id.tv_no_intreated, R.id.tv_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                finish();
                break;
            case R.id.tv_no_intreated://不感兴趣
                // The request goes out only when ClickThrottle500ms.allowClick returns true.
                if (ClickThrottle500ms.allowClick())
                    sendNotInterested();
                break;
            case R.id.tv_chat://聊一下
                if (ClickThrottle500ms.allowClick())
                    sendChatRequest();
                break;
        }
    }

    /********************************************************************************************
     请求聊一下***********************************
     ********************************************************************************************/
    private void sendChatRequest() {
        // The item id is sent as a string; only status 1 in the reply moves on to sendTextMessage
        // with the hello_txt greeting, while any other status or a network error shows chat_txt7.
        AppActions.postQuestionShield(chatItemId + "", new SimpleCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showShort(getString(R.string.chat_txt7));
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2 response, int id) {
                if (response.getStatus() == 1) {
                    String message = getString(R.string.hello_txt);
                    status = 1;
                    sendTextMessage(0, message);
                    MobclickAgent.onEventValue(PlayRecordVideoActivity.this, "chat", new HashMap<String, String>(), 12);
                } else {
                    ToastUtils2.showShort(getString(R.string.chat_txt7));
                }
            }
        });

    }


    /**
     * Gives the chat room the other user's id as a string, isAnswer false, status 1, the item id,
     * the ask model and this user's mUid.
     */
    private void openChatRoom() {
        Intent chatIntent = new Intent(this, ChatRoomNewActivity.class);
        chatIntent.putExtra("otherUid", otherUid + "");
        chatIntent.putExtra("isAnswer", false);
        chatIntent.putExtra("chatItemId", chatItemId);
        chatIntent.putExtra("status", 1);
        chatIntent.putExtra("askdata", askModel);
        // 传递自身Uid
        chatIntent.putExtra("selfUid", mUid);
        startActivity(chatIntent);


    }

    private void sendTextMessage(int msgType, String message) {
        // Built up front, but handed to the IM service only after the server call below returns
        // status 1.
        IMMessage textMessage = MessageBuilder.createTextMessage(otherUid + "", SessionTypeEnum.P2P, message);

        Map<String, Object> remoteExtension = new HashMap<>();
        remoteExtension.put("msgType", msgType);
        // The remote extension carries msgType, the sender's nickname, the item id and the counter
        // alongside the text.
        remoteExtension.put("nickname", mUserInfo.getNickName());
        remoteExtension.put("chatItemId", chatItemId);
        accumulativeId++;
        remoteExtension.put("accumulativeId", accumulativeId);
        textMessage.setRemoteExtension(remoteExtension);
        textMessage.setFromAccount(mUid);
        textMessage.setPushContent(message);
        // The length comes from message while the content sent is a fresh
        // getString(R.string.hello_txt); sendChatRequest passes that same string, so the two
        // agree.
        AppActions.sendChatMessage(msgType, accumulativeId, chatItemId, message.trim().length(), getString(R.string.hello_txt), otherUid + "", 1, new SimpleCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showShort(getString(R.string.send_failed));

            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2 response, int id) {
                if (response.getStatus() == 1) {

                    // 发送消息。如果需要关心发送结果，可设置回调函数。
                    NIMClient.getService(MsgService.class).sendMessage(textMessage, true).setCallback(new RequestCallback<Void>() {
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
                    ToastUtils2.showShort(getString(R.string.com_txt106));
                    // Opens the chat room, posts three bus events, the last carrying the response
                    // id, then finishes this screen.
                    openChatRoom();
                    BusProvider.getInstance().post(new EventBusInfo(254));
                    BusProvider.getInstance().post(new EventBusInfo(1083));
                    BusProvider.getInstance().post(new EventBusInfo(255, id));
                    PlayRecordVideoActivity.this.finish();

                } else {
                    ToastUtils2.showShort(getString(R.string.send_failed));

                }
            }
        });

    }


    /********************************************************************************************
     不感兴趣
     ********************************************************************************************/
    private void sendNotInterested() {
        // Marks the item with askaction "2"; status 1 shows com_txt105, stops playback, finishes
        // and posts bus event 253, while other statuses or errors show conversation_txt11.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", chatItemId + "");
        params.put("askaction", "2");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.updateAskActionUrl);
        builder.params(params).build().execute(new SimpleCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showShort(getString(R.string.conversation_txt11));
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<String>) response, id);
            }

            public void handleResponse(ResultData2<String> response, int id) {
                if (response.getStatus() == 1) {
                    ToastUtils2.showShort(getString(R.string.com_txt105));
                    // backVideoView may already be null once onDestroy has run.
                    if (backVideoView != null)
                        backVideoView.pause();
                    finish();
                    BusProvider.getInstance().post(new EventBusInfo(253));
                } else {
                    ToastUtils2.showShort(getString(R.string.conversation_txt11));
                }
            }
        });

    }

}
