/*
 * Binds each question-and-answer row. The row shows the question text and time, a label joining
 * the asker's and answerer's nicknames around a fixed middle character, and three images that
 * Glide loads from the row's URLs. The label is colored piece by piece with spans, and each span's
 * offsets come from the asker nickname's length.
 */
package com.smart.mirrorer.adapter.msg.askanswer;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.AskAndAnswerInfo;

import java.util.List;

public class AskAndAnswerAdapter extends BaseQuickAdapter<AskAndAnswerInfo.RowsEntity> {

    private BaseActivity activity;

    public AskAndAnswerAdapter(BaseActivity activity, List<AskAndAnswerInfo.RowsEntity> data) {
        super(R.layout.item_ask_and_answer_my_focus, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AskAndAnswerInfo.RowsEntity item) {
        helper.setText(R.id.m_tv_question, item.getQuestion())
                .setText(R.id.m_tv_time, item.getTime());

        // The label is the asker name, one separator character, then the answerer name; the span
        // offsets below depend on exactly this layout.
        SpannableString spannableString = new SpannableString(item.getQnickName() + "问" + item.getAnickName());

        // Spans are set only when both names are non-empty; otherwise the label is shown with no
        // coloring.
        if (!TextUtils.isEmpty(item.getQnickName()) && !TextUtils.isEmpty(item.getAnickName())) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff383232")),
                    0, item.getQnickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // For example, asker "Tom" and answerer "Amy" give "Tom问Amy", with spans over [0,3),
            // [3,4) and [4,7), so the separator character gets its own color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff383838")),
                    item.getQnickName().length(), item.getQnickName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff383232")),
                    item.getQnickName().length() + 1, item.getQnickName().length() + item.getAnickName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ((TextView) helper.getView(R.id.m_tv_ask_name_and_answer_name)).setText(spannableString);

        // Each load targets the holder's image view, so Glide replaces whatever a recycled row
        // last showed there.
        Glide.with(mContext)
                .load(item.getHeadImgUrl())
                .into((ImageView) helper.getView(R.id.m_civ_head_img));


        Glide.with(mContext)
                .load(item.getAvideoImgUrl())
                .into((ImageView) helper.getView(R.id.m_iv_head_img_answer));

        Glide.with(mContext)
                .load(item.getQvideoImgUrl())
                .into((ImageView) helper.getView(R.id.m_iv_head_img_ask));
    }
}
