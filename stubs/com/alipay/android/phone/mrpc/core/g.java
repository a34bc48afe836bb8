// Stand-in for Alipay mobile RPC's RPC factory (obfuscated name as the tree's code calls it).
package com.alipay.android.phone.mrpc.core;

public interface g {
    <T> T a(Class<T> service, l settings);
}
