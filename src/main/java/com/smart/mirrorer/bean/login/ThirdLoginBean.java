/*
 * The outer class is empty. DataEntity carries isAnswer and steps integers, a telphone string, an
 * id, a nickname and an avatar URL, all read-only.
 */
package com.smart.mirrorer.bean.login;

public class ThirdLoginBean {

    public static class DataEntity {
        /**
         * Defaults are 0 for the integers and null for the strings until populated externally.
         */
        private int isAnswer;
        private String telphone;
        private int steps;
        private int id;
        private String nickName;
        private String headImgUrl;

        public int getIsAnswer() {
            return isAnswer;
        }

        public String getTelphone() {
            return telphone;
        }

        public int getSteps() {
            return steps;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
