package com.smart.mirrorer.bean.ask;

public class QuestionsUserList {
    private int totalRows;
    private int lastID;

    public int getTotalRows() {
        return totalRows;
    }

    public int getLastID() {
        return lastID;
    }
}
