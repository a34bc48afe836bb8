package com.smart.mirrorer.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoModel implements Parcelable {
    private String id;
    private String picUrl;
    private String vUrl;
    private String content;
    private String calltime;
    private long createDate;
    private float distance;

    public VideoModel() {
    }

    protected VideoModel(Parcel in) {
        id = in.readString();
        picUrl = in.readString();
        vUrl = in.readString();
        content = in.readString();
        calltime = in.readString();
        createDate = in.readLong();
        distance = in.readFloat();
    }

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVUrl() {
        return vUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCalltime() {
        return calltime;
    }

    public long getCreateDate() {
        return createDate;
    }

    public float getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(picUrl);
        dest.writeString(vUrl);
        dest.writeString(content);
        dest.writeString(calltime);
        dest.writeLong(createDate);
        dest.writeFloat(distance);
    }

    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };
}
