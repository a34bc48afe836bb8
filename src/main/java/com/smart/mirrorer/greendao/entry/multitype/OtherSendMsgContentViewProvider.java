package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds OtherSendMsgContent items (chat text from the other side) to rows with a head image and
 * the message, the views the user's own messages use.
 */
public class OtherSendMsgContentViewProvider extends ItemViewBinder<OtherSendMsgContent, OtherSendMsgContentViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_self_send_msg_content, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OtherSendMsgContent otherSendMsgContent) {
        holder.mTvMsgContent.setTextIsSelectable(true);
        holder.mTvMsgContent.setText(otherSendMsgContent.getMsgContent());
        Glide.with(MyApp.getInstance().getApplicationContext()).load(otherSendMsgContent.getHeadImgUrl()).into(holder.mCivHeadImg);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_civ_head_img)
        CircleImageView mCivHeadImg;

        @BindView(R.id.m_tv_msg_content)
        TextView mTvMsgContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
