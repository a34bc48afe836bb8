/*
 * Carries no data; the no-argument constructor sets nothing.
 */
package com.smart.mirrorer.event;

//退出登录事件
public class LogOutEvent {
    public LogOutEvent() {

    }
}
