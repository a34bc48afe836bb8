/*
 * Models a paged response: a message, an integer status and a data block that holds paging numbers
 * and a list of row entries. The outer bean owns a DataEntity, which owns a list of RowsEntity.
 * Every field is set and read only through plain accessors, and no method checks or converts any
 * value.
 */
package com.smart.mirrorer.bean.ask;

import java.util.List;

public class SearchHotBean {

    private String msg;
    /**
     * Stays null until setData is called, so callers must check for null before reading paging
     * data or rows.
     */
    private DataEntity data;
    private int status;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing SearchHotBean; code
     * outside this bean must create one with outer.new DataEntity().
     */
    public class DataEntity {
        /**
         * pageSize and totalRows are stored as given; nothing here checks them against
         * rows.size().
         */
        private int pageSize;
        private int totalRows;
        private List<RowsEntity> rows;

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        /**
         * Stores the list reference that is passed in, so later changes the caller makes to that
         * list show up through getRows.
         */
        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalRows() {
            return totalRows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * Also a non-static inner class, so each row needs an enclosing DataEntity instance to
         * exist.
         */
        public class RowsEntity {

            private String id;
            private String aVideoImg;
            private String answer;
            /**
             * The count is held as a String, not a number, so callers must parse it before doing
             * arithmetic.
             */
            private String starCount;
            private String qnickName;
            private int qId;
            private String qImg;
            private String qcompany;
            private String qposition;
            private String content;
            private int calltime;

            /**
             * getqImg and getQImg both read the same qImg field, and setqImg and setQImg both
             * write it, so a value set through either spelling is returned by both getters.
             */
            public String getqImg() {
                return qImg;
            }

            public void setqImg(String qImg) {
                this.qImg = qImg;
            }

            /**
             * Like qImg, the qId field has two getter and two setter spellings (getqId/getQId,
             * setqId/setQId) that all share one field.
             */
            public int getqId() {
                return qId;
            }

            public void setqId(int qId) {
                this.qId = qId;
            }

            public String getaVideoImg() {
                return aVideoImg;
            }

            public void setaVideoImg(String aVideoImg) {
                this.aVideoImg = aVideoImg;
            }

            public String getStarCount() {
                return starCount;
            }

            public void setStarCount(String starCount) {
                this.starCount = starCount;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setQcompany(String qcompany) {
                this.qcompany = qcompany;
            }

            public void setQnickName(String qnickName) {
                this.qnickName = qnickName;
            }

            public void setQImg(String qImg) {
                this.qImg = qImg;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setQId(int qId) {
                this.qId = qId;
            }

            public void setQposition(String qposition) {
                this.qposition = qposition;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCalltime(int calltime) {
                this.calltime = calltime;
            }

            public String getQcompany() {
                return qcompany;
            }

            public String getQnickName() {
                return qnickName;
            }

            public String getQImg() {
                return qImg;
            }

            public String getId() {
                return id;
            }

            public int getQId() {
                return qId;
            }

            public String getQposition() {
                return qposition;
            }

            public String getContent() {
                return content;
            }

            public int getCalltime() {
                return calltime;
            }
        }
    }
}
