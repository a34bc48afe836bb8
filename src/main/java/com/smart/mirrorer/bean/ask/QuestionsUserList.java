/*
 * A read-only page of UserInfoModel rows with a totalRows count and a lastID value, none of them
 * assigned within this class.
 */
package com.smart.mirrorer.bean.ask;

import com.smart.mirrorer.bean.recommend.UserInfoModel;

import java.util.List;

public class QuestionsUserList {
    private int totalRows;
    private int lastID;
    private List<UserInfoModel> rows;

    public int getTotalRows() {
        return totalRows;
    }

    public int getLastID() {
        return lastID;
    }

    public List<UserInfoModel> getRows() {
        return rows;
    }
}
