// Stand-in for NetEase IM SDK's RequestCallback (outcome of an asynchronous call).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
