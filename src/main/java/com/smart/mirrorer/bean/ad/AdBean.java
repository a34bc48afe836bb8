/*
 * Holds a list of ad rows, each with a picture URL and a target URL, read only through getters.
 * rows is null, not empty, when it was never set.
 */
package com.smart.mirrorer.bean.ad;

import java.util.List;

public class AdBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String pictureUrl;
        private String targetUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }
    }
}
