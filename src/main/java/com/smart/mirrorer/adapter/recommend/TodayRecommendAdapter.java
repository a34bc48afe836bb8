/*
 * Shows today's recommendation cards and sends a tap to one of two banner activities, chosen by
 * the model's type. Each intent carries the model and a routed type code. Even and odd positions
 * get mirrored padding.
 */
package com.smart.mirrorer.adapter.recommend;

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

public class TodayRecommendAdapter extends BaseQuickAdapter<TodayRecommendModel> {
    private Context context;

    public TodayRecommendAdapter(Context context, List<TodayRecommendModel> items) {
        super(R.layout.item_recommend_today_answers_master_details, items);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TodayRecommendModel model) {
        // Parity is fixed here, not taken from the first bound row. Even positions pad left 12dp
        // and right 6dp, and odd positions the reverse, so position 0 has a 12dp left edge.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 6), 0);
        } else {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 12), 0);
        }
        // The cover loads with centerCrop and the wait_answer placeholder.
        Glide.with(context).load(model.getImg()).centerCrop().placeholder(R.mipmap.wait_answer)
                .into((RoundImageView) holder.getView(R.id.video_cover));
        holder.setText(R.id.content, model.getTitle());
        // The favourite count is followed directly by the collection label, with no space added.
        holder.setText(R.id.watch, model.getFavoritecount() + context.getResources().getString(R.string.collcetion_count));
        // Types 1, 5 and 10 open the questions banner with type 10, and types 2 and 7 open the
        // answers-master banner with type 11. Types 6, 8 and 11 open the questions banner with
        // type 8, and type 9 opens the answers-master banner with type 18. For example, a type 6
        // model starts RecommendQuestionsBannerActivity with "type" 8. Any other type gets no
        // listener.
        if (model.getType() == 1 || model.getType() == 5 || model.getType() == 10) {
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendQuestionsBannerActivity.class);
                    intent.putExtra("type", 10);
                    // The model is passed as an intent extra, so TodayRecommendModel must match
                    // one of the Parcelable or Serializable putExtra overloads.
                    intent.putExtra("todayRecommendModel", model);
                    context.startActivity(intent);
                }
            });

        } else if (model.getType() == 2 || model.getType() == 7) {
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                    intent.putExtra("type", 11);
                    // The answers-master screen gets the model together with type 11.
                    intent.putExtra("todayRecommendModel", model);
                    context.startActivity(intent);
                }
            });
        } else if (model.getType() == 8 || model.getType() == 6 || model.getType() == 11) {
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendQuestionsBannerActivity.class);
                    // The model and type 8 go to the same questions banner screen as the first
                    // branch, which sends type 10.
                    intent.putExtra("todayRecommendModel", model);
                    intent.putExtra("type", 8);
                    context.startActivity(intent);
                }
            });
        } else if (model.getType() == 9) {
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                    // Type 9 routes to the answers-master screen with type 18.
                    intent.putExtra("type",18);
                    intent.putExtra("todayRecommendModel",model);
                    context.startActivity(intent);
                }
            });
        }
    }

}
