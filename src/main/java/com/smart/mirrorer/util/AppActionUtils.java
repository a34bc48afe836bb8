/*
 * Static helpers that activities call for one-off actions, with no state kept between calls.
 * Server calls go through OkHttpUtils as asynchronous POSTs to ApiEndpoints URLs, and results come
 * back through SimpleCallback. Some helpers use the NIM SDK to log out, join a chat room, send
 * room messages or leave an audio/video room. Others open activities and system settings, show
 * dialogs, resize views for the navigation bar, or save an image to the gallery and upload it with
 * a token from the server. Several helpers read MyApp.getInstance().currentActivity and
 * MyApp.getUserManager(), so they depend on that shared app state being set.
 */
package com.smart.mirrorer.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.VideoPlayBackActivity;
import com.smart.mirrorer.activity.my.PersonalAnswerSettingActivity;
import com.smart.mirrorer.activity.other.PersonalBackgroundActivity;
import com.smart.mirrorer.activity.other.ShowPicActivity;
import com.smart.mirrorer.activity.wallet.WalletActivity2_4_1;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.appbackgound.ShunyuBackGroundActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.goin2app.MobileRegisterActivity;
import com.smart.mirrorer.base.goin2app.SelectLoginWayActivity;
import com.smart.mirrorer.bean.nim.PlayBean;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.service.NotificationHelper;
import com.smart.mirrorer.util.log.AnimationSequence;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AppActionUtils {

    /**
     * 启动相机拍照
     */
    public static File startCameraCapture(Activity activity) {
        // The file is created before the camera starts so that the caller gets back the same File
        // the camera writes into; request code 1 is what the activity's result handler will
        // receive.
        File file = CaptureFileUtil.createFile(ImagePickerUtil.createImageFileName());
        ImagePickerUtil.startCamera(
                activity, 1, file);
        return file;
    }

    public static void requestWechatPay(BaseActivity activity, String uid, String stockprice, String videoid,
                                        SimpleCallback callback) {
        // Only logs the values; the request below sends stockprice under "cashmoney" and videoid
        // under "type".
        com.socks.library.KLog.e("WECHAT_PAY CASHMONEY = " + stockprice + ",uid = " + uid + ",type" + videoid);
        // The request is asynchronous, and the caller's callback receives the result; the activity
        // parameter is not used.
        OkHttpUtils.post().url(ApiEndpoints.wechatPayUrl)
                .addParams("cashmoney", stockprice)
                .addParams("uid", uid)
                .addParams("type", videoid)
                .build().execute(callback);
    }

    public static void requestAliPay(BaseActivity activity, String uid, String stockprice, String videoid,
                                     SimpleCallback callback) {
        String privateKey = "YOUR_RSA_PRIVATE_KEY";
        String partner = "YOUR_ALIPAY_PARTNER_ID";
        String seller = "YOUR_ALIPAY_PARTNER_ID";
        // The request is sent only when all three local strings are non-empty; otherwise a warning
        // dialog is shown and the method returns before any network call.
        if (TextUtils.isEmpty(partner) || TextUtils.isEmpty(privateKey) || TextUtils.isEmpty(seller)) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getResources().getString(R.string.warning)).setMessage(activity.getResources().getString(R.string.need_set) + "PARTNER | " +
                    "RSA_PRIVATE| SELLER")
                    .setPositiveButton(activity.getResources().getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialoginterface, int i) {
                                    dialoginterface.dismiss();
                                }
                            }).show();
            return;
        }
        com.socks.library.KLog.e("AlI_PAY CASHMONEY = " + stockprice + ",uid = " + uid + ",type" + videoid);
        // Sends the same three form fields as requestWechatPay, but to alipayUrl.
        OkHttpUtils.post().url(ApiEndpoints.alipayUrl)
                .addParams("cashmoney", stockprice)
                .addParams("uid", uid)
                .addParams("type", videoid)
                .build().execute(callback);
    }

    public static void requestVideoReward(BaseActivity activity, String vid, String uid, String cashmoney, String type,
                                          SimpleCallback callback) {
        // Posts videoid, cashmoney, uid and type to wechatPayUrl; the request body is the same as
        // requestVideoTip's.
        OkHttpUtils.post().url(ApiEndpoints.wechatPayUrl)
                .addParams("videoid", vid)
                .addParams("cashmoney", cashmoney)
                .addParams("uid", uid)
                .addParams("type", type)
                .build().execute(callback);
    }

    public static void requestVideoTip(BaseActivity activity, String vid, String uid, String cashmoney, String type,
                                       SimpleCallback callback) {

        // Sends the same field set and URL as requestVideoReward, so the server can tell the two
        // apart only through the type value the caller passes.
        OkHttpUtils.post().url(ApiEndpoints.wechatPayUrl)
                .addParams("videoid", vid)
                .addParams("cashmoney", cashmoney)
                .addParams("uid", uid)
                .addParams("type", type)
                .build().execute(callback);
    }

    public static void requestSellerCommission(String vid, String uid, String cashmoney, String type, String
            sellUid, String sellCentStr,
                                               SimpleCallback callback) {
        // Adds the seller's uid and the commission share, sent as "percentage", to the usual video
        // payment fields. sellCentStr is sent as given, with no format check here.
        OkHttpUtils.post().url(ApiEndpoints.wechatPayUrl)
                .addParams("videoid", vid)
                .addParams("uid", uid)
                .addParams("cashmoney", cashmoney)
                .addParams("type", type)
                .addParams("sellUid", sellUid)
                .addParams("percentage", sellCentStr)
                .build().execute(callback);
    }

    public static void submitVideoSellRecord(String vid, String sellUid) {
        // Fire-and-forget: the response is cast to ResultData2 and its status is read but not
        // acted on, so callers get no feedback.
        OkHttpUtils.post().url(ApiEndpoints.cancelBuyStockUrl)
                .addParams("videoid", vid)
                .addParams("sellUid", sellUid)
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((com.smart.mirrorer.net.ResultData2) response, id);
            }

            public void handleResponse(com.smart.mirrorer.net.ResultData2 response, int id) {
                if (response != null) {
                    int status = response.getStatus();
                }
            }

        });
    }


    /**
     * 将dp转换为与之相等的px
     */
    public static float dpToPx(float dp) {
        Resources r = Resources.getSystem();
        // Multiplies by the system display density and adds 0.5 for rounding but returns a float
        // without truncating. For example, 10dp at density 3.0 gives 30.5. It uses
        // Resources.getSystem(), so it ignores any per-app density override.
        float px = dp * r.getDisplayMetrics().density + 0.5f;
        return px;
    }


    /**
     * 距上次使用超过30天，自动退出登录
     */
    public static void checkLoginExpired(BaseActivity activity) {
        // A stored value of 0 (the default) means no last-use time was saved, and the check below
        // skips the expiry in that case.
        Long lastLoginTime = (Long) SharedPrefsHelper.getValue("last_time_use_app", 0l);
        // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms; the L suffix keeps the product in long
        // arithmetic.
        long Constan30Day = 30L * 24 * 60 * 60 * 1000;
        com.socks.library.KLog.e("30天 sp值 = " + lastLoginTime + ",当前值 = " + System.currentTimeMillis() + ",Constan值 = " +
                Constan30Day);
        // The session counts as expired when at least 30 days have passed. For example, a last use
        // 2,600,000,000 ms ago is past the limit, and the user is logged out.
        if (lastLoginTime != 0 && System.currentTimeMillis() - lastLoginTime >= Constan30Day) {
            ToastUtils2.showShort(activity.getResources().getString(R.string.relogin));
            //退出这次登录
            logoutAndRedirect(activity);
        }
    }


    public static void logoutAndRedirect(BaseActivity activity) {
        // Local user data is cleared and event 22 is posted before the NIM logout, so subscribers
        // see the reset first.
        MyApp.getUserManager().reset();
        BusProvider.getInstance().post(new EventBusInfo(22));
        NIMClient.getService(AuthService.class).logout();
        Intent intentToLoginActivity = new Intent(activity, SelectLoginWayActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing login activity in the task and removes the
        // activities above it.
        intentToLoginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intentToLoginActivity);
        EventBusInfo loginSuccess = new EventBusInfo();
        // Event type 41 is posted after the login screen is started; its subscribers are outside
        // this class.
        loginSuccess.setType(41);
        BusProvider.getInstance().post(loginSuccess);
        if (activity != null) {
            activity.finish();
        }
        // Clears all notifications last, after the current activity has been finished.
        NotificationHelper.cancelAll();
    }

    public static void openHuaweiPermissionSettings(Activity activity) {
        // The intent's action is set to the package name, and the explicit component set below
        // decides which activity is opened.
        Intent intent = new Intent(activity.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Targets a vendor-specific permission manager activity; on devices without it,
        // startActivity throws and the catch shows a toast instead.
        ComponentName comp = new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.setComponent(comp);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            com.smart.mirrorer.util.ToastUtils2.showShort(activity.getResources().getString(R.string.system_not_find_set));
        }
    }

    public static void openAppDetailSettings(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above open the standard per-app details screen. The else-if covers API 8 and
        // below through the legacy InstalledAppDetails activity and its package-name extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            com.smart.mirrorer.util.ToastUtils2.showShort(activity.getResources().getString(R.string.system_not_find_set));
        }
    }

    /**
     * 对话框提示摄像机和麦克风权限是否可用
     */
    public static void showPermissionDialog(final boolean isCameraCanUse, final boolean isRecorderCanUse) {

        // The dialog is built inside a Runnable posted to the app handler, so this method can be
        // called from any thread that can reach MyApp.getHandler().
        MyApp.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.socks.library.KLog.e("弹出权限窗口");
                // The dialog is attached to whichever activity MyApp last recorded as current. The
                // cast assumes that activity is a BaseActivity, and nothing is shown when it is
                // null.
                BaseActivity activity = (BaseActivity) MyApp.getInstance().currentActivity;
                if (activity == null) {
                    com.socks.library.KLog.e("找不到BaseApplication中的 activity_old 无法弹窗");
                    return;
                }
                final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.QuanPing_Dialog).create();
                dialog.setCancelable(false);
                final Window window = dialog.getWindow();
                // show() comes before setContentView because the window only takes the custom
                // layout once the dialog has been shown; the dialog is also registered with the
                // activity.
                dialog.show();
                activity.setDialogInstance(dialog);

                window.setContentView(R.layout.dialog_is_camero_recorder_can_use);

                TextView tvCamerCanUse = (TextView) window.findViewById(R.id.tv_camero_can_use);
                // A usable camera gets the neutral style and a "camera on" label. An unusable one
                // gets the red style and a prompt to enable it.
                tvCamerCanUse.setBackgroundResource(isCameraCanUse ? R.drawable.shape_black31_tv : R.drawable
                        .shape_red_tv);
                tvCamerCanUse.setTextColor(Color.parseColor(isCameraCanUse ? "#313131" : "#bbff0000"));
                tvCamerCanUse.setText(isCameraCanUse ? MyApp.getInstance().getApplicationContext().getResources()
                        .getString(R
                        .string.have_open_camera) : MyApp.getInstance().getApplicationContext().getResources()
                        .getString(R.string.open_camera_pemission));
                tvCamerCanUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing when the camera is already usable. Otherwise the
                        // permission settings open and the dialog is dismissed, and since it is
                        // not cancelable, this is one of the only two ways to close it.
                        if (!isCameraCanUse) {
                            openPermissionSettings((BaseActivity) MyApp.getInstance().currentActivity);
                            dialog.dismiss();
                        }
                    }
                });

                TextView tvRecorderCanUse = (TextView) window.findViewById(R.id.tv_recorder_can_use);
                tvRecorderCanUse.setBackgroundResource(isRecorderCanUse ? R.drawable.shape_black31_tv : R.drawable
                        .shape_red_tv);
                tvRecorderCanUse.setTextColor(Color.parseColor(isRecorderCanUse ? "#313131" : "#bbff0000"));
                tvRecorderCanUse.setText(isRecorderCanUse ? MyApp.getInstance().getApplicationContext().getResources
                        ().getString(R.string.have_opne_microphone) : MyApp.getInstance().getApplicationContext()
                        .getResources().getString(R.string.open_microphone));
                tvRecorderCanUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the camera row: only an unusable microphone makes the row
                        // open settings and close the dialog.
                        if (!isRecorderCanUse) {
                            openPermissionSettings((BaseActivity) MyApp.getInstance().currentActivity);
                            dialog.dismiss();
                        }
                    }
                });

            }
        });
    }

    public static void openPermissionSettings(BaseActivity activity) {
        String brand = Build.MANUFACTURER;
        com.socks.library.KLog.e("手机厂商:" + brand);
        // Chooses the settings screen by an exact, case-sensitive match on Build.MANUFACTURER.
        // Both branches use MyApp's currentActivity, not the activity argument.
        if ("HUAWEI".equals(brand)) {
            openHuaweiPermissionSettings(MyApp.getInstance().currentActivity);
        } else {
            openAppDetailSettings(MyApp.getInstance().currentActivity);
        }
    }

    /**
     * 检测相机摄像头能不能使用
     */
    public static void checkCameraAndRecorder() {
        boolean isCameraCanUse = DeviceCapabilityChecker.hasCamera();
        boolean isRecorderCanUse = DeviceCapabilityChecker.hasMicrophone();

        com.socks.library.KLog.e("isCameraCanUse = " + isCameraCanUse + ",isRecorderCanUse = " + isRecorderCanUse);
        // The camera opens only when both the camera and the microphone are available. If either
        // is missing, the permission dialog shows the state of each one.
        if (isCameraCanUse && isRecorderCanUse) {
            ShunyuBackGroundActivity.openCamera();
        } else {
            showPermissionDialog(isCameraCanUse, isRecorderCanUse);
        }
    }

    public static AnimationSequence createShakeAnimation(View view) {
        int duration = 120;
        // ra1 and ra2 swing between -6 and +6 degrees over 120 ms each; the same two objects are
        // reused three times in the list.
        RotateAnimation ra1 = AnimationSequence.createRotation(-6, 6, duration, true);
        RotateAnimation ra2 = AnimationSequence.createRotation(6, -6, duration, true);

        // The step list is six alternating rotations followed by a shrink to 0.8 and a grow back
        // to 1, which is eight 120 ms steps in all.
        AnimationSequence as = AnimationSequence.create(view, true,
                ra1, ra2, ra1, ra2, ra1, ra2,
                AnimationSequence.createScale(1, 0.8f, duration, true),
                AnimationSequence.createScale(0.8f, 1, duration, true));

        return as;
    }


    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context activity) {
        int result = 0;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();

        try {
            // getRealMetrics is looked up by reflection. If the method is missing or fails, the
            // catch keeps result at 0, so callers get no margin.
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int displayHeight = windowManager.getDefaultDisplay().getHeight();
            // The bar height is the full physical height minus the height available to the app.
            // For example, a real height of 1920 and a usable height of 1794 give 126 px.
            result = realHeight - displayHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 如果是沉浸式的，需要处理虚拟导航栏的显示情况
     */
    public static void applyNavigationBarMargin(Context activity, View view) {
        // Only the bottom margin is replaced by the bar height, and any margin set earlier is
        // overwritten. Views with layout params other than these three types are left unchanged.
        int virtual_bar_height = getNavigationBarHeight(activity);
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            com.socks.library.KLog.e("bottomMargin before deal virtual_bar_height " + params.bottomMargin);
            params.bottomMargin = virtual_bar_height;
            com.socks.library.KLog.e("bottomMargin affter deal virtual_bar_height" + params.bottomMargin);
            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.bottomMargin = virtual_bar_height;
            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.bottomMargin = virtual_bar_height;
            view.setLayoutParams(params);
        }
    }

    /**
     * 拷贝到剪切板
     */
    public static void copyToClipboard(Context context, String content) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Uses the text-only setText on ClipboardManager, which replaces whatever the clipboard
        // held before.
        cm.setText(content);
    }

    /**
     * 给多人发送消息
     */
    public static void sendSmsToMany(Context mContext, String smsBody, ArrayList<String> amounts) {
        // Joins the recipients with ";" and no leading separator. For example, ["111","222"]
        // becomes "smsto:111;222"; an empty list gives "smsto:" with no recipient.
        String mUri = "";
        for (int i = 0; i < amounts.size(); i++) {
            mUri = mUri + (i == 0 ? "" : ";") + amounts.get(i);
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + mUri));
        intent.putExtra("sms_body", smsBody);
        // Opens the SMS app with the body filled in; the message is not sent automatically. If
        // mContext is not an Activity, the intent has no NEW_TASK flag added here.
        mContext.startActivity(intent);
    }

    /**
     * 给指定的人发个短信
     */
    public static void sendSms(Context mContext, String smsBody, String amount) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The recipient string is added to the URI without encoding.
        intent.setData(Uri.parse("smsto:" + amount));
        intent.putExtra("sms_body", smsBody);
        mContext.startActivity(intent);
    }

    /**
     * 获取用户基本信息
     */
    public static void getUserBaseInfo(String uid, SimpleCallback<ResultData2<UserBaseInfo>>
            simpleCallback) {
        // Asynchronous lookup by uid; the typed callback expects a ResultData2 that wraps a
        // UserBaseInfo.
        OkHttpUtils.post().url(ApiEndpoints.findUserUrl)
                .addParams("uid", uid)
                .build().execute(simpleCallback);
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long timeInMillis, String pattern) {
        // A new formatter is made on each call, with the default locale and the Calendar's default
        // time zone, so the output depends on the device settings.
        DateFormat fmt = new SimpleDateFormat(pattern);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        return fmt.format(c.getTime());
    }

    /**
     * 获取直播地址
     */
    public static void requestPlayInfo(final BaseActivity activity, String vid, String uidsForTrans, SimpleCallback<PlayBean>
            playBeanSimpleCallback) {
        // The log shows the signed-in uid from mSettings, but the request sends the uidsForTrans
        // argument under "uids".
        com.socks.library.KLog.e("观众拿到上次提问或者回答的vid=" + vid + ",uids=" + activity.mSettings.uid.get());
        OkHttpUtils.post().url(ApiEndpoints.getRtmpPlayUrl)
                .addParams("uids", uidsForTrans)
                .addParams("id", vid)
                .build().execute(playBeanSimpleCallback);
    }

    /**
     * 反馈离开直播间
     */
    public static void reportLeaveLive(final String vid, final String isShowMatch, final String plvid) {
        AppLogger.info("onDestroy", "关闭4");
        // Reports leaving a live session to endVideoUrl. vid goes under "channelid", isShowMatch
        // under "questionsType" and plvid under "calltime"; a status of 1 is logged as success.
        OkHttpUtils.post().url(ApiEndpoints.endVideoUrl)
                .addParams("channelid", vid)
                .addParams("questionsType", isShowMatch)
                .addParams("calltime", plvid)
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((com.smart.mirrorer.net.ResultData2) response, id);
            }

            public void handleResponse(com.smart.mirrorer.net.ResultData2 response, int id) {
                if (response != null) {
                    int status = response.getStatus();
                    if (1 == status) {
                        com.socks.library.KLog.e("leaveNIMLive success");
                    } else {
                        com.socks.library.KLog.e("leaveNIMLive false status = " + status);
                    }
                }
            }

        });
    }


    public static void confirmLiveStartTime(final String id) {
        Log.e("主流程", "begin confirmLiveStartTime:" + DateUtils.formatNow());
        // A new thread is started only to queue an asynchronous request; the callback reads the
        // status but does nothing with it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post().url(ApiEndpoints.videoCreateDateUrl)
                        .addParams("id", id)
                        .build().execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((com.smart.mirrorer.net.ResultData2) response, id);
                    }

                    public void handleResponse(com.smart.mirrorer.net.ResultData2 response, int id) {
                        if (response != null) {
                            int status = response.getStatus();
                        }
                    }

                });
            }
        }).start();
    }

    public static void enterChatRoom(String chatRoomNumber, RequestCallback
            requestCallback, Observer<List<ChatRoomMessage>> incomingChatRoomMsg) {
        String roomId = chatRoomNumber;
        Log.e("主流程", "加入聊天室 roomid = " + roomId);
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        // The room extension carries the user's avatar and uid, read from the user manager at call
        // time, alongside the nickname, so other members see them with this user.
        Map<String, Object> extention = new HashMap<String, Object>();
        extention.put("head", MyApp.getUserManager().head.get());
        extention.put("uid", MyApp.getUserManager().uid.get());
        data.setNick(MyApp.getUserManager().nick.get());
        data.setExtension(extention);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data)
                .setCallback(requestCallback);
        // Registers the message observer with register=true. A matching call with false is needed
        // to stop receiving, otherwise repeated joins stack up observers.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, true);
    }

    /**
     * 发送聊天室消息
     */
    public static void sendChatRoomMessage(String roomId, String content, RequestCallback requestCallback) {
        com.socks.library.KLog.e("主流程:发送消息 : " + content);
        // Builds a plain text message bound to roomId; the room must already have been joined for
        // the send to reach anyone.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content);
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, true) // 发送消息，此处resend参数为true
                .setCallback(requestCallback);


    }

    public static void openVideoPlayback(final String vid, String uidForTrans, final BaseActivity activity) {
        com.socks.library.KLog.e("vid = " + vid);
        // Empty or null vid returns before any request, so the null guard in the parameter below
        // never triggers.
        if (TextUtils.isEmpty(vid)) {
            com.socks.library.KLog.e("vid = null return ");
            return;
        }
        OkHttpUtils.post().url(ApiEndpoints.getRtmpPlayUrl)
                .addParams("id", vid == null ? "" : vid)
                .addParams("uids", uidForTrans)
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((PlayBean) response, id);
            }

            public void handleResponse(PlayBean response, int id) {
                // The player opens only when status is 1 and the play data includes a hub; other
                // replies, and errors in onError, are dropped silently.
                if (response != null && response.getStatus() == 1) {
                    if (response.getData() == null || response.getData().getHub() == null) {
                        return;
                    }
                    Intent callActivity = new Intent(activity, VideoPlayBackActivity.class);
                    // The play data goes in as "key_play_live", together with fixed flags that
                    // turn off external capture, audio-only and landscape and select the software
                    // codec.
                    callActivity.putExtra("key_play_live", response.getData());
                    callActivity.putExtra("extCapture", false);
                    callActivity.putExtra("vid", vid);
                    callActivity.putExtra("audioOnly", false);
                    callActivity.putExtra("swcodec", true);
                    callActivity.putExtra("orientation", false);
                    activity.startActivity(callActivity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * source为空时返回""，否则返回defaultValue
     */
    public static String emptyToDefault(String source, String defaultValue) {
        // Returns "" for null or empty source and defaultValue otherwise. For example, ("abc","x")
        // gives "x" and (null,"x") gives "".
        return TextUtils.isEmpty(source) ? "" : defaultValue;
    }


    public static void saveAndUploadImage(BaseActivity activity, String uid, String vid,
                                          String uploadKey, String currentPath,
                                          QiniuUploader.UploadCallback uploadCallback) {
        //保存起来，并上传
        String filePath = currentPath;
        // Keeps the part after the last "/", so "/sdcard/pics/a.jpg" gives "a.jpg". A path with no
        // slash is used whole.
        String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
        try {
            // A missing file is only logged. The method still goes on to the scan and the upload.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), filePath, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(activity, new String[]{filePath}, new String[]{"image/jpeg"}, null);
        } else {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                    filePath)));
        }
        //获取Token
        OkHttpUtils.post().url(ApiEndpoints.qiniuTokenUrl)
                .addParams("uid", activity.mSettings.uid.get())
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            // The uid and vid parameters are not used; the token request sends
            // activity.mSettings.uid.
            public void handleResponse(ResultData2<String> response, int id) {
                // A failed or non-1 response ends the flow silently, while a successful reply with
                // an empty token shows the upload-failed toast.
                if (response == null || response.getStatus() != 1) {
                    return;
                }
                String qiniuToken = response.getData();
                if (TextUtils.isEmpty(qiniuToken)) {
                    ToastUtils2.showShort(MyApp.getInstance().getApplicationContext().getResources().getString(R
                            .string.image_upload_failed_txt));
                    return;
                }
                //上传
                QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(activity), new File(filePath), uploadCallback, qiniuToken, uploadKey);

            }

        });
    }


    /**
     * 离开房间
     *
     * @param isCamera  关闭摄像头
     * @param isVideo   关闭视频后台
     * @param channelId 房间id 保证与创建房间id一致
     */
    public static void leaveAvChannel(boolean isCamera, boolean isVideo, String channelId) {
        // Does nothing when no channel id is given or the AV manager is not available.
        if (channelId == null || AVChatManager.getInstance() == null) {
            return;
        }
        // Preview and video are stopped before leaving the room; disableRtc runs right after
        // leaveRoom2 returns, without waiting for its callback.
        if (isCamera) {
            AVChatManager.getInstance().stopVideoPreview();
        }
        if (isVideo) {
            AVChatManager.getInstance().disableVideo();
        }
        AVChatManager.getInstance().leaveRoom2(channelId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                com.socks.library.KLog.e("leave channel success");
            }

            @Override
            public void onFailed(int i) {
                com.socks.library.KLog.e("leave channel failed, code:" + i);
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
        AVChatManager.getInstance().disableRtc();
    }

    public static void reportVideoWatch(String vid) {
        // Posts only the vid to deleteHistoryUrl; the response is cast and then ignored.
        OkHttpUtils.post().url(ApiEndpoints.deleteHistoryUrl)
                .addParams("vid", vid)
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2 response, int id) {
            }

        });
    }

    public static void showBindPhoneDialog(final BaseActivity activity,boolean isAnswer) {
        //弹出dialog，去绑定手机号
        final DialogBuilder dialogBuilder = DialogBuilder.create(activity, R.layout.dialog_go_bind_phone);

        dialogBuilder.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MobileRegisterActivity.class);
                // isAnswer is read inside the listener, so it must stay effectively final; it is
                // passed through to MobileRegisterActivity.
                intent.putExtra("isAnswer",isAnswer);
                activity.startActivity(intent);
                dialogBuilder.dismiss();

            }
        });
        dialogBuilder.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });
        // Shows the dialog through DialogBuilder.show with false, whose meaning is defined in
        // DialogBuilder.
        dialogBuilder.show(false);
    }

    /**
     * 跳转到手机注册
     */
    public static void goToMobileRegister(final BaseActivity activity,boolean isAnswer) {
        // Same navigation as the confirm button of showBindPhoneDialog, but without the dialog.
        Intent intent = new Intent(activity, MobileRegisterActivity.class);
        intent.putExtra("isAnswer",isAnswer);
        activity.startActivity(intent);
    }

    public static void openWalletActivity(Context activity, String weixiAcount, String aliAccount, String
            mobileTelephone, String coin, String currentMoney) {

        Intent intent = new Intent(activity, com.smart.mirrorer.activity.wallet.WalletActivity2_4_1.class);
        intent.putExtra("intent_key_weixin_acount", weixiAcount);
        intent.putExtra("intent_key_ali_acount", aliAccount);
        // The phone number goes under the extra key "intent_key_acount_nick"; WalletActivity2_4_1
        // has to read it by that key.
        intent.putExtra("intent_key_acount_nick", mobileTelephone);
        intent.putExtra("intent_key_coins", coin);
        intent.putExtra("intent_key_money", currentMoney);
        activity.startActivity(intent);
    }

    public static void openImagePreview(Activity activity, View imgHeadMore, String avatarUrl) {
        Intent intent = new Intent(activity, ShowPicActivity.class);
        intent.putExtra("imgUrl", avatarUrl);
        // From Lollipop on, a shared-element transition runs on imgHeadMore, matched by the name
        // "photos". Older versions scale the new activity up from the view's bounds, starting at
        // its top-left corner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, imgHeadMore,
                    "photos").toBundle());
        } else {
            ActivityCompat.startActivity(activity,
                    intent, android.support.v4.app.ActivityOptionsCompat.makeScaleUpAnimation(imgHeadMore,
                            imgHeadMore.getWidth(), imgHeadMore.getHeight(), 0, 0).toBundle());
        }
    }

    public static void openAnswerSetting(Activity activity, UserInfoBean userInfoBean) {
        Intent intent = new Intent(activity, PersonalAnswerSettingActivity.class);
        // UserInfoBean travels as the extra "guider_info", so it must be serializable or
        // parcelable through the intent.
        intent.putExtra("guider_info", userInfoBean);
        AppUtils.startActivityWithFade(activity, intent);
    }

    public static void openPersonalBackground(Activity activity) {
        Intent intent = new Intent(activity, PersonalBackgroundActivity.class);
        // Type 1 is passed to PersonalBackgroundActivity, which decides what it means.
        intent.putExtra("type", 1);
        AppUtils.startActivityWithFade(activity, intent);
    }

    public static void showEmptyView(RecyclerView recyclerView, com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, boolean loadSucc, String str, String str1, View.OnClickListener onClickListener) {
        View emptyView;
        // When baseQuickAdapter.getEmptyView() returns null, a new layout_empty_hint view is
        // inflated and passed to setEmptyView(). Otherwise the returned view is updated in place.
        if (baseQuickAdapter.getEmptyView() == null) {

            emptyView = AppUtils.inflateWithParent(R.layout.layout_empty_hint, recyclerView);

            baseQuickAdapter.setEmptyView(emptyView);
        } else {
            //如果载入过了，怎么提示网络错误？
            emptyView = baseQuickAdapter.getEmptyView();
        }

        // Assumes the empty layout contains iv_empty, tv_empty and tv_empty2; the empty view set
        // by the adapter must use the same ids.
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty);
        TextView tv2 = (TextView) emptyView.findViewById(R.id.tv_empty2);
        // A null listener leaves any earlier click handler on tv2 in place.
        if (onClickListener != null) {
            tv2.setOnClickListener(onClickListener);
        }
        // On success, both texts come from the arguments. On failure, only the first text and the
        // image change, and tv2 keeps its old text. The image is set only in the failure branch,
        // so a reused view keeps the broken-network image after a later success.
        if (loadSucc) {
            tv.setText(str);
            tv2.setText(str1);
        } else {
            tv.setText(MyApp.getInstance().getApplicationContext().getResources().getString(R.string
                    .net_error_refresh));
            iv_empty.setImageResource(R.mipmap.empty_net_broken);
        }

    }

}
