/*
 * Shows a pushed question that the user can claim by tapping the head image, or give up by sliding
 * a bar. onCreate builds the views and fills them from the serialized question in the launching
 * intent. It then starts a shake animation on the button and a chronometer. A tap moves robState
 * from idle to robbing and posts the claim request. A failed or non-success reply schedules a
 * 3-second retry that reposts only while still robbing, and a status-1 reply moves to robbed. Bus
 * events of type 9 with a matching vid, or of type 38, close the page, and onDestroy stops the
 * timers and the animation.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.push.QustionPushToMe;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.AnimationSequence;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RobQuestionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 当前抢单界面状态(未抢)
     */
    private static final int STATE_IDLE = 0;
    /**
     * 当前抢单界面状态(抢单中)
     */
    private static final int STATE_ROBBING = 1;
    /**
     * 当前抢单界面状态(已抢单)
     */
    private static final int STATE_ROBBED = 2;

    private ImageView robHeadView;          //抢单人头像
    private TextView questionText;          //问题
    private TextView nameText;              //名称
    private TextView roleTitleText;         //抢单时文案
    private TextView questionCountText;     //达人回答问题数量
    private Chronometer timer;              //系统自带计时器
    private ImageView robButton;            //立刻抢答按钮
    private LinearLayout cancelLayout;      //放弃抢答
    //滑动取消layout
    private LinearLayout scrollCancelLayout;

    /**
     * Only one retry timer exists at a time, because scheduleRetry cancels the previous one before
     * replacing it.
     */
    private CountDownTimer retryTimer;              //抢单倒数计时器
    private CountDownTimer countdownTimer;

    private QustionPushToMe robQuestion;            //主动抢单的question
    private AnimationSequence animHelper;           //动画辅助类
    /**
     * Moves only forward: idle to robbing on a tap, then robbing to robbed on a status-1 reply;
     * onClick ignores taps once it has left idle.
     */
    private int robState = STATE_IDLE;              //当前状态
    /**
     * Set in onDestroy so that a network callback arriving after the page is gone does not start a
     * new retry timer.
     */
    private boolean destroyed;                      //页面是否已销毁
    private Intent intent;                          //通知跳转携带信息
    private int robCounter;
    //滑动取消部分
    private View cancelLeftView;
    //取消部分的宽度
    private int cancelWidth;

    //滑动取消的点击事件
    private View.OnTouchListener scrollTouchListener = new View.OnTouchListener() {
        // Raw x of the last processed touch point; it is updated on every move, so each
        // ACTION_MOVE adds only the distance since the previous event.
        private int downX;
        // Accumulated leftward drag in pixels, clamped to 0..cancelWidth; dragging right lowers it
        // again.
        private int scrollOffset;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    // Released short of cancelWidth minus 20dp, the bar snaps back; with
                    // cancelWidth 300 and AppUtils.dp2px(20) returning 60, an offset of 239 snaps
                    // back while 240 cancels.
                    if (scrollOffset < cancelWidth - AppUtils.dp2px(20)) {
                        setRightMargin(scrollCancelLayout, 0);
                        scrollOffset = 0;
                    } else {
                        cancelRobAndFinish();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getRawX();
                    // Negated so that dragging left gives a positive offset: moving from x 500 to
                    // 470 adds 30.
                    int offset = -(moveX - downX);
                    scrollOffset += offset;
                    downX = (int) event.getRawX();
                    if (scrollOffset <= 0) {
                        setRightMargin(scrollCancelLayout, 0);
                        scrollOffset = 0;
                    } else if (scrollOffset >= cancelWidth) {
                        // The right margin is twice the offset, so the layout moves 2px per pixel
                        // dragged, and at the clamp it sits at 2 * cancelWidth.
                        setRightMargin(scrollCancelLayout, cancelWidth * 2);
                        downX = (int) event.getRawX();
                        scrollOffset = cancelWidth;
                    } else {
                        setRightMargin(scrollCancelLayout, scrollOffset * 2);
                    }
                    break;
                // An aborted gesture, for example one a parent view intercepts, counts as giving
                // up rather than snapping back.
                case MotionEvent.ACTION_CANCEL:
                    cancelRobAndFinish();
                    break;
            }
            // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming
            // to this listener.
            return true;
        }

        // Shared by a release past the threshold and by ACTION_CANCEL: it resets the bar, posts
        // bus event type 7, then finishes. The back key is blocked, so this slide is the user's
        // own way out.
        private void cancelRobAndFinish() {
            ToastUtils2.showShort("取消抢答");
            //还原至初始状态并退出
            setRightMargin(scrollCancelLayout, 0);
            scrollOffset = 0;
            EventBus.getDefault().post(new EventBusInfo(7));
            finish();
        }
    };
    /**
     * Public and static, so it can be read by class name; it keeps the last bound vid after the
     * page closes.
     */
    public static String robVid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded so that the static finishInstance can close this page from outside.
        instance = this;
        initViews();
        bindQuestionData();
        // Must come after initViews, since the animation is built on robButton.
        animHelper = AppActionUtils.createShakeAnimation(robButton);
        // false restarts the chronometer from zero with no tick listener, so the tick limit does
        // not close an idle page.
        startElapsedTimer(false);
    }

    /*
    *数据绑定
     */
    private void bindQuestionData() {
        intent = getIntent();
        // Expects a serialized QustionPushToMe under this key; the data inside it may be absent.
        robQuestion = (QustionPushToMe) intent.getSerializableExtra("intent_key_rob_question");
        // With no data the page finishes at once; onCreate still goes on to create the animation
        // and start the timer, which onDestroy later stops.
        if (robQuestion.getData()==null){
            LogUtil2.error("数据没传到抢单界面,直接返回");
            finish();
            return;
        }else{
            robVid = robQuestion.getData().getVid();
            LogUtil2.error("抢单页面获取到的vid = "+robVid);
            questionText.setText(robQuestion.getData().getMsg());
            nameText.setText(robQuestion.getData().getNickName());
            questionCountText.setText(robQuestion.getData().getQuestion() + "问？？？");
            // The same head image goes into the claim button and the header image, each falling
            // back to the default head icon. The application context is used, so these loads are
            // not tied to this activity's lifecycle.
            Glide.with(MyApp.getInstance().getApplicationContext()).load(robQuestion.getData().getHeadImgUrl())
                    .error(R.drawable.app_default_head_icon).into(robButton);
            Glide.with(MyApp.getInstance().getApplicationContext()).load(robQuestion.getData().getHeadImgUrl())
                    .error(R.drawable.app_default_head_icon).into(robHeadView);
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_rob_question2);
        questionText = (TextView) findViewById(R.id.tv_question);
        robHeadView = (ImageView) findViewById(R.id.iv_rob_head);
        nameText = (TextView) findViewById(R.id.tv_name);
        roleTitleText = (TextView) findViewById(R.id.tv_role_title);
        questionCountText = (TextView) findViewById(R.id.tv_question_count);
        timer = (Chronometer) findViewById(R.id.tv_time);
        robButton = (ImageView) findViewById(R.id.iv_rob);
        cancelLayout = (LinearLayout) findViewById(R.id.ll_cancle_layout);
        //滑动部分的布局
        scrollCancelLayout = (LinearLayout) findViewById(R.id.act_rob_question_ll_scroll_cancel);
        cancelLeftView = findViewById(R.id.act_rob_question_view_cancel_left);

        //立刻抢单的点击事件
        robButton.setOnClickListener(this);

        //获取取消部分的宽度
        cancelLeftView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cancelLeftView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                cancelWidth = cancelLeftView.getWidth();
            }
        });
        //滑动部分的点击事件
        scrollCancelLayout.setOnTouchListener(scrollTouchListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rob:
                // Only an idle page starts a claim, so repeated taps do not start parallel request
                // chains.
                if (robState != STATE_ROBBING && robState != STATE_ROBBED) {
                    markRobbing();
                    postRobRequest();
                }
                break;
        }
    }

    private void markRobbing() {
        // Restarts the chronometer from zero with the 120-tick limit armed.
        startElapsedTimer(true);
        roleTitleText.setVisibility(View.GONE);
        robState = STATE_ROBBING;
    }

    /*
    * 调用抢单接口,失败后3秒再次调用接口请求
     */
    private void postRobRequest() {
        LogUtil2.error("调用抢单接口 quesId = " + robQuestion.getData().getVid()
                +",respId= "+mUid);
        // Sends the current user id as respId and the question vid as quesId; a network error and
        // a reply whose status is not 1 both lead to scheduleRetry.
        OkHttpUtils.post().url(ApiEndpoints.insertResponderUrl)
                .addParams("respId", mUid)
                .addParams("quesId", robQuestion.getData().getVid())
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleRobResponse((ResultData2) response, id);
            }

            public void handleRobResponse(ResultData2 robResult, int id) {
                handleRobResult(robResult);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil2.error("onError 抢答失败,3秒后再次调用接口");
                scheduleRetry();
            }
        });
    }

    /*
     * 重置并启动计时器,抢单时计满120次后关闭页面
     */
    private void startElapsedTimer(boolean doNotifyOnly) {
        // Resetting the base to now makes the displayed time restart at zero on every call.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        if (doNotifyOnly) {
            timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                //每次计时回调+1,计数120后关闭页面并取消监听
                int tickCount;

                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // A chronometer ticks once per second, so the 120th tick closes the page about
                    // two minutes after the claim started; removing the listener makes later ticks
                    // do nothing.
                    if (++tickCount == 120) {
                        finish();
                        timer.setOnChronometerTickListener(null);
                    }
                }
            });
        } else {
            // Idle mode clears any listener set by an earlier call.
            timer.setOnChronometerTickListener(null);
        }
    }

    private void setRightMargin(View view, int rightMargin) {
        // The cast requires the view's parent to be a LinearLayout, and setting the params back
        // makes the view lay out again.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        linearParams.rightMargin = rightMargin;
        view.setLayoutParams(linearParams);
    }

    private void handleRobResult(ResultData2 robResult) {
        // Only status 1 counts as success; a null result is retried like a failure.
        if (robResult != null && robResult.getStatus() == 1) {
            showRobbingState();
        } else {
            LogUtil2.error("抢单失败,倒计时3秒中");
            scheduleRetry();
        }
    }

    /*
     * 抢单失败后3秒再调用接口重新抢单
     */
    private void scheduleRetry() {
        // No retry once destroyed, so a late callback cannot restart the loop.
        if (destroyed) {
            return;
        }
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        // 3000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish acts.
        retryTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LogUtil2.error("倒计时3秒结束");
                // Reposts only while still robbing; if the state became robbed in the meantime,
                // the loop stops here.
                switch (robState) {
                    case STATE_ROBBING:
                        LogUtil2.error("还没抢到");
                        postRobRequest();
                        break;
                }
            }
        }.start();
    }

    private void showRobbingState() {
        roleTitleText.setVisibility(View.VISIBLE);
        roleTitleText.setText("抢答中, 请稍候");
        cancelLayout.setVisibility(View.INVISIBLE);
        // Reaching robbed ends the retry loop, since onFinish reposts only in the robbing state.
        robState = STATE_ROBBED;
    }

    //当前页面实例,供外部关闭页面
    private static RobQuestionActivity instance;

    @Override
    public void onEventMainThread(EventBusInfo info) {
        super.onEventMainThread(info);
        switch (info.getType()) {
            case 9:
                //问题被取消或已被抢答,vid不一致时忽略
                if (info.getData() instanceof String) {
                    LogUtil2.error("cancel msg=" + info.getData());
                    JSONObject object;
                    try {
                        object = new JSONObject((String) info.getData()).optJSONObject("data");
                        if (object!=null) {
                            String vid = object.optString("vid");
                            LogUtil2.error("vid local="+robQuestion.getData().getVid());
                            LogUtil2.error("vid="+vid);
                            if (!vid.equals(robQuestion.getData().getVid())) {
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ToastUtils2.showShort("问题已取消或已被人抢答");
                // Stops any pending retry before finishing, so a retry timer cannot repost the
                // claim.
                if (retryTimer!=null) {
                    retryTimer.cancel();
                }
                timer.stop();
                finish();
                break;
            case 38:
                finish();
                break;
        }
    }
    /**
     * Closes the page last stored in instance, if there is one, without needing a reference to the
     * activity.
     */
    public static void finishInstance() {
        if (instance!=null) {
            instance.finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first, so any retry callback that arrives later returns early.
        destroyed = true;
        animHelper.stop(false);
        robButton.clearAnimation();
        timer.stop();
        if (retryTimer != null) {
            retryTimer.cancel();
        }

    }

    //屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back event is consumed, and only events with a repeat count above zero go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
