/*
 * Mutable message record of seven strings and an integer buid. It implements Parcelable so that it
 * can be passed between Android components. Every field has a getter and a setter. The Parcel
 * constructor and writeToParcel must list the fields in the same order, and CREATOR is how the
 * platform rebuilds an instance.
 */
package com.smart.mirrorer.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgInfo implements Parcelable {
    private String videoId;
    private String account;
    private String headImgUrl;
    private String nickName;
    private String position;
    private String company;
    private String content;
    private int buid;

    /**
     * Leaves every string null and buid at 0, for the setters to fill afterward.
     */
    public MsgInfo() {
    }

    /**
     * Reads seven strings and then one int, mirroring writeToParcel. If a field is inserted in
     * only one of the two places, each later read shifts; for example, buid's int could land where
     * the content string is expected.
     */
    protected MsgInfo(Parcel in) {
        videoId = in.readString();
        account = in.readString();
        headImgUrl = in.readString();
        nickName = in.readString();
        position = in.readString();
        company = in.readString();
        content = in.readString();
        // buid is read last, so it must stay the final value written in writeToParcel.
        buid = in.readInt();
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBuid() {
        return buid;
    }

    public void setBuid(int buid) {
        this.buid = buid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keeps the same sequence as the Parcel constructor: videoId, account, headImgUrl,
        // nickName, position, company, content and then buid.
        dest.writeString(videoId);
        dest.writeString(account);
        dest.writeString(headImgUrl);
        dest.writeString(nickName);
        dest.writeString(position);
        dest.writeString(company);
        dest.writeString(content);
        dest.writeInt(buid);
    }

    /**
     * Lets the platform rebuild instances from a Parcel. newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        @Override
        public MsgInfo createFromParcel(Parcel in) {
            return new MsgInfo(in);
        }

        @Override
        public MsgInfo[] newArray(int size) {
            return new MsgInfo[size];
        }
    };
}
