/*
 * Holds a plain tip row: uid, type, position and text, all set by the constructor. It overrides
 * getType and setType to use its own type field, so SuperMsgModel's itemType stays untouched.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

/**
 * Tip row with plain text only.
 */
public class MsgTipsNoClickAction extends SuperMsgModel {

    private String uid;
    /**
     * Separate from the inherited itemType, which this class never reads; its binder displays only
     * content, not uid, type or position.
     */
    private int type;
    private int position;
    private String content;

    public MsgTipsNoClickAction(String uid, int type, int position, String content) {
        this.uid = uid;
        this.type = type;
        this.position = position;
        this.content = content;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
