// Stand-in for the Alipay device-fingerprint client's report task (obfuscated name as the tree's code calls it): runs
// one device-data report for b_2 and leaves the result in b_2.g, which b_2 polls.
package com.alipay.e.a.a.a;

import com.alipay.e.a.a.b.d;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;

final class c_2 implements Runnable {
	private final b_2 a;
	private final DeviceDataReportRequest b;

	c_2(b_2 client, DeviceDataReportRequest request) {
		this.a = client;
		this.b = request;
	}

	@Override
	public final void run() {
		try {
			b_2.g = a.d_3.a(b);
		} catch (Throwable t) {
			d.a(t);
		}
	}
}
