// Stand-in for NetEase IM SDK's StatusCode (online status of this client).
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT
}
