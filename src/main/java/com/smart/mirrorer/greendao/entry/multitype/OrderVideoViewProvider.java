/*
 * Inflates one row view per OrderVideo item and, on every bind, writes the formatted time, gives
 * both action views one shared visibility taken from the status, and points their clicks at the
 * hosting ChatRoomActivity's acceptOrder and rejectOrder with the bound item.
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
import com.smart.mirrorer.activity.other.ChatRoomActivity;
import com.smart.mirrorer.util.DateUtils;

import java.util.Date;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds OrderVideo items (the other side's request for a video call at a time) to rows with the
 * time and confirm / cancel, which accept or reject it in the chat room. A handled request
 * (status 3) shows no actions.
 */
public class OrderVideoViewProvider extends ItemViewBinder<OrderVideo, OrderVideoViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.order_conversation_dialog, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final OrderVideo orderVideo) {
        // The cast requires the list to live in a ChatRoomActivity; any other Context fails here
        // with ClassCastException on the first bind.
        final ChatRoomActivity room = (ChatRoomActivity) holder.itemView.getContext();
        holder.tvOrderTime.setText(DateUtils.formatChatTime(new Date(orderVideo.getTime())));
        // Status 3 gives GONE, so both views vanish and take no space in the row; any other value,
        // e.g. 1, gives VISIBLE.
        int actions = orderVideo.getStatus() == 3 ? View.GONE : View.VISIBLE;
        holder.tvQueding.setVisibility(actions);
        holder.tvQuxiao.setVisibility(actions);
        // Listeners are replaced on every bind, so a recycled holder always acts on its current
        // item; they stay attached even while the views are GONE.
        holder.tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                room.acceptOrder(orderVideo);
            }
        });
        holder.tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                room.rejectOrder(orderVideo);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_orderTime)
        TextView tvOrderTime;

        @BindView(R.id.tv_queding)
        TextView tvQueding;

        @BindView(R.id.tv_quxiao)
        TextView tvQuxiao;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView, which onBindViewHolder then reads.
            ButterKnife.bind(this, itemView);
        }
    }
}
