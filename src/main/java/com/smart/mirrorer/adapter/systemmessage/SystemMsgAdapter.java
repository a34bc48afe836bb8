/*
 * Turns each system message into a list row. A first switch on the message type builds the text to
 * show. A second switch on the same type decides whether the look control is visible and what
 * tapping it does. Type "19" rows open the order list; every other row hides the look control and
 * sets a listener that stores which my-center tab to pick.
 */
package com.smart.mirrorer.adapter.systemmessage;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.wallet.OrderListActivity2_4_1;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.greendao.entry.msg.SystemMsgInfo;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtils;
import com.smart.mirrorer.util.SharedPrefsHelper;

import java.util.Date;
import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgInfo> {

    private BaseActivity activity;

    public SystemMsgAdapter(BaseActivity activity, List<SystemMsgInfo> data) {
        super(R.layout.item_system_msg, data);
        this.activity = activity;
    }

    @SuppressWarnings("all")
    @Override
    protected void convert(BaseViewHolder helper, final SystemMsgInfo msg) {
        helper.setText(R.id.m_tv_time, DateUtils.formatChatTime(new Date(msg.getTime())));
        String value = "";
        // Types "15" and "19", and any type not listed, show the data message unchanged; only "28"
        // and "30" wrap it in fixed text.
        switch (msg.getType()) {
            case "15":
                value = msg.getData().getMsg();
                break;
            case "19":
                value = msg.getData().getMsg();
                break;
            case "28":
                // A certified value of 1, 2 or 3 maps to in review, rejected with the reason
                // appended, or approved; any other value leaves the text empty.
                int certified = msg.getData().getCertified();
                if (certified == 1) {
                    value = String.format("审核中");
                } else if (certified == 2) {
                    value = String.format("审核不通过：%s", msg.getData().getMsg());
                } else if (certified == 3) {
                    value = String.format("审核通过");
                }
                break;
            case "30":
                value = String.format("小提示：%s", msg.getData().getMsg());
                break;
            default:
                value = msg.getData().getMsg();
        }

        // only type "19" shows the look button, which opens the order list
        switch (msg.getType()) {
            case "19":
                helper.setVisible(R.id.m_tv_look, true);

                helper.setText(R.id.m_tv_content, value)
                        .setOnClickListener(R.id.m_tv_look, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.startActivity(activity, OrderListActivity2_4_1.class);
                            }
                        });

                break;
            default:
                helper.setText(R.id.m_tv_content, value);
                // Visibility and listener are set in every branch because holders are recycled.
                // Without this, a row last used for a type "19" message would keep its visible
                // button and its order-list click.
                helper.setVisible(R.id.m_tv_look, false);
                helper.setOnClickListener(R.id.m_tv_look, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MainActivity.instance != null) {
                            // Stores index 0 when the message's uid equals the activity's mUid and
                            // 1 otherwise, and does so only while MainActivity.instance is set.
                            if (msg.getData() != null && activity.mUid.equals(msg.getData().getUid()))
                                SharedPrefsHelper.putValue("switch_my_center_index", 0);
                            else SharedPrefsHelper.putValue("switch_my_center_index", 1);
                        }
                    }
                });
                break;
        }
    }
}
