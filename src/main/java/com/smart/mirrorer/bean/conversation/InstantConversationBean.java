/*
 * Declares an empty nested RowsBean type with no fields or methods.
 */
package com.smart.mirrorer.bean.conversation;

public class InstantConversationBean {

    public static class RowsBean {
    }
}
