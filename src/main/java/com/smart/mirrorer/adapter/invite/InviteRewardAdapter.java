package com.smart.mirrorer.adapter.invite;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.home.InviteFriendsRewardBean;
import com.smart.mirrorer.nim.core.base.TimeFormatter;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

/**
 * Binds each reward entry into an item_invite_friends row. Every field is read through
 * bean.getUser(), so each entry needs a user.
 */
public class InviteRewardAdapter extends c_2<InviteFriendsRewardBean> {
    private Context context;

    public InviteRewardAdapter(Context context, List<InviteFriendsRewardBean> data) {
        super(R.layout.item_invite_friends, data);
        this.context = context;

    }

    @Override
    protected void a(e helper, InviteFriendsRewardBean bean) {
        helper.a(R.id.tv_nickName, bean.getUser().getNickName());
        // Joins position and company with " · ". "Engineer" and "Acme" give "Engineer · Acme".
        // With no position the text begins " · Acme", and with neither the line is empty.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getUser().getPosition())) {
            builder.append(bean.getUser().getPosition());
        }
        if (!TextUtils.isEmpty(bean.getUser().getCompany())) {
            builder.append(" · " + bean.getUser().getCompany());
        }
        helper.a(R.id.tv_position_and_company, builder);
        l.c(context).a(bean.getUser().getHeadImgUrl()).g().d(R.mipmap.ic_default_head_img).a((CircleImageView) helper.b(R.id.civ));
        // A sex value of 0 shows the female icon and 1 shows the male icon.
        if (bean.getUser().getSex() == 0) {
            helper.a(R.id.iv_sex, R.mipmap.icon_female);
        } else if (bean.getUser().getSex() == 1) {
            helper.a(R.id.iv_sex, R.mipmap.icon_male);
        } else {//如果是其他性。不显示
            helper.a(R.id.iv_sex, false);
        }
        // Only the day part of createTime is shown.
        helper.a(R.id.tv_date, TimeFormatter.format(bean.getCreateTime(), "yyyy-MM-dd"));
    }

}
