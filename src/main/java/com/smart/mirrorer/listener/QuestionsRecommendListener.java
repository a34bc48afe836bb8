/*
 * Callback with two methods: one receives a recommended question model, the other a selected video
 * list row.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoListItemBean;

public interface QuestionsRecommendListener {
    void onQuestionRecommend(QuestionsRecommendModel model);
    void onVideoItemSelected(VideoListItemBean.RowsBean video);
}
