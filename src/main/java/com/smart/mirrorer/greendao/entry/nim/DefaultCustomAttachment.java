/*
 * Keeps the data object of an attachment the parser has no class for, as a string that packData
 * parses back.
 */
package com.smart.mirrorer.greendao.entry.nim;

import org.json.JSONObject;

/**
 * 未识别类型的自定义消息附件，原样保存附件的 json 内容<br>
 */
public class DefaultCustomAttachment extends CustomAttachment {

    // 附件 data 的原始 json 字符串
    private String content;

    public DefaultCustomAttachment() {
        // toJson therefore writes type 0, whatever type the parsed JSON held.
        super(0);
    }

    // SDK内部解析入口
    @Override
    protected void parseData(JSONObject data) {
        content = data.toString();
    }

    // SDK内部打包到最终消息入口
    @Override
    protected JSONObject packData() {
        JSONObject data = null;
        try {
            data = new JSONObject(content);
        } catch (Exception e) {
        }
        // On a parse failure null is returned, and the envelope then omits its data key.
        return data;
    }

    public String getContent() {
        return content;
    }
}
