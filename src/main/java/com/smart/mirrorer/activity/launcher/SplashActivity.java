/*
 * Runs the splash screen on a fresh start and ends in a delayed jump to either the language picker
 * (first run) or the login-method screen. On each resume it checks four runtime permissions and,
 * once all are held, goes to navigateNext. The countdown end, the skip button and a failed or
 * empty ad load also call navigateNext. Because it can be reached several times, navigateNext
 * clears pending work before posting, so only one jump stays scheduled. A successful ad load fills
 * adRows for a later ad click, which opens the ad page instead. The countdown is cancelled on
 * skip, ad click, a failed or empty ad load, and in onDestroy.
 */
package com.smart.mirrorer.activity.launcher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AdWebViewActivity;
import com.smart.mirrorer.activity.home.LanguegeSelectActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.goin2app.SelectLoginWayActivity;
import com.smart.mirrorer.bean.ad.AdBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CountDownTimer2;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动屏
 */
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * ButterKnife.bind in onCreate fills these through SplashActivity_ViewBinding; on the
     * early-finish path they stay null.
     */
    @BindView(R.id.tv_ad)
    ImageView tvAd;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.fl_skip)
    FrameLayout flSkip;
    @BindView(R.id.iv_launcher)
    ImageView ivLauncher;

    /**
     * Total countdown length in milliseconds, given to CountDownTimer2 along with a 1000 ms tick
     * interval.
     */
    private int splashDelayMs = 5000;
    private CountDownTimer2 countDownTimer;
    /**
     * Set only by an ad response with status 1 and at least one row; the ad click reads its first
     * row.
     */
    private List<AdBean.RowsBean> adRows;
    /**
     * Carries the delayed jump to the login-method screen; navigateNext clears it before each
     * post.
     */
    private Handler loginHandler = new Handler();

    /**
     * Any message opens the language picker and finishes; navigateNext sends what 0 with a 1000 ms
     * delay after removing an earlier pending one.
     */
    private Handler languageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            processCleanIntent(LanguegeSelectActivity.class);
            finish();
        }
    };
    /**
     * Only what 0 is acted on, revealing the ad container once the ad image load has been started.
     */
    private Handler adVisibleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    rlAd.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so this new
        // instance is dropped and the running screen is shown instead.
        int flag = getIntent().getFlags();
        //判断当前的Activity是否是从桌面Launcher第一次打开
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Calling finish inside onCreate goes straight to onDestroy without onResume, so no
            // permission check runs and countDownTimer stays null.
            finish();
        } else {
            setContentView(R.layout.splash_layout);
            ButterKnife.bind(this);

            // MyApp.language must be non-null or equals throws; "zh" picks launcher_wallpaper and
            // every other value picks launcher_wallpaper_ch.
            if (MyApp.language.equals("zh")) {
                ivLauncher.setImageResource(R.mipmap.launcher_wallpaper);
            } else {
                ivLauncher.setImageResource(R.mipmap.launcher_wallpaper_ch);
            }

            isShowDialog = false;
            isShowInstantConversation = false;
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            // Despite its name, leftSeconds is divided by 1000, so it holds milliseconds: 3000
            // left puts 3 after the fixed label text.
            countDownTimer = new CountDownTimer2(splashDelayMs, 1000,
                    new CountDownTimer2.CountDownCallback() {
                        @Override
                        public void onTick(long leftSeconds) {
                            tvSkip.setText("\u8df3\u8fc7 " + (leftSeconds / 1000) + " '");

                        }

                        @Override
                        public void onFinish() {
                            // The zero label is written explicitly before handing over, so the
                            // label ends at 0 whatever the last tick showed.
                            countDownTimer.cancel();
                            tvSkip.setText("\u8df3\u8fc7 0 '");
                            navigateNext();
                        }
                    });
        }
    }

    /**
     * Only logs and goes on to navigateNext; both permission paths end here.
     */
    private void showAdPage() {
        LogUtil2.info("adpage", "_____广告页");
        navigateNext();
    }

    //跳到新的页面
    private void navigateNext() {
        // The first-run flag defaults to true when the key is absent and is only read here. Since
        // callers can overlap (permission paths, timer end, skip, ad failure), removing pending
        // work before posting keeps one jump scheduled.
        boolean isFirstRun = (boolean) SharedPrefsHelper.getValue("sp_is_first_start_app", true);
        if (isFirstRun) {
            languageHandler.removeMessages(0);
            languageHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            loginHandler.removeCallbacksAndMessages(null);
            loginHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    processCleanIntent(SelectLoginWayActivity.class);
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * EasyPermissions calls this annotated method again once every permission requested with code
     * 1 is granted. onResume also calls it on every resume, so coming back from the dialog or the
     * settings screen checks again.
     */
    @AfterPermissionGranted(1)
    void requestSplashPermissions() {
        if (EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)) {
            showAdPage();
        } else {
            // Request code 1 must match the @AfterPermissionGranted value and the case in
            // onPermissionsGranted.
            EasyPermissions.requestPermissions(this, "\u77ac\u8bed\u9700\u8981\u4f7f\u7528\u60a8\u7684\u5b58\u50a8\u548c\u4f4d\u7f6e\u6743\u9650,\u8bf7\u540c\u610f",
                    1,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Proceeds for request code 1 whatever perms holds. Extra calls after the same grant, from the
     * annotated method and onResume, are absorbed by navigateNext clearing pending work.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                showAdPage();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.title_permission)
                    .setRationale(R.string.rationale_refused)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.ok)
                    .build()
                    .show();
        }
        finish();//权限未开放，先关闭程序
    }

    //加载广告新
    private void loadAd() {
        // Asks for adverts of type 1. Any reply other than status 1 with data and at least one
        // row, or a network error, cancels the countdown and navigates at once.
        Map<String, String> params = new HashMap<>();
        params.put("advert.type", "1");
        OkHttpUtils.post()
                .url(ApiEndpoints.findAdvertisingListUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleAdResponse((ResultData2<AdBean>) response, id);
                    }

                    public void handleAdResponse(ResultData2<AdBean> result, int id) {
                        // getRows() must be non-null here, because size() is called on it
                        // directly.
                        if (result.getStatus() == 1 && result.getData() != null && result.getData().getRows().size() > 0) {
                            LogUtil2.error("johndoeurl", result.getData().getRows().get(0).getPictureUrl());
                            adRows = result.getData().getRows();
                            // Only the first row's picture is shown; loading with the application
                            // context ties the Glide request to the app rather than this activity.
                            Glide.with(getApplicationContext()).load(result.getData().getRows().get(0).getPictureUrl()).into(tvAd);
                            // Rows are stored before the container is revealed, so a click on the
                            // shown image finds them.
                            adVisibleHandler.sendEmptyMessage(0);
                        } else {
                            countDownTimer.cancel();
                            navigateNext();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        countDownTimer.cancel();
                        navigateNext();
                    }
                });

    }

    /**
     * Both ids share this handler; the skip branch also checks ClickThrottle500ms.allowClick on
     * top of the binding's debounce.
     */
    @OnClick({R.id.tv_ad, R.id.fl_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ad:
                //广告点击
                countDownTimer.cancel();
                // Reads the first ad row, so adRows must already hold at least one row from
                // loadAd.
                String targetUrl = adRows.get(0).getTargetUrl();
                LogUtil2.error("johndoeurl", targetUrl);
                Intent intent = new Intent(SplashActivity.this, AdWebViewActivity.class);
                intent.putExtra("web_title", "");
                intent.putExtra("web_url", targetUrl);
                startActivity(intent);
                finish();
                break;

            case R.id.fl_skip:
                if (ClickThrottle500ms.allowClick()) {
                    countDownTimer.cancel();
                    navigateNext();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestSplashPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate took the early-finish branch, because the timer is only built in the
        // other branch.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
