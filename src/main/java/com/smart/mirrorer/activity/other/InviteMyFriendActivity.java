/*
 * Invite-prize screen that reads an invite code from the launching intent and lets the user share
 * it. A tap on the code opens an action sheet with localized titles. After a 500 ms delay on the
 * app handler, its four buttons send an SMS with the code and a download link, copy the code, or
 * share formatted text to WeChat or WeChat Moments. The back arrow closes the screen, the contacts
 * entry opens the phone contacts screen and the reward label opens the invite history.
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
import com.smart.mirrorer.view.ActionSheet;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class InviteMyFriendActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Bound to tv_jiangli; onCreate makes it visible, and a tap on it opens the invite history.
     */
    @BindView(R.id.tv_jiangli)
    TextView tvSave;

    private String inviteCode;
    private final String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.smart.mirrorer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_my_friend);
        ButterKnife.bind(this);
        setCurrentContext(this);

        tvTitle.setText(R.string.invite_prizes);
        tvSave.setVisibility(View.VISIBLE);

        initInviteCode();
    }

    //加载邀请码
    protected void initInviteCode() {
        // The code is kept only in this field and never displayed. With no extra it stays null,
        // and the SMS concatenation then inserts the text null.
        inviteCode = getIntent().getStringExtra("intent_key_invite_code");
    }

    @OnClick({R.id.iv_back, R.id.m_tv_address_list, R.id.m_tv_share_code, R.id.tv_jiangli})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.m_tv_address_list:
                processCleanIntent(PhoneFriendsContactActivity.class);
                break;
            case R.id.m_tv_share_code:
                // The order of the titles must match the indices in onOtherButtonClick: message,
                // copy link, WeChat, Moments.
                showShareSheet(getString(R.string.message_txt), getString(R.string.copy_link_txt), getString(R.string.wechat_txt), getString(R.string.friend_circle_txt));
                break;
            case R.id.tv_jiangli:
                startActivity(new Intent(this, InviteHistoryActivity.class));
                break;
        }
    }

    private DialogBuilder copyDialog;

    private void showCopyLinkDialog() {
        copyDialog = DialogBuilder.create(this, R.layout.dialog_fenxiang_lianjie_copy_commplte).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies inviteCode itself, not the link.
                AppActionUtils.copyToClipboard(InviteMyFriendActivity.this, inviteCode);
                copyDialog.dismiss();
            }
        }, R.id.tv_commit).show(false);
    }


    /**
     * 分享action sheet
     */
    private void showShareSheet(String... actions) {
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(InviteMyFriendActivity.this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.picker_cancel))
                .setCancelable(true);
        builder.setOtherButtonTitles(actions);
        builder.setListener(InviteMyFriendActivity.this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:  //短信
                        // For code ABC, the body is the sms_txt string, then ABC, a colon and
                        // shareUrl; no recipients are preset.
                        AppActionUtils.sendSmsToMany(InviteMyFriendActivity.this, getString(R.string.sms_txt) + inviteCode + ":" + shareUrl, new ArrayList<String>());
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

    private void shareToWeixinCircle() {
        // Both WeChat methods format share_text with inviteCode each time they run rather than
        // storing the result.
        ShareHelper.shareText(this, AppUtils.getFormattedString(R.string.share_text, inviteCode), SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void shareToWeixin() {
        ShareHelper.shareText(this, AppUtils.getFormattedString(R.string.share_text, inviteCode), SHARE_MEDIA.WEIXIN);
    }

}
