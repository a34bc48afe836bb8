/*
 * Carries a MsgTipsNoClickAction model as a custom attachment, read from the data object with Gson
 * in parseData and written back by packData under the keys type, position and content.
 */
package com.smart.mirrorer.greendao.entry.nim;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.greendao.entry.multitype.MsgTipsNoClickAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息附件解析，根据 type 来区分不同的自定义类型。每个自定义类型都需要提供以下 Java 类：<br>
 * <ul>
 *   <li>Attachment: 继承自 CustomAttachment, 自定义消息附件的内容解析；</li>
 * </ul>
 */
public class MsgTipsNoClickActionAttachment extends CustomAttachment{
    /**
     * This type key is nested in data, apart from the top-level attachment type set by
     * CustomAttachParser.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_POSITION = "position";
    private static final String KEY_CONTENT = "content";
    private MsgTipsNoClickAction msgTipsNoClickAction;

    public MsgTipsNoClickActionAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        msgTipsNoClickAction = gson.fromJson(data.toString(), new TypeToken<MsgTipsNoClickAction>(){}.getType());
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // With no model set the data object stays empty; otherwise it becomes, for example,
        // {"type":..,"position":..,"content":..} before toJson wraps it.
        if (null != msgTipsNoClickAction) {
            try {
                // A getter that returns null drops its key, as JSONObject.put removes a key whose
                // value is null.
                data.put(KEY_TYPE, msgTipsNoClickAction.getType());
                data.put(KEY_POSITION, msgTipsNoClickAction.getPosition());
                data.put(KEY_CONTENT, msgTipsNoClickAction.getContent());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public MsgTipsNoClickAction getMsgTipsNoClickAction() {
        return msgTipsNoClickAction;
    }

    public void setMsgTipsNoClickAction(MsgTipsNoClickAction msgTipsNoClickAction) {
        this.msgTipsNoClickAction = msgTipsNoClickAction;
    }
}
