/*
 * Holds a data object with a theme, nick name, head image URL and int id, all exposed read-only
 * through getters; values left unset stay null or 0.
 */
package com.smart.mirrorer.bean.push;

public class InviteFriend {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String theme;
        private String nickName;
        private String headImgUrl;
        private int id;

        public String getTheme() {
            return theme;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getId() {
            return id;
        }
    }
}
