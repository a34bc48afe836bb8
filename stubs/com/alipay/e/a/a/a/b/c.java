// Stand-in for the Alipay device-fingerprint client's device-data report result as handed to callers (obfuscated
// name as the tree's code calls it).
package com.alipay.e.a.a.a.b;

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
