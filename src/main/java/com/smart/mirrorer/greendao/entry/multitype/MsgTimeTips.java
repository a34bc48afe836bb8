package com.smart.mirrorer.greendao.entry.multitype;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

/**
 * Time row shown above a chat message; time is in milliseconds.
 */
public class MsgTimeTips extends SuperMsgModel {

    private long time;

    public MsgTimeTips(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
