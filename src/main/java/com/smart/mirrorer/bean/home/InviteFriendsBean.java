/*
 * A page of InviteFriendsRewardBean rows with a lastID value and a total count, all read-only.
 */
package com.smart.mirrorer.bean.home;

import java.util.List;

public class InviteFriendsBean {
    private int lastID;
    private int total;
    private List<InviteFriendsRewardBean> rows;

    public int getLastID() {
        return lastID;
    }

    public int getTotal() {
        return total;
    }

    public List<InviteFriendsRewardBean> getRows() {
        return rows;
    }
}
