/*
 * Lists chat room members with their nickname and an avatar taken from the member's extension map
 * under "head". setData replaces both the local list and the base adapter's mData, so getData and
 * the rendered rows stay on the same list.
 */
package com.smart.mirrorer.adapter.list;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.smart.mirrorer.R;

import java.util.List;

public class ChatRoomMemberAdapter extends BaseQuickAdapter<ChatRoomMember> {

    Activity activity;
    List<ChatRoomMember> members;

    public ChatRoomMemberAdapter(Activity activity, List<ChatRoomMember> data) {
        super(R.layout.item_chatroom_members, data);
        this.activity = activity;
        this.members = data;
    }

    public void setData(List<ChatRoomMember> data) {
        this.members = data;
        // The base adapter binds from mData. Without this line it would keep drawing the old list
        // while getData returned the new one.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public List<ChatRoomMember> getData() {

        return members;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChatRoomMember member) {

        // 姓名
        helper.setText(R.id.btn_field, member.getNick());

        // dontAnimate turns off Glide's transition, so the avatar appears without a fade.
        Glide.with(activity).load(member.getExtension().get("head")).dontAnimate().into(((ImageView) helper.getView(R.id.civ)));

    }
}
