/*
 * Binds CategoryBean items into one-button rows. A name of "0" shows the all-categories label, and
 * any other name is parsed as a field id and resolved through UiStyles. Selected items get the
 * red-stroke background and white text; others get the other background and translucent black
 * text.
 */
package com.smart.mirrorer.adapter.list;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.look.CategoryBean;
import com.smart.mirrorer.util.UiStyles;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryBean> {

    private Activity activity;

    public CategoryAdapter(Activity activity, List<CategoryBean> list) {
        super(R.layout.item_one_button, list);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CategoryBean categoryBean) {

        // "0" is the all-categories entry. Every other name must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        if (categoryBean.getCategoryName().equals("0")) {
            helper.setText(R.id.btn_field, activity.getResources().getString(R.string.all_categories));
        } else {
            helper.setText(R.id.btn_field, UiStyles.findFieldById(Integer.parseInt(categoryBean.getCategoryName())).getField());
        }

        if(categoryBean.isSelected()){
            helper.setBackgroundRes(R.id.btn_field, R.drawable.shape_bg_red_stroke);
            helper.setTextColor(R.id.btn_field, Color.parseColor("#FFFFFF"));
        } else {
            helper.setBackgroundRes(R.id.btn_field, R.drawable.shape_bg_red_this);
            // Alpha 0x8C is 140 of 255, about 55% opaque black.
            helper.setTextColor(R.id.btn_field, Color.parseColor("#8C000000"));
        }
    }
}
