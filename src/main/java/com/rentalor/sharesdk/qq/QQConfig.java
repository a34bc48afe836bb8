/*
 * Holds the QQ integration's constants: app id, permission scope, and the request codes used to
 * match activity results to requests.
 */
package com.rentalor.sharesdk.qq;

import com.rentalor.sharesdk.core.Config;

public class QQConfig extends Config{

	public static final int ACTIVITY_OK = -1;
	public static final String APP_KEY = "YOUR_QQ_APP_ID";
	public static final String SCOPE = "all";
	public static final int RESULT_LOGIN = 10101;
	public static final int REQUEST_API = 10100;
	public static final int REQUEST_QZONE_SHARE = 10103;
	public static final int REQUEST_QQ_SHARE = 10104;
	
}
