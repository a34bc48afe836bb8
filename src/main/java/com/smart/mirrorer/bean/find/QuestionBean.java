/*
 * The outer class has no members, and all data lives in the nested DataEntity, which holds a list
 * of RowsEntity entries. Each entry exposes user details, content, vid, a double score and two
 * integer fields, isAnswer and answer, all read-only.
 */
package com.smart.mirrorer.bean.find;

public class QuestionBean {

    public static class DataEntity {
        private java.util.List<RowsEntity> rows;

        public java.util.List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {
            /**
             * uid is a String here, unlike the int uid in the other row beans, so comparing it
             * with those values needs a conversion.
             */
            private String uid;
            private String nickName;
            private String position;
            private String company;
            private String headImgUrl;
            private int isAnswer;
            private String content;
            private String vid;
            private double score;
            private int answer;

            public String getUid() {
                return uid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPosition() {
                return position;
            }

            public String getCompany() {
                return company;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public int getIsAnswer() {
                return isAnswer;
            }

            public String getContent() {
                return content;
            }

            public String getVid() {
                return vid;
            }

            public double getScore() {
                return score;
            }

            public int getAnswer() {
                return answer;
            }
        }
    }
}
