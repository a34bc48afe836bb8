/*
 * Holds one page of results: two int counters and a list of RowsEntity rows. RowsEntity is
 * Parcelable, so a row can be written to and rebuilt from an Android Parcel. writeToParcel writes
 * all 26 of its fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. The outer class is not Parcelable, so only rows or
 * collections of rows travel that way. Two helpers turn the int flags isLike and isPurchase into
 * booleans.
 */
package com.smart.mirrorer.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LookItemInfo {
    /**
     * Counters are stored as given; nothing ties totalRows or pageSize to rows.size().
     */
    private int totalRows;
    private int pageSize;
    /**
     * Held by reference: getRows returns this list itself and setRows replaces it without copying.
     */
    private List<RowsEntity> rows;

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

    public List<RowsEntity> getRows() {
        return rows;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // rows is printed through List.toString, which calls each RowsEntity.toString. For
        // example: LookItemInfo{totalRows=2, pageSize=10, rows=[RowsEntity{...},
        // RowsEntity{...}]}. A null list prints as null.
        return "LookItemInfo{" +
                "totalRows=" + totalRows +
                ", pageSize=" + pageSize +
                ", rows=" + rows +
                '}';
    }

    /**
     * Static nested, so rows exist without an outer LookItemInfo. The only declared constructor
     * takes a Parcel, so Java supplies no no-argument constructor.
     */
    public static class RowsEntity implements Parcelable {

        private String aVideoImg;
        private int qId;
        private int likeCount;
        private String anickName;
        private String qposition;
        private String qVideoImg;
        private String qImg;
        private String qnickName;
        private String aImg;
        private String aposition;
        private String id;
        private String content;
        private String field;
        private int answerCount;
        private int aId;
        private int isLike;
        private String acompany;
        private int calltime;
        private double starCount;
        private String qcompany;
        private String remark;
        /**
         * starScore is an int while starCount is a double, and each keeps its own matching Parcel
         * call.
         */
        private int starScore;
        private long datetime;
        private int isPurchase;
        private String bUrl;
        /**
         * Accessors for these are getBUrl/setBUrl and getUUrl/setUUrl, capitalising the letter
         * after the one-letter prefix.
         */
        private String uUrl;

        /**
         * Reads fields in exactly the order writeToParcel wrote them, because a Parcel holds
         * values back to back with no names or tags. Each read must also use the same type as its
         * write, such as readDouble for starCount and readLong for datetime. One mismatch shifts
         * every later value.
         */
        protected RowsEntity(Parcel in) {
            aVideoImg = in.readString();
            qId = in.readInt();
            likeCount = in.readInt();
            anickName = in.readString();
            qposition = in.readString();
            qVideoImg = in.readString();
            qImg = in.readString();
            qnickName = in.readString();
            aImg = in.readString();
            aposition = in.readString();
            id = in.readString();
            content = in.readString();
            field = in.readString();
            // bUrl and uUrl sit here in the stream, matching writeToParcel, even though they are
            // declared last among the fields.
            bUrl = in.readString();
            uUrl = in.readString();
            answerCount = in.readInt();
            aId = in.readInt();
            isLike = in.readInt();
            isPurchase = in.readInt();
            acompany = in.readString();
            calltime = in.readInt();
            starCount = in.readDouble();
            starScore = in.readInt();
            qcompany = in.readString();
            remark = in.readString();
            datetime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order defines the Parcel layout the constructor depends on. Adding, removing or
            // moving a field means making the same change at the same position in
            // RowsEntity(Parcel). Strings may be null, since writeString and readString carry null
            // through.
            dest.writeString(aVideoImg);
            dest.writeInt(qId);
            dest.writeInt(likeCount);
            dest.writeString(anickName);
            dest.writeString(qposition);
            dest.writeString(qVideoImg);
            dest.writeString(qImg);
            dest.writeString(qnickName);
            dest.writeString(aImg);
            dest.writeString(aposition);
            dest.writeString(id);
            dest.writeString(content);
            dest.writeString(field);
            dest.writeString(bUrl);
            dest.writeString(uUrl);
            dest.writeInt(answerCount);
            dest.writeInt(aId);
            dest.writeInt(isLike);
            dest.writeInt(isPurchase);
            dest.writeString(acompany);
            dest.writeInt(calltime);
            dest.writeDouble(starCount);
            dest.writeInt(starScore);
            dest.writeString(qcompany);
            dest.writeString(remark);
            dest.writeLong(datetime);
        }

        @Override
        public int describeContents() {
            // 0 declares no special objects such as file descriptors among the written values.
            return 0;
        }

        /**
         * True only when isLike is exactly 1; 0, 2 or -1 all give false.
         */
        public boolean isLike() {
            return isLike == 1;
        }

        /**
         * Same rule on isPurchase: only 1 makes this return true, and any other value gives false.
         */
        public boolean isPay() {
            return isPurchase == 1;
        }

        public int getStarScore() {
            return starScore;
        }

        public void setStarScore(int starScore) {
            this.starScore = starScore;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            // Any int is accepted here; isLike() still reports true only for 1.
            this.isLike = isLike;
        }

        public int getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        public String getBUrl() {
            return bUrl;
        }

        public void setBUrl(String bUrl) {
            this.bUrl = bUrl;
        }

        public String getUUrl() {
            return uUrl;
        }

        public void setUUrl(String uUrl) {
            this.uUrl = uUrl;
        }


        /**
         * CREATOR is the static field Android looks up by name to rebuild rows from a Parcel;
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<RowsEntity> CREATOR = new Creator<RowsEntity>() {
            @Override
            public RowsEntity createFromParcel(Parcel in) {
                return new RowsEntity(in);
            }

            @Override
            public RowsEntity[] newArray(int size) {
                // Returns an array of the requested length whose slots are all null, for the
                // Parcel to fill with the rows it reads.
                return new RowsEntity[size];
            }
        };

        public String getAVideoImg() {
            return aVideoImg;
        }

        public void setAVideoImg(String aVideoImg) {
            this.aVideoImg = aVideoImg;
        }

        public int getQId() {
            return qId;
        }

        /**
         * qId and aId are ints but id is a String, and the Parcel uses writeInt for the first two
         * and writeString for id.
         */
        public void setQId(int qId) {
            this.qId = qId;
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

        public String getQposition() {
            return qposition;
        }

        public void setQposition(String qposition) {
            this.qposition = qposition;
        }

        public String getQVideoImg() {
            return qVideoImg;
        }

        public void setQVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }

        public String getQImg() {
            return qImg;
        }

        public void setQImg(String qImg) {
            this.qImg = qImg;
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

        public String getQcompany() {
            return qcompany;
        }

        public void setQcompany(String qcompany) {
            this.qcompany = qcompany;
        }

        public long getDatetime() {
            return datetime;
        }

        public void setDatetime(long datetime) {
            this.datetime = datetime;
        }

        @Override
        public String toString() {
            // Prints 20 of the 26 fields. isLike, isPurchase, starScore, remark, bUrl and uUrl do
            // not appear, so they cannot be checked from this output.
            return "RowsEntity{" +
                    "aVideoImg='" + aVideoImg + '\'' +
                    ", qId=" + qId +
                    ", likeCount=" + likeCount +
                    ", anickName='" + anickName + '\'' +
                    ", qposition='" + qposition + '\'' +
                    ", qVideoImg='" + qVideoImg + '\'' +
                    ", qImg='" + qImg + '\'' +
                    ", qnickName='" + qnickName + '\'' +
                    ", aImg='" + aImg + '\'' +
                    ", aposition='" + aposition + '\'' +
                    ", id='" + id + '\'' +
                    ", content='" + content + '\'' +
                    ", field='" + field + '\'' +
                    ", answerCount=" + answerCount +
                    ", aId=" + aId +
                    ", acompany='" + acompany + '\'' +
                    ", calltime=" + calltime +
                    ", starCount=" + starCount +
                    ", qcompany='" + qcompany + '\'' +
                    ", datetime=" + datetime +
                    '}';
        }
    }
}
