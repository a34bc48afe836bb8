/*
 * Runs a full-screen camera screen that records one short clip of up to 15 seconds and then
 * replays it before the user moves on. onCreate binds the views, starts the camera preview with
 * the stored filter, beauty and exposure settings, and wires up the controls. Tapping the round
 * progress button starts or stops a recording, while a countdown timer fills the button and stops
 * recording when time runs out. After a stop, the preview is hidden and the new file loops in a
 * video view until the back key or back button returns to the preview, or confirm passes the file
 * path to a cover-selection screen. The recording and reviewing flags record which of three states
 * the screen is in (preview, recording or review), and the lifecycle callbacks read them to pause,
 * resume or tear down the recorder and player.
 */
package com.smart.mirrorer.activity.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.transcoding.record.MediaRecord;
import com.netease.transcoding.record.MessageHandler;
import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.QuestionProcessActivity;
import com.smart.mirrorer.adapter.filter.RecordFilterAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.listener.CountListener;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.CountDownTimer2;
import com.smart.mirrorer.util.FileUtils;
import com.smart.mirrorer.view.DLVideoView;
import com.smart.mirrorer.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the recorder's status codes through handleMessage, since it is registered as the
 * recorder's MessageHandler in initRecorder.
 */
public class RecordShortVideoActivity extends BaseActivity implements View.OnLayoutChangeListener, MessageHandler {

    private static final String TAG = "RecordShortVideoActivity";

    /**
     * A fling must cover this many pixels along one axis to count as a swipe; only a downward
     * swipe leads to any action.
     */
    protected static final float SWIPE_DISTANCE_THRESHOLD = 50.0F;

    @BindView(R.id.neteaseView)
    NeteaseView neteaseView;

    @BindView(R.id.shortvideo_filter_layout)
    RelativeLayout shortvideoFilterLayout;

    @BindView(R.id.live_camera_btn)
    ImageView liveCameraBtn;

    @BindView(R.id.live_filter_btn)
    ImageView liveFilterBtn;

    @BindView(R.id.live_start_progress)
    RoundProgressBar liveStartProgress;

    @BindView(R.id.live_beauty_seekbar)
    SeekBar liveBeautySeekbar;

    @BindView(R.id.live_Exposure_seekbar)
    SeekBar liveExposureSeekbar;

    @BindView(R.id.backVideoView)
    DLVideoView backVideoView;

    @BindView(R.id.ll_record_end_setting)
    LinearLayout llRecordEndSetting;

    @BindView(R.id.tv_record_status)
    TextView tvRecordStatus;

    @BindView(R.id.ll_record)
    LinearLayout llRecord;

    @BindView(R.id.ll_mopi)
    LinearLayout llMopi;

