/*
 * Static helpers for percentage text, whitespace stripping, UUID generation, empty checks, removal
 * of supplementary characters, and a width count where ASCII counts one and other chars count two.
 * Each method is stateless and independent of the others.
 */
package com.smart.mirrorer.nim.core.base;

import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * 字符串操作Util
 */
public class StringUtils {

    /**
     * 格式化为百分比字符串
     * @param percent 百分比值
     * @return String格式化数据
     */
    public static String formatPercent(float percent) {
        // Truncates toward zero: 0.256 gives (int)25.6 = 25, so the result is "25%"; %% prints a
        // literal percent sign.
        return String.format(Locale.US, "%d%%", (int) (percent * 100));
    }

    /**
     * 移除字符串中的空格，换行等
     * @param data 输入的字符串
     * @return 移除后string
     */
    public static String removeWhitespace(String data){
        StringBuilder sb = null;
        if (data == null) {
            return null;
        } else {
            sb = new StringBuilder();
            sb.append(data);
            //从后往前删除空白字符
            for (int i = sb.length() - 1; i >= 0; i--) {
                if (' ' == sb.charAt(i) || '\n' == sb.charAt(i) || '\t' == sb.charAt(i) || '\r' == sb.charAt(i)) {
                    sb.deleteCharAt(i);
                }
            }
            return sb.toString();
        }
    }

    /**
     * 生成不带"-"的uuid字串
     * example:f33e9020f0a2420b93f1b6dc2bf3e68b
     * @return uuid
     */
    public static String uuidWithoutDashes() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 检查字符串是否为空
     *
     * @param input 字符串
     * @return true为空，false不为空
     */
    public static boolean isEmpty(String input) {
        return TextUtils.isEmpty(input);
    }

    public static String uuid() {
        return UUID.randomUUID().toString();
    }


    /**
     * 删除字符串中的表情
     *
     * @param source 字符串
     * @return 删除后字符串
     */
    public static final String removeEmoji(String source) {
        if (!TextUtils.isEmpty(source)) {
            int len = source.length();
            int codePointCount = source.codePointCount(0, source.length());
            // 如果不相等，则说明含有emoj表情
            if (codePointCount != len) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < source.length(); ) {
                    int codePoint = source.codePointAt(i);
                    i += Character.charCount(codePoint);
                    // 不是emoj表情则添加到builder中
                    if (!Character.isSupplementaryCodePoint(codePoint)) {
                        builder.appendCodePoint(codePoint);
                    }
                }
                return builder.toString();
            }
        }

        return source;
    }

    /**
     * 获取当前字符串的显示长度，中英混合
     *
     * @param text 字符串
     * @return string显示长度
     */
    public static int getDisplayWidth(String text) {
        int count = 0;
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                // Only chars 1 to 0x7E count as 1; NUL, DEL and all others count 2. For example,
                // "ab中" gives 4, and each half of a surrogate pair counts 2.
                if (ch > 0 && ch < 0x007F)
                    count++;
                else {
                    count += 2;
                }
            }
        }
        return count;
    }

}
