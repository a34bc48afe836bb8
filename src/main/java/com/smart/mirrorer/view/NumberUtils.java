/*
 * Static helpers that format doubles with the default locale and parse strings leniently, falling
 * back to 0.
 */
package com.smart.mirrorer.view;

import android.text.TextUtils;

import java.util.Locale;

public class NumberUtils {

    /**
     * 转百分比
     */
    public static String formatPercent(Double d) {
        // Multiplies by 100 and rounds to whole percent, e.g. 0.256 gives "26%".
        return String.format(Locale.getDefault(), "%.0f%%", d * 100);
    }

    /**
     * 保留三位小数后去掉最后一位
     */
    public static String formatThreeDecimals(double d) {
        String format = String.format(Locale.getDefault(), "%.3f", d);
        // Rounds to three places, then cuts the last digit, e.g. 1.2349 gives "1.235" and then
        // "1.23".
        return format.substring(0, format.length() - 1);
    }

    /**
     * 把string 转成 double
     */
    public static double safeParseDouble(String d) {
        double defaultValue = 0;
        if (".".equals(d)) {
            return defaultValue;
        }
        if (TextUtils.isEmpty(d)) {
            return defaultValue;
        }
        try {
            // Unparseable input such as "abc" leaves defaultValue at 0.
            defaultValue = Double.parseDouble(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

}
