/*
 * Read-only holder for a status code plus answer statistics: count, time and grade as ints, and a
 * star value as a float.
 */
package com.smart.mirrorer.bean.my;

public class GradeDataBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int answerCount;
        private int answerTime;
        /**
         * Kept as a float, unlike the int counters beside it, so a value such as 4.5 is held
         * without truncation.
         */
        private float answerStar;
        private int answerGrade;

        public int getAnswerCount() {
            return answerCount;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public float getAnswerStar() {
            return answerStar;
        }

        public int getAnswerGrade() {
            return answerGrade;
        }
    }
}
