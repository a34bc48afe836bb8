/*
 * Callback that reports the selected position as a single int value.
 */
package com.smart.mirrorer.listener;

public interface SelectionListener {
    void onSelected(int position);
}
