/*
 * Holds a status code and a data object with start and end day strings; the dates are neither
 * parsed nor compared here.
 */
package com.smart.mirrorer.bean.my;

public class VipBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String startDay;
        private String endDay;

        public String getStartDay() {
            return startDay;
        }

        public String getEndDay() {
            return endDay;
        }
    }
}
