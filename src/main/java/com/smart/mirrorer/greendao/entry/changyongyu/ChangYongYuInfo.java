/*
 * Stores a quick reply as a boxed Long id and its text; the full constructor sets both, while the
 * empty one leaves both null until the setters run.
 */
package com.smart.mirrorer.greendao.entry.changyongyu;

/**
 * 常用语 表结构：one saved quick reply.
 */
public class ChangYongYuInfo {

    private Long id;

    private String content;

    public ChangYongYuInfo(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public ChangYongYuInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
