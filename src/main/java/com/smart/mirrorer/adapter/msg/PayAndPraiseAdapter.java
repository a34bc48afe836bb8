/*
 * Binds each pay-and-praise message record to a list row. The row shows a chat-style time, the
 * message text from the record's data, and a look control that opens the order list screen. The
 * activity passed in is kept so that screen can be started from it.
 */
package com.smart.mirrorer.adapter.msg;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.wallet.OrderListActivity2_4_1;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.greendao.entry.msg.PayAndPraiseMsgInfo;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtils;

import java.util.Date;
import java.util.List;

public class PayAndPraiseAdapter extends BaseQuickAdapter<PayAndPraiseMsgInfo> {

    private BaseActivity activity;

    public PayAndPraiseAdapter(BaseActivity activity, List<PayAndPraiseMsgInfo> data) {
        super(R.layout.item_pay_and_praise, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayAndPraiseMsgInfo item) {
        // The record's time is wrapped in a Date, so it is read as milliseconds since the epoch.
        helper.setText(R.id.m_tv_time, DateUtils.formatChatTime(new Date(item.getTime())))
                .setText(R.id.m_tv_content, item.getData().getMsg())
                .setOnClickListener(R.id.m_tv_look, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.startActivity(activity, OrderListActivity2_4_1.class);
                    }
                });
    }
}
