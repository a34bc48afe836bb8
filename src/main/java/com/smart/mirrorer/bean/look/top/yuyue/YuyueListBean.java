/*
 * Holds a status code, a message and one page of rows, each a RowsBean carrying two sets of
 * profile fields (the q-prefixed and a-prefixed names, images, positions and companies) plus a
 * booking time. YuyueListBean wraps DataBean, which holds the row count, page size and row list.
 * Every member is a plain field with a getter and setter, and nothing is validated or derived.
 * Until set, int and long fields read as 0 and object fields as null, so a caller reading
 * getData().getRows() must handle null at either step.
 */
package com.smart.mirrorer.bean.look.top.yuyue;

import com.smart.mirrorer.bean.look.top.TopData;

import java.util.List;

public class YuyueListBean {

    /**
     * Null until setData is called; getData returns this same instance, so changes made through it
     * are seen by this bean.
     */
    private DataBean data;
    /**
     * Stored exactly as given; this class gives no value any meaning.
     */
    private int status;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * totalRows and pageSize are stored independently and no page count is computed, so a
         * caller needing one derives it, e.g. 45 rows at pageSize 20 gives 3 pages by ceiling
         * division.
         */
        private int totalRows;
        private int pageSize;
        private List<RowsBean> rows;

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Stores the list reference itself, not a copy, so later changes to the caller's list show
         * up through getRows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Each row also carries whatever state TopData declares; the fields below add to it.
         */
        public static class RowsBean extends TopData {

            /**
             * qId and aId are ints while id is a String, so the three ids cannot be compared
             * without conversion.
             */
            private int qId;
            private String qposition;
            private String anickName;
            private String qImg;
            private String shelves;
            private String bookingtimeStr;
            private String qnickName;
            private String aImg;
            private String id;
            private String aposition;
            private int aId;
            private String acompany;
            /**
             * bookingtime and bookingtimeStr are set separately and neither setter updates the
             * other, so the two can disagree if only one is written.
             */
            private long bookingtime;
            private String qcompany;
            /**
             * Defaults to 0 when never set; no range is enforced.
             */
            private int steps;
            private String headImgUrl;
            private String company;
            private String position;
            private String nickName;

            /**
             * Covers only the fields declared in RowsBean, not any inherited from TopData; a null
             * string prints as null inside the quotes, e.g. qImg='null'.
             */
            @Override
            public String toString() {
                return "RowsBean{" +
                        "qId=" + qId +
                        ", qposition='" + qposition + '\'' +
                        ", anickName='" + anickName + '\'' +
                        ", qImg='" + qImg + '\'' +
                        ", shelves='" + shelves + '\'' +
                        ", bookingtimeStr='" + bookingtimeStr + '\'' +
                        ", qnickName='" + qnickName + '\'' +
                        ", aImg='" + aImg + '\'' +
                        ", id='" + id + '\'' +
                        ", aposition='" + aposition + '\'' +
                        ", aId=" + aId +
                        ", acompany='" + acompany + '\'' +
                        ", bookingtime=" + bookingtime +
                        ", qcompany='" + qcompany + '\'' +
                        ", steps=" + steps +
                        ", headImgUrl='" + headImgUrl + '\'' +
                        ", company='" + company + '\'' +
                        ", position='" + position + '\'' +
                        ", nickName='" + nickName + '\'' +
                        '}';
            }

            public int getSteps() {
                return steps;
            }

            public void setSteps(int steps) {
                this.steps = steps;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * Accessor names capitalise the letter after the prefix, so field qId is read by
             * getQId and aImg by getAImg.
             */
            public int getQId() {
                return qId;
            }

            public void setQId(int qId) {
                this.qId = qId;
            }

            public String getQposition() {
                return qposition;
            }

            public void setQposition(String qposition) {
                this.qposition = qposition;
            }

            public String getAnickName() {
                return anickName;
            }

            public void setAnickName(String anickName) {
                this.anickName = anickName;
            }

            public String getQImg() {
                return qImg;
            }

            public void setQImg(String qImg) {
                this.qImg = qImg;
            }

            public String getShelves() {
                return shelves;
            }

            public void setShelves(String shelves) {
                this.shelves = shelves;
            }

            public String getBookingtimeStr() {
                return bookingtimeStr;
            }

            public void setBookingtimeStr(String bookingtimeStr) {
                this.bookingtimeStr = bookingtimeStr;
            }

            public String getQnickName() {
                return qnickName;
            }

            public void setQnickName(String qnickName) {
                this.qnickName = qnickName;
            }

            public String getAImg() {
                return aImg;
            }

            public void setAImg(String aImg) {
                this.aImg = aImg;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAposition() {
                return aposition;
            }

            public void setAposition(String aposition) {
                this.aposition = aposition;
            }

            public int getAId() {
                return aId;
            }

            public void setAId(int aId) {
                this.aId = aId;
            }

            public String getAcompany() {
                return acompany;
            }

            public void setAcompany(String acompany) {
                this.acompany = acompany;
            }

            public long getBookingtime() {
                return bookingtime;
            }

            public void setBookingtime(long bookingtime) {
                this.bookingtime = bookingtime;
            }

            public String getQcompany() {
                return qcompany;
            }

            public void setQcompany(String qcompany) {
                this.qcompany = qcompany;
            }
        }
    }
}
