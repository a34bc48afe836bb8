/*
 * Shows the withdraw-success screen with a title and a complete button; tapping the button,
 * matched by id in onClick, finishes the activity.
 */
package com.smart.mirrorer.activity.wallet;

import android.view.View;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.util.AppUtils;

public class WithdrawCashSuccessActivity extends BackAndTitleBaseActivity {

    private View contentView;
    private TextView completeText;

    @Override
    protected void initEvent() {
        completeText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        completeText = (TextView) contentView.findViewById(R.id.act_withdraw_cash_success_tv_complete);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.act_withdraw_cash_success_tv_complete:
                closePage();
                break;
        }
    }

    private void closePage(){
        finish();
    }

    @Override
    protected String initTitle() {
        return "申请提现成功";
    }

    /**
     * Stores the inflated layout, which initView needs to find the button that initEvent then
     * wires.
     */
    @Override
    protected View getContentContaierView() {
        contentView = AppUtils.inflate(R.layout.activity_withdraw_cash_success);
        return contentView;
    }
}
