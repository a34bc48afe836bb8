/*
 * Rating screen built from a serialized NoPay.DataBean in the intent. The bean fills the header,
 * the user picks stars and types a remark, and submitAppraise posts them with OkHttpUtils. The
 * is_ask extra steers both halves: true shows getAUrl, getStar and getAnsCount and posts to
 * insertStarUrl, while false shows getQUrl, getQstar and getQuesCount and posts to
 * insertStarByIdUrl. On a status-1 reply, notifyAppraiseSuccess closes the unpaid-order screen if
 * one is held, posts two bus events and finishes. The back key sends the user to the home screen
 * instead of closing this one.
 */
package com.smart.mirrorer.activity.other;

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
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.entry.homeitem.NoPay;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.AppraiseRatingBar;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 评价界面
 */
public class AppraiseActivity2_2_1 extends BaseActivity implements View.OnClickListener {
    private InputMethodManager inputMethodManager;

    private TextView submitIcon;
    private ImageView headImage;
    private TextView nickNameView;
    private TextView scoreView;
    private TextView orderCountView;
    private EditText appraiseContent;
    private AppraiseRatingBar ratingBar;
    private LinearLayout container;
    private View rootView;

    /**
     * Data for the other party, taken from the "user_info" extra. When it is null, the header
     * stays blank and every submit only shows an error toast.
     */
    private NoPay.DataBean noPayData;
    private int userRole;
    private int orderRole;
    private int appraiseWap;
    private String videoId;
    /**
     * Being static, one value is shared by every instance and outlives each activity. Here it is
     * read and written only through the two static accessors below.
     */
    private static String pendingTag;

    /**
     * Read from the "is_ask" extra with a default of true. It picks both the header fields and the
     * endpoint.
     */
    private boolean isAsk;

    public static String getPendingTag() {
        return pendingTag;
    }

    public static void setPendingTag(String pendingTag) {
        AppraiseActivity2_2_1.pendingTag = pendingTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews sets the content and finds the views, then initData writes
        // into them and initEvents attaches listeners to them. Running either of the last two
        // first would hit null view fields.
        super.onCreate(savedInstanceState);
        initViews();

        initData();

        initEvents();

    }

    private void initViews() {
        rootView = AppUtils.inflate(R.layout.activity_appraise_2_2_1);
        // setContentView must come before the findViewById calls, which search the activity's
        // content and would otherwise return null.
        setContentView(rootView);

        this.headImage = (ImageView) findViewById(R.id.act_appraise_civ_head_img);
        this.nickNameView = (TextView) findViewById(R.id.act_appraise_tv_nick_name);
        this.scoreView = (TextView) findViewById(R.id.act_appraise_tv_score);
        this.orderCountView = (TextView) findViewById(R.id.act_appraise_tv_order_count);
        this.submitIcon = (TextView) findViewById(R.id.act_appraise_tv_sumbit_icon);
        this.appraiseContent = (EditText) findViewById(R.id.act_appraise_et_appraise_content);
        this.ratingBar = (AppraiseRatingBar) findViewById(R.id.act_appraise_rb_score);
        this.container = (LinearLayout) findViewById(R.id.act_appraise_ll_container);

    }

