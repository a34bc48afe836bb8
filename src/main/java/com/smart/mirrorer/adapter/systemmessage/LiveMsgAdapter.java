package com.smart.mirrorer.adapter.systemmessage;

import android.widget.ImageView;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.c_2;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.FindUserInfo;

import java.util.List;

/**
 * Rows come from the list handed to the constructor. Each shows one user's nickname and head image
 * from the row entity.
 */
public class LiveMsgAdapter extends c_2<FindUserInfo.RowsEntity> {

    private BaseActivity activity;

    public LiveMsgAdapter(BaseActivity activity, List<FindUserInfo.RowsEntity> data) {
        super(R.layout.item_msg_live, data);
        this.activity = activity;
    }

    @Override
    protected void a(BaseViewHolder helper, FindUserInfo.RowsEntity item) {
        helper.setText(R.id.m_tv_name, item.getNickName());
        l.c(b_3)
                .a(item.getHeadImgUrl())
                .a((ImageView) helper.getView(R.id.m_iv_head_img));
    }
}
