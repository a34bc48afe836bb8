/*
 * Read-only holder for a single integer code, zero until populated.
 */
package com.smart.mirrorer.bean.login;

public class BindingTelCodeBean {
    private int code;

    public int getCode() {
        return code;
    }
}
