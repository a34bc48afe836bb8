/*
 * Read-only holder of a user's image, nick name and int uid, which default to null and 0.
 */
package com.smart.mirrorer.bean.other;

public class InteractBean {
    private String uImg;
    private String unickName;
    private int uid;

    public String getUImg() {
        return uImg;
    }

    public String getUnickName() {
        return unickName;
    }

    public int getUid() {
        return uid;
    }
}
