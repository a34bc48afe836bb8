/*
 * Fills the shared cover banner from an answer model, showing its image and title; a tap opens the
 * questions banner screen with type 10 and the model.
 */
package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;

/**
 * Banner page of a recommended answer (type 5); opens the questions banner screen as type 10.
 */
public class RecommendAnswerBannerLayout extends CoverBannerLayout {

    public RecommendAnswerBannerLayout(Context context) {
        this(context, null);
    }

    public RecommendAnswerBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * model must not be null, because its getters run before bind.
     */
    public void setData(TodayRecommendModel model) {
        bind(model.getImg(), model.getTitle(), RecommendQuestionsBannerActivity.class, 10, model);
    }
}
