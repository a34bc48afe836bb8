package com.alipay.e.a.a.a.b;

/**
 * A device-data report result as handed to callers.
 */
public final class c {
	public String a;
	public String b;
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
