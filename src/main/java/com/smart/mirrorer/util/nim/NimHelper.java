/*
 * Connects the app to the NIM instant-messaging SDK: it builds the SDK options, logs in, watches
 * the online status for kick-outs, and turns each custom notification pushed through the SDK into
 * app events, a system notification and, for some kinds, a stored preference value. Each incoming
 * body is routed by a string code read from its JSON, taken from "code" or else "type", and each
 * branch parses the body into its own bean, builds a localized text and posts integer event ids on
 * EventBus.getDefault() or on BusProvider. loginNim and the notification observer share a short
 * post-login window: loginNim stores a deadline under launcherAppTime in SharedPrefsHelper, and
 * the observer checks it, together with the static pendingLaunchNotice and skippedNoticeCount
 * fields, to drop most notifications that arrive inside it. A successful login registers the
 * online-status observer, whose kick-out handling can end in logoutToLogin.
 */
package com.smart.mirrorer.util.nim;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.home.RecommendQuestionDetailsActivity;
import com.smart.mirrorer.activity.home.VideoPlayBackActivity;
import com.smart.mirrorer.activity.my.InviteHistoryActivity;
import com.smart.mirrorer.activity.other.StartCallVideoActivity;
import com.smart.mirrorer.activity.wallet.OrderListActivity2_4_1;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.goin2app.SelectLoginWayActivity;
import com.smart.mirrorer.bean.VideoGuangChangBean;
import com.smart.mirrorer.bean.ask.Msg30006;
import com.smart.mirrorer.bean.conversation.CallVideoCommingBean;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.nim.PlayBean;
import com.smart.mirrorer.bean.push.AddVBean;
import com.smart.mirrorer.bean.push.AskPushToMe;
import com.smart.mirrorer.bean.push.InviteFriend;
import com.smart.mirrorer.bean.push.MsgNotice;
import com.smart.mirrorer.bean.push.QustionPushToMe;
import com.smart.mirrorer.bean.push.RewardNotice;
import com.smart.mirrorer.bean.push.StartLivePushBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.event.LogOutEvent;
import com.smart.mirrorer.greendao.gen.DaoSession;
import com.smart.mirrorer.service.NotificationHelper;
import com.smart.mirrorer.service.RingtonePlayer;
import com.smart.mirrorer.service.VibratorHelper;
import com.smart.mirrorer.util.FileLogger;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.log.TextViewUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网易云信 超级管理类HelperUtil ***
 */
public class NimHelper {
    /**
     * Six-digit codes used as case labels in the custom-notification switch, grouped as declared
     * by their first two digits. As static final String fields set from literals they are
     * compile-time constants, which a String switch needs for its labels. Changing a value changes
     * which branch a pushed body reaches, and two labels of the same switch with equal values
     * would not compile.
     */
    public static final String CODE_PRAISE_QUESTION="010001";
    public static final String CODE_PRAISE_REPLY="010002";
    public static final String CODE_PRAISE_VIDEO="010003";
    public static final String CODE_PRAISE_SYSTEM="010004";
    public static final String CODE_PRAISE_SYSTEM_ALT="010005";
    public static final String CODE_PRAISE_COMMENT="010101";

    public static final String CODE_FOLLOW_NOTICE="020001";
    public static final String CODE_FOLLOW_SYSTEM="020002";
    public static final String CODE_FOLLOW_COMMENT="020101";

    public static final String CODE_COMMENT_NOTICE="030001";
    public static final String CODE_COMMENT_REPLY="030002";
    public static final String CODE_COMMENT_LIKE="030003";
    public static final String CODE_COMMENT_SYSTEM="030004";
    public static final String CODE_COMMENT_SYSTEM_ALT="030005";
    public static final String CODE_COMMENT_REPLY_NOTICE="030101";

    /**
     * Values in this group share the 04 prefix; only the ones that appear as case labels below
     * affect routing, and a body whose code equals any other value matches no case.
     */
    public static final String CODE_REWARD_NOTICE="040001";
    public static final String CODE_REWARD_ALT="040002";
    public static final String CODE_REWARD_REPLY="040003";
    public static final String CODE_REWARD_SYSTEM="040004";
    public static final String CODE_REWARD_SYSTEM_ALT="040005";
    public static final String CODE_REWARD_COMMENT="040101";

    public static final String CODE_GROUP_NOTICE="050001";
    public static final String CODE_GROUP_ALT="050002";

    public static final String CODE_BROADCAST_NOTICE="060101";

    /**
     * Shared by every run of the custom-notification observer. It starts true and is set to false
     * by the first notification that arrives after the stored launcherAppTime deadline; this class
     * never sets it back to true, so once false the window check is skipped for the rest of the
     * process.
     */
    public static boolean pendingLaunchNotice = true;
    /**
     * Counts notifications seen inside the post-login window; the first two pass and the third and
     * later ones are dropped. It goes back to 0 when the window ends.
     */
    public static int skippedNoticeCount = 0;

    /**
     * Captured once when the class is initialized, so MyApp.getInstance() must already return the
     * running application the first time NimHelper is touched. Every branch below reads its
     * localized strings through this context.
     */
    private static Context appContext = MyApp.getInstance().getApplicationContext();

