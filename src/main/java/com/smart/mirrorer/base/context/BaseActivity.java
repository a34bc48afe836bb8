/*
 * Shared base for the app's screens. onCreate reads the current user's uid, nickname and role from
 * the UserPrefs that MyApp returns, and registers the screen on the event bus. onResume marks the
 * screen as the app's current activity and rereads the uid. onDestroy closes any open dialogs,
 * unregisters from the bus and clears the current-activity mark. Subclasses override
 * onEventMainThread to react to bus events.
 */
package com.smart.mirrorer.base.context;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.RequestBuilder;
import com.smart.mirrorer.util.UserPrefs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有页面的基类：当前用户、用户设置、加载框、事件总线注册
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so a single value is shared by every screen for the life of the process.
     */
    public static UserInfoBean mUserInfo;
    /** 是否正在视频连线中 */
    public static boolean isOnVideoLive;
    /** 抢答状态，2 为抢答成功 */
    public static int robQuestionStatus;
    /** 抢答成功的时间 */
    public static long rob_time;

    /** 当前登录用户的 uid */
    public String mUid;
    /** 用户设置 */
    public UserPrefs mSettings;
    public String mNickName;
    /** 当前用户的角色 */
    public int mRoleType;
    /** 为 false 的页面不弹出全局对话框 */
    public boolean isShowDialog = true;
    public boolean isShowInstantConversation = true;

    /**
     * Starts as this activity; subclasses may replace it through setCurrentContext.
     */
    protected Context mContext;
    private ProgressDialog loadDialog;
    private Dialog dialogInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so an override acts before the framework setup and before
        // any setContentView.
        initWindow();
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must be set before the reads below and before onResume, which rereads the uid from it.
        mSettings = MyApp.getUserManagerFrom(this);
        mUid = mSettings.uid.get();
        mNickName = mSettings.nickName.get();
        mRoleType = mSettings.userRoleType.get();
        // The check prevents registering the same instance twice, which EventBus rejects with an
        // exception.
        if (!BusProvider.getInstance().isRegistered(this)) {
            BusProvider.getInstance().register(this);
        }
    }

    protected void initWindow() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so it points to the screen most recently brought to the front.
        MyApp.getInstance().currentActivity = this;
        mUid = mSettings.uid.get();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the window is destroyed, to avoid the leaked-window error
        // Android reports.
        dismissLoadDialog();
        if (dialogInstance != null && dialogInstance.isShowing()) {
            dialogInstance.dismiss();
        }
        if (BusProvider.getInstance().isRegistered(this)) {
            BusProvider.getInstance().unregister(this);
        }
        // Cleared only if it still points to this screen, so a newer screen that has already
        // resumed keeps its mark.
        if (MyApp.getInstance().currentActivity == this) {
            MyApp.getInstance().currentActivity = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusInfo info) {
    }

    public void setCurrentContext(Context context) {
        mContext = context;
    }

    public void showLoadDialog() {
        // Does nothing once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Created once and then reused; touching outside the dialog does not dismiss it.
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void setDialogInstance(Dialog dialog) {
        dialogInstance = dialog;
    }

    /** 打开页面 */
    public void processCleanIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** 打开页面，finishSelf 为 true 时关闭当前页面 */
    public void processStartActivity(Class<?> cls, boolean finishSelf) {
        // The new screen is started before this one finishes.
        processCleanIntent(cls);
        if (finishSelf) {
            finish();
        }
    }

    /** 旧版 action 接口的请求 */
    public RequestBuilder getPerfectRequest(BaseActivity activity) {
        return new RequestBuilder(activity);
    }
}
