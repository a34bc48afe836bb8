// Stand-in for NetEase IM SDK's AuthService: logs an account in on this process's LocalCloud (no token check is
// possible without the cloud; an empty account is refused).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return LocalCloud.Result.exception(new IllegalArgumentException("account is empty"));
        }
        LocalCloud.setStatus(info.getAccount(), StatusCode.LOGINED);
        return LocalCloud.Result.success(info);
    }

    public void logout() {
        LocalCloud.setStatus(null, StatusCode.UNLOGIN);
    }
}
