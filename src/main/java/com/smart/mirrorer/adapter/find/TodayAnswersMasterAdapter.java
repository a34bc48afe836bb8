/*
 * Binds today's recommended items into cards with a cover, a title and a favourite count, giving
 * the first two positions and the last one wider outer padding. For types 1, 5, 6 and 8, the title
 * is prefixed with an underlined field name in that field's colour, both looked up in UiStyles by
 * the item's field id. Each card then opens one of two banner screens with the item attached, as
 * chosen by its type.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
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

public class TodayAnswersMasterAdapter extends BaseQuickAdapter<TodayRecommendModel> {

    /**
     * Used for dp conversion, the count label and starting the banner screens. Glide is given the
     * application instance instead.
     */
    private Context context;
    private List<TodayRecommendModel> items;

    public TodayAnswersMasterAdapter(Context context, List<TodayRecommendModel> items) {
        super(R.layout.item_recommend_today_answers_master, items);
        this.context = context;
        this.items = items;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TodayRecommendModel item) {
        // Left and right padding in dp: positions 0 and 1 get 12 and 6, the last position gets 6
        // and 12, and all others get 6 and 6, with no top or bottom padding. For example, when
        // getItemCount() is 5, position 4 equals getItemCount() - 1 and takes the 6 and 12 branch.
        if (holder.getLayoutPosition() == 0 || holder.getLayoutPosition() == 1) {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12f), 0, DensityUtil.dp2px(context, 6f), 0);
        } else if (holder.getLayoutPosition() == getItemCount() - 1)
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6f), 0, DensityUtil.dp2px(context, 12f), 0);
        else {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6f), 0, DensityUtil.dp2px(context, 6f), 0);
        }
        // wait_answer serves as both placeholder and error image, so a failed load still leaves a
        // cover in place.
        Glide.with(MyApp.getInstance()).load(item.getImg()).centerCrop().placeholder(R.mipmap.wait_answer).error(R.mipmap.wait_answer).into((RoundImageView) holder.getView(R.id.video_cover));
        if (item.getType() == 1 || item.getType() == 5 || item.getType() == 8 || item.getType() == 6) {
            // The HTML string puts the field name underlined in the field colour, then a space and
            // the title in #D9000000. For example, field "Design" and title "Why?" render as an
            // underlined "Design" followed by " Why?". Html.fromHtml turns the font and u tags
            // into styled spans.
            holder.setText(R.id.content, Html
                    .fromHtml(
                            "<font color='" + UiStyles.colorForField(
                                    item.getFieldId()) + "'><u>"
                                    + UiStyles.findFieldById(item.getFieldId())
                                    .getField() + "</u></font>"
                                    + "<font color='#D9000000'> " + item
                                    .getTitle() + "</font>"));
        } else {
            // All other types show the plain title with no field prefix.
            holder.setText(R.id.content, item.getTitle());
        }
        // The count is followed by a space and a localized label, so a count of 12 shows "12 "
        // plus that label.
        holder.setText(R.id.watch, item.getFavoritecount() + " " + context
                .getResources().getString(R.string.collcetion_count));
        // Each branch passes the whole item under "todayRecommendModel", so TodayRecommendModel
        // must be Serializable or Parcelable for putExtra to accept it. The "type" extra is what
        // tells the two banner screens apart: 10 for types 1 and 5, 11 for types 2 and 7, 8 for
        // types 6 and 8, and 18 for type 9. Types 3 and 4, and any other type, clear the row's
        // listener.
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
            // Holders are reused, so without this a card of an unhandled type would still launch
            // whatever the previous item bound.
            holder.getView(R.id.ll_root).setOnClickListener(null);
        }
    }
}
