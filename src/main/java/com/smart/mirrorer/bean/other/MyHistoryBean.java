/*
 * Holds one page of history rows with its paging numbers total, totalRows, pageSize and lastID,
 * plus a list of RowsBean. RowsBean is a flat holder of ints and strings describing one entry,
 * with question-side fields prefixed q and answer-side fields prefixed a. No method here computes,
 * converts or checks a value: each getter returns the stored field and each setter replaces it, so
 * any meaning given to an int code lives in the code that reads these objects.
 */
package com.smart.mirrorer.bean.other;

import java.util.List;

public class MyHistoryBean {

    /**
     * total and totalRows are separate fields set independently; nothing here keeps them equal.
     */
    private int total;
    private int totalRows;
    private int pageSize;
    /**
     * Stored as given; it is not derived from the ids in rows.
     */
    private int lastID;
    /**
     * Null until setRows runs; getRows hands back the same list reference.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public int getLastID() {
        return lastID;
    }

    public void setLastID(int lastID) {
        this.lastID = lastID;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so a RowsBean can be created without a MyHistoryBean instance, unlike
     * the inner classes in PageUserBean.
     */
    public static class RowsBean {

        /**
         * qId is an int while id below is a String, so the two cannot be compared without a
         * conversion.
         */
        private int qId;
        private String id;
        /**
         * Flag-like values such as qisfollow, isPurchase, isLike and aisfollow are kept as int
         * rather than boolean; an unset one reads as 0, and the class defines no meaning for any
         * particular value.
         */
        private int qisfollow;
        /**
         * Kept as a plain int; no unit or range is enforced here.
         */
        private int calltime;
        private int videotype;
        private String qVideoImg;
        private int questionclose;
        private int videoworth;
        private String aImg;
        private String aVideoImg;
        private String aposition;
        private String qnickName;
        private String qImg;
        private String acompany;
        private String anickName;
        private int stockholder;
        private int questionid;
        private String content;
        private int isPurchase;
        private int aId;
        private int auid;
        private int watch;
        private int aisfollow;
        private int answerCount;
        private int isLike;
        /**
         * Stored as text with no format check.
         */
        private String vUrl;
        private int starCount;
        private int controlstatus;

        public int getStockholder() {
            return stockholder;
        }

        public void setStockholder(int stockholder) {
            this.stockholder = stockholder;
        }

        /**
         * Accessors capitalize the one-letter prefix, so qId gets getQId and setQId and aImg gets
         * getAImg; new fields with such a prefix should follow the same pattern so the pairs stay
         * consistent.
         */
        public int getQId() {
            return qId;
        }

        public void setQId(int qId) {
            this.qId = qId;
        }

        public int getAuid() {
            return auid;
        }

        public void setAuid(int auid) {
            this.auid = auid;
        }

        public String getQImg() {
            return qImg;
        }

        public void setQImg(String qImg) {
            this.qImg = qImg;
        }

        public int getAisfollow() {
            return aisfollow;
        }

        public void setAisfollow(int aisfollow) {
            this.aisfollow = aisfollow;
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

        public int getQisfollow() {
            return qisfollow;
        }

        public void setQisfollow(int qisfollow) {
            this.qisfollow = qisfollow;
        }

        public int getCalltime() {
            return calltime;
        }

        public void setCalltime(int calltime) {
            this.calltime = calltime;
        }

        public int getQuestionclose() {
            return questionclose;
        }

        public void setQuestionclose(int questionclose) {
            this.questionclose = questionclose;
        }

        public int getVideotype() {
            return videotype;
        }

        public void setVideotype(int videotype) {
            this.videotype = videotype;
        }

        public int getVideoworth() {
            return videoworth;
        }

        public void setVideoworth(int videoworth) {
            this.videoworth = videoworth;
        }

        public int getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        public String getAVideoImg() {
            return aVideoImg;
        }

        public void setAVideoImg(String aVideoImg) {
            this.aVideoImg = aVideoImg;
        }

        public String getQVideoImg() {
            return qVideoImg;
        }

        public void setQVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }

        public String getAnickName() {
            return anickName;
        }

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public String getQnickName() {
            return qnickName;
        }

        public void setQnickName(String qnickName) {
            this.qnickName = qnickName;
        }

        public int getQuestionid() {
            return questionid;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAposition() {
            return aposition;
        }

        public void setAposition(String aposition) {
            this.aposition = aposition;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public int getAId() {
            return aId;
        }

        public void setAId(int aId) {
            this.aId = aId;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getVUrl() {
            return vUrl;
        }

        public void setVUrl(String vUrl) {
            this.vUrl = vUrl;
        }

        public String getAcompany() {
            return acompany;
        }

        public void setAcompany(String acompany) {
            this.acompany = acompany;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public int getControlstatus() {
            return controlstatus;
        }

        public void setControlstatus(int controlstatus) {
            this.controlstatus = controlstatus;
        }
    }
}
