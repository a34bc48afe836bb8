/*
 * Shows each string in the list as a field label. The string is parsed as an integer field id, and
 * UiStyles supplies the label text, its text color string (given to Color.parseColor) and its
 * background resource.
 */
package com.smart.mirrorer.adapter.item;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.util.UiStyles;

import java.util.List;

public class AnswerFieldAdapter extends BaseQuickAdapter<String> {

    /**
     * The caller chooses the layout, which must contain tv_answer_field.
     */
    public AnswerFieldAdapter(
            int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Integer.parseInt throws NumberFormatException on non-numeric text, so an item such as
        // "3" binds while "x" fails the bind.
        helper.setText(R.id.tv_answer_field, UiStyles.findFieldById(Integer.parseInt(item)).getField());
        helper.setTextColor(R.id.tv_answer_field, Color.parseColor(UiStyles.colorForField(Integer.parseInt(item))));
        helper.setBackgroundRes(R.id.tv_answer_field, UiStyles.backgroundForField(Integer.parseInt(item)));
    }
}
