// Stand-in for NetEase short-video SDK's LogUtil (log level setting only).
package com.netease.transcoding.util;

public class LogUtil {
    public enum LogLevel {
        DEBUG, INFO, WARN, ERROR
    }
}
