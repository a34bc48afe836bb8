/*
 * Holds a data object with a content string and two nick name strings, unickName and bunickName,
 * which can only be read through getters.
 */
package com.smart.mirrorer.bean.push;

public class MsgNotice {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String unickName;
        private String bunickName;

        public String getContent() {
            return content;
        }

        public String getUnickName() {
            return unickName;
        }

        public String getBunickName() {
            return bunickName;
        }
    }
}
