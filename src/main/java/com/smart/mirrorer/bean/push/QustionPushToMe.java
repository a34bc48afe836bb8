/*
 * Serializable holder whose data object carries a question, a msg, a vid, profile fields (head
 * image, nick name, position, company), a float star and a uids string. Both the outer class and
 * DataBean implement Serializable, which Java serialization of the outer object needs, because
 * data is one of its fields.
 */
package com.smart.mirrorer.bean.push;

import java.io.Serializable;

public class QustionPushToMe implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String vid;
        private String headImgUrl;
        private String msg;
        private String nickName;
        private String question;
        private String position;
        /**
         * A float, so non-integer values are kept.
         */
        private float star;
        private String company;
        /**
         * uids is one string rather than a list; any splitting happens outside this class.
         */
        private String uids;

        public String getVid() {
            return vid;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getMsg() {
            return msg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getQuestion() {
            return question;
        }

        public String getPosition() {
            return position;
        }

        public float getStar() {
            return star;
        }

        public String getCompany() {
            return company;
        }

        public String getUids() {
            return uids;
        }
    }
}
