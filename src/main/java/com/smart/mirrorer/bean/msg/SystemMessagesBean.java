/*
 * Wraps one page of system message rows together with the lastID int that comes with that page.
 */
package com.smart.mirrorer.bean.msg;

import java.util.List;

public class SystemMessagesBean {
    private int lastID;
    private List<SystemMessageItemBean> rows;

    public int getLastID() {
        return lastID;
    }

    public List<SystemMessageItemBean> getRows() {
        return rows;
    }
}
