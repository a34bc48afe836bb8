/*
 * Binds TodayRecommendModel items to cards in the answers-master item layout by setting
 * position-aware padding, hiding ll_wantch and loading the cover; no text is set. A tap opens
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

public class TodayQuestionsAdapter extends BaseQuickAdapter<TodayRecommendModel> {
    private Context context;

    public TodayQuestionsAdapter(Context context, List<TodayRecommendModel> data) {
        super(R.layout.item_recommend_today_answers_master, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayRecommendModel item) {
        // The first position gets 12dp left and 6dp right, the last gets 6dp left and 12dp right,
        // and the rest get 6dp on both sides. With one item, position 0 matches the first test, so
        // the last-position branch is never reached.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12.0F), 0, DensityUtil.dp2px(context, 6.0F), 0);
        } else if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), 0, DensityUtil.dp2px(context, 12.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), 0, DensityUtil.dp2px(context, 6.0F), 0);
        }
        helper.setVisible(R.id.ll_wantch, false);
        // Glide shows loading_square until the image arrives, and the cast needs video_cover to be
        // a RoundImageView.
        Glide.with(context).load(item.getImg()).centerCrop().placeholder(R.mipmap.loading_square).into((RoundImageView) helper.getView(R.id.video_cover));
        // The listener is rebuilt on each bind, so it holds the item this recycled view now shows
        // and not an earlier one.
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
