/*
 * Reads the type field out of a push message string by parsing the string with Gson into PushData.
 */
package com.smart.mirrorer.bean.push;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PushUtil {
    public static String getPushType(String pushStr) {
        String type = "";
        // Null or empty input skips parsing and returns the empty string.
        if (!TextUtils.isEmpty(pushStr)) {
            PushData pushData = new Gson().fromJson(pushStr, new TypeToken<PushData>() {
            }.getType());
            type = pushData.getType();
        }
        return type;
    }


}
