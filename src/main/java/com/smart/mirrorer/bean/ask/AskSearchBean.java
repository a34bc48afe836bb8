/*
 * Holds a list of user rows, each carrying an int uid, avatar URL, nickname, int sex, position,
 * company, a double score and an int answer count, all read-only. The class never assigns its
 * fields, so a new instance returns a null list and zero or null values until they are filled from
 * outside.
 */
package com.smart.mirrorer.bean.ask;

public class AskSearchBean {
    private java.util.List<RowsBean> rows;

    public java.util.List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int uid;
        private String headImgUrl;
        private String nickName;
        private int sex;
        private String position;
        private String company;
        private double score;
        private int answer;

        public int getUid() {
            return uid;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public double getScore() {
            return score;
        }

        public int getAnswer() {
            return answer;
        }
    }
}
