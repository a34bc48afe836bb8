/*
 * Shows the answering side of a finished text chat what it is billed. It reads the chat id and the
 * other user's profile from the launching intent and shows that user's avatar and nickname. It
 * then asks the server for the chat record count to fill in the billed message count and the
 * amount. The pay button collects no money here: it opens ChatAppraiseActivity with is_ask false
 * and closes this screen, while the back key sends the user to the home screen.
 */
package com.smart.mirrorer.activity.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.ChatHistoryBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.greendao.entry.homeitem.NoPay;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;

import java.text.DecimalFormat;

/**
 * @description: 未付款界面
 */

public class TextChatAnswerUnPayActivity extends BaseActivity {

    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_textCount)
    TextView tvTextCount;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;

    /**
     * Set in onCreate to the instance being created; being public and static, it can be reached
     * without a reference to this activity.
     */
    public static TextChatAnswerUnPayActivity currentActivity = null;
    private NoPay.DataBean noPayData;
    private UserInfoBean askUserInfo;//对方信息
    private int chatItemId;//本次聊天id
    private int totalTextCount;//聊天总条数

    /**
     * Holds the formatted amount; it stays null until a status-1 history response arrives.
     */
    private String chargeAmount;//费用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_chat_answer_un_pay);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // The chatitemid value keys both the history request and the video_id extra passed on
            // to the appraisal screen.
            chatItemId = getIntent().getExtras().getInt("chatitemid");
            askUserInfo = getIntent().getParcelableExtra("askdata");
        }

        currentActivity = this;

        loadChatHistory();

        // An empty avatar URL shows the default image directly; otherwise Glide loads it
        // center-cropped, with the same image as placeholder while loading.
        if (TextUtils.isEmpty(askUserInfo.getHeadImgUrl()))
            civ.setImageResource(R.mipmap.wait_answer);
        else
            Glide.with(MyApp.getInstance().getApplicationContext())
                    .load(askUserInfo.getHeadImgUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.wait_answer)
                    .into(civ);
        tvNickName.setText(askUserInfo.getNickName());
    }

    private void loadChatHistory() {
        AppActions.fetchChatRecords(chatItemId, new SimpleCallback<ResultData2<ChatHistoryBean>>() {
            @Override
            public void onResponse(ResultData2<ChatHistoryBean> response, int id) {
                // Only status 1 updates the views; any other status leaves the count and charge
                // fields as the layout set them.
                if (response.getStatus() == 1) {
                    totalTextCount = response.getData().getTotal();
                    // The first 20 messages are free. Above that, each extra message is billed at
                    // 0.01 times 0.80: 45 messages leave 25 billable, and 25 × 0.01 × 0.80 = 0.20,
                    // shown as ¥  0.20 by the pattern ###0.00.
                    if (totalTextCount <= 20) {
                        tvTextCount.setText(totalTextCount + "");
                        tvCharge.setText("¥  0.0");
                        chargeAmount = "0";
                    } else {
                        tvTextCount.setText((totalTextCount - 20) + "");
                        DecimalFormat df = new DecimalFormat("###0.00");
                        chargeAmount = df.format((totalTextCount - 20) * 0.01 * 0.80);//费用
                        tvCharge.setText("¥  " + chargeAmount);
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_goto_pay})
    public void onViewClicked() {
        openAppraiseActivity();
    }

    private void openAppraiseActivity() {
        Intent intent = new Intent(this, ChatAppraiseActivity.class);
        intent.putExtra("user_info", askUserInfo);
        intent.putExtra("video_id", chatItemId + "");
        intent.putExtra("is_ask", false);
        AppUtils.startActivityWithFade(this, intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back key-down starts the home intent. Returning false without calling super means
        // no key event, back or other, reaches the views or onBackPressed, so this screen stays
        // open underneath.
        if (((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }

        return false;
    }
}
