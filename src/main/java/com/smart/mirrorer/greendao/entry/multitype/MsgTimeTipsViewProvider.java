/*
 * Shows MsgTimeTips items as a row of formatted time. Each row inflates item_msg_time_tips,
 * ButterKnife fills the holder's TextView, and binding writes the time text into it.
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
import com.smart.mirrorer.util.DateUtils;

import java.util.Date;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds MsgTimeTips items to item_msg_time_tips rows.
 */
public class MsgTimeTipsViewProvider extends ItemViewBinder<MsgTimeTips, MsgTimeTipsViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_msg_time_tips, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgTimeTips msgTimeTips) {
        // The stored millisecond value becomes a Date for DateUtils.formatChatTime, which produces
        // the text shown.
        holder.mTvTime.setText(DateUtils.formatChatTime(new Date(msgTimeTips.getTime())));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private rather than private, since the binding class assigns it directly.
         */
        @BindView(R.id.m_tv_time)
        TextView mTvTime;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, because onBindViewHolder uses mTvTime straight away.
            ButterKnife.bind(this, itemView);
        }
    }
}
