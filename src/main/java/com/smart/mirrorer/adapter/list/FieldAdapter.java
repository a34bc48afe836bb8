/*
 * Shows FieldNewBean.RowsBean entries as toggle buttons whose look follows each item's checked
 * flag. A tap flips the flag on the item itself, rebinds that row with notifyItemChanged and posts
 * an EventBusInfo built with 88. The checked state therefore lives in the data list rather than in
 * the views.
 */
package com.smart.mirrorer.adapter.list;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public  class FieldAdapter extends BaseQuickAdapter<FieldNewBean.RowsBean> {
    Activity activity;

    /**
     * getData returns this list instead of the base list, and setData keeps the two pointing at
     * the same list.
     */
    List<FieldNewBean.RowsBean> data;

    public FieldAdapter(Activity activity,List<FieldNewBean.RowsBean> data) {
        super(R.layout.item_one_button, data);
        this.activity = activity;
        this.data = data;
    }
    @Override
    public List<FieldNewBean.RowsBean> getData(){return data;}

    public void setData(List<FieldNewBean.RowsBean> data) {
        this.data = data;
        // mData is the base adapter's list, which it uses for the item count and for binding.
        // Assigning it as well is what makes the new list actually appear.
        this.mData = data;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(final BaseViewHolder helper, final FieldNewBean.RowsBean item) {

        helper.setText(R.id.btn_field, item.getField());

            // Checked items get the stroke background and white text; unchecked items get the
            // other background and the dimmed color.
            helper.setBackgroundRes(R.id.btn_field, item.isChecked() == true?R.drawable.shape_bg_red_stroke:R.drawable.shape_bg_red_this);
        helper.setTextColor(R.id.btn_field, !item.isChecked() ? Color.parseColor("#8C000000") : Color.parseColor("#FFFFFF"));

        helper.setOnClickListener(R.id.btn_field, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil2.info("filed", "领域===" + item.getFieldId());
                item.setChecked(!item.isChecked());
                // Rebinding through notifyItemChanged reapplies the background and color from the
                // flipped flag.
                notifyItemChanged(helper.getLayoutPosition());
                EventBus.getDefault().post(new EventBusInfo(88));
            }
        });
    }

}
