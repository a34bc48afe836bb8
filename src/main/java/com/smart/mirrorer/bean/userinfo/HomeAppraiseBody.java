/*
 * Holds one appraisal entry that pairs an answering side and an asking side, each with a name,
 * head image URL, position and company. It also carries shared video, question, score, text, like
 * and purchase data, and makes the whole entry Parcelable. writeToParcel and the Parcel
 * constructor handle twenty-two fields in the same order, storing the three flags as one byte
 * each. Instances come from CREATOR, the empty constructor, or the long constructor, which sets
 * every field except time.
 */
package com.smart.mirrorer.bean.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人观点的评论用户的属性
 */

public class HomeAppraiseBody implements Parcelable {
    /**
     * Fields prefixed answer describe the answering side; fields prefixed ask describe the asking
     * side.
     */
    private String answerName;
    private String answerHeadUrl;
    /**
     * A float rating, parcelled with writeFloat between the name strings and the two int counters.
     */
    private float answerStar;
    private int answerCount;
    private int likeCount;
    private String answerPosition;
    private String answerCompany;
    private String askName;
    private String askHeadUrl;
    private String askPosition;
    private String askCompany;
    /**
     * Kept as text rather than a number, so no duration arithmetic happens in this class.
     */
    private String videoLength;
    /**
     * Each of the three flags is parcelled as a single byte, written and read in the order isBuy,
     * isLike, isFree.
     */
    private boolean isBuy;
    private boolean isLike;
    private boolean isFree;

    private String videoThumUrl;
    private String question;
    /**
     * A plain int; nothing in this class checks its range.
     */
    private int score;

    private String body;
    private String answerVideoUrl;
    private String askVideoUrl;
    /**
     * Neither non-parcel constructor assigns this, so it stays null until setTime is called or it
     * is read from a parcel.
     */
    private String time;


    /**
     * Mirrors writeToParcel field by field. Most fields are strings, so reading two in swapped
     * order would not fail. It would silently exchange their values, for example askName and
     * askHeadUrl.
     */
    protected HomeAppraiseBody(Parcel in) {
        answerName = in.readString();
        answerHeadUrl = in.readString();
        answerStar = in.readFloat();
        answerCount = in.readInt();
        likeCount = in.readInt();
        answerPosition = in.readString();
        answerCompany = in.readString();
        askName = in.readString();
        askHeadUrl = in.readString();
        askPosition = in.readString();
        askCompany = in.readString();
        videoLength = in.readString();
        isBuy = in.readByte() != 0;
        isLike = in.readByte() != 0;
        // Any nonzero byte means true, and writeToParcel only writes 1 or 0.
        isFree = in.readByte() != 0;
        videoThumUrl = in.readString();
        question = in.readString();
        score = in.readInt();
        body = in.readString();
        answerVideoUrl = in.readString();
        askVideoUrl = in.readString();
        // time is read last because it is written last.
        time = in.readString();
    }

    public String getAnswerVideoUrl() {
        return answerVideoUrl;
    }

    public void setAnswerVideoUrl(String answerVideoUrl) {
        this.answerVideoUrl = answerVideoUrl;
    }

    public String getAskVideoUrl() {
        return askVideoUrl;
    }

