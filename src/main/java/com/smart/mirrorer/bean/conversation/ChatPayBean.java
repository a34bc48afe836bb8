/*
 * Carries one DataBean whose getters expose a questionshieldid string, qId, nickname, qUrl, a
 * quesCount value and a float qstar value.
 */
package com.smart.mirrorer.bean.conversation;

public class ChatPayBean {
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
        private int qId;
        private String nickName;
        private String qUrl;
        private int quesCount;
        private float qstar;

        public String getQuestionshieldid() {
            return questionshieldid;
        }

        public int getQId() {
            return qId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getQUrl() {
            return qUrl;
        }

        public int getQuesCount() {
            return quesCount;
        }

        public float getQstar() {
            return qstar;
        }
    }
}
