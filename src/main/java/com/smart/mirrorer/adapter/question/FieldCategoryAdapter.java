/*
 * Shows field categories as tiles with a centre-cropped image over a colour placeholder, the field
 * name looked up by id, and the video count. Tapping a tile opens the single-field hot answer
 * screen for that field.
 */
package com.smart.mirrorer.adapter.question;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.findanswer.HotAnswerSingleFieldActivity;
import com.smart.mirrorer.bean.find.FieldBean;
import com.smart.mirrorer.util.UiStyles;

import java.util.List;

public class FieldCategoryAdapter extends BaseQuickAdapter<FieldBean.RowsBean> {
    /**
     * Used to start the field screen, so it should be an Activity context.
     */
    private Context context;

    public FieldCategoryAdapter(Context context, List<FieldBean.RowsBean> data) {
        super(R.layout.item_hot_category, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FieldBean.RowsBean item) {
        Glide.with(MyApp.getInstance()).load(item.getImg()).centerCrop().placeholder(R.color.wangyibg).into(((ImageView) helper.getView(R.id
                .iv_category)));
        helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getFieldId()).getField());
        // Appending an empty string makes the count text, so setText does not treat the int as a
        // string resource id.
        helper.setText(R.id.tv_count, item.getVideoCount() + "");
        helper.setOnClickListener(R.id.ll_field, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HotAnswerSingleFieldActivity.class);
                // The tapped item's fieldId is the only extra the screen receives.
                intent.putExtra("fieldId", item.getFieldId());
                context.startActivity(intent);
            }
        });
    }
}
