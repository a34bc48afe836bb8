// Stand-in for NetEase IM SDK's ChatRoomServiceObserver: messages in the chat rooms this client entered.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public class ChatRoomServiceObserver {
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        LocalCloud.ROOM_MESSAGES.register(observer, register);
    }
}
