/*
 * Feeds an indexed RecyclerView list of followed users, where the indexablerv base class
 * interleaves index title rows with content rows and asks this adapter to create and bind each
 * kind. Title rows show only the index string. Content rows show a user's avatar, name, position
 * and company, certification badge, answer count, score and a check icon. Tapping a content row
 * flips the bean's check flag, reports the change to one of two optional listeners and redraws the
 * whole list; tapping the avatar opens that user's profile for a result. The check state lives in
 * the row beans themselves, so it survives scrolling and view recycling.
 */
package com.smart.mirrorer.adapter.item;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.listener.FocusItemCallback;
import com.smart.mirrorer.listener.FocusItemLongListener;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 关注列表的适配器
 */
public class FocusListAdapter extends IndexableAdapter<FocusListBean.DataBean.RowsBean>{
    /**
     * Request code sent with the profile launch; the hosting activity receives it back in
     * onActivityResult.
     */
    private static int REQUEST_CODE = 64;
    private LayoutInflater inflater;
    /**
     * Called when a checked row is tapped and becomes unchecked; if it stays null, the tap only
     * changes the icon.
     */
    public FocusItemLongListener uncheckListener;
    /**
     * Called when an unchecked row is tapped and becomes checked; may also stay null.
     */
    public FocusItemCallback checkListener;
    /**
     * Used to launch the profile for a result and as the Glide request owner.
     */
    private BaseActivity activity;

    public void setUncheckListener(FocusItemLongListener uncheckListener) {
        this.uncheckListener = uncheckListener;
    }

    public void setCheckListener(FocusItemCallback checkListener) {
        this.checkListener = checkListener;
    }

    public FocusListAdapter(BaseActivity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public void setDatas(List<FocusListBean.DataBean.RowsBean> datas) {
        super.setDatas(datas);
    }



    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Title rows inflate the contact index layout; the holder finds its tv_index text view
        // once, here.
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_follow_user, parent, false);
        return new FocusUserHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // Holders reaching this method come from onCreateTitleViewHolder, so the cast to
        // IndexHolder holds.
        IndexHolder contactHolder = (IndexHolder) holder;
        contactHolder.indexText.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final FocusListBean.DataBean.RowsBean bean) {
        LogUtil2.error("devurl",bean.toString());
        final FocusUserHolder focusUserHolder = (FocusUserHolder) holder;

        // The icon is set from the bean on every bind, so a recycled view never keeps the previous
        // row's check state.
        if (bean.isCheck()) {
            focusUserHolder.askIcon.setImageResource(R.mipmap.icon_cb_selected);
        } else {
            focusUserHolder.askIcon.setImageResource(R.mipmap.icon_cb_select);
        }
        focusUserHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping a checked row sets check to false and calls
                // uncheckListener.onFocusItemLongClick; tapping it again sets check to true and
                // calls checkListener.onFocusItem.
                if (bean.isCheck()) {
                    bean.setCheck(false);
                    if (uncheckListener != null) {
                        uncheckListener.onFocusItemLongClick(bean);
                    }
                } else {
                    bean.setCheck(true);
                    if (checkListener != null) {
                        checkListener.onFocusItem(bean);
                    }
                }
                // Redraws every row so the tapped row's icon follows the new flag; the listener
                // has already run, so it sees the updated bean.
                notifyDataSetChanged();
            }
        });
        // Both the bare position and the joined "position·company" string go to
        // AppActionUtils.emptyToDefault, which picks the text the label shows.
        focusUserHolder.positionCompanyText.setText(AppActionUtils.emptyToDefault(bean.getPosition(), bean.getPosition() + "·" + bean.getCompany()));
        Glide.with(activity)
                .load(bean.getHeadImgUrl())
                .dontAnimate()
                .into(focusUserHolder.headImage);
        focusUserHolder.nameText.setText(bean.getNickName());
        // The badge shows only when certified equals 3; any other value hides it with GONE, so it
        // takes no space.
        focusUserHolder.vipIcon.setVisibility(bean.getCertified() == 3 ? View.VISIBLE : View.GONE);
        // Concatenating an empty string turns the count into text, so setText receives a String
        // and not a number it would treat as a resource id.
        focusUserHolder.answerCountText.setText(bean.getAnswer()+"");
        focusUserHolder.scoreText.setText(bean.getStar()+"");
        // 查看导师信息
        focusUserHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", bean.getBuid());
                // Started for a result with REQUEST_CODE, so the profile's reply returns to the
                // activity given in the constructor.
                activity.startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }



    /**
     * Looks up each view of the follow-user row once, so binding needs no findViewById calls.
     */
    private class FocusUserHolder extends RecyclerView.ViewHolder {
        TextView positionCompanyText;
        TextView nameText;
        TextView scoreText;
        TextView answerCountText;
        ImageView askIcon;
        ImageView vipIcon;
        CircleImageView headImage;
        LinearLayout rootLayout;

        public FocusUserHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.m_tv_name);
            positionCompanyText = (TextView) itemView.findViewById(R.id.m_tv_position_and_company);
            scoreText = (TextView) itemView.findViewById(R.id.m_tv_score);
            answerCountText = (TextView) itemView.findViewById(R.id.m_tv_count);
            askIcon = (ImageView) itemView.findViewById(R.id.m_iv_ask);
            vipIcon = (ImageView) itemView.findViewById(R.id.m_iv_vip);
            headImage = (CircleImageView) itemView.findViewById(R.id.m_civ_head_img);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }

    /**
     * 序号对象
     */
    private class IndexHolder extends RecyclerView.ViewHolder {
        TextView indexText;
        public IndexHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }
}
