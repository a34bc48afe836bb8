/*
 * Runs a short-clip recording screen: a camera preview with filter, beauty and exposure controls,
 * a record button that captures up to 15 seconds into an mp4 file, and a looping playback of the
 * finished clip. initRecorder builds the MediaRecord from saved settings and starts the preview,
 * initControls wires the countdown timer, filter list and seek bars to that recorder, and
 * onRecordButtonClick toggles between startRecording and stopRecording. The fields recording and
 * recordFinished split the screen into previewing, recording and reviewing, and the back key, the
 * back icon and the lifecycle callbacks switch views and playback according to them. Confirming
 * saves the effect settings to shared preferences and opens the cover chooser, and every activity
 * result reads those settings back into the recorder.
 */
package com.smart.mirrorer.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.smart.mirrorer.adapter.filter.RecordCategoryAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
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

import org.greenrobot.eventbus.Subscribe;

/**
 * Gets layout callbacks and recorder status messages through its two interfaces; initRecorder
 * registers this activity as the recorder's message handler.
 */
public class TakeVideoShortActivity extends BaseActivity implements
        View.OnLayoutChangeListener, MessageHandler {

    /**
     * Minimum distance in pixels between the start and end points of a fling for onFling to count
     * it as a swipe in one direction.
     */
    protected static final float SWIPE_THRESHOLD = 50.0F;
    private static final String logTag = "TakeVideoShortActivity";
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_intro)
    ImageView ivIntro;
    @BindView(R.id.iv_close)
    ImageButton ivClose;
    @BindView(R.id.live_filter_btn)
    ImageView liveFilterBtn;
    @BindView(R.id.neteaseView)
    NeteaseView neteaseView;
    @BindView(R.id.live_camera_btn)
    ImageView liveCameraBtn;
    @BindView(R.id.backVideoView)
    DLVideoView backVideoView;
    @BindView(R.id.live_beauty_seekbar)
    SeekBar liveBeautySeekbar;
    @BindView(R.id.live_Exposure_seekbar)
    SeekBar liveExposureSeekbar;
    @BindView(R.id.rv_lvjing)
    RecyclerView rv_lvjing;
    @BindView(R.id.live_start_progress)
    RoundProgressBar liveStartProgress;
    @BindView(R.id.ll_lvjing)
    LinearLayout llLvjing;
    @BindView(R.id.ll_mopi)
    LinearLayout llMopi;
    @BindView(R.id.shortvideo_filter_layout)
    RelativeLayout shortvideoFilterLayout;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_record_end_setting)
    LinearLayout llRecordEndSetting;
    @BindView(R.id.tv_record_status)
    TextView tvRecordStatus;
    /**
     * Output file of the latest recording, set in startRecording and used by playback and by the
     * cover chooser; it stays null until the first recording starts.
     */
    private String videoPath;
    List<String> filterList;
    List<String> filterNames;
    private RecordCategoryAdapter categoryAdapter;
    private RecordFilterAdapter filterAdapter;
    /**
     * Index into both filterTypeArray and filterNames, which hold eight entries in the same order;
     * the default index 2 selects the nature filter with the natural label.
     */
    private int filterType = 2;
    /**
     * Beauty level sent to the recorder; the beauty seek bar stores progress / 20, so progress 100
     * gives 5 and progress 39 gives 1.
     */
    private int beautyLevel = 5;
    /**
     * Exposure compensation sent to the recorder and saved on confirm; initRecorder replaces this
     * initial value with the saved one, or 0 when nothing is saved.
     */
    private int exposureLevel = 100;
    private static final int REQUEST_COVER = 1;
    private static final int REQUEST_QUESTION = 2;
    /**
     * Filter index used when no filter choice has been saved yet.
     */
    private static final int DEFAULT_STATE = 2;
    private MediaRecord mediaRecord = null;
    /**
     * True only between startRecording and stopRecording, while the recorder is writing videoPath.
     */
    private boolean recording = false;
    /**
     * Time of the last accepted record-button tap, used by onRecordButtonClick to ignore taps
     * within one second.
     */
    long lastClickTime = 0;
    GestureDetector gestureDetector;
    /**
     * Full recording length in milliseconds; the countdown runs this long and then calls
     * stopRecording, which caps each clip at 15 seconds.
     */
    private static long recordDuration = 15 * 1000;
    private CountDownTimer2 countDownTimer;
    private String lastText = "";
    private boolean onlyOneUser = false;
    private MsgInfo askUserInfo;
    private String placeholder = "";
    /**
     * True while the finished clip is shown for review, from stopRecording until a reset back to
     * the camera preview; onResume and onPause only touch playback in this state.
     */
    private boolean recordFinished = false;
    private KeyboardUtil cameraHelper;

    /**
     * Handles taps on the screen's buttons; the back icon, the intro icon and the back key share
     * the same reset back to the camera preview.
     */
    @OnClick({R.id.iv_back, R.id.iv_close, R.id.iv_intro, R.id.iv_confirm, R.id.live_filter_btn, R.id.live_camera_btn,
            R.id.live_start_progress, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns from review to the live preview: stops playback, shows the camera controls
            // again and clears the progress ring and review flag.
            case R.id.iv_back:
                backVideoView.stopPlayback();
                tvRecordStatus.setText(getString(R.string.click_record_question));
                neteaseView.setVisibility(View.VISIBLE);
                backVideoView.setVisibility(View.GONE);
                liveCameraBtn.setVisibility(View.VISIBLE);
                liveFilterBtn.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                llRecord.setVisibility(View.VISIBLE);
                llRecordEndSetting.setVisibility(View.GONE);
                liveStartProgress.setProgress(0);
                // Resetting to 0 lets the next tap on the record button pass the one-second
                // debounce at once.
                lastClickTime = 0;
                recordFinished = false;
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.live_start_progress:
                onRecordButtonClick();
                break;
            // Opens the question screen and then brings this screen back to the preview state,
            // stopping the recorder and countdown first so the timer cannot run stopRecording
            // while the other screen is in front.
            case R.id.iv_intro:
                Intent intent = new Intent(TakeVideoShortActivity.this, QuestionProcessActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_QUESTION);
                mediaRecord.stopRecord();
                countDownTimer.cancel();
                recording = false;
                tvRecordStatus.setText(getString(R.string.click_record_question));
                neteaseView.setVisibility(View.VISIBLE);
                backVideoView.setVisibility(View.GONE);
                liveCameraBtn.setVisibility(View.VISIBLE);
                liveFilterBtn.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                llRecord.setVisibility(View.VISIBLE);
                llRecordEndSetting.setVisibility(View.GONE);
                liveStartProgress.setProgress(0);
                // Unlike the back-icon reset, this one also re-enables the record button, which
                // startRecording disables.
                liveStartProgress.setEnabled(true);
                lastClickTime = 0;
                recordFinished = false;
                break;
            case R.id.live_filter_btn:
                shortvideoFilterLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.live_camera_btn:
                switchCamera();
                break;
            // Accepts the clip: stops playback, saves the three effect settings so they are
            // reapplied later, and passes the file path to the cover chooser.
            case R.id.iv_confirm:
                backVideoView.stopPlayback();
                SharedPrefsHelper.putValue("take_video_filter_type", filterType);
                SharedPrefsHelper.putValue("take_video_mopi", beautyLevel);
                SharedPrefsHelper.putValue("take_video_puguang", exposureLevel);
                Intent intentCover = new Intent(TakeVideoShortActivity.this, ChoseVideoCoverActivity.class);
                intentCover.putExtra("saveShortVideoPath", videoPath);
                intentCover.putExtra("onlyOneUser", onlyOneUser);
                // The asked user's info is forwarded only in the single-user case; otherwise
                // askUserInfo was never read in onCreate.
                if (onlyOneUser) {
                    intentCover.putExtra("to_ask_some_body_info", askUserInfo);
                }
                startActivityForResult(intentCover, REQUEST_COVER);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and bar settings are applied before the layout is inflated.
        configureWindow();
        setContentView(R.layout.activity_take_video_short);
        // Views must be bound before initRecorder, which renders into neteaseView and sets the
        // progress ring's maximum.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            onlyOneUser = getIntent().getBooleanExtra("onlyOneUser", false);
            if (onlyOneUser) {
                askUserInfo = getIntent().getExtras().getParcelable("to_ask_some_body_info");
            }
        }
        isShowDialog = false;
        isShowInstantConversation = false;
        // initRecorder runs first because it loads filterType from preferences and creates
        // mediaRecord, both of which initControls needs for the filter adapter and the seek bar
        // listeners.
        initRecorder();
        initControls();
        initGesture();
    }

    /**
     * Keeps the screen on, fixes this window's brightness at 0.7, goes fullscreen, and through
     * ImmersionBar sets dark status-bar text and then hides the status bar, each in its own init
     * call.
     */
    private void configureWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = 0.7f;//这里设置的是当前页面亮度
        window.setAttributes(lp);
        getWindow().setFlags(WindowManager
                .LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }

    /**
     * 初始化recorder
     */
    private void initRecorder() {
        // Restores the effect settings saved on a previous confirm, falling back to filter index
        // 2, beauty 5 and exposure 0.
        filterType = (int) SharedPrefsHelper.getValue("take_video_filter_type", DEFAULT_STATE);
        beautyLevel = (int) SharedPrefsHelper.getValue("take_video_mopi", 5);
        exposureLevel = (int) SharedPrefsHelper.getValue("take_video_puguang", 0);
        cameraHelper = new KeyboardUtil(this);
        MediaRecord.MediaRecordPara mediaRecordParam = new MediaRecord.MediaRecordPara();

        mediaRecordParam.setAppKey(ApiEndpoints.getAppKey());
        mediaRecordParam.setContext(getApplicationContext());
        mediaRecordParam.setLogLevel(LogUtil.LogLevel.INFO);
        mediaRecordParam.setMessageHandler(this);

        mediaRecord = new MediaRecord(mediaRecordParam);
        MediaRecord.VideoQuality quality = MediaRecord.VideoQuality.SUPER_HIGH;
        // Starts the camera preview inside neteaseView at SUPER_HIGH quality before any effect is
        // applied to it.
        mediaRecord.startVideoPreview(neteaseView, true, quality, false);

        mediaRecord.setBeautyLevel(beautyLevel);
        //设置滤镜强度
        mediaRecord.setFilterStrength(0.5f);

        mediaRecord.setExposureCompensation(exposureLevel);

        mediaRecord.changeCaptureFormat(MediaRecord.VideoQuality.SUPER_HIGH, false);

        // The saved index must lie in 0..7 to match the eight entries of filterTypeArray.
        mediaRecord.setFilterType(filterTypeArray[filterType]);
        // Progress is kept as a percentage: onTick computes values from 0 to 100 and onFinish sets
        // 100.
        liveStartProgress.setMax(100);
    }

    /**
     * 初始化手势监听器
     */
    private void initGesture() {
        // Detects flings from the events that onTouchEvent forwards; only onFling acts, and the
        // other callbacks report the event as unhandled.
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
                boolean result = true;
                // Horizontal distance is tested before vertical, so a diagonal fling that moves
                // more than 50 px sideways is logged as left or right and never reaches the
                // downward case.
                if (e1.getX() - e2.getX() > SWIPE_THRESHOLD) {
                    LogUtil2.info("MYTAG", "向左滑...");
                } else if (e2.getX() - e1.getX() > SWIPE_THRESHOLD) {
                    LogUtil2.info("MYTAG", "向右滑...");
                } else if (e1.getY() - e2.getY() > SWIPE_THRESHOLD) {
                    LogUtil2.info("MYTAG", "向上滑...");
                } else if (e2.getY() - e1.getY() > SWIPE_THRESHOLD) {
                    LogUtil2.info("MYTAG", "向下滑...");
                    // A downward swipe, for example from y 100 to y 200 with little sideways
                    // movement, deletes every recorded file under the record directory and closes
                    // the screen.
                    FileUtils.deleteRecursively(getExternalFilesDir("record"));
                    finish();
                } else {
                    result = false;
                }
                return result;
            }
        });
    }

    /**
     * 初始化controls
     */
    private void initControls() {
        // Counts down the full recording length with a tick every 100 ms; onFinish fills the ring
        // and stops the recording on its own.
        countDownTimer = new CountDownTimer2(recordDuration, 100, new CountDownTimer2.CountDownCallback() {

            @Override
            public void onFinish() {
                liveStartProgress.setProgress(100);
                stopRecording();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Converts remaining time to elapsed percent: with 6000 ms left of 15000, 100 -
                // 6000 * 100 / 15000 = 60.
                liveStartProgress.setProgress(100 - millisUntilFinished * 100 / recordDuration);
                // The record button, disabled in onRecordButtonClick, becomes usable again once
                // less than 13 s remain, so a recording cannot be stopped by tap during about its
                // first two seconds.
                if (millisUntilFinished < 13 * 1000) {
                    liveStartProgress.setEnabled(true);
                }
                LogUtil2.info("minite===" + millisUntilFinished);
                liveStartProgress.setTextIsDisplayable(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_lvjing.setLayoutManager(linearLayoutManager);
        filterNames = new ArrayList<>();
        filterNames.add(getString(R.string.nostalgia));
        filterNames.add(getString(R.string.clean));
        filterNames.add(getString(R.string.natural));
        filterNames.add(getString(R.string.health));
        filterNames.add(getString(R.string.ancient));
        filterNames.add(getString(R.string.gentle));
        filterNames.add(getString(R.string.whitening));
        filterNames.add(getString(R.string.nofilter));
        // The adapter gets the same name list and the current filterType index that the recorder
        // was set to.
        filterAdapter = new RecordFilterAdapter(filterNames, filterType);
        rv_lvjing.setAdapter(filterAdapter);
        filterListener = new CountListener() {
            @Override
            public void onCountUpdated(int count) {
                // The adapter reports a position in filterNames, which is also the index of the
                // matching effect in filterTypeArray.
                mediaRecord.setFilterType(filterTypeArray[count]);
                filterType = count;
            }
        };
        filterAdapter.setListener(filterListener);

        liveBeautySeekbar.setVisibility(View.VISIBLE);
        // Set before the listener is attached, so it moves the thumb without changing the beauty
        // level loaded from preferences.
        liveBeautySeekbar.setProgress(100);
        liveBeautySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaRecord != null) {
                    // Integer division maps the seek bar to the recorder's beauty scale: progress
                    // 100 gives 5, 59 gives 2, 19 gives 0.
                    int value = progress / 20;
                    mediaRecord.setBeautyLevel(value);
                    beautyLevel = value;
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
                if (mediaRecord != null) {
                    int value = mediaRecord.getMaxExposureCompensation();
                    // Centers the bar at 50: with a maximum of 4, progress 75 gives 25 * 4 / 50 =
                    // 2, progress 0 gives -4, and progress 60 truncates 40 / 50 to 0.
                    mediaRecord.setExposureCompensation((progress - 50) * value / 50);
                    exposureLevel = (progress - 50) * value / 50;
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
     * Takes over the Back key on key-down: before a clip is finished it closes the screen, and
     * while reviewing it returns to the live preview like the back icon.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil2.info("onkeydown", "dispatchKeyEvent===" + recordFinished + "____" + event.getRepeatCount());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (!recordFinished) {
                finish();
            } else {
                backVideoView.stopPlayback();
                tvRecordStatus.setText(getString(R.string.click_record_question));
                neteaseView.setVisibility(View.VISIBLE);
                backVideoView.setVisibility(View.GONE);
                liveCameraBtn.setVisibility(View.VISIBLE);
                liveFilterBtn.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                llRecord.setVisibility(View.VISIBLE);
                llRecordEndSetting.setVisibility(View.GONE);
                liveStartProgress.setProgress(0);
                lastClickTime = 0;
                recordFinished = false;
            }
            // The key-down is consumed here so the default back handling does not close the screen
            // during review.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 切换前后置摄像头
     */
    private void switchCamera() {
        if (mediaRecord != null)
            mediaRecord.switchCamera();
    }

    /**
     * Releases the recorder in order: stops either the recording or the review playback, then
     * stops and destroys the preview and uninitializes the recorder, and finally cancels the
     * countdown so no tick reaches the released views.
     */
    @Override
    protected void onDestroy() {
        if (mediaRecord != null) {
            if (recording) {
                mediaRecord.stopRecord();
            } else {
                backVideoView.stopPlayback();
            }
            mediaRecord.stopVideoPreview();
            mediaRecord.destroyVideoPreview();
            mediaRecord.unInit();
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        finish();
        super.onDestroy();
    }

    /**
     * On finger lift, hides the filter panel and asks the recorder to focus at the touch point in
     * screen coordinates; every event is then passed to the gesture detector for swipe handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (shortvideoFilterLayout != null) {
                    shortvideoFilterLayout.setVisibility(View.GONE);
                }
                if (mediaRecord != null)
                    mediaRecord.setCameraFocus(event.getRawX(), event.getRawY(), 200);
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Reacts to recorder status codes: -1, 1, 2 and 3 show a failure toast and close the screen, 4
     * only logs a successful preview start, 8 shows a toast without closing, and any other code is
     * ignored.
     */
    @Override
    public void handleMessage(int what, Object msg) {

        switch (what) {
            case -1:
                ToastUtils.showShort(getString(R.string.not_record_this_time));
                finish();
                break;
            case 1:
                ToastUtils.showShort(getString(R.string.start_record_failure));
                finish();
                break;
            case 2:
                ToastUtils.showShort(getString(R.string.open_camera_failure));
                finish();
                break;
            case 3:
                ToastUtils.showShort(getString(R.string.start_recording_failure));
                finish();
                break;
            case 4:
                Log.d(logTag, "开启预览成功");
                break;
            case 8:
                ToastUtils.showShort(getString(R.string.no_flash));
                break;
        }
    }

    /**
     * Toggles recording on the record button, ignoring taps that come less than 1000 ms after the
     * last accepted one; a tap at 1500 ms after one at 1000 ms is dropped, one at 2000 ms is
     * taken.
     */
    private void onRecordButtonClick() {

        long curTime = System.currentTimeMillis();
        // 一秒内的重复点击不处理
        if (curTime - lastClickTime >= 1000) {
            lastClickTime = curTime;
            if (!recording) {
                liveStartProgress.setEnabled(false);
                startRecording();
            } else {
                liveStartProgress.setEnabled(true);
                stopRecording();
            }
        }
    }

    /**
     * Names the output after the current time in milliseconds under the app's record directory,
     * starts the recorder on that file, then starts the countdown that drives the progress ring.
     */
    private void startRecording() {
        liveCameraBtn.setVisibility(View.VISIBLE);
        liveFilterBtn.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        llRecord.setVisibility(View.VISIBLE);
        llRecordEndSetting.setVisibility(View.GONE);
        long curTime = System.currentTimeMillis();
        videoPath = getExternalFilesDir("record").getAbsolutePath() + "/V" + curTime + ".mp4";
        LogUtil2.error("videourl", "saveshor====" + videoPath);
        tvRecordStatus.setText(getString(R.string.click_stop_record));
        mediaRecord.startRecord(videoPath);
        countDownTimer.start();
        recording = true;
    }

    /**
     * Stops the recorder and countdown, marks the clip as finished, and swaps the camera controls
     * and preview for the review controls and playback view.
     */
    private void stopRecording() {
        mediaRecord.stopRecord();
        countDownTimer.cancel();
        recording = false;
        recordFinished = true;
        liveCameraBtn.setVisibility(View.GONE);
        liveFilterBtn.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        llRecord.setVisibility(View.GONE);
        llRecordEndSetting.setVisibility(View.VISIBLE);
        neteaseView.setVisibility(View.GONE);
        backVideoView.setVisibility(View.VISIBLE);
        shortvideoFilterLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(videoPath)) {
            // Playback of the new file starts 500 ms after stopping, and only when a path has been
            // set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playRecordedVideo();
                }
            }, 500);
        }
    }

    /**
     * 播放录制的视频
     */
    private void playRecordedVideo() {
        Uri.parse(videoPath);
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.GONE);
        LogUtil2.error("videourl", "ccdd=====" + videoPath);
        backVideoView.setVideoPath(videoPath);
        backVideoView.setMediaController(mediaController);
        backVideoView.start();

        // MediaPlayer 的监听器
        // 当文件读取完毕的监听
        backVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // On the first completion playback restarts and looping is turned on, so the clip
                // keeps repeating while it is reviewed.
                mp.start();
                mp.setLooping(true);
            }
        });
        // 当文件读取出错的监听
        backVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.start();
                // Returning true marks the error as handled, so VideoView does not go on to call
                // the completion listener.
                return true; // 返回true表示错误已处理
            }
        });
    }

    /**
     * Event-bus events of type 1003 close this screen; other types are left to the base class.
     */
    @Subscribe
    @Override
    public void onEventMainThread(EventBusInfo info) {
        super.onEventMainThread(info);
        switch (info.getType()) {
            case 1003:
                finish();
                break;
        }
    }

    /**
     * Listener given to the filter adapter in initControls; it applies the chosen filter to the
     * recorder and stores its index.
     */
    private CountListener filterListener;

    /**
     * Recorder filters in the same order as filterNames, so one index selects both the label and
     * the effect.
     */
    VideoEffect.FilterType[] filterTypeArray = {
            VideoEffect.FilterType.brooklyn,
            VideoEffect.FilterType.clean,
            VideoEffect.FilterType.nature,
            VideoEffect.FilterType.healthy,
            VideoEffect.FilterType.pixar,
            VideoEffect.FilterType.tender,
            VideoEffect.FilterType.whiten,
            VideoEffect.FilterType.none,};

    /**
     * A successful return from the cover chooser or the question screen restarts review playback;
     * on any result the saved effect settings are read back and reapplied to the recorder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COVER && resultCode == Activity.RESULT_OK) {
            backVideoView.start();
        } else if (requestCode == REQUEST_QUESTION && resultCode == Activity.RESULT_OK) {
            backVideoView.start();
        }
        filterType = (int) SharedPrefsHelper.getValue("take_video_filter_type", DEFAULT_STATE);
        beautyLevel = (int) SharedPrefsHelper.getValue("take_video_mopi", 5);
        exposureLevel = (int) SharedPrefsHelper.getValue("take_video_puguang", 0);
        mediaRecord.setBeautyLevel(beautyLevel);
        mediaRecord.setExposureCompensation(exposureLevel);
        mediaRecord.setFilterType(filterTypeArray[filterType]);
    }

    /**
     * Review playback resumes only while a finished clip is shown and no recording is running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!recording && recordFinished) {
            LogUtil2.error("videovideo", "onResume");
            backVideoView.start();
        }
    }

    /**
     * Review playback is paused under the same condition that onResume uses to restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil2.error("videovideo", "onPause" + recording + recordFinished);
        if (!recording && recordFinished) {
            backVideoView.pause();
        }
    }
}
