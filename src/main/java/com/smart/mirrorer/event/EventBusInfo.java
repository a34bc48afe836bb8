package com.smart.mirrorer.event;

/**
 * 事件总线消息：type 区分事件，data 携带内容
 */
public class EventBusInfo<T> {
    private int type;
    private T data;

    public EventBusInfo() {
    }

    public EventBusInfo(int type) {
        this.type = type;
    }

    public EventBusInfo(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
