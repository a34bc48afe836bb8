/*
 * Read-only holder for a single integer code, zero until populated.
 */
package com.smart.mirrorer.bean.conversation;

public class QuestionActionBean {
    private int code;

    public int getCode() {
        return code;
    }
}
