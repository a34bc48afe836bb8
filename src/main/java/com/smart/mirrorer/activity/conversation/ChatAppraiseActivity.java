/*
 * Lets one side of a finished conversation rate the other. onCreate reads the counterpart's
 * UserInfoBean, the role flag and an optional video id from the intent. initViews then inflates
 * the layout and finds the views, bindData fills the header, and setListeners wires the rating
 * bar, the submit button and background taps. Submitting posts the star count and the trimmed
 * remark to an asker or an answerer endpoint chosen by isAsk, with the two user ids swapped
 * between them. On status 1 the activity closes the matching unpaid chat screen, posts a bus event
 * and finishes; bindData and setListeners both rely on views found by initViews.
 */
package com.smart.mirrorer.activity.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle1000ms;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.AppraiseRatingBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 评价的界面
 **/

public class ChatAppraiseActivity extends BaseActivity {
    private AutoLinearLayout rootLayout;
    private ImageView headImage;
    private TextView nickNameView;
    private TextView scoreView;
    private TextView submitView;
    private TextView orderCountView;
    private EditText contentEdit;
    private UserInfoBean userInfo;
    /**
     * Defaults to true when the intent has no is_ask extra. It selects both the header stats in
     * bindData and the endpoint and id order in submitAppraise.
     */
    private boolean isAsk;// 当前用户是否是提问者查看的详情
    private InputMethodManager inputMethodManager;
    private View contentView;
    private AppraiseRatingBar ratingBar;
    /**
     * Sent as vId; a null or empty value is sent as an empty string.
     */
    private String videoId;
    private LinearLayout container;

    /**
     * Static, so one value is shared by every instance of this activity and outlives any one of
     * them.
     */
    private static String sCurrentTag;

    public static String getCurrentTag() {
        return sCurrentTag;
    }

    public static void setCurrentTag(String tag) {
        sCurrentTag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // getExtras() is dereferenced without a check, so the launching intent must carry
            // extras. user_info may still be absent, which leaves userInfo null; bindData and
            // submitAppraise handle that case.
            userInfo = getIntent().getExtras().getParcelable("user_info");
            isAsk = getIntent().getBooleanExtra("is_ask", true);
            videoId = getIntent().getStringExtra("video_id");
        }
        initViews();
        bindData();
        setListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initViews() {
        // The inflated root is kept in contentView because its window token is needed later to
        // hide the keyboard.
        contentView = AppUtils.inflate(R.layout.activity_chat_appraise);
        setContentView(contentView);
        headImage = (ImageView) findViewById(R.id.act_appraise_civ_head_img);
        nickNameView = (TextView) findViewById(R.id.act_appraise_tv_nick_name);
        scoreView = (TextView) findViewById(R.id.act_appraise_tv_score);
        orderCountView = (TextView) findViewById(R.id.act_appraise_tv_order_count);
        submitView = (TextView) findViewById(R.id.act_appraise_tv_sumbit_icon);
        contentEdit = (EditText) findViewById(R.id.act_appraise_et_appraise_content);
        ratingBar = (AppraiseRatingBar) findViewById(R.id.act_appraise_rb_score);
        container = (LinearLayout) findViewById(R.id.act_appraise_ll_container);
        rootLayout = (AutoLinearLayout) findViewById(R.id.act_appraise_ll_root);
    }

