/*
 * Binds followed-user rows into item_follow_user: avatar, name, position and company line, star
 * score, answer count and a badge shown only for one certification value. Taps on the row root are
 * passed to an optional FocusItemListener set from outside.
 */
package com.smart.mirrorer.adapter.item;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.listener.FocusItemListener;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class FollowUserAdapter extends BaseQuickAdapter<FocusListBean.DataBean.RowsBean> {

    /**
     * May be null. It is read when the tap happens, so a listener set after the rows were bound
     * still receives their clicks.
     */
    public FocusItemListener followListener;

    public void setFollowListener(FocusItemListener followListener) {
        this.followListener = followListener;
    }

    public FollowUserAdapter(List<FocusListBean.DataBean.RowsBean> data) {
        super(R.layout.item_follow_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FocusListBean.DataBean.RowsBean item) {
        helper.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (followListener != null) {
                    followListener.onFocusItemClick(item);
                }
            }
        });
        // The combined text joins position and company with a middle dot.
        // AppActionUtils.emptyToDefault, given the position value, decides which of the two
        // strings appears.
        helper.setText(R.id.m_tv_position_and_company, AppActionUtils.emptyToDefault(item.getPosition(), item.getPosition() + "·" + item.getCompany()));
        Glide.with(MyApp.getInstance().getApplicationContext()).load(item.getHeadImgUrl()).dontAnimate().into((CircleImageView) helper.getView(R.id.m_civ_head_img));
        helper.setText(R.id.m_tv_name, item.getNickName());
        // Concatenating with "" turns the number into text, so the CharSequence overload of
        // setText is used rather than one that would treat an int as a resource id.
        helper.setText(R.id.m_tv_score, "" + item.getStar());
        helper.setText(R.id.m_tv_count, "" + item.getAnswer());
        // The badge is visible only when certified equals 3, and hidden for every other value.
        helper.setVisible(R.id.m_iv_vip, item.getCertified() == 3);
    }
}
