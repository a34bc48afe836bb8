/*
 * Lists stock buyers in the equity-row layout, showing avatar, nickname, bought percentage and
 * purchase date, with the action button hidden; an avatar tap opens that buyer's profile.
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
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.home.StockBuyUserBean;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class StockBuyerAdapter extends BaseQuickAdapter<StockBuyUserBean.RowsBean> {
    private Context context;

    public StockBuyerAdapter(Context context, List<StockBuyUserBean.RowsBean> datas) {
        super(R.layout.item_equity_details, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBuyUserBean.RowsBean item) {
        Glide.with(MyApp.getInstance().getApplicationContext()).load(item.getHeadImgUrl()).centerCrop().placeholder(R.mipmap.head_default).into((CircleImageView) helper.getView(R.id.civ));
        helper.setText(R.id.tv_nick_name,item.getNickName());
        // Multiplies the fraction by 100 in double arithmetic and truncates with the int cast,
        // e.g. 0.125 becomes 12.5 and shows 12%.
        helper.setText(R.id.tv_company_and_position, (int)(item.getPercentage() * 100.0)+"%");
        helper.setVisible(R.id.tv_handle,false);
        // createtime is formatted as yyyy-MM-dd, and the date label is made visible because the
        // shared layout is also used by adapters that never show it.
        helper.setText(R.id.tv_date,DateUtil.formatTime(item.getCreatetime(),"yyyy-MM-dd"));
        helper.setVisible(R.id.tv_date, true);

        helper.setOnClickListener(R.id.civ, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the profile with role 1 and the buyer's uid.
                Intent intent =new Intent(MyApp.getInstance().getApplicationContext(),UserInfomationActivity.class);
                intent.putExtra("role",1);
                intent.putExtra("keyUseUid",item.getUid());
                context.startActivity(intent);
            }
        });
    }
}
