/*
 * Shows a short-lived tip screen built from the SystemMeaasgeBean passed in the launching intent
 * under "systemMsg". It fills in the sender's avatar, nickname and sex icon, and picks a status
 * line from the message type. onCreate reads the extra, binds the views and then calls updateView,
 * which also schedules the screen to finish on its own. Taps go through onViewClicked: the empty
 * area closes the screen, the avatar may open the sender's profile, and the go-to-look row routes
 * by the same type codes to a recommend list, a question video page or MainActivity, and then
 * closes the screen.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.home.RecommendQuestionDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.SystemMeaasgeBean;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.view.CircleImageView;

public class DialogTipActivity extends BaseActivity {
    @BindView(R.id.tv_gotoLook)
    TextView tvGotoLook;
    @BindView(R.id.m_view_empty)
    View mViewEmpty;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_status_txt)
    TextView tvStatusTxt;
    @BindView(R.id.tv_field_and_question)
    TextView tvFieldAndQuestion;
    @BindView(R.id.rl_gotolook)
    RelativeLayout rlGotolook;

    /**
     * Set only from the launching intent in onCreate; updateView and onViewClicked read it without
     * a null check, so the "systemMsg" extra must be present.
     */
    SystemMeaasgeBean systemMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_tip);
        if (getIntent() != null) {
            systemMessage = getIntent().getParcelableExtra("systemMsg");
        }
        // Binding comes after setContentView so the layout's views exist, and before updateView
        // because updateView writes to the bound fields.
        ButterKnife.bind(this);
        updateView();
    }

    private void updateView() {
        // Types 60000 and 60100 share one status text, while 80003 and 80001 each get their own;
        // any other type leaves the status text and the go-to-look label as the layout defines
        // them.
        if (systemMessage.getType() == 60000 || systemMessage.getType() == 60100) {
            tvStatusTxt.setText("正在提问");
            tvGotoLook.setVisibility(View.VISIBLE);
        } else if (systemMessage.getType() == 80003) {
            tvStatusTxt.setText("想立即回答你");
            tvGotoLook.setVisibility(View.VISIBLE);
        } else if (systemMessage.getType() == 80001) {
            tvStatusTxt.setText("想预约对话");
            tvGotoLook.setVisibility(View.VISIBLE);
        }

        // Glide gets the application context rather than the activity, and head_default is shown
        // while the avatar loads.
        Glide.with(MyApp.getInstance().getApplicationContext())
                .load(systemMessage.getHeadUrl())
                .centerCrop()
                .placeholder(R.mipmap.head_default)
                .into(civ);
        tvName.setText(systemMessage.getNickName());
        // Sex 0 shows the female icon and 1 the male icon; any other value hides the icon with
        // GONE so it takes no space in the row.
        if (systemMessage.getSex() == 0) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.mipmap.icon_female);
        } else if (systemMessage.getSex() == 1) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.mipmap.icon_male);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        // Close the tip automatically after three seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    /**
     * One handler serves three views, and every branch ends in finish, so the tip closes whatever
     * is tapped.
     */
    @OnClick({R.id.m_view_empty, R.id.rl_gotolook, R.id.civ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_view_empty:
                finish();
                break;
            case R.id.civ:
                // Only type 80003 opens the profile, using getBuild as the user id; for other
                // types a tap on the avatar just closes the tip.
                if (systemMessage.getType() == 80003) {
                    openUserInfo(systemMessage.getBuild());
                }
                finish();
                break;
            case R.id.rl_gotolook:
                // 60000 and 60100 split here even though they share a status text: 60000 opens the
                // recommend list, and 60100 builds a question page from the message itself; 80003
                // and 80001 both go to MainActivity.
                if (systemMessage.getType() == 60000) {
                    openRecommendDetails();
                } else if (systemMessage.getType() == 60100) {
                    openQuestionDetails(systemMessage);
                } else if (systemMessage.getType() == 80003) {
                    openMainActivity();
                } else if (systemMessage.getType() == 80001) {
                    openMainActivity();
                }
                finish();
                break;
        }
    }

    /**
     * Opens the profile screen with role 1 and the uid as a String, e.g. uid 42 becomes the extra
     * "42" under "keyUseUid".
     */
    private void openUserInfo(int uid) {
        LogUtil2.error("wanggangurl", "__________ssss====" + uid);
        Intent intent = new Intent(this, UserInfomationActivity.class);
        intent.putExtra("role", 1);
        intent.putExtra("keyUseUid", uid + "");
        startActivity(intent);
    }
    /**
     * Opens RecommendQuestionDetailsActivity with type 0; nothing from the message is passed
     * along.
     */
    private void openRecommendDetails() {
        Intent videoIntent = new Intent(this, RecommendQuestionDetailsActivity.class);
        videoIntent.putExtra("type", 0);
        startActivity(videoIntent);
    }

    /**
     * Copies the message fields into a QuestionToBeBean.RowsBean that is sent under the "userInfo"
     * extra: the head URL serves as both the asker picture and the question picture, getQuestion
     * becomes the content, and getBuild becomes the asker id.
     */
    private void openQuestionDetails(SystemMeaasgeBean systemBean) {
        LogUtil2.error("wanggangurl", systemBean.toString());
        QuestionToBeBean.RowsBean rowsBean = new QuestionToBeBean.RowsBean();

        rowsBean.setQuestionvideourl(systemBean.getvUrl());
        rowsBean.setQuestionpicurl(systemBean.getHeadUrl());

        rowsBean.setAskheadpic(systemBean.getHeadUrl());
        rowsBean.setAskname(systemBean.getNickName());
        rowsBean.setAsksex(systemBean.getSex());
        rowsBean.setAskposition(systemBean.getPosition());
        rowsBean.setAskcompany(systemBean.getCompany());

        rowsBean.setField(systemBean.getField());
        rowsBean.setContent(systemBean.getQuestion());
        rowsBean.setQuestionid(systemBean.getQuestionId());

        rowsBean.setQuestionvideourl(systemBean.getvUrl());
        rowsBean.setQuestionpicurl(systemBean.getHeadUrl());

        rowsBean.setAskid(systemBean.getBuild());
        Intent questionIntent = new Intent(this, QuestionVideoDetailsActivity.class);
        questionIntent.putExtra("userInfo", rowsBean);
        startActivity(questionIntent);
    }

    /**
     * Starts MainActivity and then posts an EventBusInfo of type 1005 through BusProvider for any
     * subscriber that handles that type.
     */
    private void openMainActivity() {
        Intent proIntent = new Intent(this, MainActivity.class);
        startActivity(proIntent);
        BusProvider.getInstance().post(new EventBusInfo(1005));
    }

}
