/*
 * Holds a single totalRows count, which reads 0 when unset.
 */
package com.smart.mirrorer.bean.other;

public class ChatRoomNoInputBean {
    private int totalRows;

    public int getTotalRows() {
        return totalRows;
    }
}
