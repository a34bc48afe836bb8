/*
 * Holds a data object with a nick name and a content string, both null when not filled.
 */
package com.smart.mirrorer.bean.push;

public class RewardNotice {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickName;
        private String content;

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }
    }
}
