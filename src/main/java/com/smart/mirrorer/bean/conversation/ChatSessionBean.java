/*
 * Read-only holder for an integer status and a total count.
 */
package com.smart.mirrorer.bean.conversation;

public class ChatSessionBean {
    private int status;
    private int total;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }
}
