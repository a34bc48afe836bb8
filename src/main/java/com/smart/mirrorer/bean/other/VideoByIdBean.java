/*
 * Holds one record: an outer int status, a message and a DataEntity. DataEntity gathers two sets
 * of q- and a-prefixed profile fields (nickname, company, position, image, int id), plus a string
 * id, content, datetime, room, video URL, counts, a star value, money and several int codes. Every
 * member is a plain setter or getter that stores or returns exactly what it holds. DataEntity is a
 * non-static inner class, so each instance belongs to an enclosing VideoByIdBean and cannot be
 * constructed without one.
 */
package com.smart.mirrorer.bean.other;

public class VideoByIdBean {

    /**
     * Null until setData is called; the outer status and msg are kept separately from it.
     */
    private DataEntity data;
    private String msg;
    private int status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Not static, so creating one needs an existing outer instance (outer.new DataEntity()),
     * unlike the static nested DataBean in VideoBean.
     */
    public class DataEntity {

        /**
         * An int rather than a boolean, and the class keeps whatever number it is given without
         * limiting it to 0 or 1.
         */
        private int isLike;
        private String acompany;
        private int likeCount;
        private String aposition;
        private String content;
        private String aImg;
        /**
         * Kept as a String, unlike the long date fields in VideoBean.DataBean, so any parsing or
         * formatting is left to the caller.
         */
        private String datetime;
        private int answerCount;
        private String id;
        private String qposition;
        /**
         * aId and qId are ints while id is a String, so the two people's ids and the record id use
         * different types.
         */
        private int aId;
        private String qcompany;
        private String qnickName;
        private String qImg;
        private int qId;
        private String room;
        private int calltime;
        private int commentCount;
        private String vUrl;
        /**
         * starCount and money are doubles, so fractional values such as 4.5 are kept, with the
         * usual rounding of binary floating point.
         */
        private double starCount;
        private double money;
        private String field;
        private int qiniuCode;
        private int watch;
        private String qVideoImg;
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

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * The parameter is spelled AImg, but it assigns the aImg field, the same one getAImg
         * returns.
         */
        public void setAImg(String AImg) {
            this.aImg = AImg;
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

        public void setQId(int qId) {
            this.qId = qId;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public void setCalltime(int calltime) {
            this.calltime = calltime;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * The value is stored as given; no URL format check happens here.
         */
        public void setVUrl(String vUrl) {
            this.vUrl = vUrl;
        }

        public void setStarCount(double starCount) {
            this.starCount = starCount;
        }

        public void setMoney(double money) {
            this.money = money;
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

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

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

        public int getQId() {
            return qId;
        }

        public String getRoom() {
            return room;
        }

        public int getCalltime() {
            return calltime;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getVUrl() {
            return vUrl;
        }

        public double getStarCount() {
            return starCount;
        }

        public double getMoney() {
            return money;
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

        public String getAnickName() {
            return anickName;
        }
    }
}
