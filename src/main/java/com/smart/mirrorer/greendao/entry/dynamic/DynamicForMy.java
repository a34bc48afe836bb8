/*
 * Holds one dynamic notice about the user with the same five fields as DynamicBaseInfo: id, code,
 * type, the UnlockedAndPraiseInfo payload and time. The full constructor stores each argument
 * unchanged; the empty one leaves the object fields null and time 0.
 */
package com.smart.mirrorer.greendao.entry.dynamic;

/**
 * 我的动态 表结构: a dynamic notice about the user. data is stored as JSON text through DynamicConverter.
 */
public class DynamicForMy {

    /**
     * A boxed Long, so a row object may carry no id at all.
     */
    private Long id;

    private String code;

    private String type;

    private UnlockedAndPraiseInfo data;

    /**
     * Primitive and never null; it reads 0 when the empty constructor is used.
     */
    private long time;

    public DynamicForMy(Long id, String code, String type, UnlockedAndPraiseInfo data, long time) {
        this.id = id;
        this.code = code;
        this.type = type;
        this.data = data;
        this.time = time;
    }

    public DynamicForMy() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UnlockedAndPraiseInfo getData() {
        return data;
    }

    public void setData(UnlockedAndPraiseInfo data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
