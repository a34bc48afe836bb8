package com.smart.mirrorer.greendao.entry.chatroom;

/**
 * 聊天室 表结构. Only the row id is stored.
 */
public class ChatRoomInfo {

    private Long id;

    public ChatRoomInfo(Long id) {
        this.id = id;
    }

    public ChatRoomInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
