/*
 * Carries an AskContent model as a custom message attachment: parseData fills it from the data
 * object with Gson, and packData writes its askName and askContent back out for
 * CustomAttachment.toJson to wrap with the type number.
 */
package com.smart.mirrorer.greendao.entry.nim;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.greendao.entry.multitype.AskContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义附件解析，根据 type 来区分不同的自定义类型。每个自定义类型都需要提供以下 Java 类：<br>
 * <ul>
 *   <li>Attachment: 继承自 CustomAttachment, 自定义消息附件的内容解析；</li>
 * </ul>
 */
public class AskContentAttachment extends CustomAttachment{
    private static final String KEY_ASK_NAME = "askName";
    private static final String KEY_ASK_CONTENT = "askContent";
    private AskContent askContent;

    public AskContentAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // Gson maps the whole data object onto a new AskContent and replaces any earlier value;
        // keys the model does not declare are ignored.
        askContent = gson.fromJson(data.toString(), new TypeToken<AskContent>(){}.getType());
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // With no model set, an empty object is returned, so toJson yields {"type":N,"data":{}}.
        if (null != askContent) {
            try {
                data.put(KEY_ASK_NAME, askContent.getAskName());
                data.put(KEY_ASK_CONTENT, askContent.getAskContent());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public AskContent getAskContent() {
        return askContent;
    }

    public void setAskContent(AskContent askContent) {
        this.askContent = askContent;
    }
}
