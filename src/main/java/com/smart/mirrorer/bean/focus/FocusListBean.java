/*
 * Describes a list of followed-user rows that an indexable list library can index and that Java
 * serialization can write. The outer class is empty. DataBean holds a totalRows count and the
 * rows, and each RowsBean carries user details, a check flag and an isFollow value. The index key
 * is the nickname, so anything written back through setFieldIndexBy replaces nickName.
 */
package com.smart.mirrorer.bean.focus;

import me.yokeyword.indexablerv.IndexableEntity;

import java.io.Serializable;
import java.util.List;

public class FocusListBean {

    public static class DataBean {
        private int totalRows;
        private List<RowsBean> rows;

        public int getTotalRows() {
            return totalRows;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Because the class is Serializable, every field type must stay serializable. All current
         * fields are primitives, Integer or String.
         */
        public static class RowsBean implements Serializable, IndexableEntity {
            /**
             * Boxed, so it can be null. getBuid then returns null, and unboxing that to int throws
             * a NullPointerException.
             */
            private Integer buid;
            private int id;
            private String position;
            private String nickName;
            private int uid;
            private String company;
            private String headImgUrl;
            private boolean check;
            private float star;
            private int answer;
            private int certified;
            private int sex;
            private int isFollow;
            private String distance;
            private int isAnswer;

            /**
             * Sets only id and check. Every other field keeps its default (null, 0, false or 0.0f)
             * until the setters or outside code assign it.
             */
            public RowsBean(int id, boolean check) {
                this.id = id;
                this.check = check;
            }

            @Override
            public String getFieldIndexBy() {
                // Supplies nickName as the index key, so a null nickname gives a null key.
                return nickName;
            }

            @Override
            public void setFieldIndexBy(String indexField) {
                this.nickName = indexField;
            }

            /**
             * Ignores the pinyin value, so nothing is stored from it.
             */
            @Override
            public void setFieldPinyinIndexBy(String pinyin) {
            }

            public Integer getBuid() {
                return buid;
            }

            public void setBuid(Integer buid) {
                this.buid = buid;
            }

            public int getId() {
                return id;
            }

            public String getPosition() {
                return position;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getUid() {
                return uid;
            }

            public String getCompany() {
                return company;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public float getStar() {
                return star;
            }

            public int getAnswer() {
                return answer;
            }

            public int getCertified() {
                return certified;
            }

            public int getSex() {
                return sex;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public String getDistance() {
                return distance;
            }

            public int getIsAnswer() {
                return isAnswer;
            }
        }
    }
}
