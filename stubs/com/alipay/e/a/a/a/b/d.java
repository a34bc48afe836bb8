// Stand-in for the Alipay device-fingerprint client's device data to report (obfuscated name as the tree's code
// calls it).
package com.alipay.e.a.a.a.b;

import java.util.Map;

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
