/*
 * Home-list data holder extending SuperMsgModel for a seller, with ids, nickname, headshot url,
 * answer star and count, startPrice and minutePrice, user role, action, service tags and category,
 * and a click flag. It only stores values and has no toString override, so logging shows Object's
 * default text.
 */
package com.smart.mirrorer.greendao.entry.homeitem;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

public class Seller extends SuperMsgModel {
    private String oid;
    private String nickName;
    private String uid;
    private float answerStar;
    private String headImgUrl;
    /**
     * Both prices are floats that start at 0, and nothing here checks their sign or range.
     */
    private float startPrice;
    private float minutePrice;
    private int answerCount;
    /**
     * userRole is a bare int, as in Appraise, and no values for it are defined here.
     */
    private int userRole;
    private String action;
    /**
     * serviceTags is a single String, not a list, and no splitting into tags is done here.
     */
    private String serviceTags;
    private String serviceCat;
    /**
     * The accessors are isClick and setClick, so the JavaBean property is click. It starts false,
     * and this class never changes it on its own.
     */
    private boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public float getAnswerStar() {
        return answerStar;
    }

    public void setAnswerStar(float answerStar) {
        this.answerStar = answerStar;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public float getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(float startPrice) {
        this.startPrice = startPrice;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public float getMinutePrice() {
        return minutePrice;
    }

    public void setMinutePrice(float minutePrice) {
        this.minutePrice = minutePrice;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getServiceTags() {
        return serviceTags;
    }

    public void setServiceTags(String serviceTags) {
        this.serviceTags = serviceTags;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getServiceCat() {
        return serviceCat;
    }

    public void setServiceCat(String serviceCat) {
        this.serviceCat = serviceCat;
    }
}
