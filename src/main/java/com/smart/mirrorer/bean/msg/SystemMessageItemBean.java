/*
 * Holds one system message row: its text, a creation time as a long, a numeric type, a description
 * and an int id, all read-only through getters.
 */
package com.smart.mirrorer.bean.msg;

public class SystemMessageItemBean {
    private String content;
    private long createtime;
    private int type;
    private String messageDesc;
    private int id;

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getType() {
        return type;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public int getId() {
        return id;
    }
}
