/*
 * Plays the video at the playUrl extra full screen and offers closing, re-recording, and a
 * downward swipe that deletes the external "record" folder and closes. onCreate reads the isSelf
 * and playUrl extras, sets the window flags and immersion bar before inflating the layout, binds
 * the views, shows the record button only when isSelf is true, starts playback and builds the
 * gesture detector. Playback follows the lifecycle: start in onResume, pause in onPause, stop in
 * onDestroy. A back key press finishes the activity directly.
 */
package com.smart.mirrorer.activity.home;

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
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.FileUtils;
import com.smart.mirrorer.util.log.LogUtil2;

public class PlaySelfIntroVideoActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.iv_close)
    ImageButton ivClose;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.backVideoView)
    PLVideoTextureView backVideoView;
    private String playUrl;
    /**
     * When true, the record button is visible; the value is read from the isSelf extra.
     */
    private boolean isSelfIntro;
    GestureDetector gestureDetector;
    //滑动判定最小距离
    protected static final float SWIPE_THRESHOLD = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The launching Intent must carry extras; getExtras() returns null otherwise and this
            // line throws.
            isSelfIntro = getIntent().getExtras().getBoolean("isSelf");
            playUrl = getIntent().getExtras().getString("playUrl");
        }
        setupWindow();
        setContentView(R.layout.activity_play_self_intro_video);
        ButterKnife.bind(this);
        tvRecord.setVisibility(isSelfIntro ? View.VISIBLE : View.GONE);
        // Inherited flags from the base class, set to false for this screen.
        isShowDialog = false;
        isShowInstantConversation = false;
        startPlayback();
        setupGestures();
    }

    private void setupWindow() {
        // 常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 此page时，屏幕亮度
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // A brightness of 0.7 of full applies only to this window while it is shown.
        wl.screenBrightness = 0.7f;
        getWindow().setAttributes(wl);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Three separate ImmersionBar chains run in turn: a default init, a dark status-bar font
        // with 0.2 alpha, then a hidden status bar.
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }


    private void setupGestures() {
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            // Only the first matching test counts, in the order left, right, up, down; e.g. a
            // fling 80 px left and 120 px down logs left and does not close, because the
            // horizontal tests come first.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean handled = false;
                if (e1.getX() - e2.getX() > SWIPE_THRESHOLD) {//向左滑
                    LogUtil2.info("MYTAG", "向左滑...");
                    handled = true;
                } else if (e2.getX() - e1.getX() > SWIPE_THRESHOLD) {//向右滑
                    LogUtil2.info("MYTAG", "向右滑...");
                    handled = true;
                } else if (e1.getY() - e2.getY() > SWIPE_THRESHOLD) {//向上滑
                    LogUtil2.info("MYTAG", "向上滑...");
                    handled = true;
                } else if (e2.getY() - e1.getY() > SWIPE_THRESHOLD) {//向下滑
                    LogUtil2.info("MYTAG", "向下滑...");
                    // A downward swipe of more than 50 px deletes the whole "record" folder under
                    // external files before closing.
                    FileUtils.deleteRecursively(PlaySelfIntroVideoActivity.this.getExternalFilesDir("record"));
                    finish();
                    handled = true;
                }
                return handled;
            }
        });
    }


    //返回键直接关闭页面
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on ACTION_DOWN so finish runs once per press; other keys and other
        // actions go to super.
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
        finish();
        backVideoView.stopPlayback();
        backVideoView = null;
    }

    /**
     * Touches no child view consumed arrive here; the detector returns true when onFling
     * recognized a swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Runs once from onCreate; later returns to the screen restart the player through onResume.
     */
    private void startPlayback() {
        backVideoView.setVideoPath(playUrl);
        backVideoView.requestFocus();
        backVideoView.start();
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

    @OnClick({R.id.iv_close, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_record:
                // The recorder is opened and this screen closes, so leaving the recorder does not
                // return to this video.
                startActivity(new Intent(this, RecordSelfIntroActivity.class));
                finish();
                break;
        }
    }
}
