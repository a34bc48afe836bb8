/*
 * Throttles clicks through one static timestamp shared by every caller of this class: allowClick
 * accepts a click only when at least 1000 ms have passed since the previous call.
 */
package com.smart.mirrorer.util;

import com.smart.mirrorer.util.log.LogUtil2;

public class ClickThrottle1000ms {
    private static final long INTERVAL_MS = 1000L;
    private static long lastClickTime = 0L;

    public static boolean allowClick() {
        boolean allow = false;
        LogUtil2.info("testDoubleClick", "____测试多次点击___" + System.currentTimeMillis() + "___" + lastClickTime);
        if (System.currentTimeMillis() - lastClickTime >= INTERVAL_MS) {//如果两次点击间隔大于等于INTERVAL_MS则让点击事件继续
            allow = true;
        }
        // Stored even when a click is rejected, so taps every 800 ms keep failing because each is
        // measured from the last tap, not the last accepted one; the starting zero lets the first
        // call pass.
        lastClickTime = System.currentTimeMillis();
        LogUtil2.info("testDoubleClick", "____测试多次点击___" + allow);
        return allow;
    }
}
