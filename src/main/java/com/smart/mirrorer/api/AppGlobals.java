/*
 * Static fields shared across the app: the current user info, one pending intent, and the request
 * codes for login, register, pay, share and scan.
 */
package com.smart.mirrorer.api;

import android.app.PendingIntent;

import com.smart.mirrorer.bean.userinfo.UserInfoBean;

/**
 * 定义全局参数类
 */
public class AppGlobals {
	public static UserInfoBean userInfo;

	public static PendingIntent pendingIntent;

	public static final int REQUEST_LOGIN = 100;

	public static final int REQUEST_REGISTER = 101;

	public static final int REQUEST_PAY = 103;

	public static final int REQUEST_SHARE = 104;

	public static final int REQUEST_SCAN = 105;
}
