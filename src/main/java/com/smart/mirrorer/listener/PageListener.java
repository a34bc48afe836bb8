/*
 * Callback that reports the index of the selected page as an int.
 */
package com.smart.mirrorer.listener;

public interface PageListener {
    void onPageSelected(int index);
}
