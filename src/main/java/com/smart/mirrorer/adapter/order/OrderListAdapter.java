/*
 * Shows bill entries as rows with the type description, a signed amount followed by the yuan
 * string, and the creation time formatted as "MM-dd HH:mm".
 */
package com.smart.mirrorer.adapter.order;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.order.OrderListData;
import com.smart.mirrorer.util.AppActionUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListData.DataBean.RowsBean> {

    private Activity activity;

    public OrderListAdapter(Activity activity, List<OrderListData.DataBean.RowsBean> list) {
        super(R.layout.item_order_list2, list);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrderListData.DataBean.RowsBean orderListData) {
        // billFlag 1 gets "+", and any other value gets "-". For example, billFlag 1 with money
        // 12.5 shows "+12.5" followed by the yuan string.
        holder.setText(R.id.tv_user_name, orderListData.getTypeDesc())
                .setText(R.id.tv_order_price, (orderListData.getBillFlag() == 1 ? "+" : "-") + orderListData.getMoney() + activity.getResources().getString(R.string.yuan))
                .setText(R.id.tv_order_time, AppActionUtils.formatTime(orderListData.getCreatetime(), "MM-dd HH:mm"));
    }
}
