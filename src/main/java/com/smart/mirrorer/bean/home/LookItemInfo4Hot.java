/*
 * Holds one page of list results with its rows and carries both through Android Parcels. The outer
 * class keeps four paging counters and a list of RowsBean. Its writeToParcel writes the counters
 * and then the list, and its Parcel constructor reads them back in the same order, passing each
 * row to RowsBean.CREATOR. Each RowsBean does the same for its own 43 fields, so every Parcel
 * constructor must read in exactly the order its writeToParcel writes. Besides plain accessors,
 * RowsBean turns two int flags into booleans.
 */
package com.smart.mirrorer.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Its only constructor is protected and takes a Parcel, so outside its package and subclasses an
 * instance comes from CREATOR.createFromParcel; the setters can then change the counters and rows.
 */
public class LookItemInfo4Hot implements Parcelable{
    /**
     * Declared first but parcelled third, after totalRows and pageSize.
     */
    private int lastID;
    private int total;

    /**
     * Paging counters that are only stored and parcelled; nothing here checks them against the
     * size of rows.
     */
    private int totalRows;
    private int pageSize;

    /**
     * May be null: writeTypedList records a null list and createTypedArrayList returns null for
     * it, so callers of getRows must check before iterating.
     */
    private List<RowsBean> rows;

    /**
     * Reads totalRows, pageSize, lastID, total and then the rows, matching writeToParcel. All four
     * counters are ints, so swapping two reads would raise no error and would silently put one
     * counter's value into another.
     */
    protected LookItemInfo4Hot(Parcel in) {
        totalRows = in.readInt();
        pageSize = in.readInt();
        lastID = in.readInt();
        total = in.readInt();
        // Each element is rebuilt by RowsBean.CREATOR into a new ArrayList, not into the list
        // instance that was written.
        rows = in.createTypedArrayList(RowsBean.CREATOR);
    }

    /**
     * Required by the Parcelable contract: createFromParcel hands the Parcel to the protected
     * constructor, and newArray returns an array of the given size with every slot null.
     */
    public static final Creator<LookItemInfo4Hot> CREATOR = new Creator<LookItemInfo4Hot>() {
        @Override
        public LookItemInfo4Hot createFromParcel(Parcel in) {
            return new LookItemInfo4Hot(in);
        }

        @Override
        public LookItemInfo4Hot[] newArray(int size) {
            return new LookItemInfo4Hot[size];
        }
    };

    public int getLastID() {
        return lastID;
    }

