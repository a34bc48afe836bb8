/*
 * Carries a MySelfSendMsgContent model as a custom attachment: parseData fills it from data with
 * Gson, and packData writes back its headImgUrl and uid.
 */
package com.smart.mirrorer.greendao.entry.nim;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.greendao.entry.multitype.MySelfSendMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息附件解析，根据 type 来区分不同的自定义类型。每个自定义类型都需要提供以下 Java 类：<br>
 * <ul>
 *   <li>Attachment: 继承自 CustomAttachment, 自定义消息附件的内容解析；</li>
 * </ul>
 */
public class MySelfSendMsgContentAttachment extends CustomAttachment{
    private static final String KEY_UID = "uid";
    private static final String KEY_HEADIMGURL = "headImgUrl";
    private MySelfSendMsgContent mySelfSendMsgContent;

    public MySelfSendMsgContentAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // Gson maps the data object onto a new model by matching keys, ignoring any extra keys,
        // and replaces the field only if parsing succeeds.
        mySelfSendMsgContent = gson.fromJson(data.toString(), new TypeToken<MySelfSendMsgContent>(){}.getType());
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Without a model the data object is empty, so toJson yields {"type":N,"data":{}}.
        if (null != mySelfSendMsgContent) {
            try {
                // A null getter result leaves that key out, because JSONObject.put removes the key
                // on null.
                data.put(KEY_HEADIMGURL, mySelfSendMsgContent.getHeadImgUrl());
                data.put(KEY_UID, mySelfSendMsgContent.getUid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public MySelfSendMsgContent getMySelfSendMsgContent() {
        return mySelfSendMsgContent;
    }

    public void setMySelfSendMsgContent(MySelfSendMsgContent mySelfSendMsgContent) {
        this.mySelfSendMsgContent = mySelfSendMsgContent;
    }
}
