// Stand-in for Alipay mobile RPC's default RPC factory (obfuscated name as the tree's code calls it). Alipay's RPC
// gateway can't be had and nothing here answers its protocol, so every call on a service it makes fails as an
// unreachable gateway does.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.lang.reflect.Proxy;

public class v implements g {
    public v(Context context) {
    }

    @Override
    public <T> T a(Class<T> service, final l settings) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    throw new IllegalStateException("RPC gateway unreachable: " + settings.a);
                }));
    }
}
