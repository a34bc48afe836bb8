/*
 * Builds an explicit Intent from text of the form ClassName:name=value&name=value, ignoring
 * everything after the first comma. Values prefixed (int) or (boolean) become typed extras and all
 * others string extras; the target class is then resolved from its fully qualified name.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Intent 解析器
 */
public class IntentParser {

    //逗号之后的文字忽略
    public static String trimAfterComma(String content) {
        int commaIndex = content.indexOf(",");
        if (commaIndex != -1) {
            return content.substring(0, commaIndex);
        } else {
            return content;
        }
    }

    public static Intent parseIntent(Context context, Intent intent, String content) {

        if (content == null) {
            return null;
        }

        content = trimAfterComma(content);

        if (TextUtils.isEmpty(content)) {//判断content不为空
            return null;
        }

        if (intent == null) {
            intent = new Intent();
        }

        boolean hasContext = content.contains(":");
        int pointIndex = content.indexOf(":");

        String className;
        // A colon at index 0 does not count, so the whole text is then taken as the class name.
        if (hasContext && pointIndex > 0) {
            className = content.substring(0, pointIndex);
            String[] datas = content.substring(pointIndex + 1).split("&");

            for (String data : datas) {
                String[] single = data.split("=");
                String name = single[0];
                // Each pair needs an '=' with text after it, since index 1 is read unchecked; e.g.
                // id=(int)5 puts the int 5 under "id".
                String value = single[1];
                if (value.startsWith("(int)")) {
                    int num = Integer.parseInt(value.substring("(int)".length()));
                    intent.putExtra(name, num);
                } else if (value.startsWith("(boolean)")) {
                    boolean flag = Boolean.parseBoolean(value.substring("(boolean)".length()));
                    intent.putExtra(name, flag);
                } else {
                    intent.putExtra(name, value);
                }
            }
        } else {
            className = content;
        }

        try {
            // If the class is not found the stack trace is printed and the intent is returned with
            // its extras but no target class.
            intent.setClass(context, Class.forName(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return intent;
    }
}
