/*
 * Read-only response holder with a status, a message and a DataBean that carries content and an
 * id. DataBean is Parcelable, so it can be passed between screens. Its Parcel constructor reads
 * the fields in the same order writeToParcel writes them, content first and then id.
 */
package com.smart.mirrorer.bean.ask;

import android.os.Parcel;
import android.os.Parcelable;

public class AskBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String content;
        private String id;

        public DataBean() {
        }

        /**
         * Must read in the same order writeToParcel writes; swapping either side mixes up content
         * and id.
         */
        protected DataBean(Parcel in) {
            content = in.readString();
            id = in.readString();
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel contains no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(id);
        }

        /**
         * Parcelable requires a public static field with exactly this name to rebuild instances
         * from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new DataBean[size];
            }
        };
    }
}
