/*
 * Holder for five lists with the same names and element types as the matching fields of
 * FindPageBean, without its themesift, usersift and fieldranked lists. Each accessor hands back or
 * replaces the list reference itself, with no copying, so unset lists stay null.
 */
package com.smart.mirrorer.bean.find;

import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;

import java.util.List;

public class FindSingleFieldBean {

    /**
     * Package-private fields let other classes in this package bypass the accessors. Because
     * nothing is copied, assigning one list to both page holders makes them share that instance.
     */
    List<FindBannerBean> collectsift;

    List<QuestionsRecommendModel> videosift;

    List<QuestionsRecommendModel> videoranked;

    List<FocusListBean.DataBean.RowsBean> userranked;

    List<QuestionsRecommendModel> lastestvideo;

    public List<FindBannerBean> getCollectsift() {
        return collectsift;
    }

    public void setCollectsift(List<FindBannerBean> collectsift) {
        this.collectsift = collectsift;
    }

    public List<QuestionsRecommendModel> getLastestvideo() {
        return lastestvideo;
    }

    public void setLastestvideo(List<QuestionsRecommendModel> lastestvideo) {
        this.lastestvideo = lastestvideo;
    }

    public List<QuestionsRecommendModel> getVideosift() {
        return videosift;
    }

    public void setVideosift(List<QuestionsRecommendModel> videosift) {
        this.videosift = videosift;
    }

    public List<QuestionsRecommendModel> getVideoranked() {
        return videoranked;
    }

    public void setVideoranked(List<QuestionsRecommendModel> videoranked) {
        this.videoranked = videoranked;
    }

    public List<FocusListBean.DataBean.RowsBean> getUserranked() {
        return userranked;
    }

    public void setUserranked(List<FocusListBean.DataBean.RowsBean> userranked) {
        this.userranked = userranked;
    }
}
