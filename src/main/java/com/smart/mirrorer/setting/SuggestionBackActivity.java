/*
 * Feedback screen: it binds its views, reads the user id from the user preferences and installs
 * listeners that keep the commit label's colour and the chosen feedback type current. Tapping
 * commit trims the content field, rejects an empty one with a toast, and otherwise posts the uid
 * plus a single pipe-joined content string to the feedback endpoint. The loading dialog opened
 * before the request is closed in both the success and the error callback. A response with status
 * 1 closes the screen; anything else shows a failure toast and leaves the form open for another
 * attempt.
 */
package com.smart.mirrorer.setting;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 意见反馈页面
 */

public class SuggestionBackActivity extends BaseActivity{
    @BindView(R.id.m_et_feedback_content)
    EditText mEtFeedbackContent;
    @BindView(R.id.m_tv_commit)
    TextView mTvCommit;
    @BindView(R.id.m_ll_root_view)
    AutoLinearLayout mLlRootView;

    private String uid;
    private UserPrefs userManager;
    private KeyboardUtil inputHelper;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.m_et_feedback_iphone)
    EditText mEtFeedbackIphone;
    @BindView(R.id.pm_suggestion)
    RadioButton pmSuggestion;
    @BindView(R.id.ui_layout)
    RadioButton uiLayout;
    @BindView(R.id.app_error)
    RadioButton appError;

    /**
     * Holds the visible label of the checked radio button; it stays null until the user checks
     * one, and submitFeedback then sends an empty type.
     */
    private String feedbackType;

    private static int TYPE_DEFAULT=1;
    private static int TYPE_OTHER =2;

    private int selectedType = TYPE_DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion_back_layout);
        // Binding must follow setContentView and precede initData/initListeners, because both use
        // the bound view fields.
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    protected void initData() {
        inputHelper = new KeyboardUtil(this);
        userManager = MyApp.getUserManagerFrom(this);
        // The uid is read once at creation, so it is the value every later submission sends.
        uid = userManager.uid.getValue();

    }

    @OnClick({R.id.m_iv_back, R.id.m_tv_commit, R.id.m_ll_root_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back: //左箭头；关闭活动
                finish();
                break;
            case R.id.m_tv_commit: {//提交意见反馈信息
                submitFeedback();
                break;
            }

            case R.id.m_ll_root_view: {
                // Tapping the empty background hides the soft keyboard.
                inputHelper.hideDelayed(mLlRootView);
                break;
            }
        }
    }

    protected void initListeners() {
        // Opens the keyboard on the content field so the user can type at once.
        inputHelper.showDelayed(mEtFeedbackContent);
        mEtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length, so whitespace alone gives the primary colour while
                // submitFeedback still rejects that input after trimming.
                boolean available = s.toString().length() > 0;
                if (available) {
                    mTvCommit.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    mTvCommit.setTextColor(getResources().getColor(R.color.text_black_54alpha));
                }
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // An id that matches none of the cases leaves feedbackType unchanged.
                switch (checkedId){
                    case R.id.pm_suggestion:
                        // The server receives the button's displayed text, not its id.
                        feedbackType = pmSuggestion.getText().toString();
                        break;
                    case R.id.ui_layout:
                        feedbackType = uiLayout.getText().toString();
                        break;
                    case R.id.app_error:
                        feedbackType = appError.getText().toString();
                        break;
                }
            }
        });



    }

    private void submitFeedback() {
        // Trimming makes whitespace-only input count as empty.
        String content = mEtFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showShort(getString(R.string.com_txt107));
        } else {
            showLoadDialog();
            OkHttpUtils.post().url(ApiEndpoints.createFeedbackUrl)
                    .addParams("uid", uid)
                    .addParams("content", (feedbackType == null ? "" : feedbackType)+"|"+mEtFeedbackIphone.getText().toString().trim()+"|"+content)
                    .build().execute(new SimpleCallback() {

                @Override
                public void onResponse(Object response, int id) {
                    // The response object is cast to ResultData2; any other runtime type would
                    // raise a ClassCastException here.
                    handleResponse((ResultData2) response, id);
                }

                public void handleResponse(ResultData2 response, int id) {
                    dismissLoadDialog();
                    onFeedbackResult(response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a failed request the dialog is closed and the activity stays open.
                    dismissLoadDialog();
                    ToastUtils2.showShort(getString(R.string.feed_failed));
                }
            });
        }
    }

    private void onFeedbackResult(ResultData2 response) {
        // A null response is treated like a non-1 status and shows the failure toast without
        // finishing.
        if (response != null && response.getStatus() == 1) {
            ToastUtils2.showShort(getString(R.string.feed_sucess));
            finish();
        } else {
            ToastUtils2.showShort(getString(R.string.feed_failed));
        }
    }

}
