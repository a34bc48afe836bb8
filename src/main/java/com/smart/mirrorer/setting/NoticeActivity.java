/*
 * Lets the user switch six kinds of push notification on or off, and shows whether the system lets
 * this app post notifications at all. The six flags are loaded from mSettings into fields and
 * drawn as switch images. A tap on a switch posts the opposite value to the user update endpoint,
 * and only a reply with status 1 makes the matching apply method flip the flag, redraw the image
 * and write the new value back to mSettings. The accept-notice label is refreshed in onResume and
 * opens the system settings screen when tapped.
 */
package com.smart.mirrorer.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.NotificationUtil;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_is_accept_notice)
    TextView mTvIsAcceptNotice;
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_iv_new_question_switch)
    ImageView mIvNewQuestionSwitch;
    @BindView(R.id.m_iv_focus_live_switch)
    ImageView mIvFocusLiveSwitch;
    @BindView(R.id.m_iv_focus_by_switch)
    ImageView mIvFocusBySwitch;
    @BindView(R.id.m_iv_pay_switch)
    ImageView mIvPaySwitch;
    @BindView(R.id.m_iv_unlock_switch)
    ImageView mIvUnlockSwitch;
    @BindView(R.id.m_iv_dashang_switch)
    ImageView mIvDashangSwitch;
    /**
     * These flags hold the last confirmed state. They are loaded in initData and changed only when
     * the server confirms a change.
     */
    private boolean isQuestionPush;

    /**
     * The same rule holds for the live, follow, pay, unlock and donate flags below; each pairs
     * with one switch image and one mSettings entry.
     */
    private boolean isLivePush;
    private boolean isFollowPush;
    private boolean isPayPush;
    private boolean isUnlockPush;
    private boolean isDonatePush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Views must be bound before initData, which both reads the settings and draws into the
        // views.
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Copies each stored setting into its field, then draws every switch from those fields, so the
     * screen starts out matching mSettings; nothing is sent to the server here.
     */
    private void initData(){
        mTvTitle.setText(getString(R.string.push_setting));

        isQuestionPush = mSettings.questionPushSetting.get();
        isLivePush = mSettings.livePushSetting.get();
        isFollowPush = mSettings.followPushSetting.get();
        isPayPush = mSettings.payPushSetting.get();
        isUnlockPush = mSettings.unlockPushSetting.get();
        isDonatePush = mSettings.donatePushSetting.get();

        KLog.e("initData isQuestionPush = "+isQuestionPush);
        KLog.e("initData isLivePush = "+isLivePush);
        KLog.e("initData isOpenGuanzhuNotice = "+isFollowPush);
        KLog.e("initData isOpenPayNotice = "+isPayPush);
        KLog.e("initData isUnlockNotice = "+isUnlockPush);
        KLog.e("initData isDonateNotice = "+isDonatePush);

        setSwitchImage(mIvNewQuestionSwitch,isQuestionPush);
        setSwitchImage(mIvFocusLiveSwitch,isLivePush);
        setSwitchImage(mIvFocusBySwitch,isFollowPush);
        setSwitchImage(mIvPaySwitch,isPayPush);
        setSwitchImage(mIvUnlockSwitch,isUnlockPush);
        setSwitchImage(mIvDashangSwitch,isDonatePush);

        KLog.e("after initData isQuestionPush = "+isQuestionPush);
        KLog.e("after initData isLivePush = "+isLivePush);
        KLog.e("after initData isOpenGuanzhuNotice = "+isFollowPush);
        KLog.e("after initData isOpenPayNotice = "+isPayPush);
        KLog.e("after initData isUnlockNotice = "+isUnlockPush);
        KLog.e("after initData isDonateNotice = "+isDonatePush);

    }
    @OnClick({R.id.m_iv_back, R.id.m_tv_is_accept_notice, R.id.m_iv_new_question_switch, R.id.m_iv_focus_live_switch,
            R.id.m_iv_focus_by_switch,R.id.m_iv_pay_switch,R.id.m_iv_unlock_switch,R.id.m_iv_dashang_switch})
    public void onClick(View view) {
        // A switch tap only starts a request; the image does not change until the server answers,
        // so a failed or unanswered request leaves the switch as it was.
        switch (view.getId()) {
            // 打开系统设置界面
            case R.id.m_tv_is_accept_notice:
                openSystemSettings();
                break;
            case R.id.m_iv_back:
                finish();
                break;
            // 新问题提醒
            case R.id.m_iv_new_question_switch:
                KLog.e("onclick isQuestionPush = "+isQuestionPush);
                toggleQuestionPush();
                break;
            // 关注直播间提醒
            case R.id.m_iv_focus_live_switch:
                toggleLivePush();
                break;
            // 被人关注提醒
            case R.id.m_iv_focus_by_switch:
                toggleFollowPush();
                break;
            // 支付提醒
            case R.id.m_iv_pay_switch:
                togglePayPush();
                break;
            // 解锁提醒
            case R.id.m_iv_unlock_switch:
                toggleUnlockPush();
                break;
            // 打赏提醒
            case R.id.m_iv_dashang_switch:
                toggleDonatePush();
                break;
        }
    }

    /**
     * 跳转到系统设置界面
     */
    private void openSystemSettings() {
        // Both branches open the general Settings screen through Settings.ACTION_SETTINGS; when
        // the user comes back, onResume reads the notification state again and updates the label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            //跳转到系统设置：
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }


    // 关注推送开关
    private void toggleFollowPush(){
        // The flag is captured at tap time, so the reply handler works from the value that was
        // actually sent and not from a field another tap may have changed in the meantime.
        final boolean wasFollowPush = isFollowPush;
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateUserUrl)
                .addParams("id",mUid)
                .addParams("follows", isFollowPush ? "2":"1")//关注：1 允许 2 不允许
                .build()
                .execute(new SimpleCallback(){
                    @Override
                    public void onResponse(Object response, int id) {
                        // The cast expects a ResultData2; a response of any other type throws
                        // ClassCastException here.
                        handleResponse((ResultData2)response,id);
                    }

                    public void handleResponse(ResultData2 resultData2, int id){
                        Log.e("切换关注推送的返回值 = ",resultData2.toString());
                        if (resultData2 != null && resultData2.getStatus() == 1) {
                            // The captured value is restored before applyFollowPush negates it, so
                            // the saved result is the inverse of what was sent. With the flag true
                            // at tap time, 2 is sent; on status 1 the flag becomes false, the
                            // closed image shows and false is saved. Two quick taps both capture
                            // true and both send 2, and both replies end at false.
                            isFollowPush = wasFollowPush;
                            applyFollowPush();
                        } else {
                            // Any status other than 1 leaves the flag, the image and the stored
                            // setting untouched.
                            KLog.e("切换关注推送开关失败:"+ resultData2.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors get only SimpleCallback's own handling, and the switch
                        // stays as it was.
                        super.onError(call, e, id);
                    }
                });

    }

    // 支付推送开关
    private void togglePayPush(){

        // Same capture, send and restore-then-flip steps as toggleFollowPush, here for the pay
        // flag under the calls parameter.
        final boolean wasPayPush = isPayPush;
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateUserUrl)
                .addParams("id",mUid)
                .addParams("calls", isPayPush ? "2":"1")//支付：1 允许 2 不允许
                .build()
                .execute(new SimpleCallback(){
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2)response,id);
                    }

                    public void handleResponse(ResultData2 resultData2, int id){
                        Log.e("切换支付推送的返回值 = ",resultData2.toString());
                        if (resultData2 != null && resultData2.getStatus() == 1) {
                            // Restore and then flip: a true flag at tap time sent 2 and ends as
                            // false.
                            isPayPush = wasPayPush;
                            applyPayPush();
                        } else {
                            KLog.e("切换支付推送开关失败:"+ resultData2.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    // 解锁推送开关
    private void toggleUnlockPush(){
        // Same steps as the other toggles, for the unlock flag under the unlocks parameter.
        final boolean wasUnlockPush = isUnlockPush;
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateUserUrl)
                .addParams("id",mUid)
                .addParams("unlocks", isUnlockPush ? "2":"1")//解锁：1 允许 2 不允许
                .build()
                .execute(new SimpleCallback(){
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2)response,id);
                    }

                    public void handleResponse(ResultData2 resultData2, int id){
                        Log.e("切换解锁推送的返回值 = ",resultData2.toString());
                        if (resultData2 != null && resultData2.getStatus() == 1) {
                            isUnlockPush = wasUnlockPush;
                            applyUnlockPush();
                        } else {
                            KLog.e("切换解锁推送开关失败:"+ resultData2.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    // 打赏推送开关
    private void toggleDonatePush(){
        // Same steps as the other toggles, for the donate flag under the reward parameter.
        final boolean wasDonatePush = isDonatePush;
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateUserUrl)
                .addParams("id",mUid)
                .addParams("reward", isDonatePush ? "2":"1")//打赏：1 允许 2 不允许
                .build()
                .execute(new SimpleCallback(){
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2)response,id);
                    }

                    public void handleResponse(ResultData2 resultData2, int id){
                        Log.e("切换打赏推送的返回值 = ",resultData2.toString());
                        if (resultData2 != null && resultData2.getStatus() == 1) {
                            isDonatePush = wasDonatePush;
                            applyDonatePush();
                        } else {
                            KLog.e("切换打赏推送开关失败:"+ resultData2.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }


    // 关注直播推送开关
    private void toggleLivePush(){
        // Same steps as the other toggles, for the live flag under the live parameter.
        final boolean wasLivePush = isLivePush;
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateUserUrl)
                .addParams("id",mUid)
                .addParams("live", (isLivePush ? "2":"1"))//直播：1 允许 2 不允许
                .build()
                .execute(new SimpleCallback(){
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2)response,id);
                    }

                    public void handleResponse(ResultData2 resultData2, int id){
                        Log.e("切换直播推送的返回值 = ",resultData2.toString());
                        if (resultData2 != null && resultData2.getStatus() == 1) {
                            isLivePush = wasLivePush;
                            applyLivePush();
                        } else {
                            KLog.e("切换直播推送开关失败:"+ resultData2.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    // 问题推送开关
    private void toggleQuestionPush(){
        // Same steps as the other toggles, for the question flag under the push parameter.
        final boolean wasQuestionPush = isQuestionPush;
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateUserUrl)
                .addParams("id",mUid)
                .addParams("push", isQuestionPush ? "2":"1")//问题：1 允许 2 不允许
                .build()
                .execute(new SimpleCallback(){
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2)response,id);
                    }

                    public void handleResponse(ResultData2 resultData2, int id){
                        Log.e("切换问题推送的返回值 = ",resultData2.toString());
                        if (resultData2 != null && resultData2.getStatus() == 1) {
                            // Logs the field as it stands before it is reset to its tap-time
                            // value.
                            KLog.e("response isQuestionPush = "+isQuestionPush);
                           // With the flag false at tap time, 1 was sent; after the reset,
                           // applyQuestionPush flips the flag to true, shows the open image and
                           // saves true.
                           isQuestionPush = wasQuestionPush;
                           applyQuestionPush();
                        } else {
                            KLog.e("切换问题推送开关失败:"+ resultData2.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }


    /**
     * Each apply method flips its flag, redraws the matching switch and saves the new value. Each
     * one must run right after the flag is reset to its tap-time value; otherwise a flip made by
     * an earlier reply would be undone.
     */
    private void  applyLivePush(){
        isLivePush = !isLivePush;
        setSwitchImage(mIvFocusLiveSwitch,isLivePush);
        mSettings.livePushSetting.set((isLivePush));
    }
    private void  applyQuestionPush(){
        isQuestionPush = !isQuestionPush;
        setSwitchImage(mIvNewQuestionSwitch,isQuestionPush);
        mSettings.questionPushSetting.set((isQuestionPush));
    }

    private void  applyFollowPush(){
        isFollowPush = !isFollowPush;
        setSwitchImage(mIvFocusBySwitch,isFollowPush);
        mSettings.followPushSetting.set((isFollowPush));
    }
    private void  applyPayPush(){
        isPayPush = !isPayPush;
        setSwitchImage(mIvPaySwitch,isPayPush);
        mSettings.payPushSetting.set((isPayPush));
    }
    private void  applyUnlockPush(){
        isUnlockPush = !isUnlockPush;
        setSwitchImage(mIvUnlockSwitch,isUnlockPush);
        mSettings.unlockPushSetting.set((isUnlockPush));
    }
    private void  applyDonatePush(){
        isDonatePush = !isDonatePush;
        setSwitchImage(mIvDashangSwitch,isDonatePush);
        mSettings.donatePushSetting.set((isDonatePush));
    }
    // 设置开关图片
    private void setSwitchImage(ImageView switchImageView ,boolean isOpen){
        // True shows ic_switch_open and false shows ic_switch_close; the image is the only visible
        // state of a switch.
        switchImageView.setImageResource(isOpen ? R.mipmap.ic_switch_open:R.mipmap.ic_switch_close);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // 接受通知信息的判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean isOpened = NotificationUtil.isNotificationEnabled(this);
            if (mTvIsAcceptNotice != null) {
                mTvIsAcceptNotice.setText(isOpened ? getString(R.string.have_open) : getString(R.string.have_close));
                mTvIsAcceptNotice.setTextColor(getResources().getColor(isOpened?R.color.app_gray:R.color.qiye_color3));
            }
        } else {
            // Below KITKAT the state is not queried; the label shows the setting string in the
            // highlight color.
            if (mTvIsAcceptNotice != null) {
                mTvIsAcceptNotice.setText(getString(R.string.setting));
                mTvIsAcceptNotice.setTextColor(getResources().getColor(R.color.qiye_color3));
            }
        }
    }
}
