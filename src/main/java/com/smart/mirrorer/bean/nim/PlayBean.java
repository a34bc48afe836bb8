/*
 * Holds a status code, a message string and a DataBean payload, and lets both the outer object and
 * the payload be flattened into and rebuilt from an Android Parcel so they can travel between
 * components in Intents or Bundles. Instances are filled through setters, or through the protected
 * constructors when the framework calls the static CREATOR fields. The getters and setters only
 * copy values, except DataBean.isLike(), which turns a stored int into a boolean. Each
 * writeToParcel and its matching constructor must read and write the same fields in the same
 * order.
 */
package com.smart.mirrorer.bean.nim;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outer holder; only status and msg take part in its own parcel round trip.
 */
public class PlayBean implements Parcelable {

    private DataBean data;
    private int status;
    private String msg;

    /**
     * Reads status first and then msg, the exact order writeToParcel writes them; Parcel reads are
     * positional, so swapping the two would put the message bytes into the int.
     */
    protected PlayBean(Parcel in) {
        status = in.readInt();
        msg = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild PlayBean objects, so
     * the field name and its static, public modifiers must stay as they are.
     */
    public static final Creator<PlayBean> CREATOR = new Creator<PlayBean>() {
        @Override
        public PlayBean createFromParcel(Parcel in) {
            return new PlayBean(in);
        }

        @Override
        public PlayBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the framework fills
            // it by calling createFromParcel for each element.
            return new PlayBean[size];
        }
    };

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

    @Override
    public int describeContents() {
        // Zero tells the framework that the flattened form holds no file descriptors or other
        // special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int then a string, which the Parcel constructor reads back in that order; any
        // field added here must be read at the same position there.
        dest.writeInt(status);
        dest.writeString(msg);
    }

