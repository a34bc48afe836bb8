/*
 * Carries one DataBean whose getters expose a questionshieldid string, aId, nickname, aUrl, an
 * ansCount value and a float star value.
 */
package com.smart.mirrorer.bean.conversation;

public class AskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Nothing in the class writes these fields, so each reads as null, 0 or 0.0f until it is
     * populated externally.
     */
    public static class DataBean {
        private String questionshieldid;
        private int aId;
        private String nickName;
        private String aUrl;
        private int ansCount;
        private float star;

        public String getQuestionshieldid() {
            return questionshieldid;
        }

        public int getAId() {
            return aId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAUrl() {
            return aUrl;
        }

        public int getAnsCount() {
            return ansCount;
        }

        public float getStar() {
            return star;
        }
    }
}
