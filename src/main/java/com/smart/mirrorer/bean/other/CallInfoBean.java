/*
 * Mutable holder for call details: head image URL, nick name, target id, oid, question and video
 * id, all strings. Unlike the read-only beans, every field has a setter, so a caller can build an
 * instance one field at a time.
 */
package com.smart.mirrorer.bean.other;

public class CallInfoBean {
    private String headImgUrl;
    private String nickName;
    /**
     * Ids here are Strings, not ints as in several other beans, so compare them with equals rather
     * than ==.
     */
    private String targetId;
    private String oid;
    private String question;
    private String videoId;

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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
