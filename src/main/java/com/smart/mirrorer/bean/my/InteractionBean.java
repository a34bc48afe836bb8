/*
 * Holds a status, a code, a type, a time value and a data payload, all as plain fields with
 * getters and setters. The data field is typed as InteractionThumbUpBean.DataBean, so the DataBean
 * nested here, though it declares the same fields, is a separate type that getData and setData
 * neither accept nor return. Nothing is validated or derived; unset references read as null and
 * time as 0.
 */
package com.smart.mirrorer.bean.my;

public class InteractionBean {

    private String status;
    /**
     * Shares its payload type with InteractionThumbUpBean, so a change to that class's DataBean
     * changes what this field holds.
     */
    private InteractionThumbUpBean.DataBean data;
    private String code;
    /**
     * Stored as a long exactly as given, with no unit conversion.
     */
    private long time;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public InteractionThumbUpBean.DataBean getData() {
        return data;
    }

    public void setData(InteractionThumbUpBean.DataBean data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Same fields as InteractionThumbUpBean.DataBean, yet the two types are unrelated, so
     * converting between them means copying each field by hand.
     */
    public static class DataBean {

        private String qVideoImg;
        private String unickName;
        private String aVideoImg;
        private String qnickName;
        private String uImg;
        private String field;
        private String vid;
        /**
         * uid is an int while vid is a String; nothing here converts one form to the other.
         */
        private int uid;
        private String content;
        private String anickName;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUImg() {
            return uImg;
        }

        public void setUImg(String uImg) {
            this.uImg = uImg;
        }

        public String getUnickName() {
            return unickName;
        }

        public void setUnickName(String unickName) {
            this.unickName = unickName;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getQVideoImg() {
            return qVideoImg;
        }

        public void setQVideoImg(String qVideoImg) {
            this.qVideoImg = qVideoImg;
        }

        public String getAVideoImg() {
            return aVideoImg;
        }

        public void setAVideoImg(String aVideoImg) {
            this.aVideoImg = aVideoImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAnickName() {
            return anickName;
        }

        public void setAnickName(String anickName) {
            this.anickName = anickName;
        }

        public String getQnickName() {
            return qnickName;
        }

        public void setQnickName(String qnickName) {
            this.qnickName = qnickName;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }
    }
}
