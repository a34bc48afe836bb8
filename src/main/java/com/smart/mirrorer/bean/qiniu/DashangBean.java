/*
 * Holds a data object with a vid string, a nick name and an int diamonds count, which defaults to
 * 0 when absent.
 */
package com.smart.mirrorer.bean.qiniu;

public class DashangBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String vid;
        private String nickName;
        private int diamonds;

        public String getVid() {
            return vid;
        }

        public String getNickName() {
            return nickName;
        }

        public int getDiamonds() {
            return diamonds;
        }
    }
}
