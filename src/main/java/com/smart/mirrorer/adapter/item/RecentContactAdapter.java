/*
 * Lists recent contacts in an indexable list with check marks, built on IndexableHeaderAdapter
 * from the indexablerv library. Each row's check image follows the bean's own check flag. Tapping
 * a row flips that flag, calls uncheckListener if it was checked or checkListener if it was not,
 * and then redraws the list with notifyDataSetChanged. Because the check state lives in the data
 * beans rather than the views, it survives scrolling and view reuse. Tapping the avatar opens the
 * user-information screen with role 1 and the row's buid.
 */
package com.smart.mirrorer.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.listener.FocusItemCallback;
import com.smart.mirrorer.listener.FocusItemLongListener;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class RecentContactAdapter extends IndexableHeaderAdapter<FocusListBean.DataBean.RowsBean> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Both listeners are optional and are null-checked at tap time.
     */
    public FocusItemLongListener uncheckListener;
    public FocusItemCallback checkListener;

    public void setUncheckListener(FocusItemLongListener uncheckListener) {
        this.uncheckListener = uncheckListener;
    }

    public void setCheckListener(FocusItemCallback checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * indexBy and indexByDisplay go straight to the base class. The inflater is created once here
     * and reused for every content row.
     */
    public RecentContactAdapter(Context context, String indexBy, String indexByDisplay, List<FocusListBean.DataBean.RowsBean> data) {
        super(indexBy, indexByDisplay, data);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Passing parent with attach set to false gives the row its layout params without adding
        // it, since the RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_recently_contact, parent, false);
        return new RecentContactHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final FocusListBean.DataBean.RowsBean item) {
        // The cast relies on onCreateContentViewHolder creating only RecentContactHolder for
        // content rows.
        RecentContactHolder viewHolder = (RecentContactHolder) holder;

        // The image is set in both cases on every bind, because a reused holder may still show the
        // previous row's state.
        if (item.isCheck()) {
            viewHolder.stateCheckView.setImageResource(R.mipmap.icon_cb_selected);
        } else {
            viewHolder.stateCheckView.setImageResource(R.mipmap.icon_cb_select);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is changed before the listener runs, so the listener sees the new
                // state. For example, tapping a checked row sets check to false and then calls
                // uncheckListener.onFocusItemLongClick.
                if (item.isCheck()) {
                    item.setCheck(false);
                    if (uncheckListener != null) {
                        uncheckListener.onFocusItemLongClick(item);
                    }
                } else {
                    item.setCheck(true);
                    if (checkListener != null) {
                        checkListener.onFocusItem(item);
                    }
                }
                // Redraws every row so the tapped row's image is rebound from its new flag.
                notifyDataSetChanged();
            }
        });

        viewHolder.positionView.setText(AppActionUtils.emptyToDefault(item.getPosition(), item.getPosition() + "·" + item.getCompany()));
        Glide.with(MyApp.getInstance().getApplicationContext()).load(item.getHeadImgUrl()).dontAnimate().into(viewHolder.headView);
        viewHolder.nameView.setText(item.getNickName());

        viewHolder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                // This screen passes role 1, where the interaction adapters pass role 0. The id
                // comes from getBuid, not from a uid field.
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getBuid());
                // Started with the context given to the constructor, not the view's context.
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns a single fixed type, 0, for all content rows.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * Looks up the four child views once per holder so that binds do not search the view tree
     * again.
     */
    private class RecentContactHolder extends RecyclerView.ViewHolder {

        ImageView stateCheckView;
        CircleImageView headView;
        TextView nameView;
        TextView positionView;

        public RecentContactHolder(View itemView) {
            super(itemView);
            stateCheckView = (ImageView) itemView.findViewById(R.id.m_iv_state_check);
            headView = (CircleImageView) itemView.findViewById(R.id.m_civ_head_img);
            nameView = (TextView) itemView.findViewById(R.id.m_tv_name);
            positionView = (TextView) itemView.findViewById(R.id.m_tv_position_and_company);
        }
    }
}
