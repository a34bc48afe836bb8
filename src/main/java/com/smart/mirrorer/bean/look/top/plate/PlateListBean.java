/*
 * Models one page of results as pageSize, totalRows and a list of RowsEntity items, each holding a
 * uid, number, id, type, title, content, two time strings and two image strings. Only RowsEntity
 * implements Parcelable: writeToParcel writes its ten fields in a fixed order and CREATOR calls
 * the protected Parcel constructor, which reads them back in that same order.
 */
package com.smart.mirrorer.bean.look.top.plate;

import android.os.Parcel;
import android.os.Parcelable;

import com.smart.mirrorer.bean.look.top.TopData;

import java.util.List;

public class PlateListBean {

    private int pageSize;
    private int totalRows;
    /**
     * Null until setRows runs; the setter keeps the caller's list reference without copying.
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
     * Extends the memberless TopData, so the Parcel layout is only the ten fields declared here.
     */
    public static class RowsEntity extends TopData implements Parcelable {

        private int uid;
        private int number;
        private String createtime;
        private String img;
        private String reservetime;
        private int id;
        private String imgdetails;
        private String title;
        private int type;
        private String content;

        /**
         * Reads the ten fields in declaration order, matching writeToParcel; with no names in the
         * stream the third value must be the String createtime, so inserting a field in one method
         * but not the other shifts every later value.
         */
        protected RowsEntity(Parcel in) {
            uid = in.readInt();
            number = in.readInt();
            createtime = in.readString();
            img = in.readString();
            reservetime = in.readString();
            id = in.readInt();
            imgdetails = in.readString();
            title = in.readString();
            type = in.readInt();
            content = in.readString();
        }

        /**
         * Factory Android calls to rebuild rows from a Parcel; it must be public, static and named
         * CREATOR, and here it wraps the protected constructor.
         */
        public static final Creator<RowsEntity> CREATOR = new Creator<RowsEntity>() {
            @Override
            public RowsEntity createFromParcel(Parcel in) {
                return new RowsEntity(in);
            }

            // Allocates a null-filled array of the requested size for typed-array reads.
            @Override
            public RowsEntity[] newArray(int size) {
                return new RowsEntity[size];
            }
        };

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setReservetime(String reservetime) {
            this.reservetime = reservetime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgdetails(String imgdetails) {
            this.imgdetails = imgdetails;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUid() {
            return uid;
        }

        public int getNumber() {
            return number;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getImg() {
            return img;
        }

        public String getReservetime() {
            return reservetime;
        }

        public int getId() {
            return id;
        }

        public String getImgdetails() {
            return imgdetails;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns 0 since the parceled values are only ints and Strings, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten fields in the order the Parcel constructor reads them; flags is unused,
         * and a null String is written as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(uid);
            dest.writeInt(number);
            dest.writeString(createtime);
            dest.writeString(img);
            dest.writeString(reservetime);
            dest.writeInt(id);
            dest.writeString(imgdetails);
            dest.writeString(title);
            dest.writeInt(type);
            dest.writeString(content);
        }

        /**
         * Prints all ten fields in declaration order, quoting Strings, so an unset title appears
         * as title='null'.
         */
        @Override
        public String toString() {
            return "RowsEntity{" +
                    "uid=" + uid +
                    ", number=" + number +
                    ", createtime='" + createtime + '\'' +
                    ", img='" + img + '\'' +
                    ", reservetime='" + reservetime + '\'' +
                    ", id=" + id +
                    ", imgdetails='" + imgdetails + '\'' +
                    ", title='" + title + '\'' +
                    ", type=" + type +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
