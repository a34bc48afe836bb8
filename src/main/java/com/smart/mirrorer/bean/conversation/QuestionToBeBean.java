/*
 * Holds one page of pending questions (a row count, a page size and a list of question rows) and
 * lets the whole page pass between Android components as a Parcelable. The outer writeToParcel
 * writes the two counts and then the list. The protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Each list element is a RowsBean, which flattens its
 * own twenty fields the same way, so the outer round trip depends on RowsBean's CREATOR and on its
 * matching write and read order. Plain setters fill the objects outside of parceling, and nothing
 * here checks the values they receive.
 */
package com.smart.mirrorer.bean.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 待回答问题
 */

public class QuestionToBeBean implements Parcelable{

    /**
     * totalRows is the count for the whole result, while rows holds only the current page. Nothing
     * ties the two together, so a page of 10 rows under a total of 37 is a legal state.
     */
    private int totalRows;
    private int pageSize;
    /**
     * rows stays null until setRows is called. After a parcel round trip it is a fresh ArrayList
     * and not null, because the Parcel constructor creates the list before filling it.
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

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalRows);
        dest.writeInt(this.pageSize);
        // writeList writes the element count and then each element with its class name, so each
        // RowsBean is written through its own writeToParcel. A null rows field is written as a
        // count of -1.
        dest.writeList(this.rows);
    }

    public QuestionToBeBean() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order and with the same types.
     * Swapping the two readInt calls would silently exchange totalRows and pageSize rather than
     * fail.
     */
    protected QuestionToBeBean(Parcel in) {
        this.totalRows = in.readInt();
        this.pageSize = in.readInt();
        this.rows = new ArrayList<RowsBean>();
        // RowsBean's class loader lets the parcel find RowsBean.CREATOR for each element by name.
        // A written count of 0 or -1 adds no elements, so a null rows on the writing side comes
        // back as an empty list.
        in.readList(this.rows, RowsBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild the bean, and newArray lets typed
     * arrays of it be unparcelled.
     */
    public static final Parcelable.Creator<QuestionToBeBean> CREATOR = new Parcelable.Creator<QuestionToBeBean>() {
        @Override
        public QuestionToBeBean createFromParcel(Parcel source) {
            return new QuestionToBeBean(source);
        }

        @Override
        public QuestionToBeBean[] newArray(int size) {
            return new QuestionToBeBean[size];
        }
    };

    /**
     * One pending question with details of its asker. It carries its own Parcelable code so the
     * outer list can write and rebuild each element.
     */
    public static class RowsBean implements Parcelable{

        private String questionpicurl;
        private int questionstatus;
        private String askname;
        private String askheadpic;
        private int questionid;
        private int id;
        private int answerid;
        /**
         * createtime is held as a long and written with writeLong, unlike the int fields around
         * it. Its read must stay readLong, or every field after it would be read from the wrong
         * position.
         */
        private long createtime;
        private String field;
        private int fieldId;
        private String content;
        private int questiontype;
        private String questionvideourl;
        private int askid;
        private int watchcount;
        private int askisfollow;
        private String askcompany;

        public int getFieldId() {
            return fieldId;
        }

        public void setFieldId(int fieldId) {
            this.fieldId = fieldId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        /**
         * askposition, asksex and videoId are declared after some accessors but still belong to
         * the parcel layout as the last three values written and read.
         */
        private String askposition;
        private int asksex;

        private String videoId;

        public String getQuestionpicurl() {
            return questionpicurl;
        }

        public void setQuestionpicurl(String questionpicurl) {
            this.questionpicurl = questionpicurl;
        }

        public int getQuestionstatus() {
            return questionstatus;
        }

        public void setQuestionstatus(int questionstatus) {
            this.questionstatus = questionstatus;
        }

        public String getAskname() {
            return askname;
        }

        public void setAskname(String askname) {
            this.askname = askname;
        }

        public String getAskheadpic() {
            return askheadpic;
        }

        public void setAskheadpic(String askheadpic) {
            this.askheadpic = askheadpic;
        }

        public int getQuestionid() {
            return questionid;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAnswerid() {
            return answerid;
        }

        public void setAnswerid(int answerid) {
            this.answerid = answerid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getQuestiontype() {
            return questiontype;
        }

        public void setQuestiontype(int questiontype) {
            this.questiontype = questiontype;
        }

        public String getQuestionvideourl() {
            return questionvideourl;
        }

        public void setQuestionvideourl(String questionvideourl) {
            this.questionvideourl = questionvideourl;
        }

        public int getAskid() {
            return askid;
        }

        public void setAskid(int askid) {
            this.askid = askid;
        }

        public int getWatchcount() {
            return watchcount;
        }

        public void setWatchcount(int watchcount) {
            this.watchcount = watchcount;
        }

        public RowsBean() {
        }

        public int getAskisfollow() {
            return askisfollow;
        }

        public void setAskisfollow(int askisfollow) {
            this.askisfollow = askisfollow;
        }

        public String getAskcompany() {
            return askcompany;
        }

        public void setAskcompany(String askcompany) {
            this.askcompany = askcompany;
        }

        public String getAskposition() {
            return askposition;
        }

        public void setAskposition(String askposition) {
            this.askposition = askposition;
        }

        public int getAsksex() {
            return asksex;
        }

        public void setAsksex(int asksex) {
            this.asksex = asksex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order is the wire format: the Parcel constructor reads the same twenty
            // values in the same sequence, so a new field must go in at the same position in both
            // places. writeString accepts null, and readString gives null back.
            dest.writeString(this.questionpicurl);
            dest.writeInt(this.questionstatus);
            dest.writeString(this.askname);
            dest.writeString(this.askheadpic);
            dest.writeInt(this.questionid);
            dest.writeInt(this.id);
            dest.writeInt(this.answerid);
            dest.writeLong(this.createtime);
            dest.writeString(this.field);
            dest.writeInt(this.fieldId);
            dest.writeString(this.content);
            dest.writeInt(this.questiontype);
            dest.writeString(this.questionvideourl);
            dest.writeInt(this.askid);
            dest.writeInt(this.watchcount);
            dest.writeInt(this.askisfollow);
            dest.writeString(this.askcompany);
            dest.writeString(this.askposition);
            dest.writeInt(this.asksex);
            dest.writeString(this.videoId);
        }

        /**
         * Mirrors writeToParcel step by step. For example, the eighth value is read with readLong
         * into createtime because the eighth value written was createtime through writeLong.
         */
        protected RowsBean(Parcel in) {
            this.questionpicurl = in.readString();
            this.questionstatus = in.readInt();
            this.askname = in.readString();
            this.askheadpic = in.readString();
            this.questionid = in.readInt();
            this.id = in.readInt();
            this.answerid = in.readInt();
            this.createtime = in.readLong();
            this.field = in.readString();
            this.fieldId = in.readInt();
            this.content = in.readString();
            this.questiontype = in.readInt();
            this.questionvideourl = in.readString();
            this.askid = in.readInt();
            this.watchcount = in.readInt();
            this.askisfollow = in.readInt();
            this.askcompany = in.readString();
            this.askposition = in.readString();
            this.asksex = in.readInt();
            this.videoId = in.readString();
        }

        public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
