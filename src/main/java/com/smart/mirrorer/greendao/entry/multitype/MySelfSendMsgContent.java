/*
 * Holds one message the user sent: avatar URL, text and uid, set by the constructor and changed by
 * the setters. It does not override getType, so its row type is SuperMsgModel's itemType, and id
 * and type stay 0 until set.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

/**
 * Chat text sent by the user.
 */
public class MySelfSendMsgContent extends SuperMsgModel {

    private String headImgUrl;
    private String msgContent;
    private String uid;

    public MySelfSendMsgContent(String headImgUrl, String msgContent, String uid) {
        this.headImgUrl = headImgUrl;
        this.msgContent = msgContent;
        this.uid = uid;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
