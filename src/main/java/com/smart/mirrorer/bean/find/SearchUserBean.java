/*
 * A page of SearchResultBean.UsersBean rows plus a lastID value, both read-only.
 */
package com.smart.mirrorer.bean.find;

import java.util.List;

public class SearchUserBean {
    private List<SearchResultBean.UsersBean> rows;
    private int lastID;

    public List<SearchResultBean.UsersBean> getRows() {
        return rows;
    }

    public int getLastID() {
        return lastID;
    }
}
