/*
 * Home-list data holder extending SuperMsgModel with a question, its author and category, a
 * headshot url, nickname, position and company, ask star and count, answer count, a ts value, a
 * public flag and a time held as a long. It only stores values, and none of its setters check or
 * convert their input.
 */
package com.smart.mirrorer.greendao.entry.homeitem;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

public class Race2Guider extends SuperMsgModel{
    private String headImgUrl;
    private String oid;
    private String question;
    private String authorId;
    private float askStar;
    private int askCount;
    private String catName;
    private String action;
    private String nickName;
    private String position;
    private String company;
    /**
     * ts is an int while getQuestionTime is a long, and nothing here converts between them.
     */
    private int ts;
    /**
     * isPublic is an int flag, as in Bill, and reads 0 until set.
     */
    private int isPublic;
    /**
     * Because this field name already starts with get, its accessors are getGetQuestionTime and
     * setGetQuestionTime, and its JavaBean property name is getQuestionTime.
     */
    private long getQuestionTime;
    private int answerCount;

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public long getGetQuestionTime() {
        return getQuestionTime;
    }

    public void setGetQuestionTime(long getQuestionTime) {
        this.getQuestionTime = getQuestionTime;
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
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

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public float getAskStar() {
        return askStar;
    }

    public void setAskStar(float askStar) {
        this.askStar = askStar;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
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
        // Prints only askCount, headImgUrl, oid, question, authorId, askStar, catName, action and
        // nickName. position, company, ts, isPublic, getQuestionTime and answerCount are left out,
        // and oid, askStar and catName carry no labels of their own.
        return "Race2Guider{" +
                "askCount=" + askCount +
                ", headImgUrl='" + headImgUrl + oid + '\'' +
                ", question='" + question + '\'' +
                ", authorId='" + authorId + askStar+catName+ '\'' +
                ", action='" + action + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
