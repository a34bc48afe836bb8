/*
 * Callback with a single no-argument onRefresh method for refresh events.
 */
package com.smart.mirrorer.listener;

public interface RefreshListener {
    void onRefresh();
}
