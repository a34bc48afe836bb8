/*
 * Holds a page of short-video rows with totalRows and lastID counters. Each row bundles a
 * UserInfoModel, an AskModel and two URL strings, and is Parcelable so it can move between Android
 * components. Because writeParcelable is used, UserInfoModel and AskModel must themselves
 * implement Parcelable.
 */
package com.smart.mirrorer.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.smart.mirrorer.bean.recommend.AskModel;
import com.smart.mirrorer.bean.recommend.UserInfoModel;

import java.util.List;

public class RecordShortVideoBean {
    private List<RowsBean> rows;
    private int totalRows;
    private int lastID;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getLastID() {
        return lastID;
    }

    public static class RowsBean implements Parcelable {
        private UserInfoModel user;
        private String answervideourl;
        private AskModel ask;
        private String answervideocoverurl;

        public RowsBean() {
        }

        /**
         * Reads user, answervideourl, ask and answervideocoverurl in the same order writeToParcel
         * writes them. Each nested object is rebuilt with its own class's loader so that its
         * CREATOR can be found.
         */
        protected RowsBean(Parcel in) {
            user = in.readParcelable(UserInfoModel.class.getClassLoader());
            answervideourl = in.readString();
            ask = in.readParcelable(AskModel.class.getClassLoader());
            answervideocoverurl = in.readString();
        }

        public UserInfoModel getUser() {
            return user;
        }

        public String getAnswervideourl() {
            return answervideourl;
        }

        public AskModel getAsk() {
            return ask;
        }

        public String getAnswervideocoverurl() {
            return answervideocoverurl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Passes flags through so that nested objects are written with the same flags as this
            // row.
            dest.writeParcelable(user, flags);
            dest.writeString(answervideourl);
            dest.writeParcelable(ask, flags);
            dest.writeString(answervideocoverurl);
        }

        /**
         * newArray returns an array of nulls of the given size.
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
