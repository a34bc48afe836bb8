package com.smart.mirrorer.nim.core.callback;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {

    /**
     * 结果回调
     * @param isSuccess 成功标识
     */
    void onResult(boolean isSuccess, T result);
}
