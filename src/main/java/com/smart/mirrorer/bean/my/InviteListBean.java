/*
 * Declares only nested types: InviteListBean and DataBean have no fields of their own, and
 * DataBeanInner holds a head image URL, nick name and int id for each entry.
 */
package com.smart.mirrorer.bean.my;

public class InviteListBean {

    public static class DataBean {

        public static class DataBeanInner {
            private String headImgUrl;
            private String nickName;
            private int id;

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public int getId() {
                return id;
            }
        }
    }
}
