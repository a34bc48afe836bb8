/*
 * Holds a list of rows, each an order entry with money, answer count, nick name, star count, video
 * id, charge, call time, order number, image and aid.
 */
package com.smart.mirrorer.bean.other;

import java.util.List;

public class NoPayOrder {
    private List<RowsEntity> rows;

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity {
        /**
         * money is an int while charge is a String; the two are separate fields with no conversion
         * between them.
         */
        private int money;
        private int ansCount;
        private String anickName;
        /**
         * A double, unlike the float star values in other beans.
         */
        private double starCount;
        private String videoId;
        private String charge;
        /**
         * Call time is text, not a numeric timestamp, so sorting by it relies on string order.
         */
        private String calltime;
        private String orderNo;
        private String aImg;
        private int aid;

        public int getMoney() {
            return money;
        }

        public int getAnsCount() {
            return ansCount;
        }

        public String getAnickName() {
            return anickName;
        }

        public double getStarCount() {
            return starCount;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getCharge() {
            return charge;
        }

        public String getCalltime() {
            return calltime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAImg() {
            return aImg;
        }

        public int getAid() {
            return aid;
        }
    }
}
