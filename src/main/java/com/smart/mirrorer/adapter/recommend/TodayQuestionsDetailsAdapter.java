/*
 * Binds TodayRecommendModel items to cards in the details layout, with parity-based side padding,
 * a hidden ll_wantch and a Glide-loaded cover, and sets no text. Tapping a card opens
 * RecommendQuestionsBannerActivity with the model and type 8.
 */
package com.smart.mirrorer.adapter.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class TodayQuestionsDetailsAdapter extends BaseQuickAdapter<TodayRecommendModel> {
    private Context context;

    public TodayQuestionsDetailsAdapter(Context context, List<TodayRecommendModel> data) {
        super(R.layout.item_recommend_today_answers_master_details, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayRecommendModel item) {
        // 设置左右padding
        if (helper.getLayoutPosition() % 2 == 0) {
            // Even positions get 12dp left and 6dp right, odd positions get 6dp left and 12dp
            // right, and both get 12dp on top; position 4 therefore gets 12dp left. Every side is
            // set on each bind because views are recycled.
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 6.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F), 0);
        }
        helper.setVisible(R.id.ll_wantch, false);
        Glide.with(context).load(item.getImg()).centerCrop().placeholder(R.mipmap.loading_square).into((RoundImageView) helper.getView(R.id.video_cover));
        // The listener is replaced on every bind and captures the current item, so a tap opens the
        // model this card displays.
        helper.setOnClickListener(R.id.ll_root, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecommendQuestionsBannerActivity.class);
                intent.putExtra("todayRecommendModel", item);
                intent.putExtra("type", 8);
                context.startActivity(intent);
            }
        });
    }
}