    /**
     * 配置 SDK 的options
     */
    public static SDKOptions createSdkOptions(MyApp appContext) {
        // A fresh options object is built on each call. The MyApp parameter shadows the static
        // appContext field, so the package name and screen width below come from the argument, not
        // from the field.
        SDKOptions options = new SDKOptions();

        // The key is read at call time from ApiEndpoints.getAppKey(), so the SDK uses whatever key
        // that method returns when the options are built.
        options.appKey = ApiEndpoints.getAppKey();

        // 配置保存图片，文件，log 等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + appContext.getPackageName() + "/nim";
        // The root is the external storage directory, a slash, the package name, then /nim; for a
        // package name p the path ends in /p/nim.
        options.sdkStorageRootPath = sdkPath;

        // Integer division by 2 halves the screen width in pixels: a 1080-pixel-wide display gives
        // 540, and a 1081-pixel one also gives 540.
        options.thumbnailSize = appContext.getResources().getDisplayMetrics().widthPixels / 2;
        // The provider answers every per-account and per-team query with null, so any SDK display
        // that asks it for a user, a team icon, an avatar or a display name gets nothing back;
        // only the default icon resource is real.
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public int getDefaultIconResId() {
                // R.mipmap.ic_launcher is the one resource this provider hands out, returned
                // whenever the SDK asks for a default icon.
                return R.mipmap.ic_launcher;
            }

            @Override
            public Bitmap getTeamIcon(String teamId) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String arg0, String arg1, SessionTypeEnum arg2) {
                return null;
            }
        };
        return options;
    }

    /**
     * Registers one observer for custom notifications; the trailing true passed to
     * observeCustomNotification registers it. The handler reads strings through the static
     * appContext, not through the context argument.
     */
    public static void registerCustomNotificationObserver(final Context context, DaoSession daoSession) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification notification) {

                // 登录后的短时间内只处理前两条通知，其余的直接丢掉
                if (pendingLaunchNotice) {
                    // The deadline is the value loginNim stored, login time plus 5000 ms, and
                    // defaults to 0 when none was stored, which ends the window at once. Example:
                    // login at T; notifications at T+1000 and T+2000 raise the count to 1 and 2
                    // and are handled, one at T+3000 raises it to 3 and is dropped, and one at
                    // T+6000 takes the else branch, ends the window and is handled.
                    if (System.currentTimeMillis() <= ((Long) SharedPrefsHelper.getValue("launcherAppTime", 0L))) {
                        skippedNoticeCount++;
                        // The comparison is strictly greater than 2, so counts 1 and 2 fall
                        // through to normal handling and count 3 is the first to be discarded.
                        if (skippedNoticeCount > 2) {
                            LogUtil2.info("messagelive","return==="+pendingLaunchNotice+"___"+skippedNoticeCount);
                            return;
                        }
                    } else {
                        LogUtil2.info("messagelive", "show===" + pendingLaunchNotice + "___" + skippedNoticeCount);
                        // Clearing the flag lets this notification through and makes every later
                        // one skip the window check; the counter is zeroed alongside it.
                        pendingLaunchNotice = false;
                        skippedNoticeCount = 0;
                    }
                }

                // A null notification or empty content ends handling with no sound, event or
                // notification.
                if (notification != null) {
                    MsgNotice msgNotice = null;
                    String json = notification.getContent();
                    if (!TextUtils.isEmpty(json)) {
                        // The sound plays before the code is checked, so a body with neither code
                        // nor type still plays it whenever MyApp's isConnected flag is set.
                        if (MyApp.getInstance().isConnected) {
                            RingtonePlayer.play(R.raw.notice_sound1, false);
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            // optString returns an empty string for a missing key, so the checks
                            // below treat an absent field and an empty one the same way.
                            String code = jsonObject.optString("code");
                            String type = jsonObject.optString("type");
                            // Routing prefers code and uses type only when code is empty; a body
                            // with neither returns here, after the sound but before vibration and
                            // toast. Example: {"type":"12"} routes as code 12, while
                            // {"code":"8","type":"12"} routes as 8.
                            if (!TextUtils.isEmpty(code)) {

                            } else if (!TextUtils.isEmpty(type)) {
                                code = type;
                            } else {
                                return;
                            }
                            if (MyApp.getInstance().isConnected) {
                                // In Android's Vibrator pattern form, {300, 800} means a 300 ms
                                // pause followed by 800 ms of vibration, and a repeat index of -1
                                // means the pattern is not repeated.
                                long[] pattern = {300, 800};
                                VibratorHelper.vibrate(pattern, -1);
                                // The toast shows the routing code on every connected delivery,
                                // including codes that match no case below.
                                ToastUtils2.showShort("code = " + code);
                            }

                            // MsgNotice is parsed for every code before the switch, although many
                            // branches parse the body again into their own bean; only the branches
                            // that call msgNotice.getData() depend on this parse.
                            msgNotice = new Gson().fromJson(json, new TypeToken<MsgNotice>() {
                            }.getType());
                            // This Gson instance is shared by the later branches that call
                            // gson.fromJson; the others build their own Gson for a TypeToken
                            // parse.
                            Gson gson = new Gson();
                            LogUtil2.info("messagelive", "message===" + json);
                            // Codes that match no case leave the switch with only the sound,
                            // vibration and toast above. EventBus.getDefault() and BusProvider are
                            // separate buses, so a subscriber has to listen on the bus a given
                            // case posts to.
                            switch (code) {

                                case CODE_PRAISE_QUESTION:  //点赞提问的推送
                                    // Event 54 carries the raw JSON on the default bus; the same
                                    // id is also posted by the CODE_PRAISE_SYSTEM and
                                    // CODE_PRAISE_SYSTEM_ALT branches, so one subscriber receives
                                    // all three kinds.
                                    EventBus.getDefault().post(new EventBusInfo<>(54, json));//点赞通知
                                    // This text is the localized prefix and the content only, with
                                    // no nickname, unlike the other praise branches.
                                    String content = appContext.getResources().getString(R.string.i_praise_question)
                                            + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showSimpleNotification(appContext.getResources().getString(R.string.praise_notice), content, content, 2);
                                    break;
                                case CODE_PRAISE_COMMENT:   //点赞回复的推送
                                    EventBus.getDefault().post(new EventBusInfo<>(58, json));//点赞通知
                                    // Text is the sender nickname, a fixed phrase and the content,
                                    // joined by single spaces; the last argument to
                                    // showSimpleNotification is 1 here, while the neighbouring
                                    // branches pass 2 or 4.
                                    String commentLikedNotice = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg1) + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showSimpleNotification(appContext.getResources().getString(R.string.praise_notice), commentLikedNotice, commentLikedNotice, 1);
                                    break;
                                case CODE_FOLLOW_COMMENT:   //关注的推送
                                    EventBus.getDefault().post(new EventBusInfo<>(56, json));//关注通知
                                    // Joins getUnickName, msg2 and getBunickName, so both names
                                    // read from the same data object appear around the phrase.
                                    String followNotice = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg2) + " " + msgNotice.getData().getBunickName();
                                    NotificationHelper.showSimpleNotification(appContext.getResources().getString(R.string.msg3), followNotice, followNotice, 2);
                                    break;
                                case CODE_COMMENT_REPLY_NOTICE: //评论回复的推送
                                    EventBus.getDefault().post(new EventBusInfo<>(302, json));//评论回复通知
                                    // getBunickName is appended straight after msg4 with no space,
                                    // while the other parts are separated by spaces.
                                    String replyNotice = msgNotice.getData().getUnickName()
                                            + " " + appContext.getResources().getString(R.string.msg4)
                                            + msgNotice.getData().getBunickName()
                                            + " " + appContext.getResources().getString(R.string.msg5)
                                            + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showSimpleNotification(appContext.getResources().getString(R.string.msg6), replyNotice, replyNotice, 2);
                                    break;
                                // The reward-post and reward-cancel branches both post event 53,
                                // so a subscriber cannot tell them apart by id; only the
                                // notification text, built from msg7 or msg9, differs.
                                case CODE_REWARD_SYSTEM:  //发悬赏的推送
                                    EventBus.getDefault().post(new EventBusInfo<>(53, json));//抢答通知通知
                                    String rewardPostedNotice = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg7) + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showSimpleNotification(appContext.getResources().getString(R.string.msg8), rewardPostedNotice, rewardPostedNotice, 4);
                                    break;
                                case CODE_REWARD_SYSTEM_ALT: //取消悬赏的推送
                                    EventBus.getDefault().post(new EventBusInfo<>(53, json));//取消抢答通知
                                    String rewardCancelledNotice = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg9) + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showSimpleNotification(appContext.getResources().getString(R.string.msg8), rewardCancelledNotice, rewardCancelledNotice, 4);
                                    break;
                                case CODE_REWARD_COMMENT:   //悬赏回复的推送
                                    // Event 57 on the default bus; the title msg8 is shared with
                                    // the two branches above, and all three pass 4 as the last
                                    // argument.
                                    EventBus.getDefault().post(new EventBusInfo<>(57, json));//悬赏回复通知
                                    String rewardReplyNotice = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg10) + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showSimpleNotification(appContext.getResources().getString(R.string.msg8), rewardReplyNotice, rewardReplyNotice, 4);
                                    break;
                                case CODE_BROADCAST_NOTICE: //广播的推送
                                    // Event 59 on the default bus; the notification text joins
                                    // nickname, msg11 and content.
                                    EventBus.getDefault().post(new EventBusInfo<>(59, json));//广播通知
                                    String broadcastNotice = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg11) + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showSimpleNotification(appContext.getResources().getString(R.string.msg12), broadcastNotice, broadcastNotice, 4);
                                    break;

                                case CODE_PRAISE_SYSTEM: //点赞视频的推送


                                    // Besides the notification, the system praise branches bump a
                                    // stored counter and then post event 225 on BusProvider, so
                                    // the counter is already updated when subscribers react.
                                    EventBus.getDefault().post(new EventBusInfo<>(54, json));//点赞通知
                                    String message = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg13) + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.praise_notice), message, message, true, null);

                                    // Read, add one, write back: with 4 stored the new value is 5,
                                    // and because the default is 0 the first praise stores 1.
                                    SharedPrefsHelper.putValue("system_interact_praise", (Integer) SharedPrefsHelper.getValue("system_interact_praise", 0) + 1);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(225));
                                    break;
                                case CODE_PRAISE_SYSTEM_ALT:    //点赞问题的推送
                                    EventBus.getDefault().post(new EventBusInfo<>(54, json));//点赞通知
                                    String questionLikedNotice = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg14) + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.praise_notice), questionLikedNotice, questionLikedNotice, true, null);

                                    SharedPrefsHelper.putValue("system_interact_praise", (Integer) SharedPrefsHelper.getValue("system_interact_praise", 0) + 1);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(225));
                                    break;
                                // "80002" parses into AskPushToMe instead of MsgNotice, taking the
                                // nickname from data.user and the content from data.ask; it
                                // updates the same praise counter and posts the same event 225 as
                                // the two branches above, but posts no event 54.
                                case "80002"://点赞回复的推送
                                    AskPushToMe praiseInfo = gson.fromJson(json, AskPushToMe.class);
                                    String videoLikedNotice = praiseInfo.getData().getUser().getNickName() + " " + appContext.getResources().getString(R.string.msg13) + " " + praiseInfo.getData().getAsk().getContent();
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.praise_notice), videoLikedNotice, videoLikedNotice, true, null);

                                    SharedPrefsHelper.putValue("system_interact_praise", (Integer) SharedPrefsHelper.getValue("system_interact_praise", 0) + 1);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(225));
                                    break;
                                case CODE_FOLLOW_SYSTEM://关注的推送
                                    EventBus.getDefault().post(new EventBusInfo<>(55, json));//关注通知
                                    // The follow text has no content part, only the nickname
                                    // followed by msg15.
                                    String msg = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg15);
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg3), msg, msg, true, null);

                                    // Follow notices use their own counter, system_interact_focus,
                                    // and event 228 on BusProvider.
                                    SharedPrefsHelper.putValue("system_interact_focus", (Integer) SharedPrefsHelper.getValue("system_interact_focus", 0) + 1);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(228));
                                    break;
                                case CODE_COMMENT_SYSTEM:  //评论回复的推送
                                    // Event 301 on the default bus is shared by
                                    // CODE_COMMENT_SYSTEM, "30006" and CODE_COMMENT_SYSTEM_ALT;
                                    // all three also increment system_interact_comment and post
                                    // event 226.
                                    EventBus.getDefault().post(new EventBusInfo<>(301, json));//点评通知

                                    String commentReplyNotice = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg16) + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg6), commentReplyNotice, commentReplyNotice, true, null);

                                    SharedPrefsHelper.putValue("system_interact_comment", (Integer) SharedPrefsHelper.getValue("system_interact_comment", 0) + 1);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(226));
                                    break;
                                case "30006":  //评论回复的推送
                                    EventBus.getDefault().post(new EventBusInfo<>(301, json));//点评通知
                                    // "30006" reads the same two fields as the branch above, but
                                    // through Msg30006 rather than MsgNotice.
                                    Msg30006 commentMsg = new Gson().fromJson(json, new TypeToken<Msg30006>() {
                                    }.getType());
                                    String commentNotice = commentMsg.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg16) + " " + commentMsg.getData().getContent();
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg6), commentNotice, commentNotice, true, null);

                                    SharedPrefsHelper.putValue("system_interact_comment", (Integer) SharedPrefsHelper.getValue("system_interact_comment", 0) + 1);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(226));
                                    break;

                                case CODE_COMMENT_SYSTEM_ALT:    //评论视频的推送
                                    EventBus.getDefault().post(new EventBusInfo<>(301, json));//点评通知
                                    // Differs from the two comment branches above only in using
                                    // msg17 as the phrase between nickname and content.
                                    String videoCommentNotice = msgNotice.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg17) + " " + msgNotice.getData().getContent();
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg6), videoCommentNotice, videoCommentNotice, true, null);

                                    SharedPrefsHelper.putValue("system_interact_comment", (Integer) SharedPrefsHelper.getValue("system_interact_comment", 0) + 1);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(226));
                                    break;
                                case "8":  //抢答的推送 ACTION_GRAB_ORDER
                                    KLog.e("8 ACTION_GRAB_ORDER 有人抢答");
                                    // Event 3 on the default bus carries the raw JSON; the
                                    // notification shows msg20 as title, ticker and text alike and
                                    // takes nothing from the body.
                                    EventBus.getDefault().post(new EventBusInfo<String>(3, json));//抢答通知
                                    NotificationHelper.showSimpleNotification(
                                            appContext.getResources().getString(R.string.msg20),
                                            appContext.getResources().getString(R.string.msg20),
                                            appContext.getResources().getString(R.string.msg20), 0);
                                    break;
                                case "7":  //取消问题的推送
                                    KLog.e("7 ACTION_REMOVE_ORDER 取消问题");
                                    // Event 9 is posted before the stored-question check, so
                                    // subscribers receive it whether or not the stored entry is
                                    // cleared.
                                    EventBus.getDefault().post(new EventBusInfo<String>(9, json));//取消回答通知
                                    // sp_last_question_data holds the raw JSON saved by the
                                    // "60000" branch; it is cleared only when its data.vid equals
                                    // the vid carried by this push, and an empty stored value
                                    // skips the check.
                                    String lastQuestionData = (String) SharedPrefsHelper.getValue("sp_last_question_data", "");
                                    if (!TextUtils.isEmpty(lastQuestionData)) {
                                        QustionPushToMe tem = new Gson().fromJson(lastQuestionData, QustionPushToMe.class);
                                        String lastVId = "";
                                        if (!TextUtils.isEmpty(lastQuestionData) && (tem != null & ((tem.getData() == null) ? 0 : 1) == 1)) {
                                            lastVId = tem.getData().getVid();
                                        }
                                        if (!TextUtils.isEmpty(lastVId)) {
                                            try {
                                                // The push body is parsed again as JSON to read
                                                // data.vid directly; a body without a data object
                                                // leaves the stored entry as it is.
                                                JSONObject pushJson = new JSONObject(json);
                                                JSONObject datas = pushJson.optJSONObject("data");
                                                if (datas != null) {
                                                    String currentVId = datas.optString("vid");
                                                    // Example: stored vid "v1" and pushed vid "v1" clear
                                                    // the entry; pushed vid "v2" leaves it.
                                                    if (TextViewUtils.isEqualSafe(lastVId, currentVId)) {
                                                        SharedPrefsHelper.putValue("sp_last_question_data", "");
                                                        SharedPrefsHelper.getValue("sp_last_question_time", 0L);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    break;
                                case "9":  //回答通话结束的推送
                                    LogUtil2.info("onDestroy", "回答者通话完成弹出" + json);
                                    // Codes 9 and 10 only forward the raw JSON on BusProvider, as
                                    // events 12 and 11 respectively, and build no notification.
                                    BusProvider.getInstance().post(new EventBusInfo<>(12, json));
                                    break;
                                case "10":  //提问通话结束的推送
                                    LogUtil2.info("onDestroy", "提问者 通话完弹出");
                                    BusProvider.getInstance().post(new EventBusInfo<>(11, json));
                                    break;
                                case "12":  //视频通知
                                    LogUtil2.info("videolivemessage", "提问者发给回答者的消息,调起回答者的接听界面");
                                    // FileLogger records the arrival alongside the logcat line;
                                    // code 13 below does the same with its own tag.
                                    FileLogger.write("1", "消息12", "提问者发给回答者的消息,调起回答者的接听界面");
                                    CallVideoCommingBean bean = new Gson().fromJson(json, new TypeToken<CallVideoCommingBean>() {
                                    }.getType());

                                    CallVideoCommingBean.DataBean data = bean.getData();
                                    //发送状准备进入房间的消息
                                    BusProvider.getInstance().post(new EventBusInfo<>(1012, json));
                                    String callNotice = data.getNickName() + " " + appContext.getResources().getString(R.string.msg21) + " " + data.getContent();
                                    Intent callIntent = new Intent(MyApp.getInstance().getApplicationContext(
                                    ), StartCallVideoActivity.class);
                                    Bundle bundle = new Bundle();
                                    // setAnswer(true) is applied before the data goes into the
                                    // bundle under userinfo, so StartCallVideoActivity receives it
                                    // marked that way; the notification carries callIntent to open
                                    // that activity.
                                    data.setAnswer(true);
                                    bundle.putParcelable("userinfo", data);
                                    callIntent.putExtras(bundle);
                                    NotificationHelper.showNotificationWithIntent(
                                            appContext.getResources().getString(R.string.msg22), callNotice, callNotice, callIntent);
                                    // After the call notification, the system-message tip event
                                    // goes out on BusProvider.
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    break;
                                case "13":  //视频通知
                                    LogUtil2.info("videolivemessage", "_____________13___________提醒提问者进入房间去对话");
                                    FileLogger.write("2", "消息13", "提醒提问者进入房间去对话");
                                    //提醒提问者进入房间去对话
                                    BusProvider.getInstance().post(new EventBusInfo<>(1013, json));
                                    break;
                                case "22001":
                                    // 22001 maps to event 1022; 22002 posts 1026 and then 1024,
                                    // both with the raw JSON, in that order.
                                    BusProvider.getInstance().post(new EventBusInfo<>(1022, json));
                                    break;
                                case "22002":
                                    BusProvider.getInstance().post(new EventBusInfo<>(1026, json));
                                    BusProvider.getInstance().post(new EventBusInfo<>(1024, json));
                                    break;
                                case "19":
                                    // Codes 19, 21 and 23 forward the raw JSON on the default bus
                                    // as events 52, 63 and 64, with no notification.
                                    EventBus.getDefault().post(new EventBusInfo<String>(52, json));
                                    break;
                                case "21": //关注回答者开播
                                    EventBus.getDefault().post(new EventBusInfo<String>(63, json));
                                    break;
                                case "23": //关注提问者开播
                                    EventBus.getDefault().post(new EventBusInfo<String>(64, json));
                                    break;
                                case "24": //直播的推送
                                    KLog.e("24 " + appContext.getResources().getString(R.string.msg40) + " " + json);
                                    StartLivePushBean livePushBean = new Gson().fromJson(json, new TypeToken<StartLivePushBean>() {
                                    }.getType());
                                    // A body Gson cannot fill, or one without data, ends the
                                    // branch before any notification or event.
                                    if (livePushBean == null || livePushBean.getData() == null) {
                                        break;
                                    }
                                    String nickName = "anickName";
                                    // build decides whose nickname heads the text: 0 uses
                                    // getAnickName and any other value getQnickName, e.g. build 1
                                    // shows the Q nickname; the initial "anickName" literal is
                                    // replaced in both cases.
                                    if (livePushBean.getData().getBuild() == 0) {
                                        nickName = livePushBean.getData().getAnickName();
                                    } else {
                                        nickName = livePushBean.getData().getQnickName();
                                    }
                                    String nickName1 = nickName;
                                    // Text is the nickname, msg39, then the content wrapped in
                                    // double quotes, used for both ticker and body, with 0 as the
                                    // last argument.
                                    NotificationHelper.showSimpleNotification(
                                            appContext.getResources().getString(R.string.msg38),
                                            nickName1 + appContext.getResources().getString(R.string.msg39) + "\"" + livePushBean.getData().getContent() + "\"",
                                            nickName1 + appContext.getResources().getString(R.string.msg39) + "\"" + livePushBean.getData().getContent() + "\"", 0);
                                    // Event 247 on BusProvider follows the notification; codes
                                    // 70001 and 70003 post the same id.
                                    BusProvider.getInstance().post(new EventBusInfo<String>(247));
                                    break;

                                case "28": //果果视频认证修改的推送
                                    LogUtil2.info("message", "28===" + json);
                                    // The 28 body is parsed with the shared gson into AddVBean;
                                    // getData() has to be present, since its certified value is
                                    // read straight away.
                                    AddVBean addVFaildBean = gson.fromJson(json, AddVBean.class);

                                    String certifyNotice = "";
                                    // Certified 2 builds a rejection text with the server's
                                    // reason, and 3 builds an approval text. Any other value
                                    // leaves certifyNotice empty, and the notification and event are
                                    // still sent with that empty text.
                                    if (addVFaildBean.getData().getCertified() == 2) {
                                        certifyNotice = appContext.getResources().getString(R.string.documents_review)
                                                + ":" + addVFaildBean.getData().getRefusereason()
                                                + appContext.getResources().getString(R.string.upload_authentication_materials);
                                    } else if (addVFaildBean.getData().getCertified() == 3) {
                                        certifyNotice = " " + appContext.getResources().getString(R.string.documents_review_approved) + " ";
                                    }
                                    NotificationHelper.showNotificationWithFlag(appContext.getResources().getString(R.string.msg36),
                                            certifyNotice, certifyNotice, false, null);
                                    // The system-message tip is posted whatever the certified
                                    // value, including when the text stayed empty.
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    break;
                                case "29":


                                    RewardNotice baseResponse = new Gson().fromJson(json,
                                            new TypeToken<RewardNotice>() {
                                            }.getType());

                                    // Like code 24, a body without data ends the branch with no
                                    // notification.
                                    if (baseResponse == null || baseResponse.getData() == null) {
                                        break;
                                    }

                                    // Text joins nickname, msg37 and content; the title msg19 is
                                    // also used by the 40301 branch, and 5 is passed as the last
                                    // argument.
                                    String nowLiveNotice = baseResponse.getData().getNickName() + " " + appContext.getResources().getString(R.string.msg37)
                                            + " " + baseResponse.getData().getContent();
                                    NotificationHelper.showSimpleNotification(appContext.getResources().getString(R.string.msg19), nowLiveNotice, nowLiveNotice, 5);
                                    break;
                                case "30": //推送30
                                    // 推送类型:   0--通知消息
                                    //1--果果问题  2--果果视频  3--抢答视频
                                    AskPushToMe complatinfo = gson.fromJson(json, AskPushToMe.class);
                                    // Type selects the target: 0 and 3 show a plain notice with
                                    // getMsg, 1 opens QuestionVideoDetailsActivity, 2 opens
                                    // AnswerVideoDetailsActivity; any other type shows nothing and
                                    // posts nothing.
                                    if (complatinfo.getData().getType() == 0) {
                                        String noticeTitle = appContext.getResources().getString(R.string.msg35);
                                        NotificationHelper.showNotificationWithFlag(noticeTitle, complatinfo.getData().getMsg(), complatinfo.getData().getMsg(), false, null);
                                        BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    } else if (complatinfo.getData().getType() == 1) {

                                        // The question row is filled field by field from data.ask
                                        // and its nested video and user, the same way as in the
                                        // 20301 branch.
                                        QuestionsRecommendModel questionsRecommendModel = complatinfo.getData();
                                        QuestionToBeBean.RowsBean rowsBeanQuesiton = new QuestionToBeBean.RowsBean();
                                        rowsBeanQuesiton.setQuestionvideourl(questionsRecommendModel.getAsk().getVideo().getVUrl());
                                        rowsBeanQuesiton.setQuestionpicurl(questionsRecommendModel.getAsk().getVideo().getPicUrl());
                                        rowsBeanQuesiton.setAskheadpic(questionsRecommendModel.getAsk().getUser().getHeadImgUrl());
                                        rowsBeanQuesiton.setAskname(questionsRecommendModel.getAsk().getUser().getNickName());
                                        rowsBeanQuesiton.setAsksex(questionsRecommendModel.getAsk().getUser().getSex());
                                        rowsBeanQuesiton.setAskposition(questionsRecommendModel.getAsk().getUser().getPosition());
                                        rowsBeanQuesiton.setAskcompany(questionsRecommendModel.getAsk().getUser().getCompany());
                                        rowsBeanQuesiton.setField(questionsRecommendModel.getAsk().getField());
                                        rowsBeanQuesiton.setFieldId(questionsRecommendModel.getAsk().getFieldId());
                                        rowsBeanQuesiton.setContent(questionsRecommendModel.getAsk().getContent());
                                        // getAsk().getId() goes through Integer.parseInt, so it
                                        // has to be a decimal integer string; a
                                        // NumberFormatException is not a JSONException and is not
                                        // caught by the handler at the end of this method.
                                        rowsBeanQuesiton.setQuestionid(Integer.parseInt(questionsRecommendModel.getAsk().getId()));
                                        rowsBeanQuesiton.setAskid(questionsRecommendModel.getAsk().getUser().getId());

                                        Intent intentQuestion = new Intent(MyApp.getInstance().getApplicationContext(
                                        ), QuestionVideoDetailsActivity.class);
                                        // QuestionVideoDetailsActivity receives the filled row
                                        // under the userInfo extra.
                                        intentQuestion.putExtra("userInfo", rowsBeanQuesiton);

                                        String noticeTitle = appContext.getResources().getString(R.string.msg35);
                                        NotificationHelper.showNotificationWithIntent(noticeTitle, complatinfo.getData().getMsg(), complatinfo.getData().getMsg(), intentQuestion);
                                        BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));

                                    } else if (complatinfo.getData().getType() == 2) {
                                        QuestionsRecommendModel questionsRecommendModel = complatinfo.getData();
                                        LookItemInfo4Hot.RowsBean rowsBeanVideo = new LookItemInfo4Hot.RowsBean();
                                        // Only the answer video's id is copied;
                                        // AnswerVideoDetailsActivity receives the otherwise empty
                                        // row under video_user_info.
                                        rowsBeanVideo.setId(questionsRecommendModel.getAnswer().getVideo().getId());

                                        Intent intentVideo = new Intent(MyApp.getInstance().getApplicationContext(
                                        ), AnswerVideoDetailsActivity.class);

                                        intentVideo.putExtra("video_user_info", rowsBeanVideo);

                                        String noticeTitle = appContext.getResources().getString(R.string.msg35);
                                        NotificationHelper.showNotificationWithIntent(noticeTitle, complatinfo.getData().getMsg(), complatinfo.getData().getMsg(), intentVideo);
                                        BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));

                                    } else if (complatinfo.getData().getType() == 3) {
                                        String noticeTitle = appContext.getResources().getString(R.string.msg35);
                                        // Type 3 builds the same plain notice as type 0, with
                                        // msg35 as title and getMsg as text.
                                        NotificationHelper.showNotificationWithFlag(noticeTitle, complatinfo.getData().getMsg(), complatinfo.getData().getMsg(), false, null);
                                        BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    }
                                    break;
                                case "15": //广场的推送
                                    VideoGuangChangBean videoGuangChangBean = gson.fromJson(json, VideoGuangChangBean.class);

                                    LookItemInfo4Hot.RowsBean squareRowsBean = new LookItemInfo4Hot.RowsBean();
                                    // Code 15 uses data.vid as the row id and opens
                                    // AnswerVideoDetailsActivity; it posts no event.
                                    squareRowsBean.setId(videoGuangChangBean.getData().getVid());
                                    Intent squareIntent = new Intent(MyApp.getInstance().getApplicationContext(
                                    ), AnswerVideoDetailsActivity.class);
                                    squareIntent.putExtra("video_user_info", squareRowsBean);
                                    // These strings are read through MyApp.getInstance() directly,
                                    // which resolves to the same application resources as
                                    // appContext.
                                    String mess = MyApp.getInstance().getApplicationContext().getResources().getString(R.string.you_txt) + " " + videoGuangChangBean.getData().getNickName() + " " + MyApp.getInstance().getApplicationContext().getResources().getString(R.string.upload_txt);
                                    NotificationHelper.showNotificationWithIntent(
                                            appContext.getResources().getString(R.string.msg35), mess, mess, squareIntent);
                                    break;
                                case "90001": //抢答结束
                                    // 90001 and 90002 forward the raw JSON on BusProvider as
                                    // events 115 and 114, with no notification.
                                    BusProvider.getInstance().post(new EventBusInfo<String>(115, json));
                                    break;
                                case "90002": //悬赏结束
                                    BusProvider.getInstance().post(new EventBusInfo<String>(114, json));
                                    break;
                                case "40301": //果果获得打赏
                                    AskPushToMe getDaShang = gson.fromJson(json, AskPushToMe.class);

                                    String tipNotice;
                                    // Text is nickname, msg18, money, the gold label, a comma,
                                    // then the video content; e.g. money 10 reads as nickname,
                                    // msg18, 10, gold label, comma, content.
                                    tipNotice = getDaShang.getData().getUser().getNickName() + " " +
                                            appContext.getResources().getString(R.string.msg18) + " " + getDaShang.getData().getMoney() + " "
                                            + appContext.getResources().getString(R.string.gold)
                                            + ", " + getDaShang.getData().getAnswer().getVideo().getContent();
                                    LookItemInfo4Hot.RowsBean tipRowsBean = new LookItemInfo4Hot.RowsBean();
                                    // Tapping opens AnswerVideoDetailsActivity with a row holding
                                    // only the answer video's id.
                                    tipRowsBean.setId(getDaShang.getData().getAnswer().getVideo().getId());
                                    Intent tipIntent = new Intent(MyApp.getInstance().getApplicationContext(
                                    ), AnswerVideoDetailsActivity.class);
                                    tipIntent.putExtra("video_user_info", tipRowsBean);
                                    NotificationHelper.showNotificationWithIntent(
                                            appContext.getResources().getString(R.string.msg19), tipNotice, tipNotice, tipIntent);

                                    // The cast here is (int) while the other counters use
                                    // (Integer); both unbox the stored Integer. With the default
                                    // of 0 the first tip stores 1, and event 227 follows.
                                    SharedPrefsHelper.putValue("system_interact_reward", (int) SharedPrefsHelper.getValue("system_interact_reward", 0) + 1);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(227));
                                    break;
                                case "20301": //果果被提问了
                                    AskPushToMe quesToConversation = gson.fromJson(json, AskPushToMe.class);

                                    String askNotice;
                                    // The asker's nickname comes from data.ask.user, not data.user
                                    // as in 40301 and 20501.
                                    askNotice = quesToConversation.getData().getAsk().getUser().getNickName() + " " +
                                            appContext.getResources().getString(R.string.ask_text) + " " + quesToConversation.getData().getAsk().getContent();
                                    QuestionsRecommendModel questionsRecommendModel = quesToConversation.getData();
                                    QuestionToBeBean.RowsBean rowsBeanQuesiton = new QuestionToBeBean.RowsBean();
                                    rowsBeanQuesiton.setQuestionvideourl(questionsRecommendModel.getAsk().getVideo().getVUrl());
                                    rowsBeanQuesiton.setQuestionpicurl(questionsRecommendModel.getAsk().getVideo().getPicUrl());
                                    rowsBeanQuesiton.setAskheadpic(questionsRecommendModel.getAsk().getUser().getHeadImgUrl());
                                    rowsBeanQuesiton.setAskname(questionsRecommendModel.getAsk().getUser().getNickName());
                                    rowsBeanQuesiton.setAsksex(questionsRecommendModel.getAsk().getUser().getSex());
                                    rowsBeanQuesiton.setAskposition(questionsRecommendModel.getAsk().getUser().getPosition());
                                    rowsBeanQuesiton.setAskcompany(questionsRecommendModel.getAsk().getUser().getCompany());
                                    rowsBeanQuesiton.setField(questionsRecommendModel.getAsk().getField());
                                    rowsBeanQuesiton.setFieldId(questionsRecommendModel.getAsk().getFieldId());
                                    rowsBeanQuesiton.setContent(questionsRecommendModel.getAsk().getContent());
                                    // Same integer precondition on getAsk().getId() as in the
                                    // type-1 branch of code 30.
                                    rowsBeanQuesiton.setQuestionid(Integer.parseInt(questionsRecommendModel.getAsk().getId()));
                                    rowsBeanQuesiton.setAskid(questionsRecommendModel.getAsk().getUser().getId());

                                    Intent questionIntent = new Intent(MyApp.getInstance().getApplicationContext(
                                    ), QuestionVideoDetailsActivity.class);
                                    questionIntent.putExtra("userInfo", rowsBeanQuesiton);

                                    NotificationHelper.showNotificationWithIntent(
                                            appContext.getResources().getString(R.string.msg24), askNotice, askNotice, questionIntent);
                                    // 20301 posts three BusProvider events in order: the
                                    // system-message tip, 231 and 20001. 20501 posts the same
                                    // three with the tip last, and 20401 posts only the tip and
                                    // 20001.
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    BusProvider.getInstance().post(new EventBusInfo<String>(231));
                                    BusProvider.getInstance().post(new EventBusInfo<String>(20001));
                                    break;

                                case "20401": //果果回答了视频
                                    AskPushToMe answerInfo = gson.fromJson(json, AskPushToMe.class);
                                    // The notification text is only the question content, with no
                                    // nickname.
                                    String askContent = answerInfo.getData().getAsk().getContent();
                                    LookItemInfo4Hot.RowsBean videoRowsBean = new LookItemInfo4Hot.RowsBean();
                                    // The row id comes from data.video, whereas the 40301 branch
                                    // reads it from data.answer.video.
                                    videoRowsBean.setId(answerInfo.getData().getVideo().getId());
                                    Intent videoIntent = new Intent(MyApp.getInstance().getApplicationContext(
                                    ), AnswerVideoDetailsActivity.class);
                                    videoIntent.putExtra("video_user_info", videoRowsBean);
                                    NotificationHelper.showNotificationWithIntent(
                                            appContext.getResources().getString(R.string.msg25), askContent, askContent, videoIntent);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    BusProvider.getInstance().post(new EventBusInfo<String>(20001));
                                    break;

                                case "20501": //果果抢答成功
                                    AskPushToMe ans = gson.fromJson(json, AskPushToMe.class);

                                    String answeredNotice;
                                    // Text joins data.user's nickname, the answered label and
                                    // data.ask's content.
                                    answeredNotice = ans.getData().getUser().getNickName() + " " +
                                            appContext.getResources().getString(R.string.answered) + " " + ans.getData().getAsk().getContent();
                                    LookItemInfo4Hot.RowsBean answerRowsBean = new LookItemInfo4Hot.RowsBean();
                                    answerRowsBean.setId(ans.getData().getVideo().getId());
                                    Intent answerIntent = new Intent(MyApp.getInstance().getApplicationContext(
                                    ), AnswerVideoDetailsActivity.class);
                                    answerIntent.putExtra("video_user_info", answerRowsBean);
                                    NotificationHelper.showNotificationWithIntent(
                                            appContext.getResources().getString(R.string.msg26), answeredNotice, answeredNotice, answerIntent);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(231));
                                    BusProvider.getInstance().post(new EventBusInfo<String>(20001));
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));

                                    break;

                                case "20011": //果果抢答后没有上线
                                    InviteFriend inviteFriend = gson.fromJson(json, InviteFriend.class);

                                    // Text is ten_minite_follow followed by the theme from
                                    // InviteFriend's data.
                                    String notOnlineNotice = appContext.getResources().getString(R.string.ten_minite_follow) + " " + inviteFriend.getData().getTheme();
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg23), notOnlineNotice, notOnlineNotice, true, null);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    break;

                                // 40201 and 40202 share this branch by fall-through, as do 40405
                                // and 40406 below.
                                case "40201": //名镜获得打赏
                                case "40202":
                                    AskPushToMe get_reward_by_mingjing = gson.fromJson(json, AskPushToMe.class);

                                    String rewardIncomeNotice;
                                    // The amount comes from getMoneys, while the 40301 branch
                                    // reads getMoney; the text ends with the amount and the yuan
                                    // label.
                                    rewardIncomeNotice = get_reward_by_mingjing.getData().getUser().getNickName() + " " +
                                            appContext.getResources().getString(R.string.msg27) + " " + get_reward_by_mingjing.getData().getAnswer().getVideo().getContent() + " "
                                            + appContext.getResources().getString(R.string.you_get_income)
                                            + " " + get_reward_by_mingjing.getData().getMoneys() + " " + appContext.getResources().getString(R.string.yuan);
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg28), rewardIncomeNotice, rewardIncomeNotice, true, OrderListActivity2_4_1.class);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));

                                    break;

                                case "40405": //打赏者回复名镜视频获得打赏
                                case "40406":
                                    AskPushToMe reward_by_mingjing = gson.fromJson(json, AskPushToMe.class);

                                    String replyRewardNotice;
                                    replyRewardNotice = reward_by_mingjing.getData().getUser().getNickName() + " " +
                                            appContext.getResources().getString(R.string.msg29) + " " + reward_by_mingjing.getData().getAnswer().getVideo().getContent() + " "
                                            + appContext.getResources().getString(R.string.you_get_income)
                                            + " " + reward_by_mingjing.getData().getMoneys() + " " + appContext.getResources().getString(R.string.yuan);

                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg30), replyRewardNotice, replyRewardNotice, true, null);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));

                                    break;

                                case "60000": //广播成功
                                    LogUtil2.info("message", "广播消息6=== " + json);
                                    // The raw body is saved before parsing, so the "7" branch can
                                    // later match its data.vid against a cancel push; a newer
                                    // 60000 push overwrites the older one.
                                    SharedPrefsHelper.putValue("sp_last_question_data", json);//本地存储
                                    AskPushToMe guangbo_info = gson.fromJson(json, AskPushToMe.class);

                                    String guangbo_liveNotice = appContext.getResources().getString(R.string.msg31);
                                    // showNotificationForPosition is given 60000 and
                                    // MainActivity.class; the 80003 branch calls it with 80003 the
                                    // same way.
                                    NotificationHelper.showNotificationForPosition(guangbo_liveNotice,
                                            guangbo_info.getData().getAsk().getContent(),
                                            guangbo_info.getData().getAsk().getContent(),
                                            60000, MainActivity.class);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    // After the tip, event 20002 goes out on BusProvider.
                                    BusProvider.getInstance().post(new EventBusInfo<String>(20002));
                                    break;
                                case "60001": //邀请推送
                                    LogUtil2.info("message", "消息60001=== " + json);
                                    InviteFriend invite_info = gson.fromJson(json, InviteFriend.class);

                                    // Text is the inviter nickname followed by ten_day_reward;
                                    // InviteHistoryActivity.class is passed as the final argument.
                                    String invite_liveNotice = invite_info.getData().getNickName() + " " + appContext.getResources().getString(R.string.ten_day_reward);
                                    NotificationHelper.showNotificationWithFlag(appContext.getResources().getString(R.string.msg32),
                                            invite_liveNotice, invite_liveNotice, false, InviteHistoryActivity.class
                                    );
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    break;
                                // 定向邀请推送
                                case "60100":
                                    LogUtil2.info("message", "定向消息61=== " + json);
                                    AskPushToMe quesNotice = gson.fromJson(json, AskPushToMe.class);
                                    String Notice = appContext.getResources().getString(R.string.invite_answer_txt);
                                    // The name and content both come from data.ask;
                                    // RecommendQuestionDetailsActivity.class is passed as the
                                    // final argument.
                                    String txtNotice = quesNotice.getData().getAsk().getUser().getNickName() + " " + appContext.getResources().getString(R.string.msg33) + " " + quesNotice.getData().getAsk().getContent();
                                    NotificationHelper.showNotificationWithFlag(Notice,
                                            txtNotice,
                                            txtNotice, false, RecommendQuestionDetailsActivity.class);
                                    // 60100 posts event 61 on BusProvider and, unlike its
                                    // neighbours, no system-message tip.
                                    BusProvider.getInstance().post(new EventBusInfo<String>(61));
                                    break;
                                case "60202": //定向回复失败推送
                                    AskPushToMe fail_invite = gson.fromJson(json, AskPushToMe.class);
                                    // getUnickName on AskPushToMe's data supplies the name for
                                    // 60202, 60203 and 60204.
                                    String fail_liveNotice = fail_invite.getData().getUnickName() + " " + appContext.getResources().getString(R.string.request_conversation_failed);
                                    NotificationHelper.showNotificationWithFlag(appContext.getResources().getString(R.string.msg34),
                                            fail_liveNotice, fail_liveNotice, false, null
                                    );
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    break;
                                case "60203": // 用户定向回复了名镜的广播
                                    AskPushToMe user_reply_to_mingjing_reward = gson.fromJson(json, AskPushToMe.class);

                                    String broadcastReplyNotice;
                                    // 60203 and 60204 build the same shape of text, the you label,
                                    // the nickname, then msg45 or msg44, under the same msg34
                                    // title.
                                    broadcastReplyNotice = appContext.getResources().getString(R.string.you) + " " + user_reply_to_mingjing_reward.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg45);
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg34), broadcastReplyNotice, broadcastReplyNotice, false, null);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));

                                    break;

                                case "60204": // 用户被果果定向回复 中签
                                    AskPushToMe user_reply_to_reward = gson.fromJson(json, AskPushToMe.class);

                                    String replyToYouNotice;
                                    replyToYouNotice = appContext.getResources().getString(R.string.you) + " " + user_reply_to_reward.getData().getUnickName() + " " + appContext.getResources().getString(R.string.msg44);
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg34), replyToYouNotice, replyToYouNotice, false, null);
                                    BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));

                                    break;

                                case "60205": //发问头衔认证审核失败
                                    AskPushToMe user_auth_faild = gson.fromJson(json, AskPushToMe.class);

                                    String authFailedNotice;

                                    // 60205 shows the server's msg field as the whole text and
                                    // posts no event.
                                    authFailedNotice = user_auth_faild.getData().getMsg();
                                    NotificationHelper.showNotificationWithFlag(
                                            appContext.getResources().getString(R.string.msg43), authFailedNotice, authFailedNotice, false, null);

                                    break;

                                // 关注果果开播
                                case "70001":
                                    // 70001 and 70002 differ in the nickname used, getAnickName
                                    // versus getQnickName, and in that only 70001 posts event 247.
                                    PlayBean playBean = gson.fromJson(json, PlayBean.class);
                                    String playBiNotice = appContext.getResources().getString(R.string.you_follow)
                                            + " " + playBean.getData().getAnickName() + " "
                                            + appContext.getResources().getString(R.string.live) + " "
                                            + playBean.getData().getContent();

                                    // The intent is built before the request and filled in later
                                    // by the callback, which captures it.
                                    Intent play_intent = new Intent(MyApp.getInstance().getApplicationContext(), VideoPlayBackActivity.class);

                                    // With an empty vid no request is made and none of the events
                                    // below are posted; the branch ends with no notification.
                                    if (!TextUtils.isEmpty(playBean.getData().getVid())) {

                                        // Posts the vid as id and getAId() as uids to
                                        // LIVE_PLAY_URL; string concatenation turns the number
                                        // into text, e.g. 42 becomes "42". The notification waits
                                        // for this asynchronous response.
                                        OkHttpUtils.post().url(ApiEndpoints.LIVE_PLAY_URL)
                                                .addParams("id", playBean.getData().getVid() == null ? "" : playBean.getData().getVid())
                                                .addParams("uids", "" + playBean.getData().getAId())
                                                .build()
                                                .execute(new SimpleCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                            }

                                            @Override
                                            public void onResponse(Object response, int id) {
                                                // The response is cast to PlayBean, so the callback
                                                // is relied on to deliver that type.
                                                handlePlayResult((PlayBean) response, id);
                                            }

                                            private void handlePlayResult(PlayBean result, int tag) {

                                                // Only a non-null result with status 1, non-null
                                                // data and a non-null hub shows the notification;
                                                // every other response, and onError, leaves it
                                                // unshown.
                                                if (result != null)
                                                    if (result.getStatus() == 1) {
                                                        // 拿到播放地址之后的处理
                                                        if (result.getData() != null)
                                                            if (result.getData().getHub() != null) {
                                                                // The whole data object from the response goes in as
                                                                // key_play_live, while vid comes from the push body,
                                                                // not from the response.
                                                                play_intent.putExtra("key_play_live", result.getData());
                                                                // 外部采集模式，默认false
                                                                play_intent.putExtra("extCapture", false);
                                                                play_intent.putExtra("vid", playBean.getData().getVid());
                                                                // 是否仅播放音频
                                                                play_intent.putExtra("audioOnly", false);

                                                                // 软件解码
                                                                play_intent.putExtra("swcodec", true);
                                                                // 是否有横竖屏控制
                                                                play_intent.putExtra("orientation", false);
                                                                NotificationHelper.showNotificationWithIntent(" " + appContext.getResources().getString(R.string.live) + " ",
                                                                        playBiNotice, playBiNotice, play_intent);
                                                            }
                                                    }
                                            }
                                        });
                                        // These events are posted right after the request is
                                        // queued, before any response, so subscribers react even
                                        // when no playable address comes back.
                                        BusProvider.getInstance().post(new EventBusInfo<String>(20004));
                                        BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                        BusProvider.getInstance().post(new EventBusInfo<String>(247));
                                    }
                                    break;

                                //  关注提问者开播  - 关注果果（提问者）开播
                                case "70002":
                                    PlayBean playqestion = gson.fromJson(json, PlayBean.class);
                                    String playquestionNotice = appContext.getResources().getString(R.string.you_follow)
                                            + " " + playqestion.getData().getQnickName() + " "
                                            + appContext.getResources().getString(R.string.live) + " "
                                            + playqestion.getData().getContent();

                                    Intent play_intent2 = new Intent(MyApp.getInstance().getApplicationContext(), VideoPlayBackActivity.class);

                                    // Same flow as 70001: nothing happens for an empty vid, and
                                    // the notification depends on the response while the events do
                                    // not.
                                    if (!TextUtils.isEmpty(playqestion.getData().getVid())) {
                                        OkHttpUtils.post().url(ApiEndpoints.LIVE_PLAY_URL)
                                                .addParams("id", playqestion.getData().getVid() == null ? "" : playqestion.getData().getVid())
                                                .addParams("uids", "" + playqestion.getData().getAId())
                                                .build()
                                                .execute(new SimpleCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                            }

                                            @Override
                                            public void onResponse(Object response, int id) {
                                                handlePlayResult((PlayBean) response, id);
                                            }

                                            private void handlePlayResult(PlayBean playBean, int tag) {

                                                if (playBean != null)
                                                    if (playBean.getStatus() == 1) {
                                                        // 拿到播放地址之后的处理
                                                        if (playBean.getData() != null)
                                                            if (playBean.getData().getHub() != null) {
                                                                // The response data goes in as key_play_live and the
                                                                // vid is taken from the push, with the same fixed
                                                                // flags as the 70001 branch.
                                                                play_intent2.putExtra("key_play_live", playBean.getData());
                                                                // 外部采集模式，默认false
                                                                play_intent2.putExtra("extCapture", false);
                                                                play_intent2.putExtra("vid", playqestion.getData().getVid());
                                                                // 是否仅播放音频
                                                                play_intent2.putExtra("audioOnly", false);

                                                                // 软件解码
                                                                play_intent2.putExtra("swcodec", true);
                                                                // 是否有横竖屏控制
                                                                play_intent2.putExtra("orientation", false);
                                                                NotificationHelper.showNotificationWithIntent(" " + appContext.getResources().getString(R.string.live) + " ",
                                                                        playquestionNotice, playquestionNotice, play_intent2);
                                                            }
                                                    }
                                            }
                                        });
                                        BusProvider.getInstance().post(new EventBusInfo<String>(20004));
                                        BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_SYSTEM_MESSAGE_TIP));
                                    }
                                    break;

                                case "70003":
                                    // 70003 only posts event 247, with no body attached.
                                    BusProvider.getInstance().post(new EventBusInfo<String>(247));
                                    break;


                                case "80003":
                                    // 视频被回复
                                    LogUtil2.info("message", "想要回答消息83=== " + json);
                                    // 80003 parses as AskPushToMe, using data.user's nickname and
                                    // data.ask's content for both ticker and text.
                                    AskPushToMe per_videos_reply = gson.fromJson(json, AskPushToMe.class);

                                    String per_videos_reply_Notice = appContext.getResources().getString(R.string.msg41);
                                    NotificationHelper.showNotificationForPosition(per_videos_reply_Notice,
                                            per_videos_reply.getData().getUser().getNickName() + " " +
                                                    appContext.getResources().getString(R.string.msg42) + " " + per_videos_reply.getData().getAsk().getContent(),
                                            per_videos_reply.getData().getUser().getNickName() + " " +
                                                    appContext.getResources().getString(R.string.msg42) + " " + per_videos_reply.getData().getAsk().getContent(),
                                            80003, MainActivity.class);
                                    // Two BusProvider events follow the notification, 1083 and
                                    // then 1084.
                                    BusProvider.getInstance().post(new EventBusInfo<String>(1083));
                                    BusProvider.getInstance().post(new EventBusInfo<String>(1084));
                                    break;
                            }
                        }

                        catch (JSONException e) {
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * register is passed straight to observeIncomingCall as the SDK's register flag: true
     * registers the observer and false unregisters.
     */
    public static void observeIncomingCalls(boolean register, MyApp application) {
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {

            @Override
            public void onEvent(AVChatData avChatData) {
                String extra = avChatData.getExtra();
                long chatId = avChatData.getChatId();
            }
        }, register);
    }

    /**
     * info only marks a retry: the failure handler passes "onFailed", and any other value, null
     * included, allows one retry.
     */
    public static void loginNim(final String account, final String token, final String info) {
        // The post-login window deadline is set before login starts, to now plus 5000 ms, so
        // notifications delivered during login already count against it. Example: called at
        // 1000000 ms, it stores 1005000.
        SharedPrefsHelper.putValue("launcherAppTime", System.currentTimeMillis() + 5000);
        LoginInfo loginInfo = new LoginInfo(account, token);
        LogUtil2.info("devurl", "nim loginInfo : acount = " + account);
        RequestCallback callback = new RequestCallback() {

            @Override
            public void onSuccess(Object param) {
                // The success parameter is cast to LoginInfo, so the SDK is relied on to hand back
                // that type.
                handleLoginSuccess((LoginInfo) param);
            }

            private void handleLoginSuccess(LoginInfo param) {
                LogUtil2.info("messagelive", "message===云信登录成功");
                // Each successful login, a retried one included, registers the online-status
                // observer.
                observeOnlineStatus();
            }

            @Override
            public void onFailed(int code) {
                // A failed login retries once, at once, with the same credentials, and the retry
                // moves the post-login window forward again. onException does nothing, so an
                // exception ends the attempts.
                if (!"onFailed".equals(info)) {
                    NimHelper.loginNim(account, token, "onFailed");
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        };
        // login is asynchronous; this method returns before any of the callbacks above runs.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /**
     * Registers with true, the SDK's register flag; only KICKOUT is acted on, and every other
     * status is just logged.
     */
    public static void observeOnlineStatus() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(
                new Observer<StatusCode>() {
                    public void onEvent(StatusCode status) {
                        KLog.e("User status changed to: " + status);
                        if (StatusCode.KICKOUT.equals(status)) {
                            // A kick-out while the app is in the background only sets kickedOut on
                            // the user manager; no logout or navigation happens here.
                            if(isAppInBackground(MyApp.getInstance())){

                                MyApp.getUserManagerFrom(MyApp.getInstance()).kickedOut.set(true);
                            }else{
                                // In the foreground, logout happens only when isRunning is false
                                // and at least 3000 ms have passed since lastTimeUseApp. Example:
                                // last use 2500 ms ago does nothing; 3200 ms ago logs out.
                                // Otherwise the kick-out is ignored.
                                if(!MyApp.getInstance().isRunning){
                                    UserPrefs userPrefs=new UserPrefs(MyApp.getInstance());
                                    if(System.currentTimeMillis()-userPrefs.lastTimeUseApp.get()>=3000){
                                        userPrefs.upgrade();
                                        // Order: upgrade on the prefs, SDK logout, navigation to
                                        // the login screen, then the LOGIN_OUT event on
                                        // BusProvider.
                                        NIMClient.getService(AuthService.class).logout();
                                        NimHelper.logoutToLogin();
                                        BusProvider.getInstance().post(new EventBusInfo<String>(EventType.EVENT_TYPE_LOGIN_OUT));
                                    }

                                }
                            }
                        }
                    }

                }, true);

    }

    /**
     * 网易云信退出登录
     */
    public static void logoutToLogin() {
        // The application is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start one
        // from it; CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task instead of
        // stacking another.
        Intent intent = new Intent(MyApp.getInstance(), SelectLoginWayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MyApp.getInstance().startActivity(intent);

        // After the login screen is started, it posts LogOutEvent and event 22 on BusProvider and
        // event 41 on the default bus, then clears every notification through NotificationHelper.
        BusProvider.getInstance().post(new LogOutEvent());
        EventBus.getDefault().post(new EventBusInfo<String>(41));
        BusProvider.getInstance().post(new EventBusInfo<String>(22));
        NotificationHelper.cancelAll();
    }

    /**
     * Reports background only when the app's own process is found with importance exactly
     * IMPORTANCE_BACKGROUND; any other importance, or no matching process, gives false.
     */
    public static boolean isAppInBackground(Context context){
        boolean isInBackground=false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取不同的进程
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            // The first process whose name equals the package name decides the result and the loop
            // stops; a process named with a suffix, such as p:remote, does not match.
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isInBackground = true;
                    Log.i("后台", appProcess.processName);
                } else {
                    isInBackground = false;
                    Log.i("前台", appProcess.processName);
                }
                break;
            }
        }

        // With no matching process the initial false is returned, so the caller treats the app as
        // in the foreground.
        return isInBackground;
    }

}
