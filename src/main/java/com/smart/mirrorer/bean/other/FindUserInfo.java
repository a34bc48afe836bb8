/*
 * The outer class has no fields; RowsEntity carries a nick name and a head image URL for each row.
 */
package com.smart.mirrorer.bean.other;

public class FindUserInfo {

    public static class RowsEntity {
        private String nickName;
        private String headImgUrl;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
