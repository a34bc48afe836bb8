/*
 * Nests an integer status over a DataBean of account values: integer gold and diamonds, a double
 * money amount, two code strings and a name.
 */
package com.smart.mirrorer.bean.home;

public class ShunYuAcount {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gold;
        private String alipaycode;
        private String wechatcode;
        /**
         * Held as a double, so sums or comparisons of money carry floating-point rounding.
         */
        private double money;
        private int diamonds;
        private String name;

        public int getGold() {
            return gold;
        }

        public String getAlipaycode() {
            return alipaycode;
        }

        public String getWechatcode() {
            return wechatcode;
        }

        public double getMoney() {
            return money;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public String getName() {
            return name;
        }
    }
}