    public void setLastID(int lastID) {
        this.lastID = lastID;
    }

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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors; neither this class nor its rows
        // writes any.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. A new field must go at the same position here and in
        // the Parcel constructor, or every later value shifts.
        dest.writeInt(totalRows);
        dest.writeInt(pageSize);
        dest.writeInt(lastID);
        dest.writeInt(total);
        // Writes the row count, or -1 for a null list, and then each row through
        // RowsBean.writeToParcel.
        dest.writeTypedList(rows);
    }

    /**
     * One row of the page, holding text and numeric values. It can be built empty with the public
     * no-arg constructor and filled by setters, or rebuilt from a Parcel.
     */
    public static class RowsBean implements Parcelable{
        /**
         * Read as a flag by isLike(): only the value 1 counts as set.
         */
        private int isLike;
        private int likeCount;
        /**
         * Read as a flag by isPay(): only the value 1 counts as set.
         */
        private int isPurchase;
        private String qVideoImg;
        private String remark;
        private int starScore;
        private int qId;
        private String anickName;
        private String qposition;
        private String qImg;
        private String shelves;
        private int chat;
        private String qnickName;
        private String aImg;
        private String aposition;
        private String id;
        private String content;
        private String field;
        /**
         * Parcelled right after field, though declared apart from it.
         */
        private int fieldId;
        private int answerCount;
        private int aId;
        private String acompany;
        private String vUrl;
        private int qiniuCode;
        private int calltime;
        /**
         * Carried with writeDouble and readDouble, unlike the int starScore.
         */
        private double starCount;
        private String qcompany;
        /**
         * Carried as a long, so values outside the int range survive the round trip.
         */
        private long datetime;
        private String room;
        private String aVideoImg;


        private int usquare;
        private int square;
        private int watch;
        private int commentCount;
        private int aisfollow;
        private int qisfollow;

        private int status;
        private int videoworth;
        private int videotype;
        private int stockholder;
        private String charge;
        /**
         * A String kept apart from the int qId; the two are set and parcelled independently.
         */
        private String questionid;
        private int unlockCount;

        /**
         * Reads all 43 fields in writeToParcel's order, which is not the declaration order (watch
         * and commentCount come first). A new field must be added at matching positions in both
         * methods. Strings written as null come back as null.
         */
        protected RowsBean(Parcel in) {
            watch = in.readInt();
            commentCount = in.readInt();
            qVideoImg = in.readString();
            isLike = in.readInt();
            likeCount = in.readInt();
            isPurchase = in.readInt();
            aisfollow = in.readInt();
            qisfollow = in.readInt();
            aVideoImg = in.readString();
            remark = in.readString();
            starScore = in.readInt();
            qId = in.readInt();
            anickName = in.readString();
            qposition = in.readString();
            qImg = in.readString();
            shelves = in.readString();
            chat = in.readInt();
            qnickName = in.readString();
            aImg = in.readString();
            aposition = in.readString();
            id = in.readString();
            content = in.readString();
            field = in.readString();
            fieldId = in.readInt();
            answerCount = in.readInt();
            aId = in.readInt();
            acompany = in.readString();
            vUrl = in.readString();
            qiniuCode = in.readInt();
            calltime = in.readInt();
            // Must stay readDouble to match writeDouble; a read of any other width here would
            // misalign every field after it.
            starCount = in.readDouble();
            qcompany = in.readString();
            datetime = in.readLong();
            room = in.readString();
            usquare = in.readInt();
            square = in.readInt();
            videoworth = in.readInt();
            videotype = in.readInt();
            unlockCount = in.readInt();
            status = in.readInt();
            charge = in.readString();
            questionid = in.readString();
            stockholder = in.readInt();
        }

        public int getFieldId() {
            return fieldId;
        }

        public void setFieldId(int fieldId) {
            this.fieldId = fieldId;
        }

        public int getStockholder() {
            return stockholder;
        }

        public void setStockholder(int stockholder) {
            this.stockholder = stockholder;
        }

        public int getAisfollow() {
            return aisfollow;
        }

        public void setAisfollow(int aisfollow) {
            this.aisfollow = aisfollow;
        }

        public int getQisfollow() {
            return qisfollow;
        }

        public void setQisfollow(int qisfollow) {
            this.qisfollow = qisfollow;
        }

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * getqVideoImg/getQVideoImg and setqVideoImg/setQVideoImg use the same field, as do the
         * lower- and upper-case pairs for qId, qImg, aImg, aId and vUrl. A value set through one
         * spelling is seen through the other.
         */
        public String getqVideoImg() {
            return qVideoImg;
        }

        public void setqVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }

        public int getqId() {
            return qId;
        }

        public void setqId(int qId) {
            this.qId = qId;
        }

        public String getqImg() {
            return qImg;
        }

        public void setqImg(String qImg) {
            this.qImg = qImg;
        }

        public String getaImg() {
            return aImg;
        }

        public void setaImg(String aImg) {
            this.aImg = aImg;
        }

        public int getaId() {
            return aId;
        }

        public void setaId(int aId) {
            this.aId = aId;
        }

        public String getvUrl() {
            return vUrl;
        }

        public void setvUrl(String vUrl) {
            this.vUrl = vUrl;
        }

        public String getaVideoImg() {
            return aVideoImg;
        }

        public void setaVideoImg(String aVideoImg) {
            this.aVideoImg = aVideoImg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public int getUnlockCount() {
            return unlockCount;
        }

        public void setUnlockCount(int unlockCount) {
            this.unlockCount = unlockCount;
        }

        public int getVideotype() {
            return videotype;
        }

        public void setVideotype(int videotype) {
            this.videotype = videotype;
        }

        /**
         * Leaves every int and the long at 0, starCount at 0.0 and every String null, so isLike()
         * and isPay() both return false on a fresh row.
         */
        public RowsBean() {

        }

        public int getUsquare() {
            return usquare;
        }

        public void setUsquare(int usquare) {
            this.usquare = usquare;
        }

        public int getSquare() {
            return square;
        }

        public void setSquare(int square) {
            this.square = square;
        }


        public String getQVideoImg() {
            return qVideoImg;
        }

        public void setQVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStarScore() {
            return starScore;
        }

        public void setStarScore(int starScore) {
            this.starScore = starScore;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        /**
         * Example: isLike of 1 gives true, while 0, 2 or -1 all give false.
         */
        public boolean isLike(){
            return isLike == 1;
        }

        /**
         * Same test on isPurchase: true only for exactly 1.
         */
        public boolean isPay(){
            return isPurchase == 1;
        }

        public int getQId() {
            return qId;
        }

        public void setQId(int QId) {
            this.qId = QId;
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

        public void setQposition(String QPosition) {
            this.qposition = QPosition;
        }

        public String getQImg() {
            return qImg;
        }

        public void setQImg(String QImg) {
            this.qImg = QImg;
        }

        public String getShelves() {
            return shelves;
        }

        public void setShelves(String Shelves) {
            this.shelves = Shelves;
        }

        public int getChat() {
            return chat;
        }

        public void setChat(int Chat) {
            this.chat = Chat;
        }

        public String getQnickName() {
            return qnickName;
        }

        public void setQnickName(String QnickName) {
            this.qnickName = QnickName;
        }

        public String getAImg() {
            return aImg;
        }

        public void setAImg(String AImg) {
            this.aImg = AImg;
        }

        public String getAposition() {
            return aposition;
        }

        public void setAposition(String APosition) {
            this.aposition = APosition;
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

        public void setContent(String Content) {
            this.content = Content;
        }

        public String getField() {
            return field;
        }

        public void setField(String Field) {
            this.field = Field;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int AnswerCount) {
            this.answerCount = AnswerCount;
        }

        public int getAId() {
            return aId;
        }

        public void setAId(int AId) {
            this.aId = AId;
        }

        public String getAcompany() {
            return acompany;
        }

        public void setAcompany(String Acompany) {
            this.acompany = Acompany;
        }

        public String getVUrl() {
            return vUrl;
        }

        public void setVUrl(String VUrl) {
            this.vUrl = VUrl;
        }

        public int getQiniuCode() {
            return qiniuCode;
        }

        public void setQiniuCode(int QiniuCode) {
            this.qiniuCode = QiniuCode;
        }

        public int getCalltime() {
            return calltime;
        }

        public void setCalltime(int Calltime) {
            this.calltime = Calltime;
        }

        public double getStarCount() {
            return starCount;
        }

        public void setStarCount(double StarCount) {
            this.starCount = StarCount;
        }

        public String getQcompany() {
            return qcompany;
        }

        public void setQcompany(String Qcompany) {
            this.qcompany = Qcompany;
        }

        public long getDatetime() {
            return datetime;
        }

        public void setDatetime(long Datetime) {
            this.datetime = Datetime;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String Room) {
            this.room = Room;
        }

        public int getVideoworth() {
            return videoworth;
        }

        public void setVideoworth(int videoworth) {
            this.videoworth = videoworth;
        }

        @Override
        public String toString() {
            // Covers only the fields from isLike through room. fieldId, aVideoImg, watch,
            // commentCount, the follow flags, status, charge, questionid and the rest do not
            // appear in the text.
            return "RowsBean{" +
                    "isLike=" + isLike +
                    ", likeCount=" + likeCount +
                    ", isPurchase=" + isPurchase +
                    ", qVideoImg='" + qVideoImg + '\'' +
                    ", remark='" + remark + '\'' +
                    ", starScore=" + starScore +
                    ", qId=" + qId +
                    ", anickName='" + anickName + '\'' +
                    ", qposition='" + qposition + '\'' +
                    ", qImg='" + qImg + '\'' +
                    ", shelves='" + shelves + '\'' +
                    ", chat=" + chat +
                    ", qnickName='" + qnickName + '\'' +
                    ", aImg='" + aImg + '\'' +
                    ", aposition='" + aposition + '\'' +
                    ", id='" + id + '\'' +
                    ", content='" + content + '\'' +
                    ", field='" + field + '\'' +
                    ", answerCount=" + answerCount +
                    ", aId=" + aId +
                    ", acompany='" + acompany + '\'' +
                    ", vUrl='" + vUrl + '\'' +
                    ", qiniuCode=" + qiniuCode +
                    ", calltime=" + calltime +
                    ", starCount=" + starCount +
                    ", qcompany='" + qcompany + '\'' +
                    ", datetime=" + datetime +
                    ", room='" + room + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // Zero: none of the row fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirrors the Parcel constructor field for field. starCount is written as a double and
            // datetime as a long; these are the only values that are neither int nor String.
            dest.writeInt(watch);
            dest.writeInt(commentCount);
            dest.writeString(qVideoImg);
            dest.writeInt(isLike);
            dest.writeInt(likeCount);
            dest.writeInt(isPurchase);
            dest.writeInt(aisfollow);
            dest.writeInt(qisfollow);
            dest.writeString(aVideoImg);
            dest.writeString(remark);
            dest.writeInt(starScore);
            dest.writeInt(qId);
            dest.writeString(anickName);
            dest.writeString(qposition);
            dest.writeString(qImg);
            dest.writeString(shelves);
            dest.writeInt(chat);
            dest.writeString(qnickName);
            dest.writeString(aImg);
            dest.writeString(aposition);
            dest.writeString(id);
            dest.writeString(content);
            dest.writeString(field);
            dest.writeInt(fieldId);
            dest.writeInt(answerCount);
            dest.writeInt(aId);
            dest.writeString(acompany);
            dest.writeString(vUrl);
            dest.writeInt(qiniuCode);
            dest.writeInt(calltime);
            dest.writeDouble(starCount);
            dest.writeString(qcompany);
            dest.writeLong(datetime);
            dest.writeString(room);
            dest.writeInt(usquare);
            dest.writeInt(square);
            dest.writeInt(videoworth);
            dest.writeInt(videotype);
            dest.writeInt(unlockCount);
            dest.writeInt(status);
            dest.writeString(charge);
            dest.writeString(questionid);
            dest.writeInt(stockholder);
        }

        /**
         * The outer class uses this through createTypedArrayList to rebuild each row of its list.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                // Gives an array of nulls of the requested size for Parcel readers to fill.
                return new RowsBean[size];
            }
        };
    }
}
