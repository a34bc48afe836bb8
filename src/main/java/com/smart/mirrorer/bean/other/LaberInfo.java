/*
 * Pairs a name with an image given as an int resource id, a URL string, or both; the two-argument
 * constructor leaves ImgUrl null, and the no-argument one leaves ImgResId at 0 and both strings
 * null.
 */
package com.smart.mirrorer.bean.other;

public class LaberInfo {
    private String name;
    private int ImgResId;
    private String ImgUrl;

    public LaberInfo() {
    }

    public LaberInfo(String name, int imgResId) {
        this.name = name;
        ImgResId = imgResId;
    }

    public LaberInfo(String name, int imgResId, String imgUrl) {
        this.name = name;
        ImgResId = imgResId;
        ImgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgResId() {
        return ImgResId;
    }

    public void setImgResId(int imgResId) {
        ImgResId = imgResId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
}
