/*
 * The outer class is empty; RowsBean holds one entry with position, company, nick name, image and
 * field strings, a string id, content and a long datetime.
 */
package com.smart.mirrorer.bean.other;

public class WaitRobBean {

    public static class RowsBean {
        private String qposition;
        private String qcompany;
        /**
         * The id is a String here, so compare it with equals.
         */
        private String id;
        private String qnickName;
        private String qImg;
        private String content;
        /**
         * A long that reads 0 when absent.
         */
        private long datetime;
        private String field;

        public String getQposition() {
            return qposition;
        }

        public String getQcompany() {
            return qcompany;
        }

        public String getId() {
            return id;
        }

        public String getQnickName() {
            return qnickName;
        }

        public String getQImg() {
            return qImg;
        }

        public String getContent() {
            return content;
        }

        public long getDatetime() {
            return datetime;
        }

        public String getField() {
            return field;
        }
    }
}
