/*
 * Application that sets up process-wide state at start: locale, field list, greenDAO session, the
 * NIM SDK with its observers, and an activity lifecycle watcher that tracks foreground state and
 * applies a stored kick-out on return. Static lazy getters hand out single UserPrefs, upload,
 * WeChat and Volley objects, each built on first use. The static handler turns notification taps
 * into screen launches or a follow request. onCreate has to run before the static helpers, since
 * they read instance, resources and configuration.
 */
package com.smart.mirrorer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.UploadManager;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.bean.other.FieldsByStringBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.greendao.MirrorerOpenHelper;
import com.smart.mirrorer.greendao.gen.DaoSession;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.JsonUtils;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.nim.NimHelper;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import com.smart.mirrorer.event.EventBusIndex;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 应用入口：初始化数据库、事件总线、云信、上传、用户设置和语言
 */
public class MyApp extends Application {

    /**
     * Set first in onCreate; getUserManager reads it.
     */
    private static MyApp instance;
    private static UserPrefs userManager;
    private static UploadManager uploadManager;
    private static IWXAPI wxApi;

    /** 当前语言，"zh" 为中文，其他为英文 */
    public static String language = "zh";
    /** 全部领域 */
    public static List<FieldNewBean.RowsBean> fieldList = new ArrayList<>();
    public static BDLocation location;
    /**
     * Set true once any activity is created; nothing here resets it.
     */
    public static boolean isStarted;
    /**
     * True while at least one activity is started.
     */
    public static boolean isForeground;
    public static Configuration configuration;
    public static Resources resources;
    public static DisplayMetrics displayMetrics;

    /** 通知里的点击：what 1 打开用户主页，what 2 打开视频详情，what 3 关注 */
    public static Handler handler;

    /**
     * The last resumed activity, cleared when that same activity is destroyed.
     */
    public Activity currentActivity;
    public boolean isLoggedIn;
    public boolean isConnected = true;
    /** Running in the background: no activity started (NimHelper acts on a kick-out only when false). */
    public boolean isRunning;

