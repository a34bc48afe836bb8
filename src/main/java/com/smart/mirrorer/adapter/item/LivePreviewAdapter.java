package com.smart.mirrorer.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.l;
import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LivePreviewChildBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.nim.core.base.TimeFormatter;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

/**
 * 直播预约适配器
 */
public class LivePreviewAdapter extends c_2<LivePreviewChildBean> {

    /**
     * The context must be a BaseActivity, because the reminder click casts it to read mUid.
     */
    private Context context;

    public LivePreviewAdapter(Context context, List<LivePreviewChildBean> data) {
        super(R.layout.item_live_preview, data);
        this.context = context;
    }

    @Override
    protected void a(final e helper, final LivePreviewChildBean item) {
        helper.a(R.id.m_tv_name, item.getCollection().getUser().getNickName());
        l.c(context)
                .a(item.getCollection().getUser().getHeadImgUrl())
                .g()
                .d(R.mipmap.icon_home_head_img_default)
                .a((CircleImageView) helper.b(R.id.m_civ_head_img));

        helper.a(R.id.m_tv_score,item.getCollection().getUser().getStarCount()+"");
        helper.a(R.id.m_tv_count,item.getCollection().getUser().getAnswer()+context.getResources().getString(R.string.answer_txt));
        // The format has no year, so rows from different years look alike.
        helper.a(R.id.tv_order_time, TimeFormatter.format(item.getThemeTime(),"MM-dd HH:mm"));


        // 0 means no reminder is set. Any other value shows the set icon.
        if (item.getIsFollow() == 0) {
            helper.a(R.id.iv_tip ,  R.mipmap.live_tip);
        } else {
            helper.a(R.id.iv_tip  ,  R.mipmap.live_tiped);
        }

        // The flag is toggled and the row redrawn before the request is sent. The response is not
        // checked, so the local state stays as toggled whatever the server answers.
        helper.a(R.id.iv_tip, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getIsFollow() == 0) {
                    item.setIsFollow(1);
                    ToastUtils.showShort(context.getResources().getString(R.string.ten_minite_notice));
                } else {
                    item.setIsFollow(0);
                    ToastUtils.showShort(context.getResources().getString(R.string.have_cancel_focus));
                }

                notifyItemChanged(helper.getLayoutPosition());
                // Sends the new value, "1" to set or "0" to cancel, with the item id as a string.
                AppActions.postCommentAction(((BaseActivity)context).mUid, "" + item.getIsFollow(), "" + item.getId(), new SimpleCallback() {
                    @Override
                    public void onResponse(Object data, int code) {
                        handleResult((ResultData2) data, code);
                    }

                    public void handleResult(ResultData2 data, int code) {
                    }
                });

            }
        });
        helper.a(R.id.m_civ_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getCollection().getUser().getId());
                context.startActivity(intent);
            }
        });
        // Tapping the row opens the mentor list with type 11 and passes this item's collection.
        helper.a(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //跳转到今日导师列表
                Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                intent.putExtra("type", 11);
                intent.putExtra("todayRecommendModel", item.getCollection());
                context.startActivity(intent);
            }
        });
    }
}
