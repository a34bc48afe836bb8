/*
 * Container for the lists of one discovery page. Each list is typed to the model its section
 * reuses: banner items, recommendation models, focus-list rows and field rows. Every list is held
 * by reference as given. Getters return the same list and setters replace it without copying or
 * checks, so any list left unset reads back as null.
 */
package com.smart.mirrorer.bean.find;

import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;

import java.util.List;

public class FindPageBean {

    /**
     * Fields have no access modifier, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    List<FindBannerBean> collectsift;

    List<QuestionsRecommendModel> videosift;

    List<TodayRecommendModel> themesift;

    List<TodayRecommendModel> usersift;

    List<QuestionsRecommendModel> videoranked;

    /**
     * Rows reuse the nested row type of FocusListBean, so a change there changes what this list
     * can hold.
     */
    List<FocusListBean.DataBean.RowsBean> userranked;

    List<QuestionsRecommendModel> lastestvideo;

    /**
     * FieldBean sits in this same package, hence no import.
     */
    List<FieldBean.RowsBean> fieldranked;

    public List<QuestionsRecommendModel> getLastestvideo() {
        return lastestvideo;
    }

    public void setLastestvideo(List<QuestionsRecommendModel> lastestvideo) {
        this.lastestvideo = lastestvideo;
    }

    public List<FindBannerBean> getCollectsift() {
        return collectsift;
    }

    public void setCollectsift(List<FindBannerBean> collectsift) {
        this.collectsift = collectsift;
    }

    public List<QuestionsRecommendModel> getVideosift() {
        return videosift;
    }

    public void setVideosift(List<QuestionsRecommendModel> videosift) {
        this.videosift = videosift;
    }

    public List<TodayRecommendModel> getThemesift() {
        return themesift;
    }

    public void setThemesift(List<TodayRecommendModel> themesift) {
        this.themesift = themesift;
    }

    public List<TodayRecommendModel> getUsersift() {
        return usersift;
    }

    public void setUsersift(List<TodayRecommendModel> usersift) {
        this.usersift = usersift;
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

    public List<FieldBean.RowsBean> getFieldranked() {
        return fieldranked;
    }

    public void setFieldranked(List<FieldBean.RowsBean> fieldranked) {
        this.fieldranked = fieldranked;
    }
}
