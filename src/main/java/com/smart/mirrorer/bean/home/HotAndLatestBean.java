/*
 * Holds one page of results: two int counters and a list of RowsEntity items. Each item is a flat
 * set of 28 fields (16 strings, 11 ints, one double) with a getter and setter apiece. The counters
 * and the list are stored exactly as set, and nothing checks that totalRows or pageSize agree with
 * the list's size. Each accessor reads or writes its field directly with no conversion, so unset
 * ints read 0, the double reads 0.0, and strings and the list read null.
 */
package com.smart.mirrorer.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotAndLatestBean {

    /**
     * Both counters keep whatever the setter received, including zero or negative values; no
     * paging arithmetic is done here.
     */
    private int pageSize;
    private int totalRows;
    /**
     * Held by reference: getRows returns this same list, so callers that modify it change the
     * bean's contents.
     */
    private List<RowsEntity> rows;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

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
     * Inner class, not static: each RowsEntity keeps a reference to an enclosing HotAndLatestBean,
     * and creating one with new needs an outer instance, as in outer.new RowsEntity().
     */
    public class RowsEntity implements Parcelable {

        /**
         * Flags and counts are plain ints, and this class gives no boolean view of isLike or
         * isPurchase, so callers compare the raw value themselves.
         */
        private int isLike;
        private String acompany;
        private int likeCount;
        private String aposition;
        private String shelves;
        private String content;
        private String aImg;
        /**
         * datetime is kept as a String here, unlike the long datetime in LookItemInfo.RowsEntity,
         * so code that treats it as a number cannot be shared between the two row types.
         */
        private String datetime;
        private int answerCount;
        private String id;
        private String qposition;
        private int aId;
        private String qcompany;
        private String qnickName;
        private String qImg;
        private int isPurchase;
        private int qId;
        private String room;
        private int commentCount;
        private String vUrl;
        private int calltime;
        /**
         * starCount is the one double; every other numeric field is an int.
         */
        private double starCount;
        private String field;
        private int qiniuCode;
        private int watch;
        private String qVideoImg;
        private int chat;
        private String anickName;

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public void setAcompany(String acompany) {
            this.acompany = acompany;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setAposition(String aposition) {
            this.aposition = aposition;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Accessor names capitalise the letter after a one-letter prefix: setAImg and getAImg for
         * aImg, setVUrl and getVUrl for vUrl. Anything matching by accessor name must use these
         * spellings.
         */
        public void setAImg(String aImg) {
            this.aImg = aImg;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQposition(String qposition) {
            this.qposition = qposition;
        }

        /**
         * aId and qId are ints while id is a String, so the three identifiers are not
         * interchangeable without conversion.
         */
        public void setAId(int aId) {
            this.aId = aId;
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

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        public void setQId(int qId) {
            this.qId = qId;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setVUrl(String vUrl) {
            this.vUrl = vUrl;
        }

        public void setCalltime(int calltime) {
            this.calltime = calltime;
        }

        public void setStarCount(double starCount) {
            this.starCount = starCount;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setQiniuCode(int qiniuCode) {
            this.qiniuCode = qiniuCode;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public void setQVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }

        public void setChat(int chat) {
            this.chat = chat;
        }

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        /**
         * Getters return fields unchanged; a String getter returns null for any field never set.
         */
        public int getIsLike() {
            return isLike;
        }

        public String getAcompany() {
            return acompany;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getAposition() {
            return aposition;
        }

        public String getShelves() {
            return shelves;
        }

        public String getContent() {
            return content;
        }

        public String getAImg() {
            return aImg;
        }

        public String getDatetime() {
            return datetime;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public String getId() {
            return id;
        }

        public String getQposition() {
            return qposition;
        }

        public int getAId() {
            return aId;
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

        public int getIsPurchase() {
            return isPurchase;
        }

        public int getQId() {
            return qId;
        }

        public String getRoom() {
            return room;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getVUrl() {
            return vUrl;
        }

        public int getCalltime() {
            return calltime;
        }

        public double getStarCount() {
            return starCount;
        }

        public String getField() {
            return field;
        }

        public int getQiniuCode() {
            return qiniuCode;
        }

        public int getWatch() {
            return watch;
        }

        public String getQVideoImg() {
            return qVideoImg;
        }

        public int getChat() {
            return chat;
        }

        public String getAnickName() {
            return anickName;
        }

        /**
         * Returning 0 states that the contents hold no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
