/*
 * Carries a status code and a list of groups, each pairing a field string with its own list of
 * FieldNewBean.RowsBean entries; there are only getters, so nothing here fills the values.
 */
package com.smart.mirrorer.bean.my;

import com.smart.mirrorer.bean.other.FieldNewBean;

import java.util.List;

public class FindListBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String field;
        private List<FieldNewBean.RowsBean> fieldlist;

        public String getField() {
            return field;
        }

        public List<FieldNewBean.RowsBean> getFieldlist() {
            return fieldlist;
        }
    }
}
