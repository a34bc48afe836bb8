/*
 * Carries a MsgTimeTips model as a custom attachment, filled from the data object by Gson in
 * parseData and written back by packData as a single time key.
 */
package com.smart.mirrorer.greendao.entry.nim;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.greendao.entry.multitype.MsgTimeTips;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息附件解析，根据 type 来区分不同的自定义类型。每个自定义类型都需要提供以下 Java 类：<br>
 * <ul>
 *   <li>Attachment: 继承自 CustomAttachment, 自定义消息附件的内容解析；</li>
 * </ul>
 */
public class MsgTimeTipsAttachment extends CustomAttachment{
    private static final String KEY_TIME = "time";
    private MsgTimeTips msgTimeTips;

    public MsgTimeTipsAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // Each call builds a new Gson and replaces the model; unknown keys in data are ignored.
        msgTimeTips = gson.fromJson(data.toString(), new TypeToken<MsgTimeTips>(){}.getType());
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        if (null != msgTimeTips) {
            try {
                // The result is {"time":...}, or {} when no model is set; toJson then nests it
                // under data.
                data.put(KEY_TIME, msgTimeTips.getTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public MsgTimeTips getMsgTimeTips() {
        return msgTimeTips;
    }

    public void setMsgTimeTips(MsgTimeTips msgTimeTips) {
        this.msgTimeTips = msgTimeTips;
    }
}
