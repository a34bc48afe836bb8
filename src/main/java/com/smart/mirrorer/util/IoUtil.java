/*
 * Closes a stream, ignoring null and any IOException from close.
 */
package com.smart.mirrorer.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IoUtil {
    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // A failure while closing is swallowed, so callers cannot tell whether pending
                // data was flushed.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
