// Stand-in for the Alipay device-fingerprint client's gateway address (obfuscated name as the tree's code calls
// it): the setting mirrorer.alipay.gateway, on this machine by default.
package com.alipay.e.a.a.a.a;

public final class a_2 {
	public static String a() {
		return System.getProperty("mirrorer.alipay.gateway", "http://127.0.0.1:8765/alipay/gateway");
	}
}
