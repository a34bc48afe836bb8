/*
 * Holds one row of the message tab's conversation list: two ids (vid, uid), an action code, the
 * nickname, the last content and its send time, an avatar id, the asker and answerer ids, the
 * unread count and a reservation time. The ACTION_ constants are the named values declared for
 * actionType, but the field is a plain int that nothing here restricts. The class implements
 * Android's Parcelable so a row can travel inside an Intent or Bundle. writeToParcel and the
 * Parcel constructor must visit the eleven fields in the same order, and CREATOR links the two.
 */
package com.smart.mirrorer.greendao.entry.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息Fragment相关的所有会话列表 表结构
 */
public class ConversationInfo implements Parcelable {

    /**
     * 会话列表 未定义动作
     */
    public static final int ACTION_UNDEFINED = 0;

    /**
     * 会话列表 已读
     */
    public static final int ACTION_READ = 1;

    /**
     * 刷新列表
     */
    public static final int ACTION_REFRESH = 2;

    /**
     * 会话列表中删除了记录
     */
    public static final int ACTION_DELETE = -1;

    private String vid;

    private String uid;

    /**
     * 动作记录
     */

    private int actionType;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 内容
     */
    private String content;

    /**
     * 发送时间
     */
    private long sendTime;

    /**
     * 头像 uid
     */
    private String headIconUid;

    /**
     * 提问者id
     */
    private String askerId;

    /**
     * 回答者id
     */
    private String answerId;

    /**
     * 未读的消息数量
     */
    private int unreadNum;

    /**
     * 预约时间
     */
    private long reservationTime;

    /**
     * reservationTime comes before unreadNum here, unlike the field declarations, which matches
     * the order used when parceling.
     */
    public ConversationInfo(String vid, String uid, int actionType
            , String nickname, String content, long sendTime
            , String headIconUid, String askerId, String answerId, long reservationTime, int unreadNum) {
        this.vid = vid;
        this.uid = uid;
        this.actionType = actionType;
        this.nickname = nickname;
        this.content = content;
        this.sendTime = sendTime;
        this.headIconUid = headIconUid;
        this.askerId = askerId;
        this.answerId = answerId;
        this.reservationTime = reservationTime;
        this.unreadNum = unreadNum;
    }

    /**
     * Leaves every String null and every number 0, so actionType starts equal to ACTION_UNDEFINED.
     */
    public ConversationInfo() {
    }


    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getHeadIconUid() {
        return headIconUid;
    }

    public void setHeadIconUid(String headIconUid) {
        this.headIconUid = headIconUid;
    }

    public String getAskerId() {
        return askerId;
    }

    public void setAskerId(String askerId) {
        this.askerId = askerId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public long getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(long reservationTime) {
        this.reservationTime = reservationTime;
    }

    @Override
    public String toString() {
        return "ConversationInfo{" +
                "vid='" + vid + '\'' +
                ", uid='" + uid + '\'' +
                ", actionType=" + actionType +
                ", nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                ", sendTime=" + sendTime +
                ", headIconUid='" + headIconUid + '\'' +
                ", askerId='" + askerId + '\'' +
                ", answerId='" + answerId + '\'' +
                ", reservationTime='" + reservationTime + '\'' +
                ", unreadNum=" + unreadNum +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a wire format. If two writes of the same type are swapped, for
        // example the longs sendTime and reservationTime, the reader silently swaps the values
        // rather than failing.
        dest.writeString(this.vid);
        dest.writeString(this.uid);
        dest.writeInt(this.actionType);
        dest.writeString(this.nickname);
        dest.writeString(this.content);
        dest.writeLong(this.sendTime);
        dest.writeString(this.headIconUid);
        dest.writeString(this.askerId);
        dest.writeString(this.answerId);
        dest.writeLong(this.reservationTime);
        dest.writeInt(this.unreadNum);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: string, string, int, five strings with
     * a long after the second, then long and int. The constructor is protected, so outside code
     * rebuilds instances through CREATOR.
     */
    protected ConversationInfo(Parcel in) {
        this.vid = in.readString();
        this.uid = in.readString();
        this.actionType = in.readInt();
        this.nickname = in.readString();
        this.content = in.readString();
        this.sendTime = in.readLong();
        this.headIconUid = in.readString();
        this.askerId = in.readString();
        this.answerId = in.readString();
        this.reservationTime = in.readLong();
        this.unreadNum = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling; renaming it
     * breaks reading ConversationInfo from a Parcel.
     */
    public static final Parcelable.Creator<ConversationInfo> CREATOR = new Parcelable.Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel source) {
            return new ConversationInfo(source);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new ConversationInfo[size];
        }
    };
}
