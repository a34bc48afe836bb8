/*
 * Holds a dynamic notice about a followed user, field for field like DynamicForMy: id, code, type,
 * UnlockedAndPraiseInfo payload and time. Values pass through the constructor and setters
 * unchanged, with no checks, so a null payload is kept as null.
 */
package com.smart.mirrorer.greendao.entry.dynamic;

/**
 * 关注的人的动态 表结构: a dynamic notice about someone the user follows. data is stored as JSON text through DynamicConverter.
 */
public class DynamicForMyFocus {

    /**
     * Boxed id: null is a valid value here, unlike for time.
     */
    private Long id;

    private String code;

    private String type;

    private UnlockedAndPraiseInfo data;

    /**
     * Primitive long: an object built with the empty constructor has time 0.
     */
    private long time;

    public DynamicForMyFocus(Long id, String code, String type, UnlockedAndPraiseInfo data, long time) {
        this.id = id;
        this.code = code;
        this.type = type;
        this.data = data;
        this.time = time;
    }

    public DynamicForMyFocus() {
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
