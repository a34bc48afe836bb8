// Stand-in for NetEase IM SDK's Observer (event listener registered with the observe* calls).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
