// Stand-in for Alipay's AppListCmdRequest (fields as the tree's code sets them).
package com.alipay.tscenter.biz.rpc.vkeydfp.request;

public class AppListCmdRequest {
    public String a;
    public String b;
    public String c;
    public String d;
}
