/*
 * Shows the master ranking. The first three rows are narrowed to screen width minus 40 dp, and all
 * others span the full screen width. Each name is prefixed with its rank, taken as layout position
 * + 1, followed by position and company joined with a dot separator. Tapping the details area,
 * when the throttle allows, opens UserInfomationActivity with the user id as a string.
 */
package com.smart.mirrorer.adapter.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

// 大师排行榜 适配器
public class MasterRankAdapter extends BaseQuickAdapter<FocusListBean.DataBean.RowsBean> {

    public MasterRankAdapter(List<FocusListBean.DataBean.RowsBean> data) {
        super(R.layout.item_master_rank, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FocusListBean.DataBean.RowsBean item) {

        // The layout position drives both the row width and the rank number shown in the name.
        int index = helper.getLayoutPosition();

        // Positions 0 to 2 are the top three. For example, on a 1080 px screen where dp2px(40) is
        // 120 px, their width is 960 px.
        if(index<3){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.ll_child_root).getLayoutParams();
            layoutParams.width= AppUtils.getScreenWidth(MyApp.getInstance().getApplicationContext())- AppUtils.dp2px(40);
            helper.getView(R.id.ll_child_root).setLayoutParams(layoutParams);
        }else {
            // Both branches write the width explicitly, because a recycled view may carry the
            // narrower width from a top-three row.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.ll_child_root).getLayoutParams();
            layoutParams.width= AppUtils.getScreenWidth(MyApp.getInstance().getApplicationContext());
            helper.getView(R.id.ll_child_root).setLayoutParams(layoutParams);
        }

        // 头像
        Glide.with(MyApp.getInstance().getApplicationContext())
                .load(item.getHeadImgUrl())
                .centerCrop().
                placeholder(R.mipmap.icon_home_head_img_default).
                into((CircleImageView) helper.getView(R.id.video_cover));

        // 姓名
        helper.setText(R.id.tv_name, (helper.getLayoutPosition()+1)+"  "+ item.getNickName());

        // Position only gives "PM", both give "PM · Co", and company alone gives " · Co" with a
        // leading separator.
        StringBuilder featureText = new StringBuilder();
        if (!TextUtils.isEmpty(item.getPosition())) {
            featureText.append(item.getPosition());
        }
        if (!TextUtils.isEmpty(item.getCompany())) {
            featureText.append(" · " + item.getCompany());
        }
        helper.setText(R.id.m_tv_position_and_company, featureText);

        helper.setOnClickListener(R.id.ll_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    // mContext is the base adapter's context, and the user id is sent as a String
                    // under "keyUseUid".
                    Intent intent = new Intent(mContext, UserInfomationActivity.class);
                    intent.putExtra("keyUseUid",""+item.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
