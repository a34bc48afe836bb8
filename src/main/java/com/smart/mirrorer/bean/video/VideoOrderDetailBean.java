/*
 * Wraps one order detail reply: an int status and a nested ResultBean holding the order id,
 * question, amount paid, both parties' names, avatars and ratings, a creation time and a prepay
 * id. Only the nested ResultBean implements Serializable, so it, not the wrapper, is what Java
 * serialization can carry. All members are plain accessors, plus a toString on each class that
 * prints every field.
 */
package com.smart.mirrorer.bean.video;

import java.io.Serializable;

public class VideoOrderDetailBean {
    /**
     * status has no helper to read it, result may stay null, and nothing here ties the presence of
     * a result to the status value.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Prints result through ResultBean.toString, or "null" when no result is set.
     */
    @Override
    public String toString() {
        return "VideoOrderDetailBean{" +
                "status=" + status +
                ", result=" + result +
                '}';
    }

    public static class ResultBean implements Serializable {

        private String oid;
        private String question;
        /**
         * payMoney is an int, so it holds only whole numbers.
         */
        private int payMoney;
        private String callerRealName;
        private String callerHeadImgUrl;
        /**
         * Caller and guider ratings are floats in separate fields and are not range-checked.
         */
        private float callerStar;
        private String guiderRealName;
        private String guiderHeadImgUrl;
        private float guiderStar;
        /**
         * createdAt is kept as text, not parsed, so sorting orders by it compares strings.
         */
        private String createdAt;
        /**
         * prepayId starts null and changes only through setPrepayId; nothing here requires it to
         * be set before use.
         */
        private String prepayId;

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public String getCallerRealName() {
            return callerRealName;
        }

        public void setCallerRealName(String callerRealName) {
            this.callerRealName = callerRealName;
        }

        public String getCallerHeadImgUrl() {
            return callerHeadImgUrl;
        }

        public void setCallerHeadImgUrl(String callerHeadImgUrl) {
            this.callerHeadImgUrl = callerHeadImgUrl;
        }

        public float getCallerStar() {
            return callerStar;
        }

        public void setCallerStar(float callerStar) {
            this.callerStar = callerStar;
        }

        public String getGuiderRealName() {
            return guiderRealName;
        }

        public void setGuiderRealName(String guiderRealName) {
            this.guiderRealName = guiderRealName;
        }

        public String getGuiderHeadImgUrl() {
            return guiderHeadImgUrl;
        }

        public void setGuiderHeadImgUrl(String guiderHeadImgUrl) {
            this.guiderHeadImgUrl = guiderHeadImgUrl;
        }

        public float getGuiderStar() {
            return guiderStar;
        }

        public void setGuiderStar(float guiderStar) {
            this.guiderStar = guiderStar;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * String fields are quoted and numbers are not, so an unset prepayId shows as
         * prepayId='null'.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "oid='" + oid + '\'' +
                    ", question='" + question + '\'' +
                    ", payMoney=" + payMoney +
                    ", callerRealName='" + callerRealName + '\'' +
                    ", callerHeadImgUrl='" + callerHeadImgUrl + '\'' +
                    ", callerStar=" + callerStar +
                    ", guiderRealName='" + guiderRealName + '\'' +
                    ", guiderHeadImgUrl='" + guiderHeadImgUrl + '\'' +
                    ", guiderStar=" + guiderStar +
                    ", createdAt='" + createdAt + '\'' +
                    ", prepayId='" + prepayId + '\'' +
                    '}';
        }
    }
}
