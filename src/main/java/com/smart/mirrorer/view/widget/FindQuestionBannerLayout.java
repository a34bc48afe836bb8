package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;

/**
 * Find-page banner of a question (types 12 and 13), built from the banner's JSON; opens the
 * questions banner screen as type 8.
 */
public class FindQuestionBannerLayout extends CoverBannerLayout {

    public FindQuestionBannerLayout(Context context) {
        this(context, null);
    }

    public FindQuestionBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String json) {
        TodayRecommendModel model = new Gson().fromJson(json, TodayRecommendModel.class);
        if (model != null) {
            bind(model.getImg(), model.getTitle(), RecommendQuestionsBannerActivity.class, 8, model);
        }
    }
}
