/*
 * Wraps one page of QuestionsRecommendModel rows together with the paging figures totalRows,
 * lastID and pageSize, all exposed through plain accessors.
 */
package com.smart.mirrorer.bean.recommend;

import java.util.List;

public class QuestionDetailsModel {

    private int totalRows;
    private int lastID;
    private int pageSize;
    /**
     * rows stays null until setRows is called, and getRows returns that same list rather than a
     * copy.
     */
    private List<QuestionsRecommendModel> rows;



    public int getLastID() {
        return lastID;
    }

    public void setLastID(int lastID) {
        this.lastID = lastID;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<QuestionsRecommendModel> getRows() {
        return rows;
    }

    public void setRows(List<QuestionsRecommendModel> rows) {
        this.rows = rows;
    }

    /**
     * rows prints through the list's own toString, which calls each element's toString; an unset
     * list prints as rows=null.
     */
    @Override
    public String toString() {
        return "QuestionDetailsModel{" +
                "totalRows=" + totalRows +
                ", lastID=" + lastID +
                ", pageSize=" + pageSize +
                ", rows=" + rows +
                '}';
    }
}
