/*
 * Lets the user write a free-text complaint of up to 100 characters and post it with the buid from
 * the launching intent and the current uid. A watcher on the text field keeps a count label
 * current and strips an emoji typed just before the cursor. Save checks the length and then
 * submits. Any reply closes the screen with a success toast, while a network error shows a failure
 * toast.
 */
package com.smart.mirrorer.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.EmojiUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ComplainActivity extends BaseActivity {

    /**
     * Read from the intent extras under the key buid and sent as the buid parameter of the
     * complaint.
     */
    private String buid;
    private KeyboardUtil keyboardHelper;
    @BindView(R.id.m_et_name)
    EditText mEtName;
    @BindView(R.id.m_tv_name_length)
    TextView mTvNameLength;
    @BindView(R.id.m_ll_root_view)
    AutoLinearLayout m_ll_root_view;

    /**
     * 投诉的字数长度
     */
    private static final int MAX_LENGTH = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_complain);
        ButterKnife.bind(this);
        setCurrentContext(this);
        initView();
    }

    protected void initView() {
        if (getIntent() != null) {
            buid = getIntent().getExtras().getString("buid");
        }
        keyboardHelper = new KeyboardUtil(this);
        // The length filter stops input past 100 characters, and the label starts as count/100,
        // for example 0/100 for an empty field.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        mTvNameLength.setText(mEtName.getText().length() + "/100");
        keyboardHelper.showDelayed(mEtName);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emoji are not supported: drop the emoji before the cursor
                int selectionStart = mEtName.getSelectionStart() - 1;
                // The character at cursor minus one is the one just typed. Example: text ab
                // followed by a surrogate pair puts the cursor at 4 and the index at 3, the low
                // half; the high half sits at 2, so begin is 2 and delete(2, 4) removes both
                // halves.
                if (selectionStart > 0 && EmojiUtils.isEmoji(s.charAt(selectionStart))) {
                    // This removes the emoji just before the cursor, one char or one UTF-16
                    // surrogate pair. The edit fires afterTextChanged again.
                    int begin = Character.isLowSurrogate(s.charAt(selectionStart))
                            && Character.isHighSurrogate(s.charAt(selectionStart - 1))
                            ? selectionStart - 1 : selectionStart;
                    mEtName.getText().delete(begin, selectionStart + 1);
                    ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                }
                // The counter is refreshed after any removal, so it reports the length that
                // remains.
                mTvNameLength.setText(mEtName.getText().toString().length() + "/100");
            }
        });
    }

    /**
     * A root-view click hides the keyboard; a click on the field or its row reopens the keyboard
     * and shows the cursor.
     */
    @OnClick({R.id.m_iv_back, R.id.tv_save, R.id.m_et_name, R.id.m_rl_name,R.id.m_ll_root_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_ll_root_view:
                keyboardHelper.forceHideKeyboardView(m_ll_root_view);
                break;
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Text longer than MAX_LENGTH gets a toast instead of a request.
                if (mEtName.getText().toString().length() > MAX_LENGTH) {
                    ToastUtils.showShort(getString(R.string.complaints_content_count));
                } else {
                    submitComplaint();
                }
                break;
            case R.id.m_et_name:
            case R.id.m_rl_name:
                KeyboardUtil.forceShowKeyboard(mEtName);
                mEtName.setCursorVisible(true);
                break;

        }
    }

    private void submitComplaint() {
        String content = mEtName.getText().toString();
        // Empty text is not sent, and an input_desc toast is shown instead.
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showShort(this.getString(R.string.input_desc));
        } else {
            showLoadDialog();
            OkHttpUtils
                    .post()
                    .url(ApiEndpoints.addReportUrl)
                    .addParams("buid", buid)
                    .addParams("uid", mUid)
                    .addParams("content", content)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            // The response body is not inspected: any reply counts as success.
                            handleSubmitResponse(response, i);
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            dismissLoadDialog();
                            ToastUtils.showShort(ComplainActivity.this.getString(R.string.complaints_failed));
                        }

                        public void handleSubmitResponse(String response, int i) {
                            dismissLoadDialog();
                            ToastUtils.showShort(ComplainActivity.this.getString(R.string.complaints_sucess));
                            // Emptying the field fires the watcher, which resets the label to
                            // 0/100 before the screen finishes.
                            mEtName.setText("");
                            finish();
                        }
                    });
        }
    }
}
