/*
 * Holds a list of header rows, each with an integer type, an image string read through
 * getImgAndroid, a title and an id.
 */
package com.smart.mirrorer.bean.find;

import java.util.List;

public class FindHeadBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Every row field is read-only and stays at its default until it is populated externally.
     */
    public static class RowsBean {
        private int type;
        private String imgAndroid;
        private String title;
        private int id;

        public int getType() {
            return type;
        }

        public String getImgAndroid() {
            return imgAndroid;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }
    }
}
