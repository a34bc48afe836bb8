// Stand-in for KLog (com.socks.library): logs with the caller's file, line and method as the header,
// printed in 4000-character chunks by the tree's own com.socks.logging.LogChunker.
package com.socks.library;

import com.socks.logging.LogChunker;

public class KLog {
    private static final int D = 2, E = 5;
    private static final String TAG_DEFAULT = "KLog";

    public static void d(String tag, Object... objects) {
        print(D, tag, objects);
    }

    public static void e(Object msg) {
        print(E, null, msg);
    }

    public static void e(String tag, Object... objects) {
        print(E, tag, objects);
    }

    private static void print(int level, String tag, Object... objects) {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getFileName() == null ? caller.getClassName() : caller.getFileName();
        if (tag == null || tag.length() == 0) tag = TAG_DEFAULT;
        StringBuilder msg = new StringBuilder();
        if (objects == null) {
            msg.append("null");
        } else if (objects.length == 1) {
            msg.append(objects[0]);
        } else {
            for (int i = 0; i < objects.length; i++) {
                msg.append("\n").append("Param[").append(i).append("] = ").append(objects[i]);
            }
        }
        String head = "[ (" + className + ":" + caller.getLineNumber() + ")#" + caller.getMethodName() + " ] ";
        LogChunker.printChunked(level, tag, head + msg);
    }
}
