package com.smart.mirrorer.greendao.entry.msg;

import com.google.gson.JsonObject;

/**
 * 通知 表结构: one received notice as its JSON object. content is stored as JSON text through SNoticeConverter.
 */
public class SNotice {

    private Long id;

    private JsonObject content;

    public SNotice(Long id, JsonObject content) {
        this.id = id;
        this.content = content;
    }

    public SNotice() {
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
