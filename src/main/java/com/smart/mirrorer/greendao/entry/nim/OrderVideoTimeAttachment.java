/*
 * Carries an OrderVideo model as a custom attachment; CustomAttachParser builds this class for
 * type 1. parseData fills the model with Gson, and packData writes uid, headImgUrl, time and
 * status back.
 */
package com.smart.mirrorer.greendao.entry.nim;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.greendao.entry.multitype.OrderVideo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息附件解析，根据 type 来区分不同的自定义类型。每个自定义类型都需要提供以下 Java 类：<br>
 * <ul>
 *   <li>Attachment: 继承自 CustomAttachment, 自定义消息附件的内容解析；</li>
 * </ul>
 */
public class OrderVideoTimeAttachment extends CustomAttachment{
    private static final String KEY_UID = "uid";
    private static final String KEY_HEADIMGURL = "headImgUrl";
    private static final String KEY_TIME = "time";
    private static final String KEY_STATUS = "status";

    private OrderVideo mOrderVideo;

    public OrderVideoTimeAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // The whole data object is mapped onto a new OrderVideo; if Gson throws, the earlier model
        // is kept and the exception reaches CustomAttachParser.parse, which still returns this
        // attachment.
        mOrderVideo = gson.fromJson(data.toString(), new TypeToken<OrderVideo>(){}.getType());
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        if (null != mOrderVideo) {
            // All four puts share one catch, so a failing put keeps the keys written before it and
            // skips the rest.
            try {
                data.put(KEY_UID, mOrderVideo.getUid());
                data.put(KEY_HEADIMGURL, mOrderVideo.getHeadImgUrl());
                data.put(KEY_TIME, mOrderVideo.getTime());
                data.put(KEY_STATUS, mOrderVideo.getStatus());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public OrderVideo getOrderVideo() {
        return mOrderVideo;
    }

    public void setOrderVideo(OrderVideo mOrderVideo) {
        this.mOrderVideo = mOrderVideo;
    }
}
