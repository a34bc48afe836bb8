/*
 * Read-only record of one order: money amounts, question and body text, talk time, profile fields
 * (head image, nick name, uid), ratings, counts and status ints. It implements Serializable so a
 * whole instance can be written with Java serialization, and its fields are all primitives or
 * strings, which serialize directly.
 */
package com.smart.mirrorer.bean.order;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private float orderMoney;
    private float startMoney;
    private String question;
    private int talkTime;
    private String headImgUrl;
    private String nickName;
    private String oid;
    private float answerStar;
    private int answerCount;
    private int uid;
    private int score;
    /**
     * Creation time is a String here, unlike the long createtime fields in other beans, so no
     * numeric comparison is possible without parsing.
     */
    private String createdAt;
    private String body;
    private int isPublic;
    private float star;
    private int count;
    /**
     * The only money field held as a double; the others are floats, so arithmetic that mixes them
     * widens to double.
     */
    private double minuteMoney;
    /**
     * orderStatus and ratedStatus are raw ints; their values are not defined in this class.
     */
    private int orderStatus;
    private int ratedStatus;
    /**
     * The boolean getter follows the isX form, so the property name derived from it is answer.
     */
    private boolean answer;

    public float getOrderMoney() {
        return orderMoney;
    }

    public float getStartMoney() {
        return startMoney;
    }

    public String getQuestion() {
        return question;
    }

    public int getTalkTime() {
        return talkTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOid() {
        return oid;
    }

    public float getAnswerStar() {
        return answerStar;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getUid() {
        return uid;
    }

    public int getScore() {
        return score;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getBody() {
        return body;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public float getStar() {
        return star;
    }

    public int getCount() {
        return count;
    }

    public double getMinuteMoney() {
        return minuteMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getRatedStatus() {
        return ratedStatus;
    }

    public boolean isAnswer() {
        return answer;
    }
}
