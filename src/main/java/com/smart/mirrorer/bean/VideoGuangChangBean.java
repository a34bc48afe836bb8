/*
 * Read-only holder for a response whose data carries a video id and a nickname. There are no
 * setters, so the values must be written into the private fields directly, as reflective parsers
 * do.
 */
package com.smart.mirrorer.bean;

public class VideoGuangChangBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String vid;
        private String nickName;

        public String getVid() {
            return vid;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
