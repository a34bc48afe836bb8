/*
 * Holds a status code and a data object with company and position strings, both null until filled.
 */
package com.smart.mirrorer.bean.other;

public class PositonAndCompany {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String company;
        private String position;

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }
    }
}
