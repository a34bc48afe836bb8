package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.bean.recommend.UserInfoModel;

/**
 * Banner page of a recommended answerer (type 7): the user's head picture under the banner
 * title and the user's name; opens the answers master banner screen as type 11.
 */
public class RecommendAnswerMasterBannerLayout extends CoverBannerLayout {

    public RecommendAnswerMasterBannerLayout(Context context) {
        this(context, null);
    }

    public RecommendAnswerMasterBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String title, TodayRecommendModel model) {
        UserInfoModel user = model.getUser();
        String image = model.getImg();
        String text = title;
        if (user != null) {
            image = user.getHeadImgUrl();
            text = title + "\n" + user.getNickName();
        }
        bind(image, text, RecommendAnswersMasterBannerActivity.class, 11, model);
    }
}
