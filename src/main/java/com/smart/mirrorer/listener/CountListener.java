/*
 * Callback that reports an updated count as a single int value.
 */
package com.smart.mirrorer.listener;

public interface CountListener {
    void onCountUpdated(int count);
}
