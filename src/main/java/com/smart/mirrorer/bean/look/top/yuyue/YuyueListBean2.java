/*
 * Holds one page of rows like YuyueListBean.DataBean, but with no status or message around it and
 * with every row field, ids and booking time included, typed as String. RowsEntity is a non-static
 * inner class, so an instance can only be made through an existing YuyueListBean2, as outer.new
 * RowsEntity(). Fields are plain storage with no validation; unset ones read as 0 or null.
 */
package com.smart.mirrorer.bean.look.top.yuyue;

import java.util.List;

public class YuyueListBean2 {

    /**
     * pageSize and totalRows are stored independently; nothing here checks that rows holds at most
     * pageSize entries.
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
     * Keeps the caller's list reference rather than copying it.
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
     * Not static, so each RowsEntity holds a hidden reference to the YuyueListBean2 that created
     * it; unlike RowsBean it neither extends TopData nor overrides toString.
     */
    public class RowsEntity {

        private String qId;
        private String aposition;
        private String id;
        private String aImg;
        private String qImg;
        private String bookingtimeStr;
        private String aId;
        private String acompany;
        private String qnickName;
        /**
         * A String here, unlike the long in YuyueListBean's rows, so numeric use needs parsing,
         * and Long.parseLong throws on null or non-digit text.
         */
        private String bookingtime;
        private String qposition;
        private String anickName;

        public void setQcompany(String qcompany) {
            this.qcompany = qcompany;
        }

        public void setQnickName(String qnickName) {
            this.qnickName = qnickName;
        }

        public void setAcompany(String acompany) {
            this.acompany = acompany;
        }

        private String qcompany;

        public void setQId(String qId) {
            this.qId = qId;
        }

        public void setAposition(String aposition) {
            this.aposition = aposition;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAImg(String aImg) {
            this.aImg = aImg;
        }

        public void setQImg(String qImg) {
            this.qImg = qImg;
        }

        public void setBookingtimeStr(String bookingtimeStr) {
            this.bookingtimeStr = bookingtimeStr;
        }

        public void setAId(String aId) {
            this.aId = aId;
        }

        public void setBookingtime(String bookingtime) {
            this.bookingtime = bookingtime;
        }

        public void setQposition(String qposition) {
            this.qposition = qposition;
        }

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        public String getQId() {
            return qId;
        }

        public String getAposition() {
            return aposition;
        }

        public String getId() {
            return id;
        }

        public String getAImg() {
            return aImg;
        }

        public String getQImg() {
            return qImg;
        }

        public String getBookingtimeStr() {
            return bookingtimeStr;
        }

        public String getAId() {
            return aId;
        }

        public String getQnickName() {
            return qnickName;
        }

        public String getAcompany() {
            return acompany;
        }

        public String getBookingtime() {
            return bookingtime;
        }

        public String getQcompany() {
            return qcompany;
        }

        public String getQposition() {
            return qposition;
        }

        public String getAnickName() {
            return anickName;
        }
    }
}
