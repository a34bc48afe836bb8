package com.alipay.e.a.a.a.b;

import java.util.Map;

/**
 * The device data to report.
 */
public final class d {
	public String a;
	public String b;
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public Map<String, String> i;
}
