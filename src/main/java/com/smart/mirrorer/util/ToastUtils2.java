/*
 * Shows short toasts through one static Toast. Each new message cancels the previous one first, so
 * only the latest text is on screen. The show and showShort overloads all end in showWithDuration.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The app's toast helper: one toast at a time, the newest text replacing the one shown.
 */
public class ToastUtils2 {
    /**
     * Shared by all callers and replaced on each show, so cancel() only reaches the latest toast.
     */
    private static Toast toast;

    public static void showShort(String msg) {
        showWithDuration(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        showWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(String msg) {
        showShort(msg);
    }

    public static void show(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showWithDuration(Context context, String msg, int duration) {
        // Null or empty text is ignored, and any toast already showing stays up.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Cancelling first makes the new text appear at once instead of queueing behind the old
        // toast.
        cancel();
        // The application context keeps the static toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
