// Stand-in for the Alipay device-fingerprint client's string helpers (obfuscated name as the tree's code calls it).
package com.alipay.e.a.a.b;

public final class a_2 {
	/**
	 * True for null, empty or blank.
	 */
	public static boolean a(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Null becomes "".
	 */
	public static String c(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Trimmed; null stays null.
	 */
	public static String e(String s) {
		return s == null ? null : s.trim();
	}
}
