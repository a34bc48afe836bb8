/*
 * Holds a data object with an int certified value and a refusereason string, which default to 0
 * and null when unset.
 */
package com.smart.mirrorer.bean.push;

public class AddVBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int certified;
        private String refusereason;

        public int getCertified() {
            return certified;
        }

        public String getRefusereason() {
            return refusereason;
        }
    }
}
