/*
 * Stores five values (isRead, noReadCount, lastestDailog, id and status) as private fields with
 * plain getters and setters. Nothing validates them, and a new instance starts with zero ints and
 * a null string. QuestionsRecommendModel refers to it through its dialog field.
 */
package com.smart.mirrorer.bean.recommend;

public class TextDialogModel {
    private int isRead;
    private String lastestDailog;
    private int noReadCount;
    private int id;
    private int status;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getLastestDailog() {
        return lastestDailog;
    }

    public void setLastestDailog(String lastestDailog) {
        this.lastestDailog = lastestDailog;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
