package com.smart.mirrorer.adapter.find;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.question.RecommendCardAdapter;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;

import java.util.List;

/**
 * Question ranking of the find page: cards numbered from 1.
 */
public class QuestionReRankAdapter extends RecommendCardAdapter {

    public QuestionReRankAdapter(List<QuestionsRecommendModel> data) {
        super(R.layout.item_find_home, data, true);
    }
}
