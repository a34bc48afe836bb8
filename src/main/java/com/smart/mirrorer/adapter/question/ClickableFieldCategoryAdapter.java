/*
 * Shows field categories as tiles with a centre-cropped image, the field name looked up by id, and
 * the video count. A tap only reports the tile's field id to an externally set listener, which
 * decides what happens next.
 */
package com.smart.mirrorer.adapter.question;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.find.FieldBean;
import com.smart.mirrorer.listener.SelectionListener;
import com.smart.mirrorer.util.UiStyles;

import java.util.List;

public class ClickableFieldCategoryAdapter extends BaseQuickAdapter<FieldBean.RowsBean> {
    public SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public ClickableFieldCategoryAdapter(List<FieldBean.RowsBean> data) {
        super(R.layout.item_hot_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FieldBean.RowsBean item) {
        Glide.with(MyApp.getInstance()).load(item.getImg()).centerCrop().into(((ImageView) helper.getView(R.id.iv_category)));
        helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getFieldId()).getField());
        // Appending an empty string turns the count into text, so setText shows the number instead
        // of reading an int as a string resource id.
        helper.setText(R.id.tv_count, item.getVideoCount() + "");
        helper.setOnClickListener(R.id.ll_field, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set, or after it is set to null, are ignored.
                if (listener != null) listener.onSelected(item.getFieldId());
            }
        });
    }
}
