/*
 * Read-only holder of nickname, openid and headimgurl strings, each null until populated.
 */
package com.smart.mirrorer.bean.login;

public class WXLoginInfo {
    private String nickname;
    private String openid;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
