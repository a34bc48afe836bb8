// Stand-in for Alipay app-list RPC service (obfuscated name as the tree's code calls it).
package com.alipay.tscenter.biz.rpc.vkeydfp;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.AppListCmdRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;

public interface a_2 {
    AppListResult a(AppListCmdRequest request);
}
