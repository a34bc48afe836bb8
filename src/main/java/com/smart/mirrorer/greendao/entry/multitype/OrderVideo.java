/*
 * Holds one video appointment card, with all six fields passed to the constructor, and msgId kept
 * as text apart from the inherited long id. It has no type field of its own, so getType and
 * setType reach SuperMsgModel's itemType, which is 0 until set.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

/**
 * A video appointment request card: who asked (uid), for which video, at what time (ms), and its
 * status (0 new, 3 handled).
 */
public class OrderVideo extends SuperMsgModel {

    private String msgId;
    private String uid;
    private String headImgUrl;
    private String videoId;
    private long time;
    /**
     * Any int is stored; nothing here limits it to the two listed values.
     */
    private int status;

    public OrderVideo(String msgId, String uid, String headImgUrl, String videoId, long time, int status) {
        this.msgId = msgId;
        this.uid = uid;
        this.headImgUrl = headImgUrl;
        this.videoId = videoId;
        this.time = time;
        this.status = status;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changing status only updates this object; nothing here saves it.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
