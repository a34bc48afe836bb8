/*
 * Splits a long message into 4000-character pieces and logs each piece at a numeric level that
 * printWithLevel maps onto the android.util.Log methods.
 */
package com.socks.logging;

import android.util.Log;

public class LogChunker {
    private static final int CHUNK_SIZE = 4000;

    /**
     * Print big string content as combined lines of length 4k
     *
     * @param level the log level
     * @param tag   the TAG
     * @param msg   the big string content
     */
    public static void printChunked(int level, String tag, String msg) {
        int msgLength = msg.length();
        // For example, 9000 characters give two full chunks and then a 1000-character remainder,
        // while exactly 8000 give two chunks followed by an empty remainder that is still logged.
        int chunkCount = msgLength / CHUNK_SIZE;
        int i;
        int index = 0;

        if (chunkCount > 0) {
            for (i = 0; i < chunkCount; i++) {
                printWithLevel(level, tag, msg.substring(index, index + CHUNK_SIZE));
                index += CHUNK_SIZE;
            }
            printWithLevel(level, tag, msg.substring(index, msgLength));
        } else {
            printWithLevel(level, tag, msg);
        }
    }

    private static void printWithLevel(int level, String tag, String msg) {
        switch (level) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 6:
                Log.wtf(tag, msg);
                break;
            // Levels outside 1 to 6 log nothing.
            default:
                break;
        }
    }
}
