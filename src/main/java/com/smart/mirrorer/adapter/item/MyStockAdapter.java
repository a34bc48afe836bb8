/*
 * Shows the user's stock holdings, one card per RowsBean. Each card has the video's text and
 * cover, a percentage, a money figure and an action button. The labels and the button background
 * come from one of two sets, chosen by the mode given at construction. Button taps go to a
 * MyStockListener registered through setListener. Cover taps open AnswerVideoDetailsActivity for
 * that video. Both kinds of tap run only when ClickThrottle500ms.allowClick() returns true.
 */
package com.smart.mirrorer.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.stock.MyStockBean;
import com.smart.mirrorer.listener.MyStockListener;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class MyStockAdapter extends BaseQuickAdapter<MyStockBean.RowsBean> {
    private MyStockListener listener;

    /**
     * This is optional and is read only at click time, so it can be set after the adapter is
     * attached. While it is unset, button taps do nothing.
     */
    public void setListener(MyStockListener listener) {
        this.listener = listener;
    }

    /**
     * Display mode; 1 selects the first set of labels and button style.
     */
    private int mode;
    private Context context;

    /**
     * kind is stored as mode, and any value other than 1 selects the second label set. The
     * activity also serves as the Context for string lookups and for starting the detail screen.
     */
    public MyStockAdapter(BaseActivity activity, int kind, List<MyStockBean.RowsBean> data) {
        super(R.layout.item_my_stock, data);
        this.mode = kind;
        context = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyStockBean.RowsBean item) {
        helper.setText(R.id.tv_content, item.getVideo().getContent());
        // Glide loads through the application context rather than the activity, so the request is
        // not bound to the activity's lifecycle. The wait_answer image shows until the cover
        // arrives.
        Glide.with(MyApp.getInstance().getApplicationContext()).load(item.getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into((RoundImageView) helper.getView(R.id.video_cover));
        if (mode == 1) {
            // The ratio is scaled to a percent and truncated toward zero, not rounded. For
            // example, getPrecent() of 0.256 gives 25.6, which is shown as "25%". The money value
            // is appended as is after a currency sign.
            helper.setText(R.id.tv_percent, context.getResources().getString(R.string.mystock1) + " " + (int) (item.getPrecent() * 100.0) + "%");
            helper.setText(R.id.tv_money, context.getResources().getString(R.string.mystock2) + " ¥ " + item.getSellMoney());
            helper.setText(R.id.tv_sell, context.getResources().getString(R.string.stock_txt22));
            helper.setBackgroundRes(R.id.tv_sell, R.drawable.selector_btn_click_effect);
        } else {
            // The second mode uses the red-outline background and the mystock3 to mystock5 labels.
            // The percent and money values are derived the same way as in the first mode.
            helper.setText(R.id.tv_sell, context.getResources().getString(R.string.mystock3));
            helper.setBackgroundRes(R.id.tv_sell, R.drawable.shape_bg_red_stroke_touch);
            helper.setText(R.id.tv_percent, context.getResources().getString(R.string.mystock4) + " " + (int) (item.getPrecent() * 100.0) + "%");
            helper.setText(R.id.tv_money, context.getResources().getString(R.string.mystock5) + " ¥ " + item.getSellMoney());
        }
        // The listeners are attached again on every bind, so a recycled view always captures the
        // item it is currently showing.
        helper.setOnClickListener(R.id.tv_sell, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle500ms.allowClick() && listener != null)
                    listener.onStockClick(item);
            }
        });
        helper.setOnClickListener(R.id.video_cover, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle500ms.allowClick()) {
                    Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
                    // The detail screen receives only the video id, under the key "VID".
                    intent.putExtra("VID", item.getVid());
                    context.startActivity(intent);
                }
            }
        });
    }


}
