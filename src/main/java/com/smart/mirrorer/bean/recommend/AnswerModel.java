/*
 * Carries one answer record: counters and flags as ints, status and sort as strings, a double
 * starScore, and nested VideoModel, UserInfoModel and AskModel objects. Every member is a private
 * field with a plain getter and setter, and only the implicit constructor exists. A fresh instance
 * therefore has zero counters and null strings and nested objects until setters fill them. Unlike
 * AskModel and UserInfoModel it does not implement Parcelable, so it cannot be put into an Intent
 * or Bundle as a Parcelable.
 */
package com.smart.mirrorer.bean.recommend;

public class AnswerModel {
    private int answercount;
    private int appointmentcount;
    private int purchaseCount;
    private String id;
    private int likeCount;
    private int isPurchase;
    private int isLike;
    private int clickCount;
    private int watchCount;
    private int commentCount;
    /**
     * status is a String here, while AskModel keeps its status as an int, so values cannot be
     * compared across the two classes without conversion.
     */
    private String status;
    private String sort;
    /**
     * starScore is a double, unlike UserInfoModel's float starCount, so moving a value between
     * them narrows or widens it.
     */
    private double starScore;
    private String remark;
    private int videoworth;
    /**
     * The nested models are held by reference: setVideo, setUser and setAsk store the given object
     * and the getters hand back that same object, so changes made through either side are shared.
     */
    private VideoModel video;
    private UserInfoModel user;
    private AskModel ask;

    public int getAnswercount() {
        return answercount;
    }

    public void setAnswercount(int answercount) {
        this.answercount = answercount;
    }

    public int getAppointmentcount() {
        return appointmentcount;
    }

    public void setAppointmentcount(int appointmentcount) {
        this.appointmentcount = appointmentcount;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public double getStarScore() {
        return starScore;
    }

    public void setStarScore(double starScore) {
        this.starScore = starScore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getVideoworth() {
        return videoworth;
    }

    public void setVideoworth(int videoworth) {
        this.videoworth = videoworth;
    }

    public VideoModel getVideo() {
        return video;
    }

    public void setVideo(VideoModel video) {
        this.video = video;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    public AskModel getAsk() {
        return ask;
    }

    public void setAsk(AskModel ask) {
        this.ask = ask;
    }
}
