/*
 * Holds a list of user rows, each with an avatar URL, nickname, a long createtime, position,
 * company, a double percentage, uid and id.
 */
package com.smart.mirrorer.bean.home;

import java.util.List;

public class StockBuyUserBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Each row carries uid and id as separate integers, and nothing here relates the two. All
     * fields are read-only.
     */
    public static class RowsBean {
        private String headImgUrl;
        private String nickName;
        private long createtime;
        private String position;
        private String company;
        /**
         * A double, so a displayed percentage may need rounding.
         */
        private double percentage;
        private int uid;
        private int id;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public double getPercentage() {
            return percentage;
        }

        public int getUid() {
            return uid;
        }

        public int getId() {
            return id;
        }
    }
}
