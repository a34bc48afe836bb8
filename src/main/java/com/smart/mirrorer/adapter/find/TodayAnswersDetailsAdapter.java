/*
 * Binds today's recommended items into cards with a cover and a title. Side padding alternates by
 * position, and each card is wired to a banner screen according to the item's type. Types 1, 5, 6
 * and 8 open RecommendQuestionsBannerActivity and types 2, 7 and 9 open
 * RecommendAnswersMasterBannerActivity, each with the whole item and a "type" extra attached.
 * Cards of any other type get no click action.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class TodayAnswersDetailsAdapter extends BaseQuickAdapter<TodayRecommendModel> {

    private Context context;
    int index;

    /**
     * The context is kept for dp conversion, for Glide, and for starting the banner screens.
     */
    public TodayAnswersDetailsAdapter(Context context, List<TodayRecommendModel> items) {
        super(R.layout.item_recommend_today_answers_master_details, items);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TodayRecommendModel item) {
        // The bottom data strip is hidden on every card in this list.
        holder.setVisible(R.id.fl_bottom_data, false);
        // Even layout positions get 12dp on the left and 6dp on the right; odd positions get the
        // mirror. For example, position 4 gives 4 % 2 == 0, so it gets 12dp left and 6dp right.
        // Every card gets 12dp on top and none at the bottom.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12f), DensityUtil.dp2px(
                    context, 12f), DensityUtil.dp2px(context, 6f), 0);
        } else {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6f), DensityUtil.dp2px(
                    context, 12f), DensityUtil.dp2px(context, 12f), 0);
        }
        // wait_answer stands in until the cover loads, and centerCrop fills the rounded view.
        Glide.with(context).load(item.getImg()).centerCrop().placeholder(R.mipmap.wait_answer).into((RoundImageView) holder.getView(R.id.video_cover));
        holder.setText(R.id.content, item.getTitle());
        // The "type" extra tells the banner screen what it is showing. Types 1 and 5 send 10 to
        // the questions banner.
        if (item.getType() == 1 || item.getType() == 5) {
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RecommendQuestionsBannerActivity.class);
                    intent.putExtra("type", 10);
                    intent.putExtra("todayRecommendModel", item);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 2 || item.getType() == 7) {
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                    intent.putExtra("type", 11);
                    intent.putExtra("todayRecommendModel", item);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 8 || item.getType() == 6) {
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RecommendQuestionsBannerActivity.class);
                    intent.putExtra("todayRecommendModel", item);
                    intent.putExtra("type", 8);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 9) {
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                    intent.putExtra("type", 18);
                    intent.putExtra("todayRecommendModel", item);
                    context.startActivity(intent);
                }
            });
        } else {
            // Clearing is needed because holders are reused. Without it, a card of an unhandled
            // type would keep the listener bound for an earlier item.
            holder.getView(R.id.ll_root).setOnClickListener(null);
        }
    }
}
