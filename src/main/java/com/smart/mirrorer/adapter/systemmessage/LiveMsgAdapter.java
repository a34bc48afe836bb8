/*
 * Binds each found-user row in the live message list, showing the user's nickname and loading the
 * head image through Glide.
 */
package com.smart.mirrorer.adapter.systemmessage;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.FindUserInfo;

import java.util.List;

public class LiveMsgAdapter extends BaseQuickAdapter<FindUserInfo.RowsEntity> {

    private BaseActivity activity;

    public LiveMsgAdapter(BaseActivity activity, List<FindUserInfo.RowsEntity> data) {
        super(R.layout.item_msg_live, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindUserInfo.RowsEntity item) {
        // Both fields are set on every bind, so a recycled row does not keep the previous user's
        // name or picture.
        helper.setText(R.id.m_tv_name, item.getNickName());
        Glide.with(mContext)
                .load(item.getHeadImgUrl())
                .into((ImageView) helper.getView(R.id.m_iv_head_img));
    }
}
