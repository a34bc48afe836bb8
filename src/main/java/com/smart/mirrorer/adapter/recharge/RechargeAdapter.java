/*
 * Renders recharge packages as tiles whose background and text colours follow each bean's selected
 * flag. The currency type given to the constructor sets the icon and unit word for every row, so
 * one adapter instance shows a single currency. The price and the intro marker come from each
 * bean.
 */
package com.smart.mirrorer.adapter.recharge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.my.RechargeBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean> {

    private Context context;
    /**
     * 1 shows gold coins and 2 shows diamonds; convert handles no other value.
     */
    private int currencyType;

    public RechargeAdapter(Context context, int currencyType, List<RechargeBean> data) {
        super(R.layout.item_recharge, data);
        this.context = context;
        this.currencyType = currencyType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        // Selected tiles get the highlighted background with white text. Unselected tiles get the
        // plain background with translucent black text, and the coin label is more opaque than the
        // price.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_recharge_bg_selected);
            ((TextView) helper.getView(R.id.tv_money)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) helper.getView(R.id.tv_coin)).setTextColor(Color.parseColor("#ffffff"));
        } else {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_recharge_bg);
            ((TextView) helper.getView(R.id.tv_money)).setTextColor(Color.parseColor("#8C000000"));
            ((TextView) helper.getView(R.id.tv_coin)).setTextColor(Color.parseColor("#D9000000"));
        }
        // A currency type other than 1 or 2 leaves the icon and coin label unchanged. With type 1
        // and a coin value of 60, the label reads "60 金币".
        if (currencyType == 1) {
            helper.setImageResource(R.id.iv_type, R.mipmap.coin_icon);
            helper.setText(R.id.tv_coin, item.getCoin() + " 金币");
        } else if (currencyType == 2) {
            helper.setImageResource(R.id.iv_type, R.mipmap.diamond_icon);
            helper.setText(R.id.tv_coin, item.getCoin() + " 钻石");
        }
        // INVISIBLE rather than GONE keeps the intro icon's space, so a row's layout is the same
        // whether or not the icon shows.
        if (item.isVisibleIntro()) {
            helper.getView(R.id.iv_intro).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_intro).setVisibility(View.INVISIBLE);
        }
        // The price label is "售价: " plus the money value plus "元", so 6 gives "售价: 6元".
        helper.setText(R.id.tv_money,"售价: "+ item.getMoney()+"元");
    }

}
