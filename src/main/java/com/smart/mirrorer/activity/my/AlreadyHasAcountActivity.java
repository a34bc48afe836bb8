/*
 * Shows the user's withdrawal account details with the nickname, Alipay and WeChat accounts
 * masked, and offers to change the account or the withdrawal password. The three raw values come
 * from intent extras and are masked by displayMaskedAccounts. A menu button opens an action sheet
 * whose two entries start the account or password change screen after a half-second delay. When
 * the account change screen reports success over the event bus, both account values are replaced
 * and masked again.
 */
package com.smart.mirrorer.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.appbackgound.ShunyuBackGroundActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.wallet.GetMoneyAcountBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.view.ActionSheet;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 已有提现账户，可修改账号或提现密码
 */
public class AlreadyHasAcountActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    /**
     * 昵称
     */
    private String nick;

    /**
     * 微信账号
     */
    private String weixinAccount;

    /**
     * 支付宝账号
     */
    private String aliAccount;
    /**
     * Found with findViewById before ButterKnife.bind, so it holds the same view as mIvSave; it is
     * turned into a visible menu icon.
     */
    private ImageView saveIcon;

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.rl_title_bar)
    AutoRelativeLayout rlTitleBar;
    @BindView(R.id.m_tv_nick)
    TextView mTvNick;
    @BindView(R.id.m_rl_nick)
    RelativeLayout mRlNick;
    @BindView(R.id.m_tv_ali_acount)
    TextView mTvAliAcount;
    @BindView(R.id.m_rl_ali_acount)
    RelativeLayout mRlAliAcount;
    @BindView(R.id.m_tv_weixin_acount)
    TextView mTvWeixinAcount;
    @BindView(R.id.m_rl_invite_code)
    RelativeLayout mRlInviteCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_already_has_acount);
        saveIcon = (ImageView) findViewById(R.id.m_iv_save);
        saveIcon.setImageResource(R.mipmap.icon_more_2);
        saveIcon.setPadding(AppUtils.dp2px(16), AppUtils.dp2px(0), AppUtils.dp2px(18), AppUtils.dp2px(0));

        saveIcon.setVisibility(View.VISIBLE);
        ButterKnife.bind(this);
        mTvTitle.setText(getString(R.string.cash_account_txt));

        loadAccountInfo();
    }

    /**
     * 加载帐号信息
     */
    private void loadAccountInfo() {
        // The raw values stay in fields so they can be passed to the change screen unmasked.
        nick = getIntent().getStringExtra("nick");
        weixinAccount = getIntent().getStringExtra("weixin_acount");
        aliAccount = getIntent().getStringExtra("ali_acount");
        displayMaskedAccounts();

    }

    /**
     * 显示脱敏之后的帐号信息
     */
    private void displayMaskedAccounts() {
        // The nickname keeps its first character and stars the rest: "Lily" becomes "L***", a
        // single character becomes "*", and an empty nickname shows as empty. nick must be
        // non-null, since length() is called on it.
        String mockNick = "";
        if (nick.length() == 1) {
            mockNick = "*";
        } else if (nick.length() != 0) {
            mockNick = nick.substring(0, 1);
            for (int i = 0; i < nick.length() - 1; i++) {
                mockNick += "*";
            }
        }

        mTvNick.setText(mockNick);

        String mockAliAcount = "";
        // Under 4 characters shows "****". Otherwise it keeps the first 3 characters, adds up to 4
        // stars, then everything from index 7 on: 13812345678 gives 138****5678, and abcde gives
        // abc**.
        if (aliAccount.length() < 4) {
            mockAliAcount = "****";
        } else {
            mockAliAcount = aliAccount.substring(0, 3);
            for (int i = 0; i < (aliAccount.length() - 3 > 4 ? 4 : aliAccount.length() - 3); i++) {
                mockAliAcount += "*";
            }

            if (aliAccount.length() > 7) {
                mockAliAcount += aliAccount.substring(7, aliAccount.length());
            }
        }
        mTvAliAcount.setText(mockAliAcount);

        String mockWeixinAcount = "";
        // The WeChat account is masked by the same rule as the Alipay account.
        if (weixinAccount.length() < 4) {
            mockWeixinAcount = "****";
        } else {
            mockWeixinAcount = weixinAccount.substring(0, 3);
            for (int i = 0; i < (weixinAccount.length() - 3 > 4 ? 4 : weixinAccount.length() - 3); i++) {
                mockWeixinAcount += "*";
            }

            if (weixinAccount.length() > 7) {
                mockWeixinAcount += weixinAccount.substring(7, weixinAccount.length());
            }
        }
        mTvWeixinAcount.setText(mockWeixinAcount);

    }

    @OnClick({R.id.m_iv_back, R.id.m_iv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_back:
                this.finish();
                break;
            case R.id.m_iv_save:
                // The title order fixes the positions handled in onOtherButtonClick: 0 changes the
                // account, 1 the password.
                showActionSheet(getString(R.string.update_account), getString(R.string.update_account_psw));
                break;
            default:
                break;
        }
    }

    public void showActionSheet(String... params) {

        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setCancelableOnTouchOutside(true);
        builder.setOtherButtonTitles(params);

        builder.setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int position) {
        // The camera is closed first, and the chosen screen opens 500 ms later on the app handler;
        // position is final so the delayed Runnable can read it.
        ShunyuBackGroundActivity.closeCamera();
        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        openChangeAccount();
                        break;
                    case 1:
                        openChangePassword();
                        break;
                    default:
                        break;
                }
            }
        }, 500);
    }

    /**
     * 修改提现账号
     */
    private void openChangeAccount() {
        Intent intent = new Intent(AlreadyHasAcountActivity.this, ChangeGetMoneyAcountActivity.class);
        // These extra keys match the ones ChangeGetMoneyAcountActivity reads to pre-fill its
        // fields.
        intent.putExtra("weixin_acount", weixinAccount);
        intent.putExtra("ali_acount", aliAccount);
        startActivity(intent);
    }

    /**
     * 修改提现密码
     */
    private void openChangePassword() {
        startActivity(new Intent(AlreadyHasAcountActivity.this, ChangeGetMoneyPswActivity.class));
    }

    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case EventType.EVENT_TYPE_CHAGE_GET_MONEY_ACOUNT_DONE:
                LogUtil2.error("EVENT_TYPE_CHAGE_GET_MONEY_ACOUNT_DONE");
                // The data is the GetMoneyAcountBean posted by ChangeGetMoneyAcountActivity after
                // a successful update; it carries no nickname, so nick stays as it was.
                weixinAccount = ((GetMoneyAcountBean) event.getData()).getWeixin_acount();
                aliAccount = ((GetMoneyAcountBean) event.getData()).getAli_acount();
                displayMaskedAccounts();
                break;
            default:
                break;
        }
    }

}
