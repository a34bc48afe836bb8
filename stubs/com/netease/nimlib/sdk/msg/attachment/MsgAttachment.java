// Stand-in for NetEase IM SDK's MsgAttachment (message attachment serialised to JSON).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
