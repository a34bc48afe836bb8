/*
 * Edits the user's withdrawal accounts with two fields pre-filled from intent extras and a next
 * button that is enabled once either field has non-blank text. Pressing it POSTs both values to
 * the update-account endpoint. onCreate runs initLayout, which inflates and binds the views,
 * before loadIntentData and initListeners, both of which use the bound fields. On a response with
 * status 1, the trimmed values are posted on the event bus as a GetMoneyAcountBean for
 * AlreadyHasAcountActivity to redisplay, and the screen closes.
 */
package com.smart.mirrorer.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.wallet.GetMoneyAcountBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.TextViewUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ChangeGetMoneyAcountActivity extends BaseActivity {

    private String weixinAccount;
    private String aliAccount;
    /**
     * Kept from inflation so that a tap on the background can hide the keyboard.
     */
    private View rootView;
    private KeyboardUtil keyboardHelper;

    @BindView(R.id.m_et_ali_acount)
    EditText mEtAliAcount;
    @BindView(R.id.m_et_weixin_acount)
    EditText mEtWeixinAcount;
    @BindView(R.id.m_tv_next)
    TextView mTvNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout();
        // The fields are filled before any text watcher is attached, so the pre-filled text does
        // not enable the next button; it stays disabled until one of the fields changes.
        loadIntentData();
        initListeners();
    }

    /**
     * 加载历史账号
     */
    private void loadIntentData() {
        weixinAccount = getIntent().getStringExtra("weixin_acount");
        aliAccount = getIntent().getStringExtra("ali_acount");

        mEtAliAcount.setText(aliAccount);
        mEtWeixinAcount.setText(weixinAccount);
    }

    private void initLayout() {
        rootView = AppUtils.inflate(R.layout.activity_change_get_money_acount);
        setContentView(rootView);
        ButterKnife.bind(this);

        mTvNext.setEnabled(false);
    }

    private void initListeners() {
        keyboardHelper = new KeyboardUtil(this);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardHelper.hideKeyboard(mEtAliAcount);
                keyboardHelper.hideKeyboard(mEtWeixinAcount);
            }
        });

        // 支付宝账号最长限制24个字符
        TextViewUtils.addLengthLimit(mEtAliAcount, 24, false);
        mEtAliAcount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher re-checks both fields, since either one alone makes the input
                // valid; hasValidInput sets the enabled state and updateNextButton the background.
                updateNextButton(hasValidInput());
            }
        });

        // 微信账号最长限制20个字符
        TextViewUtils.addLengthLimit(mEtWeixinAcount, 20, false);
        mEtWeixinAcount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton(hasValidInput());
            }
        });
    }

    @OnClick({R.id.m_iv_back, R.id.m_tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_back:
                this.finish();
                break;
            case R.id.m_tv_next:
                // Validity is computed again at click time, and nothing is sent if both fields are
                // blank.
                submitAccount(hasValidInput());
                break;
            default:
                break;
        }
    }

    /**
     * Valid when at least one trimmed field is non-empty, and as a side effect mTvNext is enabled
     * or disabled to match. Example: Alipay "  " and WeChat "" give false.
     */
    private boolean hasValidInput() {
        boolean hasValid = false;
        String aliAcount = mEtAliAcount.getText().toString().trim();
        String weixinAcount = mEtWeixinAcount.getText().toString().trim();
        if (TextUtils.isEmpty(aliAcount) && TextUtils.isEmpty(weixinAcount)) {
            mTvNext.setEnabled(false);
        } else {
            hasValid = true;
            mTvNext.setEnabled(true);
        }
        return hasValid;
    }

    private void updateNextButton(boolean enable) {
        int bgId = enable ? R.drawable.shape_qiye3_solid_null_strock : R.drawable.shape_a0a0a0_solid_null_strock;
        mTvNext.setBackgroundResource(bgId);
    }

    /**
     * 提交账号
     */
    private void submitAccount(boolean hasValidInput) {
        if (hasValidInput) {
            showLoadDialog();

            OkHttpUtils.post()
                    .url(ApiEndpoints.updateAccountUrl)
                    .addParams("uid", mUid)
                    .addParams("wechatcode", TextUtils.isEmpty(mEtWeixinAcount.getText().toString().trim()) ? "" : mEtWeixinAcount.getText().toString().trim())
                    .addParams("alipaycode", TextUtils.isEmpty(mEtAliAcount.getText().toString().trim()) ? "" : mEtAliAcount.getText().toString().trim())
                    .build()
                    .execute(new SimpleCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The loading dialog is dismissed first on both the error and the
                            // response path.
                            dismissLoadDialog();
                            ToastUtils2.showShort("修改账户失败");
                        }

                        @Override
                        public void onResponse(Object object, int id) {
                            dismissLoadDialog();
                            handleSubmitResult((ResultData2) object);
                        }
                    });
        }
    }

    /**
     * 处理提交结果
     */
    private void handleSubmitResult(ResultData2 data) {
        // Only status 1 counts as success; a null result or any other status shows the retry toast
        // and keeps the screen open.
        if (data != null && data.getStatus() == 1) {
            ToastUtils2.showShort("修改账户成功");
            EventBusInfo busInfo = new EventBusInfo<>(EventType.EVENT_TYPE_CHAGE_GET_MONEY_ACOUNT_DONE);
            GetMoneyAcountBean acount = new GetMoneyAcountBean();
            // The bean carries the trimmed text, so blank fields reach the listening screen as
            // empty strings.
            acount.setAli_acount(mEtAliAcount.getText().toString().trim());
            acount.setWeixin_acount(mEtWeixinAcount.getText().toString().trim());
            busInfo.setData(acount);
            EventBus.getDefault().post(busInfo);
            this.finish();
        } else {
            ToastUtils2.showShort("修改账户失败,请稍后再试");
        }
    }
}
