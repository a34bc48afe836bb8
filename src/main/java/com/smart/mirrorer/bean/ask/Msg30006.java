/*
 * Wraps a single DataBean payload with a long time value. The nested bean exposes read-only
 * unickName, content, uImg, pictureurl, comment and uid fields.
 */
package com.smart.mirrorer.bean.ask;

public class Msg30006 {
    /**
     * Null until populated from outside, because no constructor or setter assigns it, so check it
     * before calling getData results.
     */
    private DataBean data;
    private long time;

    public DataBean getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public static class DataBean {
        private String unickName;
        private String content;
        private String uImg;
        private String pictureurl;
        private String comment;
        private int uid;

        public String getUnickName() {
            return unickName;
        }

        public String getContent() {
            return content;
        }

        public String getUImg() {
            return uImg;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public String getComment() {
            return comment;
        }

        public int getUid() {
            return uid;
        }
    }
}
