/*
 * Holds a list of notice-type rows. Each row is a Parcelable pair of a description string and an
 * integer type, so it can be passed between Android components.
 */
package com.smart.mirrorer.bean.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SystemNoticeTypeListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Parcelable {
        private String messageDesc;
        private int messageType;

        public RowsBean() {
        }

        /**
         * Reads the description and then the type, matching the order in writeToParcel. If one
         * side changes without the other, the reads shift and the values are corrupted.
         */
        protected RowsBean(Parcel in) {
            messageDesc = in.readString();
            messageType = in.readInt();
        }

        public String getMessageDesc() {
            return messageDesc;
        }

        public int getMessageType() {
            return messageType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(messageDesc);
            dest.writeInt(messageType);
        }

        /**
         * Lets the platform rebuild rows from a Parcel. newArray yields an array of nulls of the
         * given size.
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
    }
}
