/*
 * Fills the shared cover banner from a question model, showing its image and title; a tap opens
 * the questions banner screen with type 8 and the model.
 */
package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;

/**
 * Banner page of a recommended question (type 6); opens the questions banner screen as type 8.
 */
public class RecommendQuestionBannerLayout extends CoverBannerLayout {

    public RecommendQuestionBannerLayout(Context context) {
        this(context, null);
    }

    public RecommendQuestionBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * model must not be null, because its getters run before bind.
     */
    public void setData(TodayRecommendModel model) {
        bind(model.getImg(), model.getTitle(), RecommendQuestionsBannerActivity.class, 8, model);
    }
}
