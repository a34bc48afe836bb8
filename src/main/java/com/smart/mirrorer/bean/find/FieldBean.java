/*
 * Holds a list of field rows, each exposing an integer fieldId, an image string and a video count.
 * Nothing here assigns these values.
 */
package com.smart.mirrorer.bean.find;

import java.util.List;

public class FieldBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int fieldId;
        private String img;
        private int videoCount;

        public int getFieldId() {
            return fieldId;
        }

        public String getImg() {
            return img;
        }

        public int getVideoCount() {
            return videoCount;
        }
    }
}
