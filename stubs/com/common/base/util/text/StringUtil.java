// Stand-in for the com.common base module's StringUtil.
package com.common.base.util.text;

public class StringUtil {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
