// Stand-in for NetEase IM SDK's UserService. The cloud's profiles can't be had: profiles are the ones put here
// (putUserInfo); getUserInfo reads the local cache, fetchUserInfo answers the accounts known.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserService {
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public void putUserInfo(NimUserInfo info) {
        users.put(info.getAccount(), info);
    }

    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                found.add(info);
            }
        }
        return LocalCloud.Result.success(found);
    }
}
