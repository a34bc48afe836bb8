/*
 * Callback with two methods, each reporting a list position followed by either a video row or a
 * recommended question model; the implementer handles each kind separately.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoListItemBean;

public interface QuestionOrVideoListener {
    void onVideoAt(int position, VideoListItemBean.RowsBean rowsBean);
    void onQuestionAt(int position, QuestionsRecommendModel model);
}
