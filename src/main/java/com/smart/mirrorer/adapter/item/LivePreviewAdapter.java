/*
 * Binds rows of upcoming live sessions in a BaseQuickAdapter list. Each row shows the host's
 * avatar, name, star count, answer count and session time, plus a reminder icon. Tapping the icon
 * flips the row's follow flag, redraws that row and posts the new value; tapping the avatar opens
 * the host's profile, and tapping the row opens the recommended answerers screen for that row's
 * collection. The context must be a BaseActivity, because the reminder request reads its mUid.
 */
package com.smart.mirrorer.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LivePreviewChildBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

/**
 * 直播预约适配器
 */
public class LivePreviewAdapter extends BaseQuickAdapter<LivePreviewChildBean> {

    /**
     * Used for Glide, string resources, toasts and starting activities, and cast to BaseActivity
     * to read the user id.
     */
    private Context context;

    public LivePreviewAdapter(Context context, List<LivePreviewChildBean> data) {
        super(R.layout.item_live_preview, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LivePreviewChildBean item) {
        // Every displayed user field is read through getCollection().getUser(), so both must be
        // present for the row to bind.
        helper.setText(R.id.m_tv_name, item.getCollection().getUser().getNickName());
        Glide.with(context)
                .load(item.getCollection().getUser().getHeadImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.icon_home_head_img_default)
                .into((CircleImageView) helper.getView(R.id.m_civ_head_img));

        helper.setText(R.id.m_tv_score,item.getCollection().getUser().getStarCount()+"");
        // Example: an answer count of 12 shows as 12 followed directly by the answer_txt string,
        // with no separator.
        helper.setText(R.id.m_tv_count,item.getCollection().getUser().getAnswer()+context.getResources().getString(R.string.answer_txt));
        // themeTime is formatted with the pattern "MM-dd HH:mm", giving month, day and 24-hour
        // time without the year.
        helper.setText(R.id.tv_order_time, DateUtil.formatTime(item.getThemeTime(),"MM-dd HH:mm"));


        // An isFollow of 0 shows live_tip; any other value shows live_tiped.
        if (item.getIsFollow() == 0) {
            helper.setImageResource(R.id.iv_tip ,  R.mipmap.live_tip);
        } else {
            helper.setImageResource(R.id.iv_tip  ,  R.mipmap.live_tiped);
        }

        helper.setOnClickListener(R.id.iv_tip, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped and the row redrawn before the request is sent, so the icon
                // changes at once without waiting for a reply.
                if (item.getIsFollow() == 0) {
                    item.setIsFollow(1);
                    ToastUtils.showShort(context.getResources().getString(R.string.ten_minite_notice));
                } else {
                    item.setIsFollow(0);
                    ToastUtils.showShort(context.getResources().getString(R.string.have_cancel_focus));
                }

                // Uses the holder's current layout position rather than a captured index, because
                // rows can shift after binding.
                notifyItemChanged(helper.getLayoutPosition());
                // Sends the flag after the flip: "1" after a tap that showed the ten-minute notice
                // toast, "0" after a cancel, together with the row id.
                AppActions.postLivePreview(((BaseActivity) context).mUid, "" + item.getIsFollow(), "" + item.getId(), new SimpleCallback() {
                    @Override
                    public void onResponse(Object data, int code) {
                        handleResult((ResultData2) data, code);
                    }

                    public void handleResult(ResultData2 data, int code) {
                    }
                });

            }
        });
        helper.setOnClickListener(R.id.m_civ_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getCollection().getUser().getId());
                context.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //跳转到今日导师列表
                Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                // Passes type 11 and the row's collection to the target screen.
                intent.putExtra("type", 11);
                intent.putExtra("todayRecommendModel", item.getCollection());
                context.startActivity(intent);
            }
        });
    }
}
