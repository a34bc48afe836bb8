package com.smart.mirrorer.util;

/**
 * Another name for util.log.LogUtil2, which holds the logging methods; AppLogger.LogUtil2 too.
 */
public class AppLogger extends com.smart.mirrorer.util.log.LogUtil2 {
    public static class LogUtil2 extends com.smart.mirrorer.util.log.LogUtil2 {
    }
}
