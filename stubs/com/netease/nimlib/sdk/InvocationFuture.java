// Stand-in for NetEase IM SDK's InvocationFuture: the result of a call, handed to the callback set on it.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
