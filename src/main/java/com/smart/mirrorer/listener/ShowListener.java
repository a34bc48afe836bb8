/*
 * Callback with a single no-argument onShow method for show events.
 */
package com.smart.mirrorer.listener;

public interface ShowListener {
    void onShow();
}
