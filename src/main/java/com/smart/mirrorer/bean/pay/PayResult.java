/*
 * Parses a raw semicolon-separated result string into resultStatus and result values. The
 * constructor splits on ';' and picks pieces by their key prefix, and getValue then strips the
 * key={ prefix and everything from the last closing brace onward. Pieces with any other key are
 * ignored.
 */
package com.smart.mirrorer.bean.pay;

import android.text.TextUtils;

public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested first: it also starts with result, so swapping the
            // checks would store its value in result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Example: for "result={a=1}", the prefix "result={" ends at index 8 and the last "}" is
        // at 11, so the substring is "a=1"; because lastIndexOf is used, inner braces such as in
        // "result={a}b}" survive as "a}b".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
