/*
 * Holds a page of rows plus a lastID; each row describes a user by position, company, nick name,
 * head image, star count, a certified flag and two answer-related ints.
 */
package com.smart.mirrorer.bean.my;

import java.util.List;

public class PriaiseBean {
    private int lastID;
    private List<RowsBean> rows;

    public int getLastID() {
        return lastID;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String position;
        private int id;
        private String nickName;
        private String company;
        private String headImgUrl;
        /**
         * A float, so non-integer star values are kept.
         */
        private float starCount;
        /**
         * An int rather than a boolean; no value range is enforced here.
         */
        private int certified;
        /**
         * answer and isAnswer are two independent ints; nothing here links their values.
         */
        private int answer;
        private int isAnswer;

        public String getPosition() {
            return position;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCompany() {
            return company;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public float getStarCount() {
            return starCount;
        }

        public int getCertified() {
            return certified;
        }

        public int getAnswer() {
            return answer;
        }

        public int getIsAnswer() {
            return isAnswer;
        }
    }
}
