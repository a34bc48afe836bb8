// Stand-in for NetEase IM SDK's MemberQueryType (which chat-room members to fetch).
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL, ONLINE_NORMAL, GUEST
}
