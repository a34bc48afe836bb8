/*
 * Callback reporting a new width and height, both as int values.
 */
package com.smart.mirrorer.listener;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
