// Stand-in for the Alipay device-fingerprint client's interface as callers see it (obfuscated name as the tree's code
// calls it).
package com.alipay.e.a.a.a.c;

import com.alipay.e.a.a.a.b.c;
import com.alipay.e.a.a.a.b.d;

public interface a_2 {
	boolean a(String content);

	com.alipay.e.a.a.a.b.a_2 a(String loginId, String type, String userId, String deviceData);

	c a(d deviceDataParams);
}
