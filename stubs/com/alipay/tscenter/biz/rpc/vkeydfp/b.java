// Stand-in for Alipay device-data report RPC service (obfuscated name as the tree's code calls it).
package com.alipay.tscenter.biz.rpc.vkeydfp;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

public interface b {
    DeviceDataReportResult a(DeviceDataReportRequest request);
}
