/*
 * Wraps a paged list of user records in a response envelope: status and msg sit at the top level,
 * data holds pageSize, totalRows and rows, and each row is a RowsEntity with fields such as
 * nickName, company, position, headImgUrl, charge and star. DataEntity and RowsEntity are inner
 * (non-static) classes, so each DataEntity belongs to a PageUserBean and each RowsEntity belongs
 * to a DataEntity. A caller reaches a row through getData().getRows().get(i); data and rows stay
 * null until set, so each step of that chain needs a null check.
 */
package com.smart.mirrorer.bean.other;

import java.util.List;

public class PageUserBean {

    /**
     * msg and status are stored independently; nothing here relates either one to whether data is
     * present.
     */
    private String msg;
    /**
     * Null until setData runs.
     */
    private DataEntity data;
    private int status;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Non-static, so outside PageUserBean a DataEntity can only be created as bean.new
     * DataEntity(), and each instance keeps a reference to that enclosing bean.
     */
    public class DataEntity {
        private int pageSize;//每页多少条数据
        private int totalRows;//共有多少条

        /**
         * May hold fewer entries than pageSize; nothing here checks the size against either count.
         */
        private List<RowsEntity> rows;

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalRows() {
            return totalRows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * Inner class of an inner class: creating one needs a DataEntity instance, written as
         * data.new RowsEntity(), and it keeps a reference to that DataEntity.
         */
        public class RowsEntity {
            private String code;
            private String createdAt;
            private String answerField;
            private String intro;
            private String company;
            /**
             * id and buid are separate ints; nothing here links their values.
             */
            private int id;
            private int live;
            private String updatedAt;
            /**
             * charge and star are doubles here, while SearchResultList.DataBean keeps fields of
             * the same names as Strings, so values moved between the two need a conversion.
             */
            private double charge;
            private double star;
            private String nickName;
            /**
             * bfollow is an int here but a String in SearchResultList.DataBean.
             */
            private int bfollow;
            /**
             * recourla, recourlb and recourlc are three independent strings with no ordering or
             * format check.
             */
            private String recourlb;
            private String recourlc;
            private int steps;
            private int push;
            private String recourla;
            private int isOpen;
            private String headImgUrl;
            private int answer;
            private int chat;
            /**
             * Kept as text, so leading zeros and symbols in the value are preserved.
             */
            private String telphone;
            private String position;
            private int thing;
            private int status;
            private int isAnswer;
            private int buid;

            /**
             * Declared ahead of the other accessors; member order in a Java class has no effect on
             * behavior.
             */
            public int getBuid() {
                return buid;
            }

            public void setBuid(int buid) {
                this.buid = buid;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setAnswerField(String answerField) {
                this.answerField = answerField;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLive(int live) {
                this.live = live;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setCharge(double charge) {
                this.charge = charge;
            }

            public void setStar(double star) {
                this.star = star;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setBfollow(int bfollow) {
                this.bfollow = bfollow;
            }

            public void setRecourlb(String recourlb) {
                this.recourlb = recourlb;
            }

            public void setRecourlc(String recourlc) {
                this.recourlc = recourlc;
            }

            public void setSteps(int steps) {
                this.steps = steps;
            }

            public void setPush(int push) {
                this.push = push;
            }

            public void setRecourla(String recourla) {
                this.recourla = recourla;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public void setAnswer(int answer) {
                this.answer = answer;
            }

            public void setChat(int chat) {
                this.chat = chat;
            }

            public void setTelphone(String telphone) {
                this.telphone = telphone;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setThing(int thing) {
                this.thing = thing;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setIsAnswer(int isAnswer) {
                this.isAnswer = isAnswer;
            }

            public String getCode() {
                return code;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getAnswerField() {
                return answerField;
            }

            public String getIntro() {
                return intro;
            }

            public String getCompany() {
                return company;
            }

            public int getId() {
                return id;
            }

            public int getLive() {
                return live;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public double getCharge() {
                return charge;
            }

            public double getStar() {
                return star;
            }

            public String getNickName() {
                return nickName;
            }

            public int getBfollow() {
                return bfollow;
            }

            public String getRecourlb() {
                return recourlb;
            }

            public String getRecourlc() {
                return recourlc;
            }

            public int getSteps() {
                return steps;
            }

            public int getPush() {
                return push;
            }

            public String getRecourla() {
                return recourla;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public int getAnswer() {
                return answer;
            }

            public int getChat() {
                return chat;
            }

            public String getTelphone() {
                return telphone;
            }

            public String getPosition() {
                return position;
            }

            public int getThing() {
                return thing;
            }

            public int getStatus() {
                return status;
            }

            public int getIsAnswer() {
                return isAnswer;
            }
        }
    }
}
