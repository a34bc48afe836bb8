/*
 * Callback with one no-argument method for reacting to a dismiss.
 */
package com.smart.mirrorer.listener;

public interface DismissListener {
    void onDismiss();
}
