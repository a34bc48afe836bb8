/*
 * Shows a question offer read from the launching intent and lets the user grab it, book it or
 * decline it. onCreate binds the views, fills them from the QustionPushToMe extra and starts a
 * chronometer whose listener declines the question by itself after 120 ticks. Grabbing posts to
 * the responder endpoint. While robState is STATE_WAITING, a failed or errored reply posts again
 * after a 3-second CountDownTimer, and STATE_ROBBED ends that cycle. Booking posts an appointment
 * and opens ChatRoomActivity, declining posts a shield request, and event types 9 and 38 close the
 * page.
 */
package com.smart.mirrorer.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.AppointBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.push.QustionPushToMe;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRobQuestionActivity extends BaseActivity {

    /**
     * Values of robState: STATE_IDLE before the grab button, STATE_WAITING after it, and
     * STATE_ROBBED once a grab reply has status 1. Only STATE_WAITING lets a finished retry timer
     * post again.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_WAITING = 1;
    private static final int STATE_ROBBED = 2;
    /**
     * Static, so it keeps the vid of the last question shown even after the page closes;
     * gotoChatRoom only logs it.
     */
    public static String currentVid;
    /**
     * Set to the newest page in onCreate so finishInstance can close it from outside.
     */
    private static NewRobQuestionActivity instance;
    @BindView(R.id.iv_rob_head)
    CircleImageView ivRobHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_postion_company)
    TextView tvPostionCompany;
    @BindView(R.id.tv_star_count)
    TextView tvStarCount;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_question_content)
    LinearLayout tvQuestionContent;
    @BindView(R.id.tv_time)
    Chronometer tvTime;
    @BindView(R.id.tv_rob)
    TextView tvRob;
    @BindView(R.id.m_tv_no_interested)
    TextView mTvNoInterested;
    @BindView(R.id.m_tv_yuye)
    TextView mTvYuye;
    @BindView(R.id.m_tv_question)
    TextView mTvQuestion;
    private QustionPushToMe pushData;
    private CountDownTimer answerTimer;
    /**
     * Holds at most one pending retry, because scheduleRetry cancels the old timer before making a
     * new one; event 9 and onDestroy cancel it too.
     */
    private CountDownTimer retryTimer;
    private int robState = STATE_IDLE;
    /**
     * Set in onDestroy so that scheduleRetry creates no timer once the page is gone.
     */
    private boolean destroyed;
    private Intent intent;
    private int pendingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The layout must exist before ButterKnife.bind looks up the views, and binding must come
        // before initData writes into them.
        setupLayout();
        ButterKnife.bind(this);
        initData();
        // Passing true installs the tick listener that declines the question after 120 ticks.
        startTimer(true);
    }

    private void initData() {
        intent = getIntent();
        pushData = (QustionPushToMe) intent.getSerializableExtra("intent_key_rob_question");
        // With no data the page finishes and the views stay empty, but onCreate still goes on to
        // start the timer.
        if (pushData.getData() == null) {
            KLog.e("数据没传到抢单界面,直接返回");
            finish();
        } else {
            currentVid = pushData.getData().getVid();
            KLog.e("抢单页面获取到的vid = " + currentVid);
            mTvQuestion.setText(pushData.getData().getMsg());
            tvName.setText(pushData.getData().getNickName());
            tvQuestionCount.setText(pushData.getData().getQuestion() + "问");
            tvStarCount.setText(pushData.getData().getStar() + "");
            // Position and company are joined with @, so position "Dev" and company "Lab" show
            // "Dev@Lab". An empty position shows nothing, even when a company is set.
            tvPostionCompany.setText(TextUtils.isEmpty(pushData.getData().getPosition
                    ()) ? "" : new StringBuilder(pushData.getData().getPosition()).append("@").append(pushData
                    .getData().getCompany()));
            // Glide uses the application context, not the activity, and shows the default head
            // icon if the avatar fails to load.
            Glide
                    .with(MyApp.getInstance().getApplicationContext())
                    .load(pushData.getData().
                            getHeadImgUrl()).error(R.drawable.app_default_head_icon).into
                    (ivRobHead);
        }
    }

    private void setupLayout() {
        setContentView(R.layout.activity_rob_question3);
    }

    /**
     * Restarts the chronometer from zero with a fresh 120-tick listener, then enters STATE_WAITING
     * so that failed replies are retried.
     */
    private void startRobbing() {
        startTimer(true);
        robState = STATE_WAITING;
    }

    /**
     * Posts this user as responder for the question's vid. A reply goes to handleRobResult and a
     * network error goes straight to scheduleRetry, so the post repeats every 3 seconds until it
     * succeeds, the state changes or the page is destroyed.
     */
    private void postRobRequest() {
        KLog.e("调用抢单接口 quesId = " + pushData.getData().getVid() + ",respId= " + mUid);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.insertResponderUrl)
                .addParams("respId", mUid)
                .addParams("quesId", pushData.getData().getVid())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    // The cast in onResponse assumes the parsed response is a ResultData2; any
                    // other type throws ClassCastException.
                    public void handleResponse(ResultData2 data, int id) {
                        handleRobResult(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        KLog.e("onError 抢答失败,3秒后再次调用接口");
                        scheduleRetry();
                    }
                });
    }

    /**
     * Sets the base to now and starts the chronometer, which ticks about once a second. With
     * canAutoStop, a new listener counts ticks and declines at the 120th, about two minutes.
     * Without it, any listener is removed.
     */
    private void startTimer(boolean canAutoStop) {
        tvTime.setBase(SystemClock.elapsedRealtime());
        tvTime.start();
        if (canAutoStop) {
            tvTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

                // The counter belongs to each listener, so each call to startTimer(true) counts
                // again from zero.
                int tickCount;

                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    ++tickCount;
                    if (tickCount == 120) {
                        postNotInterested();
                        // Removing the listener stops postNotInterested from running again on
                        // later ticks.
                        tvTime.setOnChronometerTickListener(null);
                    }
                }
            });
        } else {
            tvTime.setOnChronometerTickListener(null);
        }
    }

    /**
     * Sends a type "1" shield request for this page's vid and closes the page without waiting for the
     * reply. The reply is only logged either way.
     */
    private void postNotInterested() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addVideoShieldUrl)
                .addParams("uid", mUid)
                .addParams("vid", pushData.getData().getVid())
                .addParams("type", "1")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2 data, int id) {
                        if (data.getStatus() == 1) {
                            KLog.e("不感兴趣成功");
                        } else {
                            KLog.e("不感兴趣失败");
                        }
                    }
                });
        // Event type 7 is posted and robQuestionStatus reset to 0 before the page closes.
        EventBus.getDefault().post(new EventBusInfo(7));
        robQuestionStatus = 0;
        finish();
    }

    private void setRightMargin(View robHeadIcon, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) robHeadIcon.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        robHeadIcon.setLayoutParams(layoutParams);
    }

    /**
     * Status 1 moves the state to STATE_ROBBED, which makes a pending retry do nothing. A null
     * reply or any other status schedules another try in 3 seconds.
     */
    private void handleRobResult(ResultData2 data) {
        if (data != null && data.getStatus() == 1) {
            markRobbed();
        } else {
            KLog.e("抢单失败,倒计时3秒中");
            scheduleRetry();
        }
    }

    /**
     * Replaces any pending timer with a new 3-second one whose ticks do nothing. When it finishes
     * it posts the grab again only while robState is STATE_WAITING.
     */
    private void scheduleRetry() {
        if (!destroyed) {
            if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer = null;
            }
            retryTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    KLog.e("倒计时3秒结束");
                    switch (robState) {
                        case STATE_WAITING:
                            KLog.e("还没抢到");
                            postRobRequest();
                            break;
                        default:
                            break;
                    }
                }
            }

                    .start();
        }
    }

    private void markRobbed() {
        robState = STATE_ROBBED;
    }

    /**
     * For type 9 the page closes unless the payload is a JSON string whose data.vid differs from
     * this page's vid. A payload that is not a String, has no data object or fails to parse falls
     * through and closes the page. Type 38 always closes it.
     */
    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        super.onEventMainThread(eventBusInfo);
        switch (eventBusInfo.getType()) {
            case 9:
                // The grab status is reset even when the cancel is for another question and the
                // page stays open.
                robQuestionStatus = 0;
                if (eventBusInfo.getData() instanceof String) {
                    KLog.e("cancel msg=" + eventBusInfo.getData());
                    try {
                        JSONObject dataObject = new JSONObject((String) eventBusInfo.getData());
                        JSONObject vidObject = dataObject.optJSONObject("data");
                        if (vidObject != null) {
                            String vid = vidObject.optString("vid");
                            KLog.e("vid local=" + pushData.getData().getVid());
                            KLog.e("vid=" + vid);
                            // another question was cancelled, this page stays open
                            if (!vid.equals(pushData.getData().getVid())) {
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ToastUtils2.showShort("问题已取消或已被人抢答");
                // The pending retry is cancelled and the chronometer stopped first, so no further
                // grab is posted from this page.
                if (retryTimer != null) {
                    retryTimer.cancel();
                }
                tvTime.stop();
                finish();
                break;
            case 38:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, scheduleRetry makes no timers; the chronometer and any pending retry are
        // stopped.
        destroyed = true;
        ivRobHead.clearAnimation();
        tvTime.stop();
        if (retryTimer != null) {
            retryTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed, so the back key cannot dismiss the offer. Repeat
        // events from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the page stored in instance, if any page was ever created.
     */
    public static void finishInstance() {
        if (instance != null) {
            instance.finish();
        }
    }

    /**
     * All three buttons route here through the binding's debounced listeners.
     */
    @OnClick({R.id.m_tv_yuye, R.id.tv_rob, R.id.m_tv_no_interested})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_tv_yuye:
                //发送接口加入预约配置
                gotoChatRoom();
                break;
            case R.id.tv_rob:
                // The grab status and time are recorded before the request. finish follows at
                // once, so onDestroy soon cancels any retry and blocks new ones.
                robQuestionStatus = 2;
                rob_time = System.currentTimeMillis();
                startRobbing();
                postRobRequest();
                tvRob.setText("抢单中");
                tvRob.setClickable(false);
                finish();
                break;
            case R.id.m_tv_no_interested:
                postNotInterested();
                break;
        }
    }

    /**
     * Posts an appointment for the question. A null reply, a status other than 1 or missing data
     * is only logged. Otherwise any open ChatRoomActivity is closed, a new one opens with the
     * asker's details, and this page finishes.
     */
    private void gotoChatRoom() {
        KLog.e("uid:" + mUid + ",vid:" + currentVid);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addAppointmentUrl)
                .addParams("uid", mUid)
                .addParams("vid", pushData.getData().getVid())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2<AppointBean.DataEntity> resultData2, int id) {
                        String vid;
                        if (resultData2 == null || resultData2.getStatus() != 1 || resultData2.getData() == null) {
                            KLog.e("预约失败");
                            return;
                        }
                        vid = resultData2.getData().getVid();
                        KLog.e(vid);

                        // currentActivity is checked because a chat room already open is finished,
                        // so the new one replaces it.
                        Activity currentActivity = MyApp.getInstance().currentActivity;
                        if (currentActivity != null && currentActivity instanceof ChatRoomActivity) {
                            currentActivity.finish();
                        }
                        Intent chatIntent = new Intent(NewRobQuestionActivity.this, ChatRoomActivity.class);
                        chatIntent.putExtra("to_chat_room_from_key", 103);
                        MsgInfo msgInfo = new MsgInfo();
                        QustionPushToMe.DataBean data = pushData.getData();
                        // The account is the asker's uids as a string, and the video id comes from
                        // the appointment reply, not from the push.
                        msgInfo.setAccount(String.valueOf(data.getUids()));
                        msgInfo.setHeadImgUrl(data.getHeadImgUrl());
                        msgInfo.setVideoId(vid);
                        msgInfo.setNickName(data.getNickName());
                        msgInfo.setContent(data.getMsg());
                        chatIntent.putExtra("msg_user_info", msgInfo);
                        startActivity(chatIntent);
                        finish();
                    }
                });

    }
}
