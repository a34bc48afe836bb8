package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds OtherSendMsgContent items (chat text from the other side) to rows with a head image and
 * the message, the views and holder the user's own messages use.
 */
public class OtherSendMsgContentViewProvider extends ItemViewBinder<OtherSendMsgContent, MySelfSendMsgContentViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected MySelfSendMsgContentViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_self_send_msg_content, parent, false);
        return new MySelfSendMsgContentViewProvider.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MySelfSendMsgContentViewProvider.ViewHolder holder, @NonNull OtherSendMsgContent otherSendMsgContent) {
        holder.mTvMsgContent.setTextIsSelectable(true);
        holder.mTvMsgContent.setText(otherSendMsgContent.getMsgContent());
        Glide.with(MyApp.getInstance().getApplicationContext()).load(otherSendMsgContent.getHeadImgUrl()).into(holder.mCivHeadImg);
    }
}
