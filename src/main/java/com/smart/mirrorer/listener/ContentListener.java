/*
 * Callback that receives one content string through its single method.
 */
package com.smart.mirrorer.listener;

public interface ContentListener {
    void onContent(String content);
}
