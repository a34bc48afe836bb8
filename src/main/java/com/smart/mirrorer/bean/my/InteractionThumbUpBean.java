/*
 * Holds a status, a code, a type, a time value and a payload of the nested DataBean type, whose
 * fields cover a user id, image and nickname, a vid, q- and a-prefixed video images and nicknames,
 * a field value and content. This DataBean is also the payload type of InteractionBean, so both
 * outer classes carry the same data type. Every member is a plain getter or setter with no checks;
 * unset references read as null, time and uid as 0.
 */
package com.smart.mirrorer.bean.my;

public class InteractionThumbUpBean {

    private String status;
    /**
     * Null until setData; the getter returns the stored instance itself, so edits made through it
     * reach this bean.
     */
    private DataBean data;
    private String code;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Static, so it can be created without an outer instance; InteractionBean's data field uses
     * this type, so renaming or retyping a field here affects both beans.
     */
    public static class DataBean {

        private String qVideoImg;
        private String unickName;
        private String aVideoImg;
        private String qnickName;
        private String uImg;
        private String field;
        private String vid;
        private int uid;
        private String content;
        private String anickName;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Named getUImg for field uImg; accessor names capitalise the letter after the
         * single-letter prefix.
         */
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
