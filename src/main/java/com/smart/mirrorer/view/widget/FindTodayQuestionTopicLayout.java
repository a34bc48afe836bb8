package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;

/**
 * Find-page banner of a question topic (types 6, 10 and 11), built from the banner's JSON. As in
 * the topic lists, type 10 opens the questions banner screen as type 10, the others as type 8.
 */
public class FindTodayQuestionTopicLayout extends CoverBannerLayout {

    public FindTodayQuestionTopicLayout(Context context) {
        this(context, null);
    }

    public FindTodayQuestionTopicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(int type, String json) {
        TodayRecommendModel model = new Gson().fromJson(json, TodayRecommendModel.class);
        if (model != null) {
            bind(model.getImg(), model.getTitle(), RecommendQuestionsBannerActivity.class, type == 10 ? 10 : 8, model);
        }
    }
}
