// Stand-in for NetEase IM SDK's AuthServiceObserver: online status changes of this client.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        LocalCloud.STATUS.register(observer, register);
    }
}
