/*
 * Shared constants, all implicitly public static final: string keys, on/off state flags, a
 * network-error message, a timeout, count and limit values of one, and a share-page address
 * prefix.
 */
package com.smart.mirrorer.util;

public interface ConstantKeys {
    String ROLE_KEY = "role";
    String USER_INFO_KEY = "user_info";

    int STATE_OFF = 0;
    int STATE_ON = 1;

    String VIDEO_URI_KEY = "video_uri";
    String REQUEST_KEY = "request";
    String USE_UID_KEY = "keyUseUid";

    /**
     * Text meaning "Network error, please check your network connection and try again".
     */
    String NETWORK_ERROR_MSG = "网络异常,请检查网络连接后重试";
    /**
     * In milliseconds, so 30000 is 30 seconds.
     */
    int TIMEOUT_MS = 30000;
    String DEFAULT_DONT_CANCEL_KEY = "default_dont_cancle";

    String WEB_TITLE_KEY = "web_title";
    String WEB_URL_KEY = "web_url";


    String VIDEO_USER_INFO_KEY = "video_user_info";

    int LIMIT_ONE = 1;
    int COUNT_ONE = 1;
    String MSG_USER_INFO_KEY = "msg_user_info";

    String IS_ASK_KEY = "is_ask";
    String TO_ASK_USER_INFO_KEY = "to_ask_some_body_info";
    /**
     * Ends in "?", so query parameters can be appended straight after it.
     */
    String SHARE_LIVE_URL = "http://share.example/liveShare/index.html?";
}
