/*
 * Binds each chat message bean to an item_call_chat row, showing the nickname, the message text
 * when there is one, and the avatar. BaseQuickAdapter calls convert once for each bound row.
 */
package com.smart.mirrorer.adapter.chat;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.qiniu.MsgDataBean;

import java.util.List;

public class CallChatAdapter extends BaseQuickAdapter<MsgDataBean> {

    public CallChatAdapter(List<MsgDataBean> data) {
        super(R.layout.item_call_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDataBean item) {
        // A null or empty message shows only the nickname and hides the message view. Otherwise
        // the message follows the nickname with a colon in front, so "hi" becomes ":hi".
        if (TextUtils.isEmpty(item.getMsg())) {
            helper.setText(R.id.tv_nick, item.getNick());
            helper.setVisible(R.id.tv_msg, false);
        } else {
            helper.setVisible(R.id.tv_msg, true);
            helper.setText(R.id.tv_msg, ":" + item.getMsg()).setText(R.id.tv_nick, item.getNick());
        }

        // Glide gets the application context, so the avatar load follows the app's lifecycle
        // rather than one screen's.
        Glide.with(MyApp.getInstance().
                getApplicationContext()).
                load(item.getHeadImgUrl())
                .into(((ImageView) helper.getView(R.id.iv_head)));
    }
}
