/*
 * Wraps the b_2 singleton behind another a_2 interface and converts between its own parameter and
 * result types and the request and result types b_2 uses. Each of the three calls builds a
 * request, delegates to b_2, and copies the fields of the reply into a new object, or returns null
 * when b_2 returns null.
 */
package com.alipay.e.a.a.a.c;

import android.content.Context;

import com.alipay.e.a.a.a.b.c;
import com.alipay.e.a.a.a.b.d;
import com.alipay.e.a.a.a.b_2;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import java.util.HashMap;

public final class b implements a_2 {

	private static a_2 a = null;
	private static com.alipay.e.a.a.a.a_2 b = null;

	/**
	 * A null context returns null; the first non-null context creates both the b_2 instance and
	 * this wrapper, and later contexts are ignored.
	 */
	public static a_2 a(Context context) {
		if (context != null) {
			if (a == null) {
				b = (context != null ? b_2
						.a(context) : null);
				a = new b();
			}
			return a;
		}
		return null;
	}

	@Override
	public final boolean a(final String content) {
		return b.a(content);
	}

	@Override
	public final com.alipay.e.a.a.a.b.a_2 a(final String loginId, final String type,
			final String userId, final String deviceData) {
		AppListResult appListResult = b.a(loginId, type, userId,
				deviceData);
		if (appListResult == null) {
			return null;
		}
		// The constructor takes the result's c and b in that order, then d and e are copied into c
		// and d.
		com.alipay.e.a.a.a.b.a_2 result = new com.alipay.e.a.a.a.b.a_2(appListResult.c, appListResult.b);
		result.c = appListResult.d;
		result.d = appListResult.e;
		return result;
	}

	@Override
	public final c a(
			final d deviceDataParams) {
		DeviceDataReportRequest request = new DeviceDataReportRequest();
		// Each of the eight string fields passes through a_2.c before it is sent.
		request.a = com.alipay.e.a.a.b.a_2
				.c(deviceDataParams.a);
		request.b = com.alipay.e.a.a.b.a_2
				.c(deviceDataParams.b);
		request.c = com.alipay.e.a.a.b.a_2
				.c(deviceDataParams.c);
		request.d = com.alipay.e.a.a.b.a_2
				.c(deviceDataParams.d);
		request.e = com.alipay.e.a.a.b.a_2
				.c(deviceDataParams.e);
		request.f = com.alipay.e.a.a.b.a_2
				.c(deviceDataParams.f);
		request.g = com.alipay.e.a.a.b.a_2
				.c(deviceDataParams.g);
		request.h = com.alipay.e.a.a.b.a_2
				.c(deviceDataParams.h);
		// A null map is replaced by an empty HashMap, so the request always carries a non-null i.
		if (deviceDataParams.i == null) {
			request.i = new HashMap();
		} else {
			request.i = deviceDataParams.i;
		}
		// Blocks for up to about 300 s while b_2 waits for the report thread.
		DeviceDataReportResult deviceDataReportResult = b
				.a(request);
		c tempDeviceDataInfo = new c();

		if (deviceDataReportResult == null) {
			return null;
		}
		// Letters do not line up one to one: the result's d, e and c go to c, d and e, while a, b
		// and f to i keep their names.
		tempDeviceDataInfo.c = deviceDataReportResult.d;
		tempDeviceDataInfo.d = deviceDataReportResult.e;
		tempDeviceDataInfo.a = deviceDataReportResult.a;
		tempDeviceDataInfo.b = deviceDataReportResult.b;
		tempDeviceDataInfo.e = deviceDataReportResult.c;
		tempDeviceDataInfo.f = deviceDataReportResult.f;
		tempDeviceDataInfo.g = deviceDataReportResult.g;
		tempDeviceDataInfo.h = deviceDataReportResult.h;
		tempDeviceDataInfo.i = deviceDataReportResult.i;
		return tempDeviceDataInfo;
	}
}
