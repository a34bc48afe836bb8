/*
 * Holds a single key string, null until filled.
 */
package com.smart.mirrorer.bean.qiniu;

public class QiniuCallBackBean {
    private String key;

    public String getKey() {
        return key;
    }
}
