/*
 * Shows the other party of an order (avatar, nickname, star score and order count) from the
 * serialized order passed in the launching intent. It lets the user pick a star rating, write
 * text, and post both as a "submit_rated_v2" request. The base class drives setup through the
 * overridden hooks: getContentContaierView supplies the layout and the view lookups, then
 * initView, initEvent and initData set the icon, the listeners and the order data. Clicks on the
 * submit text and on the root view both land in onClick. The system back key does nothing on this
 * screen.
 */
package com.smart.mirrorer.activity.other;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.bean.order.OrderBean;
import com.smart.mirrorer.net.ResultData;
import com.smart.mirrorer.net.ResultCallback;
import com.smart.mirrorer.util.BitmapLoader;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.view.AppraiseRatingBar;

public class AppraiseActivity extends BackAndTitleBaseActivity {

    private TextView submitIcon;
    private OrderBean order;
    private ImageView headImage;
    private TextView nickNameView;
    private TextView scoreView;
    private TextView orderCountView;
    private EditText appraiseContent;
    private AppraiseRatingBar ratingBar;
    private LinearLayout container;
    /**
     * These are read once from intent extras in initData. appraiseWap is sent as the "way"
     * parameter, and userRole is only logged.
     */
    private int userRole;
    private int orderRole;
    private int appraiseWap;
    private InputMethodManager inputMethodManager;

    @Override
    protected View getContentContaierView() {
        // Lookups run on the freshly inflated view rather than through the activity, since that
        // view is only returned from here. A missing id leaves its field null, which fails later
        // where the field is used.
        View view = AppUtils.inflate(R.layout.activity_appraise);

        this.headImage = (ImageView) view.findViewById(R.id.act_appraise_civ_head_img);
        this.nickNameView = (TextView) view.findViewById(R.id.act_appraise_tv_nick_name);
        this.scoreView = (TextView) view.findViewById(R.id.act_appraise_tv_score);
        this.orderCountView = (TextView) view.findViewById(R.id.act_appraise_tv_order_count);
        this.submitIcon = (TextView) view.findViewById(R.id.act_appraise_tv_sumbit_icon);
        this.appraiseContent = (EditText) view.findViewById(R.id.act_appraise_et_appraise_content);
        this.ratingBar = (AppraiseRatingBar) view.findViewById(R.id.act_appraise_rb_score);
        this.container = (LinearLayout) view.findViewById(R.id.act_appraise_ll_container);

        return view;
    }

    @Override
    protected void initView() {
        super.initView();

        // Replaces the image of the base class's back button with a close icon.
        mIvBack.setImageBitmap(BitmapLoader.decodeResource(this, R.mipmap.icon_appraise_close));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        submitIcon.setOnClickListener(this);
        // Root clicks are also routed to onClick, where they hide the soft keyboard.
        mRootView.setOnClickListener(this);
        ratingBar.setOnRatingChangeListener(new AppraiseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int ratingCount) {
                // The comment container is revealed on any rating change, and nothing in this
                // class hides it again. The rating value itself is read only at submit time.
                container.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Without a call to super, the hardware back key does nothing and the screen stays open.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initData() {
        super.initData();
        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The order arrives as a Serializable under "user_info". If it is absent, the header stays
        // empty and submitAppraise does nothing. The defaults are userRole 0, order_role 1 and
        // appraise_wap 1.
        order = (OrderBean) getIntent().getSerializableExtra("user_info");
        userRole = getIntent().getIntExtra("userRole", 0);
        this.orderRole = getIntent().getIntExtra("order_role", 1);
        this.appraiseWap = getIntent().getIntExtra("appraise_wap", 1);

        if (order != null) {
            // Glide is given the application context, so the image load is not tied to this
            // activity's lifecycle.
            Glide.with(MyApp.getInstance().getApplicationContext()).load(order.getHeadImgUrl()).into(headImage);
            nickNameView.setText(order.getNickName());
            // Prefixing "" turns the numeric fields into text, e.g. a value of 4 is shown as "4".
            scoreView.setText("" + order.getAnswerStar());
            orderCountView.setText("" + order.getAnswerCount());
        }
    }

    @Override
    protected String initTitle() {
        return "评价";
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first. This switch then handles the root layout and the
        // submit text, and other ids fall through untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_appraise_ll_root:
                inputMethodManager.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
                break;

            case R.id.act_appraise_tv_sumbit_icon:
                submitAppraise();
                break;

            default:
                break;
        }
    }

    private void submitAppraise() {
        if (order != null) {
            // The text is sent as typed: untrimmed, and possibly empty. The rating is read from
            // the bar at this moment, so a user who never touched the bar sends whatever
            // getCountSelected returns by default.
            String ratedBody = appraiseContent.getText().toString();

            // ratedFrom is the logged-in user id from settings, and ratedTo is the order's uid.
            // send is given the same action string that setAction uses.
            getPerfectRequest(this).enableCancel()
                    .setAction("submit_rated_v2")
                    .putRequestParam("oid", order.getOid())
                    .putRequestParam("ratedFrom", mSettings.userId.get())
                    .putRequestParam("ratedTo", order.getUid())
                    .putRequestParam("ratedBody", ratedBody)
                    .putRequestParam("ratedScore", ratingBar.getCountSelected())
                    .putRequestParam("way", appraiseWap)
                    .setCallback(new ResultCallback<ResultData<String>>() {
                        @Override
                        public void onResult(ResultData<String> mResultData) {
                            super.onResult(mResultData);
                            // A null result shows no toast. The role is still logged and the load
                            // dialog dismissed in either case, and the activity itself stays open.
                            if (mResultData != null) {
                                ToastUtils2.showShort(mResultData.getResult());
                            }
                            logRole();
                            dismissLoadDialog();
                        }
                    }).send("submit_rated_v2");
        }
    }

    private void logRole() {
        // Logs userRole at error level. Nothing else in this class reads userRole.
        AppLogger.LogUtil2.error("appraiseAct role=" + userRole);

    }
}
