/*
 * Plain data holder for one order record: fourteen private fields, each with a getter and setter
 * that store and return the value unchanged, plus a toString that lists every field. Nothing
 * validates or derives a value, so any agreement between related fields, such as charge and money,
 * depends on the code that fills the bean.
 */
package com.smart.mirrorer.bean.wallet;

public class SimpleOrderBean {

        private int uid;
        /**
         * Stored as long, wider than the int fields, so values above 2147483647 fit.
         */
        private long createtime;
        private int id;
        /**
         * Charge is a double while money below is an int, so a charge of 12.5 keeps its fraction
         * but money cannot hold one.
         */
        private double charge;
        private String unickName;
        private String anickName;
        private String qImg;
        private String uImg;
        private int qid;
        /**
         * Call time is kept as a String, so any conversion to a number is left to the reader of
         * this bean.
         */
        private String calltime;
        private int money;
        private int aid;
        private String qnickName;
        private String aImg;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getCharge() {
            return charge;
        }

        public void setCharge(double charge) {
            this.charge = charge;
        }

        public String getUnickName() {
            return unickName;
        }

        public void setUnickName(String unickName) {
            this.unickName = unickName;
        }

        public String getAnickName() {
            return anickName;
        }

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        public String getQImg() {
            return qImg;
        }

        public void setQImg(String qImg) {
            this.qImg = qImg;
        }

        public String getUImg() {
            return uImg;
        }

        public void setUImg(String uImg) {
            this.uImg = uImg;
        }

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public String getCalltime() {
            return calltime;
        }

        public void setCalltime(String calltime) {
            this.calltime = calltime;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getQnickName() {
            return qnickName;
        }

        public void setQnickName(String qnickName) {
            this.qnickName = qnickName;
        }

        public String getAImg() {
            return aImg;
        }

        public void setAImg(String aImg) {
            this.aImg = aImg;
        }

        /**
         * The output starts with OrderListData, not the class name, which matters when searching
         * logs. String fields are quoted, so a null one prints as 'null', while numbers print
         * bare, as in charge=12.5.
         */
        @Override
        public String toString() {
            return "OrderListData{" +
                    "uid=" + uid +
                    ", createtime=" + createtime +
                    ", id=" + id +
                    ", charge=" + charge +
                    ", unickName='" + unickName + '\'' +
                    ", anickName='" + anickName + '\'' +
                    ", qImg='" + qImg + '\'' +
                    ", uImg='" + uImg + '\'' +
                    ", qid=" + qid +
                    ", calltime='" + calltime + '\'' +
                    ", money=" + money +
                    ", aid=" + aid +
                    ", qnickName='" + qnickName + '\'' +
                    ", aImg='" + aImg + '\'' +
                    '}';
        }
    }
