/*
 * Lets the user bind a phone number to the account, or replace the stored one when a "phone" extra
 * is passed, by requesting an SMS code and then submitting number plus code. The intent extras
 * read in onCreate pick the bind or update request and what happens after success, and the locale
 * or the country picker sets is_CN and nationCountryCode, which shape input handling and every
 * request. Typing in the phone field drives the enabled state of the get-code button and, for
 * China, the 3-4-4 spacing. Every request strips all whitespace from the number, and success
 * writes it to the settings and the user info before closing or routing onward.
 */
package com.smart.mirrorer.base.goin2app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.CountryCodeActivity;
import com.smart.mirrorer.activity.other.PhoneFriendsContactActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.login.BindingTelCodeBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.TextViewUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.SoftReference;
import java.util.Locale;

import okhttp3.Call;

public class MobileRegisterActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Holds the number as typed; with is_CN it also contains the spaces that formatPhoneNumber
     * inserts, so every read for a request removes whitespace first.
     */
    private EditText login_phone_edit;

    private EditText login_check_code_edit;
    private TextView login_get_check_code_btn;
    private TextView m_tv_title;
    private KeyboardUtil keyboardService;
    /**
     * The current number from the "phone" extra; when empty the screen binds a new number,
     * otherwise it updates and sends this value as the old phone.
     */
    private String oldphone;
    private TextView tv_save;
    private ImageView m_iv_delete_phone;
    /**
     * Last string formatPhoneNumber wrote back, compared in the phone watcher so the setText that
     * it triggers does not start another reformat.
     */
    private String lastTimeFormatString;

    private int tvWidth;
    private int tvHeight;
    /**
     * From the "type" extra, default 2; only the value 0 makes dealData post an event and call
     * processCleanIntent.
     */
    private int type;
    /**
     * From the "isAnswer" extra; after a successful bind, true routes to joinToPersonalBackGround
     * instead of dealData.
     */
    private boolean isAnswer;
    /**
     * True for country code 86; selects the formatting branch of the phone watcher and, at
     * initEvent time only, the 13-character limit.
     */
    private boolean is_CN = true;
    private static final int REQUEST_COUNTRY_CODE = 33;
    /**
     * Country code without the leading "+", sent as "countrycode" in all three requests.
     */
    private String nationCountryCode = "";
    private LinearLayout fl_country_code;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    private ImageView mIvBack;
    private RelativeLayout rlTitleBar;
    private String telephone;
    private String checkCode;
    /**
     * Static flags set while an instance is alive and cleared in onDestroy, so other code can tell
     * whether this screen exists.
     */
    public static boolean isCreate;
    public static MobileRegisterActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_register);
        ButterKnife.bind(this);
        // Missing extras keep their defaults: null phone (bind mode), type 2 and isAnswer false.
        if (getIntent() != null) {
            oldphone = getIntent().getStringExtra("phone");
            type = getIntent().getIntExtra("type",2);
            isAnswer = getIntent().getBooleanExtra("isAnswer",false);
        }
        instance = this;
        // initView must run before initEvent, which attaches listeners to the views it looks up,
        // and setDefaultCountryCode must run first so initEvent sees the locale-based is_CN.
        initView();
        setDefaultCountryCode();
        initEvent();
        ImmersionBar.with(this).statusBarColor(R.color.white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a loading dialog that may still be showing from getCheckCode when the screen
        // returns.
        dismissLoadDialog();
    }

    /**
     * Picks the starting code from the device locale country: "CN" gives +86, "US" gives +1, and
     * any other country also falls back to +86.
     */
    private void setDefaultCountryCode() {
        String language = Locale.getDefault().getCountry();
        if ("CN".equals(language)) {
            tvCountryCode.setText("+86");
            nationCountryCode = "86";
            is_CN = true;
        } else if ("US".equals(language)) {
            tvCountryCode.setText("+1");
            nationCountryCode = "1";
            is_CN = false;
        } else {
            tvCountryCode.setText("+86");
            nationCountryCode = "86";
            is_CN = true;

        }
    }

    //界面初始化
    protected void initView() {
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setVisibility(View.VISIBLE);
        fl_country_code = (LinearLayout) findViewById(R.id.fl_country_code);
        fl_country_code.setOnClickListener(this);
        isCreate = true;
        // mSettings and mUid are inherited fields; the later requests read the uid again from
        // mSettings.
        mSettings = MyApp.getUserManagerFrom((Context) this);
        mUid = mSettings.uid.get();
        keyboardService = new KeyboardUtil(this);
        rlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        m_tv_title = (TextView) findViewById(R.id.tv_title);
        login_check_code_edit = (EditText) findViewById(R.id.login_check_code_edit);
        login_get_check_code_btn = (TextView) findViewById(R.id.login_get_check_code_btn);
        login_phone_edit = (EditText) findViewById(R.id.login_phone_edit);
        // An empty oldphone (null or "") means bind mode and sets the bind title and hint;
        // anything else shows the update-number texts.
        if(TextUtils.isEmpty(oldphone)){
            m_tv_title.setText(getString(R.string.bind_mobile));
            login_phone_edit.setHint(getString(R.string.input_mobile));
        }else{
            m_tv_title.setText(getString(R.string.update_mobile_num));
            login_phone_edit.setHint(getString(R.string.input_new_mobile_num));
        }
        tv_save.setOnClickListener(this);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        m_iv_delete_phone = (ImageView) findViewById(R.id.m_iv_delete_phone);
        m_iv_delete_phone.setOnClickListener(this);
        m_iv_delete_phone.setVisibility(View.GONE);
        // Opens the keyboard on the phone field as soon as the screen is laid out.
        keyboardService.showKeyboard(login_phone_edit);
    }

    //添加事件
    protected void initEvent() {

        // The get-code button starts disabled until the phone watcher sees a valid number.
        setBtnEnable(false);
        login_phone_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                login_phone_edit.setBackgroundResource(hasFocus ? R.drawable.shape_et_bg_login : R.drawable.shape_et_bg_no_select);
            }
        });

        login_check_code_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                login_check_code_edit.setBackgroundResource(hasFocus ? R.drawable.shape_et_bg_login : R.drawable.shape_et_bg_no_select);
            }
        });

        login_phone_edit.addTextChangedListener(new SimpleTextWatcher() {

            String beforeChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text before each edit; afterTextChanged never reads it.
                beforeChange = login_phone_edit.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The China branch also hides the keyboard on a valid number, switches text size
                // and applies 3-4-4 spacing; the other branch only updates the button and the
                // delete icon.
                if (is_CN) {
                    String str = s.toString();
                    // Validity decides both the button state and its text color, so an invalid
                    // edit after a valid one disables the button again.
                    boolean be = TextViewUtils.isPhoneNumber(str);
                    setBtnEnable(be);
                    if (be) {
                        // 验证手机号是否有效
                        keyboardService.hideKeyboard(login_phone_edit);
                        login_get_check_code_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        login_get_check_code_btn.setTextColor(getResources().getColor(R.color.white));
                    }

                    // Whenever the caret sits at position 0, it is moved to the end of the text.
                    if(login_phone_edit.getSelectionStart() == 0) {
                        Selection.setSelection(s, s.length());
                    }
                    boolean isEmpty = TextUtils.isEmpty(str);
                    login_phone_edit.setTextSize(isEmpty ? 15 : 18);
                    m_iv_delete_phone.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);

                    // Writing the trimmed text calls this watcher again with the cleaned value,
                    // which then runs the checks below.
                    if (!isEmpty && !str.equals(str.trim())) {
                        login_phone_edit.setText(str.trim());
                    }

                    // Formatting starts only above three characters and is skipped when the text
                    // equals what formatPhoneNumber last wrote, stopping the loop its own setText
                    // would start.
                    if (s.toString().trim().length() > 3) {
                        if (!str.equals(lastTimeFormatString)) {
                            formatPhoneNumber(str);
                        }
                    }

                } else {
                    String str = s.toString();
                    boolean be = TextViewUtils.isPhoneNumber(str);
                    setBtnEnable(be);
                    if (be) {
                        login_get_check_code_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        login_get_check_code_btn.setTextColor(getResources().getColor(R.color.white));
                    }

                    if(login_phone_edit.getSelectionStart() == 0) {
                        Selection.setSelection(s, s.length());
                    }
                    boolean isEmpty = TextUtils.isEmpty(str);
                    m_iv_delete_phone.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
                    if (!isEmpty && !str.equals(str.trim())) {
                        login_phone_edit.setText(str.trim());
                    }
                }

            }

        });

        login_phone_edit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the measurement run on the first layout pass
                // only.
                login_phone_edit.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                tvHeight = login_phone_edit.getHeight();
                tvWidth = login_phone_edit.getWidth();
                KLog.e("tvWidth = "+tvWidth+",tvHeight = "+tvHeight);
            }
        });

        login_check_code_edit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = TextUtils.isEmpty(s.toString());
                login_check_code_edit.setTextSize(isEmpty ? 15 : 18);
                // Four characters is a complete code, matching the limit set below: the keyboard
                // closes and the save text turns red; any other length turns it grey.
                if (s.toString().length() == 4) {
                    keyboardService.hideKeyboard(login_check_code_edit);
                    tv_save.setTextColor(getResources().getColor(R.color.text_red_app));
                } else {
                    tv_save.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }
        });

        if(is_CN){
            // Thirteen characters fit eleven digits plus the two spaces that formatPhoneNumber inserts. The
            // limit is set once here, so it follows is_CN as left by setDefaultCountryCode, not a
            // country picked later.
            TextViewUtils.addLengthLimit(login_phone_edit, 13, false);
        }
        TextViewUtils.addLengthLimit(login_check_code_edit, 4, false);

        login_get_check_code_btn.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                doCommit();
                break;
            case R.id.iv_back:
                this.finish();
                break;

            case R.id.fl_country_code:
                Intent intent = new Intent(this, CountryCodeActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            case R.id.m_iv_delete_phone:
                login_phone_edit.setText("");
                break;
            case R.id.login_get_check_code_btn:
                // A number made only of spaces counts as empty, since all whitespace is removed
                // before the check.
                String tempPhone = login_phone_edit.getText().toString().trim();
                if (TextUtils.isEmpty(tempPhone.replaceAll("\\s*", ""))) {
                    Toast.makeText(getApplicationContext(), getString(R.string.mobile_not_null), Toast.LENGTH_SHORT).show();
                } else {
                    getCheckCode();
                }
                break;
        }
    }

    private void doCommit() {

        // Checks run in order: a phone, then a code, and only then does oldphone choose bind or
        // update.
        if (TextUtils.isEmpty(login_phone_edit.getText().toString().trim())) {
            ToastUtils2.showShort(getString(R.string.please_input_mobile));
        } else if (TextUtils.isEmpty(login_check_code_edit.getText().toString().trim())) {
            ToastUtils2.showShort(getString(R.string.please_input_code));
        } else if(TextUtils.isEmpty(oldphone)){
            BindingNewPhoneNum();
        }else{
            updatePhoneNum();//修改手机号
        }

    }

    //绑定新手机号
    private void BindingNewPhoneNum() {
        // Sends the uid, the code, the number without whitespace and the country code; the reply
        // is read from result.getData().getCode(), unlike the update reply, which is read from
        // getStatus().
        OkHttpUtils.post().url(ApiEndpoints.bindingPhoneUrl).addParams("uid", mSettings.uid.get())
                .addParams("codes", login_check_code_edit.getText().toString().trim())
                .addParams("phone", login_phone_edit.getText().toString().trim().replaceAll("\\s*", ""))
                .addParams("countrycode", nationCountryCode)
                .build().execute(new SimpleCallback<ResultData2<BindingTelCodeBean>>() {

            @Override
            public void onResponse(ResultData2<BindingTelCodeBean> result, int i) {
                // Status -1 or no result is a system error; data codes 2, 3 and 4 map to already
                // registered, code not found and code expired, and any other code counts as
                // success.
                if (result == null || result.getStatus() == -1) {
                    ToastUtils2.showShort(getString(R.string.system_error));
                } else {
                    if (result.getData().getCode() == 2) {
                        ToastUtils2.showShort(getString(R.string.mobile_have_register));
                    } else if (result.getData().getCode() == 3) {
                        ToastUtils2.showShort(getString(R.string.code_not_exist));
                    } else if (result.getData().getCode() == 4) {
                        ToastUtils2.showShort(getString(R.string.code_expired));
                    } else {
                        ToastUtils2.showShort(getString(R.string.bind_mobile_sucess));
                        // On success the stripped number is stored both in the persistent settings
                        // and in the user info object before the screen moves on.
                        mSettings.telephone.set(login_phone_edit.getText().toString().trim().replaceAll("\\s*", ""));
                        mUserInfo.setTelphone(login_phone_edit.getText().toString().trim().replaceAll("\\s*", ""));
                        if (isAnswer) {//来自问答1
                            joinToPersonalBackGround();
                        }else{
                            dealData();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils2.showShort(getString(R.string.handler_failed));
            }
        });
    }

    /**
     * 头衔或公司未填写时打开个人背景页面，否则关闭当前页面
     */
    private void joinToPersonalBackGround() {
        // Either field being null or empty is enough to open the background page, and this path
        // returns without calling finish or setResult.
        if(TextUtils.isEmpty(mUserInfo.getPosition()) || TextUtils.isEmpty(mUserInfo.getCompany())){//如果用户未填写头衔
            AppActionUtils.openPersonalBackground(MobileRegisterActivity.this);
            return;
        }
        finish();
    }

    //修改手机号
    private void updatePhoneNum() {
        // Here "telphone" carries the new number and "phone" the old one from the intent.
        OkHttpUtils.post().url(ApiEndpoints.updatePhoneUrl)
                .addParams("telphone",login_phone_edit.getText().toString().trim().replaceAll("\\s*", ""))
                .addParams("codes",login_check_code_edit.getText().toString().trim())
                .addParams("phone",oldphone)
                .addParams("countrycode", nationCountryCode)
                .build().execute(new SimpleCallback<ResultData2<BindingTelCodeBean>>() {

            @Override
            public void onResponse(ResultData2<BindingTelCodeBean> result, int i) {
                if (result == null || result.getStatus() == -1) {
                    ToastUtils2.showShort(getString(R.string.system_error));
                } else {
                    // Status 2 means the number is already registered, -3 the code was not found,
                    // -2 the code expired; anything else except -1 is treated as success.
                    if (result.getStatus() == 2) {
                        ToastUtils2.showShort(getString(R.string.have_register));
                    } else if (result.getStatus() == -3) {
                        ToastUtils2.showShort(getString(R.string.code_not_exist));
                    } else if (result.getStatus() == -2) {
                        ToastUtils2.showShort(getString(R.string.code_expired));
                    } else {
                        ToastUtils2.showShort(getString(R.string.update_mobile_sucess));
                        mSettings.telephone.set(login_phone_edit.getText().toString().trim().replaceAll("\\s*", ""));
                        mUserInfo.setTelphone(login_phone_edit.getText().toString().trim().replaceAll("\\s*", ""));
                        dealData();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils2.showShort(getString(R.string.handler_failed));
            }
        });
    }

    /**
     * Returns the stripped number to the caller as the "phone" extra with RESULT_OK before
     * finishing.
     */
    private void dealData() {
        Intent intent = new Intent();
        intent.putExtra("phone", login_phone_edit.getText().toString().trim().replaceAll("\\s*", ""));
        setResult(RESULT_OK, intent);
        // Only type 0 posts an EventBusInfo with 27 and calls processCleanIntent for
        // PhoneFriendsContactActivity; other types just finish.
        if (type == 0) {
            BusProvider.getInstance().post(new EventBusInfo<>(27));
            processCleanIntent(PhoneFriendsContactActivity.class);
        }
        this.finish();
    }

    // 将手机号格式化为 3-4-4 分组
    private void formatPhoneNumber(String result) {
        String newTempString = "";
        // Spaces are removed first, so an already formatted string is regrouped from its digits.
        // Example: "13812345678" has length 11, inserting at 7 gives "1381234 5678", then
        // inserting at 3 gives "138 1234 5678". Inserting at 7 before 3 keeps the first index
        // valid.
        String str=result.replaceAll("\\s*","");
        int len = str.length();
        StringBuilder sb = new StringBuilder(str);
        if (len > 7) {
            sb.insert(7, " ");
            newTempString = sb.toString();
            sb.insert(3, " ");
            newTempString = sb.toString();
        } else if (len > 3) {
            sb.insert(3, " ");
            newTempString = sb.toString();
        }
        // Stored before setText so the watcher call it causes sees the same string and does not
        // reformat.
        lastTimeFormatString = newTempString;
        if (!str.equals(newTempString)) {
            login_phone_edit.setText(newTempString);
        }
    }

    /**
     * Drives the get-code button countdown; an inner class, so onFinish can also reset the outer
     * tv_save color.
     */
    public class VerifyNumTimeCount extends CountDownTimer {

        /**
         * A soft reference, so each callback re-reads it and does nothing once the view is gone.
         */
        private SoftReference<TextView> mTextView;

        public VerifyNumTimeCount(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTextView = new SoftReference<TextView>(textView);
        }

        public void setmTextView(SoftReference<TextView> mTextView) {
            this.mTextView = mTextView;
        }

        @Override
        public void onFinish() {
            if (mTextView.get() != null) {
                // Restores the get-code label, white text and the enabled state once the countdown
                // ends.
                mTextView.get().setText(MyApp.getInstance().getApplicationContext().getResources().getString(R.string.get_code) + "  ");
                mTextView.get().setTextColor(Color.parseColor("#ffffff"));
                mTextView.get().setEnabled(true);
                mTextView.get().setPadding(0, 0, 0, (int) AppActionUtils.dpToPx((float) 2.5));
                tv_save.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTextView.get() != null) {
                mTextView.get().setEnabled(false);
                // Whole seconds remaining, rounded down by the integer division: 59999 ms shows
                // 59.
                String thirtySecond = Long.toString(millisUntilFinished / 1000) + MyApp.getInstance().getApplicationContext().getResources().getString(R.string.miao_later_send) + "  ";
                mTextView.get().setText(thirtySecond);
                mTextView.get().setTextColor(Color.parseColor("#ff5722"));
                mTextView.get().setPadding(0, 0, 0, (int) AppActionUtils.dpToPx((float) 2.5));
            }
        }
    }

    private void startCodeTimer() {
        // Runs 60 seconds with one tick per second; a new timer is created on each call and not
        // kept in a field.
        VerifyNumTimeCount verifyNumTimeCount = new VerifyNumTimeCount(login_get_check_code_btn, 60000, 1000);
        verifyNumTimeCount.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_COUNTRY_CODE:
                if (resultCode == RESULT_OK) {
                    // The number is cleared so spacing made for one country does not carry over;
                    // setText also runs the phone watcher, which disables the button for the empty
                    // field.
                    login_phone_edit.setText("");
                    // Only the exact string "86" sets China mode; any other code, including none,
                    // turns it off.
                    if ("86".equals(data.getStringExtra("countrycode"))) {
                        is_CN = true;
                    } else {
                        is_CN = false;
                    }
                    nationCountryCode = data.getStringExtra("countrycode");
                    tvCountryCode.setText("+" + data.getStringExtra("countrycode"));
                }
                break;
        }
    }

    // 获取验证码请求
    private void getCheckCode() {
        // The dialog is closed on every path below, including errors, and again in onResume.
        showLoadDialog();
        OkHttpUtils.post().url(ApiEndpoints.getCodeForBindingUrl)
                .addParams("telphone", login_phone_edit.getText().toString().trim().replaceAll("\\s*", ""))
                .addParams("countrycode", nationCountryCode)
                .build()
                .execute(new SimpleCallback<ResultData2<BindingTelCodeBean>>() {

                    @Override
                    public void onResponse(ResultData2<BindingTelCodeBean> result, int i) {

                        // Data code 3 here means the number is already registered, so no timer
                        // starts; any other reply, including null, is handed to dealSendCodeData.
                        if (result != null && result.getData() != null && result.getData().getCode() == 3) {
                            dismissLoadDialog();
                            ToastUtils.showShort(getString(R.string.mobile_have_register));
                        } else {
                            dismissLoadDialog();
                            dealSendCodeData(result);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network error only logs and closes the dialog, with no message and no
                        // countdown.
                        KLog.e("onError");
                        dismissLoadDialog();
                    }
                });
    }

    private void dealSendCodeData(ResultData2 result) {
        // Null or status -1 is a failed send; any other status starts the countdown and moves the
        // keyboard to the code field.
        if (result == null || result.getStatus() == -1) {
            ToastUtils2.showShort(getString(R.string.send_code_failed));
        } else {
            startCodeTimer();
            ToastUtils2.showShort(getString(R.string.send_code_sucess));
            keyboardService.showDelayed(login_check_code_edit);
        }
    }

    private void setBtnEnable(boolean b) {
        // Passes the flag with colorPrimary and white colors and the blue and plain field
        // drawables for the enabled and disabled looks.
        TextViewUtils.applyState(login_get_check_code_btn, b, R.color.colorPrimary, R.color.white, R.drawable.shape_et_bg_blue, R.drawable.shape_et_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps a destroyed screen from being reached through
        // instance.
        isCreate = false;
        instance = null;
    }
}
