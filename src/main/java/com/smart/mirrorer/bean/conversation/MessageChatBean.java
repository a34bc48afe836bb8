/*
 * Immutable chat message record with two integer kinds, text content and a long time, all fixed at
 * construction.
 */
package com.smart.mirrorer.bean.conversation;

public class MessageChatBean {
    private int type;
    private String content;
    private int msgType;
    private long time;

    /**
     * Takes msgType before type, the reverse of the field declaration order, so swapped arguments
     * still compile.
     */
    public MessageChatBean(int msgType, int type, String content, long time) {
        this.msgType = msgType;
        this.type = type;
        this.content = content;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getTime() {
        return time;
    }
}
