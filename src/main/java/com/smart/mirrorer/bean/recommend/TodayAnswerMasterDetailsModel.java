/*
 * Holds a page of TodayRecommendModel rows with lastID, pageSize and totalRows ints; none of them
 * are checked against the list size.
 */
package com.smart.mirrorer.bean.recommend;

import java.util.List;

public class TodayAnswerMasterDetailsModel {
    private int lastID;
    private int pageSize;
    private List<TodayRecommendModel> rows;
    private int totalRows;

    public int getLastID() {
        return lastID;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<TodayRecommendModel> getRows() {
        return rows;
    }

    public int getTotalRows() {
        return totalRows;
    }
}
