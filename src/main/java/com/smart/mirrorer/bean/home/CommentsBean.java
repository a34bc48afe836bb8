/*
 * Holds a list of comment rows. Each row has a UserInfoModel user, remark text, a star count, a
 * long createtime, a type and the qId and aId values.
 */
package com.smart.mirrorer.bean.home;

import com.smart.mirrorer.bean.recommend.UserInfoModel;

import java.util.List;

public class CommentsBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Every field is read-only. user may be null, so check it before reading its properties.
     */
    public static class RowsBean {
        private UserInfoModel user;
        private String remark;
        private int starCount;
        private long createtime;
        private int type;
        private int qId;
        private int aId;

        public UserInfoModel getUser() {
            return user;
        }

        public String getRemark() {
            return remark;
        }

        public int getStarCount() {
            return starCount;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getType() {
            return type;
        }

        public int getQId() {
            return qId;
        }

        public int getAId() {
            return aId;
        }
    }
}
