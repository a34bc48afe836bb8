/*
 * Callback that reports a key string and whether it is now enabled.
 */
package com.smart.mirrorer.listener;

public interface FlagListener {
    void onToggle(String key, boolean enable);
}