    @BindView(R.id.ll_lvjing)
    LinearLayout llLvjing;
    @BindView(R.id.rv_lvjing)
    RecyclerView rv_lvjing;
    @BindView(R.id.iv_close)
    ImageButton ivClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_intro)
    ImageView ivIntro;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * The recording limit in milliseconds. The countdown timer runs for this long, and onTick
     * divides by it to work out the percent recorded.
     */
    private static long MAX_RECORD_DURATION = 15 * 1000;
    List<String> filterNames;
    List<String> filterLabels;
    private RecordFilterAdapter filterAdapter;
    /**
     * An index into filterTypes, also used as the filter adapter's selected position; initRecorder
     * overwrites it with the stored preference.
     */
    private int filterType = 2;
    private int beautyLevel = 5;
    /**
     * The value passed to the recorder as exposure compensation. It is replaced by the stored
     * preference (default 0) before use, and the exposure seek bar later sets it between minus and
     * plus the camera's maximum.
     */
    private int exposureLevel = 100;
    private MediaRecord mediaRecorder = null;
    private boolean recording = false;
    private CountDownTimer2 countDownTimer;
    /**
     * The time of the last accepted record tap, used for the one-second debounce in
     * toggleRecording. It is reset to 0 each time the screen returns to the preview, so the next
     * tap is never ignored.
     */
    long lastActionTime = 0;
    private CountListener filterChangeListener;

    private String videoPath;

    /**
     * These request codes tell onActivityResult whether the cover screen or the intro screen is
     * returning.
     */
    private static final int REQUEST_COVER = 1;
    private static final int REQUEST_INTRO = 2;

    GestureDetector gestureDetector;
    private String placeholderText = "";
    private String savedLabel;
    private String pendingText = "";
    /**
     * True while a finished clip is being replayed. The back key, onPause and onResume branch on
     * this flag.
     */
    private boolean reviewing = false;
    private KeyboardUtil videoFileHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the screen on and fixes the brightness at 70 percent while the camera is in use.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = 0.7f;
        window.setAttributes(lp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 状态栏
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();

        // The layout must be set and bound before initRecorder and initControls run, because both
        // use the bound views.
        setContentView(R.layout.activity_record_short_video);
        ButterKnife.bind(this);
        isShowDialog = false;
        isShowInstantConversation = false;

        // initRecorder has to run first: it loads filterType from preferences, and initControls
        // then hands that value to the filter adapter as the initial selection.
        initRecorder();
        initControls();
        //滑动事件
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean isFling = false;
                // The checks run left, right, up, then down, and the first match wins. For
                // example, a fling from (100,100) to (40,300) moves 60 px left, so it counts as a
                // left swipe and nothing is deleted.
                if (e1.getX() - e2.getX() > SWIPE_DISTANCE_THRESHOLD) {
                    LogUtil2.info("MYTAG", "向左滑...");
                    isFling = true;
                } else if (e2.getX() - e1.getX() > SWIPE_DISTANCE_THRESHOLD) {
                    LogUtil2.info("MYTAG", "向右滑...");
                    isFling = true;
                } else if (e1.getY() - e2.getY() > SWIPE_DISTANCE_THRESHOLD) {
                    LogUtil2.info("MYTAG", "向上滑...");
                    isFling = true;
                } else if (e2.getY() - e1.getY() > SWIPE_DISTANCE_THRESHOLD) {


                    LogUtil2.info("MYTAG", "向下滑...");

                    // Deletes the whole record folder, not just the current clip, before closing
                    // the screen.
                    FileUtils.deleteRecursively(getExternalFilesDir("record"));
                    finish();
                    isFling = true;
                }
                return isFling;
            }

        });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }


    /**
     * Filter, beauty and exposure come from preferences, defaulting to 2, 5 and 0, and are
     * applied after the preview starts.
     */
    private void initRecorder() {
        // Shows the idle prompt, then reads the three stored effect settings.
        tvRecordStatus.setText(getString(R.string.stock_txt23));
        filterType = (int) SharedPrefsHelper.getValue("take_video_filter_type", 2);
        beautyLevel = (int) SharedPrefsHelper.getValue("take_video_mopi", 5);
        exposureLevel = (int) SharedPrefsHelper.getValue("take_video_puguang", 0);
        videoFileHelper = new KeyboardUtil(this);
        MediaRecord.MediaRecordPara videoEffect = new MediaRecord.MediaRecordPara();
        videoEffect.setAppKey(ApiEndpoints.getAppKey());
        videoEffect.setContext(getApplicationContext());
        videoEffect.setLogLevel(LogUtil.LogLevel.INFO);
        videoEffect.setMessageHandler(this);
        mediaRecorder = new MediaRecord(videoEffect);
        MediaRecord.VideoQuality videoQuality = MediaRecord.VideoQuality.SUPER_HIGH;
        // The preview starts first; beauty, filter strength, exposure and filter type are then
        // applied to the running preview.
        mediaRecorder.startVideoPreview(neteaseView, true, videoQuality, false);
        mediaRecorder.setBeautyLevel(beautyLevel);
        mediaRecorder.setFilterStrength(0.5f);
        mediaRecorder.setExposureCompensation(exposureLevel);
        mediaRecorder.changeCaptureFormat(MediaRecord.VideoQuality.SUPER_HIGH, false);
        // filterTypes is a field initializer, so it is already filled in when onCreate reaches
        // this call.
        mediaRecorder.setFilterType(filterTypes[filterType]);
        // The maximum of 100 matches the percentage that onTick computes.
        liveStartProgress.setMax(100);
    }

    private void initControls() {
        // Ticks every 100 ms across the 15-second limit. onFinish fills the button and stops the
        // recording, which produces the same review state as a manual stop.
        countDownTimer = new CountDownTimer2(MAX_RECORD_DURATION, 100, new CountDownTimer2.CountDownCallback() {
            @Override
            public void onFinish() {
                liveStartProgress.setProgress(100.0);
                stopRecording();
            }

            // Converts the remaining time into the percent recorded. For example, with 6000 ms
            // left: 100 - 6000*100/15000 = 100 - 40 = 60. The multiplication is done in long
            // arithmetic before the division.
            @Override
            public void onTick(long millisUntilFinished) {
                //按剩余时间计算已录制的进度
                liveStartProgress.setProgress(100 - ((millisUntilFinished * 100) / MAX_RECORD_DURATION));
                // Turns the button back on once less than 13 s remain, which is about 2 s into the
                // recording. toggleRecording disables it at the start, so a stop tap cannot arrive
                // in the first seconds.
                if(millisUntilFinished<13*1000){
                    liveStartProgress.setEnabled(true);
                }
                LogUtil2.info("minite===" + (millisUntilFinished));
                liveStartProgress.setTextIsDisplayable(true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_lvjing.setLayoutManager(layoutManager);

        // This list is in the same order as filterTypes, because the adapter position is used
        // directly as an index into that array.
        filterNames = new ArrayList<>();
        filterNames.add(getString(R.string.nostalgia));
        filterNames.add(getString(R.string.clean));
        filterNames.add(getString(R.string.natural));
        filterNames.add(getString(R.string.health));
        filterNames.add(getString(R.string.ancient));
        filterNames.add(getString(R.string.gentle));
        filterNames.add(getString(R.string.whitening));
        filterNames.add(getString(R.string.nofilter));

        filterAdapter = new RecordFilterAdapter(filterNames, filterType);
        rv_lvjing.setAdapter(filterAdapter);
        filterChangeListener =new CountListener() {
            @Override
            public void onCountUpdated(int count) {
                // count is the adapter position of the tapped filter. It picks the recorder's
                // filter type and becomes the new filterType.
                mediaRecorder.setFilterType(filterTypes[count]);
                filterType=count;
            }
        };
        filterAdapter.setListener(filterChangeListener);

        liveBeautySeekbar.setVisibility(View.VISIBLE);
        // This is set before the listener is attached, so moving the bar to 100 does not change
        // the recorder's beauty level.
        liveBeautySeekbar.setProgress(100);
        liveBeautySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (mediaRecorder != null) {
                    // Maps 0–100 onto levels 0–5 using integer division; for example, 59 gives 2
                    // and 100 gives 5.
                    int level = progress / 20;
                    mediaRecorder.setBeautyLevel(level);
                    beautyLevel = level;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        liveExposureSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaRecorder != null) {
                    int maxEV = mediaRecorder.getMaxExposureCompensation();
                    // Centers the bar at 50. For example, with a maximum of 12: progress 75 gives
                    // 25*12/50 = 6, progress 0 gives -12, and progress 52 gives 0 because integer
                    // division truncates.
                    mediaRecorder.setExposureCompensation((progress - 50) * maxEV / 50);
                    exposureLevel = (progress - 50) * maxEV / 50;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 返回键
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil2.info("onkeydown", "dispatchKeyEvent===" + reviewing + "____" + event.getRepeatCount());
        // Only the back key's down event is handled here; the up event and every other key go to
        // the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In review, the back key stops playback and restores the preview controls and the
            // empty progress ring instead of closing the screen.
            if (reviewing) {
                backVideoView.stopPlayback();
                tvRecordStatus.setText(getString(R.string.stock_txt23));
                neteaseView.setVisibility(View.VISIBLE);
                backVideoView.setVisibility(View.GONE);
                liveCameraBtn.setVisibility(View.VISIBLE);
                liveFilterBtn.setVisibility(View.VISIBLE);
                llRecord.setVisibility(View.VISIBLE);
                llRecordEndSetting.setVisibility(View.GONE);
                liveStartProgress.setProgress(0.0);
                lastActionTime = 0;
                reviewing = false;
            }else {
                // Outside review, whether previewing or recording, the back key closes the screen.
                finish();
            }
            return true;

        }else {
           return   super.dispatchKeyEvent(event);
        }

    }

    private void switchCamera() {
        if (mediaRecorder != null) {
            mediaRecorder.switchCamera();
        }
    }

    @Override
    protected void onDestroy() {
        // An active recording is stopped; otherwise the review player is stopped. After that, the
        // preview is stopped, destroyed and uninitialized, in that order.
        if (mediaRecorder != null) {
            if (recording) {
                mediaRecorder.stopRecord();
            } else {
                backVideoView.stopPlayback();
            }
            mediaRecorder.stopVideoPreview();
            mediaRecorder.destroyVideoPreview();
            mediaRecorder.unInit();
        }
        if (countDownTimer != null) {
            // Cancelling the timer prevents a pending onFinish from calling stopRecording on the
            // torn-down recorder.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        finish();
        super.onDestroy();
    }

//滑动事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                // On finger-up, the filter panel is hidden and the camera focuses at the raw
                // screen point of the touch, with 200 passed as the third argument.
                if (shortvideoFilterLayout != null) {
                    shortvideoFilterLayout.setVisibility(View.GONE);
                }
                if (mediaRecorder != null) {
                    mediaRecorder.setCameraFocus(event.getRawX(), event.getRawY(), 200);
                }
                break;
            default:
                break;
        }
        // Every event still goes to the gesture detector, so a swipe's up event both refocuses the
        // camera and can trigger onFling.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void handleMessage(int what, Object obj) {
        switch (what) {
            // Codes -1, 1, 2 and 3 close the screen, code 8 shows the no-flash message, and all
            // other codes are ignored.
            case -1:
                finish();
                break;
            case 1:
                finish();
                break;
            case 2:
                finish();
                break;
            case 3:
                finish();
                break;
            case 8:
                ToastUtils.showShort(getString(R.string.no_flash));
                break;
            default:
                break;
        }
    }

    //定义需要的滤镜效果的数组 共8种
    VideoEffect.FilterType[] filterTypes = {
            VideoEffect.FilterType.brooklyn/*怀旧滤镜*/,
            VideoEffect.FilterType.clean/*清洁滤镜*/,
            VideoEffect.FilterType.nature/*自然滤镜*/,
            VideoEffect.FilterType.healthy/*健康滤镜*/,
            VideoEffect.FilterType.pixar/*古典滤镜*/,
            VideoEffect.FilterType.tender/*温柔滤镜*/,
            VideoEffect.FilterType.whiten/*美白滤镜*/,
            VideoEffect.FilterType.none/*无滤镜*/
    };

    private void toggleRecording() {
        long currentTime = System.currentTimeMillis();
        // Taps that come less than 1000 ms after the last accepted one are dropped. For example,
        // taps at 5000 ms and 5600 ms: the second gives 600 < 1000 and does nothing.
        if (currentTime - lastActionTime >= 1000) {
            lastActionTime = currentTime;
            if (!recording) {
                //开始录制
                liveStartProgress.setEnabled(false);
                startRecording();
            } else {
                //停止录制
                liveStartProgress.setEnabled(true);
                stopRecording();
            }
        }
    }

    private void startRecording() {
        liveCameraBtn.setVisibility(View.VISIBLE);
        liveFilterBtn.setVisibility(View.VISIBLE);
        llRecord.setVisibility(View.VISIBLE);
        llRecordEndSetting.setVisibility(View.GONE);
        long time = System.currentTimeMillis();
        // Each clip gets a new file in the app's external "record" folder, named V followed by the
        // current millisecond time and .mp4.
        videoPath = getExternalFilesDir("record").getAbsolutePath() + "/V" + time + ".mp4";
        LogUtil2.error("devurl", "saveshor====" + videoPath);
        tvRecordStatus.setText(getString(R.string.click_stop_record));
        // The recording starts before the timer, and recording is set to true only after both have
        // started.
        mediaRecorder.startRecord(videoPath);
        countDownTimer.start();
        recording = true;
    }

    private void stopRecording() {
        // Stops the recording and the timer, then switches from the preview to the review layout
        // and hides the filter panel and close button.
        mediaRecorder.stopRecord();
        countDownTimer.cancel();
        recording = false;
        reviewing = true;
        liveCameraBtn.setVisibility(View.GONE);
        liveFilterBtn.setVisibility(View.GONE);
        llRecord.setVisibility(View.GONE);
        llRecordEndSetting.setVisibility(View.VISIBLE);
        neteaseView.setVisibility(View.GONE);
        backVideoView.setVisibility(View.VISIBLE);
        shortvideoFilterLayout.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);

        // Playback starts 500 ms after stopRecord rather than immediately, and only when a path
        // has been set.
        if (!TextUtils.isEmpty(videoPath)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                // postDelayed实现
                public void run() {
                    playRecordedVideo();
                }
            }, 500);
        }
    }

    private void playRecordedVideo() {
        Uri uri = Uri.parse(videoPath);
        MediaController controller = new MediaController(this);
        // The media controller is attached but kept hidden, so no playback controls appear over
        // the clip.
        controller.setVisibility(View.GONE);
        backVideoView.setVideoPath(videoPath);
        backVideoView.setMediaController(controller);
        backVideoView.start();
        // On completion the clip is restarted and looping is turned on, so the review keeps
        // replaying.
        backVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
        backVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            //视频无法播放的处理
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the video view does not show its
                // own error dialog.
                mp.start();
                return true;
            }
        });
    }


    /**
     * All the bound views' clicks arrive here and are routed by view id.
     */
    @OnClick({2131755836, 2131755418, 2131755879, 2131755880, 2131755878, 2131755407, 2131755882, 2131756655})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns from review to the preview, just as the back key does, and also shows the
            // close button again.
            case R.id.iv_back:
                backVideoView.stopPlayback();
                tvRecordStatus.setText(getString(R.string.stock_txt23));
                neteaseView.setVisibility(View.VISIBLE);
                backVideoView.setVisibility(View.GONE);
                liveCameraBtn.setVisibility(View.VISIBLE);
                liveFilterBtn.setVisibility(View.VISIBLE);
                llRecord.setVisibility(View.VISIBLE);
                llRecordEndSetting.setVisibility(View.GONE);
                liveStartProgress.setProgress(0.0);
                lastActionTime = 0;
                ivClose.setVisibility(View.VISIBLE);
                reviewing = false;
                break;
            case R.id.iv_close:
                finish();
                break;
            // Opens the intro screen with type 2, then stops any recording, cancels the timer and
            // resets this screen to the preview state, whatever state it was in before.
            case R.id.iv_intro: {
                //简介
                Intent intent = new Intent(RecordShortVideoActivity.this, QuestionProcessActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, REQUEST_INTRO);
                mediaRecorder.stopRecord();
                countDownTimer.cancel();
                recording = false;
                tvRecordStatus.setText(getString(R.string.stock_txt23));
                neteaseView.setVisibility(View.VISIBLE);
                backVideoView.setVisibility(View.GONE);
                liveCameraBtn.setVisibility(View.VISIBLE);
                liveFilterBtn.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                llRecord.setVisibility(View.VISIBLE);
                llRecordEndSetting.setVisibility(View.GONE);
                liveStartProgress.setProgress(0.0);
                liveStartProgress.setEnabled(true);
                lastActionTime = 0;
                reviewing = false;

            }
            break;
            case R.id.live_filter_btn:
                shortvideoFilterLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.live_start_progress:
                toggleRecording();
                break;
            case R.id.live_camera_btn:
                switchCamera();
                break;
            // Stops the review playback and passes the clip path to the cover screen under the key
            // saveShortVideoPath.
            case R.id.iv_confirm: {
                backVideoView.stopPlayback();
                Intent intent = new Intent(RecordShortVideoActivity.this, RecordVideoChoseCoverActivity.class);
                intent.putExtra("saveShortVideoPath", videoPath);
                startActivityForResult(intent, REQUEST_COVER);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The review player is resumed only while a clip is being reviewed, not while recording or
        // previewing.
        if (!recording && reviewing) {
            LogUtil2.error("videovideo", "onResume");
            backVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil2.error("videovideo", "onPause" + recording + reviewing);
        // This mirrors onResume: the review player is paused only in the review state.
        if (!recording && reviewing) {
            backVideoView.pause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either child screen returning with RESULT_OK restarts the review playback.
        if (requestCode == REQUEST_COVER && resultCode == RESULT_OK) {
            backVideoView.start();
        } else if (requestCode == REQUEST_INTRO && resultCode == RESULT_OK) {
            backVideoView.start();
        }
        // The three effect settings are re-read from preferences and re-applied on every return,
        // whatever the request or result code.
        filterType = (int) SharedPrefsHelper.getValue("take_video_filter_type", 2);
        beautyLevel = (int) SharedPrefsHelper.getValue("take_video_mopi", 5);
        exposureLevel = (int) SharedPrefsHelper.getValue("take_video_puguang", 0);
        mediaRecorder.setBeautyLevel(beautyLevel);
        mediaRecorder.setExposureCompensation(exposureLevel);
        mediaRecorder.setFilterType(filterTypes[filterType]);
    }

    @Override
    public void onEventMainThread(EventBusInfo msg) {
        super.onEventMainThread(msg);
        switch (msg.getType()) {
            // An event of type 250 closes this screen; all other types are ignored here after the
            // base class has handled them.
            case 250:
                finish();
                break;
            default:
                break;
        }
    }
}
