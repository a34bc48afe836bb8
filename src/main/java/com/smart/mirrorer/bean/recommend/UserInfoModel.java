/*
 * Describes a user profile with display strings, counters and a score, and implements Android's
 * Parcelable so it can be nested inside AskModel parcels or passed between components.
 * writeToParcel writes fifteen fields in a fixed order, and the protected Parcel constructor, used
 * by CREATOR, reads them back in the same order. The no-arg constructor leaves strings null and
 * numbers at zero, except sex.
 */
package com.smart.mirrorer.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

public class UserInfoModel implements Parcelable {
    private int id;
    private String nickName;
    private String position;
    private String company;
    private String headImgUrl;
    private double score;
    private int answer;
    private int isAnswer;
    private int isFollow;
    /**
     * sex starts at -1 rather than 0. The no-arg constructor keeps that value, while the Parcel
     * constructor replaces it with the value read, because field initializers run before the
     * constructor body.
     */
    private int sex = -1;
    private float starCount;
    private String intro;
    private String charge;
    private int askCount;
    private int certified;


    public UserInfoModel() {
    }

    protected UserInfoModel(Parcel in) {
        this.id = in.readInt();
        this.nickName = in.readString();
        this.position = in.readString();
        this.company = in.readString();
        this.headImgUrl = in.readString();
        this.score = in.readDouble();
        this.answer = in.readInt();
        this.isAnswer = in.readInt();
        this.isFollow = in.readInt();
        this.sex = in.readInt();
        this.starCount = in.readFloat();
        this.intro = in.readString();
        this.charge = in.readString();
        this.askCount = in.readInt();
        this.certified = in.readInt();
    }

    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public double getScore() {
        return score;
    }

    /**
     * The int argument is widened into the double field, so values set here have no fractional
     * part; for example, 4 is stored as 4.0.
     */
    public void setScore(@Nullable int score) {
        this.score = score;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(@Nullable int isFollow) {
        this.isFollow = isFollow;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public float getStarCount() {
        return starCount;
    }

    /**
     * The same widening happens as in setScore: the int argument goes into a float field, so
     * passing 3 stores 3.0f, and getStarCount returns that float.
     */
    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (int, four strings, double, four ints, float, two strings, two ints)
     * must match the reads in the Parcel constructor exactly. Reading a double where an int was
     * written would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.position);
        dest.writeString(this.company);
        dest.writeString(this.headImgUrl);
        dest.writeDouble(this.score);
        dest.writeInt(this.answer);
        dest.writeInt(this.isAnswer);
        dest.writeInt(this.isFollow);
        dest.writeInt(this.sex);
        dest.writeFloat(this.starCount);
        dest.writeString(this.intro);
        dest.writeString(this.charge);
        dest.writeInt(this.askCount);
        dest.writeInt(this.certified);
    }

    /**
     * Android looks up this public static CREATOR to unpack the class, including when AskModel
     * reads its user field with readParcelable.
     */
    public static final Parcelable.Creator<UserInfoModel> CREATOR = new Parcelable.Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel source) {
            return new UserInfoModel(source);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };
}
