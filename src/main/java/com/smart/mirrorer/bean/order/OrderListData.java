/*
 * Holds a status code and a data object containing a page of bill rows and a lastID. Each row has
 * a type description, an int bill flag, a money amount as a double and a creation time as a long.
 */
package com.smart.mirrorer.bean.order;

import java.util.List;

public class OrderListData {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;
        private int lastID;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getLastID() {
            return lastID;
        }

        public static class RowsBean {
            private String typeDesc;
            /**
             * An int flag with no range checked here.
             */
            private int billFlag;
            private double money;
            /**
             * A long, so values beyond the int range, such as millisecond epoch values, fit.
             */
            private long createtime;

            public String getTypeDesc() {
                return typeDesc;
            }

            public int getBillFlag() {
                return billFlag;
            }

            public double getMoney() {
                return money;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
