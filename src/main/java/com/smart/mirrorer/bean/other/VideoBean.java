/*
 * Two-level holder: VideoBean carries an int status, a message string and one DataBean. The static
 * nested DataBean carries string ids, text, image and room values, two long values and several int
 * codes. Every member is a plain getter or setter with no checks or derived values, so callers
 * read getData() first and then the DataBean getters.
 */
package com.smart.mirrorer.bean.other;

public class VideoBean {

    /**
     * Null until setData runs, so callers must check it before reaching any DataBean getter.
     */
    private DataBean data;
    private String msg;
    /**
     * Defaults to 0 when never set. It is unrelated to DataBean's own status field; setting one
     * leaves the other unchanged.
     */
    private int status;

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

    /**
     * Static, so a DataBean can be created and filled without any enclosing VideoBean instance.
     */
    public static class DataBean {

        private String qiniu;
        private String qId;
        private String qVideoImg;
        private int status;
        private int shelves;
        private int usquare;
        private String id;
        private String content;
        /**
         * vDate and vCreateDate are longs, unlike the int fields, so values beyond the int range
         * fit; both default to 0 when unset.
         */
        private long vDate;
        private String aId;
        private long vCreateDate;
        private int qiniuCode;
        private int square;
        private String questionType;
        private String room;
        private int notice;

        public String getQiniu() {
            return qiniu;
        }

        public void setQiniu(String qiniu) {
            this.qiniu = qiniu;
        }

        /**
         * Accessor names capitalise the letter after the one-letter prefix (qId gives getQId and
         * setQId), and the same pattern holds for qVideoImg, vDate, vCreateDate and aId.
         */
        public String getQId() {
            return qId;
        }

        public void setQId(String qId) {
            this.qId = qId;
        }

        public String getQVideoImg() {
            return qVideoImg;
        }

        public void setQVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getShelves() {
            return shelves;
        }

        public void setShelves(int shelves) {
            this.shelves = shelves;
        }

        public int getUsquare() {
            return usquare;
        }

        public void setUsquare(int usquare) {
            this.usquare = usquare;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getVDate() {
            return vDate;
        }

        public void setVDate(long vDate) {
            this.vDate = vDate;
        }

        public long getVCreateDate() {
            return vCreateDate;
        }

        public void setVCreateDate(long vCreateDate) {
            this.vCreateDate = vCreateDate;
        }

        public String getAId() {
            return aId;
        }

        public void setAId(String aId) {
            this.aId = aId;
        }

        public int getQiniuCode() {
            return qiniuCode;
        }

        public void setQiniuCode(int qiniuCode) {
            this.qiniuCode = qiniuCode;
        }

        public int getSquare() {
            return square;
        }

        public void setSquare(int square) {
            this.square = square;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }
    }
}
