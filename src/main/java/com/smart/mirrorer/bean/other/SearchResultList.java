/*
 * Holds one search response: an int status, a String msg and a list of DataBean records. Every
 * DataBean field is a String except telphoneList, which is a wildcard List<?>. Values that look
 * numeric, such as id, charge, star or steps, are therefore kept as text, and a caller has to
 * parse them; PageUserBean.RowsEntity keeps several of the same names as ints or doubles. No
 * method here converts or validates anything: accessors store and return references, and toString
 * lists every field in declaration order.
 */
package com.smart.mirrorer.bean.other;

import java.util.List;

public class SearchResultList {

    /**
     * This top-level status is an int, while DataBean has its own status field stored as a String;
     * the two are separate values.
     */
    private int status;
    private String msg;
    /**
     * Null until setData runs; getData returns the same list reference that was stored.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created without a SearchResultList instance.
     */
    public static class DataBean {

        private String answer;
        private String answerField;
        private String bchat;
        private String bfollow;
        private String buid;
        /**
         * Stored as text: Double.parseDouble("12.5") yields 12.5, while a null or non-numeric
         * value makes the parse throw, so callers converting it need to handle that case.
         */
        private String charge;
        private String chat;
        private String code;
        /**
         * code and codes are independent strings; nothing here derives one from the other.
         */
        private String codes;
        private String company;
        /**
         * follow and follows are separate fields, and bfollow above is a third; setting one leaves
         * the others unchanged.
         */
        private String follow;
        private String follows;
        private String headImgUrl;
        private String id;
        private String intro;
        private String isAnswer;
        private String isOpen;
        private String ishield;
        private String islongin;
        private String live;
        private String micro;
        private String nickName;
        private String password;
        private String phone;
        private String position;
        private String purchase;

        /**
         * These accessors sit between field declarations; Java allows members in any order, so the
         * split does not change behavior.
         */
        public String getPurchase() {
            return purchase;
        }

        public void setPurchase(String purchase) {
            this.purchase = purchase;
        }

        private String push;
        private String qq;
        /**
         * qstar and star are kept apart, and neither is checked as a number.
         */
        private String qstar;
        private String question;
        private String rtmpplay;
        private String serviceCat;
        private String star;
        private String status;
        private String steps;
        private String telphone;
        private String thing;
        private String ucode;
        private String uid;
        /**
         * id, uid, buid, vid and ucode are all String references, so comparing two of them needs
         * equals rather than ==.
         */
        private String vid;
        private String wechat;
        /**
         * With a wildcard type, elements come out only as Object and nothing but null can be added
         * through this reference, so a caller must cast each element.
         */
        private List<?> telphoneList;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswerField() {
            return answerField;
        }

        public void setAnswerField(String answerField) {
            this.answerField = answerField;
        }

        public String getBchat() {
            return bchat;
        }

        public void setBchat(String bchat) {
            this.bchat = bchat;
        }

        public String getBfollow() {
            return bfollow;
        }

        public void setBfollow(String bfollow) {
            this.bfollow = bfollow;
        }

        public String getBuid() {
            return buid;
        }

        public void setBuid(String buid) {
            this.buid = buid;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getChat() {
            return chat;
        }

        public void setChat(String chat) {
            this.chat = chat;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCodes() {
            return codes;
        }

        public void setCodes(String codes) {
            this.codes = codes;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getFollows() {
            return follows;
        }

        public void setFollows(String follows) {
            this.follows = follows;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIsAnswer() {
            return isAnswer;
        }

        public void setIsAnswer(String isAnswer) {
            this.isAnswer = isAnswer;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getIshield() {
            return ishield;
        }

        public void setIshield(String ishield) {
            this.ishield = ishield;
        }

        public String getIslongin() {
            return islongin;
        }

        public void setIslongin(String islongin) {
            this.islongin = islongin;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getMicro() {
            return micro;
        }

        public void setMicro(String micro) {
            this.micro = micro;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getQstar() {
            return qstar;
        }

        public void setQstar(String qstar) {
            this.qstar = qstar;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getRtmpplay() {
            return rtmpplay;
        }

        public void setRtmpplay(String rtmpplay) {
            this.rtmpplay = rtmpplay;
        }

        public String getServiceCat() {
            return serviceCat;
        }

        public void setServiceCat(String serviceCat) {
            this.serviceCat = serviceCat;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSteps() {
            return steps;
        }

        public void setSteps(String steps) {
            this.steps = steps;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getThing() {
            return thing;
        }

        public void setThing(String thing) {
            this.thing = thing;
        }

        public String getUcode() {
            return ucode;
        }

        public void setUcode(String ucode) {
            this.ucode = ucode;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        /**
         * Returns the stored list itself, typed List<?>; its element type is not checked anywhere
         * here.
         */
        public List<?> getTelphoneList() {
            return telphoneList;
        }

        /**
         * Accepts a list of any element type and stores the reference without copying or checking
         * its elements.
         */
        public void setTelphoneList(List<?> telphoneList) {
            this.telphoneList = telphoneList;
        }

        /**
         * Fields appear in declaration order, with purchase between position and push. Null
         * strings print as 'null' inside quotes, so id='null' reads the same for a null id as for
         * the text "null". telphoneList prints through its own toString without quotes, or as null
         * when unset.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "answer='" + answer + '\'' +
                    ", answerField='" + answerField + '\'' +
                    ", bchat='" + bchat + '\'' +
                    ", bfollow='" + bfollow + '\'' +
                    ", buid='" + buid + '\'' +
                    ", charge='" + charge + '\'' +
                    ", chat='" + chat + '\'' +
                    ", code='" + code + '\'' +
                    ", codes='" + codes + '\'' +
                    ", company='" + company + '\'' +
                    ", follow='" + follow + '\'' +
                    ", follows='" + follows + '\'' +
                    ", headImgUrl='" + headImgUrl + '\'' +
                    ", id='" + id + '\'' +
                    ", intro='" + intro + '\'' +
                    ", isAnswer='" + isAnswer + '\'' +
                    ", isOpen='" + isOpen + '\'' +
                    ", ishield='" + ishield + '\'' +
                    ", islongin='" + islongin + '\'' +
                    ", live='" + live + '\'' +
                    ", micro='" + micro + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", password='" + password + '\'' +
                    ", phone='" + phone + '\'' +
                    ", position='" + position + '\'' +
                    ", purchase='" + purchase + '\'' +
                    ", push='" + push + '\'' +
                    ", qq='" + qq + '\'' +
                    ", qstar='" + qstar + '\'' +
                    ", question='" + question + '\'' +
                    ", rtmpplay='" + rtmpplay + '\'' +
                    ", serviceCat='" + serviceCat + '\'' +
                    ", star='" + star + '\'' +
                    ", status='" + status + '\'' +
                    ", steps='" + steps + '\'' +
                    ", telphone='" + telphone + '\'' +
                    ", thing='" + thing + '\'' +
                    ", ucode='" + ucode + '\'' +
                    ", uid='" + uid + '\'' +
                    ", vid='" + vid + '\'' +
                    ", wechat='" + wechat + '\'' +
                    ", telphoneList=" + telphoneList +
                    '}';
        }
    }
}
