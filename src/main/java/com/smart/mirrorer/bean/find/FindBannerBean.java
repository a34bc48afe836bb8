/*
 * Plain holder pairing a string payload with an int type code; these start as null and 0 until
 * set.
 */
package com.smart.mirrorer.bean.find;

public class FindBannerBean {
    private String dataStr;
    private int type;

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
