/*
 * Holds one page of recommended entries: a total row count, a page size and a list of RowsBean
 * items, each carrying ids, texts, URLs, counts and flags for an asking side and an answering
 * side. Both classes are plain holders with only getters and setters. Nothing here parcels,
 * validates or converts the data, so every field keeps its Java default of 0 or null until a
 * setter fills it. Getters hand back the stored values, and the stored list, as they are.
 */
package com.smart.mirrorer.bean.conversation;

import java.util.List;

/**
 *
 * 推荐的数据
 */

public class RecommedDailyDataBean {

    /**
     * These are counts for the whole result and for this page. rows may hold fewer items than
     * pageSize, and nothing here keeps the three values consistent.
     */
    private int totalRows;
    private int pageSize;
    /**
     * rows stays null until setRows is called. getRows returns this same list, so edits made by a
     * caller change the bean.
     */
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

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Unlike QuestionToBeBean.RowsBean, this row type does not implement Parcelable, so it cannot
     * be written into a Parcel or read back from one as it stands.
     */
    public static class RowsBean {

        /**
         * Many fields come in ask and answer pairs, such as askname and answername, askheadpic and
         * answerheadpic, askcompany and answercompany. Each field maps one to one to a getter and
         * setter, so a new field needs both accessors added by hand.
         */
        private String askname;
        private String askheadpic;
        private int answerid;
        private int id;
        private String videopicurl;
        private String answerposition;
        private int asksex;
        private int videotype;
        /**
         * isPurchase, isLike, answerisfollow, askisfollow and offlineFlag are stored as int rather
         * than boolean, so the type puts no limit on their values, and an unset one reads as 0.
         */
        private int isPurchase;
        private String askphone;
        /**
         * remarkCount, watch, rewardCount and likeCount are plain ints with no bounds checks, so
         * their setters accept any int, including negative values.
         */
        private int remarkCount;
        private String answername;
        private int videoorigin;
        private int watch;
        private String answerphone;
        private int answerisfollow;
        private int sortnumber;
        private int rewardCount;
        private String askcompany;
        private String content;
        private String field;
        private String videourl;
        private int isLike;
        private String askposition;
        private int askid;
        private String answercompany;
        private int likeCount;
        /**
         * videoid is held as a String, unlike the int id, askid and answerid fields, so it cannot
         * be compared with them without conversion.
         */
        private String videoid;
        private int answersex;
        /**
         * createdate is the only long field here. It is stored exactly as given, with no date
         * handling in this class.
         */
        private long createdate;
        private String answerheadpic;
        private int offlineFlag;
        /**
         * field holds text and fieldId holds a number for the same row, and the class does nothing
         * to keep the two in step.
         */
        private int fieldId;

        public int getFieldId() {
            return fieldId;
        }

        public void setFieldId(int fieldId) {
            this.fieldId = fieldId;
        }

        public int getOfflineFlag() {
            return offlineFlag;
        }

        public void setOfflineFlag(int offlineFlag) {
            this.offlineFlag = offlineFlag;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getAskisfollow() {
            return askisfollow;
        }

        public void setAskisfollow(int askisfollow) {
            this.askisfollow = askisfollow;
        }

        /**
         * askisfollow is declared after its accessors, which Java allows. It is still an ordinary
         * instance field that defaults to 0.
         */
        private int askisfollow;

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }


        public String getAskname() {
            return askname;
        }

        public void setAskname(String askname) {
            this.askname = askname;
        }

        public String getAskheadpic() {
            return askheadpic;
        }

        public void setAskheadpic(String askheadpic) {
            this.askheadpic = askheadpic;
        }

        public int getAnswerid() {
            return answerid;
        }

        public void setAnswerid(int answerid) {
            this.answerid = answerid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVideopicurl() {
            return videopicurl;
        }

        public void setVideopicurl(String videopicurl) {
            this.videopicurl = videopicurl;
        }

        public String getAnswerposition() {
            return answerposition;
        }

        public void setAnswerposition(String answerposition) {
            this.answerposition = answerposition;
        }

        public int getAsksex() {
            return asksex;
        }

        public void setAsksex(int asksex) {
            this.asksex = asksex;
        }

        public int getVideotype() {
            return videotype;
        }

        public void setVideotype(int videotype) {
            this.videotype = videotype;
        }

        public int getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        public String getAskphone() {
            return askphone;
        }

        public void setAskphone(String askphone) {
            this.askphone = askphone;
        }

        public int getRemarkCount() {
            return remarkCount;
        }

        public void setRemarkCount(int remarkCount) {
            this.remarkCount = remarkCount;
        }

        public String getAnswername() {
            return answername;
        }

        public void setAnswername(String answername) {
            this.answername = answername;
        }

        public int getVideoorigin() {
            return videoorigin;
        }

        public void setVideoorigin(int videoorigin) {
            this.videoorigin = videoorigin;
        }

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public String getAnswerphone() {
            return answerphone;
        }

        public void setAnswerphone(String answerphone) {
            this.answerphone = answerphone;
        }

        public int getAnswerisfollow() {
            return answerisfollow;
        }

        public void setAnswerisfollow(int answerisfollow) {
            this.answerisfollow = answerisfollow;
        }

        public int getSortnumber() {
            return sortnumber;
        }

        public void setSortnumber(int sortnumber) {
            this.sortnumber = sortnumber;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }

        public String getAskcompany() {
            return askcompany;
        }

        public void setAskcompany(String askcompany) {
            this.askcompany = askcompany;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getAskposition() {
            return askposition;
        }

        public void setAskposition(String askposition) {
            this.askposition = askposition;
        }

        public int getAskid() {
            return askid;
        }

        public void setAskid(int askid) {
            this.askid = askid;
        }

        public String getAnswercompany() {
            return answercompany;
        }

        public void setAnswercompany(String answercompany) {
            this.answercompany = answercompany;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public int getAnswersex() {
            return answersex;
        }

        public void setAnswersex(int answersex) {
            this.answersex = answersex;
        }

        public String getAnswerheadpic() {
            return answerheadpic;
        }

        public void setAnswerheadpic(String answerheadpic) {
            this.answerheadpic = answerheadpic;
        }
    }
}
