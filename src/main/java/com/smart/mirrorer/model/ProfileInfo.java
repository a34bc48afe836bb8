/*
 * Mutable bean of three strings and a count, exposed through accessors that store and return
 * values unchanged; strings default to null and count to 0.
 */
package com.smart.mirrorer.model;

public class ProfileInfo  {
    private String name;

    private String url;

    private String avatar;

    /**
     * Any int is accepted, negatives included.
     */
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
