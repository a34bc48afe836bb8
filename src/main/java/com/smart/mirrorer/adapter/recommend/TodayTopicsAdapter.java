/*
 * Binds TodayRecommendModel items to topic cards with parity-based side padding, a Glide-loaded
 * cover and a hidden ll_wantch. The item's getType() decides what a click does: it opens one of
 * two banner activities, each given the model and an integer type extra, or there is no listener
 * at all. TodayTopicsRectangleAdapter repeats the same routing table.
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
import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class TodayTopicsAdapter extends BaseQuickAdapter<TodayRecommendModel> {
    private Context context;

    public TodayTopicsAdapter(Context context, List<TodayRecommendModel> data) {
        super(R.layout.item_recommend_today_topics, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayRecommendModel item) {
        // 设置左右padding
        if (helper.getLayoutPosition() % 2 == 0) {
            // Even positions get 12dp left and 6dp right, odd ones get 6dp left and 12dp right,
            // and both get 12dp on top. All sides are reset on each bind, so recycled views don't
            // keep earlier padding.
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 6.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F), 0);
        }
        // The cover shows loading_square until Glide finishes, and video_cover must be a
        // RoundImageView for the cast to work.
        Glide.with(context).load(item.getImg()).centerCrop().placeholder(R.mipmap.loading_square).into((RoundImageView) helper.getView(R.id.video_cover));
        helper.setVisible(R.id.ll_wantch, false);
        // Types 1, 5, 10 go to RecommendQuestionsBannerActivity with 10. Types 2, 7 go to
        // RecommendAnswersMasterBannerActivity with 11. Types 6, 8, 11 go to questions with 8.
        // Type 9 goes to answers master with 18. Any other type clears the listener in this bind.
        if (item.getType() == 1 || item.getType() == 5 || item.getType() == 10) {
            // For example, an item of type 5 lands here and opens the questions banner with extra
            // type 10. An item of type 6 falls through to the third branch and gets extra type 8.
            helper.setOnClickListener(R.id.ll_root, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendQuestionsBannerActivity.class);
                    intent.putExtra("type", 10);
                    intent.putExtra("todayRecommendModel", item);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 2 || item.getType() == 7) {
            helper.setOnClickListener(R.id.ll_root, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                    intent.putExtra("type", 11);
                    intent.putExtra("todayRecommendModel", item);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 8 || item.getType() == 6 || item.getType() == 11) {
            // Items of type 11 also arrive here, so the extra they send is 8 and not their own
            // type value.
            helper.setOnClickListener(R.id.ll_root, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendQuestionsBannerActivity.class);
                    intent.putExtra("todayRecommendModel", item);
                    intent.putExtra("type", 8);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 9) {
            helper.setOnClickListener(R.id.ll_root, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                    intent.putExtra("type", 18);
                    intent.putExtra("todayRecommendModel", item);
                    context.startActivity(intent);
                }
            });
        } else {
            // The view may be recycled from an item that had a route. Without this line, an item
            // of type 3 would still open the earlier item's banner.
            helper.getView(R.id.ll_root).setOnClickListener(null);
        }
    }
}
