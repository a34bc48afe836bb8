package com.smart.mirrorer.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Checks an app-op by its number (26 camera, 27 record audio) against the matching permission.
 */
public class PermissionChecker {
    public static boolean check(Context context, int op) {
        String permission = op == 26 ? Manifest.permission.CAMERA
                : op == 27 ? Manifest.permission.RECORD_AUDIO : null;
        return permission != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
