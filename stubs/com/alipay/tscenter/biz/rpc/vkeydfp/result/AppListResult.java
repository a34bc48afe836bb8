// Stand-in for Alipay's AppListResult (fields as the tree's code reads them).
package com.alipay.tscenter.biz.rpc.vkeydfp.result;

public class AppListResult {
    public String b;
    public String c;
    public String d;
    public String e;
}
