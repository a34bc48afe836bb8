/*
 * Supplies looping banner pages for a RollPagerView and picks a page layout from each
 * recommendation's type. LoopPagerAdapter asks getRealCount for the number of distinct pages and
 * getView for each page's view.
 */
package com.smart.mirrorer.adapter.recommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.view.widget.RecommendAnswerBannerLayout;
import com.smart.mirrorer.view.widget.RecommendAnswerMasterBannerLayout;
import com.smart.mirrorer.view.widget.RecommendQuestionBannerLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendBannerAdapter extends LoopPagerAdapter {

    private List<TodayRecommendModel> models;

    public RecommendBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
        // The list starts empty, so getRealCount returns 0 until setModels is called.
        models = new ArrayList<>();
    }

    /**
     * Replaces the list reference itself; a null list would make getRealCount throw.
     */
    public void setModels(List<TodayRecommendModel> models) {
        this.models = models;
    }

    @Override
    public int getRealCount() {
        return models.size();
    }

    @Override
    public View getView(ViewGroup viewGroup, int i) {
        // Types 5, 6 and 7 get the answer, question and answer-master layouts. Any other type
        // returns an answer layout that has no data set.
        FrameLayout frameLayout = new RecommendAnswerBannerLayout(viewGroup.getContext());
        if (models.get(i).getType() == 5) {
            frameLayout = new RecommendAnswerBannerLayout(viewGroup.getContext());
            ((RecommendAnswerBannerLayout) frameLayout).setData(models.get(i));
        } else if (models.get(i).getType() == 6) {
            frameLayout = new RecommendQuestionBannerLayout(viewGroup.getContext());
            ((RecommendQuestionBannerLayout) frameLayout).setData(models.get(i));
        } else if (models.get(i).getType() == 7) {
            frameLayout = new RecommendAnswerMasterBannerLayout(viewGroup.getContext());
            ((RecommendAnswerMasterBannerLayout) frameLayout).setData(models.get(i).getTitle(), models.get(i));
        }
        return frameLayout;
    }
}
