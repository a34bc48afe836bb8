/*
 * Wraps one content string, null when not set.
 */
package com.smart.mirrorer.bean.other;

public class FieldsByStringBean {
    private String content;

    public String getContent() {
        return content;
    }
}
