/*
 * The outer class is empty. Its nested DataEntity holds a list of rows, each with content, a
 * question type, an id and vDate, all read-only strings.
 */
package com.smart.mirrorer.bean.ask;

import java.util.List;

public class AskHistroyBean {

    public static class DataEntity {
        /**
         * Null when it was never set, not an empty list.
         */
        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {
            private String content;
            private String questionType;
            private String id;
            /**
             * Kept as a plain string; no date parsing happens in this class.
             */
            private String vDate;

            public String getContent() {
                return content;
            }

            public String getQuestionType() {
                return questionType;
            }

            public String getId() {
                return id;
            }

            public String getVDate() {
                return vDate;
            }
        }
    }
}
