/*
 * Wraps one matched answerer's details in a nested DataBean reached through getData. Neither class
 * checks or converts values; the setters store them as given. toString on the wrapper embeds
 * DataBean's own toString, so logging a ToAnswer prints every answerer field, or data=null when
 * none was set.
 */
package com.smart.mirrorer.greendao.entry.homeitem;

/**
 * A matched answerer pushed while a question is being matched.
 */
public class ToAnswer {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation calls data's toString only when data is not null; otherwise "null"
        // is inserted.
        return "ToAnswer{" +
                "data=" + data +
                '}';
    }

    /**
     * Unlike NoPay.DataBean, this class is not Serializable, so it cannot be put into an extra
     * that way.
     */
    public static class DataBean {
        /**
         * 回答者 uid
         */
        private String id;
        private String vid;
        private String headImgUrl;
        private String nickName;
        private double star;
        /**
         * 回答数
         */
        private int answer;
        private String position;
        private String company;
        /**
         * 每分钟价格，0 为免费
         */
        private double charge;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public int getAnswer() {
            return answer;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public double getCharge() {
            return charge;
        }

        /**
         * charge is a double here, whereas NoPay.DataBean keeps it as text.
         */
        public void setCharge(double charge) {
            this.charge = charge;
        }

        @Override
        public String toString() {
            // Text fields are wrapped in single quotes and numbers are not, so a missing vid
            // prints vid='null'. For example, star 4.5, answer 12 and charge 0 appear as star=4.5,
            // answer=12, charge=0.0.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", vid='" + vid + '\'' +
                    ", headImgUrl='" + headImgUrl + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", star=" + star +
                    ", answer=" + answer +
                    ", position='" + position + '\'' +
                    ", company='" + company + '\'' +
                    ", charge=" + charge +
                    '}';
        }
    }
}
