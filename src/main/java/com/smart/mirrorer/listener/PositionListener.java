/*
 * Callback that reports a position as one int through onPosition.
 */
package com.smart.mirrorer.listener;

public interface PositionListener {
    void onPosition(int position);
}
