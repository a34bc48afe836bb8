/*
 * Shows the summary of an order that was left unrated after viewing a guider, and leads the user
 * to rate it. The order arrives as a serialized NoPay extra under "no_pay_order". initListeners
 * closes the screen when the extra or its data is missing; otherwise it fills the bound text views
 * and keeps the data in orderData. The confirm button passes that same data on to
 * AppraiseActivity2_2_1, the close button just finishes, and the Back key sends the app to the
 * home screen instead of closing.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfoBaseActivity;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.entry.homeitem.NoPay;
import com.smart.mirrorer.util.AppUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看指导师时的未评价
 */
public class UnPayForGuiderToLookActivity extends UserInfoBaseActivity {


    @BindView(R.id.m_tv_cost)
    TextView mTvCost;
    @BindView(R.id.m_tv_minute_price)
    TextView mTvMinutePrice;
    @BindView(R.id.m_tv_length)
    TextView mTvLength;
    @BindView(R.id.m_tv_name)
    TextView mTvName;
    @BindView(R.id.m_tv_score)
    TextView mTvScore;
    @BindView(R.id.m_tv_order_count)
    TextView mTvOrderCount;
    /**
     * Set in initListeners once both null checks pass; goToAppraise forwards it and reads its
     * video id.
     */
    private NoPay.DataBean orderData;

    @Override
    protected View createContentView() {
        return AppUtils.inflate(R.layout.activity_unpay_for_guider_to_look);
    }

    @Override
    protected void initListeners() {
        NoPay noPay = (NoPay) getIntent().getSerializableExtra("no_pay_order");
        if (noPay == null) {
            finish();
            return;
        }
        orderData = noPay.getData();
        // A NoPay without data is handled the same way as a missing extra.
        if (orderData == null) {
            finish();
            return;
        }
        mTvCost.setText("¥" + orderData.getMoney());
        mTvMinutePrice.setText(AppUtils.getFormattedString(R.string.guider_info_minite_price, orderData.getCharge())
                + getString(R.string.one_minite_free));
        // The call time is multiplied by 1000 to get milliseconds. For example, 3725 gives
        // 3725000, so minutes are 3725000 / 60000 = 62 and seconds are 3725 % 60 = 5, shown as
        // "62:05".
        long miniteTime = orderData.getCalltime() * 1000;
        // Only minutes and seconds appear in the pattern; minutes are the total call minutes.
        String str = String.format(Locale.US, "%02d:%02d", miniteTime / 60000, (miniteTime / 1000) % 60);
        mTvLength.setText(str);
        mTvName.setText(orderData.getNickName());
        mTvScore.setText(orderData.getQstar() + "");
        mTvOrderCount.setText(orderData.getQuesCount() + getString(R.string.ask_txt));
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleBarVisible(false);
    }

    @Override
    @OnClick({R.id.m_iv_close, R.id.m_tv_sure_go_pay})
    public void onClick(View v) {
        // The base handler runs first for every click; the switch then acts only on the two ids
        // bound here, and any other id has no further effect.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.m_tv_sure_go_pay:
                goToAppraise();
                break;
            case R.id.m_iv_close:
                finish();
        }
    }

    /**
     * 去评价
     */
    private void goToAppraise() {
        // Extras: the order data under "user_info", role values of 1 for "userRole" and
        // "order_role", the order's video id, and is_ask set to false.
        Intent intent = new Intent(UnPayForGuiderToLookActivity.this, AppraiseActivity2_2_1.class);
        intent.putExtra("user_info", orderData);
        intent.putExtra("userRole", 1);
        intent.putExtra("order_role",1);
        intent.putExtra("video_id",orderData.getVid());
        intent.putExtra("is_ask", false);
        AppUtils.startIntent(UnPayForGuiderToLookActivity.this, intent);
        // Posts event code 19 on the default bus so that registered subscribers can react before
        // this screen finishes.
        EventBus.getDefault().post(new EventBusInfo(19));
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The home intent is launched only on the down press of Back, so one press starts it once
        // rather than again on key up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
        // Returns false for every key without calling super, so no key event gets the default
        // handling and Back does not finish this activity; it stays in the task behind the home
        // screen.
        return false;
    }
}
