/*
 * Nests an integer status over a DataEntity whose rows each hold content text and an integer type.
 */
package com.smart.mirrorer.bean.find;

import java.util.List;

public class HotListBean {
    private int status;
    /**
     * Null until populated externally, so check getData for null before calling getRows on it.
     */
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {
            private String content;
            private int type;

            public String getContent() {
                return content;
            }

            public int getType() {
                return type;
            }
        }
    }
}
