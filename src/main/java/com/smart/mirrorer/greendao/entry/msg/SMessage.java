package com.smart.mirrorer.greendao.entry.msg;

import com.google.gson.JsonObject;

/**
 * 消息 表结构: one received message as its JSON object. content is stored as JSON text through SMessageConverter.
 */
public class SMessage {

    private Long id;

    private JsonObject content;

    public SMessage(Long id, JsonObject content) {
        this.id = id;
        this.content = content;
    }

    public SMessage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public JsonObject getContent() {
        return content;
    }

    public void setContent(JsonObject content) {
        this.content = content;
    }
}
