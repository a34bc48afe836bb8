/*
 * Fills rows of the invite history list, one per invited user, with the user's nickname and
 * avatar. BaseQuickAdapter inflates item_invite_history and calls convert for each item. Tapping
 * the avatar opens that user's profile screen.
 */
package com.smart.mirrorer.adapter.invite;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.my.InviteListBean;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

public class InviteHistoryAdapter extends BaseQuickAdapter<InviteListBean.DataBean.DataBeanInner> {
    private Activity activity;

    public InviteHistoryAdapter(Activity activity, List<InviteListBean.DataBean.DataBeanInner> data) {
        super(R.layout.item_invite_history, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InviteListBean.DataBean.DataBeanInner item) {
        helper.setText(R.id.tv_u_name, item.getNickName());
        if (!TextUtils.isEmpty(item.getHeadImgUrl())) {
            // The URL is trimmed before loading, so surrounding whitespace from the server does
            // not break the request.
            Glide.with(mContext).load(item.getHeadImgUrl().trim()).into((ImageView) helper.getView(R.id.iv_u_head));
        } else {
            // A null load still goes through Glide, so a recycled row drops the previous user's
            // avatar instead of keeping it.
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv_u_head));
        }

        helper.setOnClickListener(R.id.iv_u_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // role 1 and the user's id under "keyUseUid" are the extras this profile screen is
                // opened with; the captured item ties each click to its own row.
                Intent userInfoIntent = new Intent(activity, UserInfomationActivity.class);
                userInfoIntent.putExtra("role", 1);
                userInfoIntent.putExtra("keyUseUid", item.getId());
                AppUtils.startIntent(activity, userInfoIntent);
            }
        });
    }
}
