/*
 * Holds a pay-and-praise message row: id, type as text, a SystemOrPayAndPraiseMsgInfoDataBean
 * payload and time. Its fields match SystemMsgInfo one for one, and both share the payload class.
 * The constructor and setters store values unchanged.
 */
package com.smart.mirrorer.greendao.entry.msg;

/**
 * 付费评价消息 表结构. data is stored as JSON text through SystemOrPayAndPraiseConverter.
 */
public class PayAndPraiseMsgInfo {

    /**
     * Boxed, so it may be null; time is primitive and reads 0 when unset.
     */
    private Long id;

    private String type;

    private SystemOrPayAndPraiseMsgInfoDataBean data;

    private long time;

    public PayAndPraiseMsgInfo(Long id, String type, SystemOrPayAndPraiseMsgInfoDataBean data, long time) {
        this.id = id;
        this.type = type;
        this.data = data;
        this.time = time;
    }

    public PayAndPraiseMsgInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SystemOrPayAndPraiseMsgInfoDataBean getData() {
        return data;
    }

    public void setData(SystemOrPayAndPraiseMsgInfoDataBean data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
