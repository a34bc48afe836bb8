/*
 * Shows MsgTipsNoClickAction items as text-only rows from item_msg_tips_no_click_action. Its
 * ViewHolder is also the holder of AskContentViewProvider, so renaming mTvTipsContent or the view
 * id affects both binders.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.mirrorer.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds MsgTipsNoClickAction items to item_msg_tips_no_click_action rows.
 */
public class MsgTipsNoClickActionViewProvider extends ItemViewBinder<MsgTipsNoClickAction, MsgTipsNoClickActionViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_msg_tips_no_click_action, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgTipsNoClickAction msgTipsNoClickAction) {
        // Only the content is shown; uid, type and position are ignored here.
        holder.mTvTipsContent.setText(msgTipsNoClickAction.getContent());
    }

    /**
     * Static, so it holds no reference to a binder, which lets another binder create it too.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_tv_tips_content)
        TextView mTvTipsContent;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills mTvTipsContent before any bind call reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
