// Stand-in for Alipay mobile RPC's RPC settings (obfuscated name as the tree's code calls it): the gateway URL.
package com.alipay.android.phone.mrpc.core;

public class l {
    public String a;
}
