/*
 * Read-only holder for a single totalRows count, zero until populated.
 */
package com.smart.mirrorer.bean.conversation;

public class LiveDataBean {
    private int totalRows;

    public int getTotalRows() {
        return totalRows;
    }
}
