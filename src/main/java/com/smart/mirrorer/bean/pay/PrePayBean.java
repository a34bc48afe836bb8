/*
 * Wraps one prepay_id string; the underscore in the name carries into the getter name.
 */
package com.smart.mirrorer.bean.pay;

public class PrePayBean {
    private String prepay_id;

    public String getPrepay_id() {
        return prepay_id;
    }
}
