/*
 * Holds WeChat SDK constants: the app id, secret, API key and partner id, plus an action string
 * and an extra key for responses.
 */
package com.smart.mirrorer.activity.other;

public class WeChatConfig {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
public static final String WX_API_KEY = "YOUR_WX_API_KEY";
public static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";
     /**
     * Action filter
     */

    static final String WX_RESP_ACTION = "wechat.action.resp";

    static final String WX_RESP_TYPE_KEY = "_wxapi_baseresp_type";
}
