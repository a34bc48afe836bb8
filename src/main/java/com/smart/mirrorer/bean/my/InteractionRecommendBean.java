/*
 * Wraps one data object describing a recommended item: a vid string, several image strings, three
 * nick name fields, content, a comment and an int uid. Every member is a plain getter over a
 * private field and nothing here assigns values, so any field left unfilled stays null, or 0 for
 * uid.
 */
package com.smart.mirrorer.bean.my;

public class InteractionRecommendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avideoImg;
        private String vid;
        private String uImg;
        private String qvideoImg;
        private String unickName;
        private String anickName;
        private String qnickName;
        private String content;
        private String comment;
        /**
         * The only numeric field in DataBean; it reads 0 when no value was supplied.
         */
        private int uid;

        public String getAvideoImg() {
            return avideoImg;
        }

        public String getVid() {
            return vid;
        }

        public String getUImg() {
            return uImg;
        }

        public String getQvideoImg() {
            return qvideoImg;
        }

        public String getUnickName() {
            return unickName;
        }

        public String getAnickName() {
            return anickName;
        }

        public String getQnickName() {
            return qnickName;
        }

        public String getContent() {
            return content;
        }

        public String getComment() {
            return comment;
        }

        public int getUid() {
            return uid;
        }
    }
}
