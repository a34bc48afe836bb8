/*
 * Shows recording categories as labels of which at most one is highlighted, white on a red-stroke
 * background. The chosen position is held by the adapter and starts at -1 for none. A tap moves
 * it, rebinds the old and new labels and passes the new position to an optional PageListener.
 */
package com.smart.mirrorer.adapter.filter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.listener.PageListener;

import java.util.List;

public class RecordCategoryAdapter extends BaseQuickAdapter<FieldNewBean.RowsBean> {

    private Context context;
    /**
     * -1 means nothing chosen; other values are layout positions.
     */
    private int selectedPosition = -1;

    public RecordCategoryAdapter(Context context, List<FieldNewBean.RowsBean> data) {
        super(R.layout.item_short_video_record_caregory, data);
        this.context = context;
    }

    private PageListener listener;

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, FieldNewBean.RowsBean item) {
        helper.setText(R.id.tv_category, item.getField());
        if (helper.getLayoutPosition() == selectedPosition) {
            ((TextView) helper.getView(R.id.tv_category)).setTextColor(ContextCompat.getColor(context, R.color.white));
            helper.getView(R.id.tv_category).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_red_stroke));
        } else {
            ((TextView) helper.getView(R.id.tv_category)).setTextColor(ContextCompat.getColor(context, R.color.text_black_54alpha));
            helper.getView(R.id.tv_category).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_red_this));
        }

        helper.getView(R.id.tv_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tmp = selectedPosition;
                selectedPosition = helper.getLayoutPosition();
                // Skips the old row when nothing was chosen before. Example: a first tap on
                // position 2 leaves tmp at -1, rebinds only row 2 and reports 2; a later tap on 5
                // rebinds 2 and 5.
                if (tmp != -1)
                    notifyItemChanged(tmp);
                notifyItemChanged(helper.getLayoutPosition());
                // Also fires when the label already chosen is tapped again.
                if (listener != null)
                    listener.onPageSelected(selectedPosition);
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
