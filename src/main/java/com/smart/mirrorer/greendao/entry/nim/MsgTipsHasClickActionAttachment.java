/*
 * Carries a MsgTipsHasClickAction model as a custom attachment: parseData fills it from the data
 * object with Gson, and packData writes four keys back out: type, position, tipsContent and
 * tipsClickContent.
 */
package com.smart.mirrorer.greendao.entry.nim;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.greendao.entry.multitype.MsgTipsHasClickAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息附件解析，根据 type 来区分不同的自定义类型。每个自定义类型都需要提供以下 Java 类：<br>
 * <ul>
 *   <li>Attachment: 继承自 CustomAttachment, 自定义消息附件的内容解析；</li>
 * </ul>
 */
public class MsgTipsHasClickActionAttachment extends CustomAttachment{
    /**
     * This type key sits inside data and is separate from the attachment type number that
     * CustomAttachParser writes at the top level.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_POSITION = "position";
    private static final String KEY_TIPS_CONTENT = "tipsContent";
    private static final String KEY_TIPS_CLICK_CONTENT = "tipsClickContent";
    private MsgTipsHasClickAction msgTipsHasClickAction;

    public MsgTipsHasClickActionAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // Gson fills a new model from data; an object of the wrong shape throws out of parseData
        // and leaves the previous value in place.
        msgTipsHasClickAction = gson.fromJson(data.toString(), new TypeToken<MsgTipsHasClickAction>(){}.getType());
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        if (null != msgTipsHasClickAction) {
            // If a put throws, keys already added are kept and later ones are skipped, since one
            // catch covers all four.
            try {
                data.put(KEY_TYPE, msgTipsHasClickAction.getType());
                data.put(KEY_POSITION, msgTipsHasClickAction.getPosition());
                data.put(KEY_TIPS_CONTENT, msgTipsHasClickAction.getTipsContent());
                data.put(KEY_TIPS_CLICK_CONTENT, msgTipsHasClickAction.getTipsClickContent());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public MsgTipsHasClickAction getMsgTipsHasClickAction() {
        return msgTipsHasClickAction;
    }

    public void setMsgTipsHasClickAction(MsgTipsHasClickAction msgTipsHasClickAction) {
        this.msgTipsHasClickAction = msgTipsHasClickAction;
    }
}
