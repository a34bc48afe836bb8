/*
 * Binds TodayRecommendModel items to rectangle topic cards whose cover is sized from the screen
 * width, which is measured once at construction. Each bind sets position-aware padding, loads the
 * cover with Glide and renders the field name and title as HTML in R.id.content. The item's
 * getType() picks the banner activity a tap opens, using the same table as TodayTopicsAdapter.
 */
package com.smart.mirrorer.adapter.recommend;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

/**
 * 今日推荐专题矩形的适配器
 */
public class TodayTopicsRectangleAdapter extends BaseQuickAdapter<TodayRecommendModel> {
    private Context context;
    /**
     * Display width in pixels, read once in the constructor and reused for every cover size;
     * nothing here refreshes it later.
     */
    int screenWidth;

    /**
     * The context must be a BaseActivity, because its window manager is reached through a cast;
     * any other Context throws ClassCastException here.
     */
    public TodayTopicsRectangleAdapter(Context context, List<TodayRecommendModel> data) {
        super(R.layout.item_recommend_today_topics_rectangle, data);
        this.context = context;
        //获取屏幕宽高
        WindowManager wm = ((BaseActivity) this.context).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getDefaultDisplay fills outMetrics in place, and only widthPixels is kept from it.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }

    /**
     * Suppresses the warning for the single-argument Html.fromHtml, which newer Android APIs
     * deprecate.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void convert(BaseViewHolder helper, TodayRecommendModel item) {
        LinearLayout.LayoutParams para;
        // The cast requires video_cover's layout params to be LinearLayout.LayoutParams, which
        // means its parent is a LinearLayout.
        para = (LinearLayout.LayoutParams) helper.getView(R.id.video_cover).getLayoutParams();
        // This uses integer division: a 1080px screen gives a 540x540 cover, and a 1081px screen
        // also gives 540. The setLayoutParams call below applies the new size.
        para.width = screenWidth / 2;
        para.height = screenWidth / 2;
        helper.getView(R.id.video_cover).setLayoutParams(para);
        // Position 0 is checked first, so a single item gets 12dp left and 6dp right. Middle items
        // get 6dp on each side.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12.0F), 0, DensityUtil.dp2px(context, 6.0F), 0);
        } else if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), 0, DensityUtil.dp2px(context, 12.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), 0, DensityUtil.dp2px(context, 6.0F), 0);
        }
        // The placeholder here is wait_answer, not the loading_square used by the other topic
        // adapters.
        Glide.with(context).load(item.getImg()).centerCrop().placeholder(R.mipmap.wait_answer).into((RoundImageView) helper.getView(R.id.video_cover));
        helper.setText(R.id.content, item.getTitle());
        // The field name is underlined in the field's colour, and the title follows in #D9000000.
        // TextUtils.htmlEncode escapes characters such as < and & in the title so they show as
        // text, and String.valueOf turns a null title into "null".
        helper
                .setText(
                        R.id.content,
                        Html.fromHtml("<font color='" + UiStyles.colorForField(item.getFieldId()) + "'><u>" + UiStyles.findFieldById(item.getFieldId()).getField()
                                + "</u></font><font color='#D9000000'> " + TextUtils.htmlEncode(String.valueOf(item.getTitle())) + "</font>"));
        // Routing table shared with TodayTopicsAdapter, so keep both in step. Types 1, 5, 10 go to
        // the questions banner with 10. Types 2, 7 go to answers master with 11. Types 6, 8, 11 go
        // to questions with 8. Type 9 goes to answers master with 18. Any other type clears the
        // listener in this bind.
        if (item.getType() == 1 || item.getType() == 5 || item.getType() == 10) {
            // Listeners are rebuilt on each bind, so each one captures the item this recycled view
            // now shows.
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
            // The view may still carry a listener from a routed item bound earlier. Without this
            // line, an item of type 4 would open that earlier item's banner.
            helper.getView(R.id.ll_root).setOnClickListener(null);
        }
    }
}
