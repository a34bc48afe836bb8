/*
 * Collects a nickname for a phone number and country code passed in by the starting intent. The
 * text watcher strips a just-typed emoji, caps the name at 10 characters and enables the next-step
 * button only for non-blank text. Tapping it posts the name, phone and country code for
 * registration. On success the returned user is stored in the activity, AppGlobals and settings.
 * First-run flags are set, a NimHelper login is made, and control passes to the category-choice
 * screen.
 */
package com.smart.mirrorer.activity.other;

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
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.goin2app.RegisterChooseCategoryActivity;
import com.smart.mirrorer.bean.login.MobileLoginBean;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.EmojiUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.nim.NimHelper;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class RegisterUserNameActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.m_et_input_username)
    EditText mEtInputUsername;
    @BindView(R.id.m_iv_clear_name)
    ImageView mIvClearName;

    /**
     * Phone number and country code from the starting intent, sent unchanged with the registration
     * request.
     */
    private String telephone;
    private String countrycode;
    private String username;
    private KeyboardUtil inputHelper;
    private boolean hasInput;
    /**
     * Cap on the name's length in UTF-16 chars, enforced in the text watcher.
     */
    private int maxNameLength =10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user_name);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            telephone = getIntent().getStringExtra("telephone");
            countrycode = getIntent().getStringExtra("countrycode");
        }

        tvTitle.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.nextstep));
        inputHelper = new KeyboardUtil(this);

        mEtInputUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {
                mEtInputUsername.setBackgroundResource(b ? R.drawable.shape_et_bg_apptheme :
                        R.drawable.shape_et_bg_no_select);
            }
        });

        // Save starts disabled until the watcher sees non-blank text.
        setSaveEnabled(false);
        inputHelper.showDelayed(mEtInputUsername);
        mEtInputUsername.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // index is the char just before the cursor, the one just typed; for a
                // surrogate-pair emoji it is the low half.
                int index = mEtInputUsername.getSelectionStart()-1;
                if (index > 0 && EmojiUtils.isEmoji(s.charAt(index))) {
                    // Example: after "ab" plus a two-unit emoji the cursor is at 4, index 3 holds
                    // the low surrogate and index 2 the high one, so begin is 2 and delete(2, 4)
                    // removes both units; a one-unit emoji deletes only index.
                    int begin = Character.isLowSurrogate(s.charAt(index))
                            && Character.isHighSurrogate(s.charAt(index - 1))
                            ? index - 1 : index;
                    // Editing the Editable here fires afterTextChanged again, and that pass sees
                    // the shortened text.
                    mEtInputUsername.getText().delete(begin, index + 1);
                    ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                }
                // Trimming keeps a spaces-only name from enabling save or showing the clear icon.
                hasInput = !TextUtils.isEmpty(s.toString().trim());
                mIvClearName.setVisibility(hasInput ? View.VISIBLE : View.GONE);
                setSaveEnabled(hasInput);
                username = mEtInputUsername.getText().toString().trim();
                // The raw length is checked but the trimmed text is cut: "  abcdefghijk" has 13
                // chars, trims to 11 and becomes "abcdefghij"; setText reruns the watcher, which
                // then finds at most 10 chars and stops.
                if (s.length() > maxNameLength){
                    // the trimmed name may already be shorter than the limit
                    String limitedName = username.length() > maxNameLength
                            ? username.substring(0,maxNameLength) : username;
                    mEtInputUsername.setText(limitedName);
                    mEtInputUsername.setSelection(limitedName.length());
                }
            }
        });
    }

    /**
     * The flag and text color change when the posted Runnable runs on the app handler, not
     * synchronously with the call.
     */
    private void setSaveEnabled(final boolean enabled) {
        MyApp.getHandler().post(new Runnable() {
            @Override
            public void run() {
                tvSave.setEnabled(enabled);
                tvSave.setTextColor(enabled ? getResources().getColor(R.color.colorPrimary)
                        : getResources().getColor(R.color.text_black_30alpha));
            }
        });
    }

    @OnClick({R.id.tv_save, R.id.iv_back, R.id.m_iv_clear_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The load dialog opened here is dismissed on failure status, success and request
                // error alike.
                showLoadDialog();
                submitRegister();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.m_iv_clear_name:
                // Empty text reruns the watcher, which hides this icon and disables save.
                mEtInputUsername.setText("");
                break;

        }
    }

    private void submitRegister() {
        // The nickname is read again and trimmed at submit time rather than taken from username.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.insertUserUrl)
                .addParams("nickName", mEtInputUsername.getText().toString().trim())
                .addParams("telphone", telephone)
                .addParams("countrycode", countrycode)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleRegisterResult((ResultData2<MobileLoginBean>) response, id);
                    }

                    private void handleRegisterResult(ResultData2<MobileLoginBean> response, int id) {
                        // Any status other than 1 counts as failure and leaves the user on this
                        // screen.
                        if (response.getStatus() != 1) {
                            dismissLoadDialog();
                            ToastUtils.showShort(getString(R.string.user_register_failed));
                        } else {
                            ToastUtils.showShort(getString(R.string.user_register_sucess));
                            dismissLoadDialog();
                            // The same returned user is stored on the activity, in AppGlobals and
                            // in mSettings, and mUid becomes the decimal string of its id.
                            mUserInfo = response.getData().getUser();
                            AppGlobals.userInfo = response.getData().getUser();
                            mSettings.telephone.set(response.getData().getUser().getTelphone());
                            mUid = "" + mUserInfo.getId();
                            mSettings.userId.set("" + mUserInfo.getId());
                            mSettings.nickName.set(response.getData().getUser().getNickName());
                            // Three first-run flags are set true for the newly registered account.
                            SharedPrefsHelper.putValue("new_user_first_choose_category", true);
                            SharedPrefsHelper.putValue("new_user_first_login", true);
                            SharedPrefsHelper.putValue("isAnswerSettingFirstShow", true);
                            LogUtil2.info("loginmessage", "");
                            NimHelper.loginNim(mUid, mUid, "");
                            // Registration ends by passing the category-choice screen to
                            // processCleanIntent.
                            processCleanIntent(RegisterChooseCategoryActivity.class);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadDialog();
                        // Request errors show a fixed failure message and keep the entered name.
                        ToastUtils.showShort("用户注册失败,请稍后再试");
                    }
                });
    }

}
