/*
 * Lazily builds one shared instance that, from a Context and a single l setting, obtains three
 * objects c, d_3 and e through b.a and answers the a_2 calls with them. A content check goes to c,
 * an app list request to e, and a device data report runs on a separate thread while the caller
 * polls the shared static g for its result.
 */
package com.alipay.e.a.a.a;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.g;
import com.alipay.android.phone.mrpc.core.l;
import com.alipay.android.phone.mrpc.core.v;
import com.alipay.e.a.a.b.d;
import com.alipay.tscenter.biz.rpc.vkeydfp.b;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.AppListCmdRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 implements a_2 {
	private static b_2 f = null;
	private Context a = null;
	private g b = null;
	private com.alipay.tscenter.biz.rpc.a.a_2 c = null;
	b d_3 = null;
	private com.alipay.tscenter.biz.rpc.vkeydfp.a_2 e = null;

	/**
	 * Synchronized, so concurrent first calls create only one instance; the Context of the first
	 * call is kept and later ones are ignored.
	 */
	public static synchronized b_2 a(Context context) {
		if (f == null) {
			f = new b_2(context);
		}
		return f;
	}

	private b_2(final Context context) {
		this.a = context;
		// Any exception during setup is logged and leaves the remaining fields null, which is why
		// the callers below test c and d_3 for null.
		try {
			l rpcSetting = new l();
				rpcSetting.a = com.alipay.e.a.a.a.a.a_2.a();
				b = new v(context);
				c = b.a(com.alipay.tscenter.biz.rpc.a.a_2.class, rpcSetting);
				d_3 = b.a(b.class, rpcSetting);
				this.e = b.a(com.alipay.tscenter.biz.rpc.vkeydfp.a_2.class, rpcSetting);
		} catch (Exception e) {
			d.a(e);
		}
	}

	@Override
	public final boolean a(final String content) {
		// Returns false without calling c when the check on content holds, when c is null, when
		// the call throws, or when its reply fails the same check.
		if (!com.alipay.e.a.a.b.a_2.a(content)) {
			if (c != null) {
				String api = null;
				try {
					api = c.a(com.alipay.e.a.a.b.a_2.e(content));
				} catch (Exception e) {
					;
				}
				if (!com.alipay.e.a.a.b.a_2.a(api)) {
					try {
						JSONObject json = new JSONObject(api);
						// A reply without a "success" key throws JSONException, which is logged
						// and yields false.
						return (Boolean) json.get("success");
					} catch (JSONException e) {
						d.a(e);
					}
				}
			}
		}
		return false;
	}

	/**
	 * Written by the report thread and read by the polling caller; volatile makes the write
	 * visible to the caller.
	 */
	static volatile DeviceDataReportResult g;

	@Override
	public final synchronized DeviceDataReportResult a(DeviceDataReportRequest request) {
		if (d_3 != null) {
			try {
				// Cleared first so a previous report's result is never returned for this request.
				g = null;
				new Thread(new c_2(this, request)).start();
				// poll every 50 ms, for up to 300000 ms, until the report thread has set the result
				for (int i = 300000;; i -= 50) {
					// Starting at 300000 and dropping by 50, the loop sleeps 6001 times, about 300
					// s, and then returns g, which is still null on timeout.
					if ((g == null) && (i >= 0)) {
						Thread.sleep(50);
						continue;
					}
					return g;
				}
			} catch (Exception e) {
				// An interrupted sleep lands here, and the current value of g is returned below.
				d.a(e);
			}
		}
		return g;
	}

	@Override
	public final AppListResult a(final String loginId, final String type, final String userId, final String deviceData) {
		try {
			AppListCmdRequest cmdRequest = new AppListCmdRequest();
			// Fields are not filled in parameter order: deviceData goes to c and userId to d.
			cmdRequest.a = loginId;
			cmdRequest.b = type;
			cmdRequest.c = deviceData;
			cmdRequest.d = userId;
			return this.e.a(cmdRequest);
		} catch (Exception e) {
			;
		}
		return null;
	}
}
