package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.mirrorer.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds AskContent items (the question a chat is about) to item_msg_tips_no_click_action rows.
 */
public class AskContentViewProvider extends ItemViewBinder<AskContent, AskContentViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_msg_tips_no_click_action, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AskContent askContent) {
        holder.mTvTipsContent.setText(askContent.getAskContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTipsContent;

        ViewHolder(View itemView) {
            super(itemView);
            mTvTipsContent = (TextView) itemView.findViewById(R.id.m_tv_tips_content);
        }
    }
}
