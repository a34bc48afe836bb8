/*
 * Fetches the system Vibrator once, caches it in a static field, and uses it for vibrate and
 * cancel.
 */
package com.smart.mirrorer.service;

import android.content.Context;
import android.os.Vibrator;

import com.smart.mirrorer.MyApp;

public class VibratorHelper {

    private static Vibrator vibrator;

    private static Vibrator getVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) MyApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE );
        }
        return vibrator;
    }

    public static void vibrate(long[] pattern, int repeat) {
        getVibrator();
        // A repeat of -1 plays the pattern once. An index into pattern loops from that position
        // until cancel is called.
        vibrator.vibrate(pattern, repeat);
    }


    public void cancel(){
        getVibrator().cancel();
    }
}
