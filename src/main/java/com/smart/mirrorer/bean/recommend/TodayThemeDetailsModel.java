package com.smart.mirrorer.bean.recommend;

import java.util.List;

public class TodayThemeDetailsModel {
    private int lastID;
    private List<TodayRecommendModel> rows;

    public int getLastID() {
        return lastID;
    }

    public List<TodayRecommendModel> getRows() {
        return rows;
    }
}
