/*
 * Carries the payload shared by system and pay-and-praise messages: sender uid, nickName, msg text
 * and the int certified. The setters store values unchanged, and toString quotes the three strings
 * while printing certified bare.
 */
package com.smart.mirrorer.greendao.entry.msg;

/**
 * Payload of a system or pay-and-praise message.
 */
public class SystemOrPayAndPraiseMsgInfoDataBean {

    private String uid;

    private String nickName;

    private String msg;

    /**
     * 审核状态 for type "28": 1 in review, 2 rejected, 3 approved.
     */
    private int certified;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns 0 when the payload never set certified, which is outside the three listed states.
     */
    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }

    @Override
    public String toString() {
        return "SystemOrPayAndPraiseMsgInfoDataBean{" +
                "uid='" + uid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", msg='" + msg + '\'' +
                ", certified=" + certified +
                '}';
    }
}
