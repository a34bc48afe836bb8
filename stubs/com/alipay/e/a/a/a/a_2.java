// Stand-in for the Alipay device-fingerprint client's RPC interface (obfuscated name as the tree's code calls it): a
// static-data check, a device-data report and an app-list command.
package com.alipay.e.a.a.a;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

public interface a_2 {
	boolean a(String content);

	DeviceDataReportResult a(DeviceDataReportRequest request);

	AppListResult a(String loginId, String type, String userId, String deviceData);
}
