/*
 * Renders AskContent items in the multitype list with the same layout and ViewHolder as plain tip
 * rows, so both look the same, and a change to either the layout or the holder shows in both. The
 * holder type is reachable because both binders share the package.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.mirrorer.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds AskContent items (the question a chat is about) to item_msg_tips_no_click_action rows,
 * held as MsgTipsNoClickActionViewProvider holds its tips.
 */
public class AskContentViewProvider extends ItemViewBinder<AskContent, MsgTipsNoClickActionViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected MsgTipsNoClickActionViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_msg_tips_no_click_action, parent, false);
        return new MsgTipsNoClickActionViewProvider.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MsgTipsNoClickActionViewProvider.ViewHolder holder, @NonNull AskContent askContent) {
        holder.mTvTipsContent.setText(askContent.getAskContent());
    }
}
