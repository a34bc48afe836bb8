/*
 * Base for custom attachments: fromJson passes a non-null data object to the subclass's parseData,
 * and toJson wraps the subclass's packData result with the type number through
 * CustomAttachParser.packData.
 */
package com.smart.mirrorer.greendao.entry.nim;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

/**
 * 自定义消息附件解析，根据 type 来区分不同的自定义类型。每个自定义类型都需要提供以下 Java 类：<br>
 * <ul>
 *   <li>Attachment: 继承自 CustomAttachment, 自定义消息附件的内容解析；</li>
 * </ul>
 */
public abstract class CustomAttachment implements MsgAttachment {
    public int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag does not change the output.
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);
    protected abstract JSONObject packData();
}
