/*
 * Callback that passes one text string through its single method.
 */
package com.smart.mirrorer.listener;

public interface TextListener {
    void onText(String text);
}
