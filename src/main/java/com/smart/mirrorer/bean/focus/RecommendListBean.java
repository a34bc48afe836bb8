/*
 * Nests a DataBean list of user rows, each with an id and buid, profile text, a float star, an
 * answer count and a mutable focus flag.
 */
package com.smart.mirrorer.bean.focus;

import java.util.List;

public class RecommendListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Only buid and focus have setters. Callers can change the focus state or buid in place,
         * while every other field keeps whatever value it was populated with.
         */
        public static class RowsBean {
            private int id;
            /**
             * A primitive int here, unlike the nullable Integer buid in the FocusListBean rows, so
             * a missing value reads as 0.
             */
            private int buid;
            private String nickName;
            private String headImgUrl;
            private boolean focus;
            private String position;
            private String company;
            private float star;
            private int answer;

            public int getId() {
                return id;
            }

            public int getBuid() {
                return buid;
            }

            public void setBuid(int buid) {
                this.buid = buid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public boolean isFocus() {
                return focus;
            }

            public void setFocus(boolean focus) {
                this.focus = focus;
            }

            public String getPosition() {
                return position;
            }

            public String getCompany() {
                return company;
            }

            public float getStar() {
                return star;
            }

            public int getAnswer() {
                return answer;
            }
        }
    }
}
