/*
 * Fills rows of the invite reward list, one per InviteFriendsRewardBean. BaseQuickAdapter inflates
 * item_invite_friends and calls convert for each bean. Each row shows the invited user's nickname,
 * a "position · company" line, a round avatar, a sex icon and the creation date.
 */
package com.smart.mirrorer.adapter.invite;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.home.InviteFriendsRewardBean;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class InviteRewardAdapter extends BaseQuickAdapter<InviteFriendsRewardBean> {
    private Context context;

    public InviteRewardAdapter(Context context, List<InviteFriendsRewardBean> data) {
        super(R.layout.item_invite_friends, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendsRewardBean bean) {
        helper.setText(R.id.tv_nickName, bean.getUser().getNickName());
        // Each part is added only if it is not empty. Position P with company C gives "P · C", and
        // P alone gives "P". C alone gives " · C", with the separator in front.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getUser().getPosition())) {
            builder.append(bean.getUser().getPosition());
        }
        if (!TextUtils.isEmpty(bean.getUser().getCompany())) {
            builder.append(" · " + bean.getUser().getCompany());
        }
        helper.setText(R.id.tv_position_and_company, builder);
        // The default head image shows while the avatar loads and stands in for it.
        Glide.with(context).load(bean.getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.ic_default_head_img).into((CircleImageView) helper.getView(R.id.civ));
        // Sex code 0 shows the female icon and 1 shows the male icon; any other value hides the
        // icon.
        if (bean.getUser().getSex() == 0) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_female);
        } else if (bean.getUser().getSex() == 1) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_male);
        } else {//如果是其他性。不显示
            helper.setVisible(R.id.iv_sex, false);
        }
        // createTime goes through DateUtil with a day-only pattern, so a row shows a date like
        // 2020-01-31 with no time.
        helper.setText(R.id.tv_date, DateUtil.formatTime(bean.getCreateTime(), "yyyy-MM-dd"));
    }

}
