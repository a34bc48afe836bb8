/*
 * Callback with a single no-argument onStart method for start events.
 */
package com.smart.mirrorer.listener;

public interface StartListener {
    void onStart();
}
