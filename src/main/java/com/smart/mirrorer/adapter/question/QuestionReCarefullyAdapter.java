package com.smart.mirrorer.adapter.question;

import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;

import java.util.List;

/**
 * Selected question cards of the question side of the find page (no rank index).
 */
public class QuestionReCarefullyAdapter extends RecommendCardAdapter {

    public QuestionReCarefullyAdapter(List<QuestionsRecommendModel> data) {
        super(R.layout.item_find_home, data, false);
    }
}
