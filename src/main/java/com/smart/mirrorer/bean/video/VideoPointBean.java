package com.smart.mirrorer.bean.video;

public class VideoPointBean {
    private int totalRows;
    private java.util.List<RowsBean> rows;

    public int getTotalRows() {
        return totalRows;
    }

    public java.util.List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
