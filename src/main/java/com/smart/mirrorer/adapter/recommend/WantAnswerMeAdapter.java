/*
 * Binds QuestionsRecommendModel items to answer cards. Side padding alternates by position parity
 * relative to the first bound position, the ask's field name and content fill the text views, and
 * Glide loads the user's avatar and the answer cover. Tapping the video area opens
 * PlayRecordVideoActivity, and tapping the avatar opens UserInfomationActivity, gated by
 * ClickThrottle500ms.
 */
package com.smart.mirrorer.adapter.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.PlayRecordVideoActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class WantAnswerMeAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {
    private Context context;
    // 第一条数据LayoutPosition，用于判断左右布局方向
    private int firstLayoutPosition = -1;

    public WantAnswerMeAdapter(Context context, List<QuestionsRecommendModel> data) {
        super(R.layout.item_want_answer_me, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsRecommendModel item) {
        if (firstLayoutPosition == -1) {// 首次获取第一条数据LayoutPosition，用于判断左右布局方向
            firstLayoutPosition = helper.getLayoutPosition();
        }
        // 设置左右padding
        if (helper.getLayoutPosition() % 2 == (firstLayoutPosition == 1 ? 0 : 1)) {
            // When firstLayoutPosition is 1, even positions get 6dp left and 12dp right; with any
            // other value, odd positions do. Either way the first bound item gets 12dp left: with
            // first at 0, position 0 takes the else branch, and with first at 1, position 1 does
            // too. The field is set once and this code never resets it.
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 6.0F), 0);
        }
        // This needs getAsk() to be non-null and findFieldById to return a field for that id.
        helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getAsk().getFieldId()).getField());
        helper.setText(R.id.content, item.getAsk().getContent());
        // 设置用户头像
        Glide.with(MyApp.getInstance().getApplicationContext()).load(item.getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.head_default).into((CircleImageView) helper.getView(R.id.m_a_img));
        // 设置视频封面
        Glide.with(MyApp.getInstance().getApplicationContext()).load(item.getAnswervideocoverurl()).centerCrop().placeholder(R.mipmap.wait_answer).into((RoundImageView) helper.getView(R.id.video_cover));
        // The dialog and user are read only when the tap happens, so getDialog() and getUser()
        // must be non-null at that moment. This click has no throttle.
        helper.setOnClickListener(R.id.m_rl_play_video, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayRecordVideoActivity.class);
                intent.putExtra("playUrl", item.getAnswervideourl());
                intent.putExtra("status", item.getDialog().getStatus());
                intent.putExtra("otherUid", item.getUser().getId());
                intent.putExtra("id", item.getId());
                intent.putExtra("askdata", item.getAsk());
                context.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.m_a_img, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored whenever allowClick() returns false.
                if (ClickThrottle500ms.allowClick()) {
                    Intent intent = new Intent(context, UserInfomationActivity.class);
                    intent.putExtra("role", 1);
                    intent.putExtra("keyUseUid", item.getUser().getId());
                    context.startActivity(intent);
                }
            }
        });
    }
}
