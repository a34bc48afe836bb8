// Stand-in for the Alipay device-fingerprint client's app-list command result (obfuscated name as the tree's code
// calls it).
package com.alipay.e.a.a.a.b;

public final class a_2 {
	public String a;
	public String b;
	public String c;
	public String d;

	public a_2(String a, String b) {
		this.a = a;
		this.b = b;
	}
}
