/*
 * Binds each TodayRecommendModel to a card with position-aware side padding, a hidden ll_wantch
 * view, a Glide-loaded cover and the title. Tapping the card opens
 * RecommendAnswersMasterBannerActivity with type 11 and the bound model as extras. All state comes
 * from the stored context and the item passed to convert.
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

public class TodayAnswersMasterAdapter extends BaseQuickAdapter<TodayRecommendModel> {
    /**
     * Used for dp-to-px conversion, for Glide and to start the banner activity, so it must stay
     * valid for as long as rows are bound or tapped.
     */
    private Context context;

    public TodayAnswersMasterAdapter(Context context, List<TodayRecommendModel> data) {
        super(R.layout.item_recommend_today_answers_master, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayRecommendModel item) {
        // Position 0 is tested before the last position, so a single-item list gets 12dp left and
        // 6dp right. Every branch sets all four paddings, so a recycled view never keeps the
        // padding of its previous position.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12.0F), 0, DensityUtil.dp2px(context, 6.0F), 0);
        } else if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), 0, DensityUtil.dp2px(context, 12.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), 0, DensityUtil.dp2px(context, 6.0F), 0);
        }
        helper.setVisible(R.id.ll_wantch, false);
        Glide.with(context).load(item.getImg()).centerCrop().placeholder(R.mipmap.loading_square).into((RoundImageView) helper.getView(R.id.video_cover));
        helper.setText(R.id.content, item.getTitle());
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
