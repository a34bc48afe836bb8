package com.smart.mirrorer.util;

import android.os.Environment;

import java.io.File;

/**
 * Files for camera captures, in the public pictures folder.
 */
public class CaptureFileUtil {
    public static File createFile(String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
