/*
 * A read-only page of MessageChatBean rows with two separate counters, total and totalRows, none
 * of them assigned in this class.
 */
package com.smart.mirrorer.bean.conversation;

import java.util.List;

public class ChatHistoryBean {
    private int total;
    private int totalRows;
    private List<MessageChatBean> rows;

    public int getTotal() {
        return total;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public List<MessageChatBean> getRows() {
        return rows;
    }
}
