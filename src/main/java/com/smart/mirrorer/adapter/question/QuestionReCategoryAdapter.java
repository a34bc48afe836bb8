package com.smart.mirrorer.adapter.question;

import android.content.Context;
import android.content.Intent;

import com.smart.mirrorer.activity.findquestion.HotQuestionSingleFieldActivity;
import com.smart.mirrorer.bean.find.FieldBean;
import com.smart.mirrorer.listener.SelectionListener;

import java.util.List;

/**
 * Category tiles of the question side of the find page: bound like FieldCategoryAdapter, but a
 * tap opens the field's hot questions.
 */
public class QuestionReCategoryAdapter extends ClickableFieldCategoryAdapter {

    public QuestionReCategoryAdapter(final Context context, List<FieldBean.RowsBean> data) {
        super(data);
        setListener(new SelectionListener() {
            @Override
            public void onSelected(int fieldId) {
                Intent intent = new Intent(context, HotQuestionSingleFieldActivity.class);
                intent.putExtra("fieldId", fieldId);
                context.startActivity(intent);
            }
        });
    }
}
