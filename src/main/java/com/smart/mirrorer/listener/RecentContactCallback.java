/*
 * Callback around NIM recent contacts that supplies digest and title strings and receives refresh,
 * click and count-change events.
 */
package com.smart.mirrorer.listener;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactCallback {

    String getDigest(RecentContact recentContact, MsgAttachment attachment);

    String getContactTitle(RecentContact recentContact);

    void refresh();

    void onContactClick(RecentContact contact);

    void onCountChanged(int count);

}
