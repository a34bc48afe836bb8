/*
 * Holds one page of question rows: a total row count, a page size and a list of RowsEntity. Each
 * RowsEntity carries seven strings and can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the strings in a fixed order and the Parcel constructor reads them back in
 * that same order, so the two must change together whenever a field is added, removed or moved.
 */
package com.smart.mirrorer.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AskAndAnswerInfo {
    /**
     * Both counts are stored exactly as set; nothing here checks that rows.size() fits within
     * pageSize or agrees with totalRows.
     */
    private int totalRows;
    private int pageSize;
    /**
     * Null until setRows runs; getRows returns the stored list reference itself, so changes made
     * through it show up in this object.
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

    /**
     * Implements Parcelable so a row can be flattened into a Parcel by writeToParcel and recreated
     * through CREATOR.
     */
    public static class RowsEntity implements Parcelable{
        private String question;
        private String headImgUrl;
        private String anickName;
        private String qnickName;
        private String avideoImgUrl;
        private String qvideoImgUrl;
        private String time;

        /**
         * Leaves all seven strings null; a row parcelled in this state is read back with null
         * fields, because writeString and readString carry null through.
         */
        public RowsEntity() {
        }

        public RowsEntity(String question, String headImgUrl, String anickName, String qnickName, String avideoImgUrl, String qvideoImgUrl, String time) {
            this.question = question;
            this.headImgUrl = headImgUrl;
            this.anickName = anickName;
            this.qnickName = qnickName;
            this.avideoImgUrl = avideoImgUrl;
            this.qvideoImgUrl = qvideoImgUrl;
            this.time = time;
        }

        public String getQuestion() {
            return question;
        }

        /**
         * Reads in exactly the order writeToParcel writes: question, headImgUrl, anickName,
         * qnickName, avideoImgUrl, qvideoImgUrl, time. A Parcel stores no field names, so swapping
         * two reads would silently put one string into the other field.
         */
        protected RowsEntity(Parcel in) {
            question = in.readString();
            headImgUrl = in.readString();
            anickName = in.readString();
            qnickName = in.readString();
            avideoImgUrl = in.readString();
            qvideoImgUrl = in.readString();
            time = in.readString();
        }

        /**
         * Android finds this object by the public static field name CREATOR when unparcelling, so
         * the name and modifiers must stay as they are.
         */
        public static final Creator<RowsEntity> CREATOR = new Creator<RowsEntity>() {
            @Override
            public RowsEntity createFromParcel(Parcel in) {
                return new RowsEntity(in);
            }

            @Override
            public RowsEntity[] newArray(int size) {
                // Returns an array of the requested length whose slots are all null.
                return new RowsEntity[size];
            }
        };

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getAnickName() {
            return anickName;
        }

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        public String getQnickName() {
            return qnickName;
        }

        public void setQnickName(String qnickName) {
            this.qnickName = qnickName;
        }

        public String getAvideoImgUrl() {
            return avideoImgUrl;
        }

        public void setAvideoImgUrl(String avideoImgUrl) {
            this.avideoImgUrl = avideoImgUrl;
        }

        public String getQvideoImgUrl() {
            return qvideoImgUrl;
        }

        public void setQvideoImgUrl(String qvideoImgUrl) {
            this.qvideoImgUrl = qvideoImgUrl;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in RowsEntity(Parcel).
            dest.writeString(question);
            dest.writeString(headImgUrl);
            dest.writeString(anickName);
            dest.writeString(qnickName);
            dest.writeString(avideoImgUrl);
            dest.writeString(qvideoImgUrl);
            dest.writeString(time);
        }

    }
}
