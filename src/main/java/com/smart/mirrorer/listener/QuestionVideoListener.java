/*
 * Callback with separate click methods for video rows and recommended questions; each passes the
 * item first and its position second.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoListItemBean;

public interface QuestionVideoListener {
    void onVideoItemClick(VideoListItemBean.RowsBean rowsBean, int position);
    void onQuestionItemClick(QuestionsRecommendModel model, int position);
}
