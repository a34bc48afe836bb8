/*
 * Holds a status code and a data object with a head image URL, a nick name and two ints named
 * steps and sex.
 */
package com.smart.mirrorer.bean.other;

public class NickAndHeadBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headImgUrl;
        private int steps;
        private String nickName;
        /**
         * An int code whose meaning is not defined in this class.
         */
        private int sex;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getSteps() {
            return steps;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }
    }
}
