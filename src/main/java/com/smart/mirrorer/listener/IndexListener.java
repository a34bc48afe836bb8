/*
 * Callback that reports one int position through its single onIndex method.
 */
package com.smart.mirrorer.listener;

public interface IndexListener {
    void onIndex(int pos);
}
