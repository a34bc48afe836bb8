/*
 * Records a short self-introduction clip with the MediaRecord camera SDK, replays it in a loop for
 * review, and uploads it. onCreate builds the recorder and preview, loads the saved filter, beauty
 * and exposure settings, and wires the controls. The record button toggles startRecording and
 * stopRecording, and a 15 s countdown stops recording on its own; stopping switches the screen
 * into review mode, where backVideoView loops the file at videoFilePath. Confirming opens a
 * loading dialog, fetches an upload token, uploads the file, and then registers its name with the
 * server. isRecording and isReviewing decide what the back key, lifecycle callbacks and buttons
 * do, and showLoadingDialog must run before the upload callbacks, which dismiss loadingDialog and
 * write to loadingText.
 */
package com.smart.mirrorer.activity.home;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.filter.RecordFilterAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.listener.CountListener;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.CountDownTimer2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.FileUtils;
import com.smart.mirrorer.view.DLVideoView;
import com.smart.mirrorer.view.RoundProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements MessageHandler so the recorder reports its status and error codes to handleMessage;
 * onLayoutChange has an empty body.
 */
public class RecordSelfIntroActivity extends BaseActivity implements View.OnLayoutChangeListener, MessageHandler {
    private static final String TAG = "RecordShortVideoActivity";
    private TextView loadingText;
    /**
     * Display names for the filter list; position i names filterTypes[i], because the adapter
     * reports a position that is used directly as an index into filterTypes.
     */
    List<String> filterNames;
    /**
     * Sent by uploadCallback.onSuccess so that uploadHandler calls uploadVideoToServer.
     */
    private static final int MSG_UPLOAD_VIDEO = 1;
    private static final int MSG_UNUSED_STOP = 2;
    /**
     * Index into filterTypes, so the default filter is nature, the third entry.
     */
    private static final int DEFAULT_FILTER_TYPE = 2;
    List<String> unusedStringList;
    GestureDetector gestureDetector;
    /**
     * Minimum travel in pixels along one axis before onFling counts a gesture as a swipe.
     */
    protected static final float SWIPE_DISTANCE = 50.0f;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.neteaseView)
    NeteaseView neteaseView;
    @BindView(R.id.live_camera_btn)
    ImageView liveCameraBtn;
    @BindView(R.id.live_filter_btn)
    ImageView liveFilterBtn;
    @BindView(R.id.live_start_progress)
    RoundProgressBar liveStartProgress;
    private String videoFilePath;
    @BindView(R.id.tv_record_status)
    TextView tvRecordStatus;
    @BindView(R.id.live_beauty_seekbar)
    SeekBar liveBeautySeekbar;
    @BindView(R.id.live_Exposure_seekbar)
    SeekBar liveExposureSeekbar;
    @BindView(R.id.rv_lvjing)
    RecyclerView rv_lvjing;
    @BindView(R.id.backVideoView)
    DLVideoView backVideoView;
    private RecordFilterAdapter filterAdapter;
    @BindView(R.id.shortvideo_filter_layout)
    RelativeLayout shortvideoFilterLayout;
    @BindView(R.id.ll_lvjing)
    LinearLayout llLvjing;
    @BindView(R.id.ll_mopi)
    LinearLayout llMopi;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_record_end_setting)
    LinearLayout llRecordEndSetting;
    @BindView(R.id.iv_intro)
    ImageView ivIntro;
    @BindView(R.id.iv_close)
    ImageButton ivClose;
    /**
     * Receives the tapped position from filterAdapter and applies the matching filter to the
     * recorder.
     */
    private CountListener filterSelectListener;
    private KeyboardUtil recordHelper;
    /**
     * Replaced by each showLoadingDialog call; every upload and registration callback dismisses
     * whichever dialog is current.
     */
    private AlertDialog loadingDialog;
    private CountDownTimer2 recordCountDownTimer;
    // 默认使用的滤镜索引
    private int filterTypeIndex = DEFAULT_FILTER_TYPE;
    // 默认使用的美颜等级
    private int beautyLevel = 5;
    // 默认使用的曝光值
    private int exposureCompensation = 100;
    /**
     * Stays null until initRecorder runs, which is why the seek bar listeners and switchCamera
     * check it first.
     */
    private MediaRecord mediaRecord = null;
    // 是否正在录制中
    private boolean isRecording = false;
    // 最大录制时间 15秒
    private static long MAX_RECORD_DURATION = 15 * 1000L;
    // 点击录制按钮防抖动
    long lastClickTime = 0;
    private String videoDescription = "";
    private String uploadFileName = "";
    // 是否处于回放模式中
    private boolean isReviewing = false;
    // 滤镜类型，顺序与滤镜名称列表一致
    VideoEffect.FilterType[] filterTypes = {
            VideoEffect.FilterType.brooklyn,
            VideoEffect.FilterType.clean,
            VideoEffect.FilterType.nature,
            VideoEffect.FilterType.healthy,
            VideoEffect.FilterType.pixar,
            VideoEffect.FilterType.tender,
            VideoEffect.FilterType.whiten,
            VideoEffect.FilterType.none
    };

    /**
     * The order matters: window flags are set before the content view, ButterKnife binds the views
     * before initRecorder uses them, and initRecorder loads filterTypeIndex and creates
     * mediaRecord before initControls builds listeners that read both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStyle();
        setContentView(R.layout.activity_record_short_video);
        ButterKnife.bind(this);
        isShowDialog = false;
        isShowInstantConversation = false;
        initRecorder();
        initControls();
        initGestureDetector();
    }

    /**
     * Keeps the screen on while the activity is visible, fixes brightness at 0.7 of maximum, and
     * goes fullscreen; the last ImmersionBar call also hides the status bar.
     */
    private void initWindowStyle() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }

    /**
     * Only onFling acts on input; the other callbacks return false or do nothing, so taps, scrolls
     * and long presses pass through unhandled.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            /**
             * 用户按下屏幕就会触发；
             */
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            /**
             * 如果是按下的时间超过瞬间，而且在按下的时候没有松开或者是拖动的，那么onShowPress就会执行
             */
            @Override
            public void onShowPress(MotionEvent e) {

            }

            /**
             * 手指轻轻碰一下屏幕的一瞬间，就是点击一下；
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            /**
             * 手指在触屏上滑动；
             */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            /**
             * 常用于长按后出现一个上下文操作菜单；
             */
            @Override
            public void onLongPress(MotionEvent e) {

            }

            /**
             * 手指在触屏上迅速移动，并松开的动作；
             * 参数解释：
             * e1：第1个ACTION_DOWN MotionEvent
             * e2：最后一个ACTION_MOVE MotionEvent
             * velocityX：X轴上的移动速度，像素/秒
             * velocityY：Y轴上的移动速度，像素/秒
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Starts as true and becomes false only when no axis moved more than
                // SWIPE_DISTANCE. Horizontal movement is tested first, so a diagonal fling from
                // (100,100) to (30,300) moves 70 px left and counts as a left swipe, not a down
                // swipe.
                boolean handled = true;
                if (e1.getX() - e2.getX() > SWIPE_DISTANCE) {
                    //向左滑...
                    LogUtil2.info("MYTAG", "向左滑...");
                } else if (e2.getX() - e1.getX() > SWIPE_DISTANCE) {
                    //向右滑...
                    LogUtil2.info("MYTAG", "向右滑...");
                } else if (e1.getY() - e2.getY() > SWIPE_DISTANCE) {
                    //向上滑...
                    LogUtil2.info("MYTAG", "向上滑...");
                } else if (e2.getY() - e1.getY() > SWIPE_DISTANCE) {
                    //向下滑...
                    LogUtil2.info("MYTAG", "向下滑...");
                    // A downward swipe deletes the whole record folder, including any clip not yet
                    // uploaded, and then closes the screen.
                    FileUtils.deleteRecursively(getExternalFilesDir("record"));
                    finish();
                } else {
                    handled = false;
                }
                return handled;
            }
        });
    }

    /**
     * 初始化录制器相关代码
     */
    private void initRecorder() {
        // Reads saved settings and starts a live camera preview in neteaseView; recording itself
        // starts only in startRecording.
        ivIntro.setVisibility(View.GONE);
        tvRecordStatus.setText(getString(R.string.self_video));
        // The stored values are cast to int, so they must have been saved as integers. The filter
        // index must lie between 0 and 7, because it indexes filterTypes directly further down.
        filterTypeIndex = (int) SharedPrefsHelper.getValue("take_video_filter_type", DEFAULT_FILTER_TYPE);
        beautyLevel = (int) SharedPrefsHelper.getValue("take_video_mopi", 5);
        // Exposure defaults to 0 when nothing is saved, which replaces the field's initial value
        // of 100.
        exposureCompensation = (int) SharedPrefsHelper.getValue("take_video_puguang", 0);
        recordHelper = new KeyboardUtil(this);
        // The parameters carry the app key, the application context, the log level and this
        // activity as the message handler, so recorder events arrive in handleMessage.
        MediaRecord.MediaRecordPara mMediaRecordParam = new MediaRecord.MediaRecordPara();
        mMediaRecordParam.setAppKey(ApiEndpoints.getAppKey());
        mMediaRecordParam.setContext(getApplicationContext());
        mMediaRecordParam.setLogLevel(LogUtil.LogLevel.INFO);
        mMediaRecordParam.setMessageHandler(this);
        // 初始化录制器
        mediaRecord = new MediaRecord(mMediaRecordParam);
        // 启动视频预览
        MediaRecord.VideoQuality videoQuality = MediaRecord.VideoQuality.SUPER_HIGH;
        mediaRecord.startVideoPreview(neteaseView, true, videoQuality, false);
        // 设置美颜等级
        mediaRecord.setBeautyLevel(beautyLevel);
        // 设置滤镜强度
        mediaRecord.setFilterStrength(0.5f);
        // 设置曝光等级
        mediaRecord.setExposureCompensation(exposureCompensation);
        // 设置新的分辨率
        mediaRecord.changeCaptureFormat(MediaRecord.VideoQuality.SUPER_HIGH, false);
        // 设置滤镜类型
        mediaRecord.setFilterType(filterTypes[filterTypeIndex]);
        // 进度条最大值，录制过程中按剩余时间更新
        liveStartProgress.setMax(100);
    }

    /**
     * 初始化面板相关代码
     */
    private void initControls() {
        // Runs for MAX_RECORD_DURATION (15000 ms) and ticks every 100 ms; startRecording starts it
        // and stopRecording cancels it.
        recordCountDownTimer = new CountDownTimer2(MAX_RECORD_DURATION, 100, new CountDownTimer2.CountDownCallback() {
            @Override
            public void onFinish() {
                // Fills the ring and stops a recording still running at the time limit. onDestroy
                // also calls this after clearing isRecording, so in that case only the progress is
                // set.
                liveStartProgress.setProgress(100.0);
                if (isRecording) {
                    stopRecording();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Converts remaining time into elapsed percent. With 6000 ms left: 100 -
                // 6000*100/15000 = 100 - 40 = 60. Multiplying before dividing keeps the long
                // arithmetic from truncating to 0.
                liveStartProgress.setProgress((100 - millisUntilFinished * 100 / MAX_RECORD_DURATION));
                // toggleRecording disables the button when recording starts; it is enabled again
                // once less than 13000 ms remain, about 2 s in, so a recording cannot be stopped
                // sooner by tapping.
                if (millisUntilFinished < 13000) {
                    liveStartProgress.setEnabled(true);
                }
                LogUtil2.info("minite===" + millisUntilFinished);
                liveStartProgress.setTextIsDisplayable(true);
            }
        });
        LinearLayoutManager lManager = new LinearLayoutManager(this);
        lManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_lvjing.setLayoutManager(lManager);
        filterNames = new ArrayList<>();
        filterNames.add(getString(R.string.nostalgia));
        filterNames.add(getString(R.string.clean));
        filterNames.add(getString(R.string.natural));
        filterNames.add(getString(R.string.health));
        filterNames.add(getString(R.string.ancient));
        filterNames.add(getString(R.string.gentle));
        filterNames.add(getString(R.string.whitening));
        filterNames.add(getString(R.string.nofilter));
        // The adapter receives the current index so it can mark the active filter.
        filterAdapter = new RecordFilterAdapter(filterNames, filterTypeIndex);
        rv_lvjing.setAdapter(filterAdapter);
        filterSelectListener = new CountListener() {
            @Override
            public void onCountUpdated(int count) {
                // Applies the filter at once; the choice is kept only in filterTypeIndex and is
                // not written back to preferences here.
                mediaRecord.setFilterType(filterTypes[count]);
                filterTypeIndex = count;
            }
        };
        filterAdapter.setListener(filterSelectListener);
        liveBeautySeekbar.setVisibility(View.VISIBLE);
        // The listener is attached after this call, so setting progress here does not change the
        // recorder, which keeps the level loaded from preferences.
        liveBeautySeekbar.setProgress(100);
        liveBeautySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaRecord != null) {
                    // Maps bar progress to a beauty level in steps of 20: progress 100 gives 5 and
                    // 59 gives 2.
                    beautyLevel = progress / 20;
                    mediaRecord.setBeautyLevel(beautyLevel);
                    beautyLevel = progress / 20;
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
                    int max = mediaRecord.getMaxExposureCompensation();
                    // Maps progress 50 to zero and scales either side to the recorder's limit.
                    // With max 4, progress 0 gives -4 and progress 75 gives 25*4/50 = 2; integer
                    // division truncates, so progress 60 still gives 0.
                    mediaRecord.setExposureCompensation((progress - 50) * max / 50);
                    exposureCompensation = (progress - 50) * max / 50;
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil2.info("onkeydown", "dispatchKeyEvent===" + isReviewing + "____" + event.getRepeatCount());
        boolean result = false;
        // 监听返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 非回放模式，直接退出
            if (!isReviewing) {
                finish();
            } else {
                // 回放模式中停止回放，回到录制界面
                backVideoView.stopPlayback();
                tvRecordStatus.setText(getString(R.string.stock_txt23));
                neteaseView.setVisibility(View.VISIBLE);
                backVideoView.setVisibility(View.GONE);
                liveCameraBtn.setVisibility(View.VISIBLE);
                liveFilterBtn.setVisibility(View.VISIBLE);
                llRecord.setVisibility(View.VISIBLE);
                llRecordEndSetting.setVisibility(View.GONE);
                liveStartProgress.setProgress(0.0);
                // Clearing the debounce time lets the next record tap start a new recording
                // immediately.
                lastClickTime = 0;
                isReviewing = false;
            }
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * 反转摄像头
     */
    private void switchCamera() {
        if (mediaRecord != null) {
            mediaRecord.switchCamera();
        }
    }

    /**
     * 退出时关闭摄像头相关资源
     */
    @Override
    protected void onDestroy() {
        // An active recording is stopped first; otherwise any review playback is stopped. After
        // that the preview is stopped, destroyed and the recorder released, in that order.
        if (mediaRecord != null) {
            if (isRecording) {
                mediaRecord.stopRecord();
                isRecording = false;
            } else {
                backVideoView.stopPlayback();
            }
            mediaRecord.stopVideoPreview();
            mediaRecord.destroyVideoPreview();
            mediaRecord.unInit();
        }
        if (recordCountDownTimer != null) {
            // The timer is cancelled before onFinish is called directly; isRecording was already
            // cleared above, so this only sets the progress and does not call stopRecording again.
            recordCountDownTimer.cancel();
            recordCountDownTimer.onFinish();
            recordCountDownTimer = null;
        }
        finish();
        super.onDestroy();
    }

    /**
     * 处理触摸事件用于对焦
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumes reach here. On finger-up the filter panel is
        // hidden and the camera focuses at the touch point in raw screen coordinates.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (shortvideoFilterLayout != null) {
                    shortvideoFilterLayout.setVisibility(View.GONE);
                }
                if (mediaRecord != null) {
                    mediaRecord.setCameraFocus(event.getRawX(), event.getRawY(), 200);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Every action, including down and move, is passed to the detector so it can recognise
        // flings; its result is returned as this method's result.
        boolean gestureEvent = gestureDetector.onTouchEvent(event);
        return gestureEvent;
    }

    /**
     * 录制过程中的一些异常回调
     */
    @Override
    public void handleMessage(int code, Object id) {
        // 录制器回调的错误码
        switch (code) {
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
            case 8:
                ToastUtils.showShort(getString(R.string.no_flash));
                break;
            default:
                break;
        }
    }

    /**
     * 录制开始/结束按钮
     */
    private void toggleRecording() {
        // Ignores taps that come less than 1000 ms after the last accepted one, and only accepted
        // taps reset the clock. Taps at 5000, 5600 and 6100 ms give: accepted, ignored, accepted.
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime >= 1 * 1000) {
            lastClickTime = clickTime;
            if (!isRecording) {
                // 开始录制
                liveStartProgress.setEnabled(false);
                startRecording();
            } else {
                // 结束录制
                liveStartProgress.setEnabled(true);
                stopRecording();
            }
        }
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        // Shows the recording controls again, in case a previous review hid them.
        liveCameraBtn.setVisibility(View.VISIBLE);
        liveFilterBtn.setVisibility(View.VISIBLE);
        llRecord.setVisibility(View.VISIBLE);
        llRecordEndSetting.setVisibility(View.GONE);
        long timestamp = System.currentTimeMillis();
        // Each recording gets a new file in the app's external "record" folder, named V plus the
        // current milliseconds, such as V123.mp4; the folder is deleted again after a successful
        // upload or a downward swipe.
        videoFilePath = getExternalFilesDir("record").getAbsolutePath() + "/V" + timestamp + ".mp4";
        LogUtil2.error("videourl", "saveshor====" + videoFilePath);
        tvRecordStatus.setText(getString(R.string.click_stop_record));
        // 开始录制
        mediaRecord.startRecord(videoFilePath);
        recordCountDownTimer.start();
        isRecording = true;
    }

    /**
     * 结束录制
     */
    private void stopRecording() {
        // 停止录制
        mediaRecord.stopRecord();
        recordCountDownTimer.cancel();
        isRecording = false;
        isReviewing = true;
        liveCameraBtn.setVisibility(View.GONE);
        liveFilterBtn.setVisibility(View.GONE);
        llRecord.setVisibility(View.GONE);
        llRecordEndSetting.setVisibility(View.VISIBLE);
        neteaseView.setVisibility(View.GONE);
        backVideoView.setVisibility(View.VISIBLE);
        shortvideoFilterLayout.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(videoFilePath)) {
            // Waits 500 ms after stopRecord before opening the file for playback. The Handler is
            // created on the UI thread, so playBackVideo runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playBackVideo();
                }
            }, 500);
        }
    }

    /**
     * Plays the recorded file in backVideoView with a hidden MediaController. The first completion
     * restarts playback and turns on looping, so the clip loops from then on.
     */
    private void playBackVideo() {
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.GONE);
        LogUtil2.error("videourl", "ccdd=====" + videoFilePath);
        backVideoView.setVideoPath(videoFilePath);
        backVideoView.setMediaController(mediaController);
        backVideoView.start();
        backVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer pMp) {
                pMp.start();
                pMp.setLooping(true);
            }
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; playback is simply restarted.
        backVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.start();
                return true;
            }
        });
    }

    /**
     * iv_back returns from review to recording mode, iv_confirm starts the upload chain, and the
     * other IDs close the screen, open the filter panel, toggle recording or switch cameras.
     */
    @OnClick({R.id.iv_back, R.id.iv_confirm, R.id.iv_close, R.id.live_filter_btn, R.id.live_start_progress, R.id.live_camera_btn, 2131756655})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                lastClickTime = 0;
                ivClose.setVisibility(View.VISIBLE);
                isReviewing = false;
                break;
            case R.id.iv_close:
                finish();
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
            case R.id.iv_confirm:
                // Type 2 shows the uploading text; the dialog must exist before the request,
                // because every result path dismisses it.
                showLoadingDialog(2);
                requestUploadToken();
                break;
        }
    }

    /**
     * 获取上传token
     */
    private void requestUploadToken() {
        // POSTs the user's uid with a 5 s connect timeout. A reply with status 1 and non-empty
        // data is treated as the token, and the file at videoFilePath is then uploaded with that
        // token under its file name.
        OkHttpUtils.post()
                .url(ApiEndpoints.qiniuVideoTokenUrl)
                .addParams("uid", mSettings.uid.getValue())
                .build()
                .connTimeOut(5000)
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        this.onResult((ResultData2<String>) response, id);
                    }

                    public void onResult(ResultData2<String> response, int id) {
                        if (response != null && response.getStatus() == 1) {
                            String token = response.getData();
                            // An empty token closes the dialog without showing a message, unlike
                            // the other failure paths.
                            if (TextUtils.isEmpty(token)) {
                                LogUtil2.error("上传视频 视频上传凭证获取失败");
                                loadingDialog.dismiss();
                            } else {
                                // 获取到凭证以后，启动上传任务
                                File uploadFile = new File(videoFilePath);
                                QiniuUploader.uploadFileWithProgress(MyApp.getUploadManagerFrom(RecordSelfIntroActivity.this), uploadFile, uploadCallback, token, uploadFile.getName());
                            }
                        } else {
                            loadingDialog.dismiss();
                            LogUtil2.error("获取上传凭证失败");
                            ToastUtils2.showShort(getString(R.string.upload_video_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        loadingDialog.dismiss();
                        ToastUtils2.showShort(getString(R.string.upload_video_failed));
                    }
                });
    }

    /**
     * Reports upload progress and results. Success does not register the video directly; it posts
     * a message so that uploadVideoToServer runs through uploadHandler.
     */
    private QiniuUploader.UploadListener uploadCallback = new QiniuUploader.UploadListener() {

        @Override
        public void onPrepare() {

        }

        @Override
        public void onSuccess() {
            uploadHandler.sendEmptyMessage(MSG_UPLOAD_VIDEO);
            LogUtil2.error("videourl","上传视频成功");
        }

        @Override
        public void onFail(String fileName) {
            loadingDialog.dismiss();
            LogUtil2.error("上传视频失败");
            ToastUtils2.showShort(getString(R.string.upload_video_failed));
        }

        @Override
        public void onProgress(double pPercent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // pPercent is a fraction, so 0.42 shows as 42%; the int cast truncates, so
                    // 0.999 shows 99%. The update goes through runOnUiThread because it touches a
                    // view.
                    loadingText.setText(getString(R.string.video_uploading) + (int) (pPercent * 100) + "%");
                }
            });
        }
    };

    /**
     * 处理上传完毕后的消息
     */
    private Handler uploadHandler = new Handler() {
        // Created as a field during construction on the main thread, so its messages are handled
        // there. Only MSG_UPLOAD_VIDEO does any work.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_VIDEO:
                    uploadVideoToServer();
                    break;
                case MSG_UNUSED_STOP:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 上传成功后，上传视频信息到服务端
     */
    private void uploadVideoToServer() {
        // Sends mUid and the uploaded file's name. On status 1 it deletes the local record folder
        // and closes the screen; on any other status it keeps the file and shows a failure
        // message.
        AppActions.updateIntroductionVideo(mUid, new File(videoFilePath).getName(), new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onResult((ResultData2) response, id);
            }

            public void onResult(ResultData2 response, int id) {
                if (response.getStatus() == 1) {
                    loadingDialog.dismiss();
                    FileUtils.deleteRecursively(getExternalFilesDir("record"));
                    finish();
                } else {
                    loadingDialog.dismiss();
                    ToastUtils2.showShort(getString(R.string.upload_video_failed));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loadingDialog.dismiss();
                ToastUtils2.showShort(getString(R.string.upload_video_failed));
            }
        });

    }


    /**
     * 显示加载提示框
     */
    private void showLoadingDialog(int type) {
        // Builds a new dialog on each call and points loadingText at its label, which onProgress
        // later updates. Type 1 shows the downloading text and any other value shows uploading.
        loadingDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View progressView = LayoutInflater.from(this).inflate(R.layout.dailog_loading_layout, null);
        progressView.setVisibility(View.VISIBLE);
        loadingText = (TextView) progressView.findViewById(R.id.emptyText);
        loadingText.setVisibility(View.VISIBLE);
        if (type != 1) {
            loadingText.setText(getString(R.string.video_uploading));
        } else {
            loadingText.setText(getString(R.string.downloading));
        }
        loadingDialog.show();
        // The content view is set after show() because an AlertDialog builds its own layout when
        // first shown. The dialog cannot be cancelled, so only the callbacks close it.
        loadingDialog.getWindow().setContentView(progressView);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback only while reviewing and not recording; during recording the recorder's
        // preview is left alone.
        if (!isRecording && isReviewing) {
            LogUtil2.error("videovideo", "onResume");
            backVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil2.error("videovideo", "onPause" + isRecording + isReviewing);
        if (!isRecording && isReviewing) {
            backVideoView.pause();
        }
    }

    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case 250:
                finish();
                break;
            default:
                break;
        }
    }
}
