/*
 * Lists stock buyers in the equity-row layout, showing the buyer's job position and company
 * instead of a percentage, plus purchase date and avatar, with the action button hidden. An avatar
 * tap opens the buyer's profile.
 */
package com.smart.mirrorer.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

public class StockBuyerPositionAdapter extends BaseQuickAdapter<StockBuyUserBean.RowsBean> {
    private Context context;

    public StockBuyerPositionAdapter(Context context, List<StockBuyUserBean.RowsBean> datas) {
        super(R.layout.item_equity_details, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final  StockBuyUserBean.RowsBean item) {
        Glide.with(MyApp.getInstance().getApplicationContext()).load(item.getHeadImgUrl()).centerCrop().placeholder(R.mipmap.head_default).into((CircleImageView) helper.getView(R.id.civ));
        helper.setText(R.id.tv_nick_name,item.getNickName());

        // Each part is added only when non-empty, giving "position·company", "position",
        // "·company" with a leading dot, or an empty label when both are empty.
        StringBuilder sb = new StringBuilder();
        if (!(TextUtils.isEmpty(item.getPosition())) ){
            sb.append(item.getPosition());
        }
        if (!(TextUtils.isEmpty(item.getCompany()))){
            sb.append("·" + item.getCompany() );
        }

        helper.setText(R.id.tv_company_and_position, sb);
        // The shared layout's action button is not used here, and the date label is shown as
        // yyyy-MM-dd.
        helper.setVisible(R.id.tv_handle,false);
        helper.setText(R.id.tv_date,DateUtil.formatTime(item.getCreatetime(),"yyyy-MM-dd"));
        helper.setVisible(R.id.tv_date, true);

        helper.setOnClickListener(R.id.civ, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MyApp.getInstance().getApplicationContext(),UserInfomationActivity.class);
                // Role 1 is the same value the other buyer lists pass to the profile screen.
                intent.putExtra("role",1);
                // Opens the buyer's profile by uid; getId is the record's own id.
                intent.putExtra("keyUseUid",item.getUid());
                context.startActivity(intent);
            }
        });
    }
}
