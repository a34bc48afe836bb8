/*
 * Shows each followed user's head image in a round view and passes taps on it to a listener set
 * from outside.
 */
package com.smart.mirrorer.adapter.list;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.listener.FocusItemLongListener;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class FocusHeadAdapter extends BaseQuickAdapter<FocusListBean.DataBean.RowsBean> {

    /**
     * Optional; while it is null, taps on a head do nothing.
     */
    public  FocusItemLongListener headClickListener;
    public void setHeadClickListener(FocusItemLongListener headClickListener){
        this.headClickListener=headClickListener;
    }

    public FocusHeadAdapter(List<FocusListBean.DataBean.RowsBean> actions) {
        super(R.layout.item_head_layout, actions);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FocusListBean.DataBean.RowsBean item) {
        CircleImageView head= helper.getView(R.id.civ);
        // Glide loads with the application context rather than a screen's context, and the default
        // head shows while the image loads.
        Glide.with(MyApp.getInstance().getApplicationContext()).load(item.getHeadImgUrl()).centerCrop().placeholder(R.mipmap.head_default).into(head);

        helper.setOnClickListener(R.id.civ, new View.OnClickListener() {//给头像设置监听事件
            @Override
            public void onClick(View v) {
                if(headClickListener!=null){
                    // A plain tap is reported through the listener's long-click method, along with
                    // the bound row.
                    headClickListener.onFocusItemLongClick(item);
                }
            }
        });

    }



}
