/*
 * Converts dp to pixels for a given context.
 */
package com.smart.mirrorer.util;

import android.content.Context;

/**
 * dp to pixels with a given context.
 */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        // For example, 2.5dp at density 2.0 gives 5.0 + 0.5 = 5.5, which becomes 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return AppUtils.getScreenWidth(context);
    }
}
