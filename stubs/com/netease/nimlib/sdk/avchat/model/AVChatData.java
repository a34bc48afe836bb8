// Stand-in for NetEase IM SDK's AVChatData (the channel joined).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatData {
    private final long chatId;
    private final String account;
    private final String extra;
    private final AVChatType chatType;

    public AVChatData(long chatId, String account, String extra, AVChatType chatType) {
        this.chatId = chatId;
        this.account = account;
        this.extra = extra;
        this.chatType = chatType;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public String getExtra() {
        return extra;
    }

    public AVChatType getChatType() {
        return chatType;
    }
}