    @Override
    public String toString() {
        // Concatenating data calls DataBean.toString(), or appends the text "null" when no payload
        // has been set.
        return "PlayBean{" +
                "data=" + data +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Payload with a large set of string, int, long and double fields; a no-arg constructor plus
     * setters build it in code, and the Parcel constructor rebuilds it from writeToParcel's
     * output.
     */
    public static class DataBean implements Parcelable {

        private String nickName;
        private String headImgUrl;
        private int id;
        private String msg;
        private String theme;
        private int answerId;
        private long themeTime;
        private int qid;
        private int aid;
        private String vid;
        /**
         * Java names are case-sensitive, so qId is a separate field from qid above; both are
         * written to and read from the parcel on their own.
         */
        private int qId;
        private String anickName;

        /**
         * True only when the stored int is exactly 1; 0, 2 or -1 all give false, while getIsLike()
         * returns the raw number.
         */
        public boolean isLike() {
            return isLike == 1;
        }

        /**
         * Reads the uid field declared further down; Java allows a method to use a field declared
         * later in the class.
         */
        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        private int uid;
        private int status;
        private String qposition;
        private String qImg;
        private int answer;
        private int buid;
        private int chat;
        private String hub;
        private String qnickName;
        private String aImg;
        private double qstarCount;
        private String aposition;
        private String content;
        private int isLike;
        /**
         * Separate from the lower-case aid field; getaId/setaId and getAId/setAId both work on
         * this one.
         */
        private int aId;
        private String acompany;
        private double starCount;
        private String qcompany;
        private int question;
        private String room;
        private int build;
        private String field;
        private int fieldId;
        private String questionid;
        private String charge;
        private int acalltime;
        private int likeCount;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getAnswerId() {
            return answerId;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

        public long getThemeTime() {
            return themeTime;
        }

        public void setThemeTime(long themeTime) {
            this.themeTime = themeTime;
        }

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getBuild() {
            return build;
        }

        public void setBuild(int build) {
            this.build = build;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public int getFieldId() {
            return fieldId;
        }

        public void setFieldId(int fieldId) {
            this.fieldId = fieldId;
        }

        public String getQuestionid() {
            return questionid;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public int getAcalltime() {
            return acalltime;
        }

        public void setAcalltime(int acalltime) {
            this.acalltime = acalltime;
        }

        /**
         * getqId and getQId further down both return the same qId field, and setqId and setQId
         * both assign it, so either spelling reaches one value.
         */
        public int getqId() {
            return qId;
        }

        public void setqId(int qId) {
            this.qId = qId;
        }

        /**
         * Shares the qImg field with getQImg/setQImg below; a write through either setter is seen
         * by both getters.
         */
        public String getqImg() {
            return qImg;
        }

        public void setqImg(String qImg) {
            this.qImg = qImg;
        }

        /**
         * Shares the aImg field with getAImg/setAImg below.
         */
        public String getaImg() {
            return aImg;
        }

        public void setaImg(String aImg) {
            this.aImg = aImg;
        }

        /**
         * Shares the aId field with getAId/setAId below; it does not touch the aid field.
         */
        public int getaId() {
            return aId;
        }

        public void setaId(int aId) {
            this.aId = aId;
        }

        public int getQId() {
            return qId;
        }

        public void setQId(int qId) {
            this.qId = qId;
        }

        public String getAnickName() {
            return anickName;
        }

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getQposition() {
            return qposition;
        }

        public void setQposition(String qposition) {
            this.qposition = qposition;
        }

        public int getAnswer() {
            return answer;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }

        public int getBuid() {
            return buid;
        }

        public void setBuid(int buid) {
            this.buid = buid;
        }

        public int getChat() {
            return chat;
        }

        public void setChat(int chat) {
            this.chat = chat;
        }

        public String getHub() {
            return hub;
        }

        public void setHub(String hub) {
            this.hub = hub;
        }

        public String getQnickName() {
            return qnickName;
        }

        public void setQnickName(String qnickName) {
            this.qnickName = qnickName;
        }

        public String getQImg() {
            return qImg;
        }

        public void setQImg(String qImg) {
            this.qImg = qImg;
        }

        public String getAImg() {
            return aImg;
        }

        public void setAImg(String aImg) {
            this.aImg = aImg;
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

        /**
         * Returns the raw stored number, for example 1 or 0; callers who only need a yes/no answer
         * can use isLike().
         */
        public int getIsLike() {
            return isLike;
        }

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

        public double getStarCount() {
            return starCount;
        }

        public void setStarCount(double starCount) {
            this.starCount = starCount;
        }

        public String getQcompany() {
            return qcompany;
        }

        public void setQcompany(String qcompany) {
            this.qcompany = qcompany;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 39 fields as a flat sequence with no names or tags, so DataBean(Parcel) must
         * read them with the same types in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickName);
            dest.writeString(this.headImgUrl);
            dest.writeInt(this.id);
            dest.writeString(this.msg);
            dest.writeString(this.theme);
            dest.writeInt(this.answerId);
            // themeTime is written as a long and read back with readLong; writing it with writeInt
            // would shift every later read by four bytes.
            dest.writeLong(this.themeTime);
            dest.writeInt(this.qid);
            dest.writeInt(this.aid);
            dest.writeString(this.vid);
            dest.writeInt(this.qId);
            dest.writeString(this.anickName);
            dest.writeInt(this.status);
            dest.writeString(this.qposition);
            dest.writeString(this.qImg);
            dest.writeInt(this.answer);
            dest.writeInt(this.buid);
            dest.writeInt(this.chat);
            dest.writeString(this.hub);
            dest.writeString(this.qnickName);
            dest.writeString(this.aImg);
            // Both star counts are doubles and go through writeDouble, matching the readDouble
            // calls in the Parcel constructor.
            dest.writeDouble(this.qstarCount);
            dest.writeString(this.aposition);
            dest.writeString(this.content);
            dest.writeInt(this.isLike);
            dest.writeInt(this.aId);
            dest.writeString(this.acompany);
            dest.writeDouble(this.starCount);
            dest.writeString(this.qcompany);
            dest.writeInt(this.question);
            dest.writeString(this.room);
            dest.writeInt(this.build);
            dest.writeString(this.field);
            dest.writeInt(this.fieldId);
            dest.writeString(this.questionid);
            dest.writeString(this.charge);
            dest.writeInt(this.acalltime);
            dest.writeInt(this.likeCount);
            // uid is declared in the middle of the class but is written last, and the constructor
            // also reads it last; a new field should be appended after it in both places.
            dest.writeInt(this.uid);
        }

        /**
         * Lets callers create an empty payload and fill it field by field with the setters;
         * numeric fields start at 0 and strings at null.
         */
        public DataBean() {
        }

        /**
         * Reads each field back in the same order and with the same type as writeToParcel wrote
         * it; a null string written with writeString comes back as null.
         */
        protected DataBean(Parcel in) {
            this.nickName = in.readString();
            this.headImgUrl = in.readString();
            this.id = in.readInt();
            this.msg = in.readString();
            this.theme = in.readString();
            this.answerId = in.readInt();
            this.themeTime = in.readLong();
            this.qid = in.readInt();
            this.aid = in.readInt();
            this.vid = in.readString();
            this.qId = in.readInt();
            this.anickName = in.readString();
            this.status = in.readInt();
            this.qposition = in.readString();
            this.qImg = in.readString();
            this.answer = in.readInt();
            this.buid = in.readInt();
            this.chat = in.readInt();
            this.hub = in.readString();
            this.qnickName = in.readString();
            this.aImg = in.readString();
            this.qstarCount = in.readDouble();
            this.aposition = in.readString();
            this.content = in.readString();
            // isLike is restored as the raw int, so isLike() gives the same answer after a round
            // trip, such as 1 giving true on both sides.
            this.isLike = in.readInt();
            this.aId = in.readInt();
            this.acompany = in.readString();
            this.starCount = in.readDouble();
            this.qcompany = in.readString();
            this.question = in.readInt();
            this.room = in.readString();
            this.build = in.readInt();
            this.field = in.readString();
            this.fieldId = in.readInt();
            this.questionid = in.readString();
            this.charge = in.readString();
            this.acalltime = in.readInt();
            this.likeCount = in.readInt();
            // Last read, matching the final writeInt(uid) in writeToParcel.
            this.uid = in.readInt();
        }

        /**
         * Android finds this nested CREATOR by name when it rebuilds DataBean elements from a
         * parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public String toString() {
            // Builds a debug string with the fields in an order of their own, different from the
            // parcel order; string values appear in single quotes and unset ones print as null.
            return "DataBean{" +
                    "nickName='" + nickName + '\'' +
                    ", headImgUrl='" + headImgUrl + '\'' +
                    ", id=" + id +
                    ", msg='" + msg + '\'' +
                    ", theme='" + theme + '\'' +
                    ", answerId=" + answerId +
                    ", themeTime=" + themeTime +
                    ", uid=" + uid +
                    ", qid=" + qid +
                    ", aid=" + aid +
                    ", vid='" + vid + '\'' +
                    ", qId=" + qId +
                    ", anickName='" + anickName + '\'' +
                    ", status=" + status +
                    ", qposition='" + qposition + '\'' +
                    ", qImg='" + qImg + '\'' +
                    ", answer=" + answer +
                    ", buid=" + buid +
                    ", chat=" + chat +
                    ", hub='" + hub + '\'' +
                    ", qnickName='" + qnickName + '\'' +
                    ", aImg='" + aImg + '\'' +
                    ", qstarCount=" + qstarCount +
                    ", aposition='" + aposition + '\'' +
                    ", content='" + content + '\'' +
                    ", isLike=" + isLike +
                    ", aId=" + aId +
                    ", acompany='" + acompany + '\'' +
                    ", starCount=" + starCount +
                    ", qcompany='" + qcompany + '\'' +
                    ", question=" + question +
                    ", room='" + room + '\'' +
                    ", build=" + build +
                    ", likeCount=" + likeCount +
                    ", field='" + field + '\'' +
                    ", questionid='" + questionid + '\'' +
                    ", charge='" + charge + '\'' +
                    ", acalltime=" + acalltime +
                    '}';
        }
    }

}
