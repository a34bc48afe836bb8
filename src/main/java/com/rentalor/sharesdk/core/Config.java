package com.rentalor.sharesdk.core;

/**
 * 第三方平台公共配置
 */
public class Config {

	/** Actions carried as "type" to ShareHookActivity and back to the callback. */
	public static final int ACTION_SHARE = 1;
	public static final int ACTION_AUTH = 2;

	/** Result codes sent back through OpenAccountManager. */
	public static final int RESULT_COMPLETE = 1;
	public static final int RESULT_ERROR = 2;
	public static final int RESULT_CANCEL = 3;

	public static final String WECHAT_APP_ID = System.getProperty("mirrorer.wx.appid", "");
}
