/*
 * Keeps one lazily created instance and a log folder path, set by init, under the app's external
 * files directory.
 */
package com.smart.mirrorer.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {

    private static String LOG_TAG = "LogToFile";
    private static FileLogger instance;
    private static String logDirectory = null;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
    private static Date currentDate = new Date();

    public void init(Context context) {
         // logDirectory stays null until init runs, and as a static field it is shared by every
         // caller.
         logDirectory =getLogDirectory(context) + "/Logs";
    }

    public static FileLogger getInstance() {
        if (instance == null) {
            instance = new FileLogger();
        }

        return instance;
    }

    private static String getLogDirectory(Context context) {
        File externalDir = context.getExternalFilesDir("mirrorerLog");
        String path = externalDir.getAbsolutePath();
        return path;
    }

    public static void write(String level, String tag, String message) {
    }
}
