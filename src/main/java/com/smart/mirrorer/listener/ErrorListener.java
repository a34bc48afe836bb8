/*
 * Callback that passes an error as a string to its implementer.
 */
package com.smart.mirrorer.listener;

public interface ErrorListener {
    void onError(String error);
}
