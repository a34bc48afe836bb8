/*
 * Callback with a single no-argument onLoad method for load events.
 */
package com.smart.mirrorer.listener;

public interface LoadListener {
    void onLoad();
}
