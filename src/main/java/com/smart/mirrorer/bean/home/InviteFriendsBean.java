package com.smart.mirrorer.bean.home;

public class InviteFriendsBean {
    private int lastID;
    private int total;

    public int getLastID() {
        return lastID;
    }

    public int getTotal() {
        return total;
    }
}
