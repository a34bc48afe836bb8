/*
 * Runs the sign-in screen: phone number plus SMS code, or third-party login through WeChat, QQ and
 * Weibo. onCreate starts LocationService, wires the views and text watchers, tries autoLogin from
 * the stored uid, and sets a default dialing code from MyApp.language. A later location event
 * (type 111) or the country picker can replace that code. The phone watcher keeps the telephone
 * and checkCode fields in step with the inputs, and loginApp and getCheckCode read those fields.
 * Both login paths store the returned profile in mSettings, wipe local chat tables when the uid
 * differs from the last one, log in through NimHelper, and open the category page or MainActivity
 * by the user's steps value.
 */
package com.smart.mirrorer.base.goin2app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.other.CountryCodeActivity;
import com.smart.mirrorer.activity.other.GuideActivity;
import com.smart.mirrorer.activity.other.RegisterUserNameActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.login.MobileLoginBean;
import com.smart.mirrorer.bean.login.ThirdLoginBean;
import com.smart.mirrorer.bean.login.WXLoginInfo;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.MirrorerOpenHelper;
import com.smart.mirrorer.greendao.gen.DaoSession;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.service.LocationService;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DesUtil;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.log.TextViewUtils;
import com.smart.mirrorer.util.nim.NimHelper;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.qq.tencent.j;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.util.Map;

import okhttp3.Call;

/**
 * @Decription:选择登录方式
 */
