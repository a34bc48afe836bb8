/*
 * Callback for an int-coded action on a recommended question, plus a notice carrying a room id
 * string.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;

public interface QuestionActionListener {
    void onQuestionAction(int action, QuestionsRecommendModel model);
    void onNotice(String roomid);
}
