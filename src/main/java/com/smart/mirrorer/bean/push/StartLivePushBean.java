/*
 * Holds a push message: string type and status, a long time and one DataBean. The DataBean holds
 * two people's q- and a-prefixed nicknames, positions, companies, images and star counts, plus int
 * ids, a string vid, content, room, hub and several int values. There are only plain getters and
 * setters, so values are stored exactly as given and nothing is checked.
 */
package com.smart.mirrorer.bean.push;

public class StartLivePushBean {

    private String type;
    private String status;
    /**
     * Null until setData runs, so callers must check it before reading DataBean fields.
     */
    private DataBean data;
    /**
     * A long that defaults to 0 when never set.
     */
    private long time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Static nested class, so it can be built and filled on its own.
     */
    public static class DataBean {

        private String qnickName;
        private String anickName;
        private String qposition;
        private String acompany;
        private String vid;
        /**
         * qId and aid are ints while vid is a String, so the ids here use different types.
         */
        private int qId;
        private int aid;
        private String qImg;
        private String aposition;
        private int question;
        private int chat;
        private int build;
        private String hub;
        private int answer;
        private String content;
        /**
         * qstarCount and astarCount are doubles, so fractional ratings are kept.
         */
        private double qstarCount;
        private double astarCount;
        private String room;
        private String aImg;
        /**
         * This inner status is an int while the outer status is a String; they are separate fields
         * with no link between them.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAnickName() {
            return anickName;
        }

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        public String getQposition() {
            return qposition;
        }

        public void setQposition(String qposition) {
            this.qposition = qposition;
        }

        public String getQImg() {
            return qImg;
        }

        public void setQImg(String qImg) {
            this.qImg = qImg;
        }

        public int getAnswer() {
            return answer;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }

        public String getHub() {
            return hub;
        }

        public void setHub(String hub) {
            this.hub = hub;
        }

        public int getChat() {
            return chat;
        }

        public void setChat(int chat) {
            this.chat = chat;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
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

        /**
         * The parameter is named qImg but writes aImg, the field that both getAImg and getaImg
         * return.
         */
        public void setAImg(String qImg) {
            this.aImg = qImg;
        }

        public double getQstarCount() {
            return qstarCount;
        }

        public void setQstarCount(double qstarCount) {
            this.qstarCount = qstarCount;
        }

        public String getAposition() {
            return aposition;
        }

        public void setAposition(String aposition) {
            this.aposition = aposition;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getAstarCount() {
            return astarCount;
        }

        public void setAstarCount(double astarCount) {
            this.astarCount = astarCount;
        }

        public int getQuestion() {
            return question;
        }

        public void setQuestion(int question) {
            this.question = question;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        /**
         * Second accessor pair for qImg: getqImg/setqImg and getQImg/setQImg read and write the
         * same field, so a change made through either spelling is seen by the other.
         */
        public String getqImg() {
            return qImg;
        }

        public void setqImg(String qImg) {
            this.qImg = qImg;
        }

        /**
         * Likewise getaImg/setaImg share the aImg field with getAImg/setAImg.
         */
        public String getaImg() {
            return aImg;
        }

        public void setaImg(String aImg) {
            this.aImg = aImg;
        }

        public String getAcompany() {
            return acompany;
        }

        public void setAcompany(String acompany) {
            this.acompany = acompany;
        }

        public int getBuild() {
            return build;
        }

        public void setBuild(int build) {
            this.build = build;
        }

        /**
         * getqId and setqId are the only accessors for qId here; there is no getQId spelling as in
         * VideoBean.DataBean.
         */
        public int getqId() {
            return qId;
        }

        public void setqId(int qId) {
            this.qId = qId;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }
}
