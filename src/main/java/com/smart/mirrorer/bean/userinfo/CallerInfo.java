/*
 * Holds summary data about a caller and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes five fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. serviceCat is left out of both, so
 * it comes back null after a round trip.
 */
package com.smart.mirrorer.bean.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class CallerInfo implements Parcelable {

    private String askCount;
    /**
     * Typed as Object and never written to the parcel, so any value stored here is lost when the
     * instance is parcelled and rebuilt.
     */
    private Object serviceCat;
    private String headImgUrl;
    private float askStar;
    private String userRole;
    private String nickName;

    /**
     * This is the only constructor. Each read must mirror the matching write in writeToParcel. For
     * example, swapping the askCount and headImgUrl reads would not fail; it would silently load
     * each into the other.
     */
    protected CallerInfo(Parcel in) {
        askCount = in.readString();
        headImgUrl = in.readString();
        // askStar sits between the strings, so reading it in the wrong slot would misalign every
        // field that follows.
        askStar = in.readFloat();
        userRole = in.readString();
        nickName = in.readString();
    }

    public String getAskCount() {
        return askCount;
    }

    public void setAskCount(String askCount) {
        this.askCount = askCount;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public float getAskStar() {
        return askStar;
    }

    public void setAskStar(float askStar) {
        this.askStar = askStar;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Object getServiceCat() {
        return serviceCat;
    }

    public void setServiceCat(Object serviceCat) {
        this.serviceCat = serviceCat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(askCount);
        dest.writeString(headImgUrl);
        dest.writeFloat(askStar);
        dest.writeString(userRole);
        dest.writeString(nickName);
    }

    public static final Creator<CallerInfo> CREATOR = new Creator<CallerInfo>() {
        @Override
        public CallerInfo createFromParcel(Parcel in) {
            return new CallerInfo(in);
        }

        @Override
        public CallerInfo[] newArray(int size) {
            return new CallerInfo[size];
        }
    };
}
