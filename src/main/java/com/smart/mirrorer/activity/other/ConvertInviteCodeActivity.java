/*
 * Lets a signed-in user redeem an invitation code. onCreate binds the views, picks a
 * language-specific banner image, creates the keyboard helper and then installs the input watcher,
 * which depends on that helper already existing. The commit button starts disabled, and its look
 * follows whether the field has text. Tapping it posts the user id and trimmed code to the
 * invitation endpoint, and the callback closes the screen only on a status of 1.
 */
package com.smart.mirrorer.activity.other;

import android.graphics.Color;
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

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.log.TextViewUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 兑换邀请码
 */
public class ConvertInviteCodeActivity extends BaseActivity {

    /**
     * Created in initTitle and used by initInputWatcher and the root-view tap, so initTitle must
     * run before either of them.
     */
    private KeyboardUtil inputHelper;
    @BindView(R.id.m_tv_commit)
    TextView mTvCommit;
    @BindView(R.id.m_ll_root_view)
    AutoLinearLayout mLlRootView;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.iv_vip)
    ImageView ivVip;

    private void initTitle() {
        inputHelper = new KeyboardUtil(this);
        mTvTitle.setText(getString(R.string.exchange_invitation_code));
    }

    private void initInputWatcher() {

        // Disabled at start; after that, TextViewUtils.applyState sets its state on each edit.
        mTvCommit.setEnabled(false);
        // Requesting focus before showDelayed opens the keyboard for the code field when the
        // screen appears.
        mEtInviteCode.requestFocus();
        inputHelper.showDelayed(mEtInviteCode);
        mEtInviteCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The enabled look is based on the trimmed text, so a field holding only spaces
                // counts as empty here.
                TextViewUtils.applyState(mTvCommit, !TextUtils.isEmpty(mEtInviteCode.getText().toString().trim()),
                        R.color.app_white, R.color.app_white, R.drawable.bg_corner_solid_qiye_color,
                        R.drawable.bg_corner_solid_gray_color);
                // Text is full white (#ffffff) when the raw text has any character, including a
                // space, and 40% opaque white (#66 alpha) when the field is empty.
                mTvCommit.setTextColor(!TextUtils.isEmpty(editable.toString())?Color.parseColor("#ffffff"):Color.parseColor("#66ffffff"));
            }
        });
    }

    /**
     * 兑换邀请码
     */
    private void submitInviteCode() {

        // The code is trimmed before sending, the same way as the check on the button; the uid
        // comes from the inherited mUid field.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.invitationCodeUrl)
                .addParams("uid", mUid)
                .addParams("codes", mEtInviteCode.getText().toString().trim())
                .build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object object, int id) {

                        // The response object is cast to ResultData2 without a type check, so the
                        // callback must deliver that type.
                        handleInviteResult((ResultData2) object, id);
                    }

                    public void handleInviteResult(ResultData2 result, int id) {

                        LogUtil2.error("邀请加金币 返回码 = " + result);

                        // There are three outcomes. A null result gives a data-error toast. Status
                        // 1 gives a success toast and closes the screen. Any other status gives
                        // the invite-not-exist toast and stays on screen so the code can be
                        // edited.
                        if (result != null) {
                            if (result.getStatus() == 1) {
                                ToastUtils2.showShort(getString(R.string.exchange_sucess));
                                finish();
                            } else {

                                ToastUtils2.showShort(getString(R.string.invite_not_exist));
                            }

                        } else {
                            ToastUtils2.showShort(getString(R.string.data_error_txt));
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_invite_code);
        ButterKnife.bind(this);
        // Only "zh" and "en" swap the image; any other language keeps whatever the layout sets.
        if (MyApp.language.equals("zh")){
            ivVip.setImageResource(R.mipmap.ic_my_invite);
        }else if (MyApp.language.equals("en")){
            ivVip.setImageResource(R.mipmap.invite);
        }
        // ButterKnife.bind must run first, since initTitle and initInputWatcher both touch bound
        // views.
        initTitle();
        initInputWatcher();
    }

    @OnClick({R.id.m_tv_commit, R.id.m_ll_root_view, R.id.m_iv_back, R.id.m_tv_convert_rule})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.m_ll_root_view:
                // 点击空白处隐藏键盘
                inputHelper.hideDelayed(mLlRootView);
                break;

            case R.id.m_iv_back:
                finish();
                break;

            // Each tap sends a new request; beyond the binding's click debouncing, nothing here
            // blocks a repeat while one is pending.
            case R.id.m_tv_commit:
                submitInviteCode();
                break;

            default:
                break;
        }
    }
}
