/*
 * Walks the user through three screens that share one six-cell entry UI: enter the old psw, enter
 * a new one, then confirm it. A hidden EditText receives the typed characters, and its watcher
 * copies them into six TextViews. Next is enabled only once all six cells are filled, and at that
 * point the joined characters are held in pswInput. A click on next stores pswInput in oldPsw,
 * newPsw or confirmPsw according to step: step 1 is verified with the server before advancing, and
 * step 3 is compared with step 2 before posting. Back goes from step 3 to 2 and from 2 to 1, and
 * at step 1 it closes the screen.
 */
package com.smart.mirrorer.activity.my;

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

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.TextViewUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ChangeGetMoneyPswActivity extends BaseActivity {

    // 1: old password, 2: new password, 3: confirm new password
    private int step;
    private String oldPsw;
    private String newPsw;
    private String confirmPsw;

    /**
     * The six digit cells in display order; index i shows the i-th typed character. The array is
     * filled in initView after binding.
     */
    private TextView[] pswViews;
    private KeyboardUtil keyboardHelper;
    private View rootView;
    /**
     * Trimmed length of the hidden field's text, refreshed on every edit; reaching 6 hides the
     * keyboard.
     */
    private int pswLength;
    /**
     * Last complete six-character entry. It is only rewritten when all six cells are non-empty,
     * and next is only enabled in that case, so a click on next reads a full entry.
     */
    private String pswInput;


    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_notice)
    TextView mTvNotice;
    @BindView(R.id.m_tv_next)
    TextView mTvNext;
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


    /**
     * Each screen starts at step 1. The array holds exactly six cells, matching the fixed loop
     * bound in showPswDigits.
     */
    public ChangeGetMoneyPswActivity() {
        step = 1;
        pswViews = new TextView[6];
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it binds the views and fills pswViews, which the listeners and
        // the watcher read.
        initView();
        initData();
        initListener();
    }

    private void initData() {

    }

    private void initView() {
        // The inflated root is kept so that initListener can attach the tap-to-hide-keyboard
        // listener to it.
        rootView = AppUtils.inflate(R.layout.activity_change_get_money_psw);
        setContentView(rootView);
        // The content view must already be set, because binding looks the views up from the
        // activity's window.
        ButterKnife.bind(this);

        mTvTitle.setText(getString(R.string.input_pre_psw));
        // Next starts disabled until checkPswInput sees six filled cells.
        mTvNext.setEnabled(false);

        pswViews[0] = mTvPsw01;
        pswViews[1] = mTvPsw02;
        pswViews[2] = mTvPsw03;
        pswViews[3] = mTvPsw04;
        pswViews[4] = mTvPsw05;
        pswViews[5] = mTvPsw06;
    }

    private void initListener() {
        keyboardHelper = new KeyboardUtil(ChangeGetMoneyPswActivity.this);
        // The keyboard is opened against the hidden field, which receives every keystroke; the
        // cells only display it.
        keyboardHelper.showDelayed(mEtNull);

        mEtNull.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The length and the cell contents both come from the trimmed text. Example:
                // typing 1, 2, 3 gives length 3, cells 0-2 show 1, 2 and 3, cells 3-5 are cleared,
                // and next stays disabled.
                pswLength = mEtNull.getText().toString().trim().length();
                showPswDigits(mEtNull.getText().toString().trim());
                checkPswInput();
                // At six characters the entry is complete, so the keyboard is dismissed; if the
                // text grows past six, only its first six characters are drawn.
                if (pswLength == 6){
                    keyboardHelper.hideKeyboard(mEtNull);
                }
            }
        });

        // Tapping the background closes the keyboard.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardHelper.hideKeyboard(mEtNull);
            }
        });
    }

    /**
     * Rewrites all six cells on every call, so a deletion clears trailing cells just as an
     * addition fills them.
     */
    private void showPswDigits(String psw) {
        int inputDigits = psw.length();
        for (int i = 0; i < 6; i++) {
            if (i < inputDigits) {
                pswViews[i].setText(psw.substring(i, i + 1));
            } else {
                pswViews[i].setText("");
            }
        }
    }

    /**
     * 检查密码输入是否完整
     */
    private boolean checkPswInput() {
        boolean canNext;
        String psw1 = mTvPsw01.getText().toString().trim();
        String psw2 = mTvPsw02.getText().toString().trim();
        String psw3 = mTvPsw03.getText().toString().trim();
        String psw4 = mTvPsw04.getText().toString().trim();
        String psw5 = mTvPsw05.getText().toString().trim();
        String psw6 = mTvPsw06.getText().toString().trim();

        // Completeness is judged from the cells, not from the field: each of the six must be
        // non-empty after trimming. Example: cells 4, 8, 1, 5, 9, 2 enable next with the active
        // background and set pswInput to 481592.
        if (!TextUtils.isEmpty(psw1) && !TextUtils.isEmpty(psw2) && !TextUtils.isEmpty(psw3)
                && !TextUtils.isEmpty(psw4) && !TextUtils.isEmpty(psw5) && !TextUtils.isEmpty(psw6)) {
            canNext = true;
            mTvNext.setEnabled(true);
            mTvNext.setBackgroundResource(R.drawable.shape_qiye3_solid_null_strock);

            pswInput = psw1 + psw2 + psw3 + psw4 + psw5 + psw6;
        } else {
            canNext = false;
            mTvNext.setEnabled(false);
            mTvNext.setBackgroundResource(R.drawable.shape_a0a0a0_solid_null_strock);
        }
        return canNext;
    }


    /**
     * One handler serves both bound ids, and each branch dispatches on step, so the same two views
     * act differently on each screen.
     */
    @OnClick({R.id.m_iv_back, R.id.m_tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                switch (step) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        backToStepOne();
                        break;
                    case 3:
                        backToStepTwo();
                        break;
                }
                break;
            case R.id.m_tv_next:
                switch (step) {
                    case 1:
                        // Step 1 does not advance here; verifyOldPsw moves to step 2 only after
                        // the server answers with status 1.
                        oldPsw = pswInput;
                        verifyOldPsw();
                        break;
                    case 2:
                        // Step 2 makes no server call; the new value is held locally until it is
                        // confirmed.
                        newPsw = pswInput;
                        toStepThree();
                        break;
                    case 3:
                        // savePsw compares the confirmation with newPsw before anything is sent.
                        confirmPsw = pswInput;
                        savePsw();
                        break;
                }
                break;
        }
    }

    /**
     * Discards both new entries and empties the hidden field. Emptying the field fires the
     * watcher, which blanks the cells and disables next.
     */
    private void backToStepOne() {
        keyboardHelper.showDelayed(mEtNull);
        step = 1;
        newPsw = "";
        confirmPsw = "";
        mTvNotice.setText(getString(R.string.psw1));
        mTvTitle.setText(getString(R.string.input_pre_psw));
        mEtNull.setText("");
        clearPswViews();
    }

    /**
     * Also used as the forward path after the old value is verified; it keeps oldPsw so that
     * savePsw can send it.
     */
    private void backToStepTwo() {
        keyboardHelper.showDelayed(mEtNull);
        step = 2;
        newPsw = "";
        confirmPsw = "";
        mTvTitle.setText(getString(R.string.psw2));
        mTvNotice.setText(getString(R.string.psw3));
        mEtNull.setText("");
        clearPswViews();
    }

    /**
     * Relabels next as save and clears only confirmPsw, so newPsw from step 2 is kept for the
     * comparison. It is also called again to restart step 3 after a mismatch.
     */
    private void toStepThree() {
        keyboardHelper.showDelayed(mEtNull);
        step = 3;
        confirmPsw = "";
        mTvNext.setText(getString(R.string.save));
        mTvNotice.setText(getString(R.string.psw4));
        mEtNull.setText("");
        clearPswViews();
    }

    /**
     * Blanks every cell directly, independent of the hidden field's text.
     */
    private void clearPswViews() {
        mTvPsw01.setText("");
        mTvPsw02.setText("");
        mTvPsw03.setText("");
        mTvPsw04.setText("");
        mTvPsw05.setText("");
        mTvPsw06.setText("");
    }


    private void verifyOldPsw() {
        // A null or empty oldPsw sends nothing and shows the psw5 toast.
        if (TextUtils.isEmpty(oldPsw)) {
            ToastUtils2.showShort(getString(R.string.psw5));
        } else {
            // The load dialog is closed in both callbacks; on error no message is shown and the
            // screen stays at step 1.
            showLoadDialog();
            OkHttpUtils
                    .post()
                    .url(ApiEndpoints.updatePasswordUrl)
                    .addParams("uid", mUid)
                    .addParams("password", oldPsw)
                    .build()
                    .execute(new SimpleCallback<ResultData2>() {

                        @Override
                        public void onResponse(ResultData2 response, int id) {
                            dismissLoadDialog();
                            handleVerifyResult(response);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissLoadDialog();
                        }
                    });
        }
    }


    private void savePsw() {
        // On a mismatch the psw6 toast is shown and step 3 restarts, while newPsw is kept.
        if (!TextViewUtils.isEqualSafe(newPsw, confirmPsw)) {
            ToastUtils2.showShort(getString(R.string.psw6));
            toStepThree();
        } else {
            showLoadDialog();
            // Posts the uid, the confirmed new value as pas, and the step 1 value as password.
            OkHttpUtils
                    .post()
                    .url(ApiEndpoints.updatePasswordUrl)
                    .addParams("uid", mUid)
                    .addParams("pas", confirmPsw)
                    .addParams("password", oldPsw)
                    .build()
                    .execute(new SimpleCallback<ResultData2>() {

                        @Override
                        public void onResponse(ResultData2 response, int id) {
                            dismissLoadDialog();
                            handleSaveResult(response);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissLoadDialog();
                        }
                    });
        }
    }

    private void handleSaveResult(ResultData2 response) {
        // Success requires a non-null response with status 1: it toasts psw8 and closes the
        // screen. Anything else toasts psw7 and leaves step 3 in place for a retry.
        if (response != null && response.getStatus() == 1) {
            ToastUtils2.showShort(getString(R.string.psw8));
            finish();
        } else {
            ToastUtils2.showShort(getString(R.string.psw7));
        }
    }

    private void handleVerifyResult(ResultData2 response) {
        // Status 1 moves to step 2; a null response or any other status toasts psw9 and stays at
        // step 1 with the typed characters still shown.
        if (response != null && response.getStatus() == 1) {
            backToStepTwo();
        } else {
            ToastUtils2.showShort(getString(R.string.psw9));
        }
    }
}
