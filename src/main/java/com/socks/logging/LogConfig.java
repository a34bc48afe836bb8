/*
 * Holds the platform line separator, read once from the system properties.
 */
package com.socks.logging;

public class LogConfig {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
