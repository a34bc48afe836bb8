// Stand-in for NetEase IM SDK's ChatRoomMember (a member as it entered the room).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMember implements Serializable {
    private final String roomId;
    private final String account;
    private final String nick;
    private final String avatar;
    private final Map<String, Object> extension;

    public ChatRoomMember(String roomId, String account, EnterChatRoomData data) {
        this.roomId = roomId;
        this.account = account;
        this.nick = data.getNick() != null ? data.getNick() : account;
        this.avatar = data.getAvatar() != null ? data.getAvatar() : "";
        this.extension = data.getExtension();
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }
}
