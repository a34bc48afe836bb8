package com.smart.mirrorer.adapter.item;

import android.graphics.Color;

import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e;
import com.smart.mirrorer.R;
import com.smart.mirrorer.util.UiStyles;

import java.util.List;

public class AnswerFieldAdapter extends c_2<String> {

    public AnswerFieldAdapter(
            int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(e helper, String item) {
        // Each item must be a decimal field id such as "12", or Integer.parseInt throws
        // NumberFormatException. colorForField must return a string that Color.parseColor accepts.
        helper.a(R.id.tv_answer_field, UiStyles.findFieldById(Integer.parseInt(item)).getField());
        helper.d(R.id.tv_answer_field, Color.parseColor(UiStyles.colorForField(Integer.parseInt(item))));
        helper.c(R.id.tv_answer_field, UiStyles.backgroundForField(Integer.parseInt(item)));
    }
}
