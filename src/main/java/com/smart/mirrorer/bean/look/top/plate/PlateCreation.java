/*
 * Models one page of server results as pageSize, totalRows and a list of RowsEntity items, each a
 * record with q-prefixed and a-prefixed profile fields, counters, int flags and media links. Only
 * RowsEntity implements Parcelable; the page wrapper does not, so single rows or lists of rows,
 * not the page, can travel in an Android Parcel. A row is written field by field in writeToParcel
 * and rebuilt through CREATOR, which calls the protected Parcel constructor; both must handle the
 * same 29 fields in the same order.
 */
package com.smart.mirrorer.bean.look.top.plate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlateCreation {

    /**
     * Taken straight from the setter; nothing here compares it with the size of rows.
     */
    private int pageSize;
    private int totalRows;
    /**
     * Null until setRows runs; setRows keeps the caller's list reference, so later changes to that
     * list show through getRows.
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
     * Static nested class, so rows exist without a PlateCreation instance; its only constructor
     * takes a Parcel and is protected, so code outside this package and its subclasses gets rows
     * through CREATOR.
     */
    public static class RowsEntity implements Parcelable {
        private String aVideoImg;//图片url
        private int isLike;
        private String content;
        private String aposition;
        private String shelves;//科系
        private String acompany;//公司
        private int likeCount;
        private String aImg;//头像
        private String datetime;
        private int watch;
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
        private String anickName;
        private int qiniuCode;
        private int commentCount;
        private String vUrl;
        private String qVideoImg;//视频封面
        private int calltime;
        /**
         * The only double in the row; it is parceled with writeDouble, and reading it with any
         * other type would misalign every field after it.
         */
        private double starCount;
        private String field;
        private int chat;

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAposition(String aposition) {
            this.aposition = aposition;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        public void setAcompany(String acompany) {
            this.acompany = acompany;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * Accessor spelled with capital A and I, so bean introspection derives the property name
         * AImg, while the field is aImg.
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

        public void setQiniuCode(int qiniuCode) {
            this.qiniuCode = qiniuCode;
        }

        public void setWatch(int watch) {
            this.watch = watch;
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

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        public int getIsLike() {
            return isLike;
        }

        public String getContent() {
            return content;
        }

        public String getAposition() {
            return aposition;
        }

        public String getShelves() {
            return shelves;
        }

        public String getAcompany() {
            return acompany;
        }

        public int getLikeCount() {
            return likeCount;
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

        public String getAnickName() {
            return anickName;
        }


        public int getQiniuCode() {
            return qiniuCode;
        }

        public int getWatch() {
            return watch;
        }

        /**
         * Spelled with a lowercase a after get, so bean introspection derives the property
         * aVideoImg, matching the field name.
         */
        public String getaVideoImg() {
            return aVideoImg;
        }

        public void setaVideoImg(String aVideoImg) {
            this.aVideoImg = aVideoImg;
        }

        public String getQVideoImg() {
            return qVideoImg;
        }

        public void setQVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }


        public int getChat() {
            return chat;
        }

        public void setChat(int chat) {
            this.chat = chat;
        }

        /**
         * Rebuilds a row by reading values in exactly the order writeToParcel wrote them, since a
         * Parcel holds no field names and each read takes the next value by position. For example,
         * the first readInt yields isLike and the next readString yields acompany; swapping two
         * lines here without the same swap in writeToParcel hands values to the wrong fields or
         * reads a String where an int was written.
         */
        protected RowsEntity(Parcel in) {
            isLike = in.readInt();
            acompany = in.readString();
            likeCount = in.readInt();
            aposition = in.readString();
            shelves = in.readString();
            content = in.readString();
            aImg = in.readString();
            datetime = in.readString();
            answerCount = in.readInt();
            id = in.readString();
            qposition = in.readString();
            aId = in.readInt();
            qcompany = in.readString();
            qnickName = in.readString();
            qImg = in.readString();
            isPurchase = in.readInt();
            qId = in.readInt();
            room = in.readString();
            commentCount = in.readInt();
            vUrl = in.readString();
            calltime = in.readInt();
            starCount = in.readDouble();
            field = in.readString();
            qiniuCode = in.readInt();
            watch = in.readInt();
            // qVideoImg comes before aVideoImg in the stream, unlike the field declarations; this
            // order must follow writeToParcel, not the field list.
            qVideoImg = in.readString();
            aVideoImg = in.readString();
            chat = in.readInt();
            anickName = in.readString();
        }

        /**
         * Returns 0, declaring no file descriptors among the parceled values, which are only ints,
         * Strings and one double.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 29 fields by position: ints with writeInt, Strings with writeString and
         * starCount with writeDouble; flags is ignored. A field added to the class must be written
         * here and read at the same position in the Parcel constructor, or it is lost when the row
         * is parceled.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(isLike);
            // writeString accepts null, and the matching readString then returns null, so unset
            // String fields come back as null.
            dest.writeString(acompany);
            dest.writeInt(likeCount);
            dest.writeString(aposition);
            dest.writeString(shelves);
            dest.writeString(content);
            dest.writeString(aImg);
            dest.writeString(datetime);
            dest.writeInt(answerCount);
            dest.writeString(id);
            dest.writeString(qposition);
            dest.writeInt(aId);
            dest.writeString(qcompany);
            dest.writeString(qnickName);
            dest.writeString(qImg);
            dest.writeInt(isPurchase);
            dest.writeInt(qId);
            dest.writeString(room);
            dest.writeInt(commentCount);
            dest.writeString(vUrl);
            dest.writeInt(calltime);
            dest.writeDouble(starCount);
            dest.writeString(field);
            dest.writeInt(qiniuCode);
            dest.writeInt(watch);
            dest.writeString(qVideoImg);
            dest.writeString(aVideoImg);
            dest.writeInt(chat);
            dest.writeString(anickName);
        }


        /**
         * Factory Android uses to rebuild rows when a Parcel holding them is unmarshalled; it must
         * be public, static and named CREATOR.
         */
        public static final Creator<RowsEntity> CREATOR = new Creator<RowsEntity>() {
            @Override
            public RowsEntity createFromParcel(Parcel in) {
                return new RowsEntity(in);
            }

            @Override
            public RowsEntity[] newArray(int size) {
                return new RowsEntity[size];
            }
        };
    }
}
