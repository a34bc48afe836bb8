/*
 * Turns attachment JSON of the form {"type":N,"data":{...}} into a CustomAttachment, and builds
 * that envelope again in packData, which CustomAttachment.toJson calls. parse chooses the subclass
 * by type, then passes the data object to its fromJson.
 */
package com.smart.mirrorer.greendao.entry.nim;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息附件解析器
 * <br>
 * 将消息附件的 json 字符串按 type 解析成对应的 MsgAttachment Java 类<br>
 */

public class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = new JSONObject(json);
            int type = object.getInt(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Only type 1 has its own class here; any other, such as 5, becomes a
            // DefaultCustomAttachment holding the raw data.
            switch (type) {
                case 1:
                    attachment = new OrderVideoTimeAttachment(type);
                    break;
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
        }

        // A missing type or data key throws before any attachment exists, so null is returned; a
        // failure inside fromJson still returns the attachment, with its model unset.
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            // Null data leaves the key out, giving {"type":N}.
            if (data != null) {
                object.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
