// Stand-in for Alipay security-center RPC service interface (obfuscated name as the tree's code calls it).
package com.alipay.tscenter.biz.rpc.a;

public interface a_2 {
    String a(String content);
}
