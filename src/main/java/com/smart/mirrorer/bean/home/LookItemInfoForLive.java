/*
 * Holds one page of rows along with totalRows and pageSize counters. Unlike its rows, the outer
 * class is not Parcelable, so only single RowsBean objects or lists of them can go into a Parcel.
 * Each RowsBean flattens its 22 fields in writeToParcel, and its Parcel constructor reads them
 * back in the same order, starting with chat as a long.
 */
package com.smart.mirrorer.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Has only the implicit no-arg constructor, so the counters start at 0 and rows at null until set.
 */
public class LookItemInfoForLive {

    private int totalRows;
    private int pageSize;

    /**
     * Null until setRows is called; this class never parcels it.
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
     * Shares many field names with LookItemInfo4Hot.RowsBean but not its Parcel layout. Here chat
     * is a long and starCount a float, and there are fewer fields, so a Parcel written by one
     * class cannot be read by the other.
     */
    public static class RowsBean implements Parcelable {

        private int isLike;
        private int likeCount;
        /**
         * Carried with writeLong and readLong; both parcel methods must keep that width.
         */
        private long chat;
        private String qVideoImg;
        private int qId;
        private String anickName;
        private String qposition;
        private String qImg;
        private String qnickName;
        private String aImg;
        private String aposition;
        private String id;
        private String content;
        private String field;
        private int answerCount;
        private int aId;
        /**
         * A float carried with writeFloat and readFloat; changing it to double means changing both
         * parcel methods together.
         */
        private float starCount;
        private String acompany;
        private String qcompany;
        private long datetime;
        private String room;
        private String aVideoImg;

        /**
         * Leaves ints and longs at 0, starCount at 0.0 and Strings null, so isLike() returns
         * false.
         */
        public RowsBean() {
        }

        /**
         * Reads in writeToParcel's order, which differs from the declaration order: chat comes
         * first, and aVideoImg sits between starCount and acompany. A read of the wrong width,
         * such as readInt for chat, would shift every later value.
         */
        protected RowsBean(Parcel in) {
            chat = in.readLong();
            qVideoImg = in.readString();
            isLike = in.readInt();
            likeCount = in.readInt();
            qId = in.readInt();
            anickName = in.readString();
            qposition = in.readString();
            qImg = in.readString();
            qnickName = in.readString();
            aImg = in.readString();
            aposition = in.readString();
            id = in.readString();
            content = in.readString();
            field = in.readString();
            answerCount = in.readInt();
            aId = in.readInt();
            starCount = in.readFloat();
            aVideoImg = in.readString();
            acompany = in.readString();
            qcompany = in.readString();
            datetime = in.readLong();
            room = in.readString();

        }

        /**
         * createFromParcel hands the Parcel to the protected constructor; newArray returns an
         * array of nulls of the given size.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public long getChat() {
            return chat;
        }

        public void setChat(long Chat) {
            this.chat = Chat;
        }

        public String getQVideoImg() {
            return qVideoImg;
        }

        public void setQVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }

        public float getStarCount() {
            return starCount;
        }

        public void setStarCount(float StarCount) {
            this.starCount = StarCount;
        }

        /**
         * True only when isLike is exactly 1; 0 or any other value gives false.
         */
        public boolean isLike(){
            return isLike == 1;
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

        public String getaVideoImg() {
            return aVideoImg;
        }

        public void setaVideoImg(String aVideoImg) {
            this.aVideoImg = aVideoImg;
        }

        @Override
        public int describeContents() {
            // Zero: no file descriptors among the fields.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order and widths must match the Parcel constructor field for field. Null Strings are
            // written as null and read back as null.
            dest.writeLong(chat);
            dest.writeString(qVideoImg);
            dest.writeInt(isLike);
            dest.writeInt(likeCount);
            dest.writeInt(qId);
            dest.writeString(anickName);
            dest.writeString(qposition);
            dest.writeString(qImg);
            dest.writeString(qnickName);
            dest.writeString(aImg);
            dest.writeString(aposition);
            dest.writeString(id);
            dest.writeString(content);
            dest.writeString(field);
            dest.writeInt(answerCount);
            dest.writeInt(aId);
            dest.writeFloat(starCount);
            dest.writeString(aVideoImg);
            dest.writeString(acompany);
            dest.writeString(qcompany);
            dest.writeLong(datetime);
            dest.writeString(room);
        }
    }
}
