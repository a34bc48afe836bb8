/*
 * Binds TodayRecommendModel items to cards in the details layout, with side padding that
 * alternates by position parity, a Glide-loaded cover and the title. A tap opens
 * RecommendAnswersMasterBannerActivity with type 11 and the tapped model.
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
import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class TodayAnswersMasterDetailsAdapter extends BaseQuickAdapter<TodayRecommendModel> {
    private Context context;

    public TodayAnswersMasterDetailsAdapter(Context context, List<TodayRecommendModel> data) {
        super(R.layout.item_recommend_today_answers_master_details, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayRecommendModel item) {
        // 设置左右padding
        if (helper.getLayoutPosition() % 2 == 0) {
            // Even positions get 12dp left and 6dp right, and odd ones get the mirror image;
            // position 3, for example, gets 6dp left and 12dp right. Both branches add 12dp on top
            // and reset all four sides, so recycled views get the right spacing.
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 6.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F), 0);
        }
        Glide.with(context).load(item.getImg()).centerCrop().placeholder(R.mipmap.loading_square).into((RoundImageView) helper.getView(R.id.video_cover));
        helper.setVisible(R.id.ll_wantch, false);
        helper.setText(R.id.content, item.getTitle());
        // A new listener is set on every bind so that it captures this item; a recycled card then
        // opens the model it now shows.
        helper.setOnClickListener(R.id.ll_root, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                intent.putExtra("type", 11);
                intent.putExtra("todayRecommendModel", item);
                context.startActivity(intent);
            }
        });
    }
}
