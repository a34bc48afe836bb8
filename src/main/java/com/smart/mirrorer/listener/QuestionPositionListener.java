/*
 * Callback that passes a clicked recommended question together with its list position.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;

public interface QuestionPositionListener {
    void onQuestionClick(QuestionsRecommendModel model, int position);
}
