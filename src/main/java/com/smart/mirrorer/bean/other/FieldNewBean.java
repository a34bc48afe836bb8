/*
 * Holds a list of selectable rows, each pairing a field name and id with an image string and a
 * checked flag.
 */
package com.smart.mirrorer.bean.other;

import java.util.List;

public class FieldNewBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String field;
        private boolean checked;
        private int fieldId;
        private String img;

        /**
         * The only constructor takes field and fieldId; checked starts false and img stays null,
         * because img has no setter.
         */
        public RowsBean(String field, int fieldId) {
            this.field = field;
            this.fieldId = fieldId;
        }

        public String getField() {
            return field;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * The only setter, so a list can flip a row's selection in place without rebuilding it.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getFieldId() {
            return fieldId;
        }

        public String getImg() {
            return img;
        }
    }
}
