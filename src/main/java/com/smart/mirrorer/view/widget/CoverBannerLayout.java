package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;

/**
 * Common page of the recommendation banners: a cover picture with a caption along its bottom.
 * A tap opens the detail screen chosen by the subclass with the page's model.
 */
abstract class CoverBannerLayout extends FrameLayout {
    protected final ImageView cover;
    protected final TextView caption;

    CoverBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        caption = new TextView(context);
        caption.setTextColor(Color.WHITE);
        caption.setBackgroundColor(0x66000000);
        caption.setMaxLines(2);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        caption.setPadding(pad, pad / 2, pad, pad / 2);
        addView(caption, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Shows the picture and caption; a tap opens target with the model and the given type. */
    protected void bind(String image, CharSequence text, final Class<?> target, final int type, final TodayRecommendModel model) {
        Glide.with(getContext()).load(image).placeholder(R.mipmap.wait_answer).into(cover);
        caption.setText(text);
        setOnClickListener(model == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), target);
                intent.putExtra("type", type);
                intent.putExtra("todayRecommendModel", model);
                getContext().startActivity(intent);
            }
        });
    }
}
