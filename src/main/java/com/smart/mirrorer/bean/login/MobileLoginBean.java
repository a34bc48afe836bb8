/*
 * Pairs an integer code with a UserInfoBean user, and user may be null until populated.
 */
package com.smart.mirrorer.bean.login;

import com.smart.mirrorer.bean.userinfo.UserInfoBean;

public class MobileLoginBean {
    private int code;
    private UserInfoBean user;

    public int getCode() {
        return code;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
