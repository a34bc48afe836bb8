/*
 * Home-list data holder extending SuperMsgModel, with a rated score, user and order ids, an action
 * string, nickname, order money, answer count and star, user role and an appraised flag. It only
 * stores values and does no checks.
 */
package com.smart.mirrorer.greendao.entry.homeitem;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

public class Appraise extends SuperMsgModel{
    private int ratedScore;
    private String uid;
    private String action;
    private String oid;
    private String nickName;
    /**
     * orderMoney is a float, and every numeric field starts at zero until it is set.
     */
    private float orderMoney;
    private int answerCount;
    private float answerStar;
    /**
     * userRole is a bare int, and no values for it are defined here.
     */
    private int userRole;
    /**
     * The accessors are isAppraise and setAppraise, so under JavaBean naming the property is
     * appraise. It is false until set.
     */
    private boolean isAppraise;

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public float getAnswerStar() {
        return answerStar;
    }

    public void setAnswerStar(float answerStar) {
        this.answerStar = answerStar;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getRatedScore() {
        return ratedScore;
    }

    public void setRatedScore(int ratedScore) {
        this.ratedScore = ratedScore;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public boolean isAppraise() {
        return isAppraise;
    }

    public void setAppraise(boolean appraise) {
        isAppraise = appraise;
    }

    @Override
    public String toString() {
        // Prints seven fields. answerCount, answerStar, userRole and anything held by
        // SuperMsgModel are not printed.
        return "Appraise{" +
                "ratedScore=" + ratedScore +
                ", uid='" + uid + '\'' +
                ", action='" + action + oid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", orderMoney=" + orderMoney +
                ", isAppraise=" + isAppraise +
                '}';
    }
}
