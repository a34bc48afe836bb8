/*
 * Callback with one no-argument method, invoked to signal a cancel.
 */
package com.smart.mirrorer.listener;

public interface CancelListener {
    void onCancel();
}
