package com.alipay.e.a.a.a.c;

import com.alipay.e.a.a.a.b.c;
import com.alipay.e.a.a.a.b.d;

/**
 * The device-data calls as callers see them.
 */
public interface a_2 {
	boolean a(String content);

	com.alipay.e.a.a.a.b.a_2 a(String loginId, String type, String userId, String deviceData);

	c a(d deviceDataParams);
}
