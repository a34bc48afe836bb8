// Stand-in for NetEase IM SDK's MessageBuilder: messages from the account logged in on this process.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessageImpl message = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.text, System.currentTimeMillis());
        message.setFromAccount(LocalCloud.getAccount());
        message.setContent(text);
        return message;
    }

    /** An anchor for history queries; time 0 means "from the latest". */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.undef, time);
    }
}