    private DaoSession daoSession;
    private RequestQueue requestQueue;
    /**
     * Count of activities started but not yet stopped; it drives isForeground, isRunning and the
     * kick-out check.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Resetting the lazy singletons makes the getters build them anew for this application
        // object.
        userManager = null;
        uploadManager = null;
        wxApi = null;
        // A main-looper handler, so openFromNotice runs on the UI thread whichever thread posts
        // the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                openFromNotice(msg);
            }
        };
        try {
            EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // 同一进程内已安装（应用对象重建时）
        }

        // These statics must be set before setCurrentLanguage, which updates configuration and
        // resources.
        resources = getResources();
        configuration = resources.getConfiguration();
        displayMetrics = resources.getDisplayMetrics();
        // The saved language; empty means follow the system, as setCurrentLanguage decides.
        setCurrentLanguage((String) SharedPrefsHelper.getValue("language", ""));
        // Runs after the language is set, so the fields are fetched in that language.
        loadFieldData();

        // The session is created before NimHelper receives it for its notification observer.
        daoSession = new SchemaDaoMaster(new MirrorerOpenHelper(this).getWritableDb()).newSession();

        // NIM is initialized before its observers are registered.
        NIMClient.init(this, null, NimHelper.createSdkOptions(this));
        NimHelper.registerCustomNotificationObserver(this, daoSession);
        NimHelper.observeIncomingCalls(true, this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                isStarted = true;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Back in the foreground: a kick stored while in the background logs out now.
                if (startedActivities++ == 0 && getUserManager().kickedOut.get()) {
                    // Reached only when the count was 0 before this start, as on return from the
                    // background but not when moving between two screens, and a kick-out is
                    // stored.
                    getUserManager().upgrade();
                    NIMClient.getService(AuthService.class).logout();
                    NimHelper.logoutToLogin();
                }
                isForeground = true;
                // Any started activity means the app is no longer in the background.
                isRunning = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When switching screens the next activity starts before the old one stops, so the
                // count goes 1 to 2 to 1 and stays above 0.
                startedActivities--;
                isForeground = startedActivities > 0;
                // isRunning becomes true only when no activity remains started.
                isRunning = !isForeground;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the current activity is cleared; if another one has resumed since, it stays
                // current.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    private void openFromNotice(Message msg) {
        Bundle data = msg.getData();
        Intent intent;
        // what 1 expects "uid" and "role" in the message data; what 2 expects "vid".
        if (msg.what == 1) {
            intent = new Intent(this, UserInfomationActivity.class);
            intent.putExtra("keyUseUid", data.getString("uid"));
            intent.putExtra("role", data.getInt("role"));
        } else if (msg.what == 2) {
            intent = new Intent(this, AnswerVideoDetailsActivity.class);
            intent.putExtra("VID", data.getString("vid"));
        } else if (msg.what == 3) {
            // 关注通知里的"去关注"
            OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                    .addParams("uid", getUserManager().uid.get())
                    .addParams("buid", data.getString("buid"))
                    .build()
                    .execute(new SimpleCallback<ResultData2>() {
                        @Override
                        public void onResponse(ResultData2 response, int id) {
                        }
                    });
            // The follow request's response is ignored; returning here skips the activity launch
            // below.
            return;
        } else {
            // Any other what value is ignored.
            return;
        }
        // Starting an activity from the application context needs the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return handler;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static UserPrefs getUserManager() {
        // Passes the application object, so it works only after onCreate has set instance.
        return getUserManagerFrom(instance);
    }

    public static UserPrefs getUserManagerFrom(Context context) {
        // Built once with the application context; later calls ignore their context argument.
        if (userManager == null) {
            userManager = new UserPrefs(context.getApplicationContext());
        }
        return userManager;
    }

    public static UploadManager getUploadManagerFrom(Context context) {
        if (uploadManager == null) {
            // 上传地址来自设置：与接口服务同一主机
            String upHost = ApiEndpoints.BASE.replaceFirst("^https?://", "");
            // Fully qualified because Android's Configuration is already imported; HTTPS is used
            // only when the base starts with "https:", and putThreshhold gets 1 << 30, which is
            // 1,073,741,824 bytes.
            com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                    .zone(new FixedZone(new String[]{upHost}))
                    .useHttps(ApiEndpoints.BASE.startsWith("https:"))
                    .putThreshhold(1 << 30)
                    .build();
            uploadManager = new UploadManager(config);
        }
        return uploadManager;
    }

    public static IWXAPI getWxApiFrom(Context context) {
        if (wxApi == null) {
            // Reads the same system property as Config.WECHAT_APP_ID; the API object is registered
            // once, on first call.
            String appId = System.getProperty("mirrorer.wx.appid", "");
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
            wxApi.registerApp(appId);
        }
        return wxApi;
    }

    /** 应用语言：保存的 "zh"/"en"，没有保存时跟随系统 */
    public static void setCurrentLanguage(String lang) {
        // For null or empty input, a system language of "zh" gives "zh" and anything else gives
        // "en".
        if (TextUtils.isEmpty(lang)) {
            lang = Locale.getDefault().getLanguage().equals("zh") ? "zh" : "en";
        }
        language = lang;
        // Any value other than "zh" selects English, though language keeps the value exactly as
        // given.
        Locale locale = "zh".equals(lang) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        // setLocale exists from API 17; older devices set the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        // Updates the shared application Resources, so strings loaded afterwards follow the new
        // locale.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /** 按当前语言拉取全部领域，存入 fieldList */
    public static void loadFieldData() {
        // Any language other than "zh" requests English fields.
        final String lang = "zh".equals(language) ? "zh" : "en";
        AppActions.fetchFieldsByLang(lang, new SimpleCallback<ResultData2<FieldsByStringBean>>() {
            @Override
            public void onResponse(ResultData2<FieldsByStringBean> response, int id) {
                // Status 1 with data counts as success; otherwise fieldList keeps its old
                // contents.
                if (response == null || response.getStatus() != 1 || response.getData() == null) {
                    return;
                }
                String content = response.getData().getContent();
                // The raw JSON is saved under a per-language key before it is parsed.
                SharedPrefsHelper.putValue("zh".equals(lang) ? "allfieldsZh" : "allfieldsEn", content);
                List<FieldNewBean.RowsBean> rows = JsonUtils.parseList(content, FieldNewBean.RowsBean.class);
                // The list is refilled in place, so anyone holding this list reference sees the
                // new rows.
                fieldList.clear();
                fieldList.addAll(rows);
            }
        });
    }

    public void onMainActivityCreated() {
        // Nothing in this class sets isLoggedIn back to false.
        isLoggedIn = true;
    }

    /** 通知各页面刷新 */
    public void postRefreshEvent() {
        BusProvider.getInstance().post(new EventBusInfo<>(EventType.EVENT_TYPE_REFRESH_MY_CENTER_DATA));
    }

    public <T> void addRequest(Request<T> request, Object tag) {
        // The tag lets cancelRequest drop every queued request that shares it.
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public void cancelRequest(Object tag) {
        getRequestQueue().cancelAll(tag);
    }

    private RequestQueue getRequestQueue() {
        // The Volley queue is created on the first add or cancel.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
