/*
 * Builds and posts status-bar notifications from static methods that share a NotificationManager
 * reference, the last builder and a running id counter. Each show method fills the builder the
 * same way: title, text, ticker, default priority, auto-cancel, vibrate, launcher icon and current
 * time. It then picks a content PendingIntent and posts under notificationId++, so every call
 * takes a fresh slot. The variants differ in when the notice sound plays (isStarted false,
 * isForeground false, or always) and where a tap leads. IM notifications instead reuse one id per
 * key stored in notificationIds, so later messages replace earlier ones.
 */
package com.smart.mirrorer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class NotificationHelper {
    /**
     * This is set only by the show methods, so cancelAll and cancelNotification do nothing until
     * one of them has run.
     */
    public static NotificationManager notificationManager;
    public static NotificationCompat.Builder notificationBuilder;
    /**
     * This is the next id for post-increment callers. With the counter at 3,
     * notify(notificationId++) posts as 3 and leaves 4.
     */
    public static int notificationId = 1;
    /**
     * Maps the vid given to showImMessageNotification to the id it was first posted under.
     * cancelNotification looks up the same key.
     */
    public static Map<String, Integer> notificationIds = new HashMap<>();

    public static final int NOTIFICATION_TYPE_1 = 1;
    public static final int NOTIFICATION_TYPE_2 = 2 ;
    public static final int NOTIFICATION_TYPE_3 = 3;
    public static final int NOTIFICATION_TYPE_4 = 4;
    public static final int NOTIFICATION_TYPE_5 = 5;
    public static final int NOTIFICATION_TYPE_6 = 6;

    /**
     * The sound plays only while MyApp.isStarted is false, but the notification is posted either
     * way. A tap opens MainActivity.
     */
    public static void showNotification(String title, String text, String ticker) {

        if (!MyApp.isStarted) {
            RingtonePlayer.play(R.raw.shunyu_notice, false);
        }
        LogUtil2.error("调用发通知方法 showNotification ");
        LogUtil2.error("当前处于后台台,可以发送");
        notificationManager = (NotificationManager) MyApp.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(MyApp.getInstance());
        notificationBuilder.setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());

        // createMainIntent runs before the post-increment below, so its id extra equals the id
        // this notification is posted under.
        notificationBuilder.setContentIntent(createMainIntent());
        notificationManager.notify(notificationId++, notificationBuilder.build());
    }

    /**
     * 根据类型,发送不同的通知栏通知
     * @param title
     * @param text
     * @param ticker
     * @param type
     */
    public static void showNotificationForPosition(String title, String text, String ticker, int type,Class<?> clz) {

            // Unlike the other variants, this one plays the sound and posts no matter the app
            // state.
            RingtonePlayer.play(R.raw.shunyu_notice, false);
            notificationManager = (NotificationManager) MyApp.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(MyApp.getInstance());
            notificationBuilder.setContentTitle(title)
                    .setContentText(text)
                    .setTicker(ticker)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis());

            LogUtil2.info("mainposition", "otification=====" + type);


            Intent notificationIntent = new Intent(MyApp.getInstance(), clz);
            //用于判断那种通知类型
            notificationIntent.putExtra("type", type);
            // The request code is the current time cast to int, so intents built in different
            // milliseconds stay distinct. Under FLAG_UPDATE_CURRENT, a matching request code would
            // have its extras overwritten.
            PendingIntent contentIntent = PendingIntent.getActivity(MyApp.getInstance(), (int) System.currentTimeMillis(),
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(contentIntent);
            notificationManager.notify(notificationId++, notificationBuilder.build());
    }

    public static void showNotificationWithFlag(String title, String text, String ticker, boolean flag,Class<?> clz) {
        if (!MyApp.isStarted) {
            RingtonePlayer.play(R.raw.shunyu_notice, false);
        }
        notificationManager = (NotificationManager) MyApp.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(MyApp.getInstance());
        notificationBuilder.setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());

        PendingIntent intent;
        // A null clz falls back to MainActivity. Otherwise clz is opened with the type extra fixed
        // at 13.
        if(null ==clz) {
            intent = createMainIntent();
        }else {
            Intent notificationIntent = new Intent(MyApp.getInstance(), clz);
            //用于判断那种通知类型
            notificationIntent.putExtra("type", 13);
            intent = PendingIntent.getActivity(MyApp.getInstance(), (int) System.currentTimeMillis(),
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationBuilder.setContentIntent(intent);
        notificationManager.notify(notificationId++, notificationBuilder.build());
    }

    /**
     * The caller supplies the whole Intent, which is wrapped as an activity PendingIntent. A null
     * Intent falls back to MainActivity.
     */
    public static void showNotificationWithIntent(String title, String text, String ticker, Intent intent) {
        if (!MyApp.isStarted) {
            RingtonePlayer.play(R.raw.shunyu_notice, false);
        }
        notificationManager = (NotificationManager) MyApp.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(MyApp.getInstance());
        notificationBuilder.setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());

        //直接传一个Intent,点击事件直接跳转处理
        PendingIntent pendingIntent;
        if(null ==intent) {
            pendingIntent = createMainIntent();
        }else {
            pendingIntent = PendingIntent.getActivity(MyApp.getInstance(), (int) System.currentTimeMillis(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId++, notificationBuilder.build());
    }

    /**
     * 在没有程序在运行的情况下,才发通知
     * 根据类型,发送不同的通知栏通知
     *
     * @param title
     * @param text
     * @param ticker
     * @param type
     */
    public static void showNotificationIfEnabled(String title, String text, String ticker, int type,Class<?> clz) {
        // The foreground check gates everything here: while isForeground is true, no sound plays
        // and nothing is posted.
        if (!MyApp.isForeground) {
            RingtonePlayer.play(R.raw.shunyu_notice, false);
            notificationManager = (NotificationManager) MyApp.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(MyApp.getInstance());
            notificationBuilder.setContentTitle(title)
                    .setContentText(text)
                    .setTicker(ticker)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis());

            LogUtil2.info("mainposition", "otification=====" + type);


            // There is no MainActivity fallback for clz in this method, unlike
            // showNotificationWithFlag.
            Intent notificationIntent = new Intent(MyApp.getInstance(), clz);
            //用于判断那种通知类型
            notificationIntent.putExtra("type", type);
            PendingIntent contentIntent = PendingIntent.getActivity(MyApp.getInstance(), (int) System.currentTimeMillis(),
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(contentIntent);
            notificationManager.notify(notificationId++, notificationBuilder.build());

        }
    }

    public static void showNotificationDefault(String title, String text, String ticker) {
        LogUtil2.error("调用发通知方法 showNotification ");
        // This uses the same foreground gate as showNotificationIfEnabled, but a tap always leads
        // to MainActivity.
        if (!MyApp.isForeground) {
            RingtonePlayer.play(R.raw.shunyu_notice, false);
            notificationManager = (NotificationManager) MyApp.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(MyApp.getInstance());
            notificationBuilder.setContentTitle(title)
                    .setContentText(text)
                    .setTicker(ticker)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis());


            notificationBuilder.setContentIntent(createMainIntent());
            notificationManager.notify(notificationId++, notificationBuilder.build());
        }
    }

    /**
     * This behaves like showNotification: the sound plays only when isStarted is false, and a tap
     * opens MainActivity.
     */
    public static void showSimpleNotification(String title, String text, String ticker, int type) {
        if (!MyApp.isStarted) {
            RingtonePlayer.play(R.raw.shunyu_notice, false);
        }
        LogUtil2.error("调用发通知方法 showNotification ");
        notificationManager = (NotificationManager) MyApp.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(MyApp.getInstance());
        notificationBuilder.setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());

        notificationBuilder.setContentIntent(createMainIntent());
        notificationManager.notify(notificationId++, notificationBuilder.build());

    }

    /**
     * 显示通知，最普通的情况，非IM消息被清理，或者聊天界面的不是该帐号的才显示通知
     */
    public static void showImMessageNotification(String vid, IMMessage message) {

        if (!MyApp.isStarted) {
            RingtonePlayer.play(R.raw.shunyu_notice, false);
        }
        LogUtil2.error("调用发通知方法 showNotification ");
        LogUtil2.error("当前处于后台台,可以发送");
        notificationManager = (NotificationManager) MyApp.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(MyApp.getInstance());
        // The title comes from the sender's nickname, and the text and ticker come from the
        // message content.
        notificationBuilder.setContentTitle(message.getFromNick())
                .setContentText(message.getContent())
                .setTicker(message.getContent())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());

        // A null result means the message's vid matches the vid passed in, and then nothing is
        // posted.
        PendingIntent intent = createImIntent(vid, message);
        if (intent != null) {
                notificationBuilder.setContentIntent(intent);
                // The first message for a vid advances the counter and keeps that id; later ones
                // reuse it. With the counter at 4, a new vid "a" moves it to 5 and is posted as 5.
                // The next message for "a" is posted as 5 again, replacing the first.
                if (notificationIds.containsKey(vid)) {
                    notificationManager.notify(notificationIds.get(vid), notificationBuilder.build());
                } else {
                    notificationId++;
                    notificationIds.put(vid, notificationId);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
        }
    }

    /**
     * 通知启动入口Intent
     */
    public static PendingIntent createMainIntent() {
        Intent mainActivityIntent = new Intent(MyApp.getInstance(), MainActivity.class);
        // The extra carries the counter's value at the moment the intent is built.
        mainActivityIntent.putExtra("id", notificationId);
        return PendingIntent.getActivity(MyApp.getInstance(), (int) System.currentTimeMillis(),
                mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Falls back to the main intent when the sender is not in the local user cache, when the
     * message has no remote extension, when msg_type is not an Integer equal to 6, or when reading
     * the extension throws. It returns null when the message vid equals the caller's vid.
     * Otherwise it returns a MainActivity intent without the id extra.
     */
    public static PendingIntent createImIntent(String vid, IMMessage message) {
        if (NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount()) == null) {
            return createMainIntent();
        }
        Map<String, Object> map = message.getRemoteExtension();
        if (map == null) {
            return createMainIntent();
        }
        MsgInfo msgInfo = new MsgInfo();
        try {
            Object msgTpye = map.get("msg_type");
            // msg_type must be a boxed Integer; a value of 6 held as a String or Long takes the
            // fallback.
            if (msgTpye instanceof Integer) {
                if (Integer.parseInt(msgTpye.toString()) == 6) {
                    // If the vid entry is missing, toString throws, and the catch below turns that
                    // into the main intent.
                    msgInfo.setVideoId(map.get("vid").toString());
                } else {
                    return createMainIntent();
                }
            } else {
                return createMainIntent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return createMainIntent();
        }

        if (TextUtils.equals(vid, msgInfo.getVideoId())) {
            return null;
        }
        // Unlike createMainIntent, this intent has no id extra.
        Intent mainActivityIntent = new Intent(MyApp.getInstance(), MainActivity.class);
        return PendingIntent.getActivity(MyApp.getInstance(), (int) System.currentTimeMillis(),
                mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * This clears every notification the app has posted. notificationIds keeps its entries, so
     * later IM messages for the same vid reuse their old ids.
     */
    public static void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }



    /**
     * Keys not stored by showImMessageNotification, or a call made before any show method, do
     * nothing.
     */
    public static void cancelNotification(String accountId) {
        if (notificationManager != null && notificationIds.containsKey(accountId)) {
            notificationManager.cancel(notificationIds.get(accountId));
        }
    }
}
