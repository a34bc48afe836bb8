// Stand-in for the Alipay device-fingerprint client's error log (obfuscated name as the tree's code calls it).
package com.alipay.e.a.a.b;

import android.util.Log;

public final class d {
	public static void a(Throwable t) {
		Log.w("dfp", t);
	}
}
