// Stand-in for autolayout (com.zhy.autolayout) AutoUtils: views keep their layout sizes as given.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
