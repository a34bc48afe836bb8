package com.alipay.e.a.a.a.a;

/**
 * Where the device-data RPC gateway is: a setting, on this machine by default.
 */
public final class a_2 {
	public static String a() {
		return System.getProperty("mirrorer.alipay.gateway", "http://127.0.0.1:8765/alipay/gateway");
	}
}
