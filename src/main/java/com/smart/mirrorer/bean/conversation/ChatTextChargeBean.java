/*
 * Read-only holder for a single charge value kept as a String.
 */
package com.smart.mirrorer.bean.conversation;

public class ChatTextChargeBean {
    private String charge;

    public String getCharge() {
        return charge;
    }
}
