/*
 * Callback that hands a selected recommended question model to its implementer.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;

public interface QuestionSelectListener {
    void onQuestionSelected(QuestionsRecommendModel model);
}
