/*
 * Runs the app's home screen: four tab fragments in one frame, switched by a bottom RadioGroup or
 * by integer-typed bus events. Creation binds views, reads permissions, opens a greenDAO session,
 * registers for the bus and for connectivity broadcasts, builds the tab list, and starts the
 * profile request, the update check and the location service. onEventMainThread is the central
 * router. It switches tabs, opens call, appraise and payment screens, and stores pushed messages
 * through daoSession, raising per-user unread markers in SharedPrefsHelper keyed by userId. The
 * first location it receives goes to the server through the handler. onDestroy reverses the
 * registrations and clears the static instance.
 */
package com.smart.mirrorer.activity.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.conversation.ChatAppraiseActivity;
import com.smart.mirrorer.activity.conversation.TextChatAskUnPayActivity;
import com.smart.mirrorer.activity.other.AppraiseActivity2_2_1;
import com.smart.mirrorer.activity.other.ConvertInviteCodeActivity;
import com.smart.mirrorer.activity.other.StartCallVideoActivity;
import com.smart.mirrorer.activity.other.StockDialogActivity;
import com.smart.mirrorer.activity.other.UnPayActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.appbackgound.ShunyuBackGroundActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.AskBean;
import com.smart.mirrorer.bean.conversation.CallVideoCommingBean;
import com.smart.mirrorer.bean.conversation.ChatPayBean;
import com.smart.mirrorer.bean.other.NoPayOrder;
import com.smart.mirrorer.bean.other.WaitRobBean;
import com.smart.mirrorer.bean.push.QustionPushToMe;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.bean.version.UpdateVerInfo;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.event.notice.ValueHolder;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.find.HomeFindFragment;
import com.smart.mirrorer.fragment.home.HomeCenterFragment;
import com.smart.mirrorer.fragment.home.HomeConversationFragment;
import com.smart.mirrorer.fragment.video.HomeVideoFocusFragment;
import com.smart.mirrorer.greendao.MirrorerOpenHelper;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicForMy;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicForMyFocus;
import com.smart.mirrorer.greendao.entry.homeitem.NoPay;
import com.smart.mirrorer.greendao.entry.msg.PayAndPraiseMsgInfo;
import com.smart.mirrorer.greendao.entry.msg.SystemMsgInfo;
import com.smart.mirrorer.greendao.gen.ConversationInfoDao;
import com.smart.mirrorer.greendao.gen.DaoSession;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.service.LocationService;
import com.smart.mirrorer.service.NotificationHelper;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.AppLogger.LogUtil2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.FragmentSwitcher;
import com.smart.mirrorer.util.HelpInfoHolder;
import com.smart.mirrorer.util.ImagePickerUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UpdateAppManager;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.flingswipe.SwipeFlingAdapterView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, EasyPermissions.PermissionCallbacks {
    /** 用户账户 */
    public String userId;
    /**
     * Starts with the value of appDataManager.userRoleType. Bus event type 2 overwrites it and
     * writes the new value back to userRoleType.
     */
    public int chatUnread;
    public boolean isReady;
    /** 全局单例 */
    public static MainActivity instance;
    /**
     * Opened by initDatabase during initBase. The handle* message methods insert through it, so
     * they depend on initBase having run first.
     */
    private DaoSession daoSession; // 操作数据库
    private ConversationInfoDao conversationInfoDao;
    /**
     * Created in initBase and used by startLiveVideo, openCallVideo and the handle* methods.
     * Several onEventMainThread branches build their own Gson instead.
     */
    private Gson gson;
    // 首页切换碎片
    private FragmentManager fragmentManager;
    /**
     * Holds whatever FragmentSwitcher returned last. Each showFragment call passes it back in so
     * the switcher knows which fragment is on screen.
     */
    private Fragment currentFragment;
    // 底部Tab栏
    @BindView(R.id.ly_content)
    FrameLayout lyContent;
    /**
     * Its checked-change listener is attached at the end of initFragments. Once attached, it shows
     * a fragment and updates currentTab whenever a different button becomes checked, whether by a
     * tap or by selectTab.
     */
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    /**
     * Shown by event 20001. Hidden by event 1007 or when the find button is checked.
     */
    @BindView(R.id.tv_focus_red_point)
    TextView tvFocusRedPoint;
    /**
     * Displays the summed count computed in updateUnreadRedPoint, or is hidden when that sum is
     * zero or less.
     */
    @BindView(R.id.tv_instantConversationRedPoint)
    TextView tvInstantConversationRedPoint;
    /**
     * Set by the boolean payload of event 232, and hidden whenever the video button is checked.
     */
    @BindView(R.id.tv_homePageRedPoint)
    TextView tvHomePageRedpoint;
    /**
     * One instance per tab, indexed by the TAB_ constants. showFragment uses only each entry's
     * class and a tag derived from it. Index 0 (TAB_VIDEO) holds HomeFindFragment and index 1
     * (TAB_FIND) holds HomeVideoFocusFragment.
     */
    private ArrayList<Fragment> fragments;
    private boolean visibleFlag;
    private boolean isAttached;
    private final String TAG = "MainActivity";

    //当前选中的tab
    private int currentTab = 0;
    /**
     * The latest location delivered with event 111. uploadLocation reads it when the handler
     * message runs, after the event branch has stored it.
     */
    BDLocation bdLocation;
    /**
     * Tab positions. They index fragments and match the cases in selectTab and initFragments, so
     * their values must stay 0 to 3 in list order.
     */
    public static final int TAB_VIDEO = 0;
    public static final int TAB_FIND = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_MY = 3;

    /**
     * Read from the new_user_first_login preference. It defaults to true, so an account with
     * nothing stored counts as new.
     */
    private boolean isNewUser;
    private Context context;
    /**
     * Events 101 and 102 swipe it left or right, but only when it is non-null.
     */
    private SwipeFlingAdapterView swipeView;
    private QustionPushToMe questionPush;

    @BindView(R.id.btn_take_video) RelativeLayout btnTakeVideo;
    /**
     * Its click listener, set in onCreate, posts bus event 248. onEventMainThread handles that
     * event by opening StockDialogActivity.
     */
    @BindView(R.id.btn_test) Button btnTest;

    /**
     * Starts true so the first location after launch is uploaded. The first upload response clears
     * it, so later location events skip the upload.
     */
    private boolean needLocationUpload = true;

    /**
     * Created lazily and filled by checkUnpaidOrder, then handed to UnPayActivity as the
     * no_pay_order extra.
     */
    public NoPay noPayOrder;
    /**
     * Set from checkPermissions in onCreate and updated by the EasyPermissions callbacks. It
     * covers all of PERMISSIONS, not only the camera, and gates the record button.
     */
    private boolean hasCameraPermission = false;
    private final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Requested together by the record button. From API 23 on, checkPermissions returns true only
     * when every entry is held.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Views are bound before initBase, because initFragments inside it attaches listeners to bound
     * views. hasCameraPermission is read before initBase installs the record-button listener that
     * tests it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setCurrentContext(this);
        context = this;

        hasCameraPermission = checkPermissions();
        initBase();
        setTheme(R.style.ActionSheetStyleIOS7);
        MyApp.getInstance().onMainActivityCreated();
        checkAppUpdate();
        // 启动定位服务
        startService(new Intent(MainActivity.this, LocationService.class));
        // 显示新用户广告
        showNewUserAdvert();
        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts event 248, which onEventMainThread turns into a StockDialogActivity
                // launch.
                BusProvider.getInstance().post(new EventBusInfo<>(248));
            }
        });

    }

    //动态获取手机设备信息
    public static String getDeviceInfo(Context context) {
        // Builds a JSON object with mac and device_id. device_id falls back from the telephony id,
        // to the MAC, to Settings.Secure.ANDROID_ID. Any exception returns null rather than
        // partial JSON.
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            // The telephony id is read only when READ_PHONE_STATE is granted, because getDeviceId
            // throws SecurityException without it. Otherwise device_id stays null and the
            // fallbacks run.
            if (hasPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            String mac = getMacAddress(context);
            json.put("mac", mac);
            // Example: with no phone-state permission and a readable wlan0 address, device_id is
            // the same string as the mac field.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" for a null context. Below API 23 it asks WifiManager directly. From API 23 it
     * first reads the wlan0/eth0 hardware address and asks WifiManager only when that is null or
     * empty.
     */
    public static String getMacAddress(Context context) {
        // 如果是6.0以下，直接通过wifimanager获取
        String mac = "";
        if (context == null) {
            return mac;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getWifiMacAddress(context);
            return mac;
        }
        mac = getLocalMacAddress();
        if (TextUtils.isEmpty(mac))
            mac = getWifiMacAddress(context);
        return mac;
    }

    /**
     * Scans the network interfaces and formats the first one named wlan0 or eth0 as lowercase,
     * colon-separated hex. Returns null when none matches or anything throws. A matching interface
     * with an empty or null address ends the scan with null, even if another match follows.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static String getLocalMacAddress() {
        //遍历本地网络设备
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if ("wlan0".equals(networkInterface.getName()) || "eth0".equals(networkInterface.getName())) {
                    byte[] address = networkInterface.getHardwareAddress();
                    if (address == null || address.length == 0) {
                        return null;
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte b : address) {
                        // %02X prints a byte as two uppercase hex digits of its unsigned value.
                        // Example: bytes 0x0A and 0xFF give "0A:FF:", and the trailing colon is
                        // then removed.
                        buf.append(String.format("%02X:", b));
                    }

                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    // Lowercases with the default locale, so "0A:FF" becomes "0a:ff".
                    String mac = buf.toString().toLowerCase(Locale.getDefault());
                    return mac;
                }
            }
        } catch (Throwable throwable) {
        }
        return null;
    }

    /**
     * Returns "" for a null context or when ACCESS_WIFI_STATE is not granted. Otherwise it returns
     * whatever WifiInfo reports, which may be null. Throwables are swallowed and the current value
     * is returned.
     */
    private static String getWifiMacAddress(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                mac = wm.getConnectionInfo().getMacAddress();
            }
            return mac;
        } catch (Throwable e) {
        }
        return mac;
    }

    /**
     * Returns false for a null context. From API 23 it calls Context.checkSelfPermission
     * reflectively, and any reflection failure also gives false. Below API 23 it asks
     * PackageManager whether this package holds the permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                return rest == PackageManager.PERMISSION_GRANTED;
            } catch (Throwable e) {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示新用户活动广告弹窗
     */
    private void showNewUserAdvert() {
        AppLogger.LogUtil2.info("isNewUseer", "" + SharedPrefsHelper.getValue("new_user_first_login", true));
        // The flag is cleared before the dialog is built. The advert therefore appears only the
        // first time the stored value is true, whether or not the user taps it.
        isNewUser = (boolean)SharedPrefsHelper.getValue("new_user_first_login", true);
        if (isNewUser) {
            // 修改这个标记使得下次登录不再弹出
            SharedPrefsHelper.putValue("new_user_first_login", false);
            final AlertDialog dialog = new AlertDialog.Builder(this,R.style.AlertDialog).create();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_advert,null);
            ImageView ivAdvert = (ImageView) dialogView.findViewById(R.id.iv_ad);
            // MyApp.language must be non-null here. Any value other than zh selects the English
            // image.
            if (MyApp.language.equals("zh")){
                ivAdvert.setImageResource(R.mipmap.home_invite);
            }else {
                ivAdvert.setImageResource(R.mipmap.en_invite);
            }
            TextView tvClose = (TextView) dialogView.findViewById(R.id.tv_close);
            // Tapping the image closes the dialog and opens ConvertInviteCodeActivity. Tapping the
            // close text only dismisses.
            ivAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, ConvertInviteCodeActivity.class);
                    startActivity(intent);
                }
            });
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // The dialog is shown first, and then its window content is replaced with
            // dialog_advert, so the inflated layout is what appears instead of the standard alert
            // layout.
            dialog.getWindow().setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Prepares the state later callbacks rely on: the static instance, bus registration, the
     * connectivity receiver, the database session, gson, and the userId that keys per-user
     * preferences. initFragments runs before requestUserInfo, so the tabs exist no matter how the
     * network request ends.
     */
    private void initBase() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        // A second ImmersionBar pass that adds dark status-bar text on top of the white bar
        // configured just before.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        instance = this;

        AppActionUtils.checkLoginExpired(this);
        // From here on, onEventMainThread receives bus events. onDestroy unregisters to balance
        // this call.
        BusProvider.register(this);
        registerNetworkReceiver();
        initDatabase();

        gson = new Gson();

        appDataManager = MyApp.getUserManagerFrom(this);
        // Read once at start. Every per-user preference key in the message handlers appends it, so
        // a null uid yields keys ending in "null".
        userId = appDataManager.uid.getValue();
        chatUnread = appDataManager.userRoleType.getValue();
        HelpInfoHolder.helpInfos.addAll(AppActions.getHelpInfoWithSelection(this));

        if (!(boolean) SharedPrefsHelper.getValue("sp_is_new_version_2.2_login", false)) {
        }

        initFragments();

        requestUserInfo();
    }

    /**
     * 初始化greenDao
     */
    private void initDatabase() {
        //  获取daoSession
        MirrorerOpenHelper helper = new MirrorerOpenHelper(this);
        // Opens the writable database synchronously on the thread running onCreate.
        daoSession = new SchemaDaoMaster(helper.getWritableDb()).createSession();
        conversationInfoDao = daoSession.getConversationInfoDao();
    }

    private DialogBuilder dialogHelper;
    private DialogBuilder promptDialog;
    private long lastBackTime;

    /**
     * Handles only the two buttons of dialogHelper's permission prompt. Both dismiss it, and the
     * settings button first opens the app's permission settings, so dialogHelper must already
     * exist when either id is clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recorder_cancle:
                dialogHelper.dismiss();
                break;
            case R.id.tv_recorder_permiss:
                AppActionUtils.openPermissionSettings(this);
                dialogHelper.dismiss();
                break;
            default:
                break;
        }
    }

    private boolean canSwitch = false;
    /**
     * Assigned in initBase. Its uid, account and userRoleType values supply userId, the record
     * button's login check and chatUnread.
     */
    private UserPrefs appDataManager;

    private int pageType = 0; // push跳转时携带的页面类型
    /**
     * setIntent makes later getIntent calls see the new intent. Its type extra (default 0) picks a
     * tab, and type 100 restarts the app after applying the saved language.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent == null) return;
        pageType = intent.getIntExtra("type", 0);
        AppLogger.LogUtil2.info("typeGoto", "typeGoto===" + pageType);
        switch (pageType) {
            // 60000 and 70001 both open the video tab. 80003 opens the message tab and also posts
            // bus event 1083.
            case 60000:
                //跳转到home
                selectTab(TAB_VIDEO);
                break;
            case 80003:
                //跳转到conversation页
                selectTab(TAB_MSG);
                BusProvider.getInstance().post(new EventBusInfo<>(1083));
                break;
            case 70001:
                //跳转到home
                selectTab(TAB_VIDEO);
                break;
            // The language saved under language ("" if absent) is applied and field data reloaded.
            // Then this activity finishes, the launcher intent is started with CLEAR_TOP, and
            // System.exit ends the process, so the break is never reached.
            case 100:
                //重启app
                String language = (String) SharedPrefsHelper.getValue("language", "");
                AppLogger.LogUtil2.info("isLanguage", "isLanguage====" + language);
                MyApp.setCurrentLanguage(language);
                MyApp.loadFieldData();

                finish();
                Intent i = getBaseContext().getPackageManager().
                        getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                System.exit(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the home screen removes all notifications shown through
        // NotificationHelper.
        NotificationHelper.cancelAll();

        // Starts page and session timing for MobclickAgent. onPause ends both, so the two must
        // stay paired.
        MobclickAgent.onPageStart("MainActivity");
        MobclickAgent.onResume(this.context);

        setCurrentContext(this);
    }

    @Override
    protected void onDestroy() {
        // Reverses initBase: bus and receiver registrations are dropped, and the static instance
        // is cleared so callers reaching through it do not get a destroyed activity.
        super.onDestroy();
        BusProvider.unregister(this);
        unregisterNetworkReceiver();
        fragments.clear();
        instance = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On back key-down it launches the home screen instead of finishing, so this activity
        // stays alive behind it. Only delete key-down reaches the default dispatch. Every other
        // key event, back included, returns false without being delivered to views.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //点击退出系统则返回到桌面
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            return super.dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * Routes bus events by integer type. Each branch casts getData to what it expects (int,
     * String, boolean or BDLocation), so a poster must send the matching payload or the cast
     * throws. Some branches post follow-up events 33, 69, 238 or 243 for other subscribers.
     */
    @Override
    public void onEventMainThread(EventBusInfo info) {
        // The base class handles every event first, before this switch.
        super.onEventMainThread(info);
        switch (info.getType()) {
            case 22:
                finish();
                break;

            case 2:
                // This local shadows the field. The value is stored both in the field and in
                // appDataManager.userRoleType.
                int chatUnread = (int) info.getData();
                this.chatUnread = chatUnread;
                appDataManager.userRoleType.setValue(this.chatUnread);
                break;

            case 9:

                // The cancellation toast appears only when robQuestionStatus is 2. The status is
                // reset to 0 in every case.
                if (robQuestionStatus == 2) {
                    ToastUtils2.showShort(getApplicationContext(), "您抢答的问题被取消了。");

                }
                robQuestionStatus = 0;

                break;

            // Types 11 and 12 both parse a NoPay JSON and open AppraiseActivity2_2_1 with the same
            // extras, except is_ask: true for 11 and false for 12. Only 11 also posts event 33.
            // The JSON must contain a data object, because getVid is read from it.
            case 11:
                String data = (String) info.getData();
                NoPay noPay = new Gson().fromJson(data, NoPay.class);
                Intent intent = new Intent(this, AppraiseActivity2_2_1.class);
                intent.putExtra("user_info", noPay.getData());
                intent.putExtra("userRole", 1);
                intent.putExtra("order_role", 1);
                intent.putExtra("video_id", noPay.getData().getVid());
                intent.putExtra("is_ask", true);
                AppUtils.startActivityWithFade(this, intent);
                BusProvider.getInstance().post(new EventBusInfo<>(33));
                break;
            case 12:
                data = (String) info.getData();
                noPay = new Gson().fromJson(data, NoPay.class);

                Intent appraiseIntent = new Intent(this, AppraiseActivity2_2_1.class);
                appraiseIntent.putExtra("user_info", noPay.getData());
                appraiseIntent.putExtra("userRole", 1);
                appraiseIntent.putExtra("order_role", 1);
                appraiseIntent.putExtra("video_id", noPay.getData().getVid());
                appraiseIntent.putExtra("is_ask", false);
                AppUtils.startActivityWithFade(this, appraiseIntent);
                break;

            case 47:
                String requestedScreen = (String) info.getData();

                // Only the value look triggers onLookRequested. ask and any other string do
                // nothing, and a null payload throws on equals.
                if (requestedScreen.equals("ask")) {

                } else if (requestedScreen.equals("look")) {

                    onLookRequested();

                }
                break;
            // Push messages are routed by type: 51 and 96 go to handleSystemMsg, 52 to
            // handlePayAndPraiseMsg, 53 to 55 and 301 to handleDynamicMy, and 56 to 59 and 302 to
            // handleDynamicFriend.
            case 51:
                handleSystemMsg(info);
                break;
            case 52:
                handlePayAndPraiseMsg(info);
                break;
            case 53:
            case 54:
            case 55:
            case 301:
                handleDynamicMy(info);
                break;
            case 56:
            case 57:
            case 58:
            case 59:
            case 302:
                handleDynamicFriend(info);
                break;
            case 96:
                handleSystemMsg(info);
                break;
            case 101:
                if (swipeView != null) swipeView.swipeLeft();
                break;
            case 102:
                if (swipeView != null) swipeView.swipeRight();
                break;
            case 103:
                if (promptDialog != null && promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                onRecordStopped();
                break;
            case 111:
                // The location is stored before the message is sent. The handler runs
                // uploadLocation later on its looper and reads bdLocation at that time, so a newer
                // event can replace it first.
                bdLocation = (BDLocation) info.getData();
                handler.sendEmptyMessage(0);
                break;
            // Types 500, 1002, 1008, 1010 and 201 all select the video tab through switchTab.
            case 500:
            case 1002:
                LogUtil2.error("devurl", "跳转到首页");
                switchTab(TAB_VIDEO);
                break;
            case 1004:
                updateUnreadRedPoint();
                break;
            case 1005:
                switchTab(TAB_MSG);
                break;
            case 1007:
                // Clears the find-tab dot before switching to that tab, then posts event 69.
                tvFocusRedPoint.setVisibility(View.GONE);
                switchTab(TAB_FIND);
                BusProvider.getInstance().post(new EventBusInfo<>(69));
                break;
            case 1008:
                switchTab(TAB_VIDEO);
                break;
            case 1010:
                switchTab(TAB_VIDEO);
                break;
            case 1012:
                LogUtil2.info("message12", "StartCallVideoActivity");
                // 1012 and 1013 both carry CallVideoCommingBean JSON. 1012 opens an incoming call
                // screen, and 1013 opens live streaming.
                openCallVideo((String) info.getData());
                break;
            case 1013:
                startLiveVideo((String) info.getData());
                break;
            case 20001:
                tvFocusRedPoint.setVisibility(View.VISIBLE);
                break;
            case 232:
                LogUtil2.error("broadcast", "广播提问" + this.currentTab);
                // The boolean payload maps straight to the home dot: false hides it and true shows
                // it. The currentTab value is only logged.
                boolean isConver = (boolean) info.getData();
                if (isConver == false) {
                    tvHomePageRedpoint.setVisibility(View.GONE);
                    LogUtil2.error("devurl", "对话显示红点消失");

                } else {
                    tvHomePageRedpoint.setVisibility(View.VISIBLE);
                    LogUtil2.error("devurl", "对话显示红点");
                }
                break;

            case 248:
                // The String payload becomes the vid extra of StockDialogActivity.
                String vid = (String) info.getData();
                Intent stockIntent = new Intent(this, StockDialogActivity.class);
                stockIntent.putExtra("vid", vid);
                startActivity(stockIntent);
                break;

            case 114:
                String json = (String) info.getData();

                final AskBean bean = new Gson().fromJson(json, AskBean.class);

                // Event 243 goes out before the isOnVideoLive check, so listeners hear of the
                // question even when no screen opens. questionshieldid must be a decimal integer
                // string, or parseInt throws NumberFormatException.
                BusProvider.getInstance().post(new EventBusInfo<>(243, Integer.parseInt(bean.getData().getQuestionshieldid())));

                // Returns from the whole handler rather than breaking. During a live video nothing
                // else happens for this event.
                if (isOnVideoLive) {
                    return;
                }

                UserInfoBean answererInfo = new UserInfoBean();
                answererInfo.setId(bean.getData().getAId());
                answererInfo.setNickName(bean.getData().getNickName());
                answererInfo.setHeadImgUrl(bean.getData().getAUrl());
                answererInfo.setAnswer(bean.getData().getAnsCount());
                answererInfo.setStar(bean.getData().getStar());

                Intent askAppraiseIntent = new Intent(this, ChatAppraiseActivity.class);
                askAppraiseIntent.putExtra("user_info", answererInfo);
                // The id is round-tripped through int, so "007" is passed on as "7".
                askAppraiseIntent.putExtra("video_id", Integer.parseInt(bean.getData().getQuestionshieldid()) + "");
                askAppraiseIntent.putExtra("is_ask", true);

                startActivity(askAppraiseIntent);

                break;
            case 201:
                LogUtil2.error("devurl", "收到消息");
                switchTab(TAB_VIDEO);
                break;
            // The answering-side counterpart of 114. The asker's profile comes from ChatPayBean,
            // the same 243 post and live-video guard apply, and is_ask is false.
            case 115:
                String jsonmess = (String) info.getData();

                LogUtil2.info("jsonmess", "isOnVideoLive==" + isOnVideoLive);


                LogUtil2.info("jsonmess", "90001==" + jsonmess);

                final ChatPayBean chatPayInfo = new Gson().fromJson(jsonmess, ChatPayBean.class);

                BusProvider.getInstance().post(new EventBusInfo<>(243, Integer.parseInt(chatPayInfo.getData().getQuestionshieldid())));

                if (isOnVideoLive) {
                    return;
                }

                UserInfoBean askerInfo = new UserInfoBean();
                askerInfo.setId(chatPayInfo.getData().getQId());
                askerInfo.setNickName(chatPayInfo.getData().getNickName());
                askerInfo.setHeadImgUrl(chatPayInfo.getData().getQUrl());
                askerInfo.setQuestion(chatPayInfo.getData().getQuesCount());
                askerInfo.setQstar(chatPayInfo.getData().getQstar());

                Intent answerAppraiseIntent = new Intent(this, ChatAppraiseActivity.class);
                answerAppraiseIntent.putExtra("user_info", askerInfo);
                answerAppraiseIntent.putExtra("video_id", Integer.parseInt(chatPayInfo.getData().getQuestionshieldid()) + "");
                answerAppraiseIntent.putExtra("is_ask", false);

                AppUtils.startActivityWithFade(this, answerAppraiseIntent);

                break;

            case 20005:
                // Payload is a tab index. Values outside 0 to 3 fall into selectTab's default
                // branch and change nothing.
                int tabPosition = (int) info.getData();
                LogUtil2.info("mainposition", "跳转===" + tabPosition);
                selectTab(tabPosition);
                break;

            case 129: //跳转到首页
                selectTab(TAB_VIDEO);

                break;

            default:
                break;
        }
    }

    /**
     * 更新未读消息红点
     */
    private void updateUnreadRedPoint() {
        // Adds eight counters, each defaulting to 0, and then wait_answer_question. For example, 2
        // system messages plus 1 waiting answer shows "3". These keys carry no userId suffix,
        // unlike the counters written by handleSystemMsg.
        int numUnread = (int) SharedPrefsHelper.getValue("want_answer_me", 0)
                + (int) SharedPrefsHelper.getValue("want_answer_question", 0)
                + (int) SharedPrefsHelper.getValue("conversation_card", 0)
                + (int) SharedPrefsHelper.getValue("system_interact_praise", 0)
                + (int) SharedPrefsHelper.getValue("system_interact_comment", 0)
                + (int) SharedPrefsHelper.getValue("system_interact_reward", 0)
                + (int) SharedPrefsHelper.getValue("system_interact_focus", 0)
                + (int) SharedPrefsHelper.getValue("system_messages", 0);

        int numUnreadReplay = (int) SharedPrefsHelper.getValue("wait_answer_question", 0);

        int numTotal = numUnread + numUnreadReplay;
        // A total of zero or below hides the dot and leaves its text as it was.
        if (numTotal <= 0) {
            tvInstantConversationRedPoint.setVisibility(View.GONE);
            LogUtil2.error("devurl", "对话显示红点消失");

        } else {
            tvInstantConversationRedPoint.setVisibility(View.VISIBLE);
            tvInstantConversationRedPoint.setText("" + numTotal);
            LogUtil2.error("devurl", "对话显示红点");
        }
    }


    /**
     * 向大后台发送标记无兴趣视频的请求
     *
     * @param rowsBean
     */
    private void sendUninterested(final WaitRobBean.RowsBean rowsBean) {
        // Posts uid, the video id and type 1 to the video-shield endpoint. Only a response with
        // status 1 is logged, and failures go to SimpleCallback's own handling.
        OkHttpUtils.post()
                .url(ApiEndpoints.addVideoShieldUrl)
                .addParams("uid", appDataManager.uid.getValue())
                .addParams("vid", rowsBean.getId())
                .addParams("type", "1")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {

                        handleResult((ResultData2) o, i);

                    }

                    public void handleResult(ResultData2 data, int id) {
                        if (data != null && data.getStatus() == 1) {
                            com.socks.library.KLog.e("不感兴趣成功");
                        }
                    }
                });
    }

    /**
     * 启动直播连麦
     *
     * @param result
     */
    private void startLiveVideo(String result) {

        // Parses the pushed JSON and overrides four DataBean fields before passing it to
        // LiveVideoStreamingActivity as the userinfo parcelable. The JSON must contain a data
        // object, or the setters hit null.
        CallVideoCommingBean bean = gson.fromJson(result, new TypeToken<CallVideoCommingBean>() {
        }.getType());
        CallVideoCommingBean.DataBean dataBean = bean.getData();
        dataBean.setAnswer(false);
        dataBean.setSwcodec(true);
        dataBean.setOrientation(false);
        dataBean.setQuestionsType(1);

        Intent intent = new Intent(this, LiveVideoStreamingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userinfo", dataBean);
        intent.putExtras(bundle);
        startActivity(intent);
        // Event 238 is posted after the streaming activity is started.
        BusProvider.getInstance().post(new EventBusInfo<>(238));

    }

    /**
     * 启动视频通话
     *
     * @param result
     */
    private void openCallVideo(String result) {

        // Same parsing as startLiveVideo, but only answer is set to true. It opens
        // StartCallVideoActivity and posts no event.
        CallVideoCommingBean bean = gson.fromJson(result, new TypeToken<CallVideoCommingBean>() {
        }.getType());
        CallVideoCommingBean.DataBean dataBean = bean.getData();
        dataBean.setAnswer(true);

        Intent intent = new Intent(this, StartCallVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userinfo", dataBean);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * 处理系统消息
     *
     * @param info
     */
    private void handleSystemMsg(EventBusInfo info) {

        // Event 33 is posted before the payload check, so it goes out even for non-String data.
        // The message is stored, notified, its text and receive time saved, and the per-user
        // unread count raised; for example, with userId 42, system_msg_unread42 goes from 3 to 4.
        BusProvider.getInstance().post(new EventBusInfo<>(33));
        if (!(info.getData() instanceof String))
            return;
        String data = (String) info.getData();
        com.socks.library.KLog.e("data:" + data);

        SystemMsgInfo systemMsgInfo = gson.fromJson(data, new TypeToken<SystemMsgInfo>() {
        }.getType());
        // Gson returns null for a null or empty string, so no row is stored in that case.
        if (systemMsgInfo == null) {
            return;
        }
        //持久化系统消息
        daoSession.getSystemMsgInfoDao().insert(systemMsgInfo);
        // A message without data is still stored, but shows no notification and saves "" as its
        // content.
        if (systemMsgInfo.getData() != null) NotificationHelper.showNotification(systemMsgInfo.getData().getNickName(),
                systemMsgInfo.getData().getMsg(),
                systemMsgInfo.getData().getMsg());
        SharedPrefsHelper.putValue("system_msg_content", systemMsgInfo.getData() != null ? systemMsgInfo.getData().getMsg() : "");
        // Stores the local receive time. handlePayAndPraiseMsg stores the message's own getTime
        // instead.
        SharedPrefsHelper.putValue("system_msg_time", System.currentTimeMillis());
        int systemMsgUnread = (int) SharedPrefsHelper.getValue("system_msg_unread" + userId, 0);
        SharedPrefsHelper.putValue("system_msg_unread" + userId, ++systemMsgUnread);
        // Completes the update by signalling the default EventBus with ValueHolder(0), separate
        // from the BusProvider events.
        EventBus.getDefault().post(new ValueHolder(0));
    }

    /**
     * 处理付费评价消息
     *
     * @param info
     */
    private void handlePayAndPraiseMsg(EventBusInfo info) {

        // Same sequence as handleSystemMsg, but writes PayAndPraiseMsgInfo rows and the
        // pay_and_praise_msg_* preferences.
        BusProvider.getInstance().post(new EventBusInfo<>(33));
        if (!(info.getData() instanceof String))
            return;
        //持久化付费评价消息
        String data = (String) info.getData();
        com.socks.library.KLog.e("data:" + data);

        PayAndPraiseMsgInfo payAndPraiseMsgInfo = gson.fromJson(data, new TypeToken<PayAndPraiseMsgInfo>() {
        }.getType());
        if (payAndPraiseMsgInfo == null) {
            return;
        }
        daoSession.getPayAndPraiseMsgInfoDao().insert(payAndPraiseMsgInfo);
        if (payAndPraiseMsgInfo.getData() != null) NotificationHelper.showNotification(payAndPraiseMsgInfo.getData().getNickName(),
                payAndPraiseMsgInfo.getData().getMsg(),
                payAndPraiseMsgInfo.getData().getMsg());
        SharedPrefsHelper.putValue("pay_and_praise_msg_content", payAndPraiseMsgInfo.getData() != null ? payAndPraiseMsgInfo.getData().getMsg() : "");
        SharedPrefsHelper.putValue("pay_and_praise_msg_time", payAndPraiseMsgInfo.getTime());
        int payAndPraiseMsgUnread = (int) SharedPrefsHelper.getValue("pay_and_praise_msg_unread" + userId, 0);
        SharedPrefsHelper.putValue("pay_and_praise_msg_unread" + userId, ++payAndPraiseMsgUnread);
        EventBus.getDefault().post(new ValueHolder(0));
    }

    /**
     * 处理我的页面新动态消息
     *
     * @param info
     */
    private void handleDynamicMy(EventBusInfo info) {
        // Stores the dynamic and sets a per-user boolean flag rather than a count, so several
        // arrivals still leave a single true value. Unlike the two message handlers it posts no
        // event 33.
        if (!(info.getData() instanceof String))
            return;
        String data = (String) info.getData();
        com.socks.library.KLog.e("data:" + data);

        DynamicForMy dynamicForMy = gson.fromJson(data, new TypeToken<DynamicForMy>() {
        }.getType());
        daoSession.getDynamicForMyDao().insert(dynamicForMy);
        SharedPrefsHelper.putValue("dynamic_un_read_my" + userId, true);
        EventBus.getDefault().post(new ValueHolder(0));
    }

    /**
     * 处理朋友动态消息
     *
     * @param info
     */
    private void handleDynamicFriend(EventBusInfo info) {
        // Mirror of handleDynamicMy for dynamics from followed users, using DynamicForMyFocusDao
        // and the dynamic_un_read_friend flag.
        if (!(info.getData() instanceof String))
            return;
        String data = (String) info.getData();
        com.socks.library.KLog.e("data:" + data);

        DynamicForMyFocus dynamicForMyFocus = gson.fromJson(data, new TypeToken<DynamicForMyFocus>() {
        }.getType());
        daoSession.getDynamicForMyFocusDao().insert(dynamicForMyFocus);
        SharedPrefsHelper.putValue("dynamic_un_read_friend" + userId, true);
        EventBus.getDefault().post(new ValueHolder(0));
    }

    /**
     * 注册网络广播监听接受
     */
    private void registerNetworkReceiver() {
        // CONNECTIVITY_ACTION reaches this dynamically registered receiver on connectivity
        // changes, and the receiver turns each change into bus event 20.
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new ConnectivityReceiver();
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onDismiss() { }

    /**
     * 清理上一次提问的数据，当再次进行提问时，将上一次的信息恢复默认
     */
    private void clearLastQuestionData() {
        SharedPrefsHelper.putValue("sp_last_question_data", "");
    }

    /**
     * Only non-cancelled results do anything. Request 1 posts event 24 with no data. Request 2 is
     * an image pick: if a path resolves, cropping starts with request code 3, and event 25 carries
     * the intent. Request 3 posts 26 only when the result has an imagePath. Any other request code
     * posts an info with its default type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.socks.library.KLog.e("onActivityResult m=" + resultCode + requestCode);
        if (resultCode != RESULT_CANCELED) {
            EventBusInfo info = new EventBusInfo<>();
            if (requestCode == 1) {
                info.setType(24);
                com.socks.library.KLog.e("onActivityResult m 1");
            } else if (requestCode == 2 && data != null) {
                info.setType(25);
                info.setData(data);
                ShunyuBackGroundActivity.openCamera();
                String path = ImagePickerUtil.getImagePath(this, data);
                com.socks.library.KLog.e("onActivityResult m 2= " + path);
                if (!TextUtils.isEmpty(path)) {
                    ImagePickerUtil.startClipPicture(this, path, 3);
                }
            } else if (requestCode == 3 && data != null) {
                info.setType(26);
                info.setData(data);
                // getExtras() must be non-null for a crop result, or this line throws.
                String imagePath = data.getExtras().getString("imagePath");
                com.socks.library.KLog.e("onActivityResult m 3=" + imagePath);
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
            }
            BusProvider.getInstance().post(info);
            // UMShareAPI receives each non-cancelled result after the bus post, except when
            // request 3 returns early.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private UpdateAppManager updateManager;
    private int lastVersionCode = -1;


    /**
     * Sends the app language to the initial-config endpoint. A status 1 reply with a non-empty ver
     * is compared against the installed version code. If installed is below ver, a dialog is
     * shown, forced when installed is at or below androidvertop. Example: installed 20 and ver 25
     * forces the update with top 20, but only offers it with top 19.
     */
    private void checkAppUpdate() {
        OkHttpUtils.post()
                .url(ApiEndpoints.getInitialUrl)
                .addParams("lang", MyApp.language)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleUpdateResponse((ResultData2) o, i);
                    }

                    public void handleUpdateResponse(ResultData2<UpdateVerInfo> data, int id) {
                        if (data == null || data.getStatus() != 1 || data.getData() == null) {
                            return;
                        }
                        UpdateVerInfo updateVerInfo = data.getData();
                        String url = updateVerInfo.getAndroidurl();
                        String vercode = updateVerInfo.getVer();
                        String vercodetop = updateVerInfo.getAndroidvertop();
                        String filever = updateVerInfo.getFilever();
                        if (TextUtils.isEmpty(vercode)) {
                            return;
                        }
                        updateManager = new UpdateAppManager(MainActivity.this);
                        lastVersionCode = updateManager.getVersionCode();
                        // -1 means the installed version is unknown, so no comparison is made. A
                        // non-numeric ver or androidvertop is caught, and no dialog appears.
                        if (lastVersionCode != -1) {
                            try {
                                if (lastVersionCode < Integer.parseInt(vercode)) {
                                    if (lastVersionCode <= Integer.parseInt(vercodetop)) {
                                        updateManager.showUpdateDialogWithForce(url, filever, updateVerInfo.getAndroidUpdateDesc(), true);
                                    } else {
                                        updateManager.showUpdateDialog(url, filever, updateVerInfo.getAndroidUpdateDesc());
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the four tab instances in TAB_ order and shows the message tab, then the video tab.
     * It checks rb_video and installs the RadioGroup listener only afterwards, so the initial
     * setChecked does not trigger it and currentTab keeps its starting 0.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(HomeFindFragment.newInstance());
        fragments.add(HomeVideoFocusFragment.newInstance());
        fragments.add(HomeConversationFragment.newInstance());
        fragments.add(HomeCenterFragment.newInstance());

        // currentFragment is the message fragment when the following switch to TAB_VIDEO happens.
        showFragment(TAB_MSG);
        // position is fixed at TAB_VIDEO, so only the first case runs.
        int position = TAB_VIDEO;
        switch (position) {

            case TAB_VIDEO:
                showFragment(TAB_VIDEO);
                RadioButton video = (RadioButton) findViewById(R.id.rb_video);
                video.setChecked(true);

                break;


            case TAB_FIND:
                showFragment(TAB_FIND);
                RadioButton find = (RadioButton) findViewById(R.id.rb_find);
                find.setChecked(true);
                break;

            case TAB_MSG:
                showFragment(TAB_MSG);
                RadioButton msg = (RadioButton) findViewById(R.id.rb_msg);
                msg.setChecked(true);
                break;

            case TAB_MY:
                showFragment(TAB_MY);
                RadioButton my = (RadioButton) findViewById(R.id.rb_my);
                my.setChecked(true);
                break;

            default:
                break;
        }

        //底部导航栏添加监听事件
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the group's checked id, which names the newly checked button, just as i
                // does. Each branch clears its dot if it has one, shows the fragment, records
                // currentTab and logs a MobclickAgent event with fixed values 3, 2, 1 and 4.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_video:
                        tvHomePageRedpoint.setVisibility(View.GONE);
                        showFragment(TAB_VIDEO);
                        currentTab = TAB_VIDEO;
                        /**友盟统计事件*/
                        HashMap<String, String> map = new HashMap<>();
                        MobclickAgent.onEventValue(MainActivity.this, "firstPage", map, 3);
                        break;


                    case R.id.rb_find:
                        tvFocusRedPoint.setVisibility(View.GONE);
                        showFragment(TAB_FIND);
                        currentTab = TAB_FIND;
                        /**友盟统计事件*/
                        MobclickAgent.onEventValue(MainActivity.this, "follow", new HashMap<String, String>(), 2);
                        break;
                    case R.id.rb_msg:
                        showFragment(TAB_MSG);
                        currentTab = TAB_MSG;
                        /**友盟统计事件*/
                        MobclickAgent.onEventValue(MainActivity.this, "conversation", new HashMap<String, String>(), 1);
                        break;

                    case R.id.rb_my:
                        showFragment(TAB_MY);
                        currentTab = TAB_MY;
                        /**友盟统计事件*/
                        MobclickAgent.onEventValue(MainActivity.this, "myCenter", new HashMap<String, String>(), 4);
                        break;


                    default:
                        break;
                }
            }
        });

        btnTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click within 500 ms of the previous one is dropped.
                if (!ClickThrottle500ms.allowClick())
                    return;
                // With no account it opens mobile registration. With an account but missing
                // permissions it shows a toast and requests all of PERMISSIONS, and the answer
                // arrives through onRequestPermissionsResult. Otherwise it logs the event and
                // opens TakeVideoShortActivity.
                if (TextUtils.isEmpty(appDataManager.account.getValue())) {
                    AppActionUtils.goToMobileRegister(MainActivity.this, false);
                } else {
                    if (!hasCameraPermission)
                    {
                        Toast.makeText(getApplication(), getString(R.string.first_take), Toast.LENGTH_LONG).show();
                        EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.camera_permission), REQUEST_CODE_PERMISSION, PERMISSIONS);
                    }
                    else {
                        /**友盟统计事件*/
                        HashMap<String, String> map = new HashMap<>();
                        MobclickAgent.onEventValue(MainActivity.this, "recordVideo", map, 5);
                        processStartActivity(TakeVideoShortActivity.class,false);
                    }
                }
            }
        });
    }

    /**
     * Returns true below API 23, where permissions are granted at install. Otherwise every entry
     * of PERMISSIONS must be held.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The next tap on the record button opens recording directly.
        hasCameraPermission = true;
        AppLogger.LogUtil2.debug(TAG, "获取成功的权限" + perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The next tap on the record button asks for permissions again.
        hasCameraPermission = false;
        AppLogger.LogUtil2.info(TAG, "获取失败的权限" + perms);
    }

    /**
     * 显示指定位置的fragment
     *
     * @param position
     */
    public void showFragment(int position) {
        // Passes the tab's class and a tag of its simple name plus position, so position 2 is
        // tagged HomeConversationFragment2. currentFragment becomes whatever the switcher returns.
        // A position outside 0 to 3 throws IndexOutOfBoundsException.
        fragmentManager = this.getSupportFragmentManager();
        currentFragment = FragmentSwitcher.switchFragmentByTagRecreating(fragmentManager,
                R.id.ly_content,
                currentFragment,
                fragments.get(position).getClass(),
                null,
                false,
                fragments.get(position).getClass().getSimpleName() + position,
                false);
    }

    private void selectTab(int position) {
        // Shows the fragment, then checks the matching button. If that button was not already
        // checked, the RadioGroup listener runs, shows the same fragment again and updates
        // currentTab. Unknown positions are ignored.
        switch (position) {
            case TAB_VIDEO:
                showFragment(TAB_VIDEO);
                RadioButton video = (RadioButton) findViewById(R.id.rb_video);
                video.setChecked(true);
                break;

            case TAB_FIND:
                showFragment(TAB_FIND);
                RadioButton find = (RadioButton) findViewById(R.id.rb_find);
                find.setChecked(true);
                break;

            case TAB_MSG:
                showFragment(TAB_MSG);
                RadioButton msg = (RadioButton) findViewById(R.id.rb_msg);
                msg.setChecked(true);
                break;

            case TAB_MY:
                showFragment(TAB_MY);
                RadioButton my = (RadioButton) findViewById(R.id.rb_my);
                my.setChecked(true);
                break;

            default:
                break;

        }
    }

    public void onLookRequested() {
    }

    public void onTabReselected() {
    }

    /**
     * The public entry point the bus branches use; it behaves exactly like selectTab.
     */
    public void switchTab(int position) {
        selectTab(position);
    }

    public void onRecordStopped() {
    }

    /**
     * 设置可见状态标志
     */
    public void setVisibleFlag(boolean flag) {
        visibleFlag = flag;
    }

    /**
     * 检查未读原点消息
     */
    public void checkUnreadDots() {
        boolean dynamicMyNew = (boolean) SharedPrefsHelper.getValue("dynamic_un_read_my" + userId, false);
        boolean dynamicFriendNew = (boolean) SharedPrefsHelper.getValue("dynamic_un_read_friend" + userId, false);
        int systemMsgUnread = (int) SharedPrefsHelper.getValue("system_msg_unread" + userId, 0);
        int chattingUnRead = (int) SharedPrefsHelper.getValue("key_unread_chatting" + userId, 0);
        if (chattingUnRead <= 0 && systemMsgUnread <= 0 && !dynamicMyNew && dynamicFriendNew) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    /**
     * Created in registerNetworkReceiver and released in onDestroy.
     */
    private ConnectivityReceiver networkReceiver;

    /**
     * 请求个人信息
     */
    private void requestUserInfo() {
        // Requests the user's own profile by sending userId as both uid and buid. Success goes
        // through cacheUserInfo, and errors are only logged.
        LogUtil2.error("主页个人信息接口(自己) getUserInfo " + "我的id = " + userId);
        OkHttpUtils.post()
                .url(ApiEndpoints.findAllUsersUrl)
                .addParams("uid", userId)
                .addParams("buid", userId)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((ResultData2) o, i);
                    }

                    public void handleResponse(ResultData2<UserInfoBean> data, int id) {
                        cacheUserInfo(data);
                        LogUtil2.error("主页个人信息接口" + " getUserInfo onResponse = " + data);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LogUtil2.error("主页个人信息接口" + " getUserInfo onError");

                    }
                });
    }

    /**
     * 缓存用户信息
     */
    private void cacheUserInfo(ResultData2<UserInfoBean> result) {
        // Only a status 1 reply with data replaces AppGlobals.userInfo and mUserInfo. Any other
        // result leaves both unchanged.
        if (result == null || result.getData() == null || result.getStatus() != 1) {
            com.socks.library.KLog.e("在主页获取用户资料失败");
            return;
        }
        com.socks.library.KLog.e("在主页获取用户资料成功");
        AppGlobals.userInfo = result.getData();
        mUserInfo = AppGlobals.userInfo;
    }


    /**
     * Reduces each connectivity broadcast to one boolean under bus type 20.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            EventBusInfo info = new EventBusInfo();
            if (mobileInfo != null) {
                // The || short-circuits: a connected mobile network gives true without checking
                // Wi-Fi. Mobile disconnected with Wi-Fi connected also gives true.
                if (mobileInfo.isConnected() || wifiInfo.isConnected()) {
                    info.setData(true);
                } else {
                    info.setData(false);
                }
            } else {
                // With no mobile network info, only the Wi-Fi state decides.
                info.setData(wifiInfo.isConnected());
            }
            info.setType(20);
            BusProvider.getInstance().post(info);
        }
    }


    /**
     * Built while the activity is constructed on the main thread, so its messages run on the main
     * looper. Only what 0 is acted on, and only while needLocationUpload is true.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (needLocationUpload) {
                        uploadLocation();
                    }
                default:
                    break;
            }
        }
    };


    /**
     * 上传位置
     */
    private void uploadLocation() {
        // Does nothing when no uid is stored. Otherwise it sends location type 5 with the uid and
        // bdLocation's latitude and longitude as strings.
        if (!TextUtils.isEmpty(MyApp.getUserManager().uid.getValue())) {
            Map<String, String> param = new HashMap<>();
            param.put("locationtype", 5 + "");
            param.put("uids", MyApp.getUserManager().uid.getValue());
            param.put("locationlat", String.valueOf(bdLocation.getLatitude()));
            param.put("locationlng", String.valueOf(bdLocation.getLongitude()));
            LogUtil2.error("location", String.valueOf(bdLocation.getLatitude()) + "__________" + String.valueOf(bdLocation.getLongitude()));
            LogUtil2.error("devlog", ApiEndpoints.updateUserLocationUrl + "?uids=" + MyApp.getUserManager().uid.getValue() + "&locationtype=" + "5" + "&locationlat=" + String.valueOf(bdLocation.getLatitude()) + "&locationlng=" + String.valueOf(bdLocation.getLongitude()));
            OkHttpUtils
                    .post()
                    .url(ApiEndpoints.updateUserLocationUrl)
                    .params(param)
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object o, int i) {
                            handleResponse((ResultData2) o, i);
                        }

                        public void handleResponse(ResultData2<VideoListItemBean> data, int id) {
                            // Any response, whatever its status, stops further uploads. An error
                            // leaves the flag set, so the next location event tries again.
                            needLocationUpload = false;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }
    }

    /**
     * 检查有无需要支付的订单
     */
    private void checkUnpaidOrder() {

        // Requests unpaid orders of kind 0. An empty list or a status other than 1 leaves
        // everything unchanged.
        AppActions.fetchNoPayOrder(userId, "0", new SimpleCallback() {

            @Override
            public void onResponse(Object o, int i) {
                handleResponse((ResultData2) o, i);
            }

            public void handleResponse(ResultData2<NoPayOrder> data, int id) {
                if (data == null || data.getStatus() != 1 || data.getData() == null || data.getData().getRows() == null || data.getData().getRows().size() <= 0) {
                    return;
                }

                List<NoPayOrder.RowsEntity> rows = data.getData().getRows();
                for (NoPayOrder.RowsEntity rowsEntity : rows) {
                    // Rows with money 0 or less are skipped. The first positive row fills
                    // noPayOrder, sets order_pay_status to 1 and opens UnPayActivity, and the
                    // return stops the loop so at most one screen opens.
                    if(rowsEntity.getMoney()>0) {
                        NoPay.DataBean dataBean = new NoPay.DataBean();

                        dataBean.setCharge(rowsEntity.getCharge());
                        dataBean.setAnsCount(rowsEntity.getAnsCount());
                        dataBean.setMoney(rowsEntity.getMoney());
                        dataBean.setCalltime(rowsEntity.getCalltime());
                        dataBean.setNickName(rowsEntity.getAnickName());
                        dataBean.setOrderNo(rowsEntity.getOrderNo());
                        dataBean.setStar(rowsEntity.getStarCount());
                        dataBean.setVid(rowsEntity.getVideoId());

                        if (noPayOrder == null) {
                            noPayOrder = new NoPay();
                        }
                        noPayOrder.setData(dataBean);

                        if (noPayOrder != null) {
                            SharedPrefsHelper.putValue("order_pay_status", 1);
                            Intent intent1 = new Intent(MainActivity.this, UnPayActivity.class);
                            intent1.putExtra("no_pay_order",noPayOrder);
                            AppUtils.startActivityWithFade(MainActivity.this, intent1);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 检查语音问答或聊天是否有未支付订单
     */
    private void checkUnpaidChatOrder() {

        // Requests unpaid orders of kind 1 and uses only the first row, passing the answerer's
        // details to TextChatAskUnPayActivity.
        AppActions.fetchNoPayOrder(userId, "1", new SimpleCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((ResultData2) o, i);
            }

            public void handleResponse(ResultData2<NoPayOrder> data, int id) {

                if (data == null || data.getStatus() != 1 || data.getData() == null || data.getData().getRows() == null || data.getData().getRows().size() <= 0) {
                    return;
                }

                List<NoPayOrder.RowsEntity> rows = data.getData().getRows();
                NoPayOrder.RowsEntity unpaidOrder = rows.get(0);

                UserInfoBean userInfo = new UserInfoBean();
                userInfo.setHeadImgUrl(unpaidOrder.getAImg());
                userInfo.setNickName(unpaidOrder.getAnickName());
                userInfo.setId(unpaidOrder.getAid());
                userInfo.setStar(unpaidOrder.getStarCount());
                userInfo.setAnswer(unpaidOrder.getAnsCount());

                Intent intent = new Intent(MainActivity.this, TextChatAskUnPayActivity.class);
                intent.putExtra("askdata", userInfo);
                // videoId must be a decimal integer string; "15" becomes chatitemid 15, and
                // anything else throws NumberFormatException.
                intent.putExtra("chatitemid", Integer.parseInt(unpaidOrder.getVideoId()));

                AppUtils.startActivityWithFade(MainActivity.this, intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page and session timing opened in onResume.
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this.context);
        AppLogger.LogUtil2.info("mainposition", "onPause");
    }
}