    private void setListeners() {

        // Any rating change makes the container visible, and nothing in this class hides it again.
        ratingBar.setOnRatingChangeListener(new AppraiseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int finalCount) {
                container.setVisibility(View.VISIBLE);
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle1000ms.allowClick gates the submit, so a rejected tap sends no
                // request.
                if (ClickThrottle1000ms.allowClick()) {
                    submitAppraise();
                }
            }
        });
        // Tapping the background hides the soft keyboard, using the window token of the inflated
        // content view.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            }
        });
    }

    private void bindData() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no user info the header keeps whatever the layout defines.
        if (userInfo != null) {
            // The asker branch shows the counterpart's star value and answer count. For example, a
            // getAnswer() of 12 shows 12 followed by the answer_txt string.
            if (isAsk) {
                Glide.with(MyApp.getInstance().getApplicationContext()).load(userInfo.getHeadImgUrl()).into(headImage);
                nickNameView.setText(userInfo.getNickName());
                scoreView.setText(userInfo.getStar() + "");
                orderCountView.setText(userInfo.getAnswer() + getString(R.string.answer_txt));
            } else {
                Glide.with(MyApp.getInstance().getApplicationContext()).load(userInfo.getHeadImgUrl()).into(headImage);
                nickNameView.setText(userInfo.getNickName());
                scoreView.setText(userInfo.getQstar() + "");
                orderCountView.setText(userInfo.getQuestion() + getString(R.string.ask_txt));
            }
        }
    }

    private void submitAppraise() {
        // Without user info no request is made: a toast is shown and any loading dialog is
        // dismissed.
        if (null == userInfo) {
            ToastUtils2.showShort(getString(R.string.user_info_error));
            dismissLoadDialog();
            return;
        }
        // The remark is trimmed, so a blank entry is sent as an empty string; no rating or text is
        // required before posting.
        String content = contentEdit.getText().toString().trim();
        // Asker path: the current user's mUid (inherited from BaseActivity) goes in qId and the
        // counterpart's id goes in aId.
        if (isAsk) {
            OkHttpUtils.post().url(ApiEndpoints.insertStarByAskerUrl)
                    .addParams("qId", mUid)//我的uid
                    .addParams("aId", "" + userInfo.getId())//回答者的uid
                    .addParams("vId", TextUtils.isEmpty(videoId) ? "" : videoId)
                    .addParams("starCount", "" + ratingBar.getCountSelected())//赞美数
                    .addParams("remark", content)//评价内容
                    .build().execute(new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResult((ResultData2) response, id);
                }

                // Only a non-null result with status 1 counts as success. On failure the asker
                // stays on this screen and can submit again.
                public void handleResult(ResultData2 data, int id) {
                    if (data != null && data.getStatus() == 1) {
                        ToastUtils2.showShort(getString(R.string.praise_sucess));
                        finishAfterSuccess();
                    } else {
                        ToastUtils2.showShort(getString(R.string.praise_failed));
                    }
                    dismissLoadDialog();
                }

                // After the base callback's handling, a network error also leaves the asker on
                // this screen.
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showShort(getString(R.string.praise_failed));
                }

            });
        } else {
            // The answerer path swaps the roles: the counterpart is qId and the current user's
            // mUid is aId.
            OkHttpUtils.post().url(ApiEndpoints.insertStarByAnswererUrl)
                    .addParams("qId", "" + userInfo.getId())
                    .addParams("aId", mUid)//我的uid
                    .addParams("vId", TextUtils.isEmpty(videoId) ? "" : videoId)
                    .addParams("starCount", "" + ratingBar.getCountSelected())//赞美数
                    .addParams("remark", content)//评价内容
                    .build().execute(new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResult((ResultData2) response, id);
                }

                // Unlike the asker path, an answerer whose rating fails is taken off this screen
                // with finish().
                public void handleResult(ResultData2 data, int id) {
                    if (data != null && data.getStatus() == 1) {
                        ToastUtils2.showShort(getString(R.string.praise_sucess));
                        finishAfterSuccess();
                    } else {
                        ToastUtils2.showShort(getString(R.string.praise_failed));
                        finish();
                    }
                    dismissLoadDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showShort(getString(R.string.praise_failed));
                    finish();
                }

            });
        }
    }

    /* 评论成功后，关掉文字回复 和支付页面 */
    private void finishAfterSuccess() {
        // First closes the unpaid text chat screen for the current role through its static
        // currentActivity reference, if one is set. It then posts an EventBusInfo with code 69 on
        // the shared bus and finishes this activity last.
        if (isAsk) {
            if (TextChatAskUnPayActivity.currentActivity != null) {
                TextChatAskUnPayActivity.currentActivity.finish();
            }
        } else {
            if (TextChatAnswerUnPayActivity.currentActivity != null) {
                TextChatAnswerUnPayActivity.currentActivity.finish();
            }
        }
        BusProvider.getInstance().post(new EventBusInfo<>(69));
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back press opens the launcher home screen and is not passed on, so this activity stays
        // in its task rather than finishing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
        // Only key-down delete events get normal dispatch, which lets the edit box erase text.
        // Every other key event, including the back press above, returns false without being
        // dispatched.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            return super.dispatchKeyEvent(event);
        }
        return false;
    }

}
