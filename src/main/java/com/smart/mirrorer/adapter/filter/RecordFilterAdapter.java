/*
 * Lists filter labels, drawing the chosen one in white and the rest in a fixed ARGB colour. The
 * initial choice comes from the constructor and may be -1 for none. Each tap moves it, rebinds the
 * old and new rows and reports the tapped position to an optional CountListener.
 */
package com.smart.mirrorer.adapter.filter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.listener.CountListener;

import java.util.List;

public class RecordFilterAdapter extends BaseQuickAdapter<String> {


    private int selectedPosition = -1;

    public RecordFilterAdapter(List<String> data, int selectedPosition) {
        super(R.layout.item_record_filter, data);
        this.selectedPosition = selectedPosition;
    }

    public CountListener listener;

    public void setListener(CountListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_filter, item);

        if (helper.getLayoutPosition() == selectedPosition) {
            ((TextView) helper.getView(R.id.tv_filter)).setTextColor(Color.parseColor("#ffffff"));
        } else {
            ((TextView) helper.getView(R.id.tv_filter)).setTextColor(Color.parseColor("#F7736C6B"));
        }

        helper.getView(R.id.tv_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tmp = selectedPosition;
                selectedPosition = helper.getLayoutPosition();
                // The old row is rebound only when a previous choice exists; a repeat tap on the
                // chosen row still reports its position.
                if (tmp != -1)
                    notifyItemChanged(tmp);
                notifyItemChanged(helper.getLayoutPosition());
                if (listener != null)
                    listener.onCountUpdated(helper.getLayoutPosition());
            }
        });
    }

}
