/*
 * Measures and empties the app's internal and external cache folders by walking them recursively.
 * getTotalCacheSize sums both trees and formats the total for display. clearAllCache deletes
 * everything inside both folders but leaves the folders in place.
 */
package com.smart.mirrorer.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtil {
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can be null when shared storage is unavailable. folderSize counts
        // null as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before being deleted, so a directory is already empty when
                // its own delete runs.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes < 1024) {
            // Under 1KB, raw bytes are shown, for example 512 gives "512B".
            return bytes == 0 ? "0KB" : bytes + "B"; // SettingsActivity shows an empty cache as "0KB"
        } else if (bytes < 1024 * 1024) {
            // For example, 1536 bytes gives 1.5 and formats as "1.50KB".
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            // For example, 3,145,728 bytes gives "3.00MB".
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }
}
