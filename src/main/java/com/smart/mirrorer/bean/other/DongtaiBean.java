/*
 * Holds a list of rows, each an entry with type, code, content, a long id, an int uid, status,
 * creation time and several string fields.
 */
package com.smart.mirrorer.bean.other;

import java.util.List;

public class DongtaiBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int type;
        private String code;
        private String content;
        /**
         * id is a long while uid is an int; assigning one to the other needs an explicit
         * conversion.
         */
        private long id;
        private int uid;
        /**
         * bdelete and isfollow are strings rather than booleans, so callers must compare their
         * text.
         */
        private String bdelete;
        /**
         * A long time value that defaults to 0 when absent.
         */
        private long createtime;
        private String isfollow;
        private int status;
        private String uidname;

        public int getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public long getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getBdelete() {
            return bdelete;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public int getStatus() {
            return status;
        }

        public String getUidname() {
            return uidname;
        }
    }
}
