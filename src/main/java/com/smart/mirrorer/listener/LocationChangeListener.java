/*
 * Callback reporting a new location as int x and y plus double width and height.
 */
package com.smart.mirrorer.listener;

public interface LocationChangeListener {
    void onLocationChanged(int x, int y, double width, double height);
}
