/*
 * Models a question record with counters, timestamps, text fields and nested VideoModel and
 * UserInfoModel objects, and implements Android's Parcelable so it can travel between components.
 * writeToParcel flattens the fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. The two sequences must stay in
 * lockstep. The public no-arg constructor gives zero counters and null references for the setters
 * to fill.
 */
package com.smart.mirrorer.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public class AskModel implements Parcelable{
    private VideoModel video;
    private UserInfoModel user;

    private String id;
    private String content;
    private String field;
    private int fieldId;
    /**
     * createtime and updatetime are longs written with writeLong and read with readLong; changing
     * either type means changing both parcel methods to match.
     */
    private long createtime;
    private long updatetime;
    private int status;
    private int watchCount;
    private int commentcount;
    private int answerTimes;
    private int questiontype;
    private int answercount;
    private int appointmentcount;
    private int answervideocount;
    private int isLike;

    public int getFieldId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getId() {
        return id;
    }

    public int getAnswervideocount() {
        return answervideocount;
    }

    public void setAnswervideocount(int answervideocount) {
        this.answervideocount = answervideocount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getAnswerTimes() {
        return answerTimes;
    }

    public void setAnswerTimes(int answerTimes) {
        this.answerTimes = answerTimes;
    }

    public int getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(int questiontype) {
        this.questiontype = questiontype;
    }

    public VideoModel getVideo() {
        return video;
    }

    public void setVideo(VideoModel video) {
        this.video = video;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    public int getAnswercount() {
        return answercount;
    }

    public void setAnswercount(int answercount) {
        this.answercount = answercount;
    }

    public int getAppointmentcount() {
        return appointmentcount;
    }

    public void setAppointmentcount(int appointmentcount) {
        this.appointmentcount = appointmentcount;
    }



    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested models go first through writeParcelable, which records the concrete class name and
     * writes a marker for null, so an unset video or user comes back as null. Adding a field means
     * appending a write here and the matching read at the same position in the Parcel constructor;
     * any mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.field);
        dest.writeInt(this.fieldId);
        dest.writeLong(this.createtime);
        dest.writeLong(this.updatetime);
        dest.writeInt(this.status);
        dest.writeInt(this.watchCount);
        dest.writeInt(this.commentcount);
        dest.writeInt(this.answerTimes);
        dest.writeInt(this.questiontype);
        dest.writeInt(this.answercount);
        dest.writeInt(this.appointmentcount);
        dest.writeInt(this.answervideocount);
        dest.writeInt(this.isLike);
    }

    public AskModel() {
    }

    /**
     * Reads in the same sequence that writeToParcel wrote. The class loaders of VideoModel and
     * UserInfoModel are passed so the framework can instantiate these app classes when unpacking
     * the nested objects; without them it may fail to find the classes.
     */
    protected AskModel(Parcel in) {
        this.video = in.readParcelable(VideoModel.class.getClassLoader());
        this.user = in.readParcelable(UserInfoModel.class.getClassLoader());
        this.id = in.readString();
        this.content = in.readString();
        this.field = in.readString();
        this.fieldId = in.readInt();
        this.createtime = in.readLong();
        this.updatetime = in.readLong();
        this.status = in.readInt();
        this.watchCount = in.readInt();
        this.commentcount = in.readInt();
        this.answerTimes = in.readInt();
        this.questiontype = in.readInt();
        this.answercount = in.readInt();
        this.appointmentcount = in.readInt();
        this.answervideocount = in.readInt();
        this.isLike = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray allocates a typed array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<AskModel> CREATOR = new Parcelable.Creator<AskModel>() {
        @Override
        public AskModel createFromParcel(Parcel source) {
            return new AskModel(source);
        }

        @Override
        public AskModel[] newArray(int size) {
            return new AskModel[size];
        }
    };
}
