/*
 * Draws a message sent by the current user in the multitype chat list. Each row shows selectable
 * message text next to the user's own avatar. The avatar URL comes from UserPrefs when a
 * ViewHolder is built, and Glide loads it into the CircleImageView on every bind.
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

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MySelfSendMsgContentViewProvider extends ItemViewBinder<MySelfSendMsgContent, MySelfSendMsgContentViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false; the RecyclerView adds the row, and parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.item_my_self_send_msg_content, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MySelfSendMsgContent mySelfSendMsgContent) {
        holder.bindData(mySelfSendMsgContent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_civ_head_img)
        CircleImageView mCivHeadImg;

        @BindView(R.id.m_tv_msg_content)
        TextView mTvMsgContent;

        /**
         * Read once, when the holder is constructed. If the stored avatar changes later, only
         * holders created afterwards show the new image.
         */
        private String headImgUrl = new UserPrefs(AppUtils.getAppContext()).head.getValue();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(MySelfSendMsgContent mySelfSendMsgContent) {

            // Set on every bind so recycled rows stay selectable and the text can be long-pressed
            // and copied.
            mTvMsgContent.setTextIsSelectable(true);

            mTvMsgContent.setText(mySelfSendMsgContent.getMsgContent());

            // Loading with the application context ties the request to the app, not to an
            // Activity, so it is not cancelled when a screen stops.
            Glide.with(MyApp.getInstance().getApplicationContext()).load(headImgUrl).into(mCivHeadImg);

            // Setting a listener marks the avatar clickable. The onClick body is empty, so taps
            // are consumed and nothing else happens.
            mCivHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

    }
}
