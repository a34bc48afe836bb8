/*
 * Callback that hands one instant conversation row to the implementer on click.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.conversation.InstantConversationBean;

public interface ConversationItemListener {
    void onConversationClick(InstantConversationBean.RowsBean rowsBean);
}
