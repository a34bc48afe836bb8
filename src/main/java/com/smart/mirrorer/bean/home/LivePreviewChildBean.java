/*
 * Mutable holder for a themed entry: identifiers, text, a follower count, a long time value, an
 * int follow flag and one nested TodayRecommendModel.
 */
package com.smart.mirrorer.bean.home;

import com.smart.mirrorer.bean.recommend.TodayRecommendModel;

public class LivePreviewChildBean {

    private String field;
    private int id;
    private int plateId;
    private String theme;
    private int followCount;
    /**
     * themeTime is a long, so it can hold values beyond int range.
     */
    private long themeTime;
    /**
     * The nested model is stored by reference. getCollection returns the same object, so changes
     * made through it show up here, and it stays null until set.
     */
    private TodayRecommendModel collection;
    /**
     * isFollow is a raw int with no boolean view; callers decide which values mean followed.
     */
    private int isFollow;

    public TodayRecommendModel getCollection() {
        return collection;
    }

    public void setCollection(TodayRecommendModel collection) {
        this.collection = collection;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlateId() {
        return plateId;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public long getThemeTime() {
        return themeTime;
    }

    public void setThemeTime(long themeTime) {
        this.themeTime = themeTime;
    }
}
