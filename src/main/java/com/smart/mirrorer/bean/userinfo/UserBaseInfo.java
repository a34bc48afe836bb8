package com.smart.mirrorer.bean.userinfo;

public class UserBaseInfo {
    private String code;

    public String getCode() {
        return code;
    }
}
