/*
 * Exposes a single type string, which is null when absent.
 */
package com.smart.mirrorer.bean.push;

public class PushData {
    private String type;

    public String getType() {
        return type;
    }
}
