// Stand-in for NetEase IM SDK's ChatRoomService: rooms held in process. Entering adds the logged-in account as a
// member (and, as the cloud does, tells the room, this client included, with a ChatRoomMemberIn notification);
// a message sent goes to the other members, and no other client runs in this process (the SDK echoes none back).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomService {
    /** Code for a call made while no account is logged in, or outside the room. */
    static final int CODE_UNLOGIN = 408;

    private final Map<String, Map<String, ChatRoomMember>> rooms = new HashMap<>();
    private final Map<String, Integer> enterErrors = new HashMap<>();

    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String me = LocalCloud.getAccount();
        if (me == null) {
            enterErrors.put(data.getRoomId(), CODE_UNLOGIN);
            return LocalCloud.Result.failed(CODE_UNLOGIN);
        }
        enterErrors.remove(data.getRoomId());
        ChatRoomMember member = new ChatRoomMember(data.getRoomId(), me, data);
        Map<String, ChatRoomMember> room = rooms.get(data.getRoomId());
        if (room == null) {
            room = new LinkedHashMap<>();
            rooms.put(data.getRoomId(), room);
        }
        room.put(me, member);
        ChatRoomMessage notice = new ChatRoomMessage(data.getRoomId(), MsgTypeEnum.notification);
        notice.setFromAccount(me);
        notice.setAttachment(new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn));
        notice.setChatRoomMessageExtension(new ChatRoomMessageExtension(member));
        LocalCloud.ROOM_MESSAGES.dispatch(Collections.singletonList(notice));
        return LocalCloud.Result.success(new EnterChatRoomResultData());
    }

    public synchronized void exitChatRoom(String roomId) {
        Map<String, ChatRoomMember> room = rooms.get(roomId);
        if (room != null) {
            room.remove(LocalCloud.getAccount());
        }
    }

    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        Map<String, ChatRoomMember> room = rooms.get(message.getSessionId());
        ChatRoomMember me = room == null ? null : room.get(LocalCloud.getAccount());
        if (me == null) {
            message.setStatus(MsgStatusEnum.fail);
            return LocalCloud.Result.failed(CODE_UNLOGIN);
        }
        message.setStatus(MsgStatusEnum.success);
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(me));
        return LocalCloud.Result.success(null);
    }

    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type,
                                                                               long time, int limit) {
        Map<String, ChatRoomMember> room = rooms.get(roomId);
        List<ChatRoomMember> members = room == null ? new ArrayList<>() : new ArrayList<>(room.values());
        // The query type and time anchor are ignored in this stub, unlike the SDK, which filters
        // members by type and pages back from time; here members come in the order they were added
        // to the room, cut to the first limit.
        return LocalCloud.Result.success(members.size() > limit ? members.subList(0, limit) : members);
    }

    public synchronized int getEnterErrorCode(String roomId) {
        Integer code = enterErrors.get(roomId);
        return code == null ? 0 : code;
    }
}
