/*
 * Carries one page of the home video list: two paging ints plus a list of rows, each row
 * describing a question, its answer video and the people on both sides. The outer bean and each
 * RowsBean implement Serializable and offer only getters and setters. The exceptions are two
 * boolean helpers on RowsBean that turn integer flags into true or false. The outer toString
 * renders the list through each row's own toString, so one log line shows every field of every
 * row.
 */
package com.smart.mirrorer.bean.video;

import java.io.Serializable;
import java.util.List;

/**
 * 首页视频列表的Api接口返回
 */
public class VideoListItemBean implements Serializable{

    /**
     * Neither int is checked and no page count is derived here; a caller dividing totalRows by
     * pageSize must guard against pageSize 0, which int division turns into an
     * ArithmeticException.
     */
    private int totalRows;
    private int pageSize;
    /**
     * rows stays null until setRows is called, and getRows hands back the stored list itself, so
     * changes a caller makes to it show up in this bean.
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
     * A null rows prints as "null"; otherwise the list's toString calls RowsBean.toString for each
     * element, which makes the string long for a full page.
     */
    @Override
    public String toString() {
        return "VideoListItemBean{" +
                "totalRows=" + totalRows +
                ", pageSize=" + pageSize +
                ", rows=" + rows +
                '}';
    }

    /**
     * One list entry. Per the inline notes, fields prefixed a describe the answering side and
     * fields prefixed q the asking side. Flags are kept as ints, so values other than 0 and 1 pass
     * through unchanged.
     */
    public static class RowsBean implements Serializable{

        private String aVideoImg; // 视频封面
        private int likeCount; // 点赞数
        private String anickName; // 昵称
        private String qVideoImg; // 问题视频封面
        private int watch; // 1观看了2没有
        private String shelves; // 视频发布时间
        private int aisfollow;  // 是否关注0,1
        private int commentCount; // 评论数
        private String aImg;  // 头像
        private String aposition; // 职位
        /**
         * The question id is a String while aId and qId are ints, so code matching ids across
         * these fields must convert one side.
         */
        private String id; // 问题id
        private String content; // 问题内容
        private String field; // 领域
        private int answerCount; // 回答数
        private int qisfollow; // 是否关注0,1
        private int isLike; // 是否点赞0，1
        private int aId; // 讲师id
        private String acompany; // 公司
        private String vUrl; // 视频地址
        /**
         * Kept as the raw int; no helper here maps it to the states in the note, so each caller
         * compares against those numbers itself.
         */
        private int qiniuCode; // 七牛码率100为转码中，7为转码失败，6为有max视频地址，2为有sd地址
        private int calltime; // 被呼叫次数
        private double starCount; // 评分
        private int questionclose; // 是否可发送邀请
        private int videoworth; // 单价
        private int isPurchase; // 1已经购买了，需要显示视频，0为未购买
        /**
         * datetime is a long while shelves is a String, so the two times arrive in different forms
         * and nothing here converts between them.
         */
        private long datetime; // 解答时间
        private String room; // 房间号
        private int qId; // 提问者id
        private String qImg; // 提问者头像
        private int chat; // 是否开通私信0，1
        private String qcompany; // 提问者的公司
        private String qposition; // 提问者的职位
        private String qnickName; // 提问者的昵称
        /**
         * charge keeps the received text, currency sign included, so testing for a free video
         * means reading text rather than comparing a number; videoworth is a separate int.
         */
        private String charge; // "charge": "0元", 如果返回为0则为免费视频
        private int videotype;

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public int getVideotype() {
            return videotype;
        }

        public void setVideotype(int videotype) {
            this.videotype = videotype;
        }

        /**
         * Returns true only when isLike is exactly 1; 0, 2 or any other value reads as not liked.
         * getIsLike reads the same field as the raw int.
         */
        public boolean isLike(){
            return isLike == 1;
        }


        /**
         * True only when isPurchase equals 1, and any other value yields false; with no boolean
         * setter, marking a purchase means calling setIsPurchase(1).
         */
        public boolean isPay(){
           return this.isPurchase == 1;
        }


        /**
         * Accessors capitalise the letter after get or set, as getAVideoImg does for aVideoImg;
         * JavaBeans introspection keeps two leading capitals, so tools that work by property name
         * see AVideoImg.
         */
        public String getAVideoImg() {
            return aVideoImg;
        }

