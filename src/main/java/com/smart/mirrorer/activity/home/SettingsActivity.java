/*
 * Shows the account settings screen. On each resume it refreshes the phone number from
 * AppGlobals.userInfo and the total cache size from CacheUtil, and one click handler routes each
 * row to its action. Most rows open another screen, while clearing the cache, logging out and the
 * withdrawal account row do their work here. The account row posts the user's uid to the account
 * endpoint and, from the response, opens either the screen for setting a payout account or the one
 * showing existing accounts. Changing the phone uses request code 10, and its result writes the
 * new number back into the phone row.
 */
package com.smart.mirrorer.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.my.AlreadyHasAcountActivity;
import com.smart.mirrorer.activity.my.LanguageActivity;
import com.smart.mirrorer.activity.my.SetGetMoneyAcountActivity;
import com.smart.mirrorer.activity.other.ConvertInviteCodeActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.goin2app.MobileRegisterActivity;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.setting.AboutActivity;
import com.smart.mirrorer.setting.NoticeActivity;
import com.smart.mirrorer.setting.SuggestionBackActivity;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.CacheUtil;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.nim.NimHelper;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cache)
    TextView tv_cache;

    /**
     * Built on first use and reused afterwards, so its button listeners are attached only once.
     */
    private DialogBuilder logoutDialog;
    /**
     * The clear action compares against the exact text 0KB, so an empty cache reported in any
     * other format would not be treated as empty.
     */
    private String cacheSize = "0KB";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);
        setCurrentContext(SettingsActivity.this);
        tvTitle.setText(getString(R.string.setting));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume rather than onCreate picks up changes made in the screens opened
        // from here.
        refreshInfo();
    }

    private void refreshInfo() {
        // mUserInfo is inherited from BaseActivity and is re-read from AppGlobals on every
        // refresh.
        mUserInfo = AppGlobals.userInfo;
        if (mUserInfo instanceof UserInfoBean) {
            if (mUserInfo != null) {
                // Only a non-empty number replaces the text and clears the hint; otherwise the
                // layout's hint stays visible.
                if (mUserInfo.getTelphone() != null && !TextUtils.isEmpty(mUserInfo.getTelphone())) {
                    tvPhone.setText(mUserInfo.getTelphone().trim());
                    tvPhone.setHint("");
                }
                try {
                    // If the size calculation throws, the previous cacheSize value is shown, which
                    // is 0KB before the first success.
                    cacheSize = CacheUtil.getTotalCacheSize(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_cache.setText(cacheSize);
            }
        }
    }

    private void showLogoutDialog() {
        // The dialog and its two listeners are created together only on first use.
        if (logoutDialog == null) {
            logoutDialog = DialogBuilder.create(SettingsActivity.this, R.layout.dialog_is_logout);
            logoutDialog.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                    // The dialog is dismissed before logout starts.
                    logout();
                }
            });
            logoutDialog.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                }
            });
        }
        logoutDialog.show(false);
    }

    private void logout() {
        // Static NimHelper fields are set before leaving, and they outlive this activity.
        NimHelper.pendingLaunchNotice = true;
        NimHelper.skippedNoticeCount = 0;
        AppActionUtils.logoutAndRedirect(SettingsActivity.this);
    }

    @OnClick({R.id.arl_answer, R.id.m_rl_phone, R.id.m_rl_get_money_acount, R.id.arl_push, R.id.m_rl_duihuan, R.id.arl_clear,
            R.id.m_rl_switch_lang, R.id.m_rl_about, R.id.m_rl_feedback, R.id.m_ll_exit, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.arl_answer:
                mUserInfo = AppGlobals.userInfo;
                AppActionUtils.openAnswerSetting(SettingsActivity.this, mUserInfo);
                break;
            case R.id.arl_push:
                processCleanIntent(NoticeActivity.class);
                break;
            case R.id.arl_clear:
                // Clearing is skipped when nothing is cached. After clearing, the toast reports
                // the size measured at the last refresh (for example 2.3MB), not a new
                // measurement.
                if ("0KB".equals(cacheSize)) {
                    ToastUtils2.showShort(getApplicationContext(), getString(R.string.clear_cache));
                    return;
                }
                CacheUtil.clearAllCache(this);
                ToastUtils2.showShort(getApplicationContext(), getString(R.string.cache_clear_sucess) + cacheSize + getString(R.string.cache));
                // Both the label and cacheSize are reset, so a second tap takes the empty branch.
                tv_cache.setText("0KB");
                cacheSize = "0KB";
                break;
            case R.id.m_rl_switch_lang:
                startActivity(new Intent(SettingsActivity.this, LanguageActivity.class));
                break;
            case R.id.m_rl_about:
                AppUtils.startActivityWithFade(SettingsActivity.this, new Intent(SettingsActivity.this, AboutActivity.class));
                break;
            case R.id.m_rl_feedback:
                processCleanIntent(SuggestionBackActivity.class);
                break;
            case R.id.m_rl_phone:
                Intent intent = new Intent(SettingsActivity.this, MobileRegisterActivity.class);
                intent.putExtra("phone", tvPhone.getText().toString().trim());
                intent.putExtra("type", 1);
                // Request code 10 pairs with the check in onActivityResult; the register screen
                // receives type 1 and the current number.
                startActivityForResult(intent, 10);
                break;
            case R.id.m_ll_exit:
                showLogoutDialog();
                break;
            //提现账户
            case R.id.m_rl_get_money_acount:
                getCashAcount();
                break;
            case R.id.m_rl_duihuan:
                //转至兑换邀请码
                Intent inviteIntent=new Intent(this, ConvertInviteCodeActivity.class);
                startActivity(inviteIntent);
                break;
        }
    }

    //获取该用户账户
    private void getCashAcount() {
        // The loading dialog is dismissed on both the success path and the error path.
        showLoadDialog();
        PostFormBuilder request = OkHttpUtils.post()
                .url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().userPrefs.getUid());
        request.build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The cast expects SimpleCallback to deliver a ShunYuAcount; any other type throws
                // ClassCastException.
                onAccount((ShunYuAcount) response, id);
            }

            public void onAccount(ShunYuAcount response, int id) {
                dismissLoadDialog();
                LogUtil2.error("钱包 获取账户 ok " + response);
                //此时应转向设置页面
                openPage(response);
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadDialog();
                ToastUtils2.showShort( getString(R.string.get_account_info_failed_txt));
            }
        });
    }

    private void openPage(ShunYuAcount response) {
        //如果能够获取到信息，则跳转页面，获取不到则提示
        if (response==null||response.getStatus()!=1||response.getData()==null){
            ToastUtils2.showShort( getString(R.string.get_cash_account_failed_txt));
            return;
        }
        String weixinAcount=response.getData().getWechatcode();
        String aliAcount=response.getData().getAlipaycode();
        String nick= response.getData().getName();
        // The setup screen opens only when both the Alipay and the WeChat codes are empty. For
        // example, a set WeChat code with an empty Alipay code still goes to the existing-account
        // screen.
        if (TextUtils.isEmpty(aliAcount)&&TextUtils.isEmpty(weixinAcount)){
            //未设置账户,转跳
            Intent i=new Intent(this, SetGetMoneyAcountActivity.class);
            startActivity(i);
            return;
        }
        // All three values are passed, even when one of them is empty or null.
        Intent i=new Intent(this,AlreadyHasAcountActivity.class);
        i.putExtra("nick",nick);
        i.putExtra("weixin_acount",weixinAcount);
        i.putExtra("ali_acount",aliAcount);
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10 updates the row, and the returned phone extra is
        // trimmed before display.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            String phone = data.getStringExtra("phone");
            tvPhone.setText(phone.trim());
            tvPhone.setHint("");
        }
    }
}