    private void initEvents() {
        submitIcon.setOnClickListener(this);
        // rootView gets the listener itself. onClick hides the keyboard only for the id
        // act_appraise_ll_root, so this relies on the layout's root carrying that id.
        rootView.setOnClickListener(this);
        ratingBar.setOnRatingChangeListener(new AppraiseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int ratingCount) {
                // Reveals the remark container on any rating change; nothing here hides it again.
                container.setVisibility(View.VISIBLE);
            }
        });
        submitIcon.setEnabled(true);
    }

    private void initData() {
        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        noPayData = (NoPay.DataBean) getIntent().getSerializableExtra("user_info");
        // With the default of true, callers that omit is_ask get the getAUrl/getStar/getAnsCount
        // header and the insertStarUrl endpoint.
        isAsk = getIntent().getBooleanExtra("is_ask", true);
        AppLogger.LogUtil2.error("userInfo=" + noPayData);
        // May be null. It is sent as an empty vId and is also carried in the second success bus
        // event.
        videoId = getIntent().getStringExtra("video_id");
        userRole = getIntent().getIntExtra("userRole", 0);
        this.orderRole = getIntent().getIntExtra("order_role", 1);
        this.appraiseWap = getIntent().getIntExtra("appraise_wap", 1);

        if (noPayData != null) {
            if (isAsk) {
                Glide.with(MyApp.getInstance().getApplicationContext()).load(noPayData.getAUrl()).into(headImage);
                nickNameView.setText(noPayData.getNickName());
                scoreView.setText("" + noPayData.getStar());
                // The count and a label string are concatenated, e.g. 12 followed by the
                // answer_txt text.
                orderCountView.setText(noPayData.getAnsCount() + getString(R.string.answer_txt));
            } else {
                Glide.with(MyApp.getInstance().getApplicationContext()).load(noPayData.getQUrl()).into(headImage);
                nickNameView.setText(noPayData.getNickName());
                scoreView.setText("" + noPayData.getQstar());
                orderCountView.setText(noPayData.getQuesCount() + getString(R.string.ask_txt));

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_appraise_ll_root:
                // Hides the soft keyboard using the root's window token when the background is
                // tapped.
                inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                break;
            case R.id.act_appraise_tv_sumbit_icon:
                submitAppraise();
                break;
            default:
                break;
        }
    }

    private void submitAppraise() {
        // dismissLoadDialog runs on this path too, so a load dialog shown elsewhere is closed even
        // though nothing is sent.
        if (null == noPayData) {
            ToastUtils2.showShort(getString(R.string.user_info_error));
            dismissLoadDialog();
        } else {
            // The remark is trimmed, so a remark of only spaces is sent as an empty string.
            String content = appraiseContent.getText().toString().trim();

            if (isAsk) {
                // Logs the endpoint and the parameter values before posting. The request itself is
                // built separately below.
                AppLogger.LogUtil2.info("devurl", ApiEndpoints.insertStarUrl + "?qId=" + (TextUtils.isEmpty(noPayData.getQId()) ? "" : noPayData.getQId()) + "?aId=" + (TextUtils.isEmpty(noPayData.getAId()) ? "" : noPayData.getAId() + "?vId=" + (TextUtils.isEmpty(videoId) ? "" : videoId)) + "?starCount=" + ratingBar.getCountSelected() + "?remark=" + content);
                // TextUtils.isEmpty is true for both null and "", so a missing qId, aId or video
                // id goes out as an empty parameter. starCount is sent as text, e.g. 3 selected
                // stars become "3".
                OkHttpUtils.post().url(ApiEndpoints.insertStarUrl)
                        .addParams("qId", TextUtils.isEmpty(noPayData.getQId()) ? "" : noPayData.getQId())
                        .addParams("aId", TextUtils.isEmpty(noPayData.getAId()) ? "" : noPayData.getAId())
                        .addParams("vId", TextUtils.isEmpty(videoId) ? "" : videoId)
                        .addParams("starCount", "" + ratingBar.getCountSelected())
                        .addParams("remark", content)
                        .build()
                        .execute(new SimpleCallback<ResultData2>() {
                            @Override
                            public void onResponse(ResultData2 response, int id) {
                                // Only status 1 counts as success. A null response or any other
                                // status shows the failure toast and leaves the screen open for
                                // another try.
                                if (response != null && response.getStatus() == 1) {
                                    ToastUtils2.showShort(getString(R.string.praise_sucess));
                                    notifyAppraiseSuccess();
                                } else {
                                    ToastUtils2.showShort(getString(R.string.praise_failed));
                                }

                                // Runs after either outcome; by this point notifyAppraiseSuccess
                                // may already have called finish.
                                dismissLoadDialog();
                            }
                        });
            } else {
                // Same parameters and handling as the branch above; only the endpoint differs.
                OkHttpUtils.post().url(ApiEndpoints.insertStarByIdUrl)
                        .addParams("qId", TextUtils.isEmpty(noPayData.getQId()) ? "" : noPayData.getQId())
                        .addParams("aId", TextUtils.isEmpty(noPayData.getAId()) ? "" : noPayData.getAId())
                        .addParams("vId", TextUtils.isEmpty(videoId) ? "" : videoId)
                        .addParams("starCount", "" + ratingBar.getCountSelected())
                        .addParams("remark", content)
                        .build()
                        .execute(new SimpleCallback<ResultData2>() {
                            @Override
                            public void onResponse(ResultData2 response, int id) {
                                if (response != null && response.getStatus() == 1) {
                                    ToastUtils2.showShort(getString(R.string.praise_sucess));
                                    notifyAppraiseSuccess();
                                } else {
                                    ToastUtils2.showShort(getString(R.string.praise_failed));
                                }

                                dismissLoadDialog();
                            }
                        });
            }
        }
    }

    private void notifyAppraiseSuccess() {
        AppLogger.LogUtil2.error("appraiseAct role=" + userRole);

        // If a static UnPayActivity instance is held, it is finished before this screen closes.
        if (UnPayActivity.instance != null) {
            //未支付页面
            UnPayActivity.instance.finish();//关闭未支付订单页面
        }
        // Events 69 and 248 are posted to the bus before finishing. The second one carries
        // videoId, which may be null.
        BusProvider.getInstance().post(new EventBusInfo<>(69));
        BusProvider.getInstance().post(new EventBusInfo<>(248, videoId));
        finish();//关闭此页面
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down starts the home launcher instead of finishing, so this screen stays in
        // its task behind home. The event is not passed on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK                   //点击的是返回键
                && event.getAction() == KeyEvent.ACTION_DOWN) {           //按下

            Intent launcherIntent = new Intent().setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            startActivity(launcherIntent);

            return false;
        }

        // Only delete key-downs reach the normal dispatch and so the focused view. Every other key
        // event, including back key-ups, returns false without reaching any view.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            return super.dispatchKeyEvent(event);
        }
        return false;
    }


    /**
     * Empty and without super, so no view state is written to the bundle when the system saves
     * this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