    public void setAskVideoUrl(String askVideoUrl) {
        this.askVideoUrl = askVideoUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<HomeAppraiseBody> CREATOR = new Creator<HomeAppraiseBody>() {
        @Override
        public HomeAppraiseBody createFromParcel(Parcel in) {
            return new HomeAppraiseBody(in);
        }

        @Override
        public HomeAppraiseBody[] newArray(int size) {
            return new HomeAppraiseBody[size];
        }
    };

    /**
     * Leaves every field at its default: null strings, zero numbers and false flags.
     */
    public HomeAppraiseBody() {

    }

    /**
     * Takes twenty-one values in field declaration order and assigns each one directly. time is
     * not a parameter, so it remains null.
     */
    public HomeAppraiseBody(String answerName, String answerHeadUrl, float answerStar, int answerCount,
                            int likeCount, String answerPosition, String answerCompany, String askName, String askHeadUrl,
                            String askPosition, String askCompany, String videoLength, boolean isBuy, boolean isLike,
                            boolean isFree, String videoThumUrl, String question, int score, String body,
                            String answerVideoUrl, String askVideoUrl) {
        this.answerName = answerName;
        this.answerHeadUrl = answerHeadUrl;
        this.answerStar = answerStar;
        this.answerCount = answerCount;
        this.likeCount = likeCount;
        this.answerPosition = answerPosition;
        this.answerCompany = answerCompany;
        this.askName = askName;
        this.askHeadUrl = askHeadUrl;
        this.askPosition = askPosition;
        this.askCompany = askCompany;
        this.videoLength = videoLength;
        this.isBuy = isBuy;
        this.isLike = isLike;
        this.isFree = isFree;
        this.videoThumUrl = videoThumUrl;
        this.question = question;
        this.score = score;
        this.body = body;
        this.answerVideoUrl = answerVideoUrl;
        this.askVideoUrl = askVideoUrl;
    }

    /**
     * These accessors read and write fields directly, with no checks and no copying.
     */
    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getAnswerPosition() {
        return answerPosition;
    }

    public void setAnswerPosition(String answerPosition) {
        this.answerPosition = answerPosition;
    }

    public String getAnswerCompany() {
        return answerCompany;
    }

    public void setAnswerCompany(String answerCompany) {
        this.answerCompany = answerCompany;
    }

    public String getAskName() {
        return askName;
    }

    public void setAskName(String askName) {
        this.askName = askName;
    }

    public String getAskHeadUrl() {
        return askHeadUrl;
    }

    public void setAskHeadUrl(String askHeadUrl) {
        this.askHeadUrl = askHeadUrl;
    }

    public String getAskPosition() {
        return askPosition;
    }

    public void setAskPosition(String askPosition) {
        this.askPosition = askPosition;
    }

    public String getAskCompany() {
        return askCompany;
    }

    public void setAskCompany(String askCompany) {
        this.askCompany = askCompany;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getVideoThumUrl() {
        return videoThumUrl;
    }

    public void setVideoThumUrl(String videoThumUrl) {
        this.videoThumUrl = videoThumUrl;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Returns 0 because every parcelled field is a string, number or byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, ending with time. A new field must be added at the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answerName);
        dest.writeString(answerHeadUrl);
        dest.writeFloat(answerStar);
        dest.writeInt(answerCount);
        dest.writeInt(likeCount);
        dest.writeString(answerPosition);
        dest.writeString(answerCompany);
        dest.writeString(askName);
        dest.writeString(askHeadUrl);
        dest.writeString(askPosition);
        dest.writeString(askCompany);
        dest.writeString(videoLength);
        // Booleans become 1 or 0 bytes. For example, isBuy true, isLike false and isFree true
        // writes 1, 0, 1.
        dest.writeByte((byte) (isBuy ? 1 : 0));
        dest.writeByte((byte) (isLike ? 1 : 0));
        dest.writeByte((byte) (isFree ? 1 : 0));
        dest.writeString(videoThumUrl);
        dest.writeString(question);
        dest.writeInt(score);
        dest.writeString(body);
        dest.writeString(answerVideoUrl);
        dest.writeString(askVideoUrl);
        dest.writeString(time);
    }

    /**
     * Builds a one-line dump of all twenty-two fields, wrapping string values in single quotes;
     * null strings print as 'null'.
     */
    @Override
    public String toString() {
        return "HomeAppraiseBody{" +
                "answerName='" + answerName + '\'' +
                ", answerHeadUrl='" + answerHeadUrl + '\'' +
                ", answerStar=" + answerStar +
                ", answerCount=" + answerCount +
                ", likeCount=" + likeCount +
                ", answerPosition='" + answerPosition + '\'' +
                ", answerCompany='" + answerCompany + '\'' +
                ", askName='" + askName + '\'' +
                ", askHeadUrl='" + askHeadUrl + '\'' +
                ", askPosition='" + askPosition + '\'' +
                ", askCompany='" + askCompany + '\'' +
                ", videoLength='" + videoLength + '\'' +
                ", isBuy=" + isBuy +
                ", isLike=" + isLike +
                ", isFree=" + isFree +
                ", videoThumUrl='" + videoThumUrl + '\'' +
                ", question='" + question + '\'' +
                ", score=" + score +
                ", body='" + body + '\'' +
                ", answerVideoUrl='" + answerVideoUrl + '\'' +
                ", askVideoUrl='" + askVideoUrl + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
