/*
 * Collects a job title and a company name during registration and posts them to the company-info
 * endpoint. Text watchers on the two inputs track whether each holds non-blank text, show or hide
 * its clear icon, cap its length and enable the submit button only while both are filled. A submit
 * click sends uid, position and company. On status 1 the returned values are stored in settings,
 * the register step becomes 2, the category-choosing screen opens and this one finishes.
 */
package com.smart.mirrorer.base.goin2app;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.PositonAndCompany;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.UrlUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class JobBackGroundActivity extends BaseActivity {

    @BindView(R.id.login_commit_btn)
    TextView loginCommitBtn;
    @BindView(R.id.m_et_input_company)
    EditText mEtInputCompany;
    @BindView(R.id.m_et_input_work)
    EditText mEtInputWork;
    @BindView(R.id.m_iv_clear_company)
    ImageView mIvClearCompany;
    @BindView(R.id.m_iv_clear_job)
    ImageView mIvClearJob;

    /**
     * Set by the text watchers whenever their input changes; submit is enabled only while both are
     * true.
     */
    private boolean isWorkOk = false;
    private boolean isCompanyOk = false;

    private KeyboardUtil keyboardService;
    /**
     * Character caps for the position and company inputs, enforced by truncation inside the text
     * watchers.
     */
    private static final int WORK_LENGTH = 10;
    private static final int COMPANY_LENGTH = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_back_ground);
        // Binding must run before initEvent, which touches the bound views; otherwise those fields
        // would still be null.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // 设置特殊的透明状态栏
        Window window = getWindow();
        // 半透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 半透明导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    private void initData() {
        keyboardService = new KeyboardUtil(this);
    }

    private void initEvent() {
        // Submit starts disabled because both inputs start empty and no watcher has run yet.
        setNextStepBtn(false);

        // 事件响应
        mEtInputWork.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtInputWork.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Whitespace-only input counts as empty, so a title of only spaces keeps submit
                // disabled.
                isWorkOk = !TextUtils.isEmpty(mEtInputWork.getText().toString().trim());
                // 显示清除
                mIvClearJob.setVisibility(isWorkOk ? View.VISIBLE : View.GONE);
                setNextStepBtn(isWorkOk && isCompanyOk);
                String wz = mEtInputWork.getText().toString().trim();
                // The raw length decides whether to cut, but the trimmed text is what gets kept.
                // For example, typing an 11th character gives 11 > 10, so the first 10 characters
                // are kept. setText then reruns this watcher with length 10, which passes without
                // cutting, so the recursion stops after one step.
                if (s.length() > WORK_LENGTH) {
                    String cut = wz.substring(0, Math.min(wz.length(), WORK_LENGTH));
                    mEtInputWork.setText(cut);
                    // Puts the cursor after the shortened text so further typing continues at the
                    // end.
                    mEtInputWork.setSelection(cut.length());
                }
            }
        });
        mEtInputCompany.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtInputCompany.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                isCompanyOk = !TextUtils.isEmpty(mEtInputCompany.getText().toString().trim());
                // 显示清除
                mIvClearCompany.setVisibility(isCompanyOk ? View.VISIBLE : View.GONE);
                setNextStepBtn(isWorkOk && isCompanyOk);
                String gs = mEtInputCompany.getText().toString().trim();
                if (s.length() > COMPANY_LENGTH) {
                    // Same cap as the position field, with a limit of 20. Surrounding spaces are
                    // lost when a cut happens: a leading space plus 20 letters (21 characters)
                    // becomes just the 20 letters.
                    String cut = gs.substring(0, Math.min(gs.length(), COMPANY_LENGTH));
                    mEtInputCompany.setText(cut);
                    mEtInputCompany.setSelection(cut.length());
                }
            }
        });
    }

    /**
     * Changes both the enabled state and the text colour, so a disabled submit also looks greyed
     * out.
     */
    private void setNextStepBtn(boolean indicator) {
        loginCommitBtn.setEnabled(indicator);
        loginCommitBtn.setTextColor(indicator ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text_black_30alpha));
    }

    /**
     * The two input ids are bound too but fall through to default, so tapping an input does
     * nothing here.
     */
    @OnClick({R.id.login_commit_btn, R.id.m_et_input_work, R.id.m_iv_clear_job, R.id.m_et_input_company, R.id.m_iv_clear_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_commit_btn:
                commitData();
                break;
            case R.id.m_iv_clear_job:
                // Clearing the text fires the watcher, which resets the flag, hides this icon and
                // disables submit.
                mEtInputWork.setText("");
                break;
            case R.id.m_iv_clear_company:
                mEtInputCompany.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Sends trimmed values, matching the text the watchers judged non-empty.
     */
    private void commitData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid",mUid);
        params.put("position",mEtInputWork.getText().toString().trim());
        params.put("company",mEtInputCompany.getText().toString().trim());
        UrlUtils.appendParams(ApiEndpoints.updateCompanyInfoUrl, params);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateCompanyInfoUrl)
                .params(params)
                .build()
                .execute(new SimpleCallback<PositonAndCompany>() {
                    @Override
                    public void onResponse(PositonAndCompany response, int id) {
                        // Only status 1 counts as success; any other status gets the same message
                        // as a network error.
                        if (response.getStatus()==1){
                            mSettings.userPosition.set(response.getData().getPosition());
                            mSettings.userCompany.set(response.getData().getCompany());
                            // Records that registration has reached step 2 before leaving this
                            // screen.
                            mSettings.registerStep.set(2);
                            ToastUtils2.showShort("工作背景提交成功");
                            afterHeadAndNameDone();
                        } else {
                            ToastUtils2.showShort("工作背景提交失败,请稍后再试");
                            // Leaves submit enabled so the user can try again without retyping.
                            setNextStepBtn(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort("工作背景提交失败,请稍后再试");
                        setNextStepBtn(true);
                    }
                });
    }
    private void afterHeadAndNameDone() {
        // 进入选择类别的页面
        processCleanIntent(RegisterChooseCategoryActivity.class);
        finish();
    }
}
