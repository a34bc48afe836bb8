package com.alipay.e.a.a.a.b;

/**
 * An app-list command result.
 */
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
