/*
 * Shows each string as a single button. On a tap it hands the string to the optional TextListener
 * and then posts an EventBusInfo built with 88 on the default EventBus.
 */
package com.smart.mirrorer.adapter.list;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.TextListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ButtonListAdapter extends BaseQuickAdapter<String> {
    Activity activity;

    List<String> data;
    public TextListener listener;

    public void setListener(TextListener listener) {
        this.listener = listener;
    }


    public ButtonListAdapter(Activity activity, List<String> data) {
        super(R.layout.item_one_button, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.btn_field, item);

        // Every row gets the same background and text color whatever the item is, since no
        // selection state is kept.
        helper.setBackgroundRes(R.id.btn_field, R.drawable.shape_bg_red_this);
        helper.setTextColor(R.id.btn_field, Color.parseColor("#8C000000"));

        helper.setOnClickListener(R.id.btn_field, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called first and may be null; the event is posted on every tap
                // either way.
                if (listener != null)
                    listener.onText(item);
                EventBus.getDefault().post(new EventBusInfo(88));
            }
        });

    }
}
