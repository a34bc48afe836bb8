/*
 * Shows hot categories with a centre-cropped image, the field name resolved from fieldId through
 * UiStyles, and the video count. Tapping a category opens HotQuestionSingleFieldActivity with that
 * fieldId.
 */
package com.smart.mirrorer.adapter.question;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.findquestion.HotQuestionSingleFieldActivity;
import com.smart.mirrorer.bean.find.FieldBean;
import com.smart.mirrorer.util.UiStyles;

import java.util.List;

// 热点问题 适配器
public class HotCategoryAdapter extends BaseQuickAdapter<FieldBean.RowsBean> {

    private Context context;

    public HotCategoryAdapter(Context context, List<FieldBean.RowsBean> data) {
        super(R.layout.item_hot_category, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FieldBean.RowsBean item) {

        // 分类图片
        Glide.with(MyApp.getInstance()).
                load(item.getImg()).
                centerCrop().
                into((ImageView) helper.getView(R.id.iv_category));

        // 分类名称
        helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getFieldId()).getField());


        // 视频数量
        helper.setText(R.id.tv_count, ""+item.getVideoCount());

        helper.setOnClickListener(R.id.ll_field, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HotQuestionSingleFieldActivity.class);
                // Only the field id is passed to the opened screen.
                intent.putExtra("fieldId", item.getFieldId());
                context.startActivity(intent);
            }
        });
    }
}
