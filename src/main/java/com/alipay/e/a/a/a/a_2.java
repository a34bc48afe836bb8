package com.alipay.e.a.a.a;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

/**
 * The device-data RPC calls: a static-data check, a device-data report and an app-list command.
 */
public interface a_2 {
	boolean a(String content);

	DeviceDataReportResult a(DeviceDataReportRequest request);

	AppListResult a(String loginId, String type, String userId, String deviceData);
}
