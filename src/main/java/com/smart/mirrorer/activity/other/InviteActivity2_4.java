/*
 * Invitation screen that shows the invite code received in the launching intent and offers ways to
 * pass it on. A tap on the share icon or on the code opens an action sheet whose four buttons, in
 * order, send an SMS, open a copy dialog, or share text to WeChat or WeChat Moments. The chosen
 * action runs half a second later on the app handler. Other taps close the screen, open the
 * reward-rules web page, open the phone contacts screen or open the invite history.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.my.InviteHistoryActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.ShareHelper;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.view.ActionSheet;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class InviteActivity2_4 extends BaseActivity implements ActionSheet.ActionSheetListener {

    @BindView(R.id.m_tv_share_code)
    TextView mTvShareCode;

    @BindView(R.id.m_tv_share_number_and_amount)
    TextView mTvShareNumberAndAmount;

    private String inviteCode;
    /**
     * Share text for both WeChat targets, formed once in initInviteCode from the code as shown on
     * screen.
     */
    private String shareText;

    private final String shareTitle = "瞬语-即时真人视频问答平台";
    private final String shareDescription = "语音提问，视频对话，获取答案/商品/服务";
    private final String shareUrl = "http://appurl.me/14654911";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        initInviteCode();
    }

    //加载邀请码
    protected void initInviteCode() {
        // If the extra is absent, inviteCode is null, the code view shows empty text and the share
        // text is formed from an empty string.
        inviteCode = getIntent().getStringExtra("intent_key_invite_code");
        mTvShareCode.setText(inviteCode);
        shareText = AppUtils.getFormattedString(R.string.share_text, mTvShareCode.getText().toString().trim());
    }

    @OnClick({R.id.m_iv_back, R.id.m_tv_reward_rule, R.id.m_tv_address_list, R.id.m_tv_share_code, R.id.m_iv_share, R.id.m_ll_invite_success})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.m_tv_reward_rule:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_title", "奖励规则");
                intent.putExtra("web_url", "http://share.invite-app.example/apph5/rewardRules.html");
                startActivity(intent);
                break;
            case R.id.m_tv_address_list:
                processCleanIntent(PhoneFriendsContactActivity.class);
                break;
            // The share icon falls through to the share-code case, so both open the same sheet.
            // The order of the titles fixes the indices handled in onOtherButtonClick.
            case R.id.m_iv_share:
            case R.id.m_tv_share_code:
                showShareSheet("短信", "复制链接", "微信", "朋友圈");
                break;
            case R.id.m_ll_invite_success:
                startActivity(new Intent(this, InviteHistoryActivity.class));
                break;
        }
    }

    /**
     * Held in a field so the dialog's own click listener can dismiss it; each call to
     * showCopyLinkDialog replaces it.
     */
    private DialogBuilder copyDialog;

    private void showCopyLinkDialog() {
        copyDialog = DialogBuilder.create(this, R.layout.dialog_fenxiang_lianjie_copy_commplte).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the invite code as displayed, trimmed, not the share URL.
                String code = mTvShareCode.getText().toString().trim();
                LogUtil2.error("将 " + code + " 复制到剪切板");
                AppActionUtils.copyToClipboard(InviteActivity2_4.this, code);
                copyDialog.dismiss();
            }
        }, R.id.tv_commit).show(false);
    }


    /**
     * 分享action sheet
     */
    private void showShareSheet(String... actions) {
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(InviteActivity2_4.this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelable(true);
        builder.setOtherButtonTitles(actions);
        builder.setListener(InviteActivity2_4.this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
        // index is the position of the tapped title in the array given to showShareSheet; an index
        // outside 0 to 3 does nothing.
        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:  //短信
                        String code = mTvShareCode.getText().toString().trim();
                        // With code ABC, the message is the fixed invitation sentence, then ABC,
                        // then shareUrl. The SMS is started with an empty recipient list.
                        String text = "我在\"瞬语\",一个实时视频问答平台,输入我的邀请码:" + code + ",立刻下载开始免费提问吧:" + shareUrl;
                        AppActionUtils.sendSmsToMany(InviteActivity2_4.this, text, new ArrayList<String>());
                        break;
                    case 1://复制链接
                        showCopyLinkDialog();
                        break;
                    case 2: //微信
                        shareToWeixin();
                        break;
                    case 3:  //朋友圈
                        shareToWeixinCircle();
                        break;
                }
            }
        }, 500);
    }

    /**
     * Both WeChat targets post the same shareText; only the SHARE_MEDIA value differs.
     */
    private void shareToWeixinCircle() {
        ShareHelper.shareText(this, shareText, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void shareToWeixin() {
        ShareHelper.shareText(this, shareText, SHARE_MEDIA.WEIXIN);
    }

}
