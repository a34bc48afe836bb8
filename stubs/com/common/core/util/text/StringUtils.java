// Stand-in for the com.common core module's StringUtils.
package com.common.core.util.text;

public class StringUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
