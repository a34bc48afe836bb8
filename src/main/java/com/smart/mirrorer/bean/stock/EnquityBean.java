/*
 * Carries a summary record: three integer counters plus two lists of PresellBean entries. Each
 * PresellBean holds a seller id, a percentage, an amount, a string id and a nested UserBeanX
 * profile. Everything is plain getters and setters with no checks, so values are stored exactly as
 * given. Many profile fields are typed Object, so whatever value is stored there must be checked
 * with instanceof before being cast.
 */
package com.smart.mirrorer.bean.stock;

import java.util.List;

public class EnquityBean {

    /**
     * The counters are int and read 0 until set.
     */
    private int earnings;
    private int watchTimes;
    private int stockBuyTimes;
    /**
     * Both lists start null, not empty; their getters return null until a setter runs, so callers
     * must check before iterating.
     */
    private List<PresellBean> unpresell;
    private List<PresellBean> presell;

    public int getEarnings() {
        return earnings;
    }

    public void setEarnings(int earnings) {
        this.earnings = earnings;
    }

    public int getWatchTimes() {
        return watchTimes;
    }

    public void setWatchTimes(int watchTimes) {
        this.watchTimes = watchTimes;
    }

    public int getStockBuyTimes() {
        return stockBuyTimes;
    }

    public void setStockBuyTimes(int stockBuyTimes) {
        this.stockBuyTimes = stockBuyTimes;
    }

    /**
     * Returns the stored list reference, not a copy; edits by the caller show up in this bean.
     */
    public List<PresellBean> getUnpresell() {
        return unpresell;
    }

    public void setUnpresell(List<PresellBean> unpresell) {
        this.unpresell = unpresell;
    }

    public List<PresellBean> getPresell() {
        return presell;
    }

    public void setPresell(List<PresellBean> presell) {
        this.presell = presell;
    }

    /**
     * Declared static, so a PresellBean can be created on its own without an enclosing EnquityBean
     * instance.
     */
    public static class PresellBean {

        private UserBeanX user;
        private int sellUid;
        /**
         * Stored as double with no range check; a value such as 0.5 or 50 is kept as passed, and
         * the code gives no scale for it.
         */
        private double precent;
        private double sellMoney;
        /**
         * vid is a string and starts null.
         */
        private String vid;

        public double getPrecent() {
            return precent;
        }

        public void setPrecent(double precent) {
            this.precent = precent;
        }

        public int getSellUid() {
            return sellUid;
        }

        public void setSellUid(int sellUid) {
            this.sellUid = sellUid;
        }

        public double getSellMoney() {
            return sellMoney;
        }

        public void setSellMoney(double sellMoney) {
            this.sellMoney = sellMoney;
        }

        public UserBeanX getUser() {
            return user;
        }

        public void setUser(UserBeanX user) {
            this.user = user;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        /**
         * Also static, so it can be built independently of any PresellBean.
         */
        public static class UserBeanX {

            private int id;
            private String nickName;
            private String position;
            private String company;
            private String headImgUrl;
            /**
             * Typed Object, so it accepts any value; the getter returns Object and a wrong cast
             * throws ClassCastException.
             */
            private Object score;
            private Object answer;
            private Object askCount;
            private Object isAnswer;
            private Object isFollow;
            /**
             * Unlike the Object-typed fields, sex is a primitive int and reads 0 when never set.
             */
            private int sex;
            private Object starCount;
            private Object intro;
            private Object charge;
            private Object certified;
            private Object createtime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public Object getAnswer() {
                return answer;
            }

            public void setAnswer(Object answer) {
                this.answer = answer;
            }

            public Object getAskCount() {
                return askCount;
            }

            public void setAskCount(Object askCount) {
                this.askCount = askCount;
            }

            public Object getIsAnswer() {
                return isAnswer;
            }

            public void setIsAnswer(Object isAnswer) {
                this.isAnswer = isAnswer;
            }

            public Object getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(Object isFollow) {
                this.isFollow = isFollow;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public Object getStarCount() {
                return starCount;
            }

            public void setStarCount(Object starCount) {
                this.starCount = starCount;
            }

            public Object getIntro() {
                return intro;
            }

            public void setIntro(Object intro) {
                this.intro = intro;
            }

            public Object getCharge() {
                return charge;
            }

            public void setCharge(Object charge) {
                this.charge = charge;
            }

            public Object getCertified() {
                return certified;
            }

            public void setCertified(Object certified) {
                this.certified = certified;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }
        }
    }
}
