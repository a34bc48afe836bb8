package com.smart.mirrorer.adapter.item;

import android.view.View;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.listener.FocusItemListener;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class FollowUserAdapter extends c_2<FocusListBean.DataBean.RowsBean> {

    public FocusItemListener followListener;

    public void setFollowListener(FocusItemListener followListener) {
        this.followListener = followListener;
    }

    public FollowUserAdapter(List<FocusListBean.DataBean.RowsBean> data) {
        super(R.layout.item_follow_user, data);
    }

    @Override
    protected void a(e helper, final FocusListBean.DataBean.RowsBean item) {
        // Clicks that arrive before setFollowListener is called are ignored.
        helper.a(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (followListener != null) {
                    followListener.onFocusItemClick(item);
                }
            }
        });
        helper.a(R.id.m_tv_position_and_company, AppActionUtils.emptyToDefault(item.getPosition(), item.getPosition() + "·" + item.getCompany()));
        // Glide is given the application context, so the load is not tied to an activity.
        l.c(MyApp.getInstance().getApplicationContext()).a(item.getHeadImgUrl()).d().a((CircleImageView) helper.b(R.id.m_civ_head_img));
        helper.a(R.id.m_tv_name, item.getNickName());
        // The "" prefix turns the numbers into text, so a star of 4 becomes "4".
        helper.a(R.id.m_tv_score, "" + item.getStar());
        helper.a(R.id.m_tv_count, "" + item.getAnswer());
        // The VIP badge view gets true only when certified equals 3.
        helper.a(R.id.m_iv_vip, item.getCertified() == 3);
    }
}
