/*
 * Only the nested classes carry data: DataEntity wraps a DataEntity2 that holds two read-only
 * string ids, id and aId, and data stays null until it is set.
 */
package com.smart.mirrorer.bean.ask;

public class AskQuizListBean {

    public static class DataEntity {
        private DataEntity2 data;

        public DataEntity2 getData() {
            return data;
        }

        public static class DataEntity2 {
            private String id;
            private String aId;

            public String getId() {
                return id;
            }

            public String getAId() {
                return aId;
            }
        }
    }
}
