package com.alipay.e.a.a.b;

import android.util.Log;

/**
 * Error log.
 */
public final class d {
	public static void a(Throwable t) {
		Log.w("dfp", t);
	}
}
