/*
 * Holder of an integer status, message text and a DataBean carrying one double uidbalance value.
 */
package com.smart.mirrorer.bean.home;

public class WithDrawalesBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Double precision, so the balance is subject to floating-point rounding.
         */
        private double uidbalance;

        public double getUidbalance() {
            return uidbalance;
        }
    }
}
