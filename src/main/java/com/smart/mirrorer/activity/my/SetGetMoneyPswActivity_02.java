/*
 * Second step of setting a withdrawal password. The user re-enters six characters into a hidden
 * EditText, each character is mirrored into its own box, and Next is enabled only once all six
 * boxes are filled. On Next, the entry is compared with the "first_psw" intent extra. A match
 * posts the nickname, WeChat and Alipay accounts and the password to the account-update endpoint.
 * A mismatch clears the entry and reopens the keyboard. A successful response switches the screen
 * to a finished state and broadcasts the account data through EventBus, after which Next only
 * closes the activity.
 */
package com.smart.mirrorer.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.wallet.GetMoneyAcountBean;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SetGetMoneyPswActivity_02 extends BaseActivity {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_notice)
    TextView mTvNotice;
    @BindView(R.id.m_tv_psw_01)
    TextView mTvPsw01;
    @BindView(R.id.m_tv_psw_02)
    TextView mTvPsw02;
    @BindView(R.id.m_tv_psw_03)
    TextView mTvPsw03;
    @BindView(R.id.m_tv_psw_04)
    TextView mTvPsw04;
    @BindView(R.id.m_tv_psw_05)
    TextView mTvPsw05;
    @BindView(R.id.m_tv_psw_06)
    TextView mTvPsw06;
    @BindView(R.id.m_et_null)
    EditText mEtNull;
    @BindView(R.id.m_ll_psw)
    LinearLayout m_ll_psw;
    @BindView(R.id.m_tv_next)
    TextView mTvNext;
    private KeyboardUtil keyboardHelper;
    /**
     * Length of the trimmed hidden-input text, recomputed on every text change.
     */
    private int pswLength;
    /**
     * Concatenation of the six box texts, set only when all six are non-empty and reset to an
     * empty string after a mismatch.
     */
    private String psw;
    /**
     * Password from the first entry, read from the "first_psw" extra; the new entry must equal it.
     */
    private String firstPsw;
    /**
     * Box views in display order, filled by initViews so that index i shows character i of the
     * input.
     */
    private TextView[] pswViews = new TextView[6];
    private String nickName;
    private String weixinAccount;
    private String aliAccount;
    /**
     * Set after a successful save; from then on the Next button closes the screen instead of
     * submitting.
     */
    private boolean setSuccess;
    /**
     * Inflated layout root; a tap anywhere on it hides the keyboard.
     */
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before setListeners, which uses rootView and the bound EditText that
        // initViews prepares.
        initViews();
        readIntentExtras();
        setListeners();

    }

    private void readIntentExtras() {
        firstPsw = getIntent().getStringExtra("first_psw");
        nickName = getIntent().getStringExtra("nick");
        weixinAccount = getIntent().getStringExtra("weixin_acount");
        aliAccount = getIntent().getStringExtra("ali_acount");
    }

    private void initViews() {
        rootView = AppUtils.inflate(R.layout.activity_set_get_money_psw_02);
        setContentView(rootView);
        ButterKnife.bind(this);
        // Next starts disabled until updateNextButton sees six filled boxes.
        mTvNext.setEnabled(false);
        pswViews[0] = mTvPsw01;
        pswViews[1] = mTvPsw02;
        pswViews[2] = mTvPsw03;
        pswViews[3] = mTvPsw04;
        pswViews[4] = mTvPsw05;
        pswViews[5] = mTvPsw06;
    }

    private void setListeners() {
        keyboardHelper = new KeyboardUtil(this);
        keyboardHelper.showDelayed(mEtNull);
        mEtNull.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text is trimmed before counting and mirroring, so leading or trailing
                        // spaces never reach the boxes. The boxes are refreshed before
                        // updateNextButton reads them, so the button state matches the new input.
                        pswLength  = mEtNull.getText().toString().trim().length();
                        updatePswViews(mEtNull.getText().toString().trim());
                        updateNextButton();
                        // The keyboard is hidden only when the trimmed input is exactly six
                        // characters long.
                        if (pswLength == 6) {
                            keyboardHelper.hideKeyboard(mEtNull);
                        }
                    }
                }
        );
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardHelper.hideKeyboard(mEtNull);
            }
        });
    }


    /**
     * Writes character i of the input into box i and empties every box past the input's length, so
     * only the first six characters are ever shown. For "123", boxes 1 to 3 show "1", "2", "3" and
     * boxes 4 to 6 become empty.
     */
    private void updatePswViews(String pswInput) {
        int inputLength = pswInput.length();
        for (int i=0;i<6;i++) {
            pswViews[i].setText((inputLength>i) ? pswInput.substring(i,i+1) : "");
        }
    }


    private void bindAutoAdvance(final EditText current, final EditText next) {
        current.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
                if (current.getText().toString().length() == 1) {
                    current.clearFocus();
                    if (current.equals(next)) {
                        keyboardHelper.hideKeyboard(current);
                    } else {
                        next.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Reads the six boxes rather than the hidden input. When all six are non-empty, it enables
     * Next, switches to the active background and stores their concatenation in psw. Otherwise it
     * disables Next and switches to the grey background, leaving psw unchanged.
     */
    private boolean updateNextButton() {
        boolean canGoNext = true;
        String psw1 = mTvPsw01.getText().toString().trim();
        String psw2 = mTvPsw02.getText().toString().trim();
        String psw3 = mTvPsw03.getText().toString().trim();
        String psw4 = mTvPsw04.getText().toString().trim();
        String psw5 = mTvPsw05.getText().toString().trim();
        String psw6 = mTvPsw06.getText().toString().trim();
        if (!TextUtils.isEmpty(psw1)  && !TextUtils.isEmpty(psw2) && !TextUtils.isEmpty(psw3) &&
                !TextUtils.isEmpty(psw4)  && !TextUtils.isEmpty(psw5) && !TextUtils.isEmpty(psw6)) {
            mTvNext.setEnabled(true);
            mTvNext.setBackgroundResource(R.drawable.shape_qiye3_solid_null_strock);
            psw = psw1+psw2+psw3+psw4+psw5+psw6;
        } else {
            mTvNext.setEnabled(false);
            mTvNext.setBackgroundResource(R.drawable.shape_a0a0a0_solid_null_strock);
            canGoNext = false;
        }
        return canGoNext;
    }

    @OnClick({R.id.m_iv_back, R.id.m_tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.m_tv_next:
                // After a successful save, the same button shows the finish text and only closes
                // the screen.
                if (setSuccess){
                    finish();
                } else {
                    submitAccount();
                }
                break;
        }
    }

    private void submitAccount() {
        // A null or empty psw always counts as a mismatch, even when firstPsw is also null or
        // empty.
        if (!TextUtils.isEmpty(psw) && psw.equals(firstPsw)) {
            //设置支付密码
            LogUtil2.error("ADD_TIXIAN_ACOUNT 参数 "+" otherId = "+mUid+","+"name = "+nickName+","+"wechatcode = "+weixinAccount+","+
                            "alipaycode = "+aliAccount);
            showLoadDialog();
            // Null or empty account fields are sent as empty strings; mUid comes from
            // BaseActivity.
            OkHttpUtils.post()
                    .url(ApiEndpoints.updateAccountUrl)
                    .addParams("uid", mUid)
                    .addParams("name",TextUtils.isEmpty(nickName)? "" : nickName)
                    .addParams("wechatcode", TextUtils.isEmpty(weixinAccount)? "" : weixinAccount)
                    .addParams("alipaycode",TextUtils.isEmpty(aliAccount)? "" : aliAccount)
                    .addParams("pas",psw)
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((ResultData2) response, id);
                        }

                        public void handleResponse(ResultData2 response, int id) {
                            // The loading dialog is dismissed on both the response and the error
                            // path before any result or toast is shown.
                            SetGetMoneyPswActivity_02.this.dismissLoadDialog();
                            SetGetMoneyPswActivity_02.this.showResult(response);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            SetGetMoneyPswActivity_02.this.dismissLoadDialog();
                            ToastUtils2.showShort(SetGetMoneyPswActivity_02.this.getString(R.string.set_account_failed));
                        }
                    });
        } else {
            ToastUtils2.showShort(getString(R.string.psw_diffrent));
            clearPswViews();
            psw = "";
            // Clearing the EditText fires the text watcher, which empties the boxes again and
            // disables Next.
            mEtNull.setText("");
            mEtNull.requestFocus();
            keyboardHelper.showDelayed(mEtNull);
        }
    }

    private void clearPswViews() {
        mTvPsw01.setText("");
        mTvPsw02.setText("");
        mTvPsw03.setText("");
        mTvPsw04.setText("");
        mTvPsw05.setText("");
        mTvPsw06.setText("");
    }

    private void showResult(ResultData2 response) {
        // A null response, or any status other than 1, counts as a failure and only shows a toast.
        if (response != null && response.getStatus() == 1) {
            setSuccess = true;
            mTvNotice.setText(getString(R.string.account_set_sucess));
            mTvNotice.setTextColor(Color.parseColor("#313131"));
            // Hiding the password row removes the boxes once the account is saved.
            m_ll_psw.setVisibility(View.GONE);
            mTvNext.setText(getString(R.string.finish_txt));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvNext.getLayoutParams();
            params.bottomMargin = 800;
            mTvNext.setLayoutParams(params);

            // The event carries the account fields exactly as read from the intent. A missing
            // extra therefore stays null here, although the request sent it as an empty string.
            EventBusInfo<GetMoneyAcountBean> eventBusInfo = new EventBusInfo<>(EventType.EVENT_TYPE_UPDATE_GET_MONEY_ACOUNT);
            GetMoneyAcountBean accountBean = new GetMoneyAcountBean();
            accountBean.setAcount_nick(nickName);
            accountBean.setWeixin_acount(weixinAccount);
            accountBean.setAli_acount(aliAccount);
            eventBusInfo.setData(accountBean);
            EventBus.getDefault().post(eventBusInfo);
        } else {
            ToastUtils2.showShort(getString(R.string.set_account_failed));
        }
    }
}