public class SelectLoginWayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for CountryCodeActivity. onActivityResult handles only this code with RESULT_OK
     * as a country pick and passes every other result to UMShareAPI.
     */
    private static final int REQUEST_COUNTRY_CODE = 17;
    /**
     * Chooses the branch of the phone watcher: true validates and reformats numbers in 3-4-4
     * groups, false only checks for non-blank text. setDefaultCountryCode, the location lookup and
     * the country picker set it, and it is true only when the code is "86" (or by default).
     */
    private boolean is_CN = true;
    private LinearLayout fl_country_code;
    private ImageView iv_weixinlogin, iv_qqlogin, iv_weibologin, m_iv_delete_phone;
    private TextView m_tv_go_guide;

    /**
     * Last string produced by formatPhoneNumber. The watcher compares against it so that the
     * setText inside formatPhoneNumber, which fires the watcher again, does not reformat the same
     * text.
     */
    private String lastTimeFormatString;
    private UMShareAPI mShareAPI;
    private j mTencent;

    private EditText login_phone_edit;
    private TextView login_get_check_code_btn;
    private LinearLayout login_commit_btn;

    private KeyboardUtil keyboardService;
    private String mNick;


    /**
     * checkCode and telephone hold whitespace-stripped copies of the two inputs, refreshed by
     * setIntoBtnEnable on every edit. loginApp, getCheckCode and the registration intent send
     * these copies, not the raw field text.
     */
    private String checkCode;
    private String telephone;
    /**
     * Loading dialog for phone login. showUploadDataDialog builds a new one on each loginApp call,
     * and both response callbacks dismiss it.
     */
    private AlertDialog uploadDialog;
    /**
     * Dialing code without the "+". It is sent as countrycode on login and registration and is
     * embedded in the code-request token.
     */
    private String nationCountryCode = "";

    private EditText login_check_code_edit;

    /**
     * True while the 60-second resend countdown runs, and clickCheckCode ignores taps while it is
     * set. It becomes true only after the server confirms a code was sent.
     */
    private boolean isCountDown = false;
    VerifyNumTimeCount verifyNumCount;
    /**
     * isCreate is true from initView until onDestroy, and startSelf checks it before opening this
     * screen. instance points at the live activity over the same span.
     */
    public static boolean isCreate;
    public static SelectLoginWayActivity instance;
    private View contentView;
    /**
     * Arrow icon on the commit button. setIntoBtnEnable switches it between the white and black
     * images to match the button's enabled state.
     */
    @BindView(R.id.iv_login_right)
    ImageView ivLoginRight;
    //位置
    private BDLocation location;

    //根据定位结果获取国家码
    private Handler locationHandler = new Handler() {

        // Built with the no-argument Handler constructor on the thread that creates the activity,
        // so getTelePhoneCode is started from that thread's looper. The location event posts what
        // 0 with a "code" string, either the location's country code or "0".
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                String code = bundle.getString("code");
                getTelePhoneCode(code);
            }
        }
    };
    /**
     * Kept so onDestroy can stop the same LocationService that onCreate started.
     */
    Intent intent;

    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login_layout);
        // The service starts before the views are bound. Its result arrives later as event type
        // 111 in onEventMainThread.
        intent = new Intent(this, LocationService.class);
        startService(intent);
        ButterKnife.bind(this);
        instance = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        // Order matters. initView loads mSettings and mUid, which autoLogin reads. initEvent
        // installs the watchers before its initUi call prefills the phone field.
        // setDefaultCountryCode runs last, so the 13-character limit in initEvent is added while
        // is_CN still holds its initial true.
        initView();
        initEvent();
        // autoLogin may call finish(), but onCreate still goes on to run setDefaultCountryCode.
        autoLogin();
        setDefaultCountryCode();
    }

    /**
     * Maps MyApp.language to a starting dialing code: "en" gives +1 and the non-"86" watcher
     * branch; "zh" and any other value give +86.
     */
    private void setDefaultCountryCode() {
        if ("zh".equals(MyApp.language)) {//中文
            tvCountryCode.setText("+86");
            nationCountryCode = "86";
            is_CN = true;
        } else if ("en".equals(MyApp.language)) {
            tvCountryCode.setText("+1");
            nationCountryCode = "1";
            is_CN = false;
        } else {
            tvCountryCode.setText("+86");
            nationCountryCode = "86";
            is_CN = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Besides finding views and registering this activity as their click listener, marks isCreate
     * and loads the saved uid that autoLogin depends on.
     */
    protected void initView() {
        isCreate = true;
        mSettings = MyApp.getUserManagerFrom(this);
        mUid = mSettings.uid.get();
        this.keyboardService = new KeyboardUtil(this);
        fl_country_code = (LinearLayout) findViewById(R.id.fl_country_code);
        fl_country_code.setOnClickListener(this);
        login_check_code_edit = (EditText) findViewById(R.id.login_check_code_edit);
        login_get_check_code_btn = (TextView) findViewById(R.id.login_get_check_code_btn);
        login_phone_edit = (EditText) findViewById(R.id.login_phone_edit);
        login_commit_btn = (LinearLayout) findViewById(R.id.login_commit_btn);
        contentView = findViewById(R.id.m_ll_root_view);

        iv_weixinlogin = (ImageView) findViewById(R.id.iv_weixinlogin);
        iv_qqlogin = (ImageView) findViewById(R.id.iv_qqlogin);
        iv_weibologin = (ImageView) findViewById(R.id.iv_weibologin);
        m_iv_delete_phone = (ImageView) findViewById(R.id.m_iv_delete_phone);
        m_tv_go_guide = (TextView) findViewById(R.id.m_tv_go_guide);

        iv_weixinlogin.setOnClickListener(this);
        iv_qqlogin.setOnClickListener(this);
        iv_weibologin.setOnClickListener(this);
        login_commit_btn.setOnClickListener(this);
        m_iv_delete_phone.setOnClickListener(this);
        m_tv_go_guide.setOnClickListener(this);

    }

    private int tvWidth;
    private int tvHeight;

    protected void initEvent() {
        // The get-code button starts in its disabled look, and the phone watcher updates it as the
        // number changes.
        setBtnEnable(false);
        login_phone_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A focused input gets the login background and an unfocused one the no-select
                    // background; the code field below does the same.
                    login_phone_edit.setBackgroundResource(R.drawable.shape_et_bg_login);
                } else {
                    login_phone_edit.setBackgroundResource(R.drawable.shape_et_bg_no_select);
                }
            }
        });
        login_check_code_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    login_check_code_edit.setBackgroundResource(R.drawable.shape_et_bg_login);
                } else {
                    login_check_code_edit.setBackgroundResource(R.drawable.shape_et_bg_no_select);
                }
            }
        });
        // Every edit runs this watcher, and the watcher calls setText itself to trim and to
        // format. Each of those calls re-enters afterTextChanged with the new text.
        login_phone_edit.addTextChangedListener(new SimpleTextWatcher() {
            String beforeChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeChange = login_phone_edit.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In the "86" branch, a number that passes TextViewUtils.isPhoneNumber turns the
                // get-code text red and hides the keyboard; otherwise the text is white.
                if (is_CN) {
                    String cntent = s.toString();
                    boolean vilidation = TextViewUtils.isPhoneNumber(cntent);
                    setBtnEnable(vilidation);
                    if (vilidation) {
                        keyboardService.hideKeyboard(login_phone_edit);
                        login_get_check_code_btn.setTextColor(getResources().getColor(R.color.text_red_app));
                    } else {
                        login_get_check_code_btn.setTextColor(getResources().getColor(R.color.white));
                    }
                    // After a programmatic setText the cursor can sit at position 0. Moving it to
                    // the end keeps further typing appended after the existing digits.
                    if (login_phone_edit.getSelectionStart() == 0) {
                        Selection.setSelection(s, s.length());
                    }
                    boolean isEmpty = TextUtils.isEmpty(s.toString());
                    // An empty field uses text size 15 and hides the clear icon; any content
                    // switches to size 18 and shows the icon.
                    login_phone_edit.setTextSize(isEmpty ? 15 : 18);
                    m_iv_delete_phone.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
                    // Runs before the trim and format calls, so telephone is refreshed from the
                    // current text even when those calls then replace it.
                    setIntoBtnEnable();
                    // Leading or trailing spaces are removed with setText, which re-enters this
                    // watcher with the trimmed text.
                    if (!isEmpty && !s.toString().equals(s.toString().trim())) {
                        login_phone_edit.setText(s.toString().trim());
                    }
                    // Reformats only when the trimmed text is longer than three characters and
                    // differs from the last formatted string. Example: typing a fourth digit after
                    // "138" gives "1381", which becomes "138 1". The re-entered call then stops
                    // because "138 1" equals lastTimeFormatString.
                    if (s.toString().trim().length() > 3 && !cntent.equals(lastTimeFormatString)) {
                        formatPhoneNumber(cntent);
                    }
                } else {
                    // Numbers outside "86" get no grouping, no text-size change and no keyboard
                    // hiding; only the colour, trimming and clear icon apply.
                    String content = s.toString();
                    boolean vilidation = TextViewUtils.isNotBlank(content);
                    setBtnEnable(vilidation);
                    if (vilidation) {
                        login_get_check_code_btn.setTextColor(getResources().getColor(R.color.text_red_app));
                    } else {
                        login_get_check_code_btn.setTextColor(getResources().getColor(R.color.white));
                    }
                    if (login_phone_edit.getSelectionStart() == 0) {
                        Selection.setSelection(s, s.length());
                    }
                    boolean isEmpty = TextUtils.isEmpty(s.toString());
                    m_iv_delete_phone.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
                    setIntoBtnEnable();
                    if (!isEmpty && !s.toString().equals(s.toString().trim())) {
                        login_phone_edit.setText(s.toString().trim());
                    }
                }
            }
        });

        // Measures the phone field once after its first layout, then unregisters so later layouts
        // do not run it again.
        login_phone_edit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                login_phone_edit.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tvHeight = login_phone_edit.getHeight();
                tvWidth = login_phone_edit.getWidth();
            }
        });

        // The code field hides the keyboard at four characters, the same length as its input limit
        // and the length setIntoBtnEnable requires.
        login_check_code_edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = TextUtils.isEmpty(s.toString());
                login_check_code_edit.setTextSize(isEmpty ? 15 : 18);
                setIntoBtnEnable();
                if (s.toString().length() == 4) {
                    keyboardService.hideKeyboard(login_check_code_edit);
                }
            }
        });

        // 13 fits an 11-digit number plus the two spaces formatPhoneNumber inserts.
        if (is_CN) {
            TextViewUtils.addLengthLimit(login_phone_edit, 13, false);
        }
        TextViewUtils.addLengthLimit(login_check_code_edit, 4, false);

        login_get_check_code_btn.setOnClickListener(this);
        // Taps on the root view go to onClick, which hides the keyboard.
        contentView.setOnClickListener(this);

        initUi();
        keyboardService.attachRootView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_ll_root_view:
                keyboardService.hideKeyboard(contentView);
                break;
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.login_commit_btn:
                // The commit, get-code and social buttons all pass through ClickThrottle500ms, so
                // rapid repeated taps do not start duplicate requests.
                if (!ClickThrottle500ms.allowClick()) {
                    break;
                }
                loginApp();
                break;

            case R.id.fl_country_code:
                // The chosen code comes back through onActivityResult under REQUEST_COUNTRY_CODE.
                startActivityForResult(new Intent(this, CountryCodeActivity.class), REQUEST_COUNTRY_CODE);
                break;

            case R.id.m_iv_delete_phone:
                login_phone_edit.setText("");
                break;

            case R.id.login_get_check_code_btn:
                if (!ClickThrottle500ms.allowClick()) {
                    break;
                }
                clickCheckCode();
                break;
            case R.id.iv_weixinlogin://微信登录
                // WeChat and QQ need their client app installed and show a toast when it is
                // missing. Weibo goes straight to authorization.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    LogUtil2.showToast(getString(R.string.unintall));
                } else if (ClickThrottle500ms.allowClick()) {
                    authorization(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.iv_qqlogin://QQ登录
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    LogUtil2.showToast(getString(R.string.login1));
                } else if (ClickThrottle500ms.allowClick()) {
                    authorization(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.iv_weibologin://微博登录
                if (ClickThrottle500ms.allowClick()) {
                    authorization(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.m_tv_go_guide:
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("isVisibleIvBack", true);
                startActivity(intent);
                break;
        }
    }

    private void initUi() {
        // Prefills the last saved phone number. The setText fires the phone watcher, so the saved
        // number is formatted and the buttons are updated as if it had been typed.
        login_phone_edit.setText(TextUtils.isEmpty(mSettings.telephone.get()) ? "" : mSettings.telephone.get());//手机号码
    }

    /**
     * 手机号码344排序
     */
    private void formatPhoneNumber(String cntent) {
        // Strips all whitespace, then inserts spaces after the third and seventh digits. The space
        // at index 7 goes in first so the later insert at index 3 does not shift it: "13812345678"
        // becomes "1381234 5678", then "138 1234 5678". Five digits such as "13812" get only the
        // first space, giving "138 12".
        String formatted = "";
        StringBuilder stringBuilder = new StringBuilder();
        cntent = cntent.replaceAll("\\s*", "");
        int length = cntent.length();
        StringBuilder append = stringBuilder.append(cntent);
        if (length > 7) {
            append = append.insert(7, " ");
            append = append.insert(3, " ");
            formatted = append.toString();
        } else if (length > 3) {
            append = append.insert(3, " ");
            formatted = append.toString();
        }
        // Recorded before setText so that the re-entered watcher finds the new text equal to this
        // value and skips formatting.
        lastTimeFormatString = formatted;
        if (!cntent.equals(formatted)) {
            login_phone_edit.setText(formatted);
        }
    }

    /**
     * 验证填写信息，设置登录按钮状态
     */
    private void setIntoBtnEnable() {
        // Spaces are removed from both inputs, so a formatted "138 1234 5678" is stored as
        // "13812345678".
        telephone = login_phone_edit.getText().toString();
        telephone = telephone.replaceAll("\\s*", "");
        checkCode = login_check_code_edit.getText().toString();
        checkCode = checkCode.replaceAll("\\s*", "");

        boolean enabled = true;
        //电话号码检测
        boolean phoneEmpty = TextUtils.isEmpty(telephone);
        boolean checkEmpty = TextUtils.isEmpty(checkCode);
        // The length check reads the raw code text. The button is enabled only with a non-empty
        // phone and exactly four characters in the code field.
        if (phoneEmpty || checkEmpty || login_check_code_edit.getText().toString().length() != 4)
            enabled = false;
        if (telephone.length() <= 0)
            enabled = false;
        login_commit_btn.setEnabled(enabled);
        login_commit_btn.setBackgroundResource(enabled ? R.drawable.selector_btn_click_effect : R.drawable.selector_btn_click_gray_effect);
        ivLoginRight.setImageResource(enabled ? R.mipmap.white_right : R.mipmap.black_right);
    }

    private String getVersionName() {
        String version = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // Returns the package's versionName, or "" if the lookup throws.
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            LogUtil2.verbose2(e.getMessage());
        }
        return version;
    }

    private void loginApp() {
        // Stores the current time plus 10000 ms under "launcherAppTime" before the request;
        // authorization writes the same value.
        SharedPrefsHelper.putValue("launcherAppTime", System.currentTimeMillis() + 10000L);
        showUploadDataDialog();
        // Sends the stripped telephone, the dialing code and the typed code, then routes the
        // result through onMobileLoginSuccess.
        OkHttpUtils.post().url(ApiEndpoints.appRegisterUrl)
                .addParams("telphone", telephone)
                .addParams("countrycode", nationCountryCode)
                .addParams("codes", checkCode)
                .build()
                .execute(new SimpleCallback<ResultData2<MobileLoginBean>>() {
                    @Override
                    public void onResponse(ResultData2<MobileLoginBean> response, int id) {
                        LogUtil2.error("devurl", "login=====" + (response != null && response.getData() != null ? response.getData().getCode() : ""));
                        uploadDialog.dismiss();
                        onMobileLoginSuccess(response);
                        // login_type 1 is written after any response, whichever code
                        // onMobileLoginSuccess acted on.
                        SharedPrefsHelper.putValue("login_type", 1);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure, both the base-class load dialog and the upload
                        // dialog close and the inputs stay as they were.
                        dismissLoadDialog();
                        uploadDialog.dismiss();
                    }
                });
    }

    private void onMobileLoginSuccess(ResultData2<MobileLoginBean> result) {
        LogUtil2.error("devurl", "" + (result != null && result.getData() != null ? result.getData().getCode() : ""));
        // Only status 1 is examined further; a null result or any other status shows the generic
        // login2 message. Inside, the data code picks the outcome: -1, 3, 4 and 5 each show their
        // own message, 2 opens RegisterUserNameActivity, and 1 signs the user in.
        if (result != null && result.getStatus() == 1) {
            if (-1 == result.getData().getCode()) {
                ToastUtils2.showShort(getString(R.string.login3));
            } else if (3 == result.getData().getCode()) {
                ToastUtils2.showShort(getString(R.string.login4));
            } else if (4 == result.getData().getCode()) {
                ToastUtils2.showShort(getString(R.string.login5));
            } else if (5 == result.getData().getCode()) {
                ToastUtils2.showShort(getString(R.string.login6));
            } else if (2 == result.getData().getCode()) {
                //前往注册
                Intent intent = new Intent(this, RegisterUserNameActivity.class);
                // The registration screen receives the stripped number and the dialing code used
                // for this attempt.
                intent.putExtra("telephone", telephone);
                intent.putExtra("countrycode", nationCountryCode);
                startActivity(intent);
            } else if (1 == result.getData().getCode()) {
                UserInfoBean userInfo = result.getData().getUser();
                if (userInfo == null) {
                    ToastUtils2.showShort(getString(R.string.login2));
                } else {
                    mUid = userInfo.getId() + "";
                    if (TextUtils.isEmpty(mUid)) {
                        ToastUtils2.showShort(getApplicationContext(), getString(R.string.login2));
                    } else {

                        ToastUtils2.showShort(getApplicationContext(), getString(R.string.login7));
                        mSettings.uid.set(mUid);
                        mNick = userInfo.getNickName();
                        mSettings.nickName.set(mNick);
                        mSettings.telephone.set(userInfo.getTelphone());
                        mSettings.headImgUrl.set(userInfo.getHeadImgUrl());
                        mSettings.sex.set(userInfo.getSex());
                        mSettings.birthday.set(userInfo.getBirthday());
                        // isAnswer is stored only when the server sends 0, 1 or 2; any other value
                        // leaves the saved value unchanged.
                        if (userInfo.getIsAnswer() == 0 || userInfo.getIsAnswer() == 1 || userInfo.getIsAnswer() == 2){
                            mSettings.isAnswer.set(userInfo.getIsAnswer());
                        }
                        // Records this uid's login time as a string of epoch milliseconds.
                        SharedPrefsHelper.putValue("login_time_" + mUid, String.valueOf(System.currentTimeMillis()));
                        // When the uid differs from the last one, the code deletes local chat
                        // rooms, messages, conversations and notices, clears the user data cache
                        // and resets lastTimestamp to 0, so nothing from the previous account
                        // stays local. The same uid keeps all of it.
                        if (!((String) SharedPrefsHelper.getValue("last_user_uid", "")).equals(mUid)) {
                            MirrorerOpenHelper openHelper =
                                    new MirrorerOpenHelper(this);
                            SchemaDaoMaster daoMaster = new SchemaDaoMaster(openHelper.getWritableDb());
                            DaoSession daoSession = daoMaster.newSession();
                            daoSession.getChatRoomInfoDao().deleteAll();
                            daoSession.getSMessageDao().deleteAll();
                            daoSession.getConversationInfoDao().deleteAll();
                            daoSession.getSNoticeDao().deleteAll();
                            MyApp.getUserManagerFrom(this).dataCache.clear();
                            SharedPrefsHelper.putValue("lastTimestamp", 0L);
                        }
                        // Written after the comparison above, so the next login compares against
                        // this uid.
                        SharedPrefsHelper.putValue("last_user_uid", mUid);
                        //新版本登录
                        SharedPrefsHelper.putValue("sp_is_new_version_2.2_login", true);
                        LogUtil2.info("loginmessage", "select_way");
                        // The uid is passed as both the first and second argument to
                        // NimHelper.loginNim.
                        NimHelper.loginNim(mUid, mUid, "select_way");
                        dismissLoadDialog();

                        // mUid and the stored uid are written again from userInfo, giving the same
                        // values set earlier in this branch.
                        this.mUserInfo = userInfo;
                        AppGlobals.userInfo = userInfo;
                        mUid = userInfo.getId() + "";
                        mSettings.uid.set(userInfo.getId() + "");

                        // steps 0 sends the user to the category selection page. Any other value
                        // sets isSelectedCategory false, which autoLogin later treats as the
                        // go-to-main case, and opens MainActivity. Only this second path cancels
                        // the countdown and finishes the screen here.
                        if (result.getData().getUser().getSteps() == 0) {
                            //进入选择分类页面进行编辑
                            processCleanIntent(RegisterChooseCategoryActivity.class);
                        } else {
                            mSettings.isSelectedCategory.set(false);
                            SharedPrefsHelper.putValue("new_user_first_login", false);
                            processCleanIntent(MainActivity.class);
                            if (null != verifyNumCount)
                                verifyNumCount.cancel();
                            finish();
                        }
                    }
                }
            }
        } else {
            ToastUtils2.showShort(getString(R.string.login2));
        }
    }

    private void startCodeTimer() {
        isCountDown = true;
        // Runs 60000 ms with a tick every 1000 ms, so the button counts down from about 59
        // seconds.
        verifyNumCount = new VerifyNumTimeCount(login_get_check_code_btn, 60000, 1000);
        verifyNumCount.start();
    }

    private void clickCheckCode() {
        // isCountDown blocks repeats only after a send succeeded. While the request is still
        // pending, only the click throttle applies.
        if (!isCountDown) {
            getCheckCode();
        }
    }

    private void getCheckCode() {
        showLoadDialog();
        // The token is the DesUtil encryption of the current millis, the dialing code, the
        // telephone and a literal X, joined by commas. With code 86 and number 13812345678 the
        // plain text ends in ",86,13812345678,X". The token is the only parameter sent.
        String timestamp = System.currentTimeMillis() + "";
        String params = timestamp + "," + nationCountryCode + "," + telephone + "," + "X";
        String token = DesUtil.encrypt(params);
        // The connection timeout for this request is 10 seconds.
        OkHttpUtils.post().url(ApiEndpoints.getAppCodeUrl)
                .addParams("token", token)
                .build()
                .connTimeOut(10000)
                .execute(new SimpleCallback<ResultData2>() {
                    @Override
                    public void onResponse(ResultData2 response, int id) {
                        dismissLoadDialog();
                        // The countdown starts only on status 1, and focus and keyboard then move
                        // to the code field. Any other status shows send_code_failed and leaves
                        // the button usable.
                        if (response != null && response.getStatus() == 1) {
                            startCodeTimer();
                            ToastUtils2.showShort(getString(R.string.send_code_sucess));
                            keyboardService.showKeyboard(login_check_code_edit);
                        } else {
                            ToastUtils2.showShort(getString(R.string.send_code_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadDialog();
                    }
                });
    }

    private void getTelePhoneCode(String iso3) {
        // An empty input is replaced with "0", the same value the location event sends when there
        // is no location.
        if (TextUtils.isEmpty(iso3))
            iso3 = "0";
        AppActions.fetchCountryCode(iso3,
                new SimpleCallback<ResultData2>() {
                    @Override
                    public void onResponse(ResultData2 response, int id) {
                        // On status 1, the returned data is used as the dialing code: "86" selects
                        // the formatting branch, and both the label and nationCountryCode switch
                        // to it, replacing the language default.
                        if (response.getStatus() == 1) {
                            if ("86".equals(response.getData())) {
                                is_CN = true;
                            } else {
                                is_CN = false;
                            }
                            nationCountryCode = (String) response.getData();
                            tvCountryCode.setText("+" + response.getData());
                        }


                    }
                });
    }

    /**
     * Uses the uid loaded in initView. An empty uid leaves the screen open for manual login.
     */
    private void autoLogin() {
        LogUtil2.error("autologin", "IS_SELECTED_CATEGORY======" + mSettings.isSelectedCategory.get());
        if (!TextUtils.isEmpty(mUid)) {
            // isSelectedCategory true opens the category page. False sets new_user_first_login
            // false, opens MainActivity and closes this screen.
            if (mSettings.isSelectedCategory.get()) {//知否选择了分类  没有选择 进入分类编辑页
                processCleanIntent(RegisterChooseCategoryActivity.class);
            } else {
                SharedPrefsHelper.putValue("new_user_first_login", false);
                LogUtil2.error("uid = " + mUid + "autoLogin");
                AppUtils.startActivity(this, MainActivity.class);
                finish();
            }
        }
    }

    private void setBtnEnable(boolean enabled) {
        // Passes the enabled flag to TextViewUtils.applyState with the same colour for both states
        // and either the blue or the plain background.
        TextViewUtils.applyState(login_get_check_code_btn,
                enabled,
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.drawable.shape_et_bg_blue,
                R.drawable.shape_et_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service started in onCreate and clears the static flags, so startSelf can open
        // the screen again.
        stopService(intent);
        isCreate = false;
        instance = null;
    }

    /**
     * Opens the login screen through processCleanIntent only when isCreate shows no live copy, so
     * repeated calls do not stack screens.
     */
    public static void startSelf(BaseActivity activity) {
        if (!SelectLoginWayActivity.isCreate) {
            activity.processCleanIntent(SelectLoginWayActivity.class);
        }
    }

    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        // Event types: 39 closes the screen, 31 carries a WeChat login result, 41 clears both
        // inputs, and 111 carries a location.
        switch (event.getType()) {
            case 39:
                finish();
                break;
            case 31://微信登录返回
                dismissLoadDialog();
                if (event.getData() instanceof WXLoginInfo) {
                    WXLoginInfo wxLoginInfo = (WXLoginInfo) event.getData();
                    String mNick = wxLoginInfo.getNickname();

                    String utf_8 = null;
                    try {
                        // Re-reads the nickname's ISO-8859-1 bytes as UTF-8 before the nickname is
                        // sent to the server with the openid and avatar.
                        utf_8 = new String(mNick.getBytes("ISO-8859-1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                    loginFromPlatform("wechat", wxLoginInfo.getOpenid(), utf_8, wxLoginInfo.getHeadimgurl());
                }
                break;
            case 41://清空输入框
                login_phone_edit.setText("");
                login_check_code_edit.setText("");
                break;
            case 111:
                // A null location sends "0"; otherwise the location's country code goes to
                // locationHandler, which starts the dialing-code lookup.
                location = (BDLocation) event.getData();
                Bundle bundle = new Bundle();
                if (null == location) {
                    bundle.putString("code", "0");
                } else {
                    bundle.putString("code", location.getCountryCode());
                }

                Message message = new Message();
                message.what = 0;
                message.setData(bundle);
                locationHandler.sendMessage(message);

                break;
        }
    }

    private void loginFromWx() {
        // Builds a WeChat authorization request for the snsapi_userinfo scope and sends it only
        // when MyApp returns a WeChat API object.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (null != MyApp.getWxApiFrom(this))
            MyApp.getWxApiFrom(this).sendReq(req);
    }

    private void loginFromPlatform(String platform, String uid, String nick, String avatar) {
        showLoadDialog();
        // The platform name ("wechat", "qq" or "micro") becomes the form key for the platform uid,
        // sent alongside nickName and headImgUrl with a UTF-8 form content type.
        OkHttpUtils.post().url(ApiEndpoints.addThirdUrl).addParams("nickName", nick).addParams("headImgUrl", avatar).addParams(platform, uid).addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8").build().execute(new SimpleCallback<ResultData2<ThirdLoginBean.DataEntity>>() {
            @Override
            public void onResponse(ResultData2<ThirdLoginBean.DataEntity> response, int id) {
                // Status 1 or 2 goes to the success handler and sets login_type 2. Other statuses
                // close the dialog first, then onPlatFormLoginSuccess shows the matching error
                // toast.
                if (response.getStatus() == 1 || response.getStatus() == 2) {
                    onPlatFormLoginSuccess(response);
                    SharedPrefsHelper.putValue("login_type", 2);
                } else {
                    dismissLoadDialog();
                    onPlatFormLoginSuccess(response);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissLoadDialog();
            }
        });
    }

    private void onPlatFormLoginSuccess(ResultData2<ThirdLoginBean.DataEntity> result) {
        // Unlike phone login, the status itself picks the case here: 1 and 2 both sign in, -1
        // shows login8, and 0 or any other value shows login2.
        if (result == null) {
            ToastUtils2.showShort(getString(R.string.login2));
        } else {
            int code = result.getStatus();
            switch (code) {
                case 1:
                case 2:
                    ThirdLoginBean.DataEntity thridLoginData = result.getData();
                    if (thridLoginData == null) {
                        ToastUtils2.showShort(getString(R.string.login2));
                    } else {
                        mUid = thridLoginData.getId() + "";
                        if (TextUtils.isEmpty(mUid)) {
                            ToastUtils2.showShort(getApplicationContext(), getString(R.string.login2));
                        } else {

                            ToastUtils2.showShort(getApplicationContext(), getString(R.string.login7));
                            // The user manager is reset before the new profile is written; the
                            // phone login path does not do this.
                            MyApp.getUserManagerFrom(MyApp.getInstance()).reset();
                            mSettings.uid.set(mUid);
                            mNick = thridLoginData.getNickName();
                            mSettings.nickName.set(mNick);
                            mSettings.headImgUrl.set(thridLoginData.getHeadImgUrl());
                            if (thridLoginData.getIsAnswer() == 0 || thridLoginData.getIsAnswer() == 1 || thridLoginData.getIsAnswer() == 2){
                                mSettings.isAnswer.set(thridLoginData.getIsAnswer());
                            }
                            // The telephone is saved only when the platform account has one, so an
                            // empty value never overwrites a stored number.
                            if (!TextUtils.isEmpty(thridLoginData.getTelphone())) {
                                mSettings.telephone.set(thridLoginData.getTelphone());
                            }
                            SharedPrefsHelper.putValue("login_time_" + mUid, String.valueOf(System.currentTimeMillis()));
                            // Same account-switch cleanup as phone login: local chat tables, the
                            // data cache and lastTimestamp are wiped when the uid changes.
                            if (!((String) SharedPrefsHelper.getValue("last_user_uid", "")).equals(mUid)) {
                                MirrorerOpenHelper openHelper =
                                        new MirrorerOpenHelper(this);
                                SchemaDaoMaster daoMaster = new SchemaDaoMaster(openHelper.getWritableDb());
                                DaoSession daoSession = daoMaster.newSession();
                                daoSession.getChatRoomInfoDao().deleteAll();
                                daoSession.getSMessageDao().deleteAll();
                                daoSession.getConversationInfoDao().deleteAll();
                                daoSession.getSNoticeDao().deleteAll();
                                MyApp.getUserManagerFrom(this).dataCache.clear();
                                SharedPrefsHelper.putValue("lastTimestamp", 0L);
                            }
                            SharedPrefsHelper.putValue("last_user_uid", mUid);
                            //新版本登录
                            SharedPrefsHelper.putValue("sp_is_new_version_2.2_login", true);
                            LogUtil2.info("loginmessage", "onPlatFormLoginSuccess");
                            NimHelper.loginNim(mUid, mUid, "onPlatFormLoginSuccess");

                            // steps is saved to settings. 0 marks a first login and opens the
                            // category page; any other value opens MainActivity. This path does
                            // not finish the screen itself.
                            int isF = thridLoginData.getSteps();
                            mSettings.steps.set(isF);
                            dismissLoadDialog();
                            if (result.getData().getSteps() == 0) {
                                SharedPrefsHelper.putValue("new_user_first_login", true);
                                // 进入选择分类页面
                                processCleanIntent(RegisterChooseCategoryActivity.class);
                            } else {
                                SharedPrefsHelper.putValue("new_user_first_login", false);
                                mSettings.isSelectedCategory.set(false);
                                LogUtil2.error("uid = " + mUid + "thirdLogin");
                                processCleanIntent(MainActivity.class);
                            }
                        }
                    }
                    break;
                case -1:
                    ToastUtils2.showShort(getString(R.string.login8));
                    break;
                case 0:
                default:
                    ToastUtils2.showShort(getString(R.string.login2));
                    break;
            }
        }
    }

    private void authorization(SHARE_MEDIA platform) {
        SharedPrefsHelper.putValue("launcherAppTime", System.currentTimeMillis() + 10000L);
        // Asks UMShareAPI for the user's platform profile. onStart shows the load dialog, and each
        // of the other three callbacks closes it.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d("Logion", "onStart 授权开始");
                showLoadDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                dismissLoadDialog();
                String thirdUid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String access_token = map.get("access_token");
                String refresh_token = map.get("refresh_token");
                String expires_in = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                LogUtil2.info("name", "name===" + name);
                // Only uid, name and iconurl from the returned map are passed on, and an empty uid
                // ends the flow with no message. The platform is matched by the end of its enum
                // name, and Weibo is sent under the key "micro".
                if (!TextUtils.isEmpty(thirdUid)) {
                    if (platform.toString().endsWith(SHARE_MEDIA.SINA.toString())) {
                        loginFromPlatform("micro", thirdUid, name, iconurl);
                    } else if (platform.toString().endsWith(SHARE_MEDIA.QQ.toString())) {
                        loginFromPlatform("qq", thirdUid, name, iconurl);
                    } else if (platform.toString().endsWith(SHARE_MEDIA.WEIXIN.toString())) {

                        String utf_8 = null;
                        try {
                            // WeChat names get the same ISO-8859-1 to UTF-8 re-read as event 31.
                            // If it throws, the original name is kept.
                            utf_8 = new String(name.getBytes("ISO-8859-1"), "UTF-8");
                            name = utf_8;
                        } catch (UnsupportedEncodingException e) {

                        }
                        loginFromPlatform("wechat", thirdUid, name, iconurl);
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                dismissLoadDialog();
                Log.d("Logion", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                dismissLoadDialog();
                Log.d("Logion", "onCancel 授权取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful country pick is handled here. A cancelled pick and all other results,
        // including returns from social login, go to UMShareAPI. A pick clears the phone field, so
        // a number formatted for the old code does not stay.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK) {
            // 清除输入框的内容
            login_phone_edit.setText("");
            if ("86".equals(data.getStringExtra("countrycode"))) {
                is_CN = true;
            } else {
                is_CN = false;
            }
            nationCountryCode = data.getStringExtra("countrycode");
            tvCountryCode.setText("+" + data.getStringExtra("countrycode"));
        } else {
            // 第三方授权回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showUploadDataDialog() {
        // Creates a new dialog on each call. Its layout with the loging text is set on the window
        // after show(), and touching outside cannot dismiss it.
        uploadDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View loading_layout = LayoutInflater.from(this).inflate(R.layout.dailog_loading_layout, null);
        loading_layout.findViewById(R.id.emptyText).setVisibility(View.VISIBLE);
        ((TextView) loading_layout.findViewById(R.id.emptyText)).setText(getString(R.string
                .loging));
        uploadDialog.show();
        uploadDialog.getWindow().setContentView(loading_layout);
        uploadDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Countdown for the get-code button. It holds the button through a SoftReference, so the timer
     * alone does not keep the view reachable.
     */
    public class VerifyNumTimeCount extends CountDownTimer {
        private SoftReference<TextView> mTextView;

        public VerifyNumTimeCount(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTextView = new SoftReference<TextView>(textView);
        }

        public void setmTextView(SoftReference<TextView> mTextView) {
            this.mTextView = mTextView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button and shows the whole seconds left plus the
            // miao_later_send suffix; 45300 ms shows 45. The 2.5 dp bottom padding is converted to
            // pixels.
            if (mTextView.get() != null) {
                mTextView.get().setEnabled(false);
                mTextView.get().setText(Long.toString(millisUntilFinished / 1000) + MyApp.getInstance()
                        .getApplicationContext().getResources().getString(R.string.miao_later_send));
                mTextView.get().setTextColor(Color.parseColor("#ff5722"));
                mTextView.get().setPadding(
                        0,
                        0,
                        0,
                        (int) AppActionUtils.dpToPx(2.5f)
                );
            }
        }

        @Override
        public void onFinish() {
            // Restores the get_code text and re-enables the button. isCountDown is reset inside
            // the reference check, so it returns to false only while the button is still
            // reachable.
            if (mTextView.get() != null) {
                mTextView.get().setText(MyApp.getInstance().getApplicationContext().getResources().getString(R
                        .string.get_code));
                mTextView.get().setTextColor(Color.parseColor("#ff5722"));
                mTextView.get().setEnabled(true);
                mTextView.get().setPadding(
                        0,
                        0,
                        0,
                        (int) AppActionUtils.dpToPx(2.5f)
                );
                isCountDown = false;
            }
        }
    }

}
