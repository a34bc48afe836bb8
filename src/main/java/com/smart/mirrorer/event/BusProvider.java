package com.smart.mirrorer.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局事件总线（MyApp 安装了订阅索引的默认 EventBus）
 */
public class BusProvider {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    /** 注册订阅者，已注册时不重复注册 */
    public static void register(Object subscriber) {
        if (!getInstance().isRegistered(subscriber)) {
            getInstance().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (getInstance().isRegistered(subscriber)) {
            getInstance().unregister(subscriber);
        }
    }
}
