/*
 * Second step of binding or changing the account phone number: the new number arrives in an extra,
 * and the user enters the 4-character code sent to it. Whether a phone number is already stored in
 * mSettings.phone decides the title and the endpoint. Binding sends the user id, the code and the
 * new number; changing sends the new number, the code and the stored number. On success the new
 * number is saved, event 27 is posted and the screen closes. A 60 second countdown on the resend
 * label blocks resending, because resend reacts only once onFinish has written the get_code text.
 */
package com.smart.mirrorer.activity.other;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.login.BindingTelCodeBean;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.log.TextViewUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.SoftReference;

import okhttp3.Call;

public class InputChangePhoneNumberCodeActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.m_tv_new_phone_number)
    TextView mTvNewPhoneNumber;
    @BindView(R.id.m_tv_next)
    TextView mTvNext;
    @BindView(R.id.m_tv_time)
    TextView mTvTime;
    @BindView(R.id.m_et_code)
    EditText mEtCode;
    /**
     * The number from the "change_new_phone_number" extra with all whitespace removed. It is used
     * both for resending the code and for submitting.
     */
    private String newPhoneNumber;
    private KeyboardUtil keyboardHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_change_phone_number_code);
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    private void initData() {
        // The extra must be present. The pattern \s* removes every whitespace character, e.g. "138
        // 0000 0000" becomes "13800000000".
        newPhoneNumber = getIntent().getStringExtra("change_new_phone_number").replaceAll("\\s*", "");
        mTvNewPhoneNumber.setText(AppUtils.getFormattedString(R.string.change_phone_number_code, new Object[]{newPhoneNumber}));
        keyboardHelper = new KeyboardUtil(this);

        // Read once when the screen opens. Empty means no number is bound yet; this picks both the
        // title and the submit endpoint.
        currentPhoneNumber = mSettings.phone.get();
        if(TextUtils.isEmpty(currentPhoneNumber)){
            mTvTitle.setText("绑定手机号");
        }else{
            mTvTitle.setText("更换手机号");
        }

        // The countdown starts as soon as the screen opens, so resend stays locked for the first
        // 60 seconds.
        startCountDown();
    }

    private void initListeners() {
        // Next stays disabled until the watcher below sees exactly 4 characters.
        mTvNext.setEnabled(false);
        mEtCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 4 enables Next; deleting a character disables it again.
                setNextButtonEnabled(s.length() == 4);
            }
        });
        TextViewUtils.addLengthLimit(mEtCode, 4, false);
        keyboardHelper.showDelayed(mEtCode);

    }


    @OnClick({R.id.m_ll_root_view, R.id.m_iv_back, R.id.m_tv_next, R.id.m_tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_ll_root_view:
                keyboardHelper.hideKeyboard(mLlRootView);
                break;
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.m_tv_next:
                submitCode();
                break;
            case R.id.m_tv_time:
                onResendClicked();
                break;
        }
    }

    private void onResendClicked() {
        // Resend reacts only when the label shows R.string.get_code, the text onFinish writes. It asks
        // for a new code for the same number, and the countdown starts again once the code is sent.
        if(getString(R.string.get_code).equals(mTvTime.getText().toString())){
            OkHttpUtils.post().url(ApiEndpoints.getCodeForBindingUrl)
                    .addParams("telphone", newPhoneNumber)
                    .build()
                    .execute(new SimpleCallback<ResultData2<BindingTelCodeBean>>() {
                        @Override
                        public void onResponse(ResultData2<BindingTelCodeBean> result, int id) {
                            // Code 3 in the data is checked before the status, so it shows
                            // mobile_have_register whatever the status is. The countdown restarts
                            // only when the status is 1 and code 3 is absent.
                            if (result != null && result.getData() != null && result.getData().getCode() == 3) {
                                ToastUtils2.showShort(getString(R.string.mobile_have_register));
                            } else if (result == null || result.getStatus() != 1) {
                                ToastUtils2.showShort(getString(R.string.send_code_failed));
                            } else {
                                startCountDown();
                                ToastUtils2.showShort(getString(R.string.send_code_sucess));
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils2.showShort(getString(R.string.send_code_failed));
                        }
                    });
        }else{
            LogUtil2.error("倒计时中,不响应点击事件");
        }

    }

    private void startCountDown() {
        // 60000 ms in steps of 1000 ms. Each call starts a new timer that writes into mTvTime.
        new CodeCountDownTimer(mTvTime, 60000, 1000).start();
    }

    private void setNextButtonEnabled(boolean enabled) {
        TextViewUtils.applyState(mTvNext, enabled,
                R.color.white, R.color.white,
                R.drawable.bg_corner_solid_qiye_color, R.drawable.bg_corner_solid_gray_color);
    }

    private String currentPhoneNumber;

    /**
     * Both branches send the trimmed code and pass the reply to handleSubmitResult. A request
     * error shows a fixed failure toast and leaves the screen open.
     */
    private void submitCode() {

        if(TextUtils.isEmpty(currentPhoneNumber)){
            OkHttpUtils.post().url(ApiEndpoints.bindingPhoneUrl)
                    .addParams("uid", AppGlobals.userInfo.getId() + "")
                    .addParams("codes", mEtCode.getText().toString().trim())
                    .addParams("phone", newPhoneNumber)
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((ResultData2) response, id);
                        }

                        public void handleResponse(ResultData2 resultData2, int id) {
                            LogUtil2.error("UPDATE_TELEPHONE respone = " + resultData2);
                            handleSubmitResult(resultData2);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils2.showShort("操作失败,请稍后再试");
                        }

                    });
        }else{
            OkHttpUtils.post().url(ApiEndpoints.updatePhoneUrl)
                    .addParams("telphone", newPhoneNumber)
                    .addParams("codes", mEtCode.getText().toString().trim())
                    .addParams("phone", mSettings.phone.get())
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((ResultData2) response, id);
                        }

                        public void handleResponse(ResultData2 resultData2, int id) {
                            LogUtil2.error("UPDATE_TELEPHONE respone = " + resultData2);
                            handleSubmitResult(resultData2);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils2.showShort("操作失败,请稍后再试");
                        }

                    });
        }


    }

    /**
     * Status 1 saves the new number as the stored phone before the event is posted and the screen
     * finishes. Otherwise it shows the server's message, or a default text if the reply is null.
     */
    private void handleSubmitResult(ResultData2 resultData2) {
        if(resultData2!=null && resultData2.getStatus()==1){
            ToastUtils2.showShort("操作成功");
            mSettings.phone.set(newPhoneNumber);
            BusProvider.getInstance().post(new EventBusInfo<>(27));
            finish();
        }else{
            ToastUtils2.showShort(resultData2 != null ? resultData2.getMsg() : "操作失败,请稍后再试");
        }

    }

    /**
     * Writes the remaining seconds into a label held only by a SoftReference, and skips each
     * update once the reference has been cleared. The label is disabled while ticking and enabled
     * again in onFinish with the get_code text that onResendClicked compares against.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        private SoftReference<TextView> textViewRef;

        public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textViewRef = new SoftReference(textView);
        }

        public void setTextViewRef(SoftReference<TextView> textViewRef) {
            this.textViewRef = textViewRef;
        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (textViewRef.get() != null) {
                textViewRef.get().setEnabled(false);
                // Integer division drops the fraction, e.g. 42300 ms left shows "42" followed by
                // the miao_later_send text.
                String second = Long.toString(millisUntilFinished / 1000) + MyApp.getInstance().getApplicationContext().getResources().getString(R.string.miao_later_send);
                textViewRef.get().setText(second);
                textViewRef.get().setTextColor(Color.parseColor("#2979ff"));
                textViewRef.get().setPadding(0, 0, 0, (int) AppActionUtils.dpToPx(2.5f));

            }
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            if (textViewRef.get() != null) {
                // This text is the exact string onResendClicked checks for, so writing it is what
                // allows resending again.
                textViewRef.get().setText(MyApp.getInstance().getApplicationContext().getResources().getString(R.string.get_code));
                textViewRef.get().setTextColor(Color.parseColor("#2979ff"));
                textViewRef.get().setEnabled(true);
                textViewRef.get().setPadding(0, 0, 0, (int) AppActionUtils.dpToPx(2.5f));

            }
        }
    }
}
