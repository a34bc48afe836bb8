/*
 * Serializable data holder with ids, names, image urls, content, a status string and a follow
 * flag, which DynamicConverter stores as JSON in a single database column. Its fields are read and
 * written only through plain getters and setters. Some fields have two accessor pairs that differ
 * only in letter case, and both pairs reach the same field.
 */
package com.smart.mirrorer.greendao.entry.dynamic;

import java.io.Serializable;

/**
 * Every field is a String, int or long, so no field blocks Java serialization.
 */
public class UnlockedAndPraiseInfo implements Serializable {
    /**
     * Gson, as used by DynamicConverter, matches JSON keys to these field names, so renaming a
     * field stops stored rows from filling it on read.
     */
    private long id;
    private String uid;
    private String uImg;
    private String nickName;
    private String vid;
    private String qVideoImg;
    private String aVideoImg;
    private String content;
    private String qid;
    private String aid;
    private String unickName;
    private String buid;
    private String buImg;
    private String bunickName;
    private String headImgUrl;
    private String status;
    /**
     * This is an int, not a boolean. When a stored JSON string lacks its key it stays 0, and so
     * does the primitive id.
     */
    private int isFollow;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUnickName() {
        return unickName;
    }

    public void setUnickName(String unickName) {
        this.unickName = unickName;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getBuImg() {
        return buImg;
    }

    public void setBuImg(String buImg) {
        this.buImg = buImg;
    }

    public String getBunickName() {
        return bunickName;
    }

    public void setBunickName(String bunickName) {
        this.bunickName = bunickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * getUImg and getuImg below both read uImg, and setUImg and setuImg both overwrite it, so
     * callers of either name see the same value.
     */
    public String getUImg() {
        return uImg;
    }

    public void setUImg(String UImg) {
        this.uImg = UImg;
    }

    public String getuImg() {
        return uImg;
    }

    public void setuImg(String uImg) {
        this.uImg = uImg;
    }

    /**
     * Reads the same field as getQVideoImg further down, and the aVideoImg pair is doubled in the
     * same way.
     */
    public String getqVideoImg() {
        return qVideoImg;
    }

    public void setqVideoImg(String qVideoImg) {
        this.qVideoImg = qVideoImg;
    }

    public String getaVideoImg() {
        return aVideoImg;
    }

    public void setaVideoImg(String aVideoImg) {
        this.aVideoImg = aVideoImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getQVideoImg() {
        return qVideoImg;
    }

    public void setQVideoImg(String qVideoImg) {
        this.qVideoImg = qVideoImg;
    }

    public String getAVideoImg() {
        return aVideoImg;
    }

    public void setAVideoImg(String aVideoImg) {
        this.aVideoImg = aVideoImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Returns the raw int, with no mapping to true or false made here.
     */
    public int getIsFollow() {
        return this.isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    @Override
    public String toString() {
        // Builds debug text that includes all seventeen fields, though vid, qid and aid carry no
        // labels of their own.
        return "UnlockedAndPraiseInfo{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", uImg='" + uImg + '\'' +
                ", nickName='" + nickName + vid + '\'' +
                ", qVideoImg='" + qVideoImg + '\'' +
                ", aVideoImg='" + aVideoImg + '\'' +
                ", content='" + content + qid + aid + '\'' +
                ", unickName='" + unickName + '\'' +
                ", buid='" + buid + '\'' +
                ", buImg='" + buImg + '\'' +
                ", bunickName='" + bunickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", status='" + status + '\'' +
                ", isFollow=" + isFollow +
                '}';
    }
}
