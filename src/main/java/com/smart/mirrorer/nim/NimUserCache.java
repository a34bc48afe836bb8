/*
 * Holds the signed-in account id, its NIM user info and the application context in static fields
 * shared across the process. getUserInfo looks the info up from the NIM UserService on first use
 * and caches it until clear resets both the account and the info. setAccountId alone leaves any
 * cached info in place.
 */
package com.smart.mirrorer.nim;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 用户信息缓存
 */

public class NimUserCache {


    private static Context appContext;
    private static String accountId;
    private static NimUserInfo userInfo;

    public static void clear() {
        accountId = null;
        userInfo = null;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static void setAccountId(String accountId) {
        NimUserCache.accountId = accountId;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        // Stores the application context rather than the one passed in, so an activity given here
        // is not retained.
        NimUserCache.appContext = appContext.getApplicationContext();
    }

    public static NimUserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = NIMClient.getService(UserService.class).getUserInfo(accountId);
        }
        return userInfo;
    }
}
