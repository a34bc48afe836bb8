/*
 * Lists recommended questions, each with its field name underlined in that field's colour, the
 * question text, the video's creation time and a send button. Pressing send hands the whole item
 * to an optional QuestionSelectListener; the adapter keeps no selection of its own.
 */
package com.smart.mirrorer.adapter.filter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.listener.QuestionSelectListener;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.List;

public class RecommendQuestionAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {

    private Context context;
    private QuestionSelectListener listener;

    public void setListener(QuestionSelectListener listener) {
        this.listener = listener;
    }

    public RecommendQuestionAdapter(Context context, List<QuestionsRecommendModel> data) {
        super(R.layout.item_history_questions, data);
        this.context = context;
    }


    @Override
    protected void convert( com.chad.library.adapter.base.BaseViewHolder helper, final QuestionsRecommendModel item) {
        LogUtil2.info("texbtsds",item.getAsk().getContent());
        // Builds one HTML string and renders it with Html.fromHtml: the field name, looked up from
        // the ask's fieldId, comes first, underlined in that field's colour, then a space and the
        // content in a fixed colour.
        helper.setText(R.id.tv_content, Html.fromHtml("<font color='" + UiStyles.colorForField(item.getAsk().getFieldId()) + "'><u>" + UiStyles.findFieldById(item.getAsk().getFieldId()).getField() +
                "</u></font><font color='#D9000000'> " + item.getAsk().getContent() + "</font>"));

        // The time comes from the attached video's createDate, shown as month-day hour:minute.
        helper.setText(R.id.tv_date, DateUtil.formatTime(item.getAsk().getVideo().getCreateDate(), "MM-dd HH:mm"));

        helper.setOnClickListener(R.id.btn_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onQuestionSelected(item);
            }
        });

    }

}
