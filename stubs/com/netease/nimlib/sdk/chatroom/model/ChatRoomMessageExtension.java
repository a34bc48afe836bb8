// Stand-in for NetEase IM SDK's ChatRoomMessageExtension (how the sender showed in the room).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMessageExtension implements Serializable {
    private final String senderNick;
    private final Map<String, Object> senderExtension;

    public ChatRoomMessageExtension(ChatRoomMember sender) {
        this.senderNick = sender.getNick();
        this.senderExtension = sender.getExtension();
    }

    public String getSenderNick() {
        return senderNick;
    }

    public Map<String, Object> getSenderExtension() {
        return senderExtension;
    }
}
