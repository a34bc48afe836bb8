/*
 * Binds equity rows (avatar, nickname, percentage line and one action button) for a screen whose
 * mode, 1 to 4, is fixed at construction. The mode, together with whether the row's user is the
 * signed-in user (mUid of the hosting activity), decides the button's text, visibility and
 * background, and whether the sell amount is shown. Button taps go to a listener that may be
 * attached after construction, and avatar taps open the user's profile.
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
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.stock.EnquityBean;
import com.smart.mirrorer.listener.LocationChangeListener;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.view.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

public class EquityDetailAdapter extends BaseQuickAdapter<EnquityBean.PresellBean> {
    /**
     * Typed as Context but always built from a BaseActivity, which convert relies on when it casts
     * back to read mUid and when it starts activities without a new-task flag.
     */
    private Context context;
    private int type ;
    /**
     * Read at click time, so setting it after rows are bound still takes effect; while it is null,
     * button taps do nothing.
     */
    private LocationChangeListener handleListener;

    public void setHandleListener(LocationChangeListener handleListener) {
        this.handleListener = handleListener;
    }

    public EquityDetailAdapter(BaseActivity context, int type, List<EnquityBean.PresellBean> datas) {
        super(R.layout.item_equity_details, datas);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnquityBean.PresellBean item) {
        Glide.with(MyApp.getInstance().getApplicationContext()).load(item.getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.head_default).into((CircleImageView) helper.getView(R.id.civ));
        helper.setText(R.id.tv_nick_name,item.getUser().getNickName());

        // BigDecimal.valueOf works from the value's decimal string, so the x100 product is exact
        // decimal arithmetic; the int cast then drops any fraction, e.g. 0.125 gives 12.5 and
        // shows 12%.
        BigDecimal precentDate =BigDecimal.valueOf(item.getPrecent());
        BigDecimal multiNumber = BigDecimal.valueOf(100);


        // Mode 1: button on every row, cancel for the own row, stock_txt21 otherwise, percent plus
        // amount. Mode 2: percent only, stock_txt22 for the own row, button hidden otherwise. Mode
        // 3: button hidden for the own row, stock_txt21 otherwise, percent plus amount. Mode 4:
        // percent only, no button.
        switch (type){
            case 1:
                // mUid is parsed with Integer.parseInt on every bind, so it must hold a decimal
                // int string or this throws NumberFormatException.
                if (item.getUser().getId() == Integer.parseInt(((BaseActivity) context).mUid)){
                    helper.setText(R.id.tv_handle, MyApp.getInstance().getApplicationContext().getString(R.string.cancel));
                    helper.setVisible(R.id.tv_handle,true);
                    helper.setBackgroundRes(R.id.tv_handle,R.drawable.bug_stock_bg);
                }else {
                    helper.setText(R.id.tv_handle, MyApp.getInstance().getApplicationContext().getString(R.string.stock_txt21));
                    helper.setVisible(R.id.tv_handle,true);
                    helper.setBackgroundRes(R.id.tv_handle,R.drawable.bug_stock_bg);
                }

                helper.setText(R.id.tv_company_and_position, (int)precentDate.multiply(multiNumber).doubleValue()+"% - ¥ " + item.getSellMoney());


                break;
            case 2:
                helper.setText(R.id.tv_company_and_position, (int)precentDate.multiply(multiNumber).doubleValue()+"%");

                if (item.getUser().getId() == Integer.parseInt(((BaseActivity) context).mUid)){
                    helper.setText(R.id.tv_handle, MyApp.getInstance().getApplicationContext().getString(R.string.stock_txt22));
                    helper.setVisible(R.id.tv_handle,true);
                }else {
                    helper.setVisible(R.id.tv_handle,false);
                }
                helper.setBackgroundRes(R.id.tv_handle,R.drawable.selector_btn_click_effect);
                break;
            case 3:
            if (item.getUser().getId() == Integer.parseInt(((BaseActivity) context).mUid)){
                helper.setVisible(R.id.tv_handle,false);
                helper.setBackgroundRes(R.id.tv_handle, R.drawable.bug_stock_bg);

            }else {
                helper.setText(R.id.tv_handle, MyApp.getInstance().getApplicationContext().getString(R.string.stock_txt21));
                helper.setVisible(R.id.tv_handle,true);
                helper.setBackgroundRes(R.id.tv_handle,R.drawable.bug_stock_bg);
            }

            helper.setText(R.id.tv_company_and_position, (int)precentDate.multiply(multiNumber).doubleValue() + "% - ¥ " + item.getSellMoney());
            break;
            case 4:
                helper.setBackgroundRes(R.id.tv_handle,R.drawable.selector_btn_click_effect);
                helper.setText(R.id.tv_company_and_position, (int)precentDate.multiply(multiNumber).doubleValue() + "%");
                helper.setVisible(R.id.tv_handle,false);
                break;

        }

        helper.setOnClickListener(R.id.tv_handle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handleListener !=null){
                    // Passes the raw fractional percent, not the x100 display value, along with
                    // the user id, mode and amount.
                    handleListener.onLocationChanged(item.getUser().getId(),type,item.getPrecent(),item.getSellMoney());
                }
            }
        });

        helper.setOnClickListener(R.id.civ, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 0 returns before the throttle check and opens nothing; otherwise the throttle
                // decides, then the profile opens with role 1 and the user id.
                if (item.getUser().getId() == 0){
                    return;
                }
                if (!ClickThrottle500ms.allowClick()){
                    return;
                }
                Intent intent =new Intent(MyApp.getInstance().getApplicationContext(),UserInfomationActivity.class);
                intent.putExtra("role",1);
                intent.putExtra("keyUseUid",item.getUser().getId());
                context.startActivity(intent);
            }
        });
    }
}
