/*
 * Wraps one unpaid order's details in a nested DataBean, reached through getData. Both classes
 * implement Serializable, and DataBean's fields are only Strings and primitives, so the whole
 * order can be written out and read back as one extra. Values go in through setters with no
 * checks, except for the text form of setCalltime.
 */
package com.smart.mirrorer.greendao.entry.homeitem;

import java.io.Serializable;

/**
 * An unpaid order, passed between screens as a Serializable extra.
 */
public class NoPay implements Serializable {

    /**
     * Null until setData runs, so callers reading getData must allow for that.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Adding a field whose type is not Serializable would make writing a NoPay fail.
     */
    public static class DataBean implements Serializable {
        private String orderNo;
        private String vid;
        private String qId;
        private String aId;
        private String nickName;
        private String aUrl;
        private String qUrl;
        /**
         * money is a double, while the per-minute price charge is kept as text.
         */
        private double money;
        /**
         * 每分钟价格
         */
        private String charge;
        /**
         * 通话时长，秒
         */
        private int calltime;
        /**
         * star and qstar are both doubles, and ansCount and quesCount are both ints; the class
         * reads none of them itself.
         */
        private double star;
        private int ansCount;
        private double qstar;
        private int quesCount;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getQId() {
            return qId;
        }

        public void setQId(String qId) {
            this.qId = qId;
        }

        public String getAId() {
            return aId;
        }

        public void setAId(String aId) {
            this.aId = aId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAUrl() {
            return aUrl;
        }

        public void setAUrl(String aUrl) {
            this.aUrl = aUrl;
        }

        public String getQUrl() {
            return qUrl;
        }

        public void setQUrl(String qUrl) {
            this.qUrl = qUrl;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public int getCalltime() {
            return calltime;
        }

        /**
         * Overload for a numeric call time; the String form below parses its input.
         */
        public void setCalltime(int calltime) {
            this.calltime = calltime;
        }

        /**
         * The order list gives the call time as text; an empty value counts as 0 seconds.
         */
        public void setCalltime(String calltime) {
            // Trims before parsing, so " 90 " gives 90. null or "" give 0 without parsing, but "
            // " trims to "" and, like "1.5", throws NumberFormatException, as does a value beyond
            // int range.
            this.calltime = calltime == null || calltime.isEmpty() ? 0 : Integer.parseInt(calltime.trim());
        }

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public int getAnsCount() {
            return ansCount;
        }

        public void setAnsCount(int ansCount) {
            this.ansCount = ansCount;
        }

        public double getQstar() {
            return qstar;
        }

        public void setQstar(double qstar) {
            this.qstar = qstar;
        }

        public int getQuesCount() {
            return quesCount;
        }

        public void setQuesCount(int quesCount) {
            this.quesCount = quesCount;
        }
    }
}
