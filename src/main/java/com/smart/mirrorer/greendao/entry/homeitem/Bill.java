/*
 * Home-list data holder extending SuperMsgModel for an order, with order id, nickname, ask star
 * and count, order money, talk time, question and a public flag. It has plain getters and setters
 * and no toString override.
 */
package com.smart.mirrorer.greendao.entry.homeitem;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

public class Bill extends SuperMsgModel {
    private String oid;
    private String nickName;
    private float askStar;
    private int askCount;
    private float orderMoney;
    /**
     * talkTime is a String here, while NoAppraise keeps talkTime as an int, so values cannot move
     * between the two without conversion.
     */
    private String talkTime;
    private String question;
    /**
     * isPublic is an int flag, as in Race2Guider, and reads 0 until set.
     */
    private int isPublic;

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

    public float getAskStar() {
        return askStar;
    }

    public void setAskStar(float askStar) {
        this.askStar = askStar;
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }
}
