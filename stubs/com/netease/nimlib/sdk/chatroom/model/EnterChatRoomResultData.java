// Stand-in for NetEase IM SDK's EnterChatRoomResultData (what a successful room entry hands the callback; the app
// reads none of it).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomResultData implements Serializable {
}
