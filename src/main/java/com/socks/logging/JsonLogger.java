/*
 * Pretty-prints a JSON object or array string and writes it, after a header line, to the debug log
 * one line per call, between two border calls.
 */
package com.socks.logging;

import android.util.Log;

import com.socks.logging.LogConfig;
import com.socks.logging.LogSwitch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogger {
    public static void logJson(String tag, String string, String headString) {
        try {
            // Only text starting with a brace or bracket is parsed; any other text, or text that
            // fails to parse, is logged unchanged.
            if (string.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(string);
                string = jsonObject.toString(4);
            } else if (string.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(string);
                string = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            //ignore exception
        }

        LogSwitch.printBorder(tag, true);
        string = headString + LogConfig.LINE_SEPARATOR + string;
        // Splitting after prepending the header sends the header and each indented JSON line as
        // separate Log.d entries.
        String[] lines = string.split(LogConfig.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "" + line);
        }
        LogSwitch.printBorder(tag, false);
    }
}
