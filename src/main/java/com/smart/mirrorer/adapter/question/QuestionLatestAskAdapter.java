package com.smart.mirrorer.adapter.question;

import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;

import java.util.List;

/**
 * Latest asked questions on the question side of the find page, as cards without index.
 */
public class QuestionLatestAskAdapter extends RecommendCardAdapter {

    public QuestionLatestAskAdapter(List<QuestionsRecommendModel> data) {
        super(R.layout.item_find_home, data, false);
    }
}
