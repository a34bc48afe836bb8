package com.socks.logging;

import android.util.Log;

public class LogSwitch {
    /**
     * Prints the top or bottom edge of the box drawn around a block of log lines.
     */
    public static void printBorder(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
