/*
 * Callback that passes one value string through its single method.
 */
package com.smart.mirrorer.listener;

public interface ValueListener {
    void onValue(String value);
}
