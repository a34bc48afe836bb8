/*
 * Callback that reports a changed index as a single int value.
 */
package com.smart.mirrorer.listener;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
