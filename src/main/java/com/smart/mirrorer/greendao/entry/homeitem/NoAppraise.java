/*
 * Home-list data holder extending SuperMsgModel with order id, question, action, nickname, an
 * appraised flag, answer star and count, and two talk-time ints. It stores values only, without
 * checks.
 */
package com.smart.mirrorer.greendao.entry.homeitem;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

public class NoAppraise extends SuperMsgModel{
    private String oid;
    private String question;
    private String action;
    private String nickName;
    /**
     * Uses the same accessor names as the flag in Appraise, isAppraise and setAppraise, and is
     * false until set.
     */
    private boolean isAppraise;
    private float answerStar;
    private int answerCount;
    /**
     * talkTime and talkTimeAfter are ints that default to 0, and no relation between them is
     * enforced. Bill stores its talkTime as a String.
     */
    private int talkTime;
    private int talkTimeAfter;

    public boolean isAppraise() {
        return isAppraise;
    }

    public void setAppraise(boolean appraise) {
        isAppraise = appraise;
    }

    public float getAnswerStar() {
        return answerStar;
    }

    public void setAnswerStar(float answerStar) {
        this.answerStar = answerStar;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(int talkTime) {
        this.talkTime = talkTime;
    }

    public int getTalkTimeAfter() {
        return talkTimeAfter;
    }

    public void setTalkTimeAfter(int talkTimeAfter) {
        this.talkTimeAfter = talkTimeAfter;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        // Prints all nine fields of this class, with oid following talkTimeAfter and no label of
        // its own. Fields of SuperMsgModel are not printed.
        return "NoAppraise{" +
                "isAppraise=" + isAppraise +
                ", answerStar=" + answerStar +
                ", answerCount=" + answerCount +
                ", talkTime=" + talkTime +
                ", talkTimeAfter=" + talkTimeAfter +
                oid + '\'' +
                ", question='" + question + '\'' +
                ", action='" + action + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
