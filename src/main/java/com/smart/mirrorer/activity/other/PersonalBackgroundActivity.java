/*
 * Lets the user enter a job position and a company name, checks the text as it is typed, and posts
 * both to the server. onCreate reads the page type and any prefilled values from the launching
 * intent, fills the fields, adds text watchers and raises the keyboard. Each watcher strips an
 * emoji found before the cursor, updates a length counter, sets a has-text flag and enables Save
 * only when both flags hold. Save posts uid, position and company. On status 1 the values the
 * server returns go into settings and the global user info, then the page closes, handing them
 * back as a result unless the page type is 1.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.PositonAndCompany;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.util.EmojiUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.log.UrlUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人背景
 */
public class PersonalBackgroundActivity extends BaseActivity {

    @BindView(R.id.m_et_input_work)
    EditText mEtInputWork;
    @BindView(R.id.m_iv_clear_job)
    ImageView mIvClearJob;
    @BindView(R.id.m_et_input_company)
    EditText mEtInputCompany;
    @BindView(R.id.m_iv_clear_company)
    ImageView mIvClearCompany;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_company_length)
    TextView tvCompanyLength;
    @BindView(R.id.tv_position_length)
    TextView tvPositionLength;
    /**
     * Read from the "type" extra and 0 when absent: 0 labels Save as "next step", 2 prefills both
     * fields from extras, and 1 closes without a result after a successful save.
     */
    private int pageType;//页面类型
    /**
     * Set only for page type 2, so for other types they stay null and initViews skips the prefill.
     */
    private String originalPosition, originalCompany;
    /**
     * Both flags must be true for Save to be enabled; the watchers recompute them on every edit.
     */
    private boolean hasPosition = false;
    private boolean hasCompany = false;
    /**
     * Limits are applied after spaces are removed, e.g. typing "abc defg" in the position field
     * gives "abcdefg", 7 > 6, so the field is replaced by "abcdef" and the space is lost.
     */
    private static final int MAX_POSITION_LENGTH = 6;
    private static final int MAX_COMPANY_LENGTH = 10;

    private KeyboardUtil inputLimiter;

    /**
     * 初始化页面类型
     */
    private void initPageType() {
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("type", 0);
            // Only page type 2 carries existing values to edit.
            if (pageType == 2) {
                originalPosition = getIntent().getStringExtra("position");
                originalCompany = getIntent().getStringExtra("company");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_background);
        // Must run before initViews and the watchers, because the view fields are null until
        // bound.
        ButterKnife.bind(this);
        initPageType();
        initViews();
        // Watchers are added after initViews, so the prefill setText calls do not fire them; that
        // is why initViews sets the counters and flags itself.
        addTextWatchers();
        initHelpers();
    }

    /**
     * 初始化辅助工具
     */
    private void initHelpers() {
        inputLimiter = new KeyboardUtil(this);
        inputLimiter.showKeyboard(mEtInputWork);
        KeyboardUtil.forceShowKeyboard(mEtInputWork);
        mUserInfo = AppGlobals.userInfo;
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        tvTitle.setText(getString(R.string.person_background));
        tvSave.setVisibility(View.VISIBLE);
        // Type 0 shows "next step"; every other type shows "save".
        if (pageType == 0)
            tvSave.setText(getString(R.string.nextstep));
        else
            tvSave.setText(getString(R.string.save));

        // The prefill counter uses trim(), which keeps inner spaces, while the watcher removes all
        // spaces, e.g. "a b" counts 3 here but 2 after an edit.
        if (!TextUtils.isEmpty(originalPosition)) {
            mEtInputWork.setText(originalPosition);
            tvPositionLength.setText(mEtInputWork.getText().toString().trim().length() + "/" + MAX_POSITION_LENGTH);
            hasPosition = true;
        }

        if (!TextUtils.isEmpty(originalCompany)) {
            mEtInputCompany.setText(originalCompany);
            tvCompanyLength.setText(mEtInputCompany.getText().toString().trim().length() + "/" + MAX_COMPANY_LENGTH);
            hasCompany = true;
        }
        // When either value is missing, Save keeps whatever state the layout gives it until a
        // watcher calls updateSaveButton.
        if (!TextUtils.isEmpty(originalPosition) && !TextUtils.isEmpty(originalCompany)) {
            updateSaveButton(true);
        }
        mEtInputWork.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEtInputWork.setBackgroundResource(hasFocus ? R.drawable.shape_et_bg_apptheme : R.drawable.shape_et_bg_no_select);
            }
        });

        mEtInputCompany.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEtInputCompany.setBackgroundResource(hasFocus ? R.drawable.shape_et_bg_apptheme : R.drawable.shape_et_bg_no_select);
            }
        });
    }

    /**
     * text改变监听调用
     */
    private void addTextWatchers() {

        mEtInputWork.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Index of the character just before the cursor. It must be above 0 so that
                // position - 1, the start of the two-character deletion, is still inside the text;
                // e.g. cursor 3 gives position 2 and removes indexes 1 and 2.
                int position = mEtInputWork.getSelectionStart() - 1;
                if (position > 0) {
                    char text = editable.charAt(position);
                    if (EmojiUtils.isEmoji(text)) {
                        // Removes the two chars just before the cursor, one surrogate pair.
                        mEtInputWork.getText().delete(position - 1, position + 1);
                        ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                    }
                }
                // The counter counts characters with all spaces removed.
                tvPositionLength.setText(mEtInputWork.getText().toString().replace(" ", "").length() + "/" + MAX_POSITION_LENGTH);
                hasPosition = !TextUtils.isEmpty(mEtInputWork.getText().toString().replace(" ", ""));

                mIvClearJob.setVisibility(hasPosition ? View.VISIBLE : View.GONE);
                // Combines this field's new flag with the company flag from the company watcher.
                updateSaveButton(hasPosition && hasCompany);
                String str = mEtInputWork.getText().toString().replace(" ", "");
                if (str.length() > MAX_POSITION_LENGTH) {
                    // setText here runs this watcher again on the shortened text, which is within
                    // the limit, so it does not repeat; setSelection moves the cursor to the end.
                    mEtInputWork.setText(str.substring(0, MAX_POSITION_LENGTH));
                    mEtInputWork.setSelection(MAX_POSITION_LENGTH);
                }
            }
        });

        // Same steps as the position watcher, with the company counter, flag and 10-character
        // limit.
        mEtInputCompany.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                int position = mEtInputCompany.getSelectionStart() - 1;
                if (position > 0) {
                    char text = editable.charAt(position);
                    if (EmojiUtils.isEmoji(text)) {
                        mEtInputCompany.getText().delete(position - 1, position + 1);
                        ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                    }
                }
                tvCompanyLength.setText(mEtInputCompany.getText().toString().replace(" ", "").length() + "/" + MAX_COMPANY_LENGTH);
                hasCompany = !TextUtils.isEmpty(mEtInputCompany.getText().toString().replace(" ", ""));

                mIvClearCompany.setVisibility(hasCompany ? View.VISIBLE : View.GONE);
                updateSaveButton(hasPosition && hasCompany);
                String str = mEtInputCompany.getText().toString().replace(" ", "");
                // E.g. "Acme Global Ltd" becomes "AcmeGlobalLtd", 13 > 10, so the field becomes
                // "AcmeGlobal".
                if (str.length() > MAX_COMPANY_LENGTH) {
                    mEtInputCompany.setText(str.substring(0, MAX_COMPANY_LENGTH));
                    mEtInputCompany.setSelection(MAX_COMPANY_LENGTH);
                }
            }
        });
    }


    /**
     * 更新保存按钮的可用状态和颜色
     *
     * @param enabled 是否可点击
     */
    private void updateSaveButton(boolean enabled) {
        // A disabled TextView delivers no clicks, so onViewClicked gets no tv_save case while Save
        // is off; the colour is primary when on and 30% alpha black when off.
        tvSave.setEnabled(enabled);
        tvSave.setTextColor(enabled ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text_black_30alpha));
    }


    /**
     * The two input fields are listed but have no case, so clicks on them do nothing here.
     */
    @OnClick({R.id.m_et_input_work, R.id.m_iv_clear_job, R.id.m_et_input_company, R.id.m_iv_clear_company, R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.m_iv_clear_job:
                mEtInputWork.setText("");
                break;
            case R.id.m_iv_clear_company:
                mEtInputCompany.setText("");
                break;
            case R.id.tv_save:
                // Checked again with trim() so a field of only spaces shows a toast instead of
                // being submitted.
                if (TextUtils.isEmpty(mEtInputWork.getText().toString().trim()) || TextUtils.isEmpty(mEtInputCompany.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.person_ground_not_null));
                } else {
                    submit();
                }
                break;
        }
    }


    /**
     * 提交请求
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("position", mEtInputWork.getText().toString().trim());
        params.put("company", mEtInputCompany.getText().toString().trim());
        UrlUtils.appendParams(ApiEndpoints.updateCompanyInfoUrl, params);

        // The request is asynchronous; only one of onResponse or onError runs for it.
        OkHttpUtils.post().url(ApiEndpoints.updateCompanyInfoUrl).params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                // Relies on the callback handing over a parsed PositonAndCompany.
                handleResponse((PositonAndCompany) response, id);
            }

            public void handleResponse(PositonAndCompany res, int id) {
                // Status 1 means success; the values stored afterwards are those the server
                // returned, not the typed text.
                if (res.getStatus() == 1) {
                    mSettings.position.set(res.getData().getPosition());
                    mSettings.company.set(res.getData().getCompany());
                    LogUtil2.error("jdoeurl", "person====" + res.getData().getCompany());
                    mUserInfo.setPosition(res.getData().getPosition());
                    mUserInfo.setCompany(res.getData().getCompany());
                    AppGlobals.userInfo.setCompany(res.getData().getCompany());
                    AppGlobals.userInfo.setPosition(res.getData().getPosition());
                    mSettings.authStatus.set(2);
                    ToastUtils2.showShort(getString(R.string.ground_submit));
                    // Type 1 just closes; types 0 and 2 return "position" and "company" extras
                    // with RESULT_OK to the caller.
                    if (pageType == 1) {
                        closePage();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("position", res.getData().getPosition());
                        intent.putExtra("company", res.getData().getCompany());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Save is enabled again so the user can retry.
                    ToastUtils2.showShort(getString(R.string.ground_sumit_failed));
                    updateSaveButton(true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is handled like a status other than 1: toast and Save enabled
                // again.
                ToastUtils2.showShort(getString(R.string.ground_sumit_failed));
                updateSaveButton(true);
            }
        });
    }


    /**
     * 关闭页面
     */
    private void closePage() {
        finish();
    }
}
