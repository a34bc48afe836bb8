/*
 * Carries one video answer for display: the video link and its length, a price and payment flag, a
 * follower count, profile fields for the person answering and for the person asking, and the
 * question text. It has no logic beyond plain getters and setters and a toString that prints every
 * field.
 */
package com.smart.mirrorer.bean.look;

public class VedioBean {

    private String   vedioUrl;
    private int      followCount;

    /**
     * Stored and returned unchanged as a float; no rounding or range check is applied.
     */
    private float    price;
    private boolean  isPay;       //是否支付
    private long     vedioTime;   //视频时长
    private String   answerName;
    /**
     * Holds an image link as a plain String; nothing here checks or loads it.
     */
    private String   answerHeadUrl;
    private int      answerCount;
    private String   answerCompany;
    private String   answerTitle;
    /**
     * Stored and returned as given; the setter applies no range check.
     */
    private float    answerAppriase;
    private String   askHeadUrl;
    private String   askName;
    private String   askCompany;
    private String   askTitle;
    private String   question;

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Named isPay with setter setPay, so tools that map by accessor name see a boolean property
     * called pay, while tools that map by field name see isPay.
     */
    public boolean isPay() {
        return isPay;
    }

    /**
     * Assigns the field isPay directly; the parameter is named pay, so no this. prefix is needed.
     */
    public void setPay(boolean pay) {
        isPay = pay;
    }

    /**
     * Returned exactly as set, with no unit conversion.
     */
    public long getVedioTime() {
        return vedioTime;
    }

    public void setVedioTime(long vedioTime) {
        this.vedioTime = vedioTime;
    }

    public String getAnswerName() {
        return answerName;
    }

    public void setAnswerName(String answerName) {
        this.answerName = answerName;
    }

    public String getAnswerHeadUrl() {
        return answerHeadUrl;
    }

    public void setAnswerHeadUrl(String answerHeadUrl) {
        this.answerHeadUrl = answerHeadUrl;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public String getAnswerCompany() {
        return answerCompany;
    }

    public void setAnswerCompany(String answerCompany) {
        this.answerCompany = answerCompany;
    }

    public String getAnswerTitle() {
        return answerTitle;
    }

    public void setAnswerTitle(String answerTitle) {
        this.answerTitle = answerTitle;
    }

    public float getAnswerAppriase() {
        return answerAppriase;
    }

    public void setAnswerAppriase(float answerAppriase) {
        this.answerAppriase = answerAppriase;
    }

    public String getAskHeadUrl() {
        return askHeadUrl;
    }

    public void setAskHeadUrl(String askHeadUrl) {
        this.askHeadUrl = askHeadUrl;
    }

    public String getAskName() {
        return askName;
    }

    public void setAskName(String askName) {
        this.askName = askName;
    }

    public String getAskCompany() {
        return askCompany;
    }

    public void setAskCompany(String askCompany) {
        this.askCompany = askCompany;
    }

    public String getAskTitle() {
        return askTitle;
    }

    public void setAskTitle(String askTitle) {
        this.askTitle = askTitle;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Joins all sixteen fields in declaration order; String fields are wrapped in single quotes
     * and show as 'null' when unset, while numbers and the boolean print bare, e.g. followCount=0
     * on a fresh object.
     */
    @Override
    public String toString() {
        return "VedioBean{" +
                "vedioUrl='" + vedioUrl + '\'' +
                ", followCount=" + followCount +
                ", price=" + price +
                ", isPay=" + isPay +
                ", vedioTime=" + vedioTime +
                ", answerName='" + answerName + '\'' +
                ", answerHeadUrl='" + answerHeadUrl + '\'' +
                ", answerCount=" + answerCount +
                ", answerCompany='" + answerCompany + '\'' +
                ", answerTitle='" + answerTitle + '\'' +
                ", answerAppriase=" + answerAppriase +
                ", askHeadUrl='" + askHeadUrl + '\'' +
                ", askName='" + askName + '\'' +
                ", askCompany='" + askCompany + '\'' +
                ", askTitle='" + askTitle + '\'' +
                ", question='" + question + '\'' +
                '}';
    }
}
