// Stand-in for NetEase IM SDK's MsgAttachmentParser (JSON back to an attachment).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