        public void setAVideoImg(String aVideoImg) {
            this.aVideoImg = aVideoImg;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getAnickName() {
            return anickName;
        }

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        public String getQVideoImg() {
            return qVideoImg;
        }

        public void setQVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public String getShelves() {
            return shelves;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        public int getAisfollow() {
            return aisfollow;
        }

        public void setAisfollow(int aisfollow) {
            this.aisfollow = aisfollow;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getAImg() {
            return aImg;
        }

        public void setAImg(String aImg) {
            this.aImg = aImg;
        }

        public String getAposition() {
            return aposition;
        }

        public void setAposition(String aposition) {
            this.aposition = aposition;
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

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public int getQisfollow() {
            return qisfollow;
        }

        public void setQisfollow(int qisfollow) {
            this.qisfollow = qisfollow;
        }

        public int getIsLike() {
            return isLike;
        }

        /**
         * Changing isLike does not touch likeCount: with likeCount 4, setIsLike(1) leaves 4 until
         * setLikeCount(5) is called.
         */
        public void setIsLike(int isLike) {
            this.isLike = isLike;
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

        public String getVUrl() {
            return vUrl;
        }

        public void setVUrl(String vUrl) {
            this.vUrl = vUrl;
        }

        public int getQiniuCode() {
            return qiniuCode;
        }

        public void setQiniuCode(int qiniuCode) {
            this.qiniuCode = qiniuCode;
        }

        public int getCalltime() {
            return calltime;
        }

        public void setCalltime(int calltime) {
            this.calltime = calltime;
        }

        public double getStarCount() {
            return starCount;
        }

        public void setStarCount(double starCount) {
            this.starCount = starCount;
        }

        public int getQuestionclose() {
            return questionclose;
        }

        public void setQuestionclose(int questionclose) {
            this.questionclose = questionclose;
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

        public long getDatetime() {
            return datetime;
        }

        public void setDatetime(long datetime) {
            this.datetime = datetime;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public int getQId() {
            return qId;
        }

        public void setQId(int qId) {
            this.qId = qId;
        }

        public String getQImg() {
            return qImg;
        }

        public void setQImg(String qImg) {
            this.qImg = qImg;
        }

        public int getChat() {
            return chat;
        }

        public void setChat(int chat) {
            this.chat = chat;
        }

        public String getQcompany() {
            return qcompany;
        }

        public void setQcompany(String qcompany) {
            this.qcompany = qcompany;
        }

        public String getQposition() {
            return qposition;
        }

        public void setQposition(String qposition) {
            this.qposition = qposition;
        }

        public String getQnickName() {
            return qnickName;
        }

        public void setQnickName(String qnickName) {
            this.qnickName = qnickName;
        }

        /**
         * Lists every field in declaration order with String fields in single quotes, so a null
         * String shows as 'null'.
         */
        @Override
        public String toString() {
            return "RowsBean{" +
                    "aVideoImg='" + aVideoImg + '\'' +
                    ", likeCount=" + likeCount +
                    ", anickName='" + anickName + '\'' +
                    ", qVideoImg='" + qVideoImg + '\'' +
                    ", watch=" + watch +
                    ", shelves='" + shelves + '\'' +
                    ", aisfollow=" + aisfollow +
                    ", commentCount=" + commentCount +
                    ", aImg='" + aImg + '\'' +
                    ", aposition='" + aposition + '\'' +
                    ", id='" + id + '\'' +
                    ", content='" + content + '\'' +
                    ", field='" + field + '\'' +
                    ", answerCount=" + answerCount +
                    ", qisfollow=" + qisfollow +
                    ", isLike=" + isLike +
                    ", aId=" + aId +
                    ", acompany='" + acompany + '\'' +
                    ", vUrl='" + vUrl + '\'' +
                    ", qiniuCode=" + qiniuCode +
                    ", calltime=" + calltime +
                    ", starCount=" + starCount +
                    ", questionclose=" + questionclose +
                    ", videoworth=" + videoworth +
                    ", isPurchase=" + isPurchase +
                    ", datetime=" + datetime +
                    ", room='" + room + '\'' +
                    ", qId=" + qId +
                    ", qImg='" + qImg + '\'' +
                    ", chat=" + chat +
                    ", qcompany='" + qcompany + '\'' +
                    ", qposition='" + qposition + '\'' +
                    ", qnickName='" + qnickName + '\'' +
                    '}';
        }
    }
}
