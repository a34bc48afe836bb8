/*
 * Binds today's recommended items into the item_topic_activity layout: a cover image, a title that
 * carries a colored field tag for some types, and a favorite count. Padding alternates with layout
 * position. The item type decides which banner screen a tap opens and which type extra it
 * receives.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class TodayRecommendAdapter extends BaseQuickAdapter<TodayRecommendModel> {

    /**
     * Used for dp conversion, string resources and as the starter of the banner activities.
     */
    private Context context;//上下文
    private List<TodayRecommendModel> dataList;


    public TodayRecommendAdapter(Context context, List<TodayRecommendModel> data) {
        super(R.layout.item_topic_activity, data);
        this.context = context;
        dataList = data;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final TodayRecommendModel item) {
        // Even positions get 12dp left and 6dp right, odd ones 6dp left and 12dp right, and both
        // get 12dp on top. Example: position 0 pads 12, 12, 6, 0, and position 3 pads 6, 12, 12,
        // 0.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 6), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 12), 0);
        }
        // Glide is bound to the application instance and center-crops the cover, showing
        // wait_answer while loading and on failure.
        com.bumptech.glide.Glide.with(MyApp.getInstance()).load(item.getImg()).centerCrop().placeholder(R.mipmap.wait_answer).error(R.mipmap.wait_answer).into((RoundImageView) helper.getView(R.id.video_cover));
        // Types 1, 5, 6 and 8 show the field name underlined in that field's color, then a space
        // and the title in #D9000000; every other type shows the plain title.
        if (item.getType() == 1 || item.getType() == 5 || item.getType() == 8 || item.getType() == 6) {
            helper.setText(R.id.content, Html.fromHtml("<font color='" + UiStyles.colorForField(item.getFieldId()) +
                    "'><u>" + UiStyles.findFieldById(item.getFieldId()).getField() +
                    "</u></font>" +
                    "<font color='#D9000000'> " +
                    item.getTitle() +
                    "</font>"));
        } else {
            helper.setText(R.id.content, item.getTitle());
        }

        // The favorite count is followed by a space and the localized label.
        helper.setText(R.id.watch, item.getFavoritecount() + " " + context.getResources().getString(R.string.collcetion_count));
        // Tap targets: types 1 and 5 open the questions banner with type 10. Types 2 and 7 open
        // the answers banner with type 11, and type 9 opens it with type 18. Types 6 and 8 open
        // the questions banner with type 8. Any other type clears the listener here.
        if (item.getType() == 1 || item.getType() == 5) {
            helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, RecommendQuestionsBannerActivity.class);
                    intent.putExtra("type",10);
                    // The whole model travels as the todayRecommendModel extra alongside the type
                    // value.
                    intent.putExtra("todayRecommendModel",item);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 2) {
            helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, RecommendAnswersMasterBannerActivity.class);
                    intent.putExtra("type",11);
                    intent.putExtra("todayRecommendModel",item);
                    context.startActivity(intent);
                }
            });
        }  else if (item.getType() == 7) {
            helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, RecommendAnswersMasterBannerActivity.class);
                    intent.putExtra("type",11);
                    intent.putExtra("todayRecommendModel",item);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 9) {
            helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, RecommendAnswersMasterBannerActivity.class);
                    intent.putExtra("type",18);
                    intent.putExtra("todayRecommendModel",item);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 8 || item.getType() == 6) {
            helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, RecommendQuestionsBannerActivity.class);
                    intent.putExtra("todayRecommendModel",item);
                    intent.putExtra("type",8);
                    context.startActivity(intent);
                }
            });
        } else {
            // Holders are recycled, so without this clear a row of another type would keep the
            // listener from an earlier binding and open that earlier item.
            helper.getView(R.id.ll_root).setOnClickListener(null);
        }

    }
}
