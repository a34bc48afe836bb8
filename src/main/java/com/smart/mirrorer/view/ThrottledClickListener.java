/*
 * Drops clicks that come less than one second after the last accepted one.
 */
package com.smart.mirrorer.view;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    private static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Static, so one window is shared by every instance: after a tap on one throttled button, taps
     * on the others are dropped for 1000 ms.
     */
    private static long lastClickTime = 0;

    public abstract void onThrottledClick(View view);

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            onThrottledClick(view);
        }
    }
}
