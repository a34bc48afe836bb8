/*
 * Parcelable model of one recommended item: type, a nested UserInfoModel, title, image, ids, a
 * favorite flag and count, content and image details. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order and with the same types, because a Parcel is
 * read by position; adding a field means updating both in step. CREATOR connects the constructor
 * to Android's unparceling.
 */
package com.smart.mirrorer.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public class TodayRecommendModel implements Parcelable {
    private int type;
    private UserInfoModel user;
    private String title;
    private String img;
    private int id;
    private int fieldId;
    private int isfavorite;
    private int favoritecount;
    private String content;
    private String imgdetails;

    /**
     * Lets an instance be created without a Parcel; its fields then hold defaults.
     */
    public TodayRecommendModel() {
    }

    protected TodayRecommendModel(Parcel in) {
        type = in.readInt();
        // Reading the user needs UserInfoModel's class loader so that the nested Parcelable's
        // CREATOR can be found; this mirrors writeParcelable in writeToParcel.
        user = in.readParcelable(UserInfoModel.class.getClassLoader());
        title = in.readString();
        img = in.readString();
        id = in.readInt();
        fieldId = in.readInt();
        isfavorite = in.readInt();
        favoritecount = in.readInt();
        content = in.readString();
        imgdetails = in.readString();
    }

    public int getType() {
        return type;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getId() {
        return id;
    }

    public int getFieldId() {
        return fieldId;
    }

    public int getIsfavorite() {
        return isfavorite;
    }

    /**
     * The only setter, so the favorite flag can change in place while favoritecount stays as it
     * was loaded.
     */
    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }

    public int getFavoritecount() {
        return favoritecount;
    }

    public String getContent() {
        return content;
    }

    public String getImgdetails() {
        return imgdetails;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // The flags are passed on to the nested user; a null user is written as null and read back
        // as null.
        dest.writeParcelable(user, flags);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeInt(id);
        dest.writeInt(fieldId);
        dest.writeInt(isfavorite);
        dest.writeInt(favoritecount);
        dest.writeString(content);
        dest.writeString(imgdetails);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so the name
     * must stay exactly as it is.
     */
    public static final Creator<TodayRecommendModel> CREATOR = new Creator<TodayRecommendModel>() {
        @Override
        public TodayRecommendModel createFromParcel(Parcel in) {
            return new TodayRecommendModel(in);
        }

        @Override
        public TodayRecommendModel[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Creator contract
            // expects.
            return new TodayRecommendModel[size];
        }
    };
}
